package Norriro;

import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDL;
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

public class DXCommunicator extends IDDocument
{	private MyWebEntryPoint MainFrm;	
	private IMDBObj IMDB;

	private static String ClassName = null;

	//Sizes used to expand the base properties array
	//to have properties defined in descendant classes
	//e.g. aVars array of IDDocument class is a BASE_VARS array
	//in DXCommunicator   - there are MAX_VARS properties (the ones
	//owned by the DXCommunicator class itself      
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;	
	//Temporary properties - will be set as runtime properties
	//end of the list in the class meta data
	public IDArray FORMS = new IDArray();

	private static DOMDObj MDODXCommunicator;

	public static void ImdbInit(IMDBObj IMDB) 
	{	
	}	

	//Constructors
	public DXCommunicator()
	{	super();	
	}
		
	public DXCommunicator(MyWebEntryPoint w, IMDBObj imdb)
	{	super();
		if (w != null) SetMainFrm(w,imdb);
	}

	/**
	 * The main frame is stored only once; later calls rebind only when the new IMDB reports a
	 * larger DBSize than the current one, so passing the same or a smaller IMDB does nothing.
	 */
	public void SetMainFrm(Object mainfrm, Object imdb)
	{	boolean IMDBChanged = false;
		if (imdb != null)
			if (this.IMDB == null) 
				IMDBChanged = true;
			else IMDBChanged = ((IMDBObj)imdb).DBSize() > this.IMDB.DBSize();
		if (MainFrm == null || IMDBChanged)
		{	if (MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			this.IMDB = (IMDBObj)imdb;
			// The variable array and MyMDOInit initialization run only on the first binding, so
			// rebinding to a larger IMDB keeps existing property values.
			if (this.aVars == null) 
			{	this.aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collections are 1-based here; each one gets the same main frame and IMDB as the
			// document.
			for (int i=1;i<=MD.GetNumColl();i++)
			{	IDCollection c = this.GetCollByIndex(i);
				c.set_MainFrm(this.MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);		
		}
	}

	public Object GetMainFrm()
	{	return MainFrm;
	}
	public IDDocHelper GetDocHelper()
	{	if (MainFrm != null) return MainFrm.DocHelper;
		else return null;
	}
	public Object GetIMDB()
	{	return IMDB;
	}
	public void RefreshUI()
	{	if (MainFrm != null) MainFrm.set_RefreshUI(true);
	}
	public LinkedList GetModifiedList()
	{ 	if (MainFrm != null) return MainFrm.DOModifiedList;
		else return null;
	}
	public HashMap GetSchemaCache()
	{ 	if (MainFrm != null) return MainFrm.SchemaCache;
		else return null;
	}

	//GetDBObj - methods used to access the DB if this document is associated a Database table
	public IDConnection GetDBObj(boolean Open)
	{	return super.GetDBObj(Open);
	}

	/**
	 * The metadata is built once and shared by every instance; synchronized so concurrent first
	 * calls build it only once.
	 */
	public static synchronized DOMDObj GetDOMD_DXCommunicator()
	{	if (DXCommunicator.MDODXCommunicator != null) return DXCommunicator.MDODXCommunicator;

		DXCommunicator.MDODXCommunicator = new DOMDObj();
		DXCommunicator.MDODXCommunicator.ObjTag = "DXCommunicator";
		DXCommunicator.MDODXCommunicator.ObjGUID = "763DF9ED-098B-45D0-AE96-A613CCBE51BF";
		DXCommunicator.MDODXCommunicator.UIName = "DX Communicator";
		DXCommunicator.MDODXCommunicator.Services = 0;
		DXCommunicator.MDODXCommunicator.BaseProps = 0;
		DXCommunicator.MDODXCommunicator.BaseOtherProps = 0;
		DXCommunicator.MDODXCommunicator.BaseColls = 0;
		DXCommunicator.MDODXCommunicator.SetNumProp(0); 
		DXCommunicator.MDODXCommunicator.SetNumOtherProp(1); 
		DOMDProp MDP = null;	
		
 		MDP = new DOMDProp();
		MDODXCommunicator.SetOtherProp(1, MDP);
		// Index 1 must match the case 1 branches in GetOtherPropByIndex and SetOtherPropByIndex.
		MDP.Index = 1;
		MDP.ObjTag = "FORMS";
		MDP.Name = "Forms";
		MDP.UIName = "Forms";
		MDP.GUID = "81283B6D-394F-43E4-A785-A6848094B4D2";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDArray";
		MDP.ChildrenName = "IDForm";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		
		DXCommunicator.MDODXCommunicator.SetNumColl(0); 
		
		return DXCommunicator.MDODXCommunicator;
	}
	public DOMDObj GetMD() 
	{	DOMDObj md = GetDOMD_DXCommunicator();
		// Runs on every call, so the shared metadata is initialized against this instance's main
		// frame.
		IOTConnector.InitMetadata(this.GetMainFrm(), md);
		return md;
	}
	public DOMDObj GetMD(String ClassName)
	{	try
		{	return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{	System.err.println("[DXCommunicator.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}
	
	public IDDocument CreateDocument(String ClassName)
	{	try
		{	IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && this.MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			// If neither factory knows the class, d is null and this call throws; the catch block
			// then returns null.
			d.SetMainFrm(this.MainFrm, this.IMDB);
			return d;
		}
		catch (Exception e)
		{	System.err.println("[DXCommunicator.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}	
	
	public void InitDefaults()
	{	//Initialize the document, e.g. set default values for the fields
		super.InitDefaults();
	}
	public void Init() throws Exception
	{	//Initialize the Document
		InitDefaults();
		
		//Run the base class initialization
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{	//Set Property value given the property index
		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx)
	{	switch (Idx)
		{	case 1: return FORMS;

	  		default: return super.GetOtherPropByIndex(Idx);
		}
	}
	/**
	 * FORMS is replaced for index 1, and the value is still passed to the base class for every
	 * index.
	 */
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{	switch(Idx)
			{	case 1: FORMS = (IDArray)NewValue; break;
			}	
		//Set Property value given the property index
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{	return super.GetCollByIndex(Idx);
	}

	////////////////////////////////// User Code //////////////////////////////////
//BEGINEMBED:CODE	

	public void GetMasterQuery(String SqlText[], IDVariant MasterTableAlias, LinkedList ColAssignment)
	{	//Add here any calculations related to the SqlText or Columns Assignments.
		//Do not modify or return the ColAssignment list
	}


	/**
	 * <p>Retrieve or update the SQL query of the master table.</p>
	 *  
	 * @param SQLStmt - receives the SQL query
	 * @param ColAssignment - a List of column assignments
	 * @param Coll - the collection we're building the query for
	 * @param DummyDoc - a temporary document used to add the extra where clause
	 */	
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{	String SqlText[] = new String[6];
		if (SqlText[0] == null)
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		else
		{	StringBuffer SQL = new StringBuffer();
			for (int i=0;i<6;i++)
				if (SqlText[i] != null)
				{	SQL.append(SqlText[i]);
					// The extra where clause is added right after the third SQL piece: " where "
					// if that piece is empty, otherwise " and ".
					if (i==2)
					{	IDVariant AddWC = new IDVariant();
						DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
						if (AddWC.stringValue().length() > 0)
						{	if (SqlText[i].length() == 0)
								SQL.append(" where ");
							else SQL.append(" and ");
							SQL.append(AddWC);
						}
					}
				}
			SQLStmt.set(new IDVariant(SQL.toString()));
		}		
	}

	/**
	 * <p>Check the validity of the document.</p> 
	 * @param IntReason - the reason the validation was started
	 * @param bError - set to True in case of an error on a property
	 */	
	public void InternalValidate(int IntReason, IDVariant bError)
	{	MDOInit.InternalValidate(this, IntReason, bError);
	}

	/**
	 * <p>Returns a specific field SQL expression.</p> 
	 * @param PropIdx - the column/property index
	 * @return the SQL expression used as field for that column in the SELECT
	 */	
	public String GetDBExpr(int PropIdx)
	{	return "";
	}

	//Class Factory methods
	public static DXCommunicator CreateDXCommunicator()
	{	return DXCommunicator.CreateDXCommunicator(null, null);
	}
	public static DXCommunicator CreateDXCommunicator(Object mainfrm, Object imdb)
	{	return DXCommunicator.CreateDXCommunicator(mainfrm, imdb, null);
	}
	public static DXCommunicator CreateDXCommunicator(Object mainfrm, Object imdb, Object mainfrmCF)
	{	DXCommunicator newobj = null;
		// With no ClassName set, the plain constructor is used; otherwise creation goes through
		// the application, so a null mainfrm and mainfrmCF yields null.
		if (ClassName == null)
			newobj = new DXCommunicator((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else
		{	if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null)
			{	IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A dotted name selects a component: "Comp.Doc" looks up namespace "Comp" and
				// creates "Doc" there. If the component is missing, a message is logged and null
				// is returned.
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (DXCommunicator)app.CreateDocument(ClassName);				
				else
				{	String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (DXCommunicator)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else
					{	app.getDTTObj().AddMsg(1, "", 191, "CreateDXCommunicator", "Can't find component " + CompNameSpace + " while handling DXCommunicator class factory");
		 				app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}	
			}

		}
		return newobj;
	}	
	public static synchronized void SetClassName(String cn) 
	{	ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{	DOMDObj MD = GetDOMD_DXCommunicator();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The property metadata is shared across all instances, so the write is synchronized on
		// it.
		synchronized(MPR)
		{	MPR.Concept = Concept.stringValue();
		}
	}
	public WebForm Show(int OpenAs)
	{	DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may change or clear the form name; an empty name means no form is opened and null
		// is returned.
		this.OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(), (IMDBObj)this.GetIMDB(), ClassName.stringValue(), OpenAs, this);
		else return null;
	}
	public static boolean IsMyInstance(Object obj)
	{	return obj instanceof DXCommunicator;
	}	
	/**
	 * The short name drops the package prefix and its dot, e.g. "Norriro.DXCommunicator" becomes
	 * "DXCommunicator".
	 */
	public static String GetClassName(boolean FullName)
	{	if (FullName) return DXCommunicator.class.getName();
		else return Glb.ClassWithPackage(DXCommunicator.class) ? DXCommunicator.class.getName().substring(DXCommunicator.class.getPackage().getName().length()+1) : DXCommunicator.class.getName();
	}

//BEGIN_SYSTEM_METHODS	

public static boolean isDXCommand ( IDVariant command, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
	StringBuffer FNERR = new StringBuffer();
	IDVariant v_res;
	int TransCount = 0;
	int ReturnStatus = 0;

	try {
		TransCount = 0;
		v_res = IDL.Find(command, new IDVariant("DXCOM"));
		// True only when Find returns a value greater than zero for "DXCOM".
		return v_res.compareTo(new IDVariant(0L), true) > 0;
	}
	catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DXCommunicator", "isDXCommand", _e);
		return false;
	}
}

// Forwards the message to every registered form whose index matches the "id" of the JSON command
public int HandleCommand ( IDVariant parameterContent ) {
	StringBuffer FNERR = new StringBuffer();
	IDVariant v_FORMID;
	IDVariant v_MESSAGE;
	WebForm v_IDF;
	IDVariant v_CONTENT;
	IDMap v_JSON;
	int TransCount = 0;
	int ReturnStatus = 0;

	try {
		TransCount = 0;
		v_JSON = null;
		// Input that is not a JSON object fails here and ends in the catch block, which returns
		// -1.
		v_JSON = (IDMap)IDL.JSON_Parse(parameterContent.stringValue());
		v_FORMID = null;
		v_FORMID = v_JSON.get_Value( new IDVariant( "id"));
		v_MESSAGE = null;
		v_MESSAGE = v_JSON.get_Value( new IDVariant( "message"));
		v_CONTENT = null;
		v_CONTENT = v_JSON.get_Value( new IDVariant( "content"));
		// Every registered form whose FormIdx equals "id" receives the message, so duplicates each
		// get a copy; an empty FORMS list sends nothing and still returns 0.
		for (IDVariant I = new IDVariant(0, 1);I.compareTo(new IDVariant(FORMS.Size()), true) < 0;I = IDL.Add(I, new IDVariant(1L))) {
			v_IDF = null;
			v_IDF = (WebForm)FORMS.get_Object( I);
			if ( new IDVariant(v_IDF.FormIdx).equals(v_FORMID, true)) {
				v_IDF.SendMessage( v_MESSAGE, this, null, v_CONTENT);
			}
		}
		return 0;
	}
	catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DXCommunicator", "HandleCommand", _e);
		return -1;
	}
}

public int addForm ( WebForm form ) {
	StringBuffer FNERR = new StringBuffer();
	int TransCount = 0;
	int ReturnStatus = 0;

	try {
		TransCount = 0;
		this.MainFrm.DTTObj.Add( new IDVariant(form.FormIdx).stringValue(), 999, 2);
		// Appends at index Size, so FORMS stays packed from 0 to Size-1, which the loops in
		// HandleCommand and removeForm rely on.
		FORMS.set_Object( new IDVariant(FORMS.Size()), form);
		return 0;
	}
	catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DXCommunicator", "addForm", _e);
		return -1;
	}
}

public int removeForm ( WebForm form ) {
	StringBuffer FNERR = new StringBuffer();
	WebForm v_IDF;
	IDVariant J;
	int TransCount = 0;
	int ReturnStatus = 0;

	try {
		TransCount = 0;
		for (IDVariant I = new IDVariant(0, 1);I.compareTo(new IDVariant(FORMS.Size()), true) < 0;I = IDL.Add(I, new IDVariant(1L))) {
			v_IDF = null;
			v_IDF = (WebForm)FORMS.get_Object( I);
			J = null;
			J = new IDVariant(v_IDF.FormIdx);
			if ( J.equals(new IDVariant(form.FormIdx), true)) {
				FORMS.Remove( I);
				I = IDL.Add(I, new IDVariant(-1L));
			}
		}
		return 0;
	}
	catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DXCommunicator", "removeForm", _e);
		return -1;
	}
}

public void OnInit () {
	StringBuffer FNERR = new StringBuffer();
	int TransCount = 0;
	int ReturnStatus = 0;

	try {
		TransCount = 0;
		// Each initialization starts with a new empty array, so forms registered earlier are
		// dropped.
		FORMS = new IDArray();
		FORMS.Clear();
	}
	catch (Exception _e) {
		MainFrm.ErrObj.ProcError("DXCommunicator", "OnInit", _e);
	}
}

//END_SYSTEM_METHODS	
//ENDEMBED:CODE
	///////////////////////////////////////////////////////////////////////////
		
}
