/*
 * Defines a document type whose metadata declares no properties, collections or services, and
 * which gets its application frame and IMDB through SetMainFrm. SetMainFrm pushes the frame and
 * IMDB to every collection before the base class sees them. One metadata object is built on first
 * request and shared by all instances. The CreatePieChartData factories build the object directly
 * unless SetClassName has stored a class name, in which case the application or a named component
 * creates it. Create builds an instance and stores name and amount as tags.
 */
package Norriro;

import com.progamma.IDConnection;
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

public class PieChartData extends IDDocument {

	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Factory target set by SetClassName; while null, CreatePieChartData calls the constructor
	 * directly.
	 */
	private static String	ClassName	= null;		

	public static	int MAX_VARS	= 0;
	public static	int BASE_VARS	= 0;
	public static	int BASE_COLLS	= 0;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public PieChartData() {
	}

	public PieChartData(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null)
			this.SetMainFrm(w, imdb);
	}

	/*-------------------------------------------------------------------
	-- Virtual Method set MainFrm
	-------------------------------------------------------------------*/

	public void SetMainFrm(Object mainfrm, Object imdb) {

		boolean IMDBChanged = false;

		// True only for a non-null imdb when none is held yet or the new one reports a larger
		// DBSize; e.g. held size 3, new size 5 gives true, new size 3 gives false.
		IMDBChanged = imdb != null && (this.IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());
		// Once a frame is set, later calls do nothing unless the IMDB grows.
		if ((this.MainFrm == null) || (IMDBChanged)) {

			// The frame is kept from the first call; later calls replace only the IMDB.
			if (this.MainFrm == null) 
				this.MainFrm = (MyWebEntryPoint) mainfrm;
			this.IMDB = (IMDBObj)imdb;

			// Variables are allocated and initialized once, on the first call that passes the test
			// above.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = this.GetMD();
			IDCollection c;

			// Collections are indexed from 1 up to and including GetNumColl.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				c = this.GetCollByIndex(i);
				c.set_MainFrm(this.MainFrm);
				c.set_imdb(imdb);
			}
			// Runs after the collections have the new frame and IMDB.
			super.SetMainFrm(mainfrm, imdb);

		} //If Not Initialized
	}

	public Object GetMainFrm() 
	{	
		return this.MainFrm;
	}

	public IDDocHelper GetDocHelper()
	{
		// Getters that read the frame return null until SetMainFrm has stored one.
		if (this.MainFrm != null)
			return this.MainFrm.DocHelper;
		return null;	
	}

	public Object GetIMDB()
	{
		return this.IMDB;
	}

	public void RefreshUI()
	{
		if (this.MainFrm != null)
			this.MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList()
	{
		if (this.MainFrm != null)
			return this.MainFrm.DOModifiedList;
		return null;
	}

	public HashMap GetSchemaCache() {
		if (this.MainFrm != null)
			return this.MainFrm.SchemaCache;
		return null;
	}

	public IDConnection GetDBObj(boolean Open) {

		return super.GetDBObj(Open);
	}

	private static DOMDObj MDOPieChartData;

	/*-------------------------------------------------------------------
	-- Function GetDOMD_PieChartData- Returns definition of the ProtoObject
	-------------------------------------------------------------------*/
	public static synchronized DOMDObj GetDOMD_PieChartData() {

		// Synchronized lazy build, so concurrent first calls share one instance, and changes to
		// it, such as SetPropertyConcept, reach every PieChartData.
		if (MDOPieChartData != null)
			return MDOPieChartData;

		MDOPieChartData = new DOMDObj();

		MDOPieChartData.ObjTag = "PieChartData";

		MDOPieChartData.ObjGUID = "AA86E51E-2D93-487B-8A69-6465C0FDD7B8";

		MDOPieChartData.UIName = "Pie Chart Data";

		MDOPieChartData.Services = 0;

		MDOPieChartData.BaseProps = 0;

		MDOPieChartData.BaseOtherProps = 0;

		MDOPieChartData.BaseColls = 0;

		MDOPieChartData.SetNumProp(0);

		MDOPieChartData.SetNumOtherProp(0);

		MDOPieChartData.SetNumColl(0);
		return MDOPieChartData;
	}

	/*-------------------------------------------------------------------
	-- Function GetMD- Returns definition of the Object
	-------------------------------------------------------------------*/

	public DOMDObj GetMD() {

		DOMDObj md =GetDOMD_PieChartData();
		// Runs on every call, with whatever frame this instance holds, possibly null.
		IOTConnector.InitMetadata(this.GetMainFrm(), md);
		return md;
	}

	/*-------------------------------------------------------------------
	-- Function GetMDByName 
	-------------------------------------------------------------------*/

	public DOMDObj GetMD(String ClassName) {

		try {
			// Failures are printed to standard error and yield null rather than propagating.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[PieChartData.GetMD] Exception while computing MetaData: "+e);
		}
		return null;
	}

	/*-------------------------------------------------------------------
	-- Function CreateDocument - Creates a document by class name
	-------------------------------------------------------------------*/

	public IDDocument CreateDocument(String ClassName) {

		try {
			// The local factory is tried first and the frame's factory only when it yields null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			
			if ((d == null) && (this.MainFrm != null))
				d = this.MainFrm.CreateDocument(ClassName);
		
			// If no factory produced a document, this call throws and the catch reports it,
			// returning null.
			d.SetMainFrm(this.MainFrm,this.IMDB);

			return d;
		} catch (Exception e) {
			System.err.println("[PieChartData.CreateDocument] Exception while creating document: "+e);
		}
		return null;
	}

	/*-------------------------------------------------------------------
	-- Initialize the BC
	-------------------------------------------------------------------*/

	public void InitDefaults() {

		super.InitDefaults();
	}

	public void Init() throws Exception {

		// Defaults are set before MDOInit.Init runs on this object.
		InitDefaults();
		com.progamma.doc.MDOInit.Init(this);
	}

	/*-------------------------------------------------------------------
	-- Properties
	-------------------------------------------------------------------*/

	public void SetPropByIndex(int Idx, IDVariant NewValue) {

		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx) {
		Object returned = "";

		returned =  super.GetOtherPropByIndex(Idx);	
		return returned;
	}	

	public void SetOtherPropByIndex(int Idx, Object NewValue) {

		super.SetOtherPropByIndex(Idx, NewValue);
	}	

	/*-------------------------------------------------------------------
	-- Collections
	-------------------------------------------------------------------*/

	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	/*-------------------------------------------------------------------
	-- Update
	-------------------------------------------------------------------*/	


	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {

	}


	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {

		String[] SqlText = new String[6];

		if (SqlText[0] == null) {
			//dans le cas ou la methode n'a pas ete implementee
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		IDVariant AddWC;
		for (int i = 0; i < 6; i++) {

			if (SqlText[i] == null)
				continue;
			SQL.append(SqlText[i]);

			if (i == 2) {

				AddWC = new IDVariant();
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
		SQLStmt.set(new IDVariant(SQL.toString()));
	}


	/*-------------------------------------------------------------------
	-- Validation
	-------------------------------------------------------------------*/	

	public void InternalValidate(int Reason, IDVariant bError) {

		MDOInit.InternalValidate(this, Reason, bError);
	}	

	/*-------------------------------------------------------------------
	-- Functions
	-------------------------------------------------------------------*/	

	public String GetDBExpr(int PropIdx) {

		return "";
	}

	public static PieChartData CreatePieChartData() {
		return PieChartData.CreatePieChartData(null, null);
	}

	public static PieChartData CreatePieChartData(Object mainfrm, Object imdb) {
		return CreatePieChartData(mainfrm, imdb, null);
	}

	public static PieChartData CreatePieChartData(Object mainfrm, Object imdb, Object mainfrmCF) {

		PieChartData newobj = null;

		// With no class name stored, frame and IMDB are cast and passed straight to the
		// constructor.
		if (ClassName == null) {
			newobj = new PieChartData((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
		}
		else {

			// The third argument is only a fallback frame for the named-class path.
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			
			// With neither frame present, nothing is created and null is returned.
			if (mainfrm != null) {

				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();

				// A name without a dot is created by the application itself.
				if (ClassName.lastIndexOf('.') == -1) {
					newobj = (PieChartData) app.CreateDocument(ClassName);
				} 
				else {
					// For "Pkg.PieChartData", the namespace is "Pkg" and the component is asked
					// for "PieChartData".
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null) 
						newobj = (PieChartData) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// A missing component is recorded as a message with the class name as
						// parameter, and null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreatePieChartData", "Can't find component "+CompNameSpace+" while handling PieChartData class factory");	
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}

		return newobj;
	}

	/**
	 * Affects every later call of CreatePieChartData.
	 */
	public static synchronized void SetClassName(String cn) {

		ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {

		DOMDObj MD = GetDOMD_PieChartData();
		// Changes the shared metadata, locking only the one property object.
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		
		synchronized(MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {

		DOMDObj MD = this.GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);

		// OnShow may replace the form name; an empty result opens no form and returns null.
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return obj instanceof PieChartData;
	}

	public static String GetClassName(boolean FullName) {
		// Passing true gives "Norriro.PieChartData"; passing false, when Glb.ClassWithPackage says
		// so, cuts the package name and its dot, giving "PieChartData".
		return FullName ? PieChartData.class.getName() :
			( Glb.ClassWithPackage(PieChartData.class) ? PieChartData.class.getName().substring(PieChartData.class.getPackage().getName().length() + 1) : PieChartData.class.getName() );
	}

	public static PieChartData Create(IDVariant name, IDVariant amount, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer errText = new StringBuffer();
		int TransCount = 0;

		int ReturnStatus = 0;

		try {
			TransCount = 0;

			PieChartData v_PCD = null;
			v_PCD = new PieChartData(MainFrm, IMDB);
			// The values are stored as tags named "name" and "amount", not as declared properties.
			v_PCD.SetTag(new IDVariant("name"), name);
			v_PCD.SetTag(new IDVariant("amount"), amount);
			return v_PCD;
		} catch (Exception _e) {
			// Exceptions go to the frame's error object and the method returns null.
			MainFrm.ErrObj.ProcError("PieChartData", "Create", _e);
		}
		return null;
	}
}
