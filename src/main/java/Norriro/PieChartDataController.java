/*
 * Keeps a list of pie chart entries plus a title, a div identifier, a height and a width, and
 * turns them into a configuration map for a chart. Metadata for the five properties and one
 * collection is built once into a shared static object by GetDOMD_PieChartDataController, and
 * later calls reuse it. SetMainFrm must run before the collection or the error handlers are used,
 * because it hands the entry point and persistence manager to DATA. Callers fill the document
 * through addData and the setters, then call getConfiguratioin, which reads DATA through the
 * getters that fill in defaults. The static factory honours a class name set through SetClassName.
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

public class PieChartDataController  extends IDDocument
{
//------------------------------------------------------------------------------
//private Members
//------------------------------------------------------------------------------
  private MyWebEntryPoint MainFrm;                                                      //reference To the Web EntryPoint
  private IMDBObj IMDB;                                                                 //reference To the Persistenace Manager
  /**
   * Read by CreatePieChartDataController; while it is null the factory builds this class directly,
   * otherwise it resolves the named class through the application or one of its components.
   */
  private static String ClassName = null;                                               //Qualified document name (package + name) that overrides current document class
  /**
   * Matches the index 1 given to the DATA entry in the metadata's other properties and in
   * GetOtherPropByIndex.
   */
  public static int PIECHADATCON_DATA = 1;                                              //Index of property DATA for class PieChartDataController
  /**
   * Added to BASE_VARS to size aVars in SetMainFrm; both are zero here, so the array has length 0.
   */
  public static int MAX_VARS = 0;
  public static int BASE_VARS = 0;                                                      //property variables of master (superclass) document
  public static int BASE_COLLS = 0;                                                     //collection variables of master (superclass) document
