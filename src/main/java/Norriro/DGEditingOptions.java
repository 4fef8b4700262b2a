/*
 * Holds a data grid's four editing settings (a mode and three allow flags) as indexed document
 * properties, builds their shared metadata once, and exports them as a keyed map. Values live in
 * the inherited aVars array, which SetMainFrm allocates and initializes on first attach. Getters
 * and setters reach the values through GetPropDirect and ChangePropDirect by index 1 to 4.
 * SetPropByIndex dispatches those same indexes and passes any other index to the parent class. The
 * static CreateDGEditingOptions factory either constructs this class directly or, once a class
 * name is registered through SetClassName, asks the application or a namespaced component to
 * create the object; create fills a new instance from four values and GetConfiguration reads them
 * back out.
 */
package Norriro;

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

/**
 * Extends DGConfiguration with four properties; BASE_VARS and BASE_COLLS are zero, so the
 * properties occupy indexes 1 to 4 and no collections are added.
 */
public class DGEditingOptions extends DGConfiguration {

	/**
	 * Set by the first SetMainFrm call that finds it null; later calls never replace it.
	 */
	private MyWebEntryPoint MainFrm;
    /**
     * Replaced only when SetMainFrm receives a non-null database object whose DBSize is larger
     * than the current one.
     */
    private IMDBObj IMDB;
    
    /**
     * While null, the factory builds this class directly; otherwise it creates the named document,
     * which may be prefixed by a component namespace.
     */
    private static String ClassName = null;

    /**
     * These indexes must match the SetProp positions in GetDOMD_DGEditingOptions and the branches
     * of SetPropByIndex; changing one means changing all three places.
     */
    public static int DGEDITIOPTIO_MODE = 1;
    public static int DGEDITIOPTIO_ALLOWADDING = 2;
    public static int DGEDITIOPTIO_ALLOWDELETIN = 3;
    public static int DGEDITIOPTIO_ALLOWUPDATIN = 4;
    
    /**
     * aVars is sized MAX_VARS + BASE_VARS, which is 4 slots for the four properties.
     */
    public static int MAX_VARS = 4;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    /**
     * Built once, lazily, and shared by every instance, so changes made through SetPropertyConcept
     * apply to all of them.
     */
    private static DOMDObj MDODGEditingOptions = null;

    public IDVariant getMODE() { return GetPropDirect(DGEDITIOPTIO_MODE); }
    public void setMODE(IDVariant NewValue) { ChangePropDirect(DGEDITIOPTIO_MODE, NewValue, false); }

    public IDVariant getALLOWADDING() { return GetPropDirect(DGEDITIOPTIO_ALLOWADDING); }
    public void setALLOWADDING(IDVariant NewValue) { ChangePropDirect(DGEDITIOPTIO_ALLOWADDING, NewValue, false); }

    public IDVariant getALLOWDELETIN() { return GetPropDirect(DGEDITIOPTIO_ALLOWDELETIN); }
    public void setALLOWDELETIN(IDVariant NewValue) { ChangePropDirect(DGEDITIOPTIO_ALLOWDELETIN, NewValue, false); }

    public IDVariant getALLOWUPDATIN() { return GetPropDirect(DGEDITIOPTIO_ALLOWUPDATIN); }
    public void setALLOWUPDATIN(IDVariant NewValue) { ChangePropDirect(DGEDITIOPTIO_ALLOWUPDATIN, NewValue, false); }
    
    public DGEditingOptions()
    {
    	super();
    }
    
    /**
     * With a null w the object is left unattached until SetMainFrm is called.
     */
    public DGEditingOptions(MyWebEntryPoint w, IMDBObj imdb)
    {
    	super();
        
        if (w!=null)
        	SetMainFrm(w,imdb);
    }

    public static void ImdbInit(IMDBObj IMDB)
    {
    }

    /**
     * Re-attaches only when no frame is set yet or the database object changed. For example, with
     * a current DBSize of 10, a new one of 12 triggers re-attachment, while one of 8 is ignored
     * once MainFrm is set.
     */
    public void SetMainFrm(Object mainfrm, Object imdb)
    {
    
        boolean IMDBChanged = (imdb != null) && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());

        if (MainFrm == null || IMDBChanged)
        {
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint) mainfrm;

