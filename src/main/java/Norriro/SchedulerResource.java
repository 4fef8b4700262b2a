/*
 * Defines a document object holding five values (type, name, field expression, avatar path and
 * numeric ID), addressed by 1-based index constants that must match the property slots of the
 * metadata built in GetDOMD_SchedulerResource. An instance does little until SetMainFrm binds it
 * to a web entry point and an in-memory database: the first binding allocates the value array and
 * runs the generated initializer. The metadata object is built once, shared by every instance, and
 * re-prepared against the current entry point on each GetMD call. Static factories either
 * construct the class directly or route creation through a configurable class name. create fills
 * all five values, and toJson exports three of them into an IDMap.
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

public class SchedulerResource extends IDDocument{

    /**
     * Entry point this document is bound to; SetMainFrm assigns it only while it is still null.
     * The doc helper, modified list, schema cache and the error object used by create and toJson
     * all come from it.
     */
    private MyWebEntryPoint MainFrm;
    /**
     * In-memory database in use; SetMainFrm replaces it only when the new one reports a larger
     * DBSize.
     */
    private IMDBObj IMDB;
    /**
     * Shared by all instances. While null, the factories construct SchedulerResource directly;
     * otherwise it names the document class to create, optionally prefixed by a component
     * namespace.
     */
    private static String ClassName = null;




    /**
     * Each accessor reads or writes by its index constant, so the constants, SetPropByIndex and
     * the metadata slots must stay in the same order.
     */
    public IDVariant getTYPE(){ 
	return GetPropDirect(SCHEDURESOUR_TYPE); 
    }
	
    public void setTYPE(IDVariant NewValue){ 
	ChangePropDirect(SCHEDURESOUR_TYPE, NewValue, false);
    }
    public IDVariant getNAME(){ 
	return GetPropDirect(SCHEDURESOUR_NAME); 
    }
	
    public void setNAME(IDVariant NewValue){ 
	ChangePropDirect(SCHEDURESOUR_NAME, NewValue, false);
    }
    public IDVariant getFIELDEXPR(){ 
	return GetPropDirect(SCHEDURESOUR_FIELDEXPR); 
    }
	
    public void setFIELDEXPR(IDVariant NewValue){ 
	ChangePropDirect(SCHEDURESOUR_FIELDEXPR, NewValue, false);
    }
    public IDVariant getAVATARPATH(){ 
	return GetPropDirect(SCHEDURESOUR_AVATARPATH); 
    }
	
    public void setAVATARPATH(IDVariant NewValue){ 
	ChangePropDirect(SCHEDURESOUR_AVATARPATH, NewValue, false);
    }
    public IDVariant getID(){ 
	return GetPropDirect(SCHEDURESOUR_ID); 
    }
	
    public void setID(IDVariant NewValue){ 
	ChangePropDirect(SCHEDURESOUR_ID, NewValue, false);
    }

    
    
    
    

    public static void ImdbInit(IMDBObj IMDB){
    
    }
    
    
    /**
     * Property indices are 1-based and match SetProp(1..5) in the metadata. MAX_VARS + BASE_VARS
     * sizes the value array: 5 + 0 = 5 entries.
     */
    public static int SCHEDURESOUR_TYPE =1;
    public static int SCHEDURESOUR_NAME =2;
    public static int SCHEDURESOUR_FIELDEXPR =3;
    public static int SCHEDURESOUR_AVATARPATH =4;
    public static int SCHEDURESOUR_ID =5;
    public static int MAX_VARS =5;
    public static int BASE_VARS =0;
    public static int BASE_COLLS =0;

    /**
     * Leaves the document unbound; a later SetMainFrm call is needed before values are allocated
     * here.
     */
    public SchedulerResource(){
    
    }
    

    /**
     * Binds only when w is non-null; with a null w the imdb argument is ignored and the instance
     * stays unbound.
     */
    public SchedulerResource(MyWebEntryPoint w,IMDBObj imdb)
    {
	if(w!=null)
	    SetMainFrm(w,imdb);
    }
    
    public void SetMainFrm (Object mainfrm,Object imdb)
    {
        // A change counts only for a non-null imdb that replaces no database or a larger one.
        // Example: current DBSize 10 and new 12 means replace; new 10 or 8 means the whole call is
        // skipped once MainFrm is set.
        boolean IMDBChanged = (imdb != null) && (IMDB==null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());
        if (MainFrm == null || IMDBChanged) {
            // MainFrm is kept from the first binding, even when a later call passes a different
            // entry point.
            if (MainFrm == null) {
                MainFrm = (MyWebEntryPoint) mainfrm;
            }

            IMDB = (IMDBObj) imdb;
            // Allocation and MyMDOInit.Initialize happen together on the first binding only, so
            // re-binding keeps the existing values.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }

            DOMDObj MD = GetMD();

            // Hands the same entry point and database to each collection, numbered from 1. The
            // metadata below declares zero collections.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            // The base class receives the arguments as passed, even when MainFrm was kept from an
            // earlier call.
            super.SetMainFrm(mainfrm, imdb);
        }
    }    
    
    public Object GetMainFrm(){
        return MainFrm;
    }
    /**
     * This getter and the list, cache and refresh members below return null or do nothing while
     * the document is unbound.
     */
    public IDDocHelper GetDocHelper(){
        if (MainFrm!=null)
            return MainFrm.DocHelper;
        else
            return null;
    }
    public Object GetIMDB(){
        return IMDB;
    }
    public void RefreshUI(){
        if (MainFrm!=null)
            MainFrm.set_RefreshUI(true);
    }

    public LinkedList GetModifiedList(){
        if (MainFrm!=null)
            return MainFrm.DOModifiedList;
        else
            return null;
    }

    public HashMap GetSchemaCache(){
        if (MainFrm!=null)
            return MainFrm.SchemaCache;
        else
            return null;
    }    
    public IDConnection GetDBObj(boolean Open){
        return super.GetDBObj(Open);
    }     


    private static DOMDObj MDOSchedulerResource;     
    /**
     * Builds the metadata on first call and returns the cached object afterwards. The lock makes
     * concurrent first callers share a single instance.
     */
    public synchronized static DOMDObj GetDOMD_SchedulerResource() {
        if (MDOSchedulerResource != null) {
            return MDOSchedulerResource;
        }

        MDOSchedulerResource = new DOMDObj();
        MDOSchedulerResource.ObjTag = "SchedulerResource";
        MDOSchedulerResource.ObjGUID = "BED6E23E-9BF5-4496-AAAB-65E9D8FA9383";
        MDOSchedulerResource.UIName = "Scheduler Resource";
        MDOSchedulerResource.Services = 0;
        MDOSchedulerResource.BaseProps = 0;
        MDOSchedulerResource.BaseOtherProps = 0;
        MDOSchedulerResource.BaseColls = 0;

        // Five property slots are declared, and each DOMDProp repeats its slot in Index. TYPE,
        // NAME, FIELDEXPR and AVATARPATH share DataType 5 and MaxLength 1000, while ID uses
        // DataType 1 with MaxLength 9.
        MDOSchedulerResource.SetNumProp(5);
        MDOSchedulerResource.SetNumOtherProp(0);
        DOMDProp MDP = new DOMDProp();
	MDOSchedulerResource.SetProp(1, MDP);
	MDP.Index=1;
        MDP.ObjTag = "TYPE";
        MDP.Name = "Type";
        MDP.UIName = "Type";
        MDP.GUID = "F9DC4992-FD37-43F0-BA8D-8513C4C5FA7F";
        MDP.DataType = 5;
        MDP.MaxLength = 1000;
        MDP.vScale = 0;
        MDP = new DOMDProp();
	MDOSchedulerResource.SetProp(2, MDP);
	MDP.Index=2;
        MDP.ObjTag = "NAME";
        MDP.Name = "Name";
        MDP.UIName = "Name";
        MDP.GUID = "251AE6BE-433E-4D27-A649-D24A0CF0E2A8";
        MDP.DataType = 5;
        MDP.MaxLength = 1000;
        MDP.vScale = 0;
        MDP = new DOMDProp();
	MDOSchedulerResource.SetProp(3, MDP);
	MDP.Index=3;
        MDP.ObjTag = "FIELDEXPR";
        MDP.Name = "Fieldexpr";
        MDP.UIName = "Fieldexpr";
        MDP.GUID = "97F76B5E-CCA2-4EC8-A1FA-1A8A090CE6FD";
        MDP.DataType = 5;
        MDP.MaxLength = 1000;
        MDP.vScale = 0;
        MDP = new DOMDProp();
	MDOSchedulerResource.SetProp(4, MDP);
	MDP.Index=4;
        MDP.ObjTag = "AVATARPATH";
        MDP.Name = "Avatarpath";
        MDP.UIName = "Avatarpath";
        MDP.GUID = "17CB022B-7C35-448C-97E0-10FA8DA6DE16";
        MDP.DataType = 5;
        MDP.MaxLength = 1000;
        MDP.vScale = 0;

        MDP = new DOMDProp();
	MDOSchedulerResource.SetProp(5, MDP);
	MDP.Index=5;
        MDP.ObjTag = "ID";
        MDP.Name = "ID";
        MDP.UIName = "ID";
        MDP.GUID = "B0DF85E2-3DD6-4E75-BC11-A877FC38A4EC";
        MDP.DataType = 1;
        MDP.MaxLength = 9;
        MDP.vScale = 0;

        MDOSchedulerResource.SetNumColl(0);
        return MDOSchedulerResource;
    }
    
    /**
     * Runs InitMetadata against the current entry point on every call, on the shared metadata
     * object.
     */
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_SchedulerResource();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * Looks metadata up by class name and logs any exception to standard error, returning null in
     * that case.
     */
    public DOMDObj GetMD(String ClassName_) {
       try {
           return MyMDOInit.GetMetaData(ClassName_);
       } catch (Exception e) {
           System.err.println("[SchedulerResource.GetMD] Exception while computing MetaData: "+e);
           return null;
       }
    }
    
    /**
     * Tries the generated initializer first and falls back to the entry point only when bound. The
     * result is bound to this document's MainFrm and IMDB, and any exception is logged and yields
     * null.
     */
    public IDDocument CreateDocument(String ClassName_){
        try {
                IDDocument d = MyMDOInit.CreateDocument(ClassName_);
                if (d == null && MainFrm != null){
                    d = MainFrm.CreateDocument(ClassName_);
                }
                d.SetMainFrm(MainFrm, IMDB);
                return d;
            } catch (Exception e) {
                System.err.println( "[SchedulerResource.CreateDocument] Exception while creating document: " + e);
                return null;
            }

    }    


    public void InitDefaults() {
        super.InitDefaults();

    }

    /**
     * Defaults are applied before MDOInit.Init runs on this document.
     */
    public void Init() throws Exception{
        InitDefaults();
        MDOInit.Init(this);

    }
    

    /**
     * Dispatches through the typed setters so each write goes through ChangePropDirect; any other
     * index is handed to the base class.
     */
    public void SetPropByIndex(int Idx, IDVariant NewValue){
           if (Idx == SCHEDURESOUR_TYPE) setTYPE(NewValue);
           else if (Idx == SCHEDURESOUR_NAME) setNAME(NewValue);
           else if (Idx == SCHEDURESOUR_FIELDEXPR) setFIELDEXPR(NewValue);
           else if (Idx == SCHEDURESOUR_AVATARPATH) setAVATARPATH(NewValue);
           else if (Idx == SCHEDURESOUR_ID) setID(NewValue);
           else super.SetPropByIndex(Idx, NewValue);

    }

    public Object GetOtherPropByIndex(int Idx){
           return super.GetOtherPropByIndex(Idx);      
    }
    
    public void SetOtherPropByIndex(int Idx, Object NewValue){
        super.SetOtherPropByIndex(Idx, NewValue);
    }    
    
    public IDCollection GetCollByIndex(int Idx){
         return super.GetCollByIndex(Idx);      
    }          
            public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment){

    }             
     public void GetValueSource(IDVariant SQLStmt, java.util.LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc){ 
        int i;

        String[] SqlText = new String[6 ]; 
	
        if (SqlText[0] ==null){
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return; 
        }

        StringBuffer SQL = new StringBuffer();
        
        for (i=0;i<6 ; i++){
            if (SqlText[i] != null){
                SQL.append(SqlText[i]);
                if(i==2){ // Allow the user to add a filter condition for the FROM clause table collection
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if(AddWC.stringValue().length()>0){
                        if( SqlText[i].length()==0){
                            SQL.append(" where ");
                        }
                        else{
                            SQL.append(" and ");
                        }
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }       
    /**
     * Delegates to MDOInit with the reason code; bError carries the outcome back to the caller.
     */
    public void InternalValidate(int Reason, IDVariant bError){
        MDOInit.InternalValidate(this, Reason, bError);
    }   
    
    public String GetDBExpr(int PropIdx){

        return "" ;

    }    
    

    public static SchedulerResource CreateSchedulerResource(){
         return CreateSchedulerResource(null, null);
    }    


    public static SchedulerResource CreateSchedulerResource(Object mainfrm,Object imdb){
         return CreateSchedulerResource(mainfrm, imdb, null);
    } 

    /**
     * When ClassName is set, creation needs an entry point (mainfrmCF is used if mainfrm is null),
     * and the created document must be a SchedulerResource for the cast. Example: "Comp.Res"
     * splits into namespace "Comp" and document "Res" created by that component, while "Res" is
     * created by the application. An unknown component adds message 191 and a ClassName parameter,
     * and null is returned.
     */
    public static SchedulerResource CreateSchedulerResource(Object mainfrm,Object imdb, Object mainfrmCF){
        SchedulerResource newobj = null;
        if (ClassName == null){
            newobj = new SchedulerResource((MyWebEntryPoint) mainfrm,(IMDBObj) imdb);
        }
        else{
            if (mainfrm == null) {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1) {
                    newobj = (SchedulerResource) app.CreateDocument(ClassName);
                } else {
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null) {
                        newobj = (SchedulerResource) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    } else {
                        app.getDTTObj().AddMsg(1, "", 191, "CreateSchedulerResource", "Can't find component " + CompNameSpace + " while handling SchedulerResource class factory");
                         app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }            
        }
        return newobj;      
    }   
    
    /**
     * Changes the class used by every later factory call in the process.
     */
    public synchronized static void SetClassName(String cn){    
        ClassName = cn;
    }

    
    
    /**
     * PropIdx follows the 1-based constants. Because the metadata is shared, the new Concept
     * applies to all instances, and writes to it are serialized on the property object.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {

        DOMDObj MD = GetDOMD_SchedulerResource();
	DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized(MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }    
 
    /**
     * The form name starts from the metadata, and OnShow may change it. An empty name yields null
     * and opens no form.
     */
    public WebForm Show(int OpenAs) {
        
        DOMDObj MD=GetMD();        
        IDVariant ClassName_ = new IDVariant(MD.FormName);

        OnShow(ClassName_);     

        if (ClassName_.stringValue().length() > 0) {

            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName_.stringValue(), OpenAs, this);

        }  
        
        return null;
    }    
    public static boolean IsMyInstance(Object obj) {
        return obj instanceof SchedulerResource;
    }
    /**
     * Example: for Norriro.SchedulerResource with FullName false and a packaged class, the first 7
     * + 1 characters are cut, giving "SchedulerResource".
     */
    public static String GetClassName(boolean FullName) {
        return FullName ? SchedulerResource.class.getName() : (Glb.ClassWithPackage(SchedulerResource.class) ? SchedulerResource.class.getName().substring(SchedulerResource.class.getPackage().getName().length() + 1)
                : SchedulerResource.class.getName());
    }    
    
    
    
    /**
     * Argument order (ID, fieldExpr, Name, Type, AvatarPath) differs from the property index
     * order. Each value is wrapped in a new IDVariant before being set on a bound instance, and an
     * exception is reported through MainFrm.ErrObj and returns null.
     */
    public static SchedulerResource create(IDVariant ID, IDVariant fieldExpr, IDVariant Name, IDVariant Type, IDVariant AvatarPath, MyWebEntryPoint MainFrm, IMDBObj IMDB) {

            StringBuffer SQL = new StringBuffer();
            int TransCount = 0, ReturnStatus = 0;

            try {

         TransCount = 0;
         SchedulerResource sr = null;
         sr = new SchedulerResource(MainFrm, IMDB);
	 sr.setID(new IDVariant(ID));
	 sr.setFIELDEXPR(new IDVariant(fieldExpr));
	 sr.setNAME(new IDVariant(Name));
	 sr.setTYPE(new IDVariant(Type));
	 sr.setAVATARPATH(new IDVariant(AvatarPath));

	 
         return sr;
            } catch (Exception e) {
                MainFrm.ErrObj.ProcError("SchedulerResource", "create", e);
            }

            return null;
    }
    
    /**
     * Exports only ID, AVATARPATH and NAME under the keys "id", "avatar" and "text"; TYPE and
     * FIELDEXPR are left out. Errors go to MainFrm.ErrObj and yield null.
     */
    public IDMap toJson() {
            StringBuffer SQL = new StringBuffer();
            int TransCount = 0, ReturnStatus = 0;

            try {

         TransCount = 0;
         IDMap idm = null;
         idm = new IDMap();
	 
	 
         idm.set_Value(new IDVariant("id"),getID());
         idm.set_Value(new IDVariant("avatar"),getAVATARPATH());
         idm.set_Value(new IDVariant("text"),getNAME());
	 
         return idm;
            } catch (Exception e) {
                MainFrm.ErrObj.ProcError("SchedulerResource", "toJson", e);
            }

            return null;
    }

    
    
}