//------------------------------------------------------------------------------
//Document Variables
//------------------------------------------------------------------------------
  public IDCollection DATA = new IDCollection();                                        //Data 
  /**
   * Read through getTitle, which swaps an empty value for a default and stores it; written by
   * setTitle or SetOtherPropByIndex with index 2.
   */
  private IDVariant PIECHARTTITL = new IDVariant(0, 5);                                 //Pie Chart Title
  /**
   * Overwritten by each call to getConfiguratioin with the div identifier generated for that call.
   */
  private IDVariant DIV = new IDVariant(0, 5);                                          //Div
  /**
   * Read through getHeight, which stores 500 in place of a value whose booleanValue is false.
   */
  private IDVariant HEIGHT = new IDVariant(0, 1);                                       //Height
  /**
   * Read through getWidth, which applies the same 500 default as getHeight.
   */
  private IDVariant WIDTH = new IDVariant(0, 1);                                        //Width

  public static void ImdbInit(IMDBObj IMDB)
  {
  }
  /**
   * Looks up the metadata property at PropIdx in the shared metadata object and sets its Concept
   * text while holding that property's lock, so the change is seen by every instance of this
   * class.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_PieChartDataController();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR){
      MPR.Concept = Concept.stringValue();
    }
  }
//------------------------------------------------------------------------------
//Document Constructor
//------------------------------------------------------------------------------
  public PieChartDataController()
  {
  }
//------------------------------------------------------------------------------
//Overloaded Constructor that assigns the Web EntryPoint and Persistence Manager
//------------------------------------------------------------------------------
  public PieChartDataController(MyWebEntryPoint w, IMDBObj imdb)
  {
    // With a null entry point nothing is wired and aVars stays unallocated; the no-argument
    // factory produces a document in this state.
    if ( w != null )
      SetMainFrm(w,imdb);
  }
//------------------------------------------------------------------------------
//Assign Web EntryPoint and Persistence Manager Reference
//------------------------------------------------------------------------------
  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // True only when a non-null manager arrives and either none is held yet or the new one reports
    // a larger DBSize; for example a held size of 3 and a new size of 5 gives true, while an equal
    // size of 3 gives false and leaves the existing wiring untouched.
    boolean IMDBChanged = (imdb != null) && ((IMDB==null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
    if ( ( MainFrm == null ) || IMDBChanged ){
      // The entry point is taken only on the first call; later calls can replace the persistence
      // manager but keep the original entry point.
      if ( MainFrm == null )
        MainFrm = (MyWebEntryPoint)mainfrm;
      IMDB = (IMDBObj)imdb;
      // The variable array and MyMDOInit initialisation happen once per instance, on the first
      // wiring call.
      if (aVars == null){
        aVars = new IDVariant[MAX_VARS+BASE_VARS];
        MyMDOInit.Initialize(this);
      }
      DOMDObj MD = GetMD();
      // Collection indexes are 1-based; the metadata declares one collection, which
      // GetCollByIndex(1) maps to DATA, so DATA receives the entry point and manager before the
      // base class is told.
      for (int i = 1; i <= MD.GetNumColl(); i++){
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }

      super.SetMainFrm(mainfrm, imdb);
    }
  }
//------------------------------------------------------------------------------
//Accessor Methods for Web EntryPoint and Persistence Manager References
//------------------------------------------------------------------------------
  public Object GetMainFrm()
  {
    return MainFrm;
  }
  public IDDocHelper GetDocHelper()
  {
    // Returns null when no entry point has been assigned yet.
    if ( MainFrm != null )
      return MainFrm.DocHelper;
    else
      return null;
  }
  public Object GetIMDB()
  {
    return IMDB;
  }
//------------------------------------------------------------------------------
//Flags the Web EntryPoint so that the UI gets refreshed
//------------------------------------------------------------------------------
  public void RefreshUI()
  {
    // Only sets a flag on the entry point; without an entry point the call does nothing.
    if ( MainFrm != null )
      ( ( MyWebEntryPoint )MainFrm ).set_RefreshUI(true);
  }
//------------------------------------------------------------------------------
//Access to Rule Processor Internal Structures
//------------------------------------------------------------------------------
  public java.util.LinkedList GetModifiedList()
  {
    // Hands out the entry point's own list, or null when the document is not yet wired.
    if ( MainFrm != null )
    	return ( ( MyWebEntryPoint )MainFrm ).DOModifiedList;
    else
    	return null;
  }
  public HashMap GetSchemaCache()
  {
    // The cache is cast to HashMap; null is returned before wiring.
    if ( MainFrm != null )
    	return ( HashMap )( ( MyWebEntryPoint )MainFrm ).SchemaCache;
    else
    	return null;
  }
//------------------------------------------------------------------------------
//Document and Objects Building interface
//------------------------------------------------------------------------------
  public IDConnection GetDBObj(boolean Open)
  {
    return super.GetDBObj(Open);
  }
  static private DOMDObj MDOPieChartDataController;
  /**
   * Synchronized so that only the first caller builds the metadata; every later call returns the
   * same object.
   */
  public static synchronized DOMDObj GetDOMD_PieChartDataController()
  {
    if ( MDOPieChartDataController != null )
    {
      return MDOPieChartDataController;
    }
    MDOPieChartDataController = new DOMDObj();
    DOMDObj MD = MDOPieChartDataController;
    DOMDProp MDP;
    MD.ObjTag = "PieChartDataController";
  	MD.ObjGUID = "167A8494-70E2-49F9-8775-634901F2B0E2";
    MD.UIName = "Pie Chart Data Controller";
    MD.Services = 0;
    MD.BaseProps = 0;
    MD.BaseOtherProps = 0;
    MD.BaseColls = 0;
    // No regular properties are declared; all five values are registered as other properties
    // indexed 1 to 5, matching the switch cases in GetOtherPropByIndex and SetOtherPropByIndex.
    MD.SetNumProp(0);
    MD.SetNumOtherProp(5);
    // Property 1
    MDP = new DOMDProp();
    MD.SetOtherProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "DATA";
    MDP.Name = "Data";
    MDP.UIName = "Data";
    MDP.GUID = "6F08060C-27C8-499F-8B4E-68B0C3D794ED";
    // DATA is marked transient and visible; the same flags are set again on the matching
    // collection entry registered below.
    MDP.Transient = true;
    MDP.Visible = true;
    MDP.DataType = 13;
    MDP.DataTypeName = "IDCollection";
    MDP.ChildrenName = "PieChartData";
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    // Property 2
    MDP = new DOMDProp();
    MD.SetOtherProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "PIECHARTTITL";
    MDP.Name = "PieChartTitle";
    MDP.UIName = "Pie Chart Title";
    MDP.GUID = "499C1CF7-67ED-4491-A59A-233C8DBF642F";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    // The title, div, height and width entries are all flagged Private, while DATA is not.
    MDP.Private = true;
    // Property 3
    MDP = new DOMDProp();
    MD.SetOtherProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "DIV";
    MDP.Name = "Div";
    MDP.UIName = "Div";
    MDP.GUID = "31FE4192-DB56-4764-8555-AC94FC85D12F";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    // Property 4
    MDP = new DOMDProp();
    MD.SetOtherProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "HEIGHT";
    MDP.Name = "Height";
    MDP.UIName = "Height";
    MDP.GUID = "37ECA4DA-6671-4F28-998F-06D3F5F46282";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    // Property 5
    MDP = new DOMDProp();
    MD.SetOtherProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "WIDTH";
    MDP.Name = "Width";
    MDP.UIName = "Width";
    MDP.GUID = "E711FD68-D662-4BC0-A07A-3FE4D3CCCD8F";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    // One collection is registered, named Data with PieChartData children, which is the one
    // GetCollByIndex returns for index 1.
    MD.SetNumColl(1);
    DOMDColl MDC;
    // Collection 1
    MDC = new DOMDColl();
    MD.SetColl(1, MDC);
    MDC.Index = 1;
    MDC.Name = "Data";
    MDC.ChildrenName = "PieChartData";
    MDC.Transient = true;
    MDC.Visible = true;
    return MDOPieChartDataController;
  }
  public DOMDObj GetMD() {
    // Each call passes the shared metadata to IOTConnector.InitMetadata along with the current
    // entry point before returning it.
    DOMDObj md = GetDOMD_PieChartDataController();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }
  public DOMDObj GetMD(String ClassName) {
    try {
      // Any exception during lookup is printed to standard error and turns into a null result.
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
        System.err.println("[PieChartDataController.GetMD] Exception while computing MetaData: " + e);
        return null;
    }
  }
  public IDDocument CreateDocument(String ClassName) {
    try {
      IDDocument d;
      // MyMDOInit is tried first; the entry point is asked only when it returns null and an entry
      // point exists.
      d = MyMDOInit.CreateDocument(ClassName);
      if (d == null) {
        if (MainFrm != null) {
          d = MainFrm.CreateDocument(ClassName);
        }
      }
      // The new document inherits this document's entry point and manager; if no document was
      // found, the call here throws, and the catch prints the error and returns null.
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    } catch (Exception e) {
        System.err.println("[PieChartDataController.CreateDocument] Exception while creating document: " + e);
        return null;
    }
  }
