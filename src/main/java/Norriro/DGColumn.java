/*
 * Defines a document type for one data-grid column, holding six settings (caption, visibility,
 * sequence, data field, filtering and editing flags) in variant fields read and written by index
 * through shared, lazily built metadata. A column is bound to a main frame and in-memory database
 * through SetMainFrm, which also passes both to its collections and to the base class. The static
 * factory CreateDGColumn builds a plain instance unless SetClassName has named a replacement
 * class, which it then asks the application or another component to create. The getter and setter
 * methods report failures through the main frame's error object and return a neutral value.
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

public class DGColumn extends DGConfiguration {
	/**
	 * Assigned only by the first SetMainFrm call that sees it null; later calls never replace it.
	 */
	private MyWebEntryPoint MainFrm;

	/**
	 * Replaced whenever SetMainFrm receives a larger database than the one held.
	 */
	private IMDBObj IMDB;

	/**
	 * Name of a class that replaces DGColumn in CreateDGColumn; null means plain DGColumn
	 * instances are built.
	 */
	private static String ClassName = null;

	/**
	 * Together with BASE_VARS, sets the length of aVars when SetMainFrm first allocates it.
	 */
	public static int MAX_VARS = 0;

	public static int BASE_VARS = 0;

	public static int BASE_COLLS = 0;

	private IDVariant CAPTION = new IDVariant(0, 5);

	private IDVariant VISIBLE = new IDVariant(0, 1);

	private IDVariant SEQUENCE = new IDVariant(0, 1);

	private IDVariant DATAFIELD = new IDVariant(0, 5);

	private IDVariant ALLOWFILTERI = new IDVariant(0, 1);

	private IDVariant ALLOWEDITING = new IDVariant(0, 1);

	// For performance reasons aVars and aColls will be initialized on the
	// first SetMainFrm() of any derived object
	private static DOMDObj MDODGColumn;

	// define here all the system stuff that has to be initialized just after openimdb
	public static void ImdbInit(IMDBObj IMDB) { // called after OpenIMDB

	}

	// default constructor, called on the metadata build

	
	// This constructor is only called by temporary objects, it does not have to be
	// initialized
	public DGColumn() {
	}

	// constructor to be called on the create new instance
	public DGColumn(MyWebEntryPoint w, IMDBObj imdb) {
		// With a null main frame the object stays unbound until SetMainFrm is called.
		super();

		if (w != null) {
			SetMainFrm(w, imdb);
		}
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		
		// A new database counts as a change only when it is non-null and either none is held or it
		// reports a larger DBSize; for example a held size of 10 and a new one of 12 rebinds,
		// while a new size of 8 is ignored once a main frame is set.
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		if (MainFrm == null || IMDBChanged) {
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb;

			// aVars is allocated once; later rebinds keep the existing array and skip
			// initialization.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			// Pass the mainfrm reference to all the collections
			DOMDObj MD = GetMD();
			// Collection indexes run from 1 to GetNumColl inclusive, so every collection gets the
			// same main frame and database as this object.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm() {
		return MainFrm;
	}

	public IDDocHelper GetDocHelper() {
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		} else {
			return null;
		}
	}

	public Object GetIMDB() {
		return IMDB;
	}

	public void RefreshUI() {
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList() {
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}

	public HashMap GetSchemaCache() {
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}

	/**
	 * Synchronized so that concurrent first calls build a single metadata object, which every
	 * instance then shares.
	 */
	static synchronized public DOMDObj GetDOMD_DGColumn() {
		if (MDODGColumn != null)
			return MDODGColumn;
		MDODGColumn= new DOMDObj();
		MDODGColumn.ObjTag = "DGColumn";
		MDODGColumn.ObjGUID = "967486C4-3658-4603-9BA2-63A9E298FEB2";
		MDODGColumn.UIName = "DG Column";
		MDODGColumn.Services = 0;
		MDODGColumn.BaseProps = 0;
		MDODGColumn.BaseOtherProps = 0;
		MDODGColumn.BaseColls = 0;
		try {
			// If the base metadata lookup throws, the exception is ignored and BaseMD keeps its
			// default.
			MDODGColumn.BaseMD = MyMDOInit.GetMetaData("DGConfiguration");
		} catch (Exception e) {
		}
		MDODGColumn.SetNumProp(0);
		// The six entries below are stored under indexes 1 to 6, and these must match both
		// MDP.Index and the cases in GetOtherPropByIndex and SetOtherPropByIndex.
		MDODGColumn.SetNumOtherProp(6);
		DOMDProp MDP = new DOMDProp();
		// The property object is registered first and its fields filled in afterwards, so the same
		// instance stored in the metadata receives them.
		MDODGColumn.SetOtherProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "CAPTION";
		MDP.Name = "Caption";
		MDP.UIName = "Caption";
		MDP.GUID = "10609B63-49A7-4447-AF69-46485978AD0B";
		MDP.DataType = 5;
		MDP.MaxLength = 50;
		MDP.vScale = 0;
		MDP.Private = true;
		MDP = new DOMDProp();
		MDODGColumn.SetOtherProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "VISIBLE";
		MDP.Name = "Visible";
		MDP.UIName = "Visible";
		MDP.GUID = "B076C4F6-68A3-4004-A629-5FBBF1E34A92";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;
		MDP = new DOMDProp();
		MDODGColumn.SetOtherProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "SEQUENCE";
		MDP.Name = "Sequence";
		MDP.UIName = "Sequence";
		MDP.GUID = "9B35E4D6-4FE4-432E-A4FE-4D198E63E221";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;
		MDP = new DOMDProp();
		MDODGColumn.SetOtherProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "DATAFIELD";
		MDP.Name = "DataField";
		MDP.UIName = "Data Field";
		MDP.GUID = "3F876025-9F74-4A37-AFDF-D142BA0DD28F";
		MDP.DataType = 5;
		MDP.MaxLength = 50;
		MDP.vScale = 0;
		MDP.Private = true;
		MDP = new DOMDProp();
		MDODGColumn.SetOtherProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "ALLOWFILTERI";
		MDP.Name = "AllowFiltering";
		MDP.UIName = "Allow Filtering";
		MDP.GUID = "FE7632E4-F854-4A00-9DB1-BADF795B2F9B";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;
		MDP = new DOMDProp();
		MDODGColumn.SetOtherProp(6, MDP);
		MDP.Index = 6;
		MDP.ObjTag = "ALLOWEDITING";
		MDP.Name = "AllowEditing";
		MDP.UIName = "Allow Editing";
		MDP.GUID = "F8FCDDC4-BA5F-40AA-8D5B-17C4CDA76641";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;
		MDODGColumn.SetNumColl(0);
		return MDODGColumn;
	}

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_DGColumn();
		// Runs the connector's metadata setup with this object's main frame each time, on the
		// shared metadata object.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {
		try {
		// On failure the error is printed to standard error and null is returned.
		return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[DGColumn.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}

	public IDDocument CreateDocument(String ClassName) {
		try {
			// The local metadata factory is tried first; the main frame is asked only when that
			// yields null and a main frame exists.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			// The new document is bound to the same main frame and database as this column.
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err.println("[DGColumn.CreateDocument] Exception while creating document: " + e);
		}
		return null;
	}

	public void InitDefaults() {
		super.InitDefaults();
	}

	public void Init() throws Exception {
		// Defaults are applied before the metadata initializer runs.
		InitDefaults();
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx) {
		// Indexes 1 to 6 return this class's own fields; any other index is resolved by the base
		// class.
		switch (Idx) {
		case 1:
			return CAPTION;
		case 2:
			return VISIBLE;
		case 3:
			return SEQUENCE;
		case 4:
			return DATAFIELD;
		case 5:
			return ALLOWFILTERI;
		case 6:
			return ALLOWEDITING;
		default:
			break;
		}
		return super.GetOtherPropByIndex(Idx);
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue) {
		// For indexes 1 to 6 the value must be an IDVariant, or the cast throws; the field gets a
		// new variant built from it.
		switch (Idx) {
		case 1:
			CAPTION = new IDVariant((IDVariant) NewValue);
			break;
		case 2:
			VISIBLE = new IDVariant((IDVariant) NewValue);
			break;
		case 3:
			SEQUENCE = new IDVariant((IDVariant) NewValue);
			break;
		case 4:
			DATAFIELD = new IDVariant((IDVariant) NewValue);
			break;
		case 5:
			ALLOWFILTERI = new IDVariant((IDVariant) NewValue);
			break;
		case 6:
			ALLOWEDITING = new IDVariant((IDVariant) NewValue);
			break;
		default:
			break;
		}
		// Runs for every index, including 1 to 6, after the local field is stored.
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		String[] SqlText = new String[6]; // sql_count+1 elements
		if (SqlText[0] == null) // no SQL query defined
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		// get query
		for (int i = 0; i < 6; i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				if (i == 2) // came to where clause
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0) {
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

	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}

	public String GetDBExpr(int PropIdx) {
		return super.GetDBExpr(PropIdx);
	}

	public static DGColumn CreateDGColumn() {
		return CreateDGColumn(null, null);
	}

	public static DGColumn CreateDGColumn(Object mainfrm, Object imdb) {
		return CreateDGColumn(mainfrm, imdb, null);
	}

	public static DGColumn CreateDGColumn(Object mainfrm, Object imdb, Object mainfrmCF) {
		DGColumn newobj = null;
		// With no replacement class set, the main frame and database are cast and passed to the
		// binding constructor.
		if (ClassName == null) // not overidden by the component
			newobj = new DGColumn((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
		else {
			// handle component specialization
			if (mainfrm == null)
				mainfrm = mainfrmCF;

			// When both main frame arguments are null, no object is built and null is returned.
			if (mainfrm != null) {

				// must retrieve the correct application document
				IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
				// check dependencies from other components
				if (ClassName.lastIndexOf('.') == -1) {
					newobj = (DGColumn) app.CreateDocument(ClassName);
				} else { // the document belongs to another component
					// Everything before the last dot is the component namespace and the rest is
					// the document name; for "a.b.Col" the namespace is "a.b" and the document
					// "Col".
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (DGColumn)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// A missing component is logged to the application's message object with
						// the class name as a parameter, and null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreateDGColumn", 
								"Can't find component " + CompNameSpace + " while handling DGColumn class factory");
						app.getDTTObj().AddParameter("", "","ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	synchronized public static void SetClassName(String cn) {
		// Affects every later CreateDGColumn call in the process.
		ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_DGColumn();
		// The concept is written into the shared metadata, so it applies to every instance; the
		// lock is held on the property object during the write.
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD;
		MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow receives the form name as a variant and may change it before it is checked.
		OnShow(ClassName);
		// An empty form name means no form is opened and null is returned.
		if (ClassName.stringValue().length() > 0) {
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(),
					ClassName.stringValue(), OpenAs, this);
		}
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return obj instanceof DGColumn;
	}

	public static String GetClassName(boolean FullName) {
		// With FullName false and a packaged class, the package name and its dot are cut off:
		// "Norriro" has 7 characters, so substring(8) of "Norriro.DGColumn" gives "DGColumn".
		return FullName ? DGColumn.class.getName() : (Glb
				.ClassWithPackage(DGColumn.class) ? DGColumn.class.getName()
				.substring(DGColumn.class.getPackage().getName().length() + 1)
				: DGColumn.class.getName());
	}

	public static DGColumn create(IDVariant caption, IDVariant dataField, IDVariant sequence, 
			IDVariant visible, IDVariant allowFiltering, 
			MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			DGColumn v_COLUMN = null;

			// The constructor binds the column to the given main frame and database before Init
			// runs.
			v_COLUMN = new DGColumn(MainFrm, IMDB);
			
			// Init runs before the setters, so the passed values replace whatever initialization
			// set for those five properties.
			v_COLUMN.Init();
			v_COLUMN.setCaption(caption);
			v_COLUMN.setDataField(dataField);
			v_COLUMN.setSequence(sequence);
			v_COLUMN.setVisible(visible);
			v_COLUMN.setAllowFiltering(allowFiltering);
			return v_COLUMN;
		} catch (Exception _e) {
			// Any exception is reported through the main frame's error object and null is
			// returned.
			MainFrm.ErrObj.ProcError("DGColumn", "create", _e);
			return null;
		}
	}

	public static IDVariant getSequenceIndex(MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			DGColumn v_DUMMY = null;

			// A throwaway instance is built only to look up the property index of "SEQUENCE"
			// through its metadata.
			v_DUMMY = new DGColumn(MainFrm, IMDB);
			return (new IDVariant(v_DUMMY.GetPropertyIndex("SEQUENCE", 
					true, true, 
					true, true)));
		} catch (Exception _e) {
			// On failure an empty variant is returned after the error is reported.
			MainFrm.ErrObj.ProcError("DGColumn", "getSequenceIndex", _e);
			return new IDVariant();
		}
	}

	public IDMap getConfiguration() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			IDMap v_COLUMNCONFIG = null;

			// Keys are fixed strings mapped to the current field values.
			v_COLUMNCONFIG = new IDMap();
			v_COLUMNCONFIG.set_Value(new IDVariant("caption"), CAPTION);
			v_COLUMNCONFIG.set_Value(new IDVariant("visible"), VISIBLE);
			v_COLUMNCONFIG.set_Value(new IDVariant("dataField"), DATAFIELD);
			v_COLUMNCONFIG.set_Value(new IDVariant("allowFiltering"), ALLOWFILTERI);
			v_COLUMNCONFIG.set_Value(new IDVariant("allowEditing"), ALLOWEDITING);
			return v_COLUMNCONFIG;
		} catch (Exception _e) {
			// On failure the error is reported and null is returned.
			MainFrm.ErrObj.ProcError("DGColumn", "getConfiguration", _e);
			return null;
		}
	}

	public IDVariant getDataField() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// Returns the field itself, so a caller changing the returned variant changes the
			// column.
			return DATAFIELD;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getDataField", _e);
			return new IDVariant();
		}
	}

	public int setDataField(IDVariant dataField) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// The field gets a new variant built from the argument; 0 means success and -1 means
			// an exception was reported.
			DATAFIELD = new IDVariant(dataField);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setDataField", _e);
			return -1;
		}
	}

	public int setSequence(IDVariant sequence) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// Same pattern as setDataField: a new variant is stored and 0 or -1 is returned.
			SEQUENCE = new IDVariant(sequence);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setSequence", _e);
			return -1;
		}
	}

	public IDVariant getSequence() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// Returns the stored variant itself; an empty variant comes back only after an
			// exception has been reported.
			return SEQUENCE;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getSequence", _e);
			return new IDVariant();
		}
	}

	public IDVariant getCaption() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// Returns the stored variant itself; an empty variant comes back only after an
			// exception has been reported.
			return CAPTION;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getCaption", _e);
			return new IDVariant();
		}
	}

	public boolean getVisible() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// Converts the stored variant to a boolean; false is returned if the conversion
			// throws.
			return VISIBLE.booleanValue();
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getVisible", _e);
			return false;
		}
	}

	public int setVisible(IDVariant visible) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// A new variant is built from the argument; the return is 0 on success and -1 after an
			// error report.
			VISIBLE = new IDVariant(visible);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setVisible", _e);
			return -1;
		}
	}

	public int setCaption(IDVariant caption) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// A new variant is built from the argument; the return is 0 on success and -1 after an
			// error report.
			CAPTION = new IDVariant(caption);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setCaption", _e);
			return -1;
		}
	}

	public int setAllowFiltering(IDVariant allowFiltering) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// A new variant is built from the argument; the return is 0 on success and -1 after an
			// error report.
			ALLOWFILTERI = new IDVariant(allowFiltering);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setAllowFiltering", _e);
			return -1;
		}
	}

	public boolean getAllowFiltering() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// The stored variant is converted to a boolean; an exception gives false after it is
			// reported.
			return ALLOWFILTERI.booleanValue();
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getAllowFiltering", _e);
			return false;
		}
	}

	public int setAllowEditing(IDVariant allowEditing) {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// A new variant is built from the argument; the return is 0 on success and -1 after an
			// error report.
			ALLOWEDITING = new IDVariant(allowEditing);
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "setAllowEditing", _e);
			return -1;
		}
	}

	public boolean getAllowEditing() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;

			// The stored variant is converted to a boolean; an exception gives false after it is
			// reported.
			return ALLOWEDITING.booleanValue();
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DGColumn", "getAllowEditing", _e);
			return false;
		}
	}

	public void OnInit() {
		StringBuffer opt = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try {
			TransCount = 0;
			
			//caption
			CAPTION = new IDVariant("");
			// Visibility and editing both start at -1 and the sequence at 0; DATAFIELD and
			// ALLOWFILTERI keep the values from their field declarations.
			VISIBLE = new IDVariant(-1L);
			SEQUENCE = new IDVariant(0L);
			ALLOWEDITING = new IDVariant(-1L);
		} catch (Exception _e) {
			// Errors are reported but not rethrown, so initialization continues for the caller.
			MainFrm.ErrObj.ProcError("DGColumn", "OnInit", _e);
		}
	}

}
