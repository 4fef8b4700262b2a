/*
 * Builds the configuration for a client-side data grid from a collection of documents. create
 * calls computeColumns first, which turns the property metadata of the first document into
 * DGColumn entries in DATACOLUMN. SetDataSource then walks those columns to turn each document
 * into a row map, and generateDivIDForDxDataGrid sets the element id. getConfiguration gathers the
 * columns, editing options, rows, filters and div id into one nested map. The metadata built in
 * GetDOMD_DGController is shared by all instances, and its seven other-property indexes must match
 * the switches in GetOtherPropByIndex and SetOtherPropByIndex.
 */
package Norriro;

import com.progamma.GUID;
import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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
import java.util.ListIterator;

public class DGController extends IDDocument
{
	/**
	 * Set only by SetMainFrm; most methods dereference it in their error handlers, so it must be
	 * set before they run.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * When null, CreateDGController constructs the object directly; otherwise it resolves this
	 * name through the application's class factory.
	 */
	private static String ClassName = null;

	public static void ImdbInit(IMDBObj IMDB)
	{
	}


	public static int DGCONTROLLER_DATACOLUMN = 1;
	/**
	 * MAX_VARS + BASE_VARS sizes aVars in SetMainFrm; with both at zero the array has length zero.
	 */
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;


	// Variables
	private IDVariant IDDOCUMENT = new IDVariant(0, 1);
	/**
	 * Property names indexed from 1 to the property count, filled by computeColumns.
	 */
	private IDArray COLUMNS = null;
	/**
	 * One map per source document at positions 0, 1, 2 and so on, each keyed by column data field;
	 * rebuilt by SetDataSource.
	 */
	private IDArray DATASOURCE = null;

	// Collections
	public IDCollection DATACOLUMN = new IDCollection();

	// Others
	private DGEditingOptions DGEDITIOPTIO = null;
	private DGFilteringOptions DGFILTEOPTIO = null;
	/**
	 * Element id built by generateDivIDForDxDataGrid and sent as "DivID" in getConfiguration.
	 */
	private IDVariant COMPONEDIVID = new IDVariant(0, 5);

	/**
	 * Lazily built metadata cache shared by every instance of the class.
	 */
	private static DOMDObj MDODGController;

	// Creator/Initializer
	public DGController()
	{
	}


	public DGController (MyWebEntryPoint w, IMDBObj imdb)
	{
		// With a null frame nothing is wired, so SetMainFrm must be called later before the
		// methods that use MainFrm.
		if(w != null)
			SetMainFrm(w, imdb);
	}


