/*
 * Holds a scheduler's in-memory event list and its SchedulerConfiguration for a web form. It
 * describes its own properties through metadata that is built once and cached statically.
 * SetMainFrm binds the entry point and in-memory database, rebuilds SCHEDUCONFIG and passes both
 * to the child collection. Public methods add, update and delete events by their ID, replace
 * resources and configuration, and open an event detail form with a message carrying the clicked
 * event. Most methods catch their exceptions, report them through MainFrm.ErrObj.ProcError and
 * return -1 or null, so MainFrm must be bound before they run.
 */
package Norriro;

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

public class SchedulerController extends NorriroFormController
{
  private MyWebEntryPoint MainFrm; // WebEntryPoint-derived *this* Document belongs to
  private IMDBObj IMDB; // IMDB this Document belongs to

  /**
   * When null, CreateSchedulerController builds this class directly; when set through
   * SetClassName, the factory resolves the named class through the application or a component.
   */
  private static String ClassName = null; // User-defined class factory

  /**
   * Both constants are 1: the event collection is collection index 1 and OPENAS is property index
   * 1 in the metadata below.
   */
  static public int SCHEDUCONTRO_SCHEDULEVENT = 1;
  static public int SCHEDUCONTRO_OPENAS = 1;

  /**
   * Sizes aVars in SetMainFrm; the only plain property slot belongs to OPENAS.
   */
  static public int MAX_VARS = 1;
  static public int BASE_VARS = 0;
  static public int BASE_COLLS = 0;

  /**
   * Exposed both as other property 2 and as collection 1, so GetOtherPropByIndex(2) and
   * GetCollByIndex(1) return the same object.
   */
  private IDCollection SCHEDULEVENT = new IDCollection();
  /**
   * Replaced only by setResources, and only with a non-empty array, which is then shared with
   * SCHEDUCONFIG.
   */
  private IDArray RESOURCES = new IDArray();
  public WebForm EVENDETAFORM = null;
  public SchedulerConfiguration SCHEDUCONFIG = null;

  /**
   * Set by storeFormIndex and emitted by getConfigurationToJson under the key indeFormIndex.
   */
  private IDVariant FORMINDEX = new IDVariant(0,1);

  // Direct access to properties
  public IDVariant getOPENAS() { return GetPropDirect(SCHEDUCONTRO_OPENAS); };
  public void setOPENAS (IDVariant NewValue) { ChangePropDirect(SCHEDUCONTRO_OPENAS,NewValue,false); }

  public static void ImdbInit(IMDBObj IMDB) { // Initialize in memory db for this Document
  }

  public SchedulerController () { // From DOM concept document (Dummy for storage engine)
  }

  /**
   * With a null entry point nothing is bound, so SetMainFrm must be called before any method that
   * reports errors through MainFrm.
   */
  public SchedulerController (MyWebEntryPoint w, IMDBObj imdb) { // WebEntryPoint Constructor
    if (w != null) {
      SetMainFrm(w,imdb);
    }
  }

