/*
 * GanttTask is a document object that carries a task's values (id, parentId, title, start, end,
 * progress, taskColor, description) as tags rather than as declared properties, since its metadata
 * declares zero properties and zero collections. The static create method builds a task from the
 * passed values, and GetIdMap reads the same eight tags back into an IDMap under the same keys.
 * SetMainFrm binds the entry point and in-memory database and sets up the variables once. All
 * instances share one metadata object, built on first request. The static factory either
 * constructs directly or goes through the application, depending on the static ClassName set by
 * SetClassName.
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

public class GanttTask extends IDDocument 
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	private static String ClassName = null;

	public static int MAX_VARS = 0; // 0
	public static int BASE_VARS = 0; // 0
	public static int BASE_COLLS = 0; // 0
	public static void ImdbInit(IMDBObj IMDB)	// optional
	{		
	}
	
	public GanttTask()
	{
	}
	
	public GanttTask(MyWebEntryPoint w, IMDBObj imdb)
	{
		if (w != null)
		{
			SetMainFrm(w, imdb);
		}
	}
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// True only when an imdb is passed and either none is held yet or the new one reports a
		// larger DBSize; for example, held size 3 and new size 5 rebinds, while new size 2 is
		// ignored unless MainFrm is still null.
		boolean IMDBChanged = (imdb != null && ( IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm == null || IMDBChanged)
		{
			// The first non-null entry point sticks; later calls can replace IMDB but never
			// MainFrm.
			if (MainFrm == null)
			{
				MainFrm = (MyWebEntryPoint)mainfrm;
			}
			IMDB = (IMDBObj) imdb;
			// With MAX_VARS and BASE_VARS both 0 the array has length 0, but allocating it also
			// marks the MyMDOInit initialization as done for later calls.
			if (aVars == null) // Allocate the variables only once
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collections are numbered from 1; the metadata sets the count to 0, so nothing is
			// bound here.
			for (int i = 1; i <= MD.GetNumColl(); i++) 
			{
				IDCollection c = GetCollByIndex(i);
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
	public IDDocHelper GetDocHelper()
	{
		return MainFrm != null ?  MainFrm.DocHelper : null;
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
		return MainFrm != null ? MainFrm.DOModifiedList : null;
		
	}

	public HashMap GetSchemaCache()
	{
		return  MainFrm != null ? MainFrm.SchemaCache : null;
		
	}
	
	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}
	
	
	private static DOMDObj MDOGanttTask = null; 	// Helper
	/**
	 * Synchronized so two threads asking at the same time share one instance; after the first
	 * build every caller gets the same object, so changes to it reach all GanttTask instances.
	 */
	public static synchronized DOMDObj GetDOMD_GanttTask() 	// Efficient, Pre-Loaded Meta Data Info
	{  
	   	if(MDOGanttTask != null) // optimization
	   	{
		   return   MDOGanttTask;
	   	}
	   	MDOGanttTask = new DOMDObj();
	   	MDOGanttTask.ObjTag	= "GanttTask";
	   	MDOGanttTask.ObjGUID	= "0820B1E8-3C24-44AC-AF64-A2BAF85C3C78";
	   	MDOGanttTask.UIName	= "Gantt Task";
	   	MDOGanttTask.Services	= 0;
	   	MDOGanttTask.BaseProps	= 0;
	   	MDOGanttTask.BaseOtherProps	= 0;
	   	MDOGanttTask.BaseColls	= 0;
	
		MDOGanttTask.SetNumProp(0);			
	
		MDOGanttTask.SetNumOtherProp(0);
		
	   MDOGanttTask.SetNumColl(0);
	   	
	   return MDOGanttTask;
	}
	public DOMDObj GetMD()  // Meta Data Info for Current Class in EForm
	{
		DOMDObj md = GetDOMD_GanttTask();
		// Runs on every call, passing the current entry point, even though the metadata object
		// itself is cached.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	public DOMDObj GetMD(String ClassName) // Meta Data Info for Any Class in EForm
	{
		try
		{
			// If the lookup throws, the error goes to standard error and null is returned, so
			// callers must handle null.
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[GanttTask.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}
	public IDDocument CreateDocument(String ClassName) // Creates and returns a DO from this DOB
	{
		try
		{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			// The application's own factory is consulted only when the local one returns null and
			// an entry point is bound. If both give null, the next line throws a
			// NullPointerException, which is logged and turned into a null result.
			if (d == null && MainFrm != null)
			{
				d = MainFrm.CreateDocument(ClassName);
			}
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[GanttTask.CreateDocument] Exception while creating document: " + e);
		}
		return null;
	}
	
	public void InitDefaults()
	{
		super.InitDefaults();
	}
	
	public void Init() throws Exception
	{
		// Base defaults are applied before the MDOInit pass, so that pass sees the defaulted
		// state.
		InitDefaults();
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}

	public Object GetOtherPropByIndex(int Idx)
	{
		Object rtn = null;
		// No index is handled locally; every request falls through to the base class.
		switch (Idx)
		{
		default: rtn = super.GetOtherPropByIndex(Idx); break;
		}
		return rtn;
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{
		IDCollection rtn = null;
		switch (Idx)
		{
		default: rtn = super.GetCollByIndex(Idx);
		}
		return rtn;
	}
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}
	
	
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// The array is freshly allocated with all slots null, so the check below always hands the
		// work to the base implementation.
		String[] SqlText = new String[6];
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++)
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0)
						{
							SQL.append(" where ");
						}
						else
						{
							SQL.append(" and ");
						}
						SQL.append(AddWC); 
					}
				} // if i==2
			} // if SqlText[i] != null
		}	// Loop
		SQLStmt.set(new IDVariant(SQL.toString()));
	}							
	
	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}
	
	/**
	 * Returns an empty expression for every property index.
	 */
	public String GetDBExpr(int PropIdx)
	{
		return "";
	}

	public static GanttTask CreateGanttTask()
	{
		return CreateGanttTask(null, null);
	}
	
	public static GanttTask CreateGanttTask(Object mainfrm,Object imdb)
	{
		return CreateGanttTask(mainfrm,imdb,null);
	}
	
    /**
     * When no ClassName has been set, the document is built directly, and it binds only if mainfrm
     * is non-null. Otherwise a factory path is used, with mainfrmCF as a fallback entry point. If
     * both are null, the result is null.
     */
    public static GanttTask CreateGanttTask(Object mainfrm,Object imdb,Object mainfrmCF)
    {
        GanttTask newobj = null;
        if (ClassName == null)
        {
            newobj = new GanttTask((MyWebEntryPoint)mainfrm,(IMDBObj) imdb);
        }
        else // If we have a factory method
        {
            if (mainfrm == null)
            {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null) // If we have an EForm
            {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A dotted name such as "A.B.GanttTask" splits at the last dot into namespace
                // "A.B" and document name "GanttTask". If no component has that namespace, a
                // message is added and null is returned.
                if (ClassName.lastIndexOf('.') == -1) // If ClassName is simply a class name
                {
                    newobj = (GanttTask)app.CreateDocument(ClassName);
                }
                else // We will try to create a component with the NameSpace of the ClassName
                {
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                    {
                        newobj = (GanttTask)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                    }
                    else
                    {
                    	app.getDTTObj().AddMsg(1, "", 191, "CreateGanttTask", "Can't find component " + CompNameSpace + " while handling GanttTask class factory");
                    	app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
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
	/**
	 * Writes the concept on the shared static metadata while holding a lock on that property
	 * object, so every instance sees the change.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_GanttTask();			
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}

    
    public WebForm Show (int OpenAs)	// Create the CodeGen'ed Form Class
    {
    	DOMDObj MD = GetMD();
    	IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may replace the form name; an empty name means no form is opened and null is
		// returned.
		OnShow(ClassName);
    	if (ClassName.stringValue().length() > 0)
		{
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
    	return null;
    }

    
    
    public static boolean IsMyInstance(Object obj) { 
        return obj instanceof GanttTask;
    }
    /**
     * FullName true gives the package-qualified name. Otherwise, when Glb.ClassWithPackage reports
     * true, the package prefix and its dot are stripped: "Norriro.GanttTask" becomes "GanttTask".
     */
    public static String GetClassName(boolean FullName) {
        return FullName 
            ? GanttTask.class.getName()
            : Glb.ClassWithPackage(GanttTask.class)
               ? GanttTask.class.getName().substring(GanttTask.class.getPackage().getName().length()+1)
               : GanttTask.class.getName();
   }
	
	
	public IDMap GetIdMap(){
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try
		{
			TransCount = 0;
			
			IDMap v_TASKIDMAP = null;
			v_TASKIDMAP = new IDMap();
			// Keys match the tag names written by create, so a task built there round-trips
			// through this map unchanged.
			v_TASKIDMAP.set_Value(new IDVariant ("id"), GetTag(new IDVariant("id")));
			v_TASKIDMAP.set_Value(new IDVariant ("parentId"), GetTag(new IDVariant("parentId")));
			v_TASKIDMAP.set_Value(new IDVariant ("title"), GetTag(new IDVariant("title")));
			v_TASKIDMAP.set_Value(new IDVariant ("start"), GetTag(new IDVariant("start")));
			v_TASKIDMAP.set_Value(new IDVariant ("end"), GetTag(new IDVariant("end")));
			v_TASKIDMAP.set_Value(new IDVariant ("progress"), GetTag(new IDVariant("progress")));
			v_TASKIDMAP.set_Value(new IDVariant ("taskColor"), GetTag(new IDVariant("taskColor")));
			v_TASKIDMAP.set_Value(new IDVariant ("description"), GetTag(new IDVariant("description")));
			
			return v_TASKIDMAP;
		}
		catch (Exception e)
		{
			// On failure the error is passed to the entry point's error object and the method
			// returns null.
			MainFrm.ErrObj.ProcError("GanttTask", "GetIdMap", e);
		}
		
		return null;
	}
	
	public static GanttTask create(IDVariant id,IDVariant parentId,IDVariant title,IDVariant start,IDVariant end,IDVariant progress,IDVariant color,IDVariant description, MyWebEntryPoint MainFrm, IMDBObj IMDB){
		
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try
		{
			TransCount = 0;
			
			GanttTask v_GT = null;
			// Init must run after construction and before the tags are set, because it resets the
			// document to its defaults.
			v_GT = new GanttTask(MainFrm, IMDB);
			v_GT.Init();
			
			v_GT.SetTag(new IDVariant("id"), id);
			v_GT.SetTag(new IDVariant("parentId"), parentId);
			v_GT.SetTag(new IDVariant("title"), title);
			v_GT.SetTag(new IDVariant("start"), start);
			v_GT.SetTag(new IDVariant("end"), end);			
			// The color parameter is stored under the key "taskColor", the same key that GetIdMap
			// reads.
			v_GT.SetTag(new IDVariant("taskColor"), color);
			v_GT.SetTag(new IDVariant("description"), description);
			
			// a progress of -1 marks the task as complete
			if(progress.equals(new IDVariant(-1L),true)){
				v_GT.SetTag(new IDVariant("progress"), new IDVariant(100L));
			}else{
				v_GT.SetTag(new IDVariant("progress"), progress);	
			}
			
			return v_GT;
		}
		catch (Exception e)
		{
			MainFrm.ErrObj.ProcError("GanttTask", "create", e);
		}
		return null;
	}
	// Initializes this GanttTask with some basic data
	public void OnInit() {
		StringBuffer logMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try
		{
			TransCount = 0;
			
			// These defaults give every new task a root parent of 0 and an id of 1 until create or
			// a caller overwrites them.
			SetTag(new IDVariant("parentId"), new IDVariant(0L));
			SetTag(new IDVariant("id"), new IDVariant(1L));
		}
		catch (Exception e)
		{
			MainFrm.ErrObj.ProcError("GanttTask", "OnInit", e);
		}
		
	}
}