	public void SetMainFrm (Object mainfrm, Object imdb)
	{
	    // Setup reruns only for a non-null imdb that is the first one or has a larger DBSize; for
	    // example, a held size of 3 and a new size of 5 reruns it, but an equal size does not.
	    boolean IMDBChanged = (imdb != null) && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		if ((MainFrm == null) || IMDBChanged)
		{
		    // The frame is kept from the first call, while IMDB is replaced on every pass that
		    // enters this block.
		    if (MainFrm == null)
		        MainFrm = (MyWebEntryPoint)mainfrm;
		    IMDB = (IMDBObj)imdb;

			// aVars is allocated and initialised only once, even if setup reruns for a larger
			// IMDB.
			if (aVars == null)
			{
				aVars = new IDVariant[ MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// At last set all things up
			DGEDITIOPTIO = new DGEditingOptions(MainFrm, IMDB);
			DGFILTEOPTIO = new DGFilteringOptions(MainFrm, IMDB);
			DOMDObj MD = GetMD();
			// Collection indexes start at 1; the metadata declares one collection, which
			// GetCollByIndex maps to DATACOLUMN.
			for (int i = 1; i <=  MD.GetNumColl(); i++)
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			DGEDITIOPTIO.SetMainFrm(MainFrm, IMDB);
			DGFILTEOPTIO.SetMainFrm(MainFrm, IMDB);
			super.SetMainFrm(mainfrm, imdb);
		}
	}


	public Object GetMainFrm()
	{
		return MainFrm;
	}


	/**
	 * This getter and the ones after it return null while no frame is set, so callers must handle
	 * that case.
	 */
	public IDDocHelper GetDocHelper()
	{
		if(MainFrm != null)
			return MainFrm.DocHelper;
		return null;
	}

	public Object GetIMDB()
	{
		return IMDB;
	}

	public void RefreshUI()
	{
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList()
	{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		return null;
	}


	public HashMap GetSchemaCache()
	{
	    if (MainFrm != null)
	        return MainFrm.SchemaCache;
	    return null;
	}


	public IDConnection GetDBObj(boolean Open)
	{
	    return super.GetDBObj(Open);
	}


	/**
	 * Synchronized so only one thread builds the cached metadata; later calls return the same
	 * object, so changes to it affect every instance.
	 */
	public static synchronized DOMDObj GetDOMD_DGController()
	{

		if(MDODGController != null )
			return MDODGController;

		MDODGController = new DOMDObj();
		MDODGController.ObjTag = "DGController";
		MDODGController.ObjGUID = "E9A1BF71-EA07-4078-9DC1-ED8A586375AF";
		MDODGController.UIName = "DG Controller";
		MDODGController.Services = 0;
		MDODGController.BaseProps = 0;
		MDODGController.BaseOtherProps = 0;
		MDODGController.BaseColls = 0;

		// P R O P E R T I E S
		MDODGController.SetNumProp( 0);

		// O T H E R   P R O P E R T I E S
		MDODGController.SetNumOtherProp( 7);
		// Other-property indexes 1 to 7 set here are the same indexes that GetOtherPropByIndex and
		// SetOtherPropByIndex switch on.
		DOMDProp MDP = new DOMDProp();
		MDODGController.SetOtherProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "IDDOCUMENT";
		MDP.Name = "Iddocument";
		MDP.UIName = "Iddocument";
		MDP.GUID = "14361229-E8F6-4BC9-B8FA-83883E7F0D2A";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "COLUMNS";
		MDP.Name = "Columns";
		MDP.UIName = "Columns";
		MDP.GUID = "399B0084-783B-48F6-B783-0983779CC643";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDArray";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "DATASOURCE";
		MDP.Name = "Datasource";
		MDP.UIName = "Datasource";
		MDP.GUID = "230DFB9D-1E9E-4F01-8145-5D48ED00C165";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDArray";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "DATACOLUMN";
		MDP.Name = "DataColumn";
		MDP.UIName = "Data Column";
		MDP.GUID = "9A85A613-E173-4877-8AB2-83DE3C1DA16F";
		MDP.Transient = true;
		MDP.Visible = true;
		MDP.DataType = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "DGColumn";
		MDP.MaxLength = 9;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "DGEDITIOPTIO";
		MDP.Name = "DGEditingOptions";
		MDP.UIName = "DG Editing Options";
		MDP.GUID = "62E08CBE-9E62-4BA8-98EE-68D562B3EA52";
		MDP.Visible = true;
		MDP.DataType = 13;
		MDP.DataTypeName = "DGEditingOptions";
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(6, MDP);
		MDP.Index = 6;
		MDP.ObjTag = "DGFILTEOPTIO";
		MDP.Name = "DGFilteringOptions";
		MDP.UIName = "DG Filtering Options";
		MDP.GUID = "3A250E7B-8D91-4D57-A51F-C4BA224C7E01";
		MDP.Visible = true;
		MDP.DataType = 13;
		MDP.DataTypeName = "DGFilteringOptions";
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDODGController.SetOtherProp(7, MDP);
		MDP.Index = 7;
		MDP.ObjTag = "COMPONEDIVID";
		MDP.Name = "ComponentDivID";
		MDP.UIName = "Component Div ID";
		MDP.GUID = "B7690B79-6DC5-41C6-900B-E00EAF8DE9ED";
		MDP.DataType = 5;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		// C O L L E C T I O N S
		MDODGController.SetNumColl( 1);
		// A single transient collection whose children are DGColumn documents, reached as index 1
		// through GetCollByIndex.
		DOMDColl MDC = new DOMDColl();
		MDODGController.SetColl(1, MDC);
		MDC.Index = 1;
		MDC.Name = "DataColumn";
		MDC.ChildrenName = "DGColumn";
		MDC.Transient = true;
		MDC.Visible = true;

		return MDODGController;
	}


	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_DGController();
		// Frame-specific metadata setup runs on the shared object on every call, not only when it
		// is first built.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
		try {
			// Any exception is logged to standard error and turned into a null result.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[DGController.GetMD] Exception while computing MetaData: "+e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName)
	{
		try {
			// The class factory is tried first and the frame second; if neither yields a document,
			// the call on d throws, and the catch returns null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if ((d == null) && (MainFrm != null))
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err.println("[DGController.CreateDocument] Exception while creating document: "+e);
			return null;
		}
	}

	public void InitDefaults()
	{
		super.InitDefaults();
	}


	// Init always runs InitDefaults first
	public void Init() throws Exception
	{
		// Defaults are applied before MDOInit.Init, so initialisation sees default values.
		InitDefaults();
		MDOInit.Init(this);
	}


	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}


	/**
	 * Indexes 1 to 7 follow the other-property order in the metadata; any other index goes to the
	 * base class.
	 */
	public Object GetOtherPropByIndex (int Idx)
	{
		switch( Idx)
		{
			case 1:
				return IDDOCUMENT;
			case 2:
				return COLUMNS;
			case 3:
				return DATASOURCE;
			case 4:
				return DATACOLUMN;
			case 5:
				return DGEDITIOPTIO;
			case 6:
				return DGFILTEOPTIO;
			case 7:
				return COMPONEDIVID;
			default:
				return super.GetOtherPropByIndex(Idx);
		}

	}


	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		{
			switch( Idx)
			{
				case 1:
					// IDVariant properties are stored as new IDVariant objects built from the
					// value, while the array, collection and options properties keep the passed
					// object.
					IDDOCUMENT = new IDVariant((IDVariant)NewValue);
					break;
				case 2:
					COLUMNS = (IDArray)NewValue;
					break;
				case 3:
					DATASOURCE = (IDArray)NewValue;
					break;
				case 4:
					DATACOLUMN = (IDCollection)NewValue;
					break;
				case 5:
					DGEDITIOPTIO = (DGEditingOptions)NewValue;
					break;
				case 6:
					DGFILTEOPTIO = (DGFilteringOptions)NewValue;
					break;
				case 7:
					COMPONEDIVID = new IDVariant((IDVariant)NewValue);
					break;
			}

			// The base class is notified for every index, including those handled above and any
			// unknown index.
			super.SetOtherPropByIndex(Idx, NewValue);
		}
	}


	public IDCollection GetCollByIndex(int Idx)
	{
		// DATACOLUMN is collection 1 + BASE_COLLS, which is 1 here.
		if (Idx == (1 + BASE_COLLS))
			return DATACOLUMN;
		else
			return super.GetCollByIndex(Idx);
	}


	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}


	public void GetValueSource(
				/* out */ IDVariant SQLStmt,
				/* in */ LinkedList ColAssignment,
				/* in */ IDCollection Coll,
				/* in */ IDDocument DummyDoc)
	{
		String[] SqlText = new String[6];

		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		for(int i=0; i < 6; i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				if (i == 2) {
					// Get Interface WHERE clause
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery ( new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0 ) {
						if (SqlText[i].length() == 0)
							SQL.append(" where ");
						else
							SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}

		SQLStmt.set(new IDVariant(SQL.toString()));
	}


	public void InternalValidate (int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate (this, Reason, bError);
	}


	public String GetDBExpr(int PropIdx)
	{
		// Every property reports an empty database expression.
		return "";
	}


	// Class methods
	//***************
	 public static DGController CreateDGController()
	 {
		 return CreateDGController(null, null);
	 }

	 public static DGController CreateDGController(Object mainfrm, Object imdb)
	 {
		 return CreateDGController(mainfrm, imdb, null);
	 }


	 public static DGController CreateDGController(Object mainfrm, Object imdb, Object mainfrmCF)
	 {
		 // Without a registered class name the object is built directly, otherwise through the class factory
		 DGController newobj = null;

		 // Direct construction casts the arguments, so they must be MyWebEntryPoint and IMDBObj or
		 // null.
		 if (ClassName==null) {
			 newobj = new DGController( (MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		 } else {
			 // mainfrmCF stands in only when mainfrm is null; if both are null, no object is
			 // created and null is returned.
			 if (mainfrm == null)
				 mainfrm = mainfrmCF;
			 if (mainfrm != null) {
		    	IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name with a dot is split at the last dot, so a name such as "Comp.Grid" looks
				// up component "Comp" and creates document "Grid".
				if (ClassName.lastIndexOf('.') == -1) {
					newobj = (DGController)app.CreateDocument(ClassName);
				} else {
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (DGController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// When the component is missing, a message naming it and the class is
						// logged, and null is returned.
						app.getDTTObj().AddMsg(1,"",191,"CreateDGController","Can't find component "+CompNameSpace+" while handling DGController class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}
				}
			 }
		 }

		 return newobj;
	 }


	 public synchronized static void SetClassName(String cn)
	 {
		 DGController.ClassName = cn;
	 }


	 public static void SetPropertyConcept (IDVariant PropIdx, IDVariant Concept)
	 {
		 // This changes the shared metadata, so the concept applies to every instance; the lock
		 // covers only the single property object.
		 DOMDObj	MD = DGController.GetDOMD_DGController() ;
		 DOMDProp  MPR = MD.GetProp(PropIdx.intValue());
		 synchronized(MPR) {
			 MPR.Concept = Concept.stringValue();
		 }
	 }


	 public WebForm Show(int OpenAs)
	 {
		 DOMDObj MD = GetMD();
		 IDVariant ClassName = new IDVariant(MD.FormName);
		 // OnShow may change the form name; an empty name results in null instead of a form.
		 OnShow(ClassName);

		 if (ClassName.stringValue().length() > 0)
			 return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		 else
			 return null;
	 }

	 public static boolean IsMyInstance(Object obj)
	 {
		 return (obj instanceof DGController);
	 }

	 public static String GetClassName(boolean FullName)
	 {
		 // The short form strips the package prefix and its dot, turning "Norriro.DGController"
		 // into "DGController", when Glb.ClassWithPackage reports a package.
		 return FullName ?
				  DGController.class.getName() :
				  (Glb.ClassWithPackage(DGController.class) ?
				 	DGController.class.getName().substring(DGController.class.getPackage().getName().length()+1) :
					 DGController.class.getName());
	 }
	 
	 /**
	  * Appends one DGColumn per source property without clearing DATACOLUMN, so a second call
	  * appends another set of columns; returns 0, or -1 after reporting through MainFrm.ErrObj.
	  */
	 public int computeColumns (IDDocument source)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 IDArray v_COLUMNS = null;
	 v_COLUMNS = new IDArray();
	 DOMDObj v_IDDS = null;
	 v_IDDS = source.GetMD();
	 IDVariant v_PROPERTCOUNT = null;
	 v_PROPERTCOUNT = new IDVariant(v_IDDS.GetNumProp());
	 IDVariant I = new IDVariant(0,1);
	 // The loop runs from 1 to the property count, inclusive; with 3 properties, COLUMNS gets
	 // positions 1, 2 and 3.
	 for (I=new IDVariant(1l); I.compareTo(v_PROPERTCOUNT,true)<=0 ; I=IDL.Add(I,new IDVariant(1l)))
	 	{
	 	DOMDProp v_IDPD = null;
	 	v_IDPD = v_IDDS.GetProp(I.intValue());
	 	IDVariant v_PROPERCAPTIO = null;
	 	// Caption and data field are both the property UIName, so SetDataSource later looks up
	 	// source properties by that UI name.
	 	v_PROPERCAPTIO = new IDVariant(v_IDPD.UIName);
	 	IDVariant v_PROPDATAFIEL = null;
	 	v_PROPDATAFIEL = new IDVariant(v_IDPD.UIName);
	 	v_COLUMNS.set_Value(I,v_PROPDATAFIEL);
	 	DGColumn v_DC = null;
	 	// The loop position becomes the column index, and both -1 arguments are passed the same
	 	// for every column.
	 	v_DC = DGColumn.create(v_PROPERCAPTIO,v_PROPDATAFIEL,I,new IDVariant(-1l),new IDVariant(-1l),MainFrm,IMDB);
	 	DATACOLUMN.Add(v_DC);	}
	 COLUMNS = v_COLUMNS;
	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","computeColumns",_e);
	return(-1);}
	}
	
	 /**
	  * Returns a map with the single key "data", whose value holds "columns", "editing",
	  * "datasource", "filters" and "DivID"; returns null if any step throws.
	  */
	 public IDMap getConfiguration ()
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 IDMap v_DATA = null;
	 v_DATA = new IDMap();
	 IDMap v_IDM = null;
	 v_IDM = new IDMap();
	 IDArray v_COLUMNS = null;
	 // getColumns sorts DATACOLUMN as a side effect, so the column order persists after this call.
	 v_COLUMNS = getColumns();
	 IDMap v_EDITING = null;
	 v_EDITING = getEditing();
	 IDMap v_FILTERS = null;
	 v_FILTERS = getFilters();
	 v_IDM.set_Object(new IDVariant("columns"),v_COLUMNS);
	 v_IDM.set_Object(new IDVariant("editing"),v_EDITING);
	 v_IDM.set_Object(new IDVariant("datasource"),DATASOURCE);
	 v_IDM.set_Object(new IDVariant("filters"),v_FILTERS);
	 v_IDM.set_Value(new IDVariant("DivID"),COMPONEDIVID);
	 v_DATA.set_Object(new IDVariant("data"),v_IDM);
	 	return(v_DATA);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","getConfiguration",_e);
	return(null);}
	}
	
	 /**
	  * Columns come only from the first document's metadata, so every document is expected to
	  * share its properties.
	  */
	 public static DGController create (IDCollection data, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 DGController v_DC = null;
	 v_DC = new DGController(MainFrm, IMDB);
	 	// For an empty collection the controller is returned with no columns, a null DATASOURCE
	 	// and the default div id.
	 	if (new IDVariant(data.Count()).compareTo(new IDVariant(0l),true)>0)	{
	 	data.MoveFirst();
	 	IDDocument v_DOC = null;
	 	v_DOC = data.GetAt();
	 	v_DC.computeColumns(v_DOC);
	 	v_DC.SetDataSource(data);
	 		v_DC.generateDivIDForDxDataGrid();	}
	 	return(v_DC);
	} catch(Exception _e) {
	// Errors are reported through the MainFrm parameter, which hides the field of the same name in
	// this static method.
	MainFrm.ErrObj.ProcError("DGController","create",_e);
	return(null);}
	}
	
	 /**
	  * Reads DATACOLUMN, so computeColumns must run first; with no columns, each row map comes out
	  * empty.
	  */
	 public int SetDataSource (IDCollection dataSource)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 IDArray v_DATASOURCE = null;
	 v_DATASOURCE = new IDArray();
	 IDVariant I = new IDVariant(0,1);
	 ListIterator L2 = dataSource.GetLoopCollection().listIterator();
	 while (L2.hasNext())
	 {
	 IDDocument C2_DATASOURCE = (IDDocument)L2.next();
	{
	 	IDMap v_CURRENTDATA = null;
	 	v_CURRENTDATA = new IDMap();
	 	ListIterator L3 = DATACOLUMN.GetLoopCollection().listIterator();
	 	while (L3.hasNext())
	 	{
	 	DGColumn C3_DATACOLUMN = (DGColumn)L3.next();
	 	{
	 	IDVariant v_PROPERTYCODE = null;
	 	v_PROPERTYCODE = C3_DATACOLUMN.getDataField();
	 	IDVariant v_INDECURRCOLU = null;
	 	// The column data field is resolved to a property index on each source document, and the
	 	// value at that index is stored under the data field name.
	 	v_INDECURRCOLU = new IDVariant(C2_DATASOURCE.GetPropertyIndex(v_PROPERTYCODE.stringValue(),true,true,true,true));
	 	v_CURRENTDATA.set_Value(v_PROPERTYCODE,C2_DATASOURCE.GetPropByIndex(v_INDECURRCOLU.intValue()));
	 	}
	 	}	 	v_DATASOURCE.set_Object(I,v_CURRENTDATA);
	 	// Row positions start at 0, while COLUMNS positions start at 1.
	 	I = IDL.Add(I,new IDVariant(1l));
	}
	}	DATASOURCE = v_DATASOURCE;
	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","SetDataSource",_e);
	return(-1);}
	}
	