            IMDB = (IMDBObj) imdb;

            // A repeat attach skips this block, so property values already stored survive a switch
            // to a larger database object.
            if (aVars == null)
            { // Only Initialize if aVars is null!
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }

            DOMDObj MD = GetMD();

            // Collections are numbered from 1 to GetNumColl. Each one receives this object's frame
            // and database object so that child documents share its context.
            for (int i = 1; i <= MD.GetNumColl(); i++)
            {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            super.SetMainFrm(mainfrm, imdb);
        }
    }
    public Object GetMainFrm() { return MainFrm; } 
    public IDDocHelper GetDocHelper() { if (MainFrm != null) return MainFrm.DocHelper; else return null; } 
    public Object GetIMDB() { return IMDB; }
    public void RefreshUI() { if (MainFrm != null) MainFrm.set_RefreshUI(true); }
    public LinkedList GetModifiedList() { if (MainFrm != null) return MainFrm.DOModifiedList; else return null; }

    public HashMap GetSchemaCache()
    {
    	if (MainFrm != null) 
    		return MainFrm.SchemaCache; 
    	else 
    		return null;         
    }
    public IDConnection GetDBObj(boolean Open)
    {
        return super.GetDBObj(Open);
    }

    /**
     * Synchronized so that concurrent first callers build the metadata only once. If reading the
     * parent metadata throws, the exception is swallowed and BaseMD keeps its default.
     */
    public static synchronized DOMDObj GetDOMD_DGEditingOptions()
    {
        if (MDODGEditingOptions != null) return MDODGEditingOptions;

        MDODGEditingOptions = new DOMDObj();
        MDODGEditingOptions.ObjTag = "DGEditingOptions";
        MDODGEditingOptions.ObjGUID = "C324FF6D-1C9D-44C5-9D11-004BEB56B72F";
        MDODGEditingOptions.UIName = "DG Editing Options";
        MDODGEditingOptions.Services = 0;
        MDODGEditingOptions.BaseProps = 0;
        MDODGEditingOptions.BaseOtherProps = 0;
        MDODGEditingOptions.BaseColls = 0;
        try
        {
           MDODGEditingOptions.BaseMD = MyMDOInit.GetMetaData("DGConfiguration");
        }
        catch (Exception _ee)
        {
        }
        // The four properties are registered at positions 1 to 4, matching the DGEDITIOPTIO_ index
        // constants.
        MDODGEditingOptions.SetNumProp(4);
        MDODGEditingOptions.SetNumOtherProp(0);
        DOMDProp MDP = null;
        MDP = new DOMDProp();
        MDODGEditingOptions.SetProp(1, MDP);
        MDP.Index = 1;
        MDP.ObjTag = "MODE";
        MDP.Name = "Mode";
        MDP.UIName = "Mode";
        MDP.GUID = "F44F3EC1-61D9-477E-A480-4E61218D09A8";
        MDP.DataType = 5;
        MDP.MaxLength = 50;
        MDP.vScale = 0;
        MDP = new DOMDProp();
        MDODGEditingOptions.SetProp(2, MDP);
        MDP.Index = 2;
        MDP.ObjTag = "ALLOWADDING";
        MDP.Name = "AllowAdding";
        MDP.UIName = "Allow Adding";
        MDP.GUID = "DBA120C2-DB28-4F0F-9AE0-098647A350BC";
        MDP.DataType = 11;
        MDP.MaxLength = 9;
        MDP.vScale = 0;
        MDP = new DOMDProp();
        MDODGEditingOptions.SetProp(3, MDP);
        MDP.Index = 3;
        MDP.ObjTag = "ALLOWDELETIN";
        MDP.Name = "AllowDeleting";
        MDP.UIName = "Allow Deleting";
        MDP.GUID = "A918E327-5B1F-4879-B4EF-9418BB78062B";
        MDP.DataType = 11;
        MDP.MaxLength = 9;
        MDP.vScale = 0;
        MDP = new DOMDProp();
        MDODGEditingOptions.SetProp(4, MDP);
        MDP.Index = 4;
        MDP.ObjTag = "ALLOWUPDATIN";
        MDP.Name = "AllowUpdating";
        MDP.UIName = "Allow Updating";
        MDP.GUID = "DD35DBD2-2F11-4E14-B5BB-F4FB3500EAEF";
        MDP.DataType = 11;
        MDP.MaxLength = 9;
        MDP.vScale = 0;
       
        MDODGEditingOptions.SetNumColl(0);
        return MDODGEditingOptions;
    }

    /**
     * Fetches the shared metadata and lets IOTConnector initialize it against the current frame on
     * every call.
     */
    public DOMDObj GetMD() {
    	DOMDObj md = GetDOMD_DGEditingOptions();
    	IOTConnector.InitMetadata(GetMainFrm(), md);
    	return md;
    }

    /**
     * Logs the failure to standard error and returns null instead of propagating the exception.
     */
    public DOMDObj GetMD(String ClassName) {
    	try {
    		return MyMDOInit.GetMetaData(ClassName);
    	} catch( Exception e ) {
    		System.err.println("[DGEditingOptions.GetMD] Exception while computing MetaData: " + e);
    		return null;
    	}
    }
    
    
    /**
     * Asks MyMDOInit first and falls back to the frame's factory; the resulting document is
     * attached to the same frame and database object. Any exception is logged and null is
     * returned.
     */
    public IDDocument CreateDocument(String ClassName)
    {
    	try {
    		IDDocument d = MyMDOInit.CreateDocument(ClassName);
    		if (d == null && MainFrm != null)
    			d = MainFrm.CreateDocument(ClassName);
    		
    		d.SetMainFrm(MainFrm, IMDB);
    		return d;
    	} catch( Exception e) {
    		System.err.println("[DGEditingOptions.CreateDocument] Exception while creating document: " + e);
    		return null;
    	}
    }

    public void InitDefaults()
    {
        super.InitDefaults();
    }
    /**
     * Defaults are applied before MDOInit.Init, so initialization can override them.
     */
    public void Init() throws Exception
    {
        InitDefaults();
        MDOInit.Init(this);
    }

    /**
     * Indexes 1 to 4 are handled here; for example, Idx 3 goes to setALLOWDELETIN. Any other
     * index, such as 0 or 5, falls through to the parent class.
     */
    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        if (Idx == DGEDITIOPTIO_MODE) setMODE(NewValue);
            else if (Idx == DGEDITIOPTIO_ALLOWADDING) setALLOWADDING(NewValue);
                else if (Idx == DGEDITIOPTIO_ALLOWDELETIN) setALLOWDELETIN(NewValue);
                    else if (Idx == DGEDITIOPTIO_ALLOWUPDATIN) setALLOWUPDATIN(NewValue);
        else super.SetPropByIndex(Idx, NewValue);
    }
    public Object GetOtherPropByIndex(int Idx)
    {
        return super.GetOtherPropByIndex(Idx);
    }
    public void SetOtherPropByIndex(int Idx, Object NewValue)
    {
        super.SetOtherPropByIndex(Idx, NewValue);
    }
    public IDCollection GetCollByIndex(int Idx)
    {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
        super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
    }
    
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {
        String[] SqlText = new String[6];
        if (SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i = 0; i < 6; i++)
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
                            SQL.append(" where ");
                        else
                            SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }
    
    /**
     * bError acts as an output parameter filled in by MDOInit for the given Reason.
     */
    public void InternalValidate(int Reason, IDVariant bError)
    {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx)
    {
        return super.GetDBExpr(PropIdx);
    }



    /**
     * When no class name is registered, this returns an unattached instance. When one is
     * registered, it returns null, because it has no frame to create the object through.
     */
    public static DGEditingOptions CreateDGEditingOptions()
    	{
        return CreateDGEditingOptions(null, null);
    }

    public static DGEditingOptions CreateDGEditingOptions(Object mainfrm, Object imdb)
        {
        return CreateDGEditingOptions(mainfrm, imdb, null);
    }

    /**
     * mainfrmCF serves as the frame only on the registered-class path, and only when mainfrm is
     * null. For example, "a.b.Opts" is split at the last dot: component "a.b" creates "Opts",
     * while a name without a dot goes to the application. If the component is missing, a message
     * carrying ClassName is logged and null is returned.
     */
    public static DGEditingOptions CreateDGEditingOptions(Object mainfrm, Object imdb, Object mainfrmCF)
    	{
        DGEditingOptions newobj = null;
        if (ClassName == null)
        	{
            newobj = new DGEditingOptions((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
        	}
        else
        	{
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            if (mainfrm != null)
            	{
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1)
                	{
                    newobj = (DGEditingOptions) app.CreateDocument(ClassName);
                	}
                else
                	{
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
						newobj = (DGEditingOptions) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') +1));
                    else
                    	{
                    	app.getDTTObj().AddMsg(1, "", 191, "CreateDGEditingOptions", "Can't find component " + CompNameSpace + " while handling DGEditingOptions class factory");
                    	app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    	}
                	}
            	}
        	}
        return newobj;
    }

    /**
     * Synchronized and static, so the name applies to every later factory call.
     */
    public static synchronized void SetClassName(String cn) { ClassName = cn; }

    /**
     * PropIdx is a metadata position from 1 to 4. The concept is written into the shared metadata
     * under the property's own lock, so it affects all instances.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    	{
        DOMDObj MD = GetDOMD_DGEditingOptions();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized(MPR)
        	{
            MPR.Concept = Concept.stringValue();
        	}
    	}

    /**
     * OnShow may replace the form name held in ClassName. When the name is empty, no form is
     * opened and null is returned.
     */
    public WebForm Show(int OpenAs)
    {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);

		if( ClassName.stringValue().length() > 0 )
		{
        	return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
		}
		else
		{
			return null;
    }
    }

    public static boolean IsMyInstance(Object obj) { return obj instanceof DGEditingOptions; } 
    /**
     * For example, FullName true gives "Norriro.DGEditingOptions". Otherwise, when
     * Glb.ClassWithPackage holds, the package name plus its dot is stripped, leaving
     * "DGEditingOptions"; if it does not hold, the full name is returned anyway.
     */
    public static String GetClassName(boolean FullName)
    {
        return FullName?DGEditingOptions.class.getName():
			((Glb.ClassWithPackage(DGEditingOptions.class))?
				DGEditingOptions.class.getName().substring(
					DGEditingOptions.class.getPackage().getName().length()+1
					):
				DGEditingOptions.class.getName());
    }

