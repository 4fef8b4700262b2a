/*
 * Defines a document whose only state is DATA, a key/value map that holds a pivot store's content.
 * SetMainFrm binds it to a main frame and an in-memory database, and rebinds only to a larger
 * database. Lazily built static metadata declares DATA as the single other-property at index 1,
 * which the indexed accessors use. Instances come from the constructor, from CreatePivotStore
 * (which can redirect to a registered class name), or from create, which attaches a
 * caller-supplied map.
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

public class PivotStore extends IDDocument {
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;
  /**
   * A non-null value makes CreatePivotStore resolve the document through the application or a
   * component instead of constructing PivotStore directly.
   */
  private static String ClassName = null;

  static public int MAX_VARS = 0;
  static public int BASE_VARS = 0;
  static public int BASE_COLLS = 0;

  //Variables

  public IDMap DATA = new IDMap();

  public static void ImdbInit(IMDBObj IMDB) {
  }

  public PivotStore() {
  }

  /**
   * A null main frame skips binding, leaving MainFrm, IMDB and aVars unset.
   */
  public PivotStore(MyWebEntryPoint w, IMDBObj imdb) {
    if (w != null) {
      SetMainFrm(w, imdb);
    }
  }

  public void SetMainFrm(Object mainfrm, Object imdb) {
    // Rebinding needs a non-null database that is the first one or has a larger DBSize; e.g.
    // current size 4 and new size 4 gives false.
    boolean IMDBChanged = (imdb != null) && (IMDB == null ||
                                             (((IMDBObj) imdb).DBSize() >
                                              IMDB.DBSize()));

    // Set this value only one time
    if (MainFrm == null || IMDBChanged) {
      // The first main frame is kept for the life of the object.
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint) mainfrm;
      IMDB = (IMDBObj) imdb;
      // The variable array and MyMDOInit.Initialize are set up only on the first bind.
      if (aVars == null) {
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      DOMDObj MD = GetMD();
      int i;

      // The metadata declares zero collections, so no collection is bound here.
      for (i = 1; i <= MD.GetNumColl(); i++) {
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
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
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

  static private DOMDObj MDOPivotStore;

  /**
   * Synchronized lazy build: the first caller creates the metadata, and every later caller gets
   * the same instance.
   */
  static public synchronized DOMDObj GetDOMD_PivotStore() {
    if (MDOPivotStore != null)
      return MDOPivotStore;

    MDOPivotStore = new DOMDObj();
    MDOPivotStore.ObjTag = "PivotStore";
    MDOPivotStore.ObjGUID = "B62CB4C4-2142-4921-AD69-5A3AC14E0ABC";
    MDOPivotStore.UIName = "Pivot Store";

    // Meta Properties

    MDOPivotStore.Services = 0;
    MDOPivotStore.BaseProps = 0;
    MDOPivotStore.BaseOtherProps = 0;
    MDOPivotStore.BaseColls = 0;

    MDOPivotStore.SetNumProp(0);

    // Declares one other-property, whose Index 1 matches the case label in GetOtherPropByIndex and
    // SetOtherPropByIndex.
    MDOPivotStore.SetNumOtherProp(1);

    DOMDProp MDP = new DOMDProp();

    MDOPivotStore.SetOtherProp(1, MDP);

    MDP.Index = 1;
    MDP.ObjTag = "DATA";
    MDP.Name = "Data";
    MDP.UIName = "Data";
    MDP.GUID = "9CBE1E05-4FB7-4E6B-AF70-44A93D443C63";
    MDP.Visible = true;
    MDP.DataType = 13;
    MDP.DataTypeName = "IDMap";
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDOPivotStore.SetNumColl(0);

    return MDOPivotStore;
  }

  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_PivotStore();
    // The main frame is applied to the shared metadata on each call.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }

  public DOMDObj GetMD(String ClassName) {
    // Exceptions are printed to standard error and become a null return.
    try {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e) {
      System.err.println(
          "[PivotStore.GetMD] Exception while computing MetaData: " + e);
      return null;
    }
  }

  public IDDocument CreateDocument(String ClassName) {
    try {
      // Falls back to the main frame's factory when MyMDOInit yields null and a frame is bound,
      // then binds the result to this document's frame and database.
      IDDocument d = MyMDOInit.CreateDocument(ClassName);

      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);

      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e) {
      System.err.println(
          "[PivotStore.CreateDocument] Exception while creating document: " + e);
      return null;
    }
  }

  public void InitDefaults() {
    super.InitDefaults();
  }

  // Init is completed after construction for this object.
  public void Init() throws Exception {
    // Defaults are set first, then MDOInit.Init completes the object.
    InitDefaults();
    MDOInit.Init(this);
  }

  public void SetPropByIndex(int Idx, IDVariant NewValue) {
    super.SetPropByIndex(Idx, NewValue);
  }

  /* get a property value based in Idx
     @param    Idx    Index of property
     @return   abstract value
  */
  public Object GetOtherPropByIndex(int Idx) {
    switch (Idx) {
      case 1:
        return DATA;

      default:
        return super.GetOtherPropByIndex(Idx);
    }
  }

  /* set a property value based in Idx
     @param    Idx       Index of property
     @param    NewValue  new value
  */
  public void SetOtherPropByIndex(int Idx, Object NewValue) {
    switch (Idx) {
      case 1:
        // A non-IDMap value fails the cast with ClassCastException before the base setter runs.
        DATA = (IDMap) (NewValue);
        break;
    }
    super.SetOtherPropByIndex(Idx, NewValue);
  }

  // Returns a collection based on its index.
  public IDCollection GetCollByIndex(int Idx) {
    return super.GetCollByIndex(Idx);
  }

  //--------------------------------------------------------------------------
  // GetValueSource : Returns the SQL Statement to give to InitDocument
  // when no key value is defined in the document

  public void GetMasterQuery(final String[] SqlText,
                             IDVariant MasterTableAlias,
                             LinkedList ColAssignment) {
  }

  public void GetValueSource(IDVariant SQLStmt,
                             LinkedList ColAssignment, IDCollection Coll,
                             IDDocument DummyDoc) {
    final String[] SqlText = new String[6];
    // The array was just allocated and holds only nulls, so control always passes to the base
    // class here.
    if (SqlText[0] == null) { // This class does not use physical tables for storage
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }

    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i++)
      if (SqlText[i] != null) {
        SQL.append(SqlText[i]);
        if (i == 2) {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),
                              new IDVariant(2L), AddWC);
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

  //--------------------------------------------------------------------------

  public void InternalValidate(int Reason, IDVariant bError) {
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx) {
    String result = "";
    return result;
  }

  public static PivotStore CreatePivotStore() {
    // Both arguments are null, so a registered class name cannot be resolved and yields null;
    // otherwise an unbound PivotStore is returned.
    return CreatePivotStore(null, null);
  }

  public static PivotStore CreatePivotStore(Object mainfrm, Object imdb) {
    return CreatePivotStore(mainfrm, imdb, null);
  }

  public static PivotStore CreatePivotStore(Object mainfrm, Object imdb,
                                            Object mainfrmCF) {
    PivotStore newobj = null;
    if (ClassName == null)
      newobj = new PivotStore( (MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
    else {
      // mainfrmCF stands in as the frame when no main frame is passed.
      if (mainfrm == null)
        mainfrm = mainfrmCF;

      if (mainfrm != null) {
        IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
        // A dotted name is split at its last dot, e.g. "X.Store" gives namespace "X" and document
        // "Store".
        if (ClassName.lastIndexOf('.') == -1)
          newobj = (PivotStore) app.CreateDocument(ClassName);
        else {
          String CompNameSpace = ClassName.substring(0,
              ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
            newobj = (PivotStore) cmp.CreateDocument(ClassName.substring(
                CompNameSpace.length() + 1));
          else {
            // A missing component leaves the result null and records a message with the class name
            // attached.
            app.getDTTObj().AddMsg(1,
                                   "",
                                   191,
                                   "CreatePivotStore",
                                   "Can't find component " + CompNameSpace +
                                   " while handling PivotStore class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }
    return newobj;
  }

  public static synchronized void SetClassName(String cn) {
    ClassName = cn;
  }

  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDObj MD = GetDOMD_PivotStore();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // Concept is written under the shared property's lock.
    synchronized (MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }

  public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    // An empty form name after OnShow means null is returned and no form is opened.
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
      return WebForm.NewInstance( (WebEntryPoint) GetMainFrm(),
                                 (IMDBObj) GetIMDB(), ClassName.stringValue(),
                                 OpenAs, this);
    else
      return null;
  }

  public static boolean IsMyInstance(Object obj) {
    return obj instanceof PivotStore;

  }

  public static String GetClassName(boolean FullName) {
    // Gives "Norriro.PivotStore" for FullName, and "PivotStore" when Glb.ClassWithPackage holds.
    return FullName ? PivotStore.class.getName() :
        Glb.ClassWithPackage(PivotStore.class) ?
        PivotStore.class.getName().substring(
        PivotStore.class.getPackage().getName().length() + 1) :
        PivotStore.class.getName();
  }

  public static PivotStore create(IDMap dataToBeSet, MyWebEntryPoint MainFrm,
                                  IMDBObj IMDB) {
    StringBuffer _ss = new StringBuffer();
    int TransCount = 0;
    int ReturnStatus = 0;
    try {
      TransCount = 0;
      PivotStore pivotStore = null;
      pivotStore = new PivotStore(MainFrm, IMDB);
      // The map is assigned by reference, so later changes the caller makes to dataToBeSet show up
      // in DATA.
      pivotStore.DATA = dataToBeSet;

      return pivotStore;
    }
    catch (Exception _e) {
      // A failure is passed to the main frame's error object, and null is returned.
      MainFrm.ErrObj.ProcError("PivotStore", "create", _e);
      return null;
    }
  }
}