	 /**
	  * Returns column configurations at positions 0, 1, 2 and so on, in sequence-index order; with
	  * no columns the array stays empty.
	  */
	 public IDArray getColumns ()
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 IDArray v_COLUMNS = null;
	 v_COLUMNS = new IDArray();
	 	if (new IDVariant(DATACOLUMN.Count()).compareTo(new IDVariant(0l),true)>0)	{
	 	IDVariant v_SEQUENCINDEX = null;
	 	v_SEQUENCINDEX = DGColumn.getSequenceIndex(MainFrm,IMDB);
	 	// The sort key comes from DGColumn.getSequenceIndex and is applied to DATACOLUMN before
	 	// the loop reads it.
	 	DATACOLUMN.SortBy(v_SEQUENCINDEX.intValue());
	 	DATACOLUMN.EnableSort();
	 	ListIterator L3 = DATACOLUMN.GetLoopCollection().listIterator();
	 	while (L3.hasNext())
	 	{
	 	DGColumn C3_DATACOLUMN = (DGColumn)L3.next();
	 	{
	 		IDVariant v_ARRAYPOSITIO = null;
	 		// The current array size is the next free position, so each configuration is appended
	 		// after the previous one.
	 		v_ARRAYPOSITIO = new IDVariant(v_COLUMNS.Size());
	 		IDMap v_COLUMNCONFIG = null;
	 		v_COLUMNCONFIG = C3_DATACOLUMN.getConfiguration();
	 		v_COLUMNS.set_Object(v_ARRAYPOSITIO,v_COLUMNCONFIG);
	}
	}	}
	 	return(v_COLUMNS);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","getColumns",_e);
	return(null);}
	}
	
	 public IDMap getEditing ()
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 	// If the editing options are null, the exception is caught and reported, and null is
	 	// returned.
	 	return(DGEDITIOPTIO.GetConfiguration());
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","getEditing",_e);
	return(null);}
	}
	
	 public int setEditingOptions (IDVariant mode, IDVariant allowUpdating, IDVariant allowDeleting, IDVariant allowAdding)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 // Replaces the whole options object, so any earlier editing settings are dropped.
	 DGEDITIOPTIO = DGEditingOptions.create(mode,allowUpdating,allowDeleting,allowAdding,MainFrm,IMDB);
	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","setEditingOptions",_e);
	return(-1);}
	}
	
	 public int setFilteringOptions (IDVariant filterOnRow, IDVariant filterOnHeader, IDVariant advancedFilter)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 // Replaces the whole filtering options object, in the same way as setEditingOptions.
	 DGFILTEOPTIO = DGFilteringOptions.create(filterOnRow,filterOnHeader,advancedFilter,MainFrm,IMDB);
	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","setFilteringOptions",_e);
	return(-1);}
	}
	
	 public IDMap getFilters ()
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 	return(DGFILTEOPTIO.getConfiguration());
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","getFilters",_e);
	return(null);}
	}
	
	 /**
	  * Only the first column whose data field matches is changed; if none matches, nothing changes
	  * and 0 is still returned.
	  */
	 public int setFieldEditable (IDVariant fieldName, IDVariant editable)
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 ListIterator L2 = DATACOLUMN.GetLoopCollection().listIterator();
	 while (L2.hasNext())
	 {
	 DGColumn C2_DATACOLUMN = (DGColumn)L2.next();
	{
	 	if (C2_DATACOLUMN.getDataField().equals(fieldName,true))
	 	{
	 	C2_DATACOLUMN.setAllowEditing(editable);
	 	break;	}
	 	}
	}	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","setFieldEditable",_e);
	return(-1);}
	}
	
	 public int generateDivIDForDxDataGrid ()
	 {
	 StringBuffer _stringBuffer = new StringBuffer();
	 int TransCount=0;
	 int ReturnStatus=0;

	 try {
	 // Takes the first 5 characters of the GUID made from a new document ID and appends
	 // "_dxDataGrid"; for example, a GUID beginning "ABCDE" gives "ABCDE_dxDataGrid".
	 COMPONEDIVID = IDL.Add(IDL.Left(new IDVariant(GUID.DocID2GUID(MDOInit.GetNewDocID().stringValue())),new IDVariant(5l)),new IDVariant("_dxDataGrid"));
	 	return(0);
	} catch(Exception _e) {
	MainFrm.ErrObj.ProcError("DGController","generateDivIDForDxDataGrid",_e);
	return(-1);}
	}
	
}
