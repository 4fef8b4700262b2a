/*
 * Holds the settings of a calendar scheduler as a framework document. Ten scalar values (height,
 * width, cell duration, timezone, first day of week, start and end day hour, all-day panel flag,
 * current view and date) sit in indexed property slots, and four object values (editing map,
 * views, resources, event detail form) sit in plain fields. A shared, lazily built metadata
 * descriptor numbers the scalar properties 1 to 10 and the object properties 1 to 4, and the index
 * constants, SetPropByIndex and the Get/SetOtherPropByIndex switches all depend on those same
 * numbers. The slot array exists only after SetMainFrm binds the instance to a main frame and
 * in-memory database, which the two-argument constructor and Create do. Create builds a configured
 * instance, updateSingleConfiguration changes one option named in a name/value map, and toJson and
 * deafult produce map and array structures keyed by option names.
 */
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

public class SchedulerConfiguration extends IDDocument
{
  /**
   * Main frame this document is bound to. SetMainFrm assigns it only while it is still null, so
   * the first non-null binding is kept for the life of the instance and later calls can only swap
   * the database.
   */
  private MyWebEntryPoint MainFrm;

  // Document IDMDB
  private IMDBObj IMDB;

  /**
   * Class factory redirect name shared by every instance. While it is null,
   * CreateSchedulerConfiguration constructs this class directly. Once it is set through
   * SetClassName, the factory asks the application or a component to create a document of that
   * name instead.
   */
  private static String ClassName = null;

  /**
   * Slot indices of the ten scalar properties. Each must equal the Index given to the matching
   * DOMDProp in GetDOMD_SchedulerConfiguration, because the getters, setters and SetPropByIndex
   * address the slots by these numbers.
   */
  public static int SCHEDUCONFIG_HEIGHT = 1;
  public static int SCHEDUCONFIG_WIDTH = 2;
  public static int SCHEDUCONFIG_CELLDURATION = 3;
  public static int SCHEDUCONFIG_TIMEZONE = 4;
  public static int SCHEDUCONFIG_FIRSDAYOFWEE = 5;
  public static int SCHEDUCONFIG_STARTDAYHOUR = 6;
  public static int SCHEDUCONFIG_ENDDAYHOUR = 7;
  public static int SCHEDUCONFIG_SHOALLDAYPAN = 8;
  public static int SCHEDUCONFIG_CURRENTVIEW = 9;
  public static int SCHEDUCONFIG_CURRENTDATE = 10;

  /**
   * MAX_VARS sizes the slot array that SetMainFrm allocates: 10 plus BASE_VARS 0 gives 10 entries,
   * one per scalar property declared in the metadata.
   */
  public static int MAX_VARS = 10;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;

  // Other Object property variables
  public IDMap EDITING = null;
  /**
   * VIEWS, RESOURCES, EVENDETAFORM and the EDITING map above are object properties 2, 3, 4 and 1.
   * They live in fields instead of the slot array and are reached by index through
   * GetOtherPropByIndex and SetOtherPropByIndex.
   */
  public IDArray VIEWS = null;
  public IDArray RESOURCES = null;
  public WebForm EVENDETAFORM = null;

  /**
   * Descriptor built once by GetDOMD_SchedulerConfiguration and then returned to every caller, so
   * a change made to it, such as by SetPropertyConcept, affects all instances.
   */
  private static DOMDObj MDOSchedulerConfiguration;