/**
 * The arguments come in a different order from the setter calls; each value is wrapped in a new
 * IDVariant before it is stored. On an exception the error goes to MainFrm.ErrObj and null is
 * returned.
 */
public static DGEditingOptions create(IDVariant mode, IDVariant allowUpdating, IDVariant allowDeleting, IDVariant allowAdding, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
	
	StringBuffer _en = new StringBuffer();
	int TransCount = 0;
	int ReturnStatus = 0;
	
	try {
		 TransCount = 0;
		 DGEditingOptions v_DGO = null;
		 v_DGO = new DGEditingOptions(MainFrm, IMDB);
		 v_DGO.setMODE(  new IDVariant(mode) );
		 v_DGO.setALLOWUPDATIN( new IDVariant(allowUpdating) );
		 v_DGO.setALLOWDELETIN(  new IDVariant(allowDeleting) );
		 v_DGO.setALLOWADDING( new IDVariant(allowAdding) );
		 return v_DGO;
		 
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DGEditingOptions", "create", _e);
		return null;
		 
	}
	
}

/**
 * Maps the stored properties to camelCase keys for the grid configuration. On an exception the
 * error is reported through MainFrm.ErrObj and null is returned.
 */
public IDMap GetConfiguration() {
	
	StringBuffer _en = new StringBuffer();
	int TransCount = 0;
	int ReturnStatus = 0;
	
	try {
		 TransCount = 0;
		 IDMap v_EDITING = null;
		 v_EDITING = new IDMap();
		 v_EDITING.set_Value(new IDVariant("mode"),  getMODE() );
		 v_EDITING.set_Value(new IDVariant("allowUpdating"), getALLOWUPDATIN() );
		 v_EDITING.set_Value(new IDVariant("allowDeleting"), getALLOWDELETIN() );
		 v_EDITING.set_Value(new IDVariant("allowAdding"),  getALLOWADDING() );
		 // allowHiding is not a stored property; it is always written as the constant -1.
		 v_EDITING.set_Value(new IDVariant("allowHiding"), new IDVariant(-1L) );
		 return v_EDITING;
		 
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DGEditingOptions", "GetConfiguration", _e);
		return null;
		 
	}
	
}



}
