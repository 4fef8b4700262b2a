/*
 * Holds the data and settings for a pivot grid with an optional chart, and turns them into one
 * configuration map for the client side. Callers fill FIELDS through addField and DATA through
 * addData or setData, set chart options through the setters, and then call getConfiguratioin.
 * getConfiguratioin gathers the fields and rows through getData and builds the chart script
 * through computeChartScript, which calls getChartComponent before getChartConfiguration. It also
 * picks a new DIV id that the div-id getters use afterwards. The static metadata built in
 * GetDOMD_PivotDataController uses the same property and collection indexes as the index-based
 * accessors, so the two must change together.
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

/**
 * A document whose 15 "other" properties and 2 collections are reached by index through
 * GetOtherPropByIndex, SetOtherPropByIndex and GetCollByIndex, as well as through the typed
 * methods below.
 */
public class PivotDataController extends IDDocument {

  /**
   * Frame set once by the first SetMainFrm call that sees it null; every ProcError handler in the
   * class reports through it.
   */
  private MyWebEntryPoint MainFrm;
  /**
   * Bound in SetMainFrm and passed to each child PivotField, PivotStore and created document.
   */
  private IMDBObj IMDB;
  
  /**
   * Class name used by the CreatePivotDataController factory; while it stays null, the factory
   * builds this class directly.
   */
  private static String ClassName = null;
  
  /**
   * Index of the DATA collection, matching the first collection declared in the metadata and the
   * first case in GetCollByIndex.
   */
  public static int PIVODATACONT_DATA = 1;
  public static int PIVODATACONT_FIELDS = 2;
  
  /**
   * With both sizes at zero, SetMainFrm allocates an aVars array of length 0.
   */
  public static int MAX_VARS = 0;
  public static int BASE_VARS = 0;
  /**
   * Offset added to the collection indexes in GetCollByIndex; at 0, index 1 is DATA and index 2 is
   * FIELDS.
   */
  public static int BASE_COLLS = 0;
  
  /**
   * PivotStore rows appended by addData and emptied by OnInit; getData reads each item's DATA map
   * in list order.
   */
  public IDCollection DATA = new IDCollection();
  /**
   * PivotField entries appended by addField and emptied by OnInit; getData reads each item's FIELD
   * map in list order.
   */
  public IDCollection FIELDS = new IDCollection();
  
  /**
   * Read as a boolean by GetHideChart; getConfiguratioin sends it to the client as "onlyPivot".
   */
  private IDVariant HIDECHART = new IDVariant(0,1);
  /**
   * Cache of the last script built by computeChartScript.
   */
  private IDVariant CHARTSCRIPT = new IDVariant(0,5);
  /**
   * An empty or empty-valued component is replaced by "dxChart" when getChartComponent runs.
   */
  private IDVariant CHARTCOMPONE = new IDVariant(0,5);
  /**
   * Either rebuilt by getChartConfiguration for dxChart, set to empty for dxPieChart, or kept as
   * set by setChartConfiguration for any other component.
   */
  private IDVariant CHARTCONFIGU = new IDVariant(0,5);
  private IDVariant CHARTTYPE = new IDVariant(0,5);
  private IDVariant CHARTTITLE = new IDVariant(0,5);
  /**
   * Stays empty until getConfiguratioin stores the generated "divToUse" value in it; getPivotDivID
   * and getChartDivID build on it.
   */
  private IDVariant DIV = new IDVariant(0,5);
  private IDVariant HIDEPIVOT = new IDVariant(0,1);
  private IDVariant ALLOWFILTERI = new IDVariant(0,1);
  /**
   * Serialized to JSON into the chart configuration only when it has at least one entry.
   */
  private IDMap ARGUMENTAXIS = new IDMap();
  private IDVariant PALETTE = new IDVariant(0,5);
  private IDVariant PALEEXTEMODE = new IDVariant(0,5);
  /**
   * Like ARGUMENTAXIS, added to the chart configuration only when non-null and non-empty.
   */
  private IDMap LEGEND = new IDMap();
  
  /**
   * Metadata shared by every instance, built once on first request and then returned as is.
   */
  private static DOMDObj MDOPivotDataController;
  
  public static void ImdbInit(IMDBObj IMDB)
  {
  }
  
  public PivotDataController()
  {
  }
  
  
  /**
   * A null frame skips binding, so the object stays unbound until SetMainFrm is called later.
   */
  public PivotDataController(MyWebEntryPoint w, IMDBObj imdb)
  {
    super();
    if (w != null)
    {
      SetMainFrm(w, imdb);
    }
  }