  /**
   * Each getter/setter pair below reads or writes one slot through GetPropDirect and
   * ChangePropDirect using its SCHEDUCONFIG_ index. These setters are also what SetPropByIndex,
   * Create and updateSingleConfiguration call.
   */
  public IDVariant getHEIGHT()
  {
    return GetPropDirect(SCHEDUCONFIG_HEIGHT);
  }
  public void setHEIGHT(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_HEIGHT, NewValue, false);
  }

  public IDVariant getWIDTH()
  {
    return GetPropDirect(SCHEDUCONFIG_WIDTH);
  }
  public void setWIDTH(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_WIDTH, NewValue, false);
  }

  public IDVariant getCELLDURATION()
  {
    return GetPropDirect(SCHEDUCONFIG_CELLDURATION);
  }
  public void setCELLDURATION(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_CELLDURATION, NewValue, false);
  }

  public IDVariant getTIMEZONE()
  {
    return GetPropDirect(SCHEDUCONFIG_TIMEZONE);
  }
  public void setTIMEZONE(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_TIMEZONE, NewValue, false);
  }

  public IDVariant getFIRSDAYOFWEE()
  {
    return GetPropDirect(SCHEDUCONFIG_FIRSDAYOFWEE);
  }
  public void setFIRSDAYOFWEE(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_FIRSDAYOFWEE, NewValue, false);
  }

  public IDVariant getSTARTDAYHOUR()
  {
    return GetPropDirect(SCHEDUCONFIG_STARTDAYHOUR);
  }
  public void setSTARTDAYHOUR(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_STARTDAYHOUR, NewValue, false);
  }

  public IDVariant getENDDAYHOUR()
  {
    return GetPropDirect(SCHEDUCONFIG_ENDDAYHOUR);
  }
  public void setENDDAYHOUR(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_ENDDAYHOUR, NewValue, false);
  }

  public IDVariant getSHOALLDAYPAN()
  {
    return GetPropDirect(SCHEDUCONFIG_SHOALLDAYPAN);
  }
  public void setSHOALLDAYPAN(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_SHOALLDAYPAN, NewValue, false);
  }

  public IDVariant getCURRENTVIEW()
  {
    return GetPropDirect(SCHEDUCONFIG_CURRENTVIEW);
  }
  public void setCURRENTVIEW(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_CURRENTVIEW, NewValue, false);
  }

  public IDVariant getCURRENTDATE()
  {
    return GetPropDirect(SCHEDUCONFIG_CURRENTDATE);
  }
  public void setCURRENTDATE(IDVariant NewValue)
  {
    ChangePropDirect(SCHEDUCONFIG_CURRENTDATE, NewValue, false);
  }



  public static void ImdbInit(IMDBObj IMDB)
  {
  }

  /**
   * Leaves the document unbound: MainFrm, IMDB and the slot array stay null until SetMainFrm is
   * called.
   */
  public SchedulerConfiguration()
  {
    super();
  }

  /**
   * A null main frame skips binding, giving the same unbound state as the no-argument constructor.
   */
  public SchedulerConfiguration(MyWebEntryPoint w, IMDBObj imdb)
  {
    super();

    if (w != null)
      SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // The database counts as changed only when a non-null one is passed and either none is held
    // yet or the new one reports a larger DBSize. For example, with a current DBSize of 5, a
    // database of size 8 rebinds while one of size 3 is ignored once a main frame is set.
    boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize()) ));

    // Work happens only on the first binding or on a database change. Repeated calls with the same
    // or a smaller database return without touching anything.
    if ((MainFrm == null) || (IMDBChanged))
    {
      if (MainFrm == null)
      {
        MainFrm= (MyWebEntryPoint)mainfrm;
      }

      // On a first binding this stores a null database when none was given, which leaves
      // IMDBChanged true for the next call that supplies one.
      IMDB = (IMDBObj) imdb;

      // The slot array is allocated and MyMDOInit.Initialize is run only once, so rebinding to
      // another database keeps the current property values.
      if (aVars == null)
      {
        aVars = new IDVariant[MAX_VARS+BASE_VARS];

        MyMDOInit.Initialize(this);
      }

      DOMDObj MD= GetMD();

      // Collection indices run from 1 to GetNumColl. Each collection gets the same main frame and
      // database as the document before the base class records the binding.
      for (int i=1; i <= MD.GetNumColl(); i++)
      {
        IDCollection c= GetCollByIndex(i);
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

  /**
   * Returns null while the document is unbound. GetModifiedList and GetSchemaCache below follow
   * the same rule, so callers must handle null before SetMainFrm has run.
   */
  public IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
    {
      return MainFrm.DocHelper;
    }
    else
    {
      return null;
    }
  }

  public Object GetIMDB()
  {
    return IMDB;
  }

  public void RefreshUI()
  {
    // An unbound document has no frame to flag, so the refresh request is dropped.
    if (MainFrm != null)
    {
      MainFrm.set_RefreshUI(true);
    }
  }

  // MainFrm.DOModifiedList
  public LinkedList GetModifiedList()
  {
    if (MainFrm != null)
    {
      return MainFrm.DOModifiedList;
    }
    else
    {
      return null;
    }
  }

  // MainFrm.SchemaCache
  public HashMap GetSchemaCache()
  {
    if (MainFrm != null)
    {
      return MainFrm.SchemaCache;
    }
    else
    {
      return null;
    }
  }

  public IDConnection GetDBObj(boolean Open)
  {
    return super.GetDBObj(Open);
  }

  /**
   * Synchronized so concurrent first calls cannot build two descriptors; every later call returns
   * the cached object.
   */
  public static synchronized DOMDObj GetDOMD_SchedulerConfiguration()
  {
    if (MDOSchedulerConfiguration != null)
      return MDOSchedulerConfiguration;

    MDOSchedulerConfiguration= new DOMDObj();
    DOMDObj MD= MDOSchedulerConfiguration;
    MD.ObjTag= "SchedulerConfiguration";
    MD.ObjGUID= "583DE06C-A233-4360-B32C-D9CC68835346";
    MD.UIName= "Scheduler Configuration";

    MD.Services= 0;
    MD.BaseProps= 0;
    MD.BaseOtherProps= 0;
    MD.BaseColls= 0;

    // The definitions below interleave SetProp and SetOtherProp calls. Each carries its explicit
    // index, so the order of the blocks does not matter as long as every index from 1 to 10 and
    // from 1 to 4 is filled once.
    MD.SetNumProp(10);
    MD.SetNumOtherProp(4);

    DOMDProp MDP;
    MDP= new DOMDProp();
    MD.SetProp(1, MDP);
    MDP.Index=1;
    MDP.ObjTag= "HEIGHT";
    MDP.Name= "Height";
    MDP.UIName= "Height";
    MDP.GUID= "29AD3C41-69E4-491F-B5D3-63F5440D18D7";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(2, MDP);
    MDP.Index=2;
    MDP.ObjTag= "WIDTH";
    MDP.Name= "Width";
    MDP.UIName= "Width";
    MDP.GUID= "2E9F286A-3DEF-4DD7-8EAB-37F2D5480AF7";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    // Object properties carry a DataTypeName. It names the same type that SetOtherPropByIndex
    // casts to for that index: IDMap for 1, IDArray for 2 and 3, WebForm for 4.
    MD.SetOtherProp(1, MDP);
    MDP.Index=1;
    MDP.ObjTag= "EDITING";
    MDP.Name= "Editing";
    MDP.UIName= "Editing";
    MDP.GUID= "A17B390C-7897-45F4-A24F-9052E2DC40B1";
    MDP.DataType= 13;
    MDP.DataTypeName= "IDMap";
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(3, MDP);
    MDP.Index=3;
    MDP.ObjTag= "CELLDURATION";
    MDP.Name= "CellDuration";
    MDP.UIName= "Cell Duration";
    MDP.GUID= "32FD6DCC-B5EF-4571-9C3E-300A092B3B9F";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(4, MDP);
    MDP.Index=4;
    MDP.ObjTag= "TIMEZONE";
    MDP.Name= "Timezone";
    MDP.UIName= "Timezone";
    MDP.GUID= "95802BA5-EB64-4145-A196-6C23BF8D1B50";
    MDP.DataType= 5;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(5, MDP);
    MDP.Index=5;
    MDP.ObjTag= "FIRSDAYOFWEE";
    MDP.Name= "FirstDayOfWeek";
    MDP.UIName= "First Day Of Week";
    MDP.GUID= "A5A2171D-7724-4C62-8BF4-A051C4846E91";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(6, MDP);
    MDP.Index=6;
    MDP.ObjTag= "STARTDAYHOUR";
    MDP.Name= "StartDayHour";
    MDP.UIName= "Start Day Hour";
    MDP.GUID= "039B1164-0C71-4369-8FF9-F24FFCC905E6";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(7, MDP);
    MDP.Index=7;
    MDP.ObjTag= "ENDDAYHOUR";
    MDP.Name= "EndDayHour";
    MDP.UIName= "End Day Hour";
    MDP.GUID= "D6548BED-5F0D-4EF7-9353-A39A4CAAF6A9";
    MDP.DataType= 1;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(8, MDP);
    MDP.Index=8;
    MDP.ObjTag= "SHOALLDAYPAN";
    MDP.Name= "ShowAllDayPanel";
    MDP.UIName= "Show All Day Panel";
    MDP.GUID= "6010EA1D-77BC-417F-9A62-702D984DAD84";
    MDP.DataType= 11;
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetOtherProp(2, MDP);
    MDP.Index=2;
    MDP.ObjTag= "VIEWS";
    MDP.Name= "Views";
    MDP.UIName= "Views";
    MDP.GUID= "3E9D3D6A-D584-4BF8-BDE9-A3F4CFF4E8D4";
    MDP.DataType= 13;
    MDP.DataTypeName= "IDArray";
    MDP.MaxLength= 9;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(9, MDP);
    MDP.Index=9;
    MDP.ObjTag= "CURRENTVIEW";
    MDP.Name= "CurrentView";
    MDP.UIName= "Current View";
    MDP.GUID= "DD300072-8F7C-4121-ADAE-F18801C74F18";
    MDP.DataType= 5;
    MDP.MaxLength= 1000;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetProp(10, MDP);
    MDP.Index=10;
    MDP.ObjTag= "CURRENTDATE";
    MDP.Name= "CurrentDate";
    MDP.UIName= "Current Date";
    MDP.GUID= "B475B899-ECBF-4951-94B2-B4535AB31AB8";
    MDP.DataType= 8;
    MDP.MaxLength= 1000;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetOtherProp(3, MDP);
    MDP.Index=3;
    MDP.ObjTag= "RESOURCES";
    MDP.Name= "Resources";
    MDP.UIName= "Resources";
    MDP.GUID= "178DFA83-4235-4680-A5F9-D4F9B3E5E9E9";
    MDP.DataType= 13;
    MDP.DataTypeName= "IDArray";
    MDP.MaxLength= 1000;
    MDP.vScale= 0;

    MDP= new DOMDProp();
    MD.SetOtherProp(4, MDP);
    MDP.Index=4;
    MDP.ObjTag= "EVENDETAFORM";
    MDP.Name= "EventDetailForm";
    MDP.UIName= "Event Detail Form";
    MDP.GUID= "48CEEA34-95CA-4520-9528-3A446E75B473";
    MDP.DataType= 13;
    MDP.DataTypeName= "WebForm";
    MDP.MaxLength= 1000;
    MDP.vScale= 0;

    MD.SetNumColl(0);

    return MDOSchedulerConfiguration;
  }

  /**
   * Passes the shared descriptor to IOTConnector.InitMetadata together with the current main frame
   * on every call, then returns that same shared object. The frame passed is null while the
   * document is unbound.
   */
  public DOMDObj GetMD()
  {
    DOMDObj md= GetDOMD_SchedulerConfiguration();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }

  /**
   * Looks up another class's metadata by name through MyMDOInit. Any exception is printed to
   * standard error and becomes a null result, so callers must check for null.
   */
  public DOMDObj GetMD(String ClassName)
  {
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e)
    {
      System.err.println("[SchedulerConfiguration.GetMD] Exception while computing MetaData: " + e);
      return null;
    }
  }

  /**
   * Tries MyMDOInit first and asks the main frame only when that yields nothing and a frame is
   * bound. The new document is then bound to this document's frame and database, and any exception
   * is printed and reported as null.
   */
  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      IDDocument d= MyMDOInit.CreateDocument(ClassName);

      if (d == null && MainFrm != null)
      {
        d= MainFrm.CreateDocument(ClassName);
      }

      d.SetMainFrm(MainFrm, IMDB);

      return d;
    }
    catch (Exception e)
    {
      System.err.println("[SchedulerConfiguration.CreateDocument] Exception while creating document: " + e);
      return null;
    }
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

  //Start static code for Property Handling
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    // Indices 1 to 10 go through the typed setters. Any other index, including the object property
    // numbers, is passed to the base class unchanged.
    if (Idx == SCHEDUCONFIG_HEIGHT)
    {
      setHEIGHT(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_WIDTH)
    {
      setWIDTH(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_CELLDURATION)
    {
      setCELLDURATION(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_TIMEZONE)
    {
      setTIMEZONE(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_FIRSDAYOFWEE)
    {
      setFIRSDAYOFWEE(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_STARTDAYHOUR)
    {
      setSTARTDAYHOUR(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_ENDDAYHOUR)
    {
      setENDDAYHOUR(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_SHOALLDAYPAN)
    {
      setSHOALLDAYPAN(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_CURRENTVIEW)
    {
      setCURRENTVIEW(NewValue);
    }
    else if (Idx == SCHEDUCONFIG_CURRENTDATE)
    {
      setCURRENTDATE(NewValue);
    }

    else
      super.SetPropByIndex(Idx, NewValue);
  }

  public Object GetOtherPropByIndex(int Idx)
  {
    // Indices 1 to 4 return the field for that object property, following the SetOtherProp
    // numbering in the metadata; other indices are answered by the base class.
    switch (Idx)
    {
    case 1:
    return EDITING;
    case 2:
    return VIEWS;
    case 3:
    return RESOURCES;
    case 4:
    return EVENDETAFORM;
    default:
    return super.GetOtherPropByIndex(Idx);
    }
  }

  public void SetOtherPropByIndex(int Idx,Object NewValue)
  {
    // A non-null value of the wrong type for an index makes the cast throw ClassCastException.
    // Unlike SetPropByIndex, the base class is called for every index, including the four handled
    // here.
    switch (Idx)
    {
    case 1:
    EDITING = (IDMap)NewValue;
    break;
    case 2:
    VIEWS = (IDArray)NewValue;
    break;
    case 3:
    RESOURCES = (IDArray)NewValue;
    break;
    case 4:
    EVENDETAFORM = (WebForm)NewValue;
    break;
    }
    super.SetOtherPropByIndex(Idx, NewValue);
  }

  //Start static code for Collections Handling
  public IDCollection GetCollByIndex(int Idx)
  {


    return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
  }

  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    String[] SqlText= new String[6];

    if (SqlText[0]==null)
    {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }

    StringBuffer SQL= new StringBuffer();

    for (int i=0; i<6; ++i)
    {
      if (SqlText[i]!=null)
      {
        SQL.append(SqlText[i]);

        if (i==2)
        {
          IDVariant AddWC= new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length()>0)
          {
            if (SqlText[i].length()==0)
            {
              SQL.append(" where ");
            }
            else
            {
              SQL.append(" and ");
            }

            SQL.append(AddWC);
          }
        }
      }
    }

    SQLStmt.set(new IDVariant(SQL.toString()));
  }

  public void InternalValidate(int Reason,IDVariant bError)
  {
    // Validation is handed to MDOInit with the reason code and the error flag holder as received.
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx)
  {
    return "";
  }

  //Start of additional utility code
  public static SchedulerConfiguration CreateSchedulerConfiguration()
  {
    // Same as the three-argument factory with no main frame, database or fallback frame. While
    // ClassName is set this returns null, because no frame is available to create the redirected
    // document.
    return CreateSchedulerConfiguration(null, null);
  }

  public static SchedulerConfiguration CreateSchedulerConfiguration(Object mainfrm, Object imdb)
  {
    return CreateSchedulerConfiguration(mainfrm, imdb, null);
  }

  public static SchedulerConfiguration CreateSchedulerConfiguration(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    SchedulerConfiguration newobj= null;

    // Without a redirect name, the document is built directly and is bound only when mainfrm is
    // non-null.
    if (ClassName == null)
    {
      newobj= new SchedulerConfiguration((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
    }
    else
    {
      // Fall back to the class factory's main frame
      if (mainfrm == null)
      {
        mainfrm= mainfrmCF;
      }

      // If neither the given frame nor the fallback frame is available, nothing is created and
      // null is returned.
      if (mainfrm != null)
      {
        IWebEntryPoint app= ((IWebEntryPoint) mainfrm).GetApplication();

        // A name with no dot is created by the application itself. Otherwise the text before the
        // last dot names the component and the rest names the document: "Comp.Sub.Doc" gives
        // component "Comp.Sub" and document "Doc".
        if (ClassName.lastIndexOf('.') == -1)
        {
          // No namespace specified: use createDocument
          newobj= (SchedulerConfiguration) app.CreateDocument(ClassName);
        }
        else
        {
          // Handle namespace
          String CompNameSpace= ClassName.substring(0,ClassName.lastIndexOf('.'));

          WebEntryPoint cmp= app.GetCompFromNameSpace(CompNameSpace);

          if (cmp != null)
          {
            // In both branches the created document is cast to this class, so a redirected name
            // must produce this class or a subclass; anything else throws ClassCastException.
            newobj= (SchedulerConfiguration) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') +1));
          }
          else
          {
            // When the component is missing, a message carrying the class name as a parameter is
            // added through getDTTObj and null is returned.
            app.getDTTObj().AddMsg(1, "", 191, "CreateSchedulerConfiguration", "Can't find component "+CompNameSpace+" while handling SchedulerConfiguration class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }

    return newobj;
  }

  /**
   * Synchronized setter for the redirect name. It changes factory behaviour for all later
   * CreateSchedulerConfiguration calls from any instance.
   */
  public synchronized static void SetClassName(String cn)
  {
    ClassName= cn;
  }

  /**
   * PropIdx addresses the scalar property list, not the object properties. The descriptor is
   * shared by every instance, and locking the property entry keeps concurrent writers on that
   * entry from interleaving.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD= GetDOMD_SchedulerConfiguration();
    DOMDProp MPR= MD.GetProp(PropIdx.intValue());

    synchronized (MPR)
    {
      MPR.Concept= Concept.stringValue();
    }
  }

  /**
   * OnShow receives the form name in a mutable IDVariant and may replace it. An empty name
   * afterwards means no form is opened and null is returned; otherwise a form of that name is
   * created with this document passed to it.
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD= GetMD();
    IDVariant ClassName= new IDVariant(MD.FormName);

    OnShow(ClassName);

    if (ClassName.stringValue().length()>0)
    {
      return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
    }

    return null;
  }

  public static boolean IsMyInstance(Object obj)
  {
    return obj instanceof SchedulerConfiguration;
  }

  public static String GetClassName(boolean FullName)
  {
    // With FullName true this returns "Norriro.SchedulerConfiguration". With false, it strips the
    // package prefix to give "SchedulerConfiguration" only when Glb.ClassWithPackage reports true
    // for the class; otherwise it returns the full name.
    return FullName ?
      SchedulerConfiguration.class.getName() : 
      Glb.ClassWithPackage(SchedulerConfiguration.class) ? SchedulerConfiguration.class.getName().substring(SchedulerConfiguration.class.getPackage().getName().length() + 1) : SchedulerConfiguration.class.getName();
  }

  /**
   * Builds a fresh list of default options and returns it without changing this document. The list
   * holds eleven maps at positions 0 to 10, each with a "name" and a "value", in the order
   * timezone, currentView, currentDate, firstDayOfWeek, startDayHour, endDayHour, showAllDayPanel,
   * views, cellDuration, height, width.
   */
  public IDArray deafult()
  {
    StringBuffer _ErrMsg= new StringBuffer();
    int 
      TransCount = 0,
      ReturnStatus = 0;


    try {
      TransCount = 0;

      IDArray v_CONFIGURATIO = null;

      IDMap v_CURRENOPTION = null;

      IDMap v_CURRENTVIEW = null;

      IDMap v_CURRENTDATE = null;

      IDMap v_FIRSDAYOFWEE = null;

      IDMap v_STARTDAYHOUR = null;

      IDMap v_ENDDAYHOUR = null;

      IDMap v_SHOWALLDAYPA = null;

      IDMap v_VIEWSOPTION = null;

      IDArray v_VIEWS = null;

      IDMap v_CELLDURATION = null;

      IDMap v_HEIGHTOPTION = null;

      IDMap v_WIDTHOPTION = null;


      // Assigning locals
      v_CONFIGURATIO = new IDArray();
      v_CURRENOPTION = new IDMap();
      v_CURRENOPTION.set_Value(new IDVariant("name"),new IDVariant("timezone"));
      v_CURRENOPTION.set_Value(new IDVariant("value"),new IDVariant("Europe/Rome"));
      v_CONFIGURATIO.set_Object(new IDVariant(0L),v_CURRENOPTION);

      v_CURRENTVIEW = new IDMap();
      v_CURRENTVIEW.set_Value(new IDVariant("name"),new IDVariant("currentView"));
      v_CURRENTVIEW.set_Value(new IDVariant("value"),new IDVariant("week"));
      v_CONFIGURATIO.set_Object(new IDVariant(1L),v_CURRENTVIEW);

      v_CURRENTDATE = new IDMap();
      v_CURRENTDATE.set_Value(new IDVariant("name"),new IDVariant("currentDate"));
      // The currentDate default is read each time the method runs, not fixed once.
      v_CURRENTDATE.set_Value(new IDVariant("value"),IDL.Now());
      v_CONFIGURATIO.set_Object(new IDVariant(2L),v_CURRENTDATE);

      v_FIRSDAYOFWEE = new IDMap();
      v_FIRSDAYOFWEE.set_Value(new IDVariant("name"),new IDVariant("firstDayOfWeek"));
      v_FIRSDAYOFWEE.set_Value(new IDVariant("value"),new IDVariant(1L));
      v_CONFIGURATIO.set_Object(new IDVariant(3L),v_FIRSDAYOFWEE);

      v_STARTDAYHOUR = new IDMap();
      v_STARTDAYHOUR.set_Value(new IDVariant("name"),new IDVariant("startDayHour"));
      v_STARTDAYHOUR.set_Value(new IDVariant("value"),new IDVariant(8L));
      v_CONFIGURATIO.set_Object(new IDVariant(4L),v_STARTDAYHOUR);

      v_ENDDAYHOUR = new IDMap();
      v_ENDDAYHOUR.set_Value(new IDVariant("name"),new IDVariant("endDayHour"));
      v_ENDDAYHOUR.set_Value(new IDVariant("value"),new IDVariant(18L));
      v_CONFIGURATIO.set_Object(new IDVariant(5L),v_ENDDAYHOUR);

      v_SHOWALLDAYPA = new IDMap();
      v_SHOWALLDAYPA.set_Value(new IDVariant("name"),new IDVariant("showAllDayPanel"));
      v_SHOWALLDAYPA.set_Value(new IDVariant("value"),new IDVariant(0L));
      v_CONFIGURATIO.set_Object(new IDVariant(6L),v_SHOWALLDAYPA);

      v_VIEWSOPTION = new IDMap();
      // The views option is the only one whose value is an array rather than a scalar, so it is
      // stored with set_Object. The five view names fill positions 0 to 4.
      v_VIEWS = new IDArray();
      v_VIEWS.set_Value(new IDVariant(0L),new IDVariant("day"));
      v_VIEWS.set_Value(new IDVariant(1L),new IDVariant("week"));
      v_VIEWS.set_Value(new IDVariant(2L),new IDVariant("workWeek"));
      v_VIEWS.set_Value(new IDVariant(3L),new IDVariant("month"));
      v_VIEWS.set_Value(new IDVariant(4L),new IDVariant("agenda"));
      v_VIEWSOPTION.set_Value(new IDVariant("name"),new IDVariant("views"));
      v_VIEWSOPTION.set_Object(new IDVariant("value"),v_VIEWS);
      v_CONFIGURATIO.set_Object(new IDVariant(7L),v_VIEWSOPTION);

      v_CELLDURATION = new IDMap();
      v_CELLDURATION.set_Value(new IDVariant("name"),new IDVariant("cellDuration"));
      v_CELLDURATION.set_Value(new IDVariant("value"),new IDVariant(15L));
      v_CONFIGURATIO.set_Object(new IDVariant(8L),v_CELLDURATION);

      v_HEIGHTOPTION = new IDMap();
      v_HEIGHTOPTION.set_Value(new IDVariant("name"),new IDVariant("height"));
      v_HEIGHTOPTION.set_Value(new IDVariant("value"),new IDVariant(400L));
      v_CONFIGURATIO.set_Object(new IDVariant(9L),v_HEIGHTOPTION);

      v_WIDTHOPTION = new IDMap();
      v_WIDTHOPTION.set_Value(new IDVariant("name"),new IDVariant("width"));
      v_WIDTHOPTION.set_Value(new IDVariant("value"),new IDVariant(400L));
      v_CONFIGURATIO.set_Object(new IDVariant(10L),v_WIDTHOPTION);


      return v_CONFIGURATIO;

    }
    catch (Exception _e)
    {
      // On any exception the error goes to the frame's error handler and null is returned; the
      // methods below handle errors the same way.
      MainFrm.ErrObj.ProcError("SchedulerConfiguration", "deafult", _e);
    }

    return null;
  }

  /**
   * Produces one map keyed by option name from the current property values. EDITING and
   * EVENDETAFORM are not included, while VIEWS is added as an object entry.
   */
  public IDMap toJson()
  {
    StringBuffer _ErrMsg= new StringBuffer();
    int 
      TransCount = 0,
      ReturnStatus = 0;


    try {
      TransCount = 0;

      IDMap v_CONFIGURATIO = null;

      IDArray v_RESOURCES = null;


      // Assigning locals
      v_CONFIGURATIO = new IDMap();
      v_CONFIGURATIO.set_Value(new IDVariant("timezone"),getTIMEZONE());
      v_CONFIGURATIO.set_Value(new IDVariant("currentView"),getCURRENTVIEW());
      v_CONFIGURATIO.set_Value(new IDVariant("currentDate"),getCURRENTDATE());
      v_CONFIGURATIO.set_Value(new IDVariant("firstDayOfWeek"),getFIRSDAYOFWEE());
      v_CONFIGURATIO.set_Value(new IDVariant("startDayHour"),getSTARTDAYHOUR());
      v_CONFIGURATIO.set_Value(new IDVariant("endDayHour"),getENDDAYHOUR());
      v_CONFIGURATIO.set_Value(new IDVariant("showAllDayPanel"),getSHOALLDAYPAN());
      v_CONFIGURATIO.set_Object(new IDVariant("views"),VIEWS);
      v_CONFIGURATIO.set_Value(new IDVariant("cellDuration"),getCELLDURATION());
      v_CONFIGURATIO.set_Value(new IDVariant("height"),getHEIGHT());
      v_CONFIGURATIO.set_Value(new IDVariant("width"),getWIDTH());


      // The resources entry is added only when RESOURCES is non-null and holds at least one
      // element. With none, the map has no "resources" key at all.
      if ((RESOURCES!= null) && ((new IDVariant(RESOURCES.Size()).compareTo(new IDVariant(0L), true)) > 0))
      {
        // Resources
        v_RESOURCES = new IDArray();


        // Each element must be a SchedulerResource. Its own toJson result is stored at the same
        // position, so three resources give a data source of three maps at positions 0 to 2.
        for ( IDVariant I = new IDVariant(0,1); (I.compareTo(new IDVariant(RESOURCES.Size()), true)) < 0; I = IDL.Add(I, new IDVariant(1L))) {
          // SchedulerResource
          SchedulerResource v_RESOURCE = null;

          v_RESOURCE = (SchedulerResource)RESOURCES.get_Object(I);
          v_RESOURCES.set_Object(I,v_RESOURCE.toJson());

        }


        IDMap v_RESOSINGINST = null;

        IDArray v_SINGLERESARR = null;


        // Assigning locals
        v_RESOSINGINST = new IDMap();
        // The converted list is wrapped in one descriptor map with field expression "employeeID",
        // allowMultiple -1 and label "Employee", and that map becomes the only element of the
        // "resources" array. updateSingleConfiguration builds the same shape.
        v_RESOSINGINST.set_Value(new IDVariant("fieldExpr"),new IDVariant("employeeID"));
        v_RESOSINGINST.set_Value(new IDVariant("allowMultiple"),new IDVariant(-1L));
        v_RESOSINGINST.set_Object(new IDVariant("dataSource"),v_RESOURCES);
        v_RESOSINGINST.set_Value(new IDVariant("label"),new IDVariant("Employee"));
        v_SINGLERESARR = new IDArray();
        v_SINGLERESARR.set_Object(new IDVariant(0L),v_RESOSINGINST);
        v_CONFIGURATIO.set_Object(new IDVariant("resources"),v_SINGLERESARR);
      }



      return v_CONFIGURATIO;

    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("SchedulerConfiguration", "toJson", _e);
    }

    return null;
  }

  /**
   * Builds and binds a new document from explicit values. Scalar arguments go through the setters
   * wrapped in new IDVariant instances, while the editing map, views, resources and form are
   * assigned to the fields as given.
   */
  public static SchedulerConfiguration Create(IDVariant height,IDVariant width,IDMap editing,IDVariant cellDuration,IDVariant timezone,IDVariant firstDayOfWeek,IDVariant startDayHour,IDVariant endDayHour,IDVariant showAllDayPanel,IDArray views,IDVariant currentView,IDVariant currentDate,IDArray resources,WebForm editEventForm,MyWebEntryPoint MainFrm,IMDBObj IMDB)
  {
    StringBuffer _ErrMsg= new StringBuffer();
    int 
      TransCount = 0,
      ReturnStatus = 0;


    try {
      TransCount = 0;

      SchedulerConfiguration v_SC = null;


      // Assigning locals
      v_SC = new SchedulerConfiguration(MainFrm, IMDB);
      // The constructor has already run SetMainFrm when MainFrm is non-null, so the slot array
      // exists before these setters write to it.
      v_SC.setHEIGHT(new IDVariant(height));
      v_SC.setWIDTH(new IDVariant(width));
      v_SC.EDITING = editing;
      v_SC.setCELLDURATION(new IDVariant(cellDuration));
      v_SC.setTIMEZONE(new IDVariant(timezone));
      v_SC.setFIRSDAYOFWEE(new IDVariant(firstDayOfWeek));
      v_SC.setSTARTDAYHOUR(new IDVariant(startDayHour));
      v_SC.setENDDAYHOUR(new IDVariant(endDayHour));
      v_SC.setSHOALLDAYPAN(new IDVariant(showAllDayPanel));
      v_SC.VIEWS = views;
      v_SC.setCURRENTVIEW(new IDVariant(currentView));

      // An empty date (year 1899) falls back to now
      if ((IDL.Year(currentDate).equals(new IDVariant(1899L), true)))
      {
        v_SC.setCURRENTDATE(IDL.Now());
      }
      else
      {
        v_SC.setCURRENTDATE(new IDVariant(currentDate));
      }
      v_SC.RESOURCES = resources;
      v_SC.EVENDETAFORM = editEventForm;

      return v_SC;

    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("SchedulerConfiguration", "Create", _e);
    }

    return null;
  }

  /**
   * Applies one option change described by a map with a "name" key and a "value" key, and returns
   * that same map object rather than a new one.
   */
  public IDMap updateSingleConfiguration(IDMap optionInfo)
  {
    StringBuffer _ErrMsg= new StringBuffer();
    int 
      TransCount = 0,
      ReturnStatus = 0;


    try {
      TransCount = 0;

      IDMap v_RESUTOBESENT = null;

      IDVariant v_OPTITOBECHAN = null;


      // Assigning locals
      v_RESUTOBESENT = optionInfo;
      // Accepted names are the keys toJson writes, plus "editing" and "editEventForm". An unknown
      // name changes nothing, and the map is returned as received.
      v_OPTITOBECHAN = optionInfo.get_Value(new IDVariant("name"));
      {
        // A switch on a constant with only a default label runs its body once and lets each branch
        // leave with break, so exactly one branch applies.
        switch (1)
        {
        default:
          if ((v_OPTITOBECHAN.equals(new IDVariant("height"))))
          {
            setHEIGHT(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("width"))))
          {
            setWIDTH(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("editing"))))
          {
            // Object-valued options are read with get_Object and cast, so the value must match the
            // field's type: IDMap here, IDArray for views and resources, WebForm for
            // editEventForm.
            EDITING = (IDMap)optionInfo.get_Object(new IDVariant("value"));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("cellDuration"))))
          {
            setCELLDURATION(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("views"))))
          {
            VIEWS = (IDArray)optionInfo.get_Object(new IDVariant("value"));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("showAllDayPanel"))))
          {
            setSHOALLDAYPAN(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("endDayHour"))))
          {
            setENDDAYHOUR(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("startDayHour"))))
          {
            setSTARTDAYHOUR(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("firstDayOfWeek"))))
          {
            setFIRSDAYOFWEE(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("currentDate"))))
          {
            setCURRENTDATE(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("currentView"))))
          {
            setCURRENTVIEW(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("timezone"))))
          {
            setTIMEZONE(optionInfo.get_Value(new IDVariant("value")));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("editEventForm"))))
          {
            EVENDETAFORM = (WebForm)optionInfo.get_Object(new IDVariant("value"));
            break;
          }
          else if ((v_OPTITOBECHAN.equals(new IDVariant("resources"))))
          {
            IDArray v_RESOURCES = null;


            // Assigning locals
            v_RESOURCES = (IDArray)optionInfo.get_Object(new IDVariant("value"));
            // The field keeps the raw array of SchedulerResource objects, while the returned map
            // gets the converted form. RESOURCES is assigned before conversion, so an element that
            // is not a SchedulerResource fails after the field has already changed, and the method
            // returns null.
            RESOURCES = v_RESOURCES;
            IDArray v_RESOTOBESENT = null;

            IDMap v_RESOSINGINST = null;

            IDArray v_SINGLERESARR = null;

            v_RESOTOBESENT = new IDArray();

            for ( IDVariant I = new IDVariant(0,1); (I.compareTo(new IDVariant(v_RESOURCES.Size()), true)) < 0; I = IDL.Add(I, new IDVariant(1L))) {
              // SchedulerResource
              SchedulerResource v_SR = null;


              // Assigning locals
              v_SR = (SchedulerResource)v_RESOURCES.get_Object(I);
              v_RESOTOBESENT.set_Object(I,v_SR.toJson());

            }

            v_RESOSINGINST = new IDMap();
            v_RESOSINGINST.set_Value(new IDVariant("fieldExpr"),new IDVariant("employeeID"));
            v_RESOSINGINST.set_Value(new IDVariant("allowMultiple"),new IDVariant(-1L));
            v_RESOSINGINST.set_Object(new IDVariant("dataSource"),v_RESOTOBESENT);
            v_RESOSINGINST.set_Value(new IDVariant("label"),new IDVariant("Employee"));
            v_SINGLERESARR = new IDArray();
            v_SINGLERESARR.set_Object(new IDVariant(0L),v_RESOSINGINST);
            // The "value" entry of the caller's map is overwritten with the same single-descriptor
            // array toJson builds. For example, two resources give one descriptor whose dataSource
            // holds their two converted maps at positions 0 and 1.
            v_RESUTOBESENT.set_Object(new IDVariant("value"),v_SINGLERESARR);


            break;
          }
          else
          {
            break;
          }
        }
      }

      return v_RESUTOBESENT;

    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("SchedulerConfiguration", "updateSingleConfiguration", _e);
    }

    return null;
  }

}