  /**
   * The body runs only on the first call or when the new IMDB has a larger DBSize than the current
   * one. For example, a bound IMDB of size 10 is replaced by one of size 12 but not by one of size
   * 8.
   */
  public void SetMainFrm(Object mainfrm, Object imdb) {
    // A null imdb never counts as a change, so later calls with null only matter while MainFrm is
    // still unset.
    boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
    if (MainFrm==null || IMDBChanged) {
      // The entry point is kept from the first binding and is never replaced by later calls.
      if(MainFrm==null) {
        MainFrm=(MyWebEntryPoint) mainfrm;
   }
      IMDB = (IMDBObj)imdb;

      // aVars is allocated and initialized once, with MAX_VARS+BASE_VARS = 1 slot.
      if (aVars == null){
        aVars = new IDVariant[MAX_VARS+BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // Each rebinding replaces SCHEDUCONFIG with a new object, so a configuration set earlier
      // through setConfiguration or buildBasicConfiguration does not survive it.
      SCHEDUCONFIG = new SchedulerConfiguration(MainFrm,IMDB);

      // Passa MainFrm ed IMDB a tutti i figli di tipo Document (IDDocHelper)
      DOMDObj MD = GetMD();
      // Collections are numbered from 1 to GetNumColl inclusive. With the single collection
      // declared in the metadata this visits only SCHEDULEVENT.
      for (int i=1; i<=MD.GetNumColl(); i++) {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      SCHEDUCONFIG.SetMainFrm(MainFrm,IMDB);

      // The superclass is bound last, after this class's own fields and children.
      super.SetMainFrm(mainfrm, imdb);
    }
  }

  public Object GetMainFrm() { return MainFrm; } // Get WebEntryPoint Document belongs to

  /**
   * Like GetModifiedList and GetSchemaCache, this returns null until an entry point is bound.
   */
  public IDDocHelper GetDocHelper() { // Get associated document for help methods
    return (MainFrm != null) ? MainFrm.DocHelper : null;
  }

  public Object GetIMDB() { return IMDB; }

  public void RefreshUI() {
    if (MainFrm != null) MainFrm.set_RefreshUI(true);
  }

  public LinkedList GetModifiedList() {
    return (MainFrm != null) ? MainFrm.DOModifiedList : null;
  }

  public HashMap GetSchemaCache() {
    return (MainFrm != null) ? MainFrm.SchemaCache : null;
  }

  public IDConnection GetDBObj(boolean Open)
{
    return super.GetDBObj(Open);
  }

  static private DOMDObj MDOSchedulerController = null;
  /**
   * Builds the metadata on first call and returns the cached object afterwards. It is
   * synchronized, so concurrent first callers never build it twice.
   */
  static public synchronized DOMDObj GetDOMD_SchedulerController() {
    if(MDOSchedulerController != null) {
      return MDOSchedulerController;
    }

    MDOSchedulerController = new DOMDObj();
 // Main Document attributes
 MDOSchedulerController.ObjTag = "SchedulerController";
 MDOSchedulerController.ObjGUID = "B5495213-E46D-497B-A411-D283EA62487E";
 MDOSchedulerController.UIName = "Scheduler Controller";
 MDOSchedulerController.Services = 0;
 MDOSchedulerController.BaseProps = 0;
 // With BaseOtherProps 1, the five other properties below carry Index values 2 through 6. These
 // are the case labels used by GetOtherPropByIndex and SetOtherPropByIndex.
 MDOSchedulerController.BaseOtherProps = 1;
 MDOSchedulerController.BaseColls = 0;
 try {
 // If the base metadata cannot be read, the exception is swallowed and BaseMD is left unset.
 MDOSchedulerController.BaseMD = MyMDOInit.GetMetaData("NorriroFormController");

 } catch (Exception e) {
 }

 // One plain property (OPENAS, Index 1) and five other properties (events, resources, detail form,
 // configuration, form index).
 MDOSchedulerController.SetNumProp(1);
 MDOSchedulerController.SetNumOtherProp(5);
 DOMDProp MDP;
 MDP = new DOMDProp();
 MDOSchedulerController.SetOtherProp(1,MDP);
 MDP.Index = 2; MDP.ObjTag = "SCHEDULEVENT";
 MDP.Name = "SchedulerEvent";
 MDP.UIName = "Scheduler Event";
 MDP.GUID = "57FC8121-A818-41C3-86FB-CE4C105F226A";
 MDP.Transient = true;
 MDP.Visible = true;
 MDP.DataType = 13; MDP.DataTypeName = "IDCollection";MDP.ChildrenName = "SchedulerEvent";MDP.MaxLength = 9; MDP.vScale = 0;
 MDP.Private = true;

 MDP = new DOMDProp();
 MDOSchedulerController.SetOtherProp(2,MDP);
 MDP.Index = 3; MDP.ObjTag = "RESOURCES";
 MDP.Name = "Resources";
 MDP.UIName = "Resources";
 MDP.Description = "Resources";
 MDP.GUID = "C88D4A01-4803-4A47-A451-84A4B43E5077";
 MDP.DataType = 13; MDP.DataTypeName = "IDArray";MDP.MaxLength = 10; MDP.vScale = 0;
 MDP.Private = true;

 MDP = new DOMDProp();
 MDOSchedulerController.SetOtherProp(3,MDP);
 MDP.Index = 4; MDP.ObjTag = "EVENDETAFORM";
 MDP.Name = "EventDetailForm";
 MDP.UIName = "Event Detail Form";
 MDP.GUID = "00646DF0-CB6E-4DC0-A5CE-17F3C104722B";
 MDP.Visible = true;
 MDP.Group = "Info On Form Detail";
 MDP.DataType = 13; MDP.DataTypeName = "WebForm";MDP.MaxLength = 9; MDP.vScale = 0;

 MDP = new DOMDProp();
 MDOSchedulerController.SetProp(1,MDP);
 MDP.Index = 1; MDP.ObjTag = "OPENAS";
 MDP.Name = "Openas";
 MDP.UIName = "Openas";
 MDP.GUID = "222A2BF3-E82F-49B3-AA7D-0787300B1579";
 MDP.Visible = true;
 // Label/value pairs: MDI 0, Modal 1, Popup 2, Hide -2, Sub Form -3. OnInit sets 1, which this
 // domain labels Modal.
 MDP.Domain = "\"MDI\",\"0\",\"Modal\",\"1\",\"Popup\",\"2\",\"Hide\",\"-2\",\"Sub Form\",\"-3\"";
 MDP.Group = "Info On Form Detail";
 MDP.DataType = 1; MDP.MaxLength = 9; MDP.vScale = 0;

 MDP = new DOMDProp();
 MDOSchedulerController.SetOtherProp(4,MDP);
 MDP.Index = 5; MDP.ObjTag = "SCHEDUCONFIG";
 MDP.Name = "SchedulerConfiguration";
 MDP.UIName = "Scheduler Configuration";
 MDP.GUID = "6936EC71-9117-4BED-B326-71D4F1E9B94B";
 MDP.DataType = 13; MDP.DataTypeName = "SchedulerConfiguration";MDP.MaxLength = 10; MDP.vScale = 0;

 MDP = new DOMDProp();
 MDOSchedulerController.SetOtherProp(5,MDP);
 MDP.Index = 6; MDP.ObjTag = "FORMINDEX";
 MDP.Name = "FormIndex";
 MDP.UIName = "Form Index";
 MDP.GUID = "7E262077-D4C4-4758-B838-E5D68DBE4AE2";
 MDP.DataType = 1; MDP.MaxLength = 9; MDP.vScale = 0;
 MDP.Private = true;

 // The single collection has Index 1, matching the 1+BASE_COLLS check in GetCollByIndex.
 MDOSchedulerController.SetNumColl(1);
 DOMDColl MDC;
 MDC = new DOMDColl();
 MDOSchedulerController.SetColl(1,MDC);
 MDC.Index = 1; MDC.Name = "SchedulerEvent";
 MDC.ChildrenName = "SchedulerEvent";
 MDC.Transient = true;
 MDC.Visible = true;




    return MDOSchedulerController;
  }

  /**
   * Each call runs IOTConnector.InitMetadata with this instance's entry point, on the metadata
   * object shared by all instances.
   */
  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_SchedulerController();
    IOTConnector.InitMetadata(GetMainFrm(),md);
    return md;
  }

  /**
   * Looks up metadata for any class name. On failure it logs to standard error and returns null
   * instead of throwing.
   */
  public DOMDObj GetMD(String ClassName) { // Get D.O. Meta data for a class name (GenericObject)
    try {
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
      System.err.println("[SchedulerController.GetMD] Exception while computing MetaData: "+e);
      return null;
    }
  }

  /**
   * Tries MyMDOInit first and falls back to the entry point only when that yields null. The result
   * is bound to this controller's MainFrm and IMDB. If neither source produces a document, the
   * call on d throws and the method logs the error and returns null.
   */
  public IDDocument CreateDocument(String ClassName) { // Create in memory document of class 'ClassName', if available
    try {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null && MainFrm != null) {
        d = MainFrm.CreateDocument(ClassName);
      }
      d.SetMainFrm(MainFrm,IMDB);
      return d;
    } catch (Exception e) {
      System.err.println("[SchedulerController.CreateDocument] Exception while creating document: "+e);
      return null;
    }
  }

  public void InitDefaults()
  { // User init Document defaults
    super.InitDefaults();
  }
  public void Init() throws Exception
  { // Init Document New
    // Defaults are applied before MDOInit.Init runs on this document.
    InitDefaults();
    MDOInit.Init(this);
  }

  // Set prop by index
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  { if (Idx==SCHEDUCONTRO_OPENAS) setOPENAS(NewValue);
    else super.SetPropByIndex(Idx, NewValue);
  }

  // Get Other prop by index
  public Object GetOtherPropByIndex(int Idx)
  { Object r=null;
    // Case values are the metadata Index numbers 2 to 6. Anything else, including 1, goes to the
    // superclass.
    switch (Idx)
    { case 2: r=SCHEDULEVENT; break;
      case 3: r=RESOURCES; break;
      case 4: r=EVENDETAFORM; break;
      case 5: r=SCHEDUCONFIG; break;
      case 6: r=FORMINDEX; break;
      default:
        r = super.GetOtherPropByIndex(Idx);
    }
    return r;
  }

  // Set Other prop by index
  public void SetOtherPropByIndex(int Idx, Object NewValue)
  { switch (Idx)
    { case 2: SCHEDULEVENT = (IDCollection)NewValue; break;
      case 3: RESOURCES = (IDArray)NewValue; break;
      case 4: EVENDETAFORM = (WebForm)NewValue; break;
      case 5: SCHEDUCONFIG = (SchedulerConfiguration)NewValue; break;
      // The form index is copied into a new IDVariant; every other value is stored by reference.
      case 6: FORMINDEX =new IDVariant((IDVariant)NewValue); break;
      default: break;
    }
    // The superclass is called for every index, including those handled above.
    super.SetOtherPropByIndex(Idx, NewValue);
  }

  // Get nested object (Collection) by Index
  public IDCollection GetCollByIndex(int Idx)
  { if (Idx == 1+BASE_COLLS) return SCHEDULEVENT;
    return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String SqlText[], IDVariant MasterTableAlias, LinkedList ColAssignment)
  { super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
  }

  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  { String SqlText[] = new String[6];
    if (SqlText[0]==null) super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
    else
  { StringBuffer SQL = new StringBuffer();
      for (int i=0; i<6; i++)
  {
        if ( SqlText[i] != null)
        {   SQL.append(SqlText[i]);
          if (i==2) {
            IDVariant AddWC = new IDVariant();
            DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
            if (AddWC.stringValue().length()>0)
            {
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

  public void InternalValidate(int Reason, IDVariant bError)
{
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx)
{
    return super.GetDBExpr(PropIdx);
  }

  // -------------------- Local methods -------------------- --------------------

  static public SchedulerController CreateSchedulerController() { // Create proper derived class instance, from ClassName
    return CreateSchedulerController(null,null);
  }

  static public SchedulerController CreateSchedulerController(Object mainfrm, Object imdb) { // Create proper derived class instance, from ClassName
    return CreateSchedulerController(mainfrm, imdb, null);
  }

  /**
   * mainfrm and imdb are used only when ClassName is null. The third argument stands in for
   * mainfrm only on the class-name path.
   */
  static public SchedulerController CreateSchedulerController(Object mainfrm, Object imdb, Object mainfrmCF) { // Create proper derived class instance, from ClassName
    SchedulerController newobj = null;
    if (ClassName == null) {
      newobj = new SchedulerController((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    } else {
      if (mainfrm==null) mainfrm = mainfrmCF;
      // With ClassName set but no entry point from either argument, nothing is created and null is
      // returned.
      if (mainfrm != null) { // Inserisce un nuovo documento specifico
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.')==-1) { // Looks for Class name in current component
          newobj = (SchedulerController)app.CreateDocument(ClassName);
        } else {
          // Splits at the last dot: a name such as "Comp.Sub.MyCtrl" gives namespace "Comp.Sub"
          // and class "MyCtrl".
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.')); // CompNameSpace
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null) {
            newobj = (SchedulerController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)); // Class Name only
          } else {
            // An unknown component is logged as a message with the class name attached, and the
            // method returns null.
            app.getDTTObj().AddMsg(1,"",191,"CreateSchedulerController","Can't find component "+CompNameSpace+" while handling SchedulerController class factory");
            app.getDTTObj().AddParameter("","","ClassName",ClassName);
          }
        }
      }
    }
    return newobj;
  }

  /**
   * The name is static, so it changes what every later factory call creates.
   */
  static synchronized public void SetClassName(String cn) {
    ClassName = cn;
  }

  /**
   * Writes into the shared cached metadata, so the new concept applies to every instance. The lock
   * is on that one property descriptor.
   */
  static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
{ // Set property concept
    DOMDObj MD = GetDOMD_SchedulerController();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }

  /**
   * OnShow may change the form name taken from the metadata. An empty name opens nothing and
   * returns null.
   */
  public WebForm Show(int OpenAs) { // Show form
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    return (ClassName.stringValue().length() > 0)
      ? WebForm.NewInstance ((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs, this)
      : null;
  }

  static public boolean IsMyInstance(Object obj) {
    return obj instanceof SchedulerController;
  }

  /**
   * With FullName false and a packaged class, the package prefix and dot are stripped:
   * "Norriro.SchedulerController" becomes "SchedulerController".
   */
  static public String GetClassName(boolean FullName) { // Get full Class Name
    return FullName
      ? SchedulerController.class.getName()
      : Glb.ClassWithPackage(SchedulerController.class)
        ? SchedulerController.class.getName().substring(SchedulerController.class.getPackage().getName().length()+1)
        : SchedulerController.class.getName();
  }


  /**
   * Reads the "ID" entry of the map and applies the whole map to every event whose ID equals it.
   * It returns the last match, or, when none matches, a new SchedulerEvent that is not in the
   * collection. On an exception it returns null.
   */
  public SchedulerEvent updateEvent(IDMap newEventProperties) { // updateEvent ( newEventProperties )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      IDVariant v_IDEVENT=null;
      v_IDEVENT=newEventProperties.get_Value(new IDVariant("ID"));
      SchedulerEvent v_EVENTOBEUPDA=null;
      v_EVENTOBEUPDA= new SchedulerEvent(MainFrm,IMDB);
      ListIterator L2 = SCHEDULEVENT.GetLoopCollection().listIterator();
      while (L2.hasNext()) {
        SchedulerEvent C2_SCHEDULEVENT = (SchedulerEvent) L2.next();
        if ((C2_SCHEDULEVENT.getID().equals(v_IDEVENT, true))) {
          C2_SCHEDULEVENT.updateByIDMap(newEventProperties);
          v_EVENTOBEUPDA=C2_SCHEDULEVENT;
        }
      }
      return v_EVENTOBEUPDA;

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","updateEvent",_e); // Error processing
      return null; // Return value
    }
  }


  /**
   * Every event with the same ID as sEvent is flagged during the loop, and PurgeDeleted then
   * removes them from the collection in one pass. It returns 0 even when nothing matched, and -1
   * on an exception.
   */
  public int deleteEvent(SchedulerEvent sEvent) { // deleteEvent ( sEvent )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      ListIterator L2 = SCHEDULEVENT.GetLoopCollection().listIterator();
      while (L2.hasNext()) {
        SchedulerEvent C2_SCHEDULEVENT = (SchedulerEvent) L2.next();
        if ((C2_SCHEDULEVENT.getID().equals(sEvent.getID(), true))) {
          C2_SCHEDULEVENT.set_Deleted(true);
        }
      }
      SCHEDULEVENT.PurgeDeleted();
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","deleteEvent",_e); // Error processing
      return -1; // Return value
    }
  }


  public int setResources(IDArray resources) { // setResources ( resources )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      // A null or empty array is ignored and the previous resources stay. For example, Size 0
      // keeps the old array, and Size 3 replaces it.
      if ((resources != null && (new IDVariant(resources.Size())).compareTo(new IDVariant(0L),true) > 0)) {
        RESOURCES=resources;
        // The controller and its configuration now refer to the same array object.
        SCHEDUCONFIG.RESOURCES=RESOURCES;
      }
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","setResources",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Wraps the clicked event's data under the tag "data", opens EVENDETAFORM in the OPENAS mode,
   * and then sends it the "eventOpened" message. EVENDETAFORM must already be set, through
   * setConfiguration or setupCustomFormToEditEvent.
   */
  public int openEventDetailForm(IDMap clickedEventInfo) { // openEventDetailForm (Clicked event Info )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      MessageData M=null;
      M= new MessageData(MainFrm,IMDB);
      M.SetObjTag(new IDVariant("data"), clickedEventInfo);
     // The form is shown before the message is sent, so it can receive the message.
     MainFrm.ShowMultipleForm(EVENDETAFORM,getOPENAS().intValue(),this);
    EVENDETAFORM.SendMessage(new IDVariant("eventOpened"), this, M);
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","openEventDetailForm",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Resets CONFIGURATIO to an empty array and replaces SCHEDUCONFIG with a configuration built
   * from fixed values. These include the five view names at positions 0 to 4 and the current time
   * from IDL.Now().
   */
  public int buildBasicConfiguration() { // buildBasicConfiguration ()
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      CONFIGURATIO=new IDArray();
      IDMap v_VIEWSOPTION=null;
      v_VIEWSOPTION= new IDMap();
      IDArray v_VIEWS=null;
      v_VIEWS= new IDArray();
      v_VIEWS.set_Value(new IDVariant(0L), new IDVariant("day"));
      v_VIEWS.set_Value(new IDVariant(1L), new IDVariant("week"));
      v_VIEWS.set_Value(new IDVariant(2L), new IDVariant("workWeek"));
      v_VIEWS.set_Value(new IDVariant(3L), new IDVariant("month"));
      v_VIEWS.set_Value(new IDVariant(4L), new IDVariant("agenda"));
      v_VIEWSOPTION.set_Value(new IDVariant("name"), new IDVariant("views"));
      v_VIEWSOPTION.set_Object(new IDVariant("value"), v_VIEWS);
     SCHEDUCONFIG=SchedulerConfiguration.Create(new IDVariant(400L),new IDVariant(400L),null,new IDVariant(15L),new IDVariant("Europe/Rome"),new IDVariant(1L),new IDVariant(8L),new IDVariant(18L),new IDVariant(0L),v_VIEWS,new IDVariant("week"),IDL.Now(),null, null, MainFrm, IMDB);
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","buildBasicConfiguration",_e); // Error processing
      return -1; // Return value
    }
  }


   /**
    * Takes the "editEventForm" object from the map. A missing or null entry leaves the current
    * detail form unchanged.
    */
   private int setupCustomFormToEditEvent(IDMap configuration) { // setupCustomFormToEditEvent ( configuration )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      WebForm v_EDITEVENFORM=null;
      v_EDITEVENFORM= (WebForm)configuration.get_Object(new IDVariant("editEventForm"));
      if ((v_EDITEVENFORM != null)) {
        EVENDETAFORM=v_EDITEVENFORM;
      }
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","setupCustomFormToEditEvent",_e); // Error processing
      return -1; // Return value
    }
  }


   /**
    * For each key in v_IDA, writes a map with name and value entries into a fixed slot of
    * CONFIGURATIO. Slots are: timezone 0, currentView 1, currentDate 2, firstDayOfWeek 3,
    * startDayHour 4, endDayHour 5, showAllDayPanel 6, cellDuration 8, height 9, width 10, editing
    * 11. Slot 7 is never written, and unrecognised keys are skipped.
    */
   private int setupConfigurationData(SchedulerConfiguration schedulerConfiguration) { // setupConfigurationData ( schedulerConfiguration )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      IDArray v_IDA=null;
      IDVariant I=  new IDVariant(0,1);
      while ((I.compareTo(new IDVariant(v_IDA.Size()),true) < 0)) {
        IDVariant v_KEY=null;
        v_KEY=v_IDA.get_Value(I);
        // The switch has only a default branch, so the if chain below runs for every key.
        switch (1) {
default:if ((v_KEY.equals(new IDVariant("timezone")))) {
         IDMap v_CURRENOPTION=null;
          v_CURRENOPTION= new IDMap();
          v_CURRENOPTION.set_Value(new IDVariant("name"), new IDVariant("timezone"));
          v_CURRENOPTION.set_Value(new IDVariant("value"), schedulerConfiguration.getTIMEZONE());
          CONFIGURATIO.set_Object(new IDVariant(0L), v_CURRENOPTION);
}
else if ((v_KEY.equals(new IDVariant("currentView")))) {
         IDMap v_CURRENTVIEW=null;
          v_CURRENTVIEW= new IDMap();
          v_CURRENTVIEW.set_Value(new IDVariant("name"), new IDVariant("currentView"));
          v_CURRENTVIEW.set_Value(new IDVariant("value"), schedulerConfiguration.getCURRENTVIEW());
          CONFIGURATIO.set_Object(new IDVariant(1L), v_CURRENTVIEW);
}
else if ((v_KEY.equals(new IDVariant("currentDate")))) {
         IDMap v_CURRENTDATE=null;
          v_CURRENTDATE= new IDMap();
          v_CURRENTDATE.set_Value(new IDVariant("name"), new IDVariant("currentDate"));
          v_CURRENTDATE.set_Value(new IDVariant("value"), schedulerConfiguration.getCURRENTDATE());
          CONFIGURATIO.set_Object(new IDVariant(2L), v_CURRENTDATE);
}
else if ((v_KEY.equals(new IDVariant("firstDayOfWeek")))) {
         IDMap v_FIRSDAYOFWEE=null;
          v_FIRSDAYOFWEE= new IDMap();
          v_FIRSDAYOFWEE.set_Value(new IDVariant("name"), new IDVariant("firstDayOfWeek"));
          v_FIRSDAYOFWEE.set_Value(new IDVariant("value"), schedulerConfiguration.getFIRSDAYOFWEE());
          CONFIGURATIO.set_Object(new IDVariant(3L), v_FIRSDAYOFWEE);
}
else if ((v_KEY.equals(new IDVariant("startDayHour")))) {
         IDMap v_STARTDAYHOUR=null;
          v_STARTDAYHOUR= new IDMap();
          v_STARTDAYHOUR.set_Value(new IDVariant("name"), new IDVariant("startDayHour"));
          v_STARTDAYHOUR.set_Value(new IDVariant("value"), schedulerConfiguration.getSTARTDAYHOUR());
          CONFIGURATIO.set_Object(new IDVariant(4L), v_STARTDAYHOUR);
}
else if ((v_KEY.equals(new IDVariant("endDayHour")))) {
         IDMap v_ENDDAYHOUR=null;
          v_ENDDAYHOUR= new IDMap();
          v_ENDDAYHOUR.set_Value(new IDVariant("name"), new IDVariant("endDayHour"));
          v_ENDDAYHOUR.set_Value(new IDVariant("value"), schedulerConfiguration.getENDDAYHOUR());
          CONFIGURATIO.set_Object(new IDVariant(5L), v_ENDDAYHOUR);
}
else if ((v_KEY.equals(new IDVariant("showAllDayPanel")))) {
         IDMap v_SHOWALLDAYPA=null;
          v_SHOWALLDAYPA= new IDMap();
          v_SHOWALLDAYPA.set_Value(new IDVariant("name"), new IDVariant("showAllDayPanel"));
          v_SHOWALLDAYPA.set_Value(new IDVariant("value"), schedulerConfiguration.getSHOALLDAYPAN());
          CONFIGURATIO.set_Object(new IDVariant(6L), v_SHOWALLDAYPA);
}
else if ((v_KEY.equals(new IDVariant("cellDuration")))) {
         IDMap v_CELLDURATION=null;
          v_CELLDURATION= new IDMap();
          v_CELLDURATION.set_Value(new IDVariant("name"), new IDVariant("cellDuration"));
          v_CELLDURATION.set_Value(new IDVariant("value"), schedulerConfiguration.getCELLDURATION());
          CONFIGURATIO.set_Object(new IDVariant(8L), v_CELLDURATION);
}
else if ((v_KEY.equals(new IDVariant("height")))) {
         IDMap v_HEIGHTOPTION=null;
          v_HEIGHTOPTION= new IDMap();
          v_HEIGHTOPTION.set_Value(new IDVariant("name"), new IDVariant("height"));
          v_HEIGHTOPTION.set_Value(new IDVariant("value"), schedulerConfiguration.getHEIGHT());
          CONFIGURATIO.set_Object(new IDVariant(9L), v_HEIGHTOPTION);
}
else if ((v_KEY.equals(new IDVariant("width")))) {
         IDMap v_WIDTHOPTION=null;
          v_WIDTHOPTION= new IDMap();
          v_WIDTHOPTION.set_Value(new IDVariant("name"), new IDVariant("width"));
          v_WIDTHOPTION.set_Value(new IDVariant("value"), schedulerConfiguration.getWIDTH());
          CONFIGURATIO.set_Object(new IDVariant(10L), v_WIDTHOPTION);
}
else if ((v_KEY.equals(new IDVariant("editing")))) {
         IDMap v_EDITIOOPTION=null;
          v_EDITIOOPTION= new IDMap();
          v_EDITIOOPTION.set_Value(new IDVariant("name"), new IDVariant("editing"));
          // The editing value is stored with set_Object, not set_Value, because EDITING is an
          // object rather than an IDVariant.
          v_EDITIOOPTION.set_Object(new IDVariant("value"), schedulerConfiguration.EDITING);
          CONFIGURATIO.set_Object(new IDVariant(11L), v_EDITIOOPTION);
}

        }

        I=IDL.Add(I, new IDVariant(1L));
      }
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","setupConfigurationData",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Returns the live collection rather than a copy, so changes made by the caller affect this
   * controller.
   */
  public IDCollection getEvents() { // getEvents ()
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      return SCHEDULEVENT; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","getEvents",_e); // Error processing
      return null; // Return value
    }
  }


  /**
   * Adds the stored form index to the map produced by SCHEDUCONFIG.toJson. It returns null if the
   * configuration cannot produce it.
   */
  public IDMap getConfigurationToJson() { // getConfigurationToJson ()
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      IDMap v_IDM=null;
      v_IDM=SCHEDUCONFIG.toJson();
      v_IDM.set_Value(new IDVariant("indeFormIndex"), FORMINDEX);
      return v_IDM; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","getConfigurationToJson",_e); // Error processing
      return null; // Return value
    }
  }


  /**
   * Adds the event only when no existing event has the same ID. A duplicate is silently skipped
   * and still returns 0, so the caller cannot tell the two outcomes apart.
   */
  public int addEvent(SchedulerEvent newEvent) { // addEvent ( newEvent )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      IDVariant v_EVENALREINSE=null;
      v_EVENALREINSE=new IDVariant(0,1);
      ListIterator L2 = SCHEDULEVENT.GetLoopCollection().listIterator();
      while (L2.hasNext()) {
        SchedulerEvent C2_SCHEDULEVENT = (SchedulerEvent) L2.next();
        if ((C2_SCHEDULEVENT.getID().equals(newEvent.getID(), true))) {
          // -1 makes the flag true; it starts at 0, which is false.
          v_EVENALREINSE=new IDVariant(-1L);
        }
      }
      if ((!v_EVENALREINSE.booleanValue())) {
        SCHEDULEVENT.Add(newEvent, null, true, false);
      }
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","addEvent",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Unlike the other methods this has no try block, so any exception from the configuration
   * reaches the caller.
   */
  public int updateDate(IDVariant newDate) { // updateDate ( newDate )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    TransCount = 0;
    SCHEDUCONFIG.setCURRENTDATE(newDate);
     return 0;
  }


  /**
   * A null argument falls back to the default configuration and leaves EVENDETAFORM as it was.
   * Otherwise both the configuration and its detail form are taken by reference.
   */
  public int setConfiguration(SchedulerConfiguration configuration) { // setConfiguration ( Configuration )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      if ((configuration == null)) {
        buildBasicConfiguration();
      } else {
        EVENDETAFORM=configuration.EVENDETAFORM;
        SCHEDUCONFIG=configuration;
      }
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","setConfiguration",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Copies the parent form's FormIdx, which getConfigurationToJson later reports.
   */
  public int storeFormIndex(WebForm parentForm) { // storeFormIndex ( parentForm )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      FORMINDEX=new IDVariant(parentForm.FormIdx);
      return 0; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","storeFormIndex",_e); // Error processing
      return -1; // Return value
    }
  }


  /**
   * Builds the default configuration, then sets the open mode to 1, which the OPENAS domain labels
   * Modal.
   */
  public void OnInit() { // OnInit
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;
      buildBasicConfiguration();
      setOPENAS(new IDVariant(1L));
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","OnInit",_e); // Error processing
    }
  }


  /**
   * Passes the request to SCHEDUCONFIG.updateSingleConfiguration and returns its result as the
   * only element, at index 0, of a new array. It returns null on an exception.
   */
  public IDArray prepareOptionChangeRequest(IDMap request) { // prepareOptionChangeRequest ( request )
    StringBuffer _errMsg = new StringBuffer(); // Error message
    int TransCount = 0, ReturnStatus = 0;
    try { // Po Method
      TransCount = 0;

      IDArray v_RESARRTOBESE=null;
      v_RESARRTOBESE= new IDArray();
      IDMap v_RESUTOBESENT=null;
      v_RESUTOBESENT=SCHEDUCONFIG.updateSingleConfiguration(request);
      v_RESARRTOBESE.set_Object(new IDVariant(0L), v_RESUTOBESENT);
      return v_RESARRTOBESE; // Return value

    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("SchedulerController","prepareOptionChangeRequest",_e); // Error processing
      return null; // Return value
    }
  }


}