  /**
   * Rebinds only when no frame is set yet or when the new IMDB object reports a larger DBSize than
   * the current one. For example, with a bound IMDB of size 10, a new one of size 12 is taken and
   * one of size 8 is ignored. The frame itself is kept from the first call and never replaced.
   */
  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()); 
    if ((MainFrm == null || IMDBChanged))
    {
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint)mainfrm;
      IMDB = (IMDBObj)imdb;
      // The variable array and metadata initialization run only on the first bind; later rebinds
      // leave them as they are.
      if (aVars == null)
      {
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // Each collection declared in the metadata is bound to the same frame and IMDB, so items
      // added to DATA and FIELDS later share this context.
      DOMDObj MD = GetMD();
      for(int i = 1; i <= MD.GetNumColl(); i++)
      {
        IDCollection c = GetCollByIndex(i); 
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      
      // The base class is updated last, after this class's own fields and collections are bound.
      super.SetMainFrm(mainfrm, imdb);
    }
  }
  
  public Object GetMainFrm()
  {
    return MainFrm;
  }
  
  public IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
    {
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
    if (MainFrm != null)
    {
      MainFrm.set_RefreshUI(true);
    }
  }
  
  public LinkedList GetModifiedList()
  {
    if (MainFrm != null)
    {
      return MainFrm.DOModifiedList;
    }
    return null;
  }
  
  public HashMap GetSchemaCache()
  {
    if ((MainFrm != null))
    {
      return MainFrm.SchemaCache;
    }
    return null;
  }

  public IDConnection GetDBObj(boolean Open)
  {
    return super.GetDBObj(Open);
  }
  
  
  
  /**
   * Synchronized so that concurrent first calls build the shared metadata once. The property
   * indexes 1 to 15 here must match the switch cases in GetOtherPropByIndex and
   * SetOtherPropByIndex, and the two collections must match GetCollByIndex. There are no regular
   * properties, only other properties and collections.
   */
  public static synchronized DOMDObj GetDOMD_PivotDataController()
  {
    if (MDOPivotDataController != null)
      return MDOPivotDataController;
    MDOPivotDataController = new DOMDObj();
    MDOPivotDataController.ObjTag = "PivotDataController";
    MDOPivotDataController.ObjGUID = "A1ECC286-5F47-4A4C-8D45-B6D77FFAA7DF";
    MDOPivotDataController.UIName = "Pivot Data Controller";
    MDOPivotDataController.Services = 0;
    MDOPivotDataController.BaseProps = 0;
    MDOPivotDataController.BaseOtherProps = 0;
    MDOPivotDataController.BaseColls = 0;
    MDOPivotDataController.SetNumProp(0);
    MDOPivotDataController.SetNumOtherProp(15);
    DOMDProp MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(1,MDP);
    MDP.Index = 1;
    MDP.ObjTag = "DATA";
    MDP.Name = "Data";
    MDP.UIName = "Data";
    MDP.GUID = "3F897551-1C7C-49C8-90DB-A2F164FFB854";
    MDP.Transient = true;
    MDP.Visible = true;
    // Entries that carry a DataTypeName (DATA, FIELDS, ARGUMENTAXIS, LEGEND) hold objects rather
    // than scalar values; the accessors store these by reference instead of copying them.
    MDP.DataType = 13;
    MDP.DataTypeName = "IDCollection";
    MDP.ChildrenName = "PivotStore";
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(2,MDP);
    MDP.Index = 2;
    MDP.ObjTag = "FIELDS";
    MDP.Name = "Fields";
    MDP.UIName = "Fields";
    MDP.GUID = "0419788A-C1C8-4E35-A781-F5228907FF6A";
    MDP.Transient = true;
    MDP.Visible = true;
    MDP.DataType = 13;
    MDP.DataTypeName = "IDCollection";
    MDP.ChildrenName = "PivotField";
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(3,MDP);
    MDP.Index = 3;
    MDP.ObjTag = "HIDECHART";
    MDP.Name = "HideChart";
    MDP.UIName = "Hide Chart";
    MDP.GUID = "0D477A99-B3BD-45A8-ADD4-DD32907FCDDC";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(4,MDP);
    MDP.Index = 4;
    MDP.ObjTag = "CHARTSCRIPT";
    MDP.Name = "Chartscript";
    MDP.UIName = "Chartscript";
    MDP.GUID = "99DFF98F-6E82-4EA2-B1CB-574BD8545F2F";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(5,MDP);
    MDP.Index = 5;
    MDP.ObjTag = "CHARTCOMPONE";
    MDP.Name = "ChartComponent";
    MDP.UIName = "Chart Component";
    MDP.GUID = "60F85013-9D69-46CD-9C00-CC7C2C130686";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(6,MDP);
    MDP.Index = 6;
    MDP.ObjTag = "CHARTCONFIGU";
    MDP.Name = "Chartconfiguration";
    MDP.UIName = "Chartconfiguration";
    MDP.GUID = "743E9779-7BFC-4983-80A8-56B241AFB119";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(7,MDP);
    MDP.Index = 7;
    MDP.ObjTag = "CHARTTYPE";
    MDP.Name = "ChartType";
    MDP.UIName = "Chart Type";
    MDP.GUID = "EE3D5C3E-EC3A-4AB8-A1F8-71061156C233";
    // Allowed CHARTTYPE values, each chart type name written twice in the list.
    MDP.Domain = "\"area\",\"area\",\"bar\",\"bar\",\"bubble\",\"bubble\",\"candlestick\",\"candlestick\",\"fullstackedarea\",\"fullstackedarea\",\"fullstackedbar\",\"fullstackedbar\",\"fullstackedline\",\"fullstackedline\",\"fullstackedspline\",\"fullstackedspline\",\"fullstackedsplinearea\",\"fullstackedsplinearea\",\"line\",\"line\",\"rangearea\",\"rangearea\",\"rangebar\",\"rangebar\",\"scatter\",\"scatter\",\"spline\",\"spline\",\"splinearea\",\"splinearea\",\"stackedarea\",\"stackedarea\",\"stackedbar\",\"stackedbar\",\"stackedline\",\"stackedline\",\"stackedspline\",\"stackedspline\",\"stackedsplinearea\",\"stackedsplinearea\",\"steparea\",\"steparea\",\"stepline\",\"stepline\",\"stock\",\"stock\"";
    MDP.DataType = 5;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(8,MDP);
    MDP.Index = 8;
    MDP.ObjTag = "CHARTTITLE";
    MDP.Name = "ChartTitle";
    MDP.UIName = "Chart Title";
    MDP.GUID = "92876CB5-B0FF-4856-B569-2CA62CCA9CF4";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(9,MDP);
    MDP.Index = 9;
    MDP.ObjTag = "DIV";
    MDP.Name = "Div";
    MDP.UIName = "Div";
    MDP.GUID = "E343DE07-B09B-45C6-B5D2-FB4BD8F9557F";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(10,MDP);
    MDP.Index = 10;
    MDP.ObjTag = "HIDEPIVOT";
    MDP.Name = "HidePivot";
    MDP.UIName = "Hide Pivot";
    MDP.GUID = "CAE01799-B446-4B47-9434-42A19472706D";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(11,MDP);
    MDP.Index = 11;
    MDP.ObjTag = "ALLOWFILTERI";
    MDP.Name = "AllowFiltering";
    MDP.UIName = "Allow Filtering";
    MDP.GUID = "1532DFC0-FEBE-46CC-8023-FDFCCF3958B6";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(12,MDP);
    MDP.Index = 12;
    MDP.ObjTag = "ARGUMENTAXIS";
    MDP.Name = "ArgumentAxis";
    MDP.UIName = "Argument Axis";
    MDP.GUID = "AB753064-C1C5-40C2-B704-9EA5905CB1F3";
    MDP.DataType = 13;
    MDP.DataTypeName = "IDMap";
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(13,MDP);
    MDP.Index = 13;
    MDP.ObjTag = "PALETTE";
    MDP.Name = "Palette";
    MDP.UIName = "Palette";
    MDP.GUID = "E75E00C8-6528-4BFB-8A96-61C80982497E";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(14,MDP);
    MDP.Index = 14;
    MDP.ObjTag = "PALEEXTEMODE";
    MDP.Name = "PaletteExtensionMode";
    MDP.UIName = "Palette Extension Mode";
    MDP.GUID = "C7DE28C1-854C-4C42-B49D-9CB8A2620FA5";
    MDP.DataType = 5;
    MDP.MaxLength = 10000;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOPivotDataController.SetOtherProp(15,MDP);
    MDP.Index = 15;
    MDP.ObjTag = "LEGEND";
    MDP.Name = "Legend";
    MDP.UIName = "Legend";
    MDP.GUID = "2DDD5A1E-E7E6-4D70-A43A-955AD07ED5B5";
    MDP.DataType = 13;
    MDP.DataTypeName = "IDMap";
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.Private = true;
    // The collection entries repeat the Data and Fields items above and fix their collection
    // indexes at 1 and 2.
    MDOPivotDataController.SetNumColl(2);
    DOMDColl MDC = new DOMDColl();
    MDOPivotDataController.SetColl(1,MDC);
    MDC.Index = 1;
    MDC.Name = "Data";
    MDC.ChildrenName = "PivotStore";
    MDC.Transient = true;
    MDC.Visible = true;
    MDC = new DOMDColl();
    MDOPivotDataController.SetColl(2,MDC);
    MDC.Index = 2;
    MDC.Name = "Fields";
    MDC.ChildrenName = "PivotField";
    MDC.Transient = true;
    MDC.Visible = true;
    return MDOPivotDataController;
  }
  
  /**
   * Returns the shared static metadata, but runs the connector initialization against the current
   * frame on every call.
   */
  public DOMDObj GetMD()
  {
    DOMDObj md = GetDOMD_PivotDataController(); 
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }
  
  /**
   * Any exception is printed to standard error and turns into a null result instead of
   * propagating.
   */
  public DOMDObj GetMD(String ClassName)
  {
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch(Exception e)
    {
      System.err.println("[PivotDataController.GetMD] Exception while computing MetaData: " + e);
    }
    return null;
  }

  /**
   * Tries the metadata initializer first and falls back to the frame's factory only when that
   * yields null and a frame is bound. The new document is bound to this controller's frame and
   * IMDB before it is returned. Exceptions are printed and give null.
   */
  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch(Exception e)
    {
      System.err.println("[PivotDataController.CreateDocument] Exception while creating document: " + e);
    }
    return null;
  }

  public void InitDefaults()
  {
    super.InitDefaults();
  }
  
  /**
   * Defaults must be applied before MDOInit.Init runs its initialization on this document.
   */
  public void Init() throws Exception
  {
    InitDefaults();
    MDOInit.Init(this);
  }
  
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    super.SetPropByIndex(Idx, NewValue);
  }
  
  /**
   * Indexes 1 to 15 follow the metadata order; any other index is passed on to the base class.
   */
  public Object GetOtherPropByIndex(int Idx)
  {
    switch(Idx)
    {
      case 1:
        return DATA;
      case 2:
        return FIELDS;
      case 3:
        return HIDECHART;
      case 4:
        return CHARTSCRIPT;
      case 5:
        return CHARTCOMPONE;
      case 6:
        return CHARTCONFIGU;
      case 7:
        return CHARTTYPE;
      case 8:
        return CHARTTITLE;
      case 9:
        return DIV;
      case 10:
        return HIDEPIVOT;
      case 11:
        return ALLOWFILTERI;
      case 12:
        return ARGUMENTAXIS;
      case 13:
        return PALETTE;
      case 14:
        return PALEEXTEMODE;
      case 15:
        return LEGEND;
    }
    return super.GetOtherPropByIndex(Idx);
  }

  /**
   * Scalar values are copied into new IDVariant objects, so later changes to the caller's variant
   * do not reach this document. Collections and maps are stored by reference. The base class is
   * called for every index, including the ones handled here.
   */
  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    switch(Idx)
    {
      case 1:
        DATA = (IDCollection)NewValue;
        break;
      case 2:
        FIELDS = (IDCollection)NewValue;
        break;
      case 3:
        HIDECHART = new IDVariant((IDVariant)NewValue);
        break;
      case 4:
        CHARTSCRIPT = new IDVariant((IDVariant)NewValue);
        break;
      case 5:
        CHARTCOMPONE = new IDVariant((IDVariant)NewValue);
        break;
      case 6:
        CHARTCONFIGU = new IDVariant((IDVariant)NewValue);
        break;
      case 7:
        CHARTTYPE = new IDVariant((IDVariant)NewValue);
        break;
      case 8:
        CHARTTITLE = new IDVariant((IDVariant)NewValue);
        break;
      case 9:
        DIV = new IDVariant((IDVariant)NewValue);
        break;
      case 10:
        HIDEPIVOT = new IDVariant((IDVariant)NewValue);
        break;
      case 11:
        ALLOWFILTERI = new IDVariant((IDVariant)NewValue);
        break;
      case 12:
        ARGUMENTAXIS = (IDMap)NewValue;
        break;
      case 13:
        PALETTE = new IDVariant((IDVariant)NewValue);
        break;
      case 14:
        PALEEXTEMODE = new IDVariant((IDVariant)NewValue);
        break;
      case 15:
        LEGEND = (IDMap)NewValue;
        break;
    }
    super.SetOtherPropByIndex(Idx,NewValue);
  }
  
  /**
   * With BASE_COLLS at 0, index 1 gives DATA and index 2 gives FIELDS; anything else is left to
   * the base class.
   */
  public IDCollection GetCollByIndex(int Idx)
  {
    if (Idx == (1 + BASE_COLLS))
      return DATA;
    if (Idx == (2 + BASE_COLLS))
      return FIELDS;
    return super.GetCollByIndex(Idx);
  }
  
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    //Nothing to do
  }
  
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    String[] SqlText = new String[6];
    if (SqlText[0] == null)
    {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
    }
    else
    {
      StringBuffer SQL = new StringBuffer();
      for(int i = 0; i < 6; i++)
      {
        if (SqlText[i] != null)
        {
          SQL.append(SqlText[i]);
          if (i == 2)
          {
            IDVariant AddWC = new IDVariant();
            //+ Compute additional master where clause
            DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
            if (AddWC.stringValue().length() > 0)
            {
              if (SqlText[i].length() == 0)
                SQL.append(" where ");
              else
                SQL.append(" and ");
              SQL.append(AddWC);
            }
            //- Compute additional master where clause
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

  /**
   * No property maps to a database expression; every index yields an empty string.
   */
  public String GetDBExpr(int PropIdx)
  {
    return "";
  }
  
  
  public static PivotDataController CreatePivotDataController()
  {
    return CreatePivotDataController(null, null);
  }

  public static PivotDataController CreatePivotDataController(Object mainfrm, Object imdb)
  {
    return CreatePivotDataController(mainfrm, imdb, null); 
  }
  
  /**
   * Class factory. With no ClassName set it constructs this class directly. Otherwise it needs a
   * frame, taking mainfrmCF when mainfrm is null; with neither, it returns null. The result is
   * cast to PivotDataController, so the configured class must be this class or a subclass.
   */
  public static PivotDataController CreatePivotDataController(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    PivotDataController newobj = null;
    if (ClassName == null)
    {
      newobj = new PivotDataController((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
    }
    else
    {
      if (mainfrm == null)
        mainfrm = mainfrmCF; 
      if (mainfrm != null)
      {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        
        // A name without a dot is created by the application itself.
        if (ClassName.lastIndexOf('.') == -1)
        {
          newobj = (PivotDataController)app.CreateDocument(ClassName);
        }
        else
        {
          // The name is split at its last dot: "A.B.Cls" gives the component namespace "A.B" and
          // the document name "Cls".
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
          {
            newobj = (PivotDataController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
          }
          else
          {
            // When the component is missing, a message and the class name are recorded on the
            // application's debug object and null is returned.
            app.getDTTObj().AddMsg(1, "", 191, "CreatePivotDataController", "Can't find component " + CompNameSpace + " while handling PivotDataController class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }
    return newobj;
  }
  
  /**
   * Changes the class used by every later factory call in the process, not only for this instance.
   */
  public static synchronized void SetClassName(String cn)
  {
    ClassName = cn;
  }
  
  /**
   * Writes into the shared static metadata, so the concept change is seen by all instances;
   * locking on the property object keeps concurrent writes to it in order.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_PivotDataController();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }
  /**
   * OnShow may change the form name taken from the metadata; an empty name opens no form and
   * returns null.
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
    return null;
  }
  
  public static boolean IsMyInstance(Object obj)
  {
    return (obj instanceof PivotDataController);
  }
  
  /**
   * With FullName true this gives "Norriro.PivotDataController"; otherwise, when
   * Glb.ClassWithPackage says the class has a package, the package prefix and its dot are removed,
   * giving "PivotDataController".
   */
  public static String GetClassName(boolean FullName)
  {
    return FullName ? PivotDataController.class.getName() : (Glb.ClassWithPackage(PivotDataController.class) ? PivotDataController.class.getName().substring(PivotDataController.class.getPackage().getName().length() + 1) : PivotDataController.class.getName());    
  }
  /**
   * Construction and Init together; any exception is reported through MainFrm.ErrObj and yields
   * null, so MainFrm must be non-null for that report to work.
   */
  public static PivotDataController create(MyWebEntryPoint MainFrm,IMDBObj IMDB)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      PivotDataController v_CONTROLLER = null;
      
      //+ Allocation statement for object #1
      v_CONTROLLER=new PivotDataController(MainFrm, IMDB);
      v_CONTROLLER.Init();
      //+ Code #1
      ReturnStatus = 0;
      return v_CONTROLLER;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "create", _e);
      
      ReturnStatus = -1;
    }
    return null;
  }

  /**
   * Builds the map the client uses: "data" holds the result of getData; "onlyPivot" and
   * "onlyChart" come from HIDECHART and HIDEPIVOT; "chartScript" comes from computeChartScript;
   * "divToUse" is a new id; "allowFiltering" comes from getAllowFiltering. Returns null after
   * reporting any exception.
   */
  public IDMap getConfiguratioin()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      IDMap v_CONFIGURATIO = null;
      //+ Allocation statement for object #1
      v_CONFIGURATIO=new IDMap();
      //+ Code #1
      IDMap v_DATACONFIG = null;
      v_DATACONFIG = getData();
      v_CONFIGURATIO.set_Object(new IDVariant("data"), (v_DATACONFIG));
      // A flag that is not true is replaced by a 0 value, so the map always gets a numeric flag
      // even when the field was never set.
      if (!(HIDECHART.booleanValue()))
      {
        HIDECHART = new IDVariant(0L);
      }
      if (!(HIDEPIVOT.booleanValue()))
      {
        HIDEPIVOT = new IDVariant(0L);
      }
      v_CONFIGURATIO.set_Value(new IDVariant("onlyPivot"), HIDECHART);
      v_CONFIGURATIO.set_Value(new IDVariant("onlyChart"), HIDEPIVOT);
      IDVariant v_CHARTSETTING = null;
      v_CHARTSETTING = computeChartScript();
      v_CONFIGURATIO.set_Value(new IDVariant("chartScript"), v_CHARTSETTING);
      // Takes the last five characters of the GUID form of a newly issued document id, so each
      // call yields a new div id.
      v_CONFIGURATIO.set_Value(new IDVariant("divToUse"), IDL.Right(new IDVariant(GUID.DocID2GUID(MDOInit.GetNewDocID().stringValue())), new IDVariant(5L)));
      v_CONFIGURATIO.set_Value(new IDVariant("allowFiltering"), new IDVariant((getAllowFiltering())));
      // Saved so that getPivotDivID and getChartDivID use the same id; calling them before this
      // method gives ids built on an empty DIV.
      DIV = v_CONFIGURATIO.get_Value(new IDVariant("divToUse"));
      ReturnStatus = 0;
      return v_CONFIGURATIO;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getConfiguratioin", _e);
      
      ReturnStatus = -1;
    }
    return null;
  }

  /**
   * Creates a PivotField, fills its FIELD map with the eleven given values under fixed client
   * keys, and appends it to FIELDS. The order of calls sets the order of the "fields" array built
   * by getData. Returns 0 on success and -1 after reporting an exception.
   */
  public int addField(IDVariant caption,IDVariant width,IDVariant datafield,IDVariant area,IDVariant SortBySummaryField,IDVariant dataType,IDVariant groupName,IDVariant groupInterval,IDVariant visible, IDVariant summaryType, IDVariant format)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      PivotField v_FIELDCONFIG = null;
      //+ Allocation statement for object #1
      v_FIELDCONFIG=new PivotField(MainFrm, IMDB);
      //+ Code #1
      v_FIELDCONFIG.Init();
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("caption"), (caption));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("width"), (width));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("dataField"), (datafield));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("area"), (area));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("sortBySummaryField"), (SortBySummaryField));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("dataType"), (dataType));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("groupName"), (groupName));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("groupInterval"), (groupInterval));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("visible"), (visible));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("summaryType"), (summaryType));
      v_FIELDCONFIG.FIELD.set_Value(new IDVariant("format"), (format));
      FIELDS.Add(v_FIELDCONFIG);
      ReturnStatus = 0;
      return 0;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "addField", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Wraps one row map in a PivotStore bound to this frame and IMDB and appends it to DATA; returns
   * 0, or -1 after reporting an exception.
   */
  public int addData(IDMap data)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      PivotStore v_PS = null;
      v_PS = PivotStore.create(data, MainFrm, IMDB);
      DATA.Add(v_PS);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "addData", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Turns a collection of documents into pivot rows. Nothing happens for a null or empty
   * collection. Otherwise it adds a column field and a row field, each 50 wide and visible, and
   * then one row map per document. Each row map holds three properties read by index: the row
   * value under rowName, the column value under columnName and the data value under dataName.
   */
  public int setData(IDCollection data, IDVariant indexPropRow, IDVariant dataTypeRow, IDVariant rowName, IDVariant indexPropColumn, IDVariant dataTypeColumn, IDVariant columnName, IDVariant indexData, IDVariant dataName)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      //+ Code #1
      if ((data != null) && (new IDVariant(data.Count())).compareTo(new IDVariant(0L), true) > 0)
      {
        // The column field is added before the row field, so it comes first in the fields array
        // that getData builds.
        addField(columnName, new IDVariant(50L), columnName, new IDVariant("column"), new IDVariant(""), dataTypeColumn, new IDVariant(""), new IDVariant(""), new IDVariant(-1L), new IDVariant(""),new IDVariant(""));
        addField(rowName, new IDVariant(50L), rowName, new IDVariant("row"), new IDVariant(""), dataTypeRow, new IDVariant(""), new IDVariant(""), new IDVariant(-1L), new IDVariant(""),new IDVariant(""));
        IDMap v_DATAPIVOT = null;
        //+ Generated FOR EVERY object of collection #3
        ListIterator L3 = data.GetLoopCollection().listIterator();
        while(L3.hasNext())
        {
          IDDocument C3_DATA = (IDDocument)L3.next();
          v_DATAPIVOT = new IDMap();
          v_DATAPIVOT.set_Value(rowName, C3_DATA.GetPropByIndex(indexPropRow.intValue()));
          v_DATAPIVOT.set_Value(columnName, C3_DATA.GetPropByIndex(indexPropColumn.intValue()));
          v_DATAPIVOT.set_Value(dataName, C3_DATA.GetPropByIndex(indexData.intValue()));
          // addData reports its own failure through ProcError and returns -1; the loop goes on
          // with the next document either way.
          addData(v_DATAPIVOT);
          
          //- Generated FOR EVERY object of collection #3
        }
      }
      ReturnStatus = 0;
      return 0;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setData", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Builds {"fields": [...], "store": [...]}. Each array is filled from index 0 in collection
   * order: the FIELD map of every PivotField and the DATA map of every PivotStore. With two fields
   * and three rows, for example, the indexes are 0 to 1 and 0 to 2. Empty collections give empty
   * arrays.
   */
  private IDMap getData()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      IDMap v_DATACONFIG = null;
      //+ Allocation statement for object #1
      v_DATACONFIG=new IDMap();
      //+ Code #1
      IDArray v_FIELDSA = null;
      //+ Allocation statement for object #2
      v_FIELDSA=new IDArray();
      IDVariant v_FIELDSINDEX = new IDVariant(0,1);
      //+ Generated FOR EVERY object of collection #2
      ListIterator L2 = FIELDS.GetLoopCollection().listIterator();
      while(L2.hasNext())
      {
        PivotField C2_FIELDS = (PivotField)L2.next();
        v_FIELDSA.set_Object(v_FIELDSINDEX, (C2_FIELDS.FIELD));
        v_FIELDSINDEX = IDL.Add(v_FIELDSINDEX, new IDVariant(1L));
        //- Generated FOR EVERY object of collection #2
      }
      v_DATACONFIG.set_Object(new IDVariant("fields"), (v_FIELDSA));
      IDArray v_DATAA = null;
      //+ Allocation statement for object #2
      v_DATAA=new IDArray();
      IDVariant v_DATAINDEX = new IDVariant(0,1);
      //+ Generated FOR EVERY object of collection #3
      ListIterator L3 = DATA.GetLoopCollection().listIterator();
      while(L3.hasNext())
      {
        PivotStore C3_DATA = (PivotStore)L3.next();
        v_DATAA.set_Object(v_DATAINDEX, (C3_DATA.DATA));
        v_DATAINDEX = IDL.Add(v_DATAINDEX, new IDVariant(1L));
        //- Generated FOR EVERY object of collection #3
      }
      v_DATACONFIG.set_Object(new IDVariant("store"), (v_DATAA));
      ReturnStatus = 0;
      return v_DATACONFIG;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getData", _e);
      
      ReturnStatus = -1;
    }
    return null;
  }

  public int SetHideChart(IDVariant value)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      HIDECHART = new IDVariant(value);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "SetHideChart", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Fills the template with the component name and its configuration. For example, "dxChart" and
   * "{...}" give "$(chartDiv).dxChart({...});this.chart=$(chartDiv).dxChart("instance");". The
   * component is resolved first because getChartConfiguration checks CHARTCOMPONE and relies on
   * the "dxChart" default having been applied. The result is cached in CHARTSCRIPT.
   */
  public IDVariant computeChartScript()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      IDVariant v_CHARTCOMPONE = null;
      v_CHARTCOMPONE = getChartComponent();
      IDVariant v_CHARTCONFIGU = null;
      v_CHARTCONFIGU = getChartConfiguration();
      CHARTSCRIPT = IDL.FormatMessage(new IDVariant("$(chartDiv).|1(|2);this.chart=$(chartDiv).|1(\"instance\");"), v_CHARTCOMPONE, v_CHARTCONFIGU);
      ReturnStatus = 0;
      return CHARTSCRIPT;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "computeChartScript", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  public int setChartComponent(IDVariant typeOfChart)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      CHARTCOMPONE = new IDVariant(typeOfChart);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setChartComponent", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Treats both the empty string and an empty variant as unset and stores the "dxChart" default in
   * the field, so later checks in getChartConfiguration see it.
   */
  public IDVariant getChartComponent()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      if ( ((CHARTCOMPONE.equals(new IDVariant(""), true)) || (CHARTCOMPONE.equals(new IDVariant(), true))) )
      {
        CHARTCOMPONE = new IDVariant("dxChart");
      }
      ReturnStatus = 0;
      return CHARTCOMPONE;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getChartComponent", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  /**
   * For dxChart, rebuilds CHARTCONFIGU from the chart type, title, argument axis, palette and
   * legend. For dxPieChart it empties it. For any other component it returns the value last given
   * to setChartConfiguration unchanged. Returns an empty variant after reporting an exception.
   */
  public IDVariant getChartConfiguration()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      //+ Code #1
      if (CHARTCOMPONE.equals(new IDVariant("dxChart"), true))
      {
        IDVariant v_CHARTTYPE = null;
        v_CHARTTYPE = getChartType();
        IDVariant v_CHARTTITLE = null;
        v_CHARTTITLE = getTitle();
        IDVariant v_ARGUAXISPART = new IDVariant(0,5);
        IDVariant v_ADDARGUMAXIS = null;
        // The flag is true only when ARGUMENTAXIS is non-null and has at least one entry; the
        // check below then compares it with -1.
        v_ADDARGUMAXIS = new IDVariant((ARGUMENTAXIS != null) && (new IDVariant(ARGUMENTAXIS.Size())).compareTo(new IDVariant(0L), true) > 0);
        if (v_ADDARGUMAXIS.equals(new IDVariant(-1L), true))
        {
          IDVariant v_ARGUAXISCONT = new IDVariant(0,5);
          v_ARGUAXISCONT = new IDVariant(IDL.JSON_Stringify(ARGUMENTAXIS));
          v_ARGUAXISPART = IDL.FormatMessage(new IDVariant("argumentAxis: |1,"), v_ARGUAXISCONT);
        }
        IDVariant v_PALETTE = null;
        // Empty palette settings add nothing; a palette "Soft" with mode "blend" adds "palette:
        // 'Soft',paletteExtensionMode: 'blend',", which fills the fourth placeholder.
        v_PALETTE = PALETTE.compareTo(new IDVariant(""), true) != 0 ? IDL.FormatMessage(new IDVariant("palette: '|1',"), PALETTE) : new IDVariant("");
        IDVariant v_PALEEXTEMODE = null;
        v_PALEEXTEMODE = PALEEXTEMODE.compareTo(new IDVariant(""), true) != 0 ? IDL.FormatMessage(new IDVariant("paletteExtensionMode: '|1',"), PALEEXTEMODE) : new IDVariant("");
        v_PALETTE = IDL.Add(v_PALETTE, v_PALEEXTEMODE);
        IDVariant v_LEGEND = new IDVariant(0,5);
        if ((LEGEND != null) && (new IDVariant(LEGEND.Size())).compareTo(new IDVariant(0L), true) > 0)
        {
          v_LEGEND = IDL.FormatMessage(new IDVariant("legend: |1,"), new IDVariant(IDL.JSON_Stringify(LEGEND)));
        }
        // The title is inserted without quotes, so it must already be an object literal, such as
        // the default from getTitle or the JSON from setTitle. The argument-axis, palette and
        // legend fragments each end in a comma when present, which keeps the object valid when any
        // of them is empty.
        CHARTCONFIGU = IDL.FormatMessage(new IDVariant("{commonSeriesSettings:{type:'|1'},title:|2,tooltip:{enabled:true,format:'0.##'},size:{height:200},export:{enabled:true,printingEnabled:true,},adaptiveLayout:{width:450},|3|4|5onInitialized:function(e){var pivotGridInstance=$(pivotdiv).dxPivotGrid(\"instance\");pivotGridInstance.bindChart(chartDiv);}}"), v_CHARTTYPE, v_CHARTTITLE, v_ARGUAXISPART, v_PALETTE, v_LEGEND);
        // Rewrites zero values that close a member, such as "visible:0," or "enabled:0}", to
        // false; this affects every match in the whole string, including ones inside the title,
        // axis or legend JSON.
        CHARTCONFIGU = IDL.Replace(IDL.Replace(CHARTCONFIGU, new IDVariant(":0,"), new IDVariant(":false,")), new IDVariant(":0}"), new IDVariant(":false}"));
      }
      else
      if (CHARTCOMPONE.equals(new IDVariant("dxPieChart"), true))
      {
        CHARTCONFIGU = new IDVariant("");
      }
      ReturnStatus = 0;
      return CHARTCONFIGU;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getChartConfiguration", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  public int setChartConfiguration(IDVariant chartConfig)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      CHARTCONFIGU = new IDVariant(chartConfig);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setChartConfiguration", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  public int setChartType(IDVariant chartType)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      CHARTTYPE = new IDVariant(chartType);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setChartType", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Only the empty string is replaced by the "line" default here, and the default is stored back
   * into CHARTTYPE.
   */
  public IDVariant getChartType()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      if (CHARTTYPE.equals(new IDVariant(""), true))
      {
        CHARTTYPE = new IDVariant("line");
      }
      ReturnStatus = 0;
      return CHARTTYPE;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getChartType", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  /**
   * The default is an object literal with black text; once replaced, it stays in CHARTTITLE for
   * later calls.
   */
  public IDVariant getTitle()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      if (CHARTTITLE.equals(new IDVariant(""), true))
      {
        CHARTTITLE = new IDVariant("{font:{color:\"black\",},text:'GRAFICO',}");
      }
      ReturnStatus = 0;
      return CHARTTITLE;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getTitle", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  /**
   * Stores the map as a JSON string, which getChartConfiguration inserts as the title object.
   */
  public int setTitle(IDMap titleMap)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      CHARTTITLE = new IDVariant(IDL.JSON_Stringify(titleMap));
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setTitle", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  public int sethidePivot(IDVariant value)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      HIDEPIVOT = new IDVariant(value);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "sethidePivot", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  public boolean GetHidePivot()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      ReturnStatus = 0;
      return HIDEPIVOT.booleanValue();
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "GetHidePivot", _e);
      
      ReturnStatus = -1;
    }
    return false;
  }

  /**
   * Appends "Pivot" to DIV, so a DIV of "ab12c" gives "ab12cPivot"; DIV is set by
   * getConfiguratioin.
   */
  public IDVariant getPivotDivID()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      //+ Code #1
      IDVariant v_PIVOTDIVID = null;
      v_PIVOTDIVID = IDL.FormatMessage(new IDVariant("|1|2"), DIV, new IDVariant("Pivot"));
      ReturnStatus = 0;
      return v_PIVOTDIVID;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getPivotDivID", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  public boolean GetHideChart()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      ReturnStatus = 0;
      return HIDECHART.booleanValue();
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "GetHideChart", _e);
      
      ReturnStatus = -1;
    }
    return false;
  }

  /**
   * Same as getPivotDivID but with the "Chart" suffix, so both ids share the prefix generated in
   * getConfiguratioin.
   */
  public IDVariant getChartDivID()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      //+ Code #1
      IDVariant v_CHARTDIVID = null;
      v_CHARTDIVID = IDL.FormatMessage(new IDVariant("|1|2"), DIV, new IDVariant("Chart"));
      ReturnStatus = 0;
      return v_CHARTDIVID;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getChartDivID", _e);
      
      ReturnStatus = -1;
    }
    return new IDVariant();
  }

  public boolean getAllowFiltering()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      ReturnStatus = 0;
      return ALLOWFILTERI.booleanValue();
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "getAllowFiltering", _e);
      
      ReturnStatus = -1;
    }
    return false;
  }

  public int setAllowFiltering(IDVariant allowFiltering)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      ALLOWFILTERI = new IDVariant(allowFiltering);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setAllowFiltering", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Stored by reference, so later changes to the caller's map appear in the next configuration
   * built.
   */
  public int setArgumentAxis(IDMap argumentAxis)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      ARGUMENTAXIS = argumentAxis;
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setArgumentAxis", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Both values are copied; either one left empty is omitted from the dxChart configuration.
   */
  public int setPalette(IDVariant palette, IDVariant paletteExtensionMode)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      PALETTE = new IDVariant(palette);
      PALEEXTEMODE = new IDVariant(paletteExtensionMode);
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setPalette", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  public int setLegend(IDMap legend)
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      LEGEND = legend;
      ReturnStatus = 0;
      return 0;
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "setLegend", _e);
      
      ReturnStatus = -1;
    }
    return -1;
  }

  /**
   * Empties both collections, so each initialized controller starts with no fields and no data
   * rows.
   */
  public void OnInit()
  {
    StringBuffer ProcParamsDesc;
    int TransCount = 0, ReturnStatus = 0;
    ProcParamsDesc = new StringBuffer();
    try
    {
      TransCount = 0;
      //+ Code #1
      DATA.Clear();
      FIELDS.Clear();
      ReturnStatus = 0;
      return;
      //- Code #1
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("PivotDataController", "OnInit", _e);
    }
  }
}
