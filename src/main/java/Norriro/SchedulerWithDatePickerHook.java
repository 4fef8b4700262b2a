/*
 * Defines a document whose only data are three web forms stored as "other properties" 1 to 3,
 * described by one lazily built static metadata object. SetMainFrm binds the document and its
 * collections to a main frame and an in-memory database object. The doc helper, modified list and
 * schema cache are then read from that frame. The static factory either constructs the class
 * directly or, once SetClassName has stored a name, asks the application or a component resolved
 * from that name's namespace prefix to create it.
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

public class SchedulerWithDatePickerHook extends IDDocument
{
   private MyWebEntryPoint MainFrm;
   private IMDBObj IMDB;
   /**
    * When null, the factory builds this class directly. Otherwise it names the class to create,
    * optionally prefixed by a component namespace ending at the last dot.
    */
   private static String ClassName = null;


   /**
    * MAX_VARS plus BASE_VARS sizes aVars. Both are zero here, so the array allocated in SetMainFrm
    * is empty.
    */
   public static int MAX_VARS = 0;
   public static int BASE_VARS = 0;
   public static int BASE_COLLS = 0;

   /**
    * These forms are read and written by index through GetOtherPropByIndex and
    * SetOtherPropByIndex: 1, 2 and 3 in this order.
    */
   public WebForm SCHWITDATPIC = null;
   public WebForm SCHEDULER = null;
   public WebForm SCHEDATEPICK = null;


   private static DOMDObj MDOSchedulerWithDatePickerHook = null;


   public static void ImdbInit(IMDBObj IMDB)
   {
   }


   public SchedulerWithDatePickerHook() 
   { 
   }


   /**
    * A null frame leaves the document unbound, so SetMainFrm must be called before the
    * frame-dependent getters return anything but null.
    */
   public SchedulerWithDatePickerHook(MyWebEntryPoint w, IMDBObj imdb) 
   { 
      if (w==null) return;
      this.SetMainFrm(w,imdb);
   }


   public void SetMainFrm(Object mainfrm, Object imdb)
   {
      // Rebinding happens only for a non-null imdb that is either the first one or reports a
      // larger DBSize. For example, a held size of 5 and a new size of 8 rebinds, while a new size
      // of 5 does not.
      boolean IMDBChanged = imdb!=null 
                            && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize());
      if (MainFrm==null || IMDBChanged)
      {
         // The frame is kept from the first binding. Later rebinds can replace IMDB but never
         // MainFrm.
         if (MainFrm==null) MainFrm = (MyWebEntryPoint)mainfrm;
         IMDB = (IMDBObj)imdb;
         // Allocating aVars doubles as a first-time flag, so MyMDOInit.Initialize runs only once
         // per instance.
         if (aVars==null)
         {
            aVars = new IDVariant[MAX_VARS+BASE_VARS];
            MyMDOInit.Initialize(this);
         }
         DOMDObj MD = GetMD();
         // Collections are indexed from 1 through GetNumColl. The metadata declares zero
         // collections, so this loop does nothing for this class.
         for(int i=1;i<=MD.GetNumColl();i++)
         {
            IDCollection c = this.GetCollByIndex(i);
            c.set_MainFrm(MainFrm);
            c.set_imdb(imdb);
         }
         super.SetMainFrm(mainfrm, imdb);
      }
   }


   public Object GetMainFrm() { return MainFrm; }


   public IDDocHelper GetDocHelper()
   {
      if (MainFrm!=null)
         return MainFrm.DocHelper;
      return null;
   }


   public Object GetIMDB() { return IMDB; }


   public void RefreshUI()
   {
      if (MainFrm!=null)
         MainFrm.set_RefreshUI(true);
   }


   public LinkedList GetModifiedList()
   {
      if (MainFrm!=null)
         return MainFrm.DOModifiedList;
      return null;
   }


   public HashMap GetSchemaCache()
   {
      if (MainFrm!=null)
         return MainFrm.SchemaCache;
      return null;
   }


   public IDConnection GetDBObj(boolean Open)
   {
      return super.GetDBObj(Open);
   }


   /**
    * Synchronized so concurrent first callers build a single metadata object. Every later call
    * returns that cached instance.
    */
   public static synchronized DOMDObj GetDOMD_SchedulerWithDatePickerHook()
   {
      if (MDOSchedulerWithDatePickerHook!=null)
         return MDOSchedulerWithDatePickerHook;

      MDOSchedulerWithDatePickerHook = new DOMDObj();
      MDOSchedulerWithDatePickerHook.ObjTag = "SchedulerWithDatePickerHook";
      MDOSchedulerWithDatePickerHook.ObjGUID = "58F97CD5-F566-41BF-8C70-E2B80CD50ECF";
      MDOSchedulerWithDatePickerHook.UIName = "Scheduler With Date Picker Hook";
      MDOSchedulerWithDatePickerHook.Services = 0;
      MDOSchedulerWithDatePickerHook.BaseProps = 0;
      MDOSchedulerWithDatePickerHook.BaseOtherProps = 0;
      MDOSchedulerWithDatePickerHook.BaseColls = 0;

      // No ordinary properties are declared. The three other properties below use indices 1 to 3,
      // matching the switches in the index accessors.
      MDOSchedulerWithDatePickerHook.SetNumProp(0);

      MDOSchedulerWithDatePickerHook.SetNumOtherProp(3);

      DOMDProp MDP = null;
      MDP = new DOMDProp();

      // The property is registered before its fields are filled. Because the metadata holds this
      // same object, the assignments that follow are still seen through it.
      MDOSchedulerWithDatePickerHook.SetOtherProp(1,MDP);

      MDP.Index = 1;
      MDP.ObjTag = "SCHWITDATPIC";
      MDP.Name = "SchedulerWithDatePicker";
      MDP.UIName = "Scheduler With Date Picker";
      MDP.GUID = "8D1436AF-CD81-44E0-8987-F0EFBFECB5C7";
      MDP.DataType = 13;
      MDP.DataTypeName = "WebForm";
      MDP.MaxLength = 10;
      MDP.vScale = 0;


      MDP = new DOMDProp();

      MDOSchedulerWithDatePickerHook.SetOtherProp(2,MDP);

      MDP.Index = 2;
      MDP.ObjTag = "SCHEDULER";
      MDP.Name = "Scheduler";
      MDP.UIName = "Scheduler";
      MDP.GUID = "6F1E722D-2E8D-4E5A-B7B3-CFA233FA2E42";
      MDP.DataType = 13;
      MDP.DataTypeName = "WebForm";
      MDP.MaxLength = 10;
      MDP.vScale = 0;


      MDP = new DOMDProp();

      MDOSchedulerWithDatePickerHook.SetOtherProp(3,MDP);

      MDP.Index = 3;
      MDP.ObjTag = "SCHEDATEPICK";
      MDP.Name = "SchedulerDatePicker";
      MDP.UIName = "Scheduler Date Picker";
      MDP.GUID = "5556F0C7-67E2-462A-A9E4-AF299521C252";
      MDP.DataType = 13;
      MDP.DataTypeName = "WebForm";
      MDP.MaxLength = 10;
      MDP.vScale = 0;


      MDOSchedulerWithDatePickerHook.SetNumColl(0);


      return MDOSchedulerWithDatePickerHook;
   }




   /**
    * Each call passes the shared metadata, together with the current main frame, through
    * IOTConnector.InitMetadata before returning it.
    */
   public DOMDObj GetMD()
   {
      DOMDObj md = GetDOMD_SchedulerWithDatePickerHook();
      IOTConnector.InitMetadata(GetMainFrm(),md);
      return md;
   }


   /**
    * Any exception from the lookup is printed to standard error, and null is returned.
    */
   public DOMDObj GetMD(String ClassName)
   {
		DOMDObj DOMD = null;
		try
		{
            DOMD = MyMDOInit.GetMetaData(ClassName);
		}
		catch(Exception e)
		{
		   System.err.println("[SchedulerWithDatePickerHook.GetMD] Exception while computing MetaData: "+e);
		}
		return DOMD;
   }


   /**
    * Tries MyMDOInit first and falls back to the main frame's factory when that yields null. The
    * result is bound to this document's frame and IMDB. Any exception is logged and turned into a
    * null return.
    */
   public IDDocument CreateDocument(String ClassName)
   {
		IDDocument d = null;
		try
		{
	       d = MyMDOInit.CreateDocument(ClassName);
	       if (d==null && MainFrm!=null)
        	  d = MainFrm.CreateDocument(ClassName);
		   d.SetMainFrm(MainFrm,IMDB);
		}
		catch (Exception e)
		{
		   System.err.println("[SchedulerWithDatePickerHook.CreateDocument] Exception while creating document: "+e);
		   d = null;
		}
		return d;
   }


   public void InitDefaults()
   {
      super.InitDefaults();
   }


   /**
    * Defaults are applied before MDOInit.Init, so initialization sees default values.
    */
   public void Init() throws Exception
   {
      this.InitDefaults();
      MDOInit.Init(this);
   }


   public void SetPropByIndex(int Idx, IDVariant NewValue)
   {
      super.SetPropByIndex(Idx,NewValue);
   }


   /**
    * Indices outside 1 to 3 are answered by the base class.
    */
   public Object GetOtherPropByIndex(int Idx)
   {
      switch(Idx)
      {
         case 1:
            return SCHWITDATPIC;
         case 2:
            return SCHEDULER;
         case 3:
            return SCHEDATEPICK;
      }
      return super.GetOtherPropByIndex(Idx);
   }


   /**
    * The value is cast to WebForm, so a non-form object for indices 1 to 3 throws
    * ClassCastException. Every index, matched or not, is also forwarded to the base class.
    */
   public void SetOtherPropByIndex(int Idx, Object NewValue)
   {
      switch(Idx)
      {
         case 1:
            SCHWITDATPIC = (WebForm)NewValue;
            break;
         case 2:
            SCHEDULER = (WebForm)NewValue;
            break;
         case 3:
            SCHEDATEPICK = (WebForm)NewValue;
            break;
      }
      super.SetOtherPropByIndex(Idx,NewValue);
   }


   public IDCollection GetCollByIndex(int Idx)
   {
      return super.GetCollByIndex(Idx);
   }


   public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
   {}




   public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
   {
      String[] SqlText = new String[6];
      if (SqlText[0]==null)
      {
         super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
         return;
      }
      StringBuffer SQL = new StringBuffer();
      for(int i=0;i<6;i++)
      {
         if (SqlText[i]==null)
            continue;
         SQL.append(SqlText[i]);
         if (i==2)
         {
            IDVariant AddWC = new IDVariant();
            DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
            if (AddWC.stringValue().length()>0)
            {
               if (SqlText[i].length()==0)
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
      MDOInit.InternalValidate(this,Reason,bError);
   }


   /**
    * Returns an empty expression for every property index.
    */
   public String GetDBExpr(int PropIdx)
   {
      return "";
   }


   /**
    * Both shorter overloads chain into the three-argument factory with null for the missing
    * arguments.
    */
   public static SchedulerWithDatePickerHook CreateSchedulerWithDatePickerHook()
   {
      return SchedulerWithDatePickerHook.CreateSchedulerWithDatePickerHook(null,null);
   }


   public static SchedulerWithDatePickerHook CreateSchedulerWithDatePickerHook(Object mainfrm, Object imdb)
   {
      return SchedulerWithDatePickerHook.CreateSchedulerWithDatePickerHook(mainfrm,imdb,null);
   }


   public static SchedulerWithDatePickerHook CreateSchedulerWithDatePickerHook(Object mainfrm, Object imdb, Object mainfrmCF)
   {
		SchedulerWithDatePickerHook newobj = null;
		if (ClassName == null)
		{
		   newobj = new SchedulerWithDatePickerHook((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
		}
		else
		{
		   // mainfrmCF is consulted only on the redirected path and only when no main frame was
		   // given. If both are null, no object is created and null is returned.
		   if (mainfrm==null) mainfrm = mainfrmCF;
		   if (mainfrm!=null)
		   {
		      IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
		      if (ClassName.lastIndexOf('.')==-1)
		         newobj = (SchedulerWithDatePickerHook)app.CreateDocument(ClassName);
		      else
		      {
		         // The name splits at its last dot: "Comp.Doc" gives namespace "Comp" and document
		         // name "Doc" for that component.
		         String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
		         WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
		         if (cmp!=null)
		            newobj = (SchedulerWithDatePickerHook)(cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)));
		         else
		         {
	                 // When the component is missing, a message and the class name are recorded on
	                 // the application's DTT object, and the method returns null.
	                 app.getDTTObj().AddMsg(1,
	                                        "", 191,
	                                        "CreateSchedulerWithDatePickerHook", "Can't find component "+CompNameSpace+" while handling SchedulerWithDatePickerHook class factory");
	                 app.getDTTObj().AddParameter("","","ClassName",ClassName);
		         }
		      }
		   }
		}
		return newobj;
   }


   /**
    * The stored name affects every later call to the factory, for all callers.
    */
   public static synchronized void SetClassName(String cn)
   {
		ClassName = cn;
   }


   /**
    * Looks up the ordinary property at the given index in the shared metadata and sets its Concept
    * while holding that property's lock.
    */
   public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
   {
		DOMDObj MD = GetDOMD_SchedulerWithDatePickerHook();
		DOMDProp MPR =MD.GetProp(PropIdx.intValue());
		synchronized (MPR)
		{
		   MPR.Concept  = Concept.stringValue();
		}
   }


   /**
    * OnShow may replace the form name taken from metadata. An empty name opens nothing and returns
    * null.
    */
   public WebForm Show(int OpenAs)
   {
      DOMDObj MD = GetMD();
      IDVariant ClassName = new IDVariant(MD.FormName);
      OnShow(ClassName);
      if (ClassName.stringValue().length()>0)
         return WebForm.NewInstance(
              (WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), 
              ClassName.stringValue(), OpenAs, this);
      return null;
   }


   public static boolean IsMyInstance(Object obj)
   {
      return (obj instanceof SchedulerWithDatePickerHook);
   }


   /**
    * For example, FullName true gives "Norriro.SchedulerWithDatePickerHook". Otherwise, when
    * Glb.ClassWithPackage reports true, the package prefix and its dot are removed, leaving
    * "SchedulerWithDatePickerHook".
    */
   public static String GetClassName(boolean FullName)
   {
      if (FullName)
        return SchedulerWithDatePickerHook.class.getName();
      else if (Glb.ClassWithPackage(SchedulerWithDatePickerHook.class))
        return SchedulerWithDatePickerHook.class.getName().substring(SchedulerWithDatePickerHook.class.getPackage().getName().length()+1);
      else
        return SchedulerWithDatePickerHook.class.getName();
   }



}