//------------------------------------------------------------------------------
//Accessibility to internal Document Member Variables
//------------------------------------------------------------------------------
  public void InitDefaults()
  {
    super.InitDefaults();
  }
  public void Init() throws Exception
  {
    // Defaults are set before MDOInit.Init runs, so initialisation starts from default values.
    InitDefaults();
    MDOInit.Init(this);
  }
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    super.SetPropByIndex(Idx,NewValue);
  }
  public Object GetOtherPropByIndex(int Idx)
  {
    // Indexes 1 to 5 follow the metadata order; any other index is passed to the base class.
    switch(Idx)
    {
      case 1:                                                                           //Data.
        return DATA;
      case 2:                                                                           //Pie Chart Title
        return PIECHARTTITL;
      case 3:                                                                           //Div
        return DIV;
      case 4:                                                                           //Height
        return HEIGHT;
      case 5:                                                                           //Width
        return WIDTH;
      default:
        return super.GetOtherPropByIndex(Idx);
    }
  }
  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    switch(Idx)
    {
      case 1:                                                                           //Data.
        // DATA takes the passed collection object itself, while the scalar cases below store a new
        // IDVariant built from the passed value.
        DATA = (IDCollection)NewValue;
        break;
      case 2:                                                                           //Pie Chart Title
        PIECHARTTITL = new IDVariant((IDVariant)NewValue);
        break;
      case 3:                                                                           //Div
        DIV = new IDVariant((IDVariant)NewValue);
        break;
      case 4:                                                                           //Height
        HEIGHT = new IDVariant((IDVariant)NewValue);
        break;
      case 5:                                                                           //Width
        WIDTH = new IDVariant((IDVariant)NewValue);
        break;
    }
    // The base class is also called for indexes 1 to 5, after the field has been updated.
    super.SetOtherPropByIndex(Idx,NewValue);
  }
  public IDCollection GetCollByIndex(int Idx)
  {
    // BASE_COLLS is zero, so index 1 is DATA; any other index goes to the base class.
    if ( Idx == 1 + BASE_COLLS )
      return DATA;
    else
      return super.GetCollByIndex(Idx);
  }
  //------------------------------------------------------------------------------
  //These functions compute the query used To load the collections Of this
  //document.
  //------------------------------------------------------------------------------
  public void GetMasterQuery(String [] SqlText, IDVariant MasterTableAlias, java.util.LinkedList ColAssignment)
  {
  }
  public void GetValueSource(IDVariant SQLStmt, java.util.LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    // The array is newly allocated, so its first slot is null and the call goes to the base
    // class's value source.
    String[] SqlText = new String[6];
    if (SqlText[0] == null)
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
    else {
      StringBuffer SQL = new StringBuffer();
      // Joins the non-null parts in order; after part 2 it asks OnSQLQuery for an extra condition
      // and appends it with " where " when part 2 is empty, otherwise with " and ".
      for (int i = 0; i < 6; i++) {
        if (SqlText[i] != null) {
          SQL.append(SqlText[i]);
          if (i == 2) {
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
  }
//------------------------------------------------------------------------------
//Performs the validations defined for this document.
//------------------------------------------------------------------------------
  public void InternalValidate(int Reason, IDVariant bError)
  {
    // Validation is handed to MDOInit with this document, the reason code and the error flag to
    // set.
    MDOInit.InternalValidate(this, Reason, bError);
  }
//------------------------------------------------------------------------------
//Typed methods ( property and methods getters/setters )
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//The intent Of this function is to translate a property index into a valid
//SQL expression.
//------------------------------------------------------------------------------
  public String GetDBExpr(int PropIdx)
  {
    return "";
  }
  public static PieChartDataController CreatePieChartDataController()
  {
    // Both references are null, so when ClassName is unset the returned document is unwired.
    return CreatePieChartDataController(null,null);
  }
  public static PieChartDataController CreatePieChartDataController(Object mainfrm,Object imdb)
  {
    return CreatePieChartDataController(mainfrm,imdb,null);
  }
  /**
   * When ClassName is set, mainfrmCF stands in for a null mainfrm; with both null the result is
   * null.
   */
  public static PieChartDataController CreatePieChartDataController(Object mainfrm,Object imdb,Object mainfrmCF)
  {
    PieChartDataController newobj = null;
    if (ClassName == null)
      newobj = new PieChartDataController((MyWebEntryPoint)mainfrm,(IMDBObj)imdb );
    else
    {
      if (mainfrm == null)
        mainfrm = mainfrmCF;
      if (mainfrm != null)
      {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        // A name without a dot is created by the application; for a name such as Comp.Doc, the
        // text before the last dot, Comp, picks the component and Doc is created there.
        if (ClassName.lastIndexOf('.') == -1)
          newobj = (PieChartDataController)(app.CreateDocument(ClassName));
        else
        {
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
            newobj = (PieChartDataController)(cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)));
          else
          {
            // When no component matches, a message and the class name are recorded on the
            // application's DTT object and null is returned.
            app.getDTTObj().AddMsg(1,"",191,"CreatePieChartDataController","Can't find component " + CompNameSpace + " while handling PieChartDataController class factory");
            app.getDTTObj().AddParameter("","","ClassName",ClassName);
          }
        }
      }
    }
    return newobj;
  }

  /**
   * Synchronized; the new name applies to every later factory call in the process.
   */
  public static synchronized void SetClassName(String cn)
  {
    ClassName = cn;
  }
  //------------------------------------------------------------------------------
  //Opens the form associated with this document, if there is one.
  //------------------------------------------------------------------------------
  public WebForm Show(int OpenAs)
  {
    // The metadata form name is passed to OnShow, which may change it; a non-empty result opens
    // that form for this document, an empty one returns null.
    DOMDObj MD = this.GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if ( ClassName.stringValue().length() > 0 )
      return WebForm.NewInstance((WebEntryPoint)(GetMainFrm()),(IMDBObj)(GetIMDB()),ClassName.stringValue(),OpenAs,this);
    else
      return null;
  }
  //------------------------------------------------------------------------------
  //Returns true if Obj is a member of this class.
  //------------------------------------------------------------------------------
  public static boolean IsMyInstance(Object obj)
  {
    // Also true for instances of subclasses.
    return obj instanceof PieChartDataController;
  }
  public static String GetClassName(boolean FullName)
  {
    // With FullName true the qualified name is returned; otherwise, when Glb.ClassWithPackage
    // reports a package, the package prefix and its dot are cut, turning
    // Norriro.PieChartDataController into PieChartDataController.
    return (FullName) ? PieChartDataController.class.getName() : ((Glb.ClassWithPackage(PieChartDataController.class)) ? PieChartDataController.class.getName().substring(PieChartDataController.class.getPackage().getName().length() + 1) : PieChartDataController.class.getName());
  }

//------------------------------------------------------------------------------
//create
//------------------------------------------------------------------------------
  public static PieChartDataController create(MyWebEntryPoint MainFrm,IMDBObj IMDB)
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //------------------------------------------------------------------------------
    //Creates a instance of this class and initialize it.
    //------------------------------------------------------------------------------

    //------------------------------------------------------------------------------
    //   Declare variables
    //------------------------------------------------------------------------------
      PieChartDataController v_CONTROLLER = null;

      // The constructor wires the entry point and manager, and Init then applies defaults and runs
      // MDOInit; on any exception the error is reported through the entry point's error object and
      // null is returned.
      v_CONTROLLER = new PieChartDataController(MainFrm, IMDB);
      v_CONTROLLER.Init();

      return (v_CONTROLLER);

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "create", _e);
      return(null);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//getConfiguratioin
//------------------------------------------------------------------------------
  public IDMap getConfiguratioin()
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //------------------------------------------------------------------------------
    //Crea el mapa con la configuración json del gráfico
    //------------------------------------------------------------------------------

    //------------------------------------------------------------------------------
    //   Declare variables
    //------------------------------------------------------------------------------
      IDMap v_CONFIGURATIO = null;

      // Builds a map with the keys data, divToUse, title, width and height.
      v_CONFIGURATIO = new IDMap();

      IDArray v_DATACONFIG = null;
      v_DATACONFIG = new IDArray();

      //------------------------------------------------------------------------------
       IDVariant i ;
       // Array positions start at 0 and grow by one per entry, so two entries fill slots 0 and 1;
       // with an empty DATA the data key holds an empty array.
       i = new IDVariant( 0, 1 ) ;
      for(ListIterator iterL2 = DATA.GetLoopCollection().listIterator();iterL2.hasNext();) {
        PieChartData C2_DATA = (PieChartData)iterL2.next() ;

        IDMap v_DATA = null;
        v_DATA = new IDMap();

        // Each entry becomes its own map whose name and amount values are read through GetTag on
        // the PieChartData object.
        v_DATA.set_Value(new IDVariant("name") , C2_DATA.GetTag(new IDVariant("name")));
        v_DATA.set_Value(new IDVariant("amount") , C2_DATA.GetTag(new IDVariant("amount")));
        v_DATACONFIG.set_Object(i , v_DATA);
        i = IDL.Add(i , new IDVariant( 1L )) ;

      }
      v_CONFIGURATIO.set_Object(new IDVariant("data") , v_DATACONFIG);
      // A new document ID is turned into a GUID string and its last five characters become the div
      // identifier, so every call yields a new one.
      v_CONFIGURATIO.set_Value(new IDVariant("divToUse") , IDL.Right(new IDVariant(GUID.DocID2GUID(MDOInit.GetNewDocID().stringValue())) , new IDVariant(5L) ));
      // The title, width and height go through their getters, so an unset value is replaced by its
      // default and that default is also stored in the field.
      v_CONFIGURATIO.set_Value(new IDVariant("title") , getTitle());
      // The generated div identifier is kept in DIV so the document holds the value last sent out.
      DIV = v_CONFIGURATIO.get_Value(new IDVariant("divToUse"));
      v_CONFIGURATIO.set_Value(new IDVariant("width") , getWidth());
      v_CONFIGURATIO.set_Value(new IDVariant("height") , getHeight());
      return (v_CONFIGURATIO);

    } catch (Exception _e) {
      // On failure the error is reported through the entry point and null is returned in place of
      // a partial map.
      MainFrm.ErrObj.ProcError("PieChartDataController", "getConfiguratioin", _e);
      return(null);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//addData
//------------------------------------------------------------------------------
  public int addData(IDVariant name , IDVariant amount)
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  metodo add devuelve un 0 para indicar que se podido ejecutar
    //------------------------------------------------------------------------------
    //   Declare variables
    //------------------------------------------------------------------------------
      PieChartData v_PCD = null;

      // The entry is built with the same entry point and manager as this document before it is
      // added to DATA; the result is 0 on success and -1 after an exception is reported.
      v_PCD = PieChartData.Create(name, amount, MainFrm, IMDB);
      DATA.Add((v_PCD));

    //  Add del objeto PieChartData. primero tenemos que crear el objeto para luego añadirlo a la coleccion
      return 0;

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "addData", _e);
      return(-1);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//getTitle
