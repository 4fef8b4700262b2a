/*
 * Holds one document object whose only data is the in-memory map CONTENT, with its metadata built
 * once and cached in a static field. Construction or SetMainFrm binds the object to an application
 * entry point and an IMDB. The first bind also allocates the variable array and runs MyMDOInit.
 * The CreateMessageData factories either construct the class directly or, once SetClassName has
 * set a name, ask the application or one of its components to build the document. The metadata
 * declares no database properties or collections, so the property, collection and SQL hooks mostly
 * defer to IDDocument.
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

public class MessageData extends IDDocument{
    
    private MyWebEntryPoint MainFrm;  
    private IMDBObj IMDB;
    private static String ClassName = null;
  
  
      /**
       * Size of the variable array allocated in SetMainFrm is MAX_VARS + BASE_VARS, which is zero
       * with these values.
       */
      public static int MAX_VARS = 0;
      public static int BASE_VARS = 0;
      public static int BASE_COLLS = 0;
    
      public IDMap CONTENT = new IDMap();
    
      /**
       * Cached metadata shared by every instance, built on first use by GetDOMD_MessageData.
       */
      private static DOMDObj MDOMessageData = null;
    
      public static void ImdbInit(IMDBObj IMDB){
    
      }
    
      public MessageData(){
    
      }
    
      public MessageData(MyWebEntryPoint w,IMDBObj imdb) {
            
        if (w != null) {
          SetMainFrm(w,imdb);
        }
        
      } 
    
      public void SetMainFrm(Object mainfrm,Object imdb) {
        
        // The IMDB counts as changed only when a non-null one is passed and either none is held
        // yet or the new one reports a larger DBSize. A smaller or equal IMDB is ignored once one
        // is bound.
        boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
        
        if ((MainFrm == null) || (IMDBChanged)) {
          
          if (MainFrm == null) {
            // The entry point is captured only on the first bind; later calls can replace the IMDB
            // but not the frame.
            MainFrm=(MyWebEntryPoint)mainfrm;
          }
          
          IMDB=(IMDBObj)imdb;
          
          // Allocation and MyMDOInit.Initialize run once per instance, on the first bind that
          // reaches this point.
          if (aVars == null) {
            aVars = new IDVariant[MAX_VARS + BASE_VARS];
            MyMDOInit.Initialize(this);
          }
          
          DOMDObj MD = GetMD();
          // Collections are numbered from 1. The metadata built here declares none, so this pushes
          // the frame and IMDB into no collections unless the metadata says otherwise.
          for (int i=1; i<= MD.GetNumColl(); i++){
            IDCollection c = GetCollByIndex(i);
            c.set_MainFrm(MainFrm);
            c.set_imdb(imdb);
          }
          
          super.SetMainFrm(mainfrm,imdb);
        }
      }

  
      public Object GetMainFrm(){
        return MainFrm;
      }
    
      public IDDocHelper GetDocHelper(){
        if (MainFrm != null) {
          return MainFrm.DocHelper;
        }
        return null;
      }
    
      public Object GetIMDB(){ 
        return IMDB;
      }
    
      public void RefreshUI() {
        if (MainFrm != null) {
          MainFrm.set_RefreshUI(true);
        }
      }
    
      public LinkedList GetModifiedList() {
        if (MainFrm != null) {
          return MainFrm.DOModifiedList;
        }
        return null;
      }
  
      public HashMap GetSchemaCache() {
        if (MainFrm != null) {
          return MainFrm.SchemaCache;
        }
        return null;
      }
    
      public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
      }
      
      /**
       * Synchronized so that concurrent first calls build only one descriptor; later calls return
       * the cached object. It declares one other-property at index 1, CONTENT, which
       * GetOtherPropByIndex and SetOtherPropByIndex serve under the same index.
       */
      public synchronized static DOMDObj GetDOMD_MessageData(){
        
        if (MDOMessageData != null) {
          return MDOMessageData; // speedup
        }
        
        MDOMessageData = new DOMDObj();  
        MDOMessageData.ObjTag = "MessageData";
        MDOMessageData.ObjGUID = "AA5A73E4-8907-4798-9B46-BC18E5B379E1";
        MDOMessageData.UIName = "Message Data";
        
        MDOMessageData.Services = 0;   
        MDOMessageData.BaseProps = 0;
        MDOMessageData.BaseOtherProps = 0;
        MDOMessageData.BaseColls = 0;
        MDOMessageData.SetNumProp(0);
        MDOMessageData.SetNumOtherProp(1);
        
        
        DOMDProp MDP = new DOMDProp();
        MDOMessageData.SetOtherProp(1,MDP);  
        MDP.Index = 1;
        MDP.ObjTag = "CONTENT";
        MDP.Name = "Content";
        MDP.UIName = "Content";
        MDP.GUID = "9940FCB9-BB36-42ED-8ED5-D5FB10EB75AD";
        MDP.DataType = 13;
        MDP.DataTypeName = "IDMap";
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        
        
        MDOMessageData.SetNumColl(0);
        return MDOMessageData;
    
      }
      
      public DOMDObj GetMD(){
        // Metadata is re-initialised against the current main frame on every call, even when the
        // cached descriptor is reused.
        DOMDObj md = GetDOMD_MessageData();
        IOTConnector.InitMetadata(GetMainFrm(),md);
        return md;
      }

      public DOMDObj GetMD(String ClassName){
        try {
          // A lookup failure is printed to standard error and reported as null rather than thrown.
          return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
          System.err.println("[" + "MessageData.GetMD" + "] " + "Exception while computing MetaData: " + e);
          return null;
        }
      }
    
      public IDDocument CreateDocument(String ClassName) {
        try {
          // The local initializer is tried first, and the main frame's factory only when it yields
          // nothing. The result is bound to this document's frame and IMDB; any exception is
          // logged and null is returned.
          IDDocument d = MyMDOInit.CreateDocument(ClassName);
          if (d == null) {
            if (MainFrm != null){
              d = MainFrm.CreateDocument(ClassName);
            }
          }
          d.SetMainFrm(MainFrm,IMDB);
          return d;         
        } catch (Exception e) {
          System.err.println("[" + "MessageData.CreateDocument" + "] " + "Exception while creating document: " + e);
          return null;
        }
      }
      
      public void InitDefaults() {
        super.InitDefaults();        
    
      }

      public void Init() throws Exception{
        InitDefaults();
        // InitDefaults must run before MDOInit.Init, which then applies the metadata-driven
        // initialisation.
        MDOInit.Init(this);
      }
      
      public void SetPropByIndex(int Idx,IDVariant NewValue){
        switch (Idx) {    
          default:
            super.SetPropByIndex(Idx,NewValue);
            break;
        }
      }
      
      public Object GetOtherPropByIndex(int Idx) {
        switch (Idx) {
          case 1:
            return CONTENT;
          default:
            return super.GetOtherPropByIndex(Idx);
        }
        
      }
      
      public void SetOtherPropByIndex(int Idx,Object NewValue){
        switch (Idx) {
          case 1:
            // Index 1 must receive an IDMap; any other type throws ClassCastException before the
            // base class sees the value. The base class is called for every index, including 1.
            CONTENT = (IDMap)NewValue;
            break;
        }
        super.SetOtherPropByIndex(Idx, NewValue);
      }

      public IDCollection GetCollByIndex(int Idx) {
        switch (Idx) {  
          default: return super.GetCollByIndex(Idx);
        }
      }

      public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment){}

      public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];
        if (SqlText[0] == null) {
        super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
      }
      else {
        // Joins up to six SQL fragments. After the third fragment (index 2), OnSQLQuery on the
        // dummy document may return an extra clause. It is appended after " where " when that
        // fragment is empty, and after " and " otherwise.
        StringBuffer SQL = new StringBuffer();
        for (int i=0; i < 6; i++){
          if (SqlText[i] != null) {
            SQL.append(SqlText[i]);
            if (i == 2) {
              IDVariant AddWC = new IDVariant();
              DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
              if (AddWC.stringValue().length() > 0) {
                if (SqlText[i].length() == 0) {
                  SQL.append(" where ");
                }
                else {
                  SQL.append(" and ");
                }
                SQL.append(AddWC);
              }
            }
          }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
      }
      }

    
      public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
      }

      public String GetDBExpr(int PropIdx){
        switch (PropIdx){  
          // No property has a database expression, so every index yields an empty string.
          default: return "";
        }
      }
    
      public static MessageData CreateMessageData() {
        return CreateMessageData(null,null);
      }
    
      public static MessageData CreateMessageData(Object mainfrm,Object imdb) {
        return CreateMessageData(mainfrm,imdb,null);
      }
    
      public static MessageData CreateMessageData(Object mainfrm,Object imdb,Object mainfrmCF) {
        MessageData newobj = null;
        // Without a registered class name the base class is constructed directly; otherwise
        // construction goes through the application's document factory.
        if (ClassName == null) {
          newobj = new MessageData((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
        }
        else {
          // mainfrmCF is used only when no main frame was given; if both are null, null is
          // returned.
          if (mainfrm == null) {
            mainfrm = mainfrmCF;
          }
          if (mainfrm != null) {
            IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
            // A dotted name such as "Comp.Doc" is split at the last dot. Component "Comp" then
            // builds document "Doc". An undotted name goes to the application itself.
            if (ClassName.lastIndexOf('.') == -1) {
              newobj = (MessageData)app.CreateDocument(ClassName);
            }
            else {
              String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
              WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
              if (cmp != null) {
                newobj = (MessageData)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
              }
              else {
                // When the component is missing, a message is logged with the class name as a
                // parameter, and the method returns null.
                app.getDTTObj().AddMsg(1,"",191,"CreateMessageData","Can\'t find component " + CompNameSpace + " while handling MessageData class factory");
                app.getDTTObj().AddParameter("","","ClassName",ClassName);
              }
            }
          }
        }
        return newobj;
      }
    
      public synchronized static void SetClassName(String cn) {
        ClassName = cn;
      }
    
      public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_MessageData();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // Locks the property descriptor because the metadata is a static object shared by all
        // instances.
        synchronized (MPR) {
          MPR.Concept = Concept.stringValue();
        }
      }
    
      public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may replace the form name; an empty name means no form is opened and null is
        // returned.
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0) {
          return WebForm.NewInstance(((WebEntryPoint)GetMainFrm()),((IMDBObj)GetIMDB()),ClassName.stringValue(),OpenAs,this);
        } 
        return null;
      }
    
      public static boolean IsMyInstance(Object obj) {
        return obj instanceof MessageData;
      }
    
      public static String GetClassName(boolean FullName) {
        // With FullName false and a packaged class, the package prefix and its dot are cut off, so
        // "Norriro.MessageData" becomes "MessageData".
        return (FullName?MessageData.class.getName():(Glb.ClassWithPackage(MessageData.class)?(MessageData.class.getName().substring(MessageData.class.getPackage().getName().length() + 1 )):MessageData.class.getName()));
      } // GetClassName
    
      public static MessageData create(IDMap content,  MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        StringBuffer _s     = new StringBuffer(); 
        int TransCount = 0; 
        int ReturnStatus = 0; 
        try {
          TransCount = 0;
          MessageData v_MESSAGE = null;
                    
          // The map is assigned as given, after construction has bound the frame and IMDB. A
          // failure is routed to the frame's error object and yields null.
          v_MESSAGE=new MessageData(MainFrm,IMDB);
          v_MESSAGE.CONTENT = content;
          return v_MESSAGE;
          } catch(Exception _e) {
            MainFrm.ErrObj.ProcError("MessageData","create",_e);
            return null;
          }
    
      }
      
}
