/*
 * Keeps a list of Gantt tasks and a chart configuration for a form, and registers itself with the
 * document framework through metadata built once and then cached. SetMainFrm binds the main form
 * and in-memory database to the controller and its task collection, and it must run before the
 * error handlers can use MainFrm. The base configuration (height, width, editing flags) is built
 * on OnInit, and SetupConfiguration can then overwrite chosen slots by key. Callers add tasks with
 * addTask and read them back either as the live collection or, through getArrayOfTasks, as an
 * array of maps.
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


public class
GranttController
  extends NorriroFormController
{

	/**
	 * Set only on the first SetMainFrm call; later calls keep this main form even when they supply
	 * a new database.
	 */
	private MyWebEntryPoint MainFrm;
	
	
	/**
	 * Replaced whenever SetMainFrm receives a database reporting a larger DBSize than the current
	 * one.
	 */
	private IMDBObj IMDB;
	/**
	 * Null means CreateGranttController builds this class directly; otherwise the name picks the
	 * document the application or a component creates instead.
	 */
	private static String ClassName = null;
	
	public static int GRANTTCONTRO_GANTTTASK = 1;
	public static int MAX_VARS = 0;

	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	/**
	 * Returned by GetOtherPropByIndex for index 2 and by GetCollByIndex for index 1, matching the
	 * metadata built in GetDOMD_GranttController.
	 */
	public 	IDCollection	GANTTTASK = new IDCollection();

	/**
	 * Built once by GetDOMD_GranttController and shared by all instances.
	 */
	private static DOMDObj MDOGranttController;
	
	public static void ImdbInit(IMDBObj IMDB)
	{
	}
	public GranttController()
	{
	}
	public GranttController(MyWebEntryPoint w, IMDBObj imdb)
	{
	  if (w!=null)
		SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) 
	{
	  // True only for a non-null database when none is stored yet or when it reports more entries;
	  // for example, a stored size 3 followed by size 2 changes nothing, while size 5 rebinds.
	  boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize()> IMDB.DBSize()));
	  if (MainFrm==null || IMDBChanged)
	  {
		if (MainFrm==null)
		  MainFrm = (MyWebEntryPoint) mainfrm;
		IMDB = (IMDBObj) imdb;
		
		// The variable array and the MyMDOInit setup run once per instance, not on each rebind.
		if (aVars == null)
		{
		  aVars = new IDVariant[MAX_VARS+BASE_VARS];
		  MyMDOInit.Initialize(this);
		}
		DOMDObj MD = GetMD();
		// Collection indexes start at 1, so each collection the metadata declares gets the same
		// main form and database as the controller.
		for (int i=1; i<=MD.GetNumColl(); i++)
		{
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

	public IDDocHelper GetDocHelper() { // Gives access to the main form's document helper
	  if (MainFrm!=null)
	    return MainFrm.DocHelper;
	  return null;
	}
	
	public Object GetIMDB() {
	  return IMDB;
	}
	
	// Force UI refresh
	public void RefreshUI() {
	  if (MainFrm!=null)
		MainFrm.set_RefreshUI(true);
	}
		
	// Return main form's modified objects list
	public LinkedList GetModifiedList() {
	  if (MainFrm!=null)
	    return MainFrm.DOModifiedList;
	  return null;
	}
	
	// Return main form's metadata schema list
	public HashMap GetSchemaCache() {
	  if (MainFrm!=null)
	    return MainFrm.SchemaCache;
	  return null;
	}
	
	public IDConnection GetDBObj(boolean Open)
	{
	  return super.GetDBObj(Open);
	}
	
	/**
	 * Synchronized lazy build: the first caller fills the shared metadata and every later call
	 * returns the same object.
	 */
	public static synchronized DOMDObj GetDOMD_GranttController()
	{
	  if (MDOGranttController != null)
	    return MDOGranttController;
	  
	  MDOGranttController = new DOMDObj();
	  MDOGranttController.ObjTag = "GranttController";
	  MDOGranttController.ObjGUID = "025832B8-DB01-4E8F-887A-1D54A037E66A";
	  MDOGranttController.UIName = "Grantt Controller";
	  MDOGranttController.Services = 0;
	  MDOGranttController.BaseProps = 0;
	  MDOGranttController.BaseOtherProps = 1;
	  MDOGranttController.BaseColls = 0;
	  try
	  {
		// If the base metadata lookup throws, the exception is swallowed and BaseMD keeps its
		// prior value.
		MDOGranttController.BaseMD = MyMDOInit.GetMetaData("NorriroFormController");
	  }
	  catch (Exception e)
	  {
	  }
	  MDOGranttController.SetNumProp(0);
	  MDOGranttController.SetNumOtherProp(1);
	  DOMDProp MDP = new DOMDProp();
	  // The single other-property slot 1 describes the task collection, whose Index 2 is the value
	  // GetOtherPropByIndex and SetOtherPropByIndex switch on.
	  MDOGranttController.SetOtherProp(1, MDP);
	  MDP.Index = 2;
	  MDP.ObjTag = "GANTTTASK";
	  MDP.Name = "GanttTask";
	  MDP.UIName = "Gantt Task";
	  MDP.GUID = "3F4B4188-7897-4C78-95C4-1444AA52AD61";
	  MDP.Transient = true;
	  MDP.Visible = true;
	  MDP.DataType = 13;
	  MDP.DataTypeName = "IDCollection";
	  MDP.ChildrenName = "GanttTask";
	  MDP.MaxLength = 9;
	  MDP.vScale = 0;

	  MDOGranttController.SetNumColl(1);
	  DOMDColl MDC = new DOMDColl();
	  // Collection slot 1 matches GetCollByIndex, which returns GANTTTASK for 1+BASE_COLLS.
	  MDOGranttController.SetColl(1, MDC);
	  MDC.Index = 1;
	  MDC.Name = "GanttTask";
	  MDC.ChildrenName = "GanttTask";
	  MDC.Transient = true;
	  MDC.Visible = true;

	  return MDOGranttController;
	}

	public DOMDObj GetMD()
	{
	  DOMDObj md = GetDOMD_GranttController();
	  // The cached metadata is passed to IOTConnector.InitMetadata on every call, along with the
	  // current main form.
	  IOTConnector.InitMetadata(GetMainFrm(), md);
	  return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
	  try
	  {
	    return MyMDOInit.GetMetaData(ClassName);
	  }
	  catch (Exception e)
	  {
	    System.err.println("[GranttController.GetMD] Exception while computing MetaData: " + e);
	  }
	  return null;
	}

	public IDDocument CreateDocument(String ClassName)
	{
	  try
	  {
	    // The local factory is tried first and the main form's factory second; if neither returns
	    // a document, SetMainFrm fails on null, the catch logs it and null is returned.
	    IDDocument d = MyMDOInit.CreateDocument(ClassName);
	    if (d==null && MainFrm!=null)
	      d = MainFrm.CreateDocument(ClassName);
	    d.SetMainFrm(MainFrm, IMDB);
	    return d;
	  }
	  catch (Exception e)
	  {
	    System.err.println("[GranttController.CreateDocument] Exception while creating document: " + e);
	  }
	  return null;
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

	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
	    switch(Idx)
	    {	default:
				super.SetPropByIndex(Idx, NewValue);
				break;
	    }
	}

	public Object GetOtherPropByIndex(int Idx)
	{
	  switch(Idx)
	  {	case 2:	return GANTTTASK;
	default:
		return super.GetOtherPropByIndex(Idx);
	  }
	}
	
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
	  switch(Idx)
	  { case 2:	GANTTTASK = (IDCollection)NewValue;
		        break;
		default: break;
	  }
	  super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{
		
		if (Idx == 1+BASE_COLLS)
			return GANTTTASK;
			return super.GetCollByIndex(Idx);
	}


	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	  super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}


	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{

	  String[] SqlText = new String[6];
	  if (SqlText[0] == null)
	  {
		super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		return;
	  }


	  StringBuffer SQL = new StringBuffer();

	  for (int i = 0 ; i < (SqlText.length) ; i++)
	    if (SqlText[i] != null)
	    {
	      SQL.append(SqlText[i]);
	      if (i==2)
	      {
		    IDVariant AddWC = new IDVariant();
		    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
		    if (AddWC.stringValue().length() >0)
		    {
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


	public void InternalValidate(int Reason, IDVariant bError)
	{
	  MDOInit.InternalValidate(this, Reason, bError);
	}


	public String GetDBExpr(int PropIdx)
	{
		return super.GetDBExpr(PropIdx);

	}


	  public static  GranttController CreateGranttController()
      {
	    return GranttController.CreateGranttController(null, null);
      }
	  
	  public static  GranttController CreateGranttController(Object mainfrm, Object imdb)
      {
	    return GranttController.CreateGranttController(mainfrm, imdb, null);
      }
	  
	  public static  GranttController CreateGranttController(Object mainfrm, Object imdb, Object mainfrmCF)
/*======================================================================================================================================*/
	  {
		// For a class name without a dot, the application creates the document; for "Comp.Cls" the
		// text before the last dot names the component and "Cls" is created by that component.
		GranttController	newobj = null;
		
	 // If a class name is set, create the object through the application's class factory
	     if (ClassName==null)
	       newobj = new GranttController((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
	 	 else
	 	 {
	 	   // mainfrmCF is used only when mainfrm is null; if both are null, null is returned.
	 	   if (mainfrm==null)
	 	     mainfrm = mainfrmCF;			        
	 	   if (mainfrm!=null) 
	 	   {
	 	     IWebEntryPoint app   = ((IWebEntryPoint)mainfrm).GetApplication();
	 	     if (ClassName.lastIndexOf('.')==-1)
	 	       newobj = (GranttController)app.CreateDocument(ClassName); 	 	  
	 	     else 
	 	     {
		      String    CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
		      WebEntryPoint cmp           = app.GetCompFromNameSpace(CompNameSpace);   
		      if (cmp!=null) 
			    newobj = (GranttController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)); 	  
	 	      else 
	 	      {
	 		     // An unknown component is logged with the class name as a parameter, and null is
	 		     // returned.
	 		     app.getDTTObj().AddMsg(1,"", 191, "CreateGranttController", "Can't find component "+CompNameSpace+" while handling GranttController class factory");
	             app.getDTTObj().AddParameter("","","ClassName",ClassName);
	 	      }
	          }
	 	     }
	 	 }	     
	     return newobj;
      }

	public static synchronized void SetClassName(String cn)
	{
	   ClassName = cn;
	}

	public static void  SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
	    DOMDObj MD = GetDOMD_GranttController();
	    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
	    // Locks on the property metadata object, because that object is shared by all instances.
	    synchronized (MPR)
	    {
	      MPR.Concept = Concept.stringValue();
	    }
	}
	

	public  WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may replace the metadata form name; an empty result means no form opens and null
		// is returned.
		this.OnShow(ClassName);		// Property value overrides default
		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
	    else
	      return null;
	}
	public static  boolean IsMyInstance(Object obj)
	{
	     return obj instanceof GranttController;
	}
    public static String GetClassName(boolean FullName) 
                 /*==================================*/
    { 
        // With FullName false and Glb.ClassWithPackage true, the package prefix and its dot are
        // cut off, so "Norriro.GranttController" becomes "GranttController".
        return (FullName?GranttController.class.getName():
            (Glb.ClassWithPackage(GranttController.class)?GranttController.class.getName().substring(GranttController.class.getPackage().getName().length()+1):GranttController.class.getName()));
    }
	 
	 	  
	/**
	 * Each recognised key overwrites one fixed slot of CONFIGURATIO (height 0, width 1, editing 2,
	 * stripLines 3, toolbar 4, scaleType 5) and other keys are ignored; a null map rebuilds the
	 * defaults instead. For example, {width: 800} replaces only slot 1 with {name: width, value:
	 * 800}.
	 */
	public  int SetupConfiguration(IDMap configuration)
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	       if ( configuration == null )
	       {
	          buildBasicConfiguration();
	          return 0;
	       }
	       IDArray v_IDA  = null;


	       v_IDA  = configuration.GetKeys();

	       {
	         IDVariant I = new IDVariant(0,1);
	         // Walks the key array by index from 0 up to Size() minus one.
	         while ( I.compareTo(new IDVariant(v_IDA.Size()), true) < 0 )
	         {
	           {
	             IDVariant v_KEY  = null;


	             v_KEY  = v_IDA.get_Value(I);
	             // The switch has only a default branch, so every key goes through the if chain
	             // and break leaves the switch, not the loop.
	             switch( 1 )
	                {
	                     default:
	                               if(  v_KEY.equals( new IDVariant("height"))  )
	                               { 
	                                       	IDMap v_HEIGHTOPTION  = null;


	                                       	v_HEIGHTOPTION  = new IDMap();
	                                       	v_HEIGHTOPTION.set_Value(new IDVariant("name") ,
		                                         new IDVariant("height") );
	                                       	v_HEIGHTOPTION.set_Value(new IDVariant("value") ,
		                                         configuration.get_Value(new IDVariant("height"))) ;
	                                       	 CONFIGURATIO.set_Object(new IDVariant(0L),v_HEIGHTOPTION);
	
	                               }
	                               else if(  v_KEY.equals( new IDVariant("width"))  )
	                               { 
	                                       IDMap v_WIDTHOPTION  = null;


	                                       v_WIDTHOPTION  = new IDMap();
	                                       v_WIDTHOPTION.set_Value(new IDVariant("name") ,
		                                         new IDVariant("width") );
	                                       v_WIDTHOPTION.set_Value(new IDVariant("value") ,
		                                         configuration.get_Value(new IDVariant("width"))) ;
	                                       CONFIGURATIO.set_Object(new IDVariant(1L),v_WIDTHOPTION);

	                               }
	                               else if(  v_KEY.equals( new IDVariant("editing"))  )
	                               { 
	                                       IDMap v_EDITIOOPTION  = null;


	                                       v_EDITIOOPTION  = new IDMap();
	                                       v_EDITIOOPTION.set_Value(new IDVariant("name") ,
		                                         new IDVariant("editing") );
	                                       // Editing, toolbar and stripLines are copied with
	                                       // get_Object, so nested maps such as the editing flags
	                                       // pass through whole; height, width and scaleType use
	                                       // get_Value.
	                                       v_EDITIOOPTION.set_Object(new IDVariant("value") ,
		                                         configuration.get_Object(new IDVariant("editing"))) ;
	                                       CONFIGURATIO.set_Object(new IDVariant(2L),v_EDITIOOPTION);

	                               }                              
	                               else if(  v_KEY.equals( new IDVariant("toolbar"))  )
	                               { 
	                                       IDMap v_TOOLBAROPTION  = null;


	                                       v_TOOLBAROPTION  = new IDMap();
	                                       v_TOOLBAROPTION.set_Value(new IDVariant("name") ,
		                                         new IDVariant("toolbar") );
	                                       v_TOOLBAROPTION.set_Object(new IDVariant("value") ,
		                                         configuration.get_Object(new IDVariant("toolbar"))) ;
	                                       CONFIGURATIO.set_Object(new IDVariant(4L),v_TOOLBAROPTION);

	                               }
	                               else if(  v_KEY.equals( new IDVariant("scaleType"))  )
	                               { 
	                                       IDMap v_SCALETYPEOPTION  = null;


	                                       v_SCALETYPEOPTION  = new IDMap();
	                                       v_SCALETYPEOPTION.set_Value(new IDVariant("name") ,
		                                         new IDVariant("scaleType") );
	                                       v_SCALETYPEOPTION.set_Value(new IDVariant("value") ,
		                                         configuration.get_Value(new IDVariant("scaleType"))) ;
	                                       CONFIGURATIO.set_Object(new IDVariant(5L),v_SCALETYPEOPTION);

	                               }
	                               else if(  v_KEY.equals( new IDVariant("stripLines"))  )
	                               { 
	                                       IDMap v_STRILINEOPTI  = null;


	                                       v_STRILINEOPTI  = new IDMap();
	                                       v_STRILINEOPTI.set_Value(new IDVariant("name") ,
		                                         new IDVariant("stripLines") );
	                                       v_STRILINEOPTI.set_Object(new IDVariant("value") ,
		                                         configuration.get_Object(new IDVariant("stripLines"))) ;
	                                       CONFIGURATIO.set_Object(new IDVariant(3L),v_STRILINEOPTI);

	                               }

	                               break;
	                      } 

	               I = IDL.Add(I,new IDVariant(1L));
	
	           }
	
	         }
	
	      }


	      return 0;

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","SetupConfiguration",_e);
	       	return -1;
	
	     }
	}
	/**
	 * Returns 0 once the task is added, or -1 after reporting an exception through MainFrm's error
	 * object.
	 */
	public  int addTask(GanttTask task)
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	       GANTTTASK.Add(task);
	       return 0;

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","addTask",_e);
	       	return -1;
	
	     }
	}
	
	/**
	 * Replaces CONFIGURATIO with a new array holding height 500 in slot 0, width 1000 in slot 1,
	 * and in slot 2 an editing map whose nine permission flags are all -1; slots 3 to 5 stay unset
	 * until SetupConfiguration fills them.
	 */
	public  int buildBasicConfiguration()
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	       
	       CONFIGURATIO = new IDArray();
	
	       IDMap v_HEIGHT  = null;


	       v_HEIGHT  = new IDMap();
	       v_HEIGHT.set_Value(new IDVariant("name") ,
	                          new IDVariant("height") );
	       v_HEIGHT.set_Value(new IDVariant("value") ,
	                          new IDVariant(500L)) ;
	       CONFIGURATIO.set_Object(new IDVariant(0L),v_HEIGHT);

	       IDMap v_WIDTH  = null;


	       v_WIDTH  = new IDMap();
	       v_WIDTH.set_Value(new IDVariant("name") ,
	                         new IDVariant("width") );
	       v_WIDTH.set_Value(new IDVariant("value") ,
	                         new IDVariant(1000L)) ;
	       CONFIGURATIO.set_Object(new IDVariant(1L),v_WIDTH);


	       IDMap v_EDITING  = null;


	       v_EDITING  = new IDMap();
	       v_EDITING.set_Value(new IDVariant("name") ,
	                           new IDVariant("editing") );


	       IDMap v_EDITINDETAIL  = null;


	       v_EDITINDETAIL  = new IDMap();
	       v_EDITINDETAIL.set_Value(new IDVariant("enabled") ,
	                                new IDVariant(-1L)  );
	       v_EDITINDETAIL.set_Value(new IDVariant("allowTaskAdding") ,
	                                new IDVariant(-1L) );
	       v_EDITINDETAIL.set_Value(new IDVariant("allowTaskDeleting") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowResourceDeleting") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowResourceUpdating") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowTaskResourceUpdating") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowTaskUpdating") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowDependencyAdding") ,
	                                new IDVariant(-1L));
	       v_EDITINDETAIL.set_Value(new IDVariant("allowDependencyDeleting") ,
	                                new IDVariant(-1L));


	       v_EDITING.set_Object(new IDVariant("value") ,
	                            v_EDITINDETAIL) ;
	       CONFIGURATIO.set_Object(new IDVariant(2L),v_EDITING);
	       return 0;

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","buildBasicConfiguration",_e);
	       	return -1;
	
	     }
	}
	
	public  IDCollection getTasks()
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	       // Returns the collection itself, so changes made by the caller are seen by this
	       // controller.
	       return GANTTTASK;

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","getTasks",_e);
	       	return null;
	
	     }
	}

	/**
	 * Converts each task to the map from its GetIdMap and stores the maps at indexes 0, 1, 2 in
	 * loop order; an empty collection gives an empty array.
	 */
	public  IDArray getArrayOfTasks()
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	         
	       IDArray v_IDAOFIDMGATA  = null;


	       v_IDAOFIDMGATA  = new IDArray();
	       IDVariant v_COUNTER  = new IDVariant(0,1);
	
	       {
	         GanttTask C2_GANTTTASK = null;
	         
	         for(ListIterator L2 = GANTTTASK.GetLoopCollection().listIterator() ; L2.hasNext() ; )
	         {
	           C2_GANTTTASK = (GanttTask)L2.next();
	           {
	               IDMap v_GANTASKASIDM  = null;


	               v_GANTASKASIDM  = C2_GANTTTASK.GetIdMap();
	               v_IDAOFIDMGATA.set_Object(v_COUNTER,v_GANTASKASIDM);
	               v_COUNTER  = IDL.Add(v_COUNTER, new IDVariant(1L)) ;


	           }
	         } 
	      } //endforeach 
	       return v_IDAOFIDMGATA;

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","getArrayOfTasks",_e);
	       	return null;
	
	     }
	}
	
	public  void OnInit()
	{
		StringBuffer DbgMsg = new StringBuffer();
	    	
		int		TransCount = 0;
		int 	ReturnStatus = 0;
 		try{

	       TransCount = 0;
	       // The return code is not checked, because buildBasicConfiguration reports its own
	       // errors.
	       buildBasicConfiguration();

	     }
	     catch(Exception _e)
	     {
	        MainFrm.ErrObj.ProcError("GranttController","OnInit",_e);
	
	     }
	}
	

}