//------------------------------------------------------------------------------
  public IDVariant getTitle()
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  metodo get para el titulo se devlve uno por defecto

      if ( PIECHARTTITL.equals(new IDVariant(""),true) ) {
        // The default is stored in the field, so later calls return it without checking again; on
        // an exception an empty IDVariant is returned.
        PIECHARTTITL = new IDVariant("GRAFICO");

      }

      return (PIECHARTTITL);

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "getTitle", _e);
      return(new IDVariant());

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//setTitle
//------------------------------------------------------------------------------
  public int setTitle(IDVariant title)
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  metodo set devuelve cero para indicar que se han podido ejecutar las sentencias

      PIECHARTTITL = new IDVariant(title);

      // Returns 0 once the field holds a new IDVariant built from the argument, or -1 after an
      // exception is reported.
      return 0;

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "setTitle", _e);
      return(-1);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//setHeight
//------------------------------------------------------------------------------
  public int setHeight(IDVariant height)
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  metodo set devuelve cero para indicar que se han podido ejecutar las sentencias

      HEIGHT = new IDVariant(height);

      // Follows the same 0 or -1 result rule as setTitle; getHeight reads this value.
      return 0;

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "setHeight", _e);
      return(-1);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//setWidth
//------------------------------------------------------------------------------
  public int setWidth(IDVariant width)
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  metodo set devuelve cero para indicar que se han podido ejecutar las sentencias

      WIDTH = new IDVariant(width);

      // Follows the same 0 or -1 result rule as setTitle; getWidth reads this value.
      return 0;

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "setWidth", _e);
      return(-1);

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//getHeight
//------------------------------------------------------------------------------
  public IDVariant getHeight()
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  si no hay alto se usa 500 por defecto

      if ( !HEIGHT.booleanValue() ) {
        // The default of 500 is stored in HEIGHT, so later reads return 500 until setHeight
        // replaces it; an exception yields an empty IDVariant.
        HEIGHT = new IDVariant(500L);

      }

      return (HEIGHT);

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "getHeight", _e);
      return(new IDVariant());

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//getWidth
//------------------------------------------------------------------------------
  public IDVariant getWidth()
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

    //  si no hay ancho se usa 500 por defecto

      if ( !WIDTH.booleanValue() ) {
        // As in getHeight, the 500 default is stored in WIDTH and kept for later reads.
        WIDTH = new IDVariant(500L);

      }

      return (WIDTH);

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "getWidth", _e);
      return(new IDVariant());

    }
    //------------------------------------------------------------------------------
  }

//------------------------------------------------------------------------------
//OnInit
//------------------------------------------------------------------------------
  public void OnInit()
  {
    StringBuffer        _errText = new StringBuffer();
    int                 TransCount = 0;
    int                 ReturnStatus = 0;

    try {

      // An exception while clearing is reported through the entry point's error object and the
      // method still returns normally.
      DATA.Clear();

    //  al iniciar limpiamos la coleccion. Esto sirva para limpiar la coleccion cuando hemos creado el objeto y lo inicializamos varias veces.

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("PieChartDataController", "OnInit", _e);

    }
    //------------------------------------------------------------------------------
  }


}
