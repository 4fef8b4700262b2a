/*
 * Holds one scheduler event as eleven indexed IDVariant slots, which the typed getters and setters
 * read and write directly by index, and describes those slots with a single static metadata object
 * built on first use. An instance becomes usable once SetMainFrm has run, either from the
 * two-argument constructor or through a factory. In this class, that call is what allocates the
 * slots array, and it also passes the main frame and in-memory database to each collection. The
 * static factories either construct the object directly or, when a class name has been registered,
 * ask the application or a named component to create it. updateByIDMap and toJson copy values
 * between the slots and string-keyed IDMap entries, and create builds a filled instance from
 * separate values.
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

public class SchedulerEvent extends IDDocument
{
  /**
   * Assigned only while still null, so the first main frame passed to SetMainFrm stays for the
   * life of the object.
   */
  private MyWebEntryPoint MainFrm;
  /**
   * Replaced by SetMainFrm when a database with a larger DBSize arrives, or when none is stored
   * yet.
   */
  private IMDBObj IMDB;
  /**
   * Stays null unless SetClassName sets it; while non-null, CreateSchedulerEvent delegates
   * creation instead of calling the constructor.
   */
  private static String ClassName = null;

  // Property Indexes
  public static int SCHEDULEVENT_ID = 1;
  /**
   * Indexes start at 1 and match the positions given to SetProp in GetDOMD_SchedulerEvent, so
   * renumbering one side means renumbering the other.
   */
  public static int SCHEDULEVENT_TYPE = 2;
  public static int SCHEDULEVENT_DESCRIPTION = 3;
  public static int SCHEDULEVENT_IMAGE = 4;
  public static int SCHEDULEVENT_EDITABLE = 5;
  public static int SCHEDULEVENT_COLOR = 6;
  public static int SCHEDULEVENT_ALLDAY = 7;
  public static int SCHEDULEVENT_TITLE = 8;
  public static int SCHEDULEVENT_EMPLOYEEID = 9;
  public static int SCHEDULEVENT_STARTDATE = 10;
  public static int SCHEDULEVENT_ENDDATE = 11;

  /**
   * MAX_VARS plus BASE_VARS gives the length of the slots array allocated in SetMainFrm: 11 + 0 =
   * 11 elements.
   */
  public static int MAX_VARS = 11;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;

  /**
   * Each accessor goes straight to its slot by index constant, without passing through
   * SetPropByIndex.
   */
  public IDVariant getID()
    {return GetPropDirect(SCHEDULEVENT_ID);}
  public void setID(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_ID, NewValue, false);}
  public IDVariant getTYPE()
    {return GetPropDirect(SCHEDULEVENT_TYPE);}
  public void setTYPE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_TYPE, NewValue, false);}
  public IDVariant getDESCRIPTION()
    {return GetPropDirect(SCHEDULEVENT_DESCRIPTION);}
  public void setDESCRIPTION(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_DESCRIPTION, NewValue, false);}
  public IDVariant getIMAGE()
    {return GetPropDirect(SCHEDULEVENT_IMAGE);}
  public void setIMAGE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_IMAGE, NewValue, false);}
  public IDVariant getEDITABLE()
    {return GetPropDirect(SCHEDULEVENT_EDITABLE);}
  public void setEDITABLE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_EDITABLE, NewValue, false);}
  public IDVariant getCOLOR()
    {return GetPropDirect(SCHEDULEVENT_COLOR);}
  public void setCOLOR(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_COLOR, NewValue, false);}
  public IDVariant getALLDAY()
    {return GetPropDirect(SCHEDULEVENT_ALLDAY);}
  public void setALLDAY(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_ALLDAY, NewValue, false);}
  public IDVariant getTITLE()
    {return GetPropDirect(SCHEDULEVENT_TITLE);}
  public void setTITLE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_TITLE, NewValue, false);}
  public IDVariant getEMPLOYEEID()
    {return GetPropDirect(SCHEDULEVENT_EMPLOYEEID);}
  public void setEMPLOYEEID(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_EMPLOYEEID, NewValue, false);}
  public IDVariant getSTARTDATE()
    {return GetPropDirect(SCHEDULEVENT_STARTDATE);}
  public void setSTARTDATE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_STARTDATE, NewValue, false);}
  public IDVariant getENDDATE()
    {return GetPropDirect(SCHEDULEVENT_ENDDATE);}
  public void setENDDATE(IDVariant NewValue)
    {ChangePropDirect(SCHEDULEVENT_ENDDATE, NewValue, false);}

  public static void ImdbInit(IMDBObj IMDB)
    { 
      // User Class Initializations
    }

  public SchedulerEvent()
  {
   // Do Nothing
  }

  /**
   * A null w skips SetMainFrm, which leaves the object with no main frame and no slots array until
   * SetMainFrm is called later.
   */
  public SchedulerEvent(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w != null)
      SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // True only for a non-null imdb that is either the first one seen or reports a larger DBSize.
    // For example, a stored size of 3 with a new size of 5 gives true, while a new size of 2 gives
    // false and the old database is kept.
    boolean IMDBChanged = (imdb!= null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize()));

    // A repeat call with the same frame and a database that is no larger does nothing, so the
    // method is cheap to call again.
    if (MainFrm == null || IMDBChanged)
    {
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint) mainfrm;

      // Runs whenever this block is entered, so a first call whose imdb is null stores null here.
      IMDB = (IMDBObj) imdb;

      // Allocation and MyMDOInit.Initialize happen once per instance, because later calls find
      // aVars already set.
      if (aVars == null)
      {
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }	

      // GetMD passes GetMainFrm to InitMetadata, so MainFrm has to be set above before this point.
      // The metadata declares zero collections, so the loop body currently does not run.
      DOMDObj MD = GetMD();
      for( int i=1; i<=MD.GetNumColl();i++ )
      {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }

      // The base class receives the frame only after this class's own fields and collections are
      // wired up.
      super.SetMainFrm(mainfrm, imdb);
    }
  }

  public Object GetMainFrm()
  {
    return MainFrm;
  }

  /**
   * Returns null when no main frame is set; GetModifiedList and GetSchemaCache below follow the
   * same rule.
   */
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

  /**
   * Only sets a flag on the main frame, and is silently skipped when there is none.
   */
  public void RefreshUI(){if (MainFrm != null) {MainFrm.set_RefreshUI(true);}}  

  public java.util.LinkedList GetModifiedList()
  {
    if(MainFrm != null)
      return MainFrm.DOModifiedList;
    return null;
  }

  public java.util.HashMap GetSchemaCache()
  {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    return null;
  }

  public IDConnection GetDBObj(boolean Open)
  {
	return super.GetDBObj(Open);
  } 

  private static DOMDObj MDOSchedulerEvent;

	/**
	 * Synchronized lazy initialization: the first caller builds the metadata and every later
	 * caller, across all instances, gets the same object. A change made through SetPropertyConcept
	 * is therefore seen by every SchedulerEvent.
	 */
	public static synchronized DOMDObj GetDOMD_SchedulerEvent()
	{
		final int MAX_PROPS = 11;
		final int BASE_PROPS = 0;     
		final int BASE_OTHERPROPS = 0;  
		final int BASE_COLLS = 0;
		final int MAX_OTHERPROPS = 0;
		final int MAX_COLLS = 0;

		// Get it once
		if (MDOSchedulerEvent != null)
			return MDOSchedulerEvent;

		MDOSchedulerEvent = new DOMDObj();
		MDOSchedulerEvent.ObjTag = "SchedulerEvent";
		MDOSchedulerEvent.ObjGUID = "A2988433-B680-402B-89FD-5829D4A47C3E";
		MDOSchedulerEvent.UIName ="Scheduler Event";
		MDOSchedulerEvent.Services = 0 ;
		MDOSchedulerEvent.BaseProps = BASE_PROPS ;
		MDOSchedulerEvent.BaseOtherProps = BASE_OTHERPROPS ;
		MDOSchedulerEvent.BaseColls = BASE_COLLS ;
		// The property count is declared before any SetProp call, and each later SetProp position
		// from 1 to 11 stays within that count.
		MDOSchedulerEvent.SetNumProp(MAX_PROPS);
		MDOSchedulerEvent.SetNumOtherProp(MAX_OTHERPROPS);
		// Each DOMDProp is registered at the position equal to its Index, then its fields are
		// filled in, and then MDP is pointed at a fresh object for the next property.
		DOMDProp MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(1,MDP);

		MDP.Index = 1;
		MDP.ObjTag = "ID";
		MDP.Name = "ID";
		MDP.UIName = "ID";
		MDP.GUID = "A5F8CDB0-5CCB-407A-B089-4D57A9DA5ECE";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(2,MDP);

		MDP.Index = 2;
		MDP.ObjTag = "TYPE";
		MDP.Name = "Type";
		MDP.UIName = "Type";
		MDP.GUID = "BDF9F396-425A-4B00-8CA7-0502BAA13F2D";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(3,MDP);

		MDP.Index = 3;
		MDP.ObjTag = "DESCRIPTION";
		MDP.Name = "Description";
		MDP.UIName = "Description";
		MDP.GUID = "87F49B05-2128-40EA-912D-6056F861D32B";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(4,MDP);

		MDP.Index = 4;
		MDP.ObjTag = "IMAGE";
		MDP.Name = "Image";
		MDP.UIName = "Image";
		MDP.GUID = "29949223-4585-44EA-9E86-E255C6F66E44";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(5,MDP);

		MDP.Index = 5;
		MDP.ObjTag = "EDITABLE";
		MDP.Name = "Editable";
		MDP.UIName = "Editable";
		MDP.GUID = "752240CF-7E9E-4EBC-89D4-E7F8518CE4EA";
		MDP.DataType = 11;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(6,MDP);

		MDP.Index = 6;
		MDP.ObjTag = "COLOR";
		MDP.Name = "Color";
		MDP.UIName = "Color";
		MDP.GUID = "30F4BC77-CADF-464A-9357-199F91571EA0";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(7,MDP);

		MDP.Index = 7;
		MDP.ObjTag = "ALLDAY";
		MDP.Name = "AllDay";
		MDP.UIName = "All Day";
		MDP.GUID = "AE5B3339-FBAA-42E7-886F-099EDF023A65";
		MDP.DataType = 11;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(8,MDP);

		MDP.Index = 8;
		MDP.ObjTag = "TITLE";
		MDP.Name = "Title";
		MDP.UIName = "Title";
		MDP.GUID = "5DE96827-00C1-4C07-92CF-0AC2B211ADB8";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(9,MDP);

		MDP.Index = 9;
		MDP.ObjTag = "EMPLOYEEID";
		MDP.Name = "Employeeid";
		MDP.UIName = "Employeeid";
		MDP.GUID = "DD72C05A-E8CA-4F0F-9EBC-865A81D521EB";
		MDP.DataType = 1;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(10,MDP);

		MDP.Index = 10;
		MDP.ObjTag = "STARTDATE";
		MDP.Name = "StartDate";
		MDP.UIName = "Start Date";
		MDP.GUID = "5603DBBE-EA50-42B9-8E9A-B948CB9B7CD9";
		MDP.DataType = 8;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
		MDP = new DOMDProp();
		MDOSchedulerEvent.SetProp(11,MDP);

		MDP.Index = 11;
		MDP.ObjTag = "ENDDATE";
		MDP.Name = "EndDate";
		MDP.UIName = "End Date";
		MDP.GUID = "1D6931EB-7958-4DE9-B2F8-DDD8E76D4124";
		MDP.DataType = 8;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;

		// No collections are declared, so SetMainFrm's loop over GetNumColl finds none.
		MDOSchedulerEvent.SetNumColl(MAX_COLLS+BASE_COLLS);
		return MDOSchedulerEvent;
	}  

	/**
	 * Returns the shared static metadata after InitMetadata runs with the current main frame,
	 * which may still be null on an object that has none.
	 */
	public DOMDObj GetMD() 
	{
		DOMDObj md = null;
		md = GetDOMD_SchedulerEvent();

		IOTConnector.InitMetadata(GetMainFrm(), md);

		return md;
	}

	/**
	 * Logs to standard error and returns null when MyMDOInit throws, so callers must be ready for
	 * a null result.
	 */
	public DOMDObj GetMD(String ClassName)
	{
		try 
		{
			DOMDObj doMD = MyMDOInit.GetMetaData(ClassName);
			return doMD;
		} 
		catch (Exception e) 
		{
		System.err.println("[SchedulerEvent.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}

	/**
	 * Tries MyMDOInit first and falls back to the main frame only if that yields null. If both
	 * yield null, the SetMainFrm call on d throws, the exception is caught, and null is returned.
	 * On success, the new document shares this object's frame and database.
	 */
	public IDDocument CreateDocument(String ClassName)
	{
		try 
			{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && this.MainFrm != null)
			  d = MainFrm.CreateDocument(ClassName);

			d.SetMainFrm(MainFrm, this.IMDB);
			return d;
			} catch (Exception e) 
			{
			System.err.println("[SchedulerEvent.CreateDocument] Exception while creating document: " + e);
			}
			return null;
	}

	public void InitDefaults()
	{
		super.InitDefaults();
	}

	/**
	 * Defaults are applied before MDOInit.Init, so anything Init sets is not overwritten by the
	 * defaults.
	 */
	public void Init() throws Exception
	{
		InitDefaults();
		MDOInit.Init(this);
	}  

	/**
	 * Any index outside 1 to 11 falls through the chain to the base class.
	 */
	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		if (Idx == SCHEDULEVENT_ID)
		{
			setID(NewValue);
		}
		else
			if (Idx == SCHEDULEVENT_TYPE)
			{
				setTYPE(NewValue);
			}
			else
				if (Idx == SCHEDULEVENT_DESCRIPTION)
				{
					setDESCRIPTION(NewValue);
				}
				else
					if (Idx == SCHEDULEVENT_IMAGE)
					{
						setIMAGE(NewValue);
					}
					else
						if (Idx == SCHEDULEVENT_EDITABLE)
						{
							setEDITABLE(NewValue);
						}
						else
							if (Idx == SCHEDULEVENT_COLOR)
							{
								setCOLOR(NewValue);
							}
							else
								if (Idx == SCHEDULEVENT_ALLDAY)
								{
									setALLDAY(NewValue);
								}
								else
									if (Idx == SCHEDULEVENT_TITLE)
									{
										setTITLE(NewValue);
									}
									else
										if (Idx == SCHEDULEVENT_EMPLOYEEID)
										{
											setEMPLOYEEID(NewValue);
										}
										else
											if (Idx == SCHEDULEVENT_STARTDATE)
											{
												setSTARTDATE(NewValue);
											}
											else
												if (Idx == SCHEDULEVENT_ENDDATE)
												{
													setENDDATE(NewValue);
												}
												else
		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx)
	{
		return super.GetOtherPropByIndex(Idx);
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		super.SetOtherPropByIndex(Idx, NewValue);
	}  

	public IDCollection GetCollByIndex(int Idx)
	{
		IDCollection ReturnErrorGetCollByIndex = null;
		ReturnErrorGetCollByIndex = super.GetCollByIndex(Idx);
		return ReturnErrorGetCollByIndex;
	}  

	public void GetMasterQuery(java.lang.String [] SqlText, IDVariant MasterTableAlias, java.util.LinkedList ColAssignment)
	{

	}


	public void GetValueSource(IDVariant SQLStmt, java.util.LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		String [] SqlText = new java.lang.String[6];

		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		for( int i=0; i < 6;i++ )
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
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

	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this,Reason, bError); 
	} 

	public String GetDBExpr(int PropIdx)
	{
		return "";
	} 


	public static SchedulerEvent CreateSchedulerEvent()
	{
		return CreateSchedulerEvent(null,null);
	}

	public static SchedulerEvent CreateSchedulerEvent(Object mainfrm, Object imdb)
	{
		return CreateSchedulerEvent(mainfrm, imdb, null);
	}

	/**
	 * With no registered class name, the constructor runs directly. Otherwise mainfrmCF stands in
	 * for a null mainfrm, and the result stays null when both are null. A dotted name is split at
	 * its last dot, so "Comp.Event" looks up component "Comp" and asks it for "Event". A missing
	 * component adds a message and a parameter to the application's DTT object and returns null,
	 * and the cast throws if the created document is not a SchedulerEvent.
	 */
	public static SchedulerEvent CreateSchedulerEvent(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		SchedulerEvent newobj = null;
		if (ClassName == null)
		{
			newobj = new SchedulerEvent((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);       
		}
		else
		{  
			if(mainfrm == null)
         mainfrm = mainfrmCF;
      if(mainfrm != null)
      {
         IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();

           if(ClassName.lastIndexOf('.')==-1)
            newobj = (SchedulerEvent) app.CreateDocument(ClassName);  
           else
           {
            String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
            com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
            if(cmp != null)
              newobj = (SchedulerEvent) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
            else
            {
              app.getDTTObj().AddMsg(1,"",191,"CreateSchedulerEvent","Can't find component " + CompNameSpace + " while handling SchedulerEvent class factory");
              app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
            }
           } 
      }
    } 
  return newobj; 
  }

  /**
   * Synchronized so that the write is ordered with other synchronized static members; the value
   * affects every later factory call.
   */
  public static synchronized void SetClassName(String cn)
  {
    ClassName = cn;
  }

  /**
   * PropIdx is a 1-based position in the shared metadata. The lock is on that property's metadata
   * object, and the new Concept applies to all instances.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_SchedulerEvent();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR)
      {
		MPR.Concept = Concept.stringValue();
      }
  }

  /**
   * The form name comes from metadata, but OnShow receives it in a variant and may change it
   * before use; an empty result opens nothing and returns null.
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
	if (ClassName.stringValue().length() > 0) 
	{
		return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
	}
	else 
	{
		return null;    
	}
  }

  public static boolean IsMyInstance(Object obj)
  {
      return (obj instanceof SchedulerEvent);
  }

  public static String GetClassName(boolean FullName)
  {
      // With FullName true this returns "Norriro.SchedulerEvent". Otherwise, when
      // Glb.ClassWithPackage is true, the package length plus one for the dot is cut off: 7 + 1
      // characters removed leaves "SchedulerEvent".
      return (FullName ? SchedulerEvent.class.getName() : ((Glb.ClassWithPackage(SchedulerEvent.class) ? SchedulerEvent.class.getName().substring(SchedulerEvent.class.getPackage().getName().length() + 1) : SchedulerEvent.class.getName())));
  }
    
/**
 * Reads only the keys "text", "startDate", "endDate", "ID" and "type", leaving the other six slots
 * untouched. It returns 0 on success, or -1 after reporting the error through the main frame's
 * ErrObj. A setter that succeeded before a failure keeps its new value.
 */
public int  updateByIDMap(IDMap newProperties) 
		{  
			StringBuffer _TOPERRMSG = new StringBuffer();
			int TransCount = 0;
			int ReturnStatus = -1;
				try
				{  
					TransCount = 0;
					//Title -> text of the event
					setTITLE(newProperties.get_Value(new IDVariant("text")));
					//Start Date
					setSTARTDATE(newProperties.get_Value(new IDVariant("startDate")));
					//End Date
					setENDDATE(newProperties.get_Value(new IDVariant("endDate")));
					//ID of the event
					setID(newProperties.get_Value(new IDVariant("ID")));
					//Type of event
					setTYPE(newProperties.get_Value(new IDVariant("type")));
				} 
				catch(Exception _e) 
				{ 
					MainFrm.ErrObj.ProcError("SchedulerEvent","updateByIDMap",_e); 
					return ReturnStatus; 
				}
			ReturnStatus=0;
			return ReturnStatus;
		}
/**
 * Writes all eleven slots under camel-case keys. updateByIDMap reads back only five of them, so
 * "employeeID", "description", "image", "editable", "color" and "allDay" do not survive a round
 * trip through these two methods.
 */
public IDMap  toJson() 
		{  
			StringBuffer _TOPERRMSG = new StringBuffer();
			int TransCount = 0;
			int ReturnStatus = 0;
				try
				{  
					TransCount = 0;
					IDMap v_EVENTASIDMAP=null;
					//Create an IDMap
					v_EVENTASIDMAP = new IDMap();
					v_EVENTASIDMAP.set_Value(new IDVariant("text"), getTITLE());
					v_EVENTASIDMAP.set_Value(new IDVariant("employeeID"), getEMPLOYEEID());
					v_EVENTASIDMAP.set_Value(new IDVariant("startDate"), getSTARTDATE());
					v_EVENTASIDMAP.set_Value(new IDVariant("endDate"), getENDDATE());
					v_EVENTASIDMAP.set_Value(new IDVariant("type"), getTYPE());
					v_EVENTASIDMAP.set_Value(new IDVariant("ID"), getID());
					v_EVENTASIDMAP.set_Value(new IDVariant("description"), getDESCRIPTION());
					v_EVENTASIDMAP.set_Value(new IDVariant("image"), getIMAGE());
					v_EVENTASIDMAP.set_Value(new IDVariant("editable"), getEDITABLE());
					v_EVENTASIDMAP.set_Value(new IDVariant("color"), getCOLOR());
					v_EVENTASIDMAP.set_Value(new IDVariant("allDay"), getALLDAY());
					ReturnStatus=0;
					return v_EVENTASIDMAP; 
				} 
				catch(Exception _e) 
				{ 
					MainFrm.ErrObj.ProcError("SchedulerEvent","toJson",_e); 
					return null; 
				}
			
		}
/**
 * The instance gets its frame and database from the constructor and its defaults from Init before
 * any value is assigned, so the arguments override defaults rather than the reverse. Each argument
 * is wrapped in a new IDVariant before being stored. On any exception the error goes to the given
 * main frame's ErrObj and null is returned.
 */
public static SchedulerEvent  create(IDVariant title ,
		IDVariant IDEmployee ,
		IDVariant startDate ,
		IDVariant endDate ,
		IDVariant type ,
		IDVariant ID ,
		IDVariant description ,
		IDVariant image ,
		IDVariant editable ,
		IDVariant color ,
		IDVariant allDay ,
		MyWebEntryPoint MainFrm,
		IMDBObj IMDB) 
		{  
			StringBuffer _TOPERRMSG = new StringBuffer();
			int TransCount = 0;
			int ReturnStatus = 0;
				try
				{  
					TransCount = 0;
					SchedulerEvent v_SE=null;
					//Create a SchedulerEvent with a  original MainFrm and IMDBObj
					v_SE = new SchedulerEvent(MainFrm,IMDB);
					v_SE.Init();
					//Assign the values to the SchedulerEvent 
					v_SE.setTITLE(new IDVariant(title));
					v_SE.setEMPLOYEEID(new IDVariant(IDEmployee));
					v_SE.setSTARTDATE(new IDVariant(startDate));
					v_SE.setENDDATE(new IDVariant(endDate));
					v_SE.setTYPE(new IDVariant(type));
					v_SE.setID(new IDVariant(ID));
					v_SE.setDESCRIPTION(new IDVariant(description));
					v_SE.setIMAGE(new IDVariant(image));
					v_SE.setEDITABLE(new IDVariant(editable));
					v_SE.setCOLOR(new IDVariant(color));
					v_SE.setALLDAY(new IDVariant(allDay));
					ReturnStatus=0;
					//Return the filled SchedulerEvent
					return v_SE; 
				} 
				catch(Exception _e) 
				{ 
					MainFrm.ErrObj.ProcError("SchedulerEvent","create",_e); 
					return null; 
				}
			
		}
}
