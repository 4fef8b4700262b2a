/*
 * NorriroFormController is a document object whose one item of state is a configuration array,
 * declared in its metadata as the "other" property at index 1. The index-based accessors map that
 * index to the CONFIGURATIO field, and the shared, lazily built metadata describes it.
 * getConfiguration hands back the array and calls buildBasicConfiguration first whenever the array
 * is empty. Binding, metadata lookup, document creation and the factory follow the same steps as
 * the other document classes: the entry point is fixed on the first bind, variables are allocated
 * once, and the factory path depends on the static ClassName.
 */
package Norriro;

import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class NorriroFormController extends IDDocument 
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	private static String ClassName = null;
	
	public static int MAX_VARS = 0; // 0
	public static int BASE_VARS = 0; // 0
	public static int BASE_COLLS = 0; // 0
	public static void ImdbInit(IMDBObj IMDB)	// optional
	{		
	}
	
//	========= Properties
	public IDArray CONFIGURATIO = new IDArray(); // CONFIGURATIO (Index=1, ObjTag=CONFIGURATIO, Name=Configuration, DataType=13, Length=10, Scale=0)

	public NorriroFormController()
	{
	}
	
	public NorriroFormController(MyWebEntryPoint w, IMDBObj imdb)
	{
		if (w != null)
		{
			SetMainFrm(w, imdb);
		}
	}
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// Rebinds only for a first entry point or an imdb with a larger DBSize than the one held;
		// for example, held 4 and new 4 is ignored.
		boolean IMDBChanged = (imdb != null && ( IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm == null || IMDBChanged)
		{
			if (MainFrm == null)
			{
				// Later calls never replace the entry point, only IMDB.
				MainFrm = (MyWebEntryPoint)mainfrm;
			}
			IMDB = (IMDBObj) imdb;
			if (aVars == null) // Allocate the variables only once
			{
				// With both counts 0 the array is empty; allocating it guards MyMDOInit.Initialize
				// so it runs once per instance.
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// The metadata declares no collections, so this loop binds nothing.
			for (int i = 1; i <= MD.GetNumColl(); i++) 
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
	}
	public Object GetMainFrm()
	{
		return MainFrm;
	}
	public IDDocHelper GetDocHelper()
	{
		return MainFrm != null ?  MainFrm.DocHelper : null;
	}
	public Object GetIMDB()
	{
		return IMDB;
	}
	
	public void RefreshUI()
	{
		if (MainFrm != null)
		{
			MainFrm.set_RefreshUI(true);
		}
	}
	
	public LinkedList GetModifiedList()
	{
		return MainFrm != null ? MainFrm.DOModifiedList : null;
		
	}

	public HashMap GetSchemaCache()
	{
		return  MainFrm != null ? MainFrm.SchemaCache : null;
		
	}
	
	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}
	
	
	private static DOMDObj MDONorriroFormController = null; 	// Helper
	/**
	 * Built once under the class lock and then reused, so every instance shares it, including any
	 * concept changes.
	 */
	public static synchronized DOMDObj GetDOMD_NorriroFormController() 	// Efficient, Pre-Loaded Meta Data Info
	{  
	   	if(MDONorriroFormController != null) // optimization
	   	{
		   return   MDONorriroFormController;
	   	}
	   	MDONorriroFormController = new DOMDObj();
	   	MDONorriroFormController.ObjTag	= "NorriroFormController";
	   	MDONorriroFormController.ObjGUID	= "CEF0FD7D-9FDC-4BF8-93B8-AD6269ED365D";
	   	MDONorriroFormController.UIName	= "Norriro Form Controller";
	   	MDONorriroFormController.Services	= 0;
	   	MDONorriroFormController.BaseProps	= 0;
	   	MDONorriroFormController.BaseOtherProps	= 0;
	   	MDONorriroFormController.BaseColls	= 0;
	
		MDONorriroFormController.SetNumProp(0);			
	
		// One other property is declared; SetOtherProp registers it at slot 1, which matches case
		// 1 in the accessors below.
		MDONorriroFormController.SetNumOtherProp(1);
		DOMDProp MDP = new DOMDProp(); 
		MDONorriroFormController.SetOtherProp(1, MDP);	// Configuration
		MDP.Index	= 1;
		MDP.ObjTag	= "CONFIGURATIO";
		MDP.Name	= "Configuration";
		MDP.UIName	= "Configuration";
		MDP.Description	= "Configuration";
		MDP.GUID	= "1FD6B547-E511-4910-80B9-CF0B9B2D7411";
	   	MDP.DataType	= 13;
	  	MDP.DataTypeName	= "IDArray";
	   	MDP.MaxLength	= 10;
	   	MDP.vScale	= 0;
	   
	   MDONorriroFormController.SetNumColl(0);
	   	
	   return MDONorriroFormController;
	}
	public DOMDObj GetMD()  // Meta Data Info for Current Class in EForm
	{
		DOMDObj md = GetDOMD_NorriroFormController();
		// The metadata is cached, but it is refreshed against the current entry point on every
		// call.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	public DOMDObj GetMD(String ClassName) // Meta Data Info for Any Class in EForm
	{
		try
		{
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[NorriroFormController.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}
	public IDDocument CreateDocument(String ClassName) // Creates and returns a DO from this DOB
	{
		try
		{
			// If neither factory yields a document, the SetMainFrm call throws a
			// NullPointerException, which is caught, logged to standard error and returned as
			// null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
			{
				d = MainFrm.CreateDocument(ClassName);
			}
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[NorriroFormController.CreateDocument] Exception while creating document: " + e);
		}
		return null;
	}
	
	public void InitDefaults()
	{
		super.InitDefaults();
	}
	
	public void Init() throws Exception
	{
		InitDefaults();
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx)
	{
		Object rtn = null;
		switch (Idx)
		{
		// Returns the field itself, so changes made through the returned array show up in this
		// document.
		case 1: rtn = CONFIGURATIO; break;
		default: rtn = super.GetOtherPropByIndex(Idx); break;
		}
		return rtn;
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		switch (Idx)
		{
		// A value that is not an IDArray throws ClassCastException here before the base class is
		// updated. Other indexes skip the local field and go only to the base class.
		case 1: CONFIGURATIO = (IDArray)NewValue; break;
		}
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{
		IDCollection rtn = null;
		switch (Idx)
		{
		// No collections exist locally; every index is delegated.
		default: rtn = super.GetCollByIndex(Idx);
		}
		return rtn;
	}
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}
	
	
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// The new array holds only nulls, so control always goes to the base implementation.
		String[] SqlText = new String[6];
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++)
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0)
						{
							SQL.append(" where ");
						}
						else
						{
							SQL.append(" and ");
						}
						SQL.append(AddWC); 
					}
				} // if i==2
			} // if SqlText[i] != null
		}	// Loop
		SQLStmt.set(new IDVariant(SQL.toString()));
	}							
	
	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}
	
	public String GetDBExpr(int PropIdx)
	{
		// Every property index maps to an empty database expression.
		return "";
	}

	public static NorriroFormController CreateNorriroFormController()
	{
		return CreateNorriroFormController(null, null);
	}
	
	public static NorriroFormController CreateNorriroFormController(Object mainfrm,Object imdb)
	{
		return CreateNorriroFormController(mainfrm,imdb,null);
	}
	
    /**
     * With no ClassName set, the controller is built directly. Otherwise mainfrm, or failing that
     * mainfrmCF, supplies the application. Null for both yields null.
     */
    public static NorriroFormController CreateNorriroFormController(Object mainfrm,Object imdb,Object mainfrmCF)
    {
        NorriroFormController newobj = null;
        if (ClassName == null)
        {
            newobj = new NorriroFormController((MyWebEntryPoint)mainfrm,(IMDBObj) imdb);
        }
        else // If we have a factory method
        {
            if (mainfrm == null)
            {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null) // If we have an EForm
            {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot goes straight to the application. "X.Y.Ctrl" looks up
                // component "X.Y" and asks it for "Ctrl". A missing component adds a message and
                // returns null.
                if (ClassName.lastIndexOf('.') == -1) // If ClassName is simply a class name
                {
                    newobj = (NorriroFormController)app.CreateDocument(ClassName);
                }
                else // We will try to create a component with the NameSpace of the ClassName
                {
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                    {
                        newobj = (NorriroFormController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                    }
                    else
                    {
                    	app.getDTTObj().AddMsg(1, "", 191, "CreateNorriroFormController", "Can't find component " + CompNameSpace + " while handling NorriroFormController class factory");
                    	app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                     }
                }
            }
        }
        return newobj;
    }
	public static synchronized void SetClassName(String cn)
    {
        ClassName = cn;
    }
	/**
	 * The lock is on the property metadata object, which is shared across instances.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_NorriroFormController();			
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}

    
    public WebForm Show (int OpenAs)	// Create the CodeGen'ed Form Class
    {
    	DOMDObj MD = GetMD();
    	IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow can rename or clear the form; an empty result skips form creation and returns
		// null.
		OnShow(ClassName);
    	if (ClassName.stringValue().length() > 0)
		{
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
    	return null;
    }

    
    
    public static boolean IsMyInstance(Object obj) { 
        return obj instanceof NorriroFormController;
    }
    /**
     * With FullName false and Glb.ClassWithPackage true, "Norriro.NorriroFormController" loses its
     * package prefix and becomes "NorriroFormController".
     */
    public static String GetClassName(boolean FullName) {
        return FullName 
            ? NorriroFormController.class.getName()
            : Glb.ClassWithPackage(NorriroFormController.class)
               ? NorriroFormController.class.getName().substring(NorriroFormController.class.getPackage().getName().length()+1)
               : NorriroFormController.class.getName();
   }
	
	public IDArray getConfiguration(){
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try
		{
			TransCount = 0;
			
			// The size is wrapped in an IDVariant so it can be compared with 0; for example, size
			// 0 triggers the build and size 3 returns the array as is.
			if ((new IDVariant(CONFIGURATIO.Size())).equals(new IDVariant(0L), true)){
				// the configuration is unset at the moment so lets fill it.
				buildBasicConfiguration();
				
			}
			
			return CONFIGURATIO;
		}
		catch (Exception e)
		{
			// Errors are reported through the entry point's error object, and null is returned
			// instead of the array.
			MainFrm.ErrObj.ProcError("NorriroFormController", "getConfiguration", e);
		}
		
		return null;
	}
	
	/**
	 * getConfiguration calls this when the array is empty and ignores its return value.
	 */
	public int buildBasicConfiguration(){
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		TransCount = 0;
		
		return 0;
	}
	
	public int SetupConfiguration(IDMap configuration){	
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		TransCount = 0;
		
		return 0;
	}
}
