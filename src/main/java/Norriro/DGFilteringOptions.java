/*
 * Holds three grid filtering switches (the row filter, the header filter and the filter panel) as
 * document properties with indexes 1 to 3, and getConfiguration turns them into a nested map keyed
 * by the names "filterRow", "headerFilter" and "filterPanel". The first call to
 * GetDOMD_DGFilteringOptions builds metadata that describes those properties to the framework, and
 * that metadata is cached for every instance. SetMainFrm allocates the property value array and
 * binds the owning entry point and in-memory database. Instances come from the constructors, from
 * the create helper, or from the CreateDGFilteringOptions factory, which creates through the
 * application instead once SetClassName has stored a class name.
 */
package Norriro;

import com.progamma.IDConnection;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class DGFilteringOptions extends DGConfiguration
{
	//Custom Properties
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * Stays null unless SetClassName stores a name; while it is null, CreateDGFilteringOptions
	 * calls the constructor directly instead of asking the application or a component.
	 */
	private static String ClassName = null;

	//Properties
	public static int DGFILTEOPTIO_HEADERFILTER = 1;

	public IDVariant getHEADERFILTER()
	{
		return GetPropDirect(DGFILTEOPTIO_HEADERFILTER);
	}

	public void setHEADERFILTER(IDVariant NewValue)
	{
		ChangePropDirect(DGFILTEOPTIO_HEADERFILTER,NewValue, false);
	}
	public static int DGFILTEOPTIO_FILTERPANEL = 2;

	public IDVariant getFILTERPANEL()
	{
		return GetPropDirect(DGFILTEOPTIO_FILTERPANEL);
	}

	public void setFILTERPANEL(IDVariant NewValue)
	{
		ChangePropDirect(DGFILTEOPTIO_FILTERPANEL,NewValue, false);
	}
	public static int DGFILTEOPTIO_FILTERINGROW = 3;

	public IDVariant getFILTERINGROW()
	{
		return GetPropDirect(DGFILTEOPTIO_FILTERINGROW);
	}

	public void setFILTERINGROW(IDVariant NewValue)
	{
		ChangePropDirect(DGFILTEOPTIO_FILTERINGROW,NewValue, false);
	}

	//Other Properties
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;

	//Collections
	public static int BASE_COLLS = 0;

	// In Memory Metadata
	private static DOMDObj MDODGFilteringOptions = null;

	public static void ImdbInit(IMDBObj IMDB)
	{
	}

	//Constructor(s)
	public DGFilteringOptions()
	{
		super();
	}

	public DGFilteringOptions(MyWebEntryPoint w, IMDBObj imdb) {
		super();
		if (w != null) {
			SetMainFrm(w, imdb);
		}
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// The database counts as changed only when a non-null one is passed and none is held yet,
		// or the new one reports a larger DBSize. For example, a held size of 10 with 12 passed
		// rebinds, while 8 passed is ignored unless MainFrm is still null.
		boolean IMDBChanged = (imdb != null && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if ((MainFrm == null) || IMDBChanged) {
			// The entry point is taken only on the first binding. Later calls replace the database
			// but keep the original entry point.
			if (MainFrm == null) {
				MainFrm = (MyWebEntryPoint) mainfrm;
			}
			IMDB = (IMDBObj) imdb;
			//Allocate aVars array
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				//Initialize Default values
				MyMDOInit.Initialize(this);
			}
			//Initialize Collections
			DOMDObj MD = GetMD();
			// Collection indexes run from 1 through GetNumColl inclusive, and each collection is
			// bound to the same entry point and database as this document.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				com.progamma.doc.IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm() {
			return MainFrm;
	}

	/**
	 * Returns null until an entry point is bound. GetModifiedList and GetSchemaCache behave the
	 * same way and hand out the entry point's shared objects.
	 */
	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		}
		return null;
	}

	public Object GetIMDB()
	{
		return IMDB;
	}

	public void RefreshUI()
	{
		if (MainFrm != null) {
			MainFrm.set_RefreshUI(true);
		}
	}

	public LinkedList GetModifiedList()
	{
		if (MainFrm != null) {
			return MainFrm.DOModifiedList;
		}
		return null;
	}

	public HashMap GetSchemaCache()
	{
		if (MainFrm != null) {
			return MainFrm.SchemaCache;
		}
		return null;
	}

	public  IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}

	//Meta Data
	public static synchronized DOMDObj GetDOMD_DGFilteringOptions()
	{
		// Use In Memory Computed Metadata if any
		if  (MDODGFilteringOptions != null) return MDODGFilteringOptions;

		// This point is reached only on the first call. The synchronized method lets just one
		// caller build the cache, and later changes, such as those made by SetPropertyConcept, are
		// seen by every instance.
		MDODGFilteringOptions = new DOMDObj();
		MDODGFilteringOptions.ObjTag = "DGFilteringOptions";
		MDODGFilteringOptions.ObjGUID = "A9891A12-72CB-4BE2-99EE-C90700B52B0F";
		MDODGFilteringOptions.UIName = "DG Filtering Options";
		MDODGFilteringOptions.Services = 0;
		MDODGFilteringOptions.BaseProps = 0;
		MDODGFilteringOptions.BaseOtherProps = 0;
		MDODGFilteringOptions.BaseColls = 0;
		// If looking up the base class metadata fails, the exception is swallowed and BaseMD is
		// left unset.
		try {
			MDODGFilteringOptions.BaseMD = MyMDOInit.GetMetaData("DGConfiguration");
		}
		catch (Exception e) {}
		// Properties
		MDODGFilteringOptions.SetNumProp(DGFILTEOPTIO_FILTERINGROW);
		MDODGFilteringOptions.SetNumOtherProp(BASE_VARS);
		DOMDProp MDP;
		MDP = new DOMDProp();
		// Each DOMDProp is registered before its fields are filled. The metadata keeps the same
		// object, so the assignments that follow still reach it.
		MDODGFilteringOptions.SetProp(DGFILTEOPTIO_HEADERFILTER, MDP);
		MDP.Index = DGFILTEOPTIO_HEADERFILTER;
		MDP.ObjTag = "HEADERFILTER";
		MDP.Name = "HeaderFilter";
		MDP.UIName = "Header Filter";
		MDP.GUID = "03C0D7D6-FD7C-4B70-AE12-A8844ECCBB8D";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDODGFilteringOptions.SetProp(DGFILTEOPTIO_FILTERPANEL, MDP);
		MDP.Index = DGFILTEOPTIO_FILTERPANEL;
		MDP.ObjTag = "FILTERPANEL";
		MDP.Name = "FilterPanel";
		MDP.UIName = "Filter Panel";
		MDP.GUID = "448D7A22-4C6F-4A03-8E16-0026F8999B69";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDODGFilteringOptions.SetProp(DGFILTEOPTIO_FILTERINGROW, MDP);
		MDP.Index = DGFILTEOPTIO_FILTERINGROW;
		MDP.ObjTag = "FILTERINGROW";
		MDP.Name = "FilteringRow";
		MDP.UIName = "Filtering Row";
		MDP.GUID = "F1C90D1D-C49A-43E7-B6EE-0D909A7E106A";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		// Collections
		MDODGFilteringOptions.SetNumColl(BASE_COLLS);
		return MDODGFilteringOptions;
	}

	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_DGFilteringOptions();
		// Each call passes the shared cached metadata, together with the current entry point, to
		// IOTConnector.InitMetadata.
		com.progamma.doc.IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
		try {
			// Any failure is logged to standard error and null is returned.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[DGFilteringOptions.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}

	public IDDocument CreateDocument(String ClassName)
	{
		try {
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			// When MyMDOInit yields no document, the entry point's own factory is tried. The new
			// document is bound to this document's entry point and database.
			if (d == null && MainFrm != null) {
				d = MainFrm.CreateDocument(ClassName);
			}
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err.println("[DGFilteringOptions.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	public void InitDefaults() {
		super.InitDefaults();
	}

	//Init Document
	public void Init() throws Exception
	{
		// Defaults are applied before MDOInit.Init runs for this document.
		InitDefaults();
		MDOInit.Init(this);

	}

	//Virtual Properties
	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		// Indexes 1 to 3 go to the matching setters, and any other index goes to the base class so
		// inherited properties stay settable by index.
		if (Idx == DGFILTEOPTIO_HEADERFILTER) {
			setHEADERFILTER(NewValue);
		}
		else if (Idx == DGFILTEOPTIO_FILTERPANEL) {
			setFILTERPANEL(NewValue);
		}
		else if (Idx == DGFILTEOPTIO_FILTERINGROW) {
			setFILTERINGROW(NewValue);
		}
		else {
			super.SetPropByIndex(Idx, NewValue);
		}
	}

	public Object GetOtherPropByIndex(int Idx)
	{
		return super.GetOtherPropByIndex(Idx);
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public com.progamma.doc.IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}

	// User code to implement custom master query for this class.
	public void GetMasterQuery(String[] SqlText,  IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, com.progamma.doc.IDCollection Coll, IDDocument DummyDoc)
	{
		String[] SqlText = new String[6];
		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		// User code to implement custom get value source for this class.
		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText [i]);
				if (i == 2) {
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0) {
						if (SqlText [i].length() == 0) {
							SQL.append(" where ");
						}
						else {
							SQL.append(" and ");
						}
						SQL.append(AddWC);
					}
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}

	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}

	public String GetDBExpr(int PropIdx)
	{
		return super.GetDBExpr(PropIdx);
	}

	//Custom Object Functions

	public static DGFilteringOptions CreateDGFilteringOptions()
	{
		return CreateDGFilteringOptions(null, null);
	}

	public static DGFilteringOptions CreateDGFilteringOptions(Object mainfrm, Object imdb)
	{
		return CreateDGFilteringOptions(mainfrm, imdb, null);
	}

	public static DGFilteringOptions CreateDGFilteringOptions(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		DGFilteringOptions newobj = null;
		// Without a registered class name, the mainfrm and imdb arguments are cast and passed to
		// the binding constructor.
		if (ClassName  == null) {
			newobj = new DGFilteringOptions((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		}
		else {
			// mainfrmCF is used only when mainfrm is null. If both are null, no object is created
			// and null is returned.
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
				// A name without a dot is created by the current application. With a dot, the text
				// before the last dot is the component namespace and the rest is the class, so
				// "Comp.Sub.Doc" gives namespace "Comp.Sub" and class "Doc".
				if (ClassName.lastIndexOf('.') == -1) {
					//InCompName
					newobj = (DGFilteringOptions)app.CreateDocument(ClassName);
				}
				else {
					//References another Component
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null) {
						newobj = (DGFilteringOptions)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					}
					else {
						// When the component cannot be found, a message with the class name as a
						// parameter is added to the application's DTT object and null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreateDGFilteringOptions", "Can't find component " + CompNameSpace + " while handling DGFilteringOptions class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	// To be called from WebEntryPoint instances to assign this object instance
	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}

	//Dynamic MetaData support
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_DGFilteringOptions();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The lock is on the property metadata object because that metadata is shared by all
		// instances and threads.
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	// Show Document in new Form Window
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		// This local variable hides the static ClassName. It starts as the form name from the
		// metadata, and OnShow may replace it; an empty result opens no form and returns null.
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0 ) {
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
		else {
			return  null;
		}
	}

	public static boolean IsMyInstance(Object obj)
	{
		return (obj instanceof DGFilteringOptions);
	}

	public static String GetClassName(boolean FullName)
	{
		// The short form removes the package name and its dot when Glb.ClassWithPackage reports a
		// package, for example "Norriro.DGFilteringOptions" becomes "DGFilteringOptions".
		return (FullName ? DGFilteringOptions.class.getName() :
				(Glb.ClassWithPackage(DGFilteringOptions.class) ? DGFilteringOptions.class.getName().substring(DGFilteringOptions.class.getPackage().getName().length() + 1) : DGFilteringOptions.class.getName()));
	}

    public IDMap getConfiguration()
    {
    	StringBuffer SqlStmt = new StringBuffer();
    	int TransCount = 0;
    	int ReturnStatus = 0;
    
    
    
    	try
    	{
    		TransCount = 0;
		// Each of the three properties is wrapped in its own map under the key "visible", and the
		// three maps are nested under the keys of the outer map. Any exception is reported through
		// the entry point's ErrObj and null is returned.
		IDMap v_FILTERING=null;

		v_FILTERING=  new IDMap();

		IDMap v_FILTERINGROW=null;

		v_FILTERINGROW=  new IDMap();

		v_FILTERINGROW.set_Value(new IDVariant("visible"), getFILTERINGROW());

		v_FILTERING.set_Object(new IDVariant("filterRow"), v_FILTERINGROW);

		IDMap v_FILTEONHEADE=null;

		v_FILTEONHEADE=  new IDMap();

		v_FILTEONHEADE.set_Value(new IDVariant("visible"), getHEADERFILTER());

		v_FILTERING.set_Object(new IDVariant("headerFilter"), v_FILTEONHEADE);

		IDMap v_ADVANCFILTER=null;

		v_ADVANCFILTER=  new IDMap();

		v_ADVANCFILTER.set_Value(new IDVariant("visible"), getFILTERPANEL());

		v_FILTERING.set_Object(new IDVariant("filterPanel"), v_ADVANCFILTER);

		return v_FILTERING;
    	}
    	catch(Exception _e) { MainFrm.ErrObj.ProcError("DGFilteringOptions", "getConfiguration", _e); }
    
    	return null;
    }


    public static DGFilteringOptions create(IDVariant filterOnRow, IDVariant filterOnHeader, IDVariant advancedFilter, MyWebEntryPoint MainFrm, IMDBObj IMDB)
    {
    	StringBuffer SqlStmt = new StringBuffer();
    	int TransCount = 0;
    	int ReturnStatus = 0;
    
    
    
    	try
    	{
    		TransCount = 0;
		DGFilteringOptions v_FILTEROPTION=null;

		// The constructor binds the document only when MainFrm is non-null. Each argument is
		// wrapped in a new IDVariant before it is stored, and any exception is reported through
		// ErrObj with null returned.
		v_FILTEROPTION= new DGFilteringOptions(MainFrm, IMDB);

		v_FILTEROPTION.setFILTERINGROW(new IDVariant(filterOnRow));

		v_FILTEROPTION.setHEADERFILTER(new IDVariant(filterOnHeader));

		v_FILTEROPTION.setFILTERPANEL(new IDVariant(advancedFilter));

		return v_FILTEROPTION;
    	}
    	catch(Exception _e) { MainFrm.ErrObj.ProcError("DGFilteringOptions", "create", _e); }
    
    	return null;
    }

}
