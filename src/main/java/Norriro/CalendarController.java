/*
 * Defines a form-controller document that keeps calendar widget settings as an array of name/value
 * maps. OnInit fills the CONFIGURATIO array with defaults through buildBasicConfiguration, and
 * SetupConfiguration then overwrites single slots from a caller's map, each option always landing
 * at its own fixed index. SetMainFrm binds an instance to a main frame and an in-memory database,
 * passes both to every collection, and then defers to the base class. Static members cache one
 * shared metadata object. They also route construction either to the plain constructor or, once
 * SetClassName has been called, to a named class created through the application or one of its
 * components.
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

public class CalendarController extends NorriroFormController{
    /**
     * Set on the first SetMainFrm call and kept afterwards; the getters below return null for the
     * frame-derived objects while it is unset.
     */
    private MyWebEntryPoint MainFrm;
    /**
     * Replaced whenever SetMainFrm is offered a database reporting a larger DBSize than the one
     * held.
     */
    private IMDBObj IMDB;

    /**
     * When non-null, CreateCalendarController builds this named class instead of
     * CalendarController; a dot in it separates a component namespace from the class name.
     */
    private static String ClassName = null;

    /**
     * Summed with BASE_VARS to size aVars in SetMainFrm; both are zero here, so the array gets
     * length 0.
     */
    public static int MAX_VARS = 0;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    public static void ImdbInit(IMDBObj imdb)
    {
    }

    public CalendarController(){}

    /**
     * A null frame leaves the object unbound, with aVars unallocated until a later SetMainFrm
     * call.
     */
    public CalendarController(MyWebEntryPoint w, IMDBObj i) {
        if (w != null)
            SetMainFrm(w, i);
    }

    public void SetMainFrm(Object mainfrm, Object imdb){
        // True only when a database is supplied and either none is held yet or the new one reports
        // a larger DBSize; e.g. held size 10 and offered 12 rebinds, offered 10 does not.
        boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());

        // Work runs on the first binding or when a larger database arrives; later calls with the
        // same or a smaller database do nothing.
        if (MainFrm == null || IMDBChanged)
        {
            // The frame from the first call is kept; later calls only swap the database.
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint)mainfrm;
            IMDB = (IMDBObj)imdb;

            // Allocation and MyMDOInit.Initialize happen once per instance, guarded by aVars being
            // null.
            if (aVars == null)
            {
                aVars = new IDVariant[CalendarController.MAX_VARS + CalendarController.BASE_VARS];
                MyMDOInit.Initialize(this);
            }

            // set new MainFrm into collections
            DOMDObj MD = GetMD();
            // Collections are numbered from 1, so the loop runs from 1 through GetNumColl
            // inclusive; with zero collections it does nothing.
            for (int i = 1; i <= MD.GetNumColl(); i++)
            {
                IDCollection c = this.GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            super.SetMainFrm(mainfrm,imdb); // this one should be last
        }
    }

    public Object GetMainFrm(){
        return MainFrm;
    }

    public IDDocHelper GetDocHelper(){
        return MainFrm != null ? MainFrm.DocHelper : null;
    }

    public Object GetIMDB(){
        return IMDB;
    }

    /**
     * Only flags the frame for a UI refresh; without a frame the call has no effect.
     */
    public void RefreshUI(){
        if (MainFrm != null)
            MainFrm.set_RefreshUI(true);
    }

    public LinkedList GetModifiedList(){
        return MainFrm != null ? MainFrm.DOModifiedList : null;
    }

    public HashMap GetSchemaCache(){
        return MainFrm != null ? MainFrm.SchemaCache : null;
    }

    public IDConnection GetDBObj(boolean Open){
        return super.GetDBObj(Open);
    }

    // XXX methods used by MDO
    private static DOMDObj MDOCalendarController;

    /**
     * Builds the shared metadata lazily on the first call; synchronized so concurrent first
     * callers all receive the same single instance.
     */
    static public synchronized DOMDObj GetDOMD_CalendarController(){
        if (MDOCalendarController != null){
            return MDOCalendarController;
        }

        MDOCalendarController =  new DOMDObj();

        MDOCalendarController.ObjTag = "CalendarController";
        MDOCalendarController.ObjGUID = "CF346F28-384F-4FC9-92F3-A8825D5B1EFE";
        MDOCalendarController.UIName = "Calendar Controller";
        MDOCalendarController.Services = 0;

        MDOCalendarController.BaseProps = 0;
        MDOCalendarController.BaseOtherProps = 1;
        MDOCalendarController.BaseColls = 0;

        // If the base metadata lookup throws, the exception is swallowed and BaseMD stays unset,
        // so building the metadata still completes.
        try{
            MDOCalendarController.BaseMD= MyMDOInit.GetMetaData("NorriroFormController");
        }catch(Exception e){

        }

        // No properties, other properties or collections are declared at this level.
        MDOCalendarController.SetNumProp(0);
        MDOCalendarController.SetNumOtherProp(0);
        MDOCalendarController.SetNumColl(0);

        return MDOCalendarController;
    }

    public DOMDObj GetMD(){
        DOMDObj md = CalendarController.GetDOMD_CalendarController();
        // Each call hands the shared metadata to IOTConnector with this instance's frame before
        // returning it.
        IOTConnector.InitMetadata(this.GetMainFrm(), md);
        return md;
    }

    public DOMDObj GetMD(String ClassName){

        try{
            // Looks up metadata for any class name; an exception is printed to standard error and
            // yields null.
            return MyMDOInit.GetMetaData (ClassName);
        }
        catch (Exception e){
            System.err.println ("["+CalendarController.class.getSimpleName()+".GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    public IDDocument CreateDocument(String ClassName){
        try{
            // MyMDOInit is asked first; the frame's own factory is the fallback when it yields
            // nothing and a frame exists.
            IDDocument d = MyMDOInit.CreateDocument (ClassName);
            if (d == null && MainFrm != null)
                d = MainFrm.CreateDocument(ClassName);

            // The new document is bound to this controller's frame and database; any exception in
            // the block is printed to standard error and turns into a null result.
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch (Exception e){
            System.err.println ("["+CalendarController.class.getSimpleName()+".CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    public void InitDefaults()
    {
        super.InitDefaults();
    }

    /**
     * Defaults are set before MDOInit.Init runs.
     */
    public void Init() throws Exception{
        InitDefaults();
        MDOInit.Init (this);
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue){
        super.SetPropByIndex(Idx, NewValue);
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
        super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {
        // for now SQLStmt may not be overridden
        String[] SqlText = new String[6];
        if (SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();

        for (int i = 0; i < 6; i++)
        {
            if (SqlText[i] == null)
                continue;
            SQL.append(SqlText[i]);

            //XXX append global query filter after "from" clause
            if (i == 2)
            {
                IDVariant AddWC = new IDVariant();
                DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC); // where = 2
                if (AddWC.stringValue().length() > 0)
                {
                    if (SqlText[i].length() == 0) // no other where/group by/having clause
                        SQL.append(" where ");
                    else
                        SQL.append(" and ");
                    SQL.append(AddWC);
                }
            }
        }

        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    /**
     * Delegates validation for the given reason to MDOInit, passing bError along.
     */
    public void InternalValidate(int Reason, IDVariant bError){
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx){
        return super.GetDBExpr(PropIdx);

    }

    /**
     * Both shorter overloads pass nulls down to the three-argument factory.
     */
    static public CalendarController CreateCalendarController(){
        return CreateCalendarController (null, null);
    }

    static public  CalendarController CreateCalendarController(Object mainfrm, Object imdb){
        return CreateCalendarController(mainfrm, imdb, null);
    }

    static public CalendarController CreateCalendarController(Object mainfrm, Object imdb, Object mainfrmCF){
        CalendarController newobj = null;
        // Without a registered class name, a plain CalendarController is constructed, bound only
        // if a frame was given.
        if (CalendarController.ClassName == null)
        {
            newobj = new CalendarController((MyWebEntryPoint)mainfrm, (IMDBObj) imdb);
        }
        else
        {
            // fall back to mainfrmCF when no main frame is given
            if(mainfrm == null)
                mainfrm = mainfrmCF;

            // Redirected creation needs an application; with neither a frame nor a fallback frame,
            // null is returned.
            if (mainfrm != null)
            {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                // A name without a dot is created by the application itself.
                if (ClassName.lastIndexOf('.') == -1)
                    newobj = (CalendarController)app.CreateDocument(ClassName);
                else
                {
                    // Splits at the last dot, e.g. "Comp.Sub.MyCal" gives namespace "Comp.Sub" and
                    // class "MyCal"; the created document must be a CalendarController or the cast
                    // throws ClassCastException.
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (CalendarController)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else
                    {
                        // An unknown component is reported as a message with the class name
                        // attached as a parameter, and null is returned.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateCalendarController", "Can't find component " + CompNameSpace + " while handling CalendarController class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    /**
     * Static, so it changes every later factory call in the process.
     */
    static synchronized public void SetClassName(String cn)
    {
        ClassName = cn;
    }


    /**
     * Writes into the shared metadata, so the new concept applies to every instance; locking the
     * property object serializes concurrent writers.
     */
    static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {
        DOMDObj MD = GetDOMD_CalendarController();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR)
        {
            MPR.Concept=Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs)
    {
        DOMDObj MD = GetMD();
        // Starts from the metadata form name, which OnShow may change through the IDVariant it
        // receives.
        IDVariant ClassName = new IDVariant(MD.FormName);

        OnShow(ClassName);

        // An empty name after OnShow means no form is opened and null is returned.
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        return null;
    }

    /**
     * Also true for subclasses, such as a class registered through SetClassName.
     */
    static public boolean IsMyInstance(Object obj)
    {
        return obj instanceof CalendarController;
    }

    static public String GetClassName(boolean FullName)
    {
        // Short names strip the package only when Glb.ClassWithPackage reports one, e.g.
        // "Norriro.CalendarController" becomes "CalendarController"; otherwise the full name is
        // returned.
        return !FullName ? ((Glb.ClassWithPackage(CalendarController.class)) ? CalendarController.class.getName().substring(CalendarController.class.getPackage().getName().length()+1) : CalendarController.class.getName()) : CalendarController.class.getName();
    }


    /*
     START of user-written code for procedure SetupConfiguration

    - the user may write own code here let unchanged the line comment starting with
        - ------ the user may write own code after ...
    */

    public int SetupConfiguration(IDMap configuration)    {
        /* PARAMETER DECLARATIONS */

        /* LOCAL VARIABLE DECLARATIONS */

        StringBuffer Url = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;

        try
        {
            TransCount = 0;

            // A null map resets CONFIGURATIO to defaults and returns 0 without reading any keys.
            if(configuration==null){
                buildBasicConfiguration();
                return 0;
            }



            /* --------------------------------------------------------- block code 1 (Parent is MAIN) */

            /* --------------------------------------------------------- block code 2 (Parent is Code Block 1) */

            IDArray v_IDA = null;
            // Walks every key of the map, ignoring keys other than the nine handled below;
            // non-null input only overwrites slots, so CONFIGURATIO must already hold the array
            // that buildBasicConfiguration creates.
            v_IDA = configuration.GetKeys ();
            IDVariant I = new IDVariant(0,1);
            // The counter advances through IDL.Add at the end of each pass until it equals the key
            // count.
            while(I.compareTo(new IDVariant(v_IDA.Size()),true) < 0){
                IDVariant v_KEY = null;
                v_KEY = v_IDA.get_Value(I);


                /* --------------------------------------------------------- block code 3 (Parent is Code Block 1) */

                switch(1){ //Swith Start: CODE FOR KEY THEN
                    default:

                        // Each recognised key stores a map of its name and the caller's value at a
                        // fixed slot: zoomLevel 0, value 1, firstDayOfWeek 2, minZoomLevel 3,
                        // maxZoomLevel 4, height 5, width 6, min 7, max 8; a later call for the
                        // same key replaces the earlier entry.
                        if(v_KEY.equals(new IDVariant("value"))){

                            /* --------------------------------------------------------- block code 25 (Parent is Code Block 3) */
                            IDMap v_CURRENTDATE = null;
                            v_CURRENTDATE = new IDMap();
                            v_CURRENTDATE.set_Value(new IDVariant("name"), new IDVariant("value"));
                            v_CURRENTDATE.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("value")));
                            CONFIGURATIO.set_Object (new IDVariant(1L), v_CURRENTDATE);

                        }else if(v_KEY.equals(new IDVariant("firstDayOfWeek"))){

                            /* --------------------------------------------------------- block code 103 (Parent is Code Block 3) */
                            IDMap v_FIRSDAYOFWEE = null;
                            v_FIRSDAYOFWEE = new IDMap();
                            v_FIRSDAYOFWEE.set_Value(new IDVariant("name"), new IDVariant("firstDayOfWeek"));
                            v_FIRSDAYOFWEE.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("firstDayOfWeek")));
                            CONFIGURATIO.set_Object (new IDVariant(2L), v_FIRSDAYOFWEE);
                        }else if(v_KEY.equals(new IDVariant("min"))){

                            /* --------------------------------------------------------- block code 149 (Parent is Code Block 3) */
                            IDMap v_MINOPTION = null;
                            v_MINOPTION = new IDMap();
                            v_MINOPTION.set_Value(new IDVariant("name"), new IDVariant("min"));
                            v_MINOPTION.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("min")));
                            // Slots 7 and 8 are left empty by the defaults, so min and max appear
                            // only after SetupConfiguration supplies them.
                            CONFIGURATIO.set_Object (new IDVariant(7L), v_MINOPTION);
                        }else if(v_KEY.equals(new IDVariant("max"))){

                            /* --------------------------------------------------------- block code 167 (Parent is Code Block 3) */
                            IDMap v_MAXOPTION = null;
                            v_MAXOPTION = new IDMap();
                            v_MAXOPTION.set_Value(new IDVariant("name"), new IDVariant("max"));
                            v_MAXOPTION.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("max")));
                            CONFIGURATIO.set_Object (new IDVariant(8L), v_MAXOPTION);
                        }else if(v_KEY.equals(new IDVariant("zoomLevel"))){

                            /* --------------------------------------------------------- block code 185 (Parent is Code Block 3) */
                            IDMap v_ZOOMLEVEL = null;
                            v_ZOOMLEVEL = new IDMap();
                            v_ZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("zoomLevel"));
                            v_ZOOMLEVEL.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("zoomLevel")));
                            CONFIGURATIO.set_Object (new IDVariant(0L), v_ZOOMLEVEL);
                        }else if(v_KEY.equals(new IDVariant("minZoomLevel"))){

                            /* --------------------------------------------------------- block code 203 (Parent is Code Block 3) */
                            IDMap v_MINZOOMLEVEL = null;
                            v_MINZOOMLEVEL = new IDMap();
                            v_MINZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("minZoomLevel"));
                            v_MINZOOMLEVEL.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("minZoomLevel")));
                            CONFIGURATIO.set_Object (new IDVariant(3L), v_MINZOOMLEVEL);
                        }else if(v_KEY.equals(new IDVariant("maxZoomLevel"))){

                            /* --------------------------------------------------------- block code 221 (Parent is Code Block 3) */
                            IDMap v_MAXZOOMLEVEL = null;
                            v_MAXZOOMLEVEL = new IDMap();
                            v_MAXZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("maxZoomLevel"));
                            v_MAXZOOMLEVEL.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("maxZoomLevel")));
                            CONFIGURATIO.set_Object (new IDVariant(4L), v_MAXZOOMLEVEL);
                        }else if(v_KEY.equals(new IDVariant("height"))){

                            /* --------------------------------------------------------- block code 239 (Parent is Code Block 3) */
                            IDMap v_HEIGHTOPTION = null;
                            v_HEIGHTOPTION = new IDMap();
                            v_HEIGHTOPTION.set_Value(new IDVariant("name"), new IDVariant("height"));
                            v_HEIGHTOPTION.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("height")));
                            CONFIGURATIO.set_Object (new IDVariant(5L), v_HEIGHTOPTION);
                        }else if(v_KEY.equals(new IDVariant("width"))){

                            /* --------------------------------------------------------- block code 257 (Parent is Code Block 3) */
                            IDMap v_WIDTHOPTION = null;
                            v_WIDTHOPTION = new IDMap();
                            v_WIDTHOPTION.set_Value(new IDVariant("name"), new IDVariant("width"));
                            v_WIDTHOPTION.set_Value(new IDVariant("value"), configuration.get_Value(new IDVariant("width")));
                            CONFIGURATIO.set_Object (new IDVariant(6L), v_WIDTHOPTION);
                        }

                }//Swith End


                I= IDL.Add (I, new IDVariant(1L));
            }



            // 0 signals success; the catch below reports the error through the frame's ErrObj and
            // returns -1.
            return 0;

        }
        catch(Exception _e){
            MainFrm.ErrObj.ProcError("CalendarController", "SetupConfiguration",_e); //add multidocument e parentdoc
            return -1;
        }

    }

    /* END of user-written code for procedure SetupConfiguration
         */

    /*
     START of user-written code for procedure buildBasicConfiguration

    - the user may write own code here let unchanged the line comment starting with
        - ------ the user may write own code after ...
    */

    public int buildBasicConfiguration()    {
        /* PARAMETER DECLARATIONS */

        /* LOCAL VARIABLE DECLARATIONS */

        StringBuffer Url = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;

        try
        {
            TransCount = 0;


            /* --------------------------------------------------------- block code 277 (Parent is MAIN) */
            CONFIGURATIO = new IDArray();

            /* --------------------------------------------------------- block code 279 (Parent is MAIN) */

            IDMap v_ZOOMLEVEL = null;
            // A fresh array replaces any earlier one, discarding values set by SetupConfiguration;
            // the defaults fill slots 0 through 6 with the same indexes SetupConfiguration uses.
            v_ZOOMLEVEL = new IDMap();
            v_ZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("zoomLevel"));
            v_ZOOMLEVEL.set_Value(new IDVariant("value"), new IDVariant("month"));
            CONFIGURATIO.set_Object (new IDVariant(0L), v_ZOOMLEVEL);

            /* --------------------------------------------------------- block code 287 (Parent is MAIN) */
            IDMap v_CURRENTDATE = null;
            v_CURRENTDATE = new IDMap();
            v_CURRENTDATE.set_Value(new IDVariant("name"), new IDVariant("value"));
            // The current date-time is read at build time, so each rebuild moves the default date.
            v_CURRENTDATE.set_Value(new IDVariant("value"), IDL.Now ());
            CONFIGURATIO.set_Object (new IDVariant(1L), v_CURRENTDATE);

            /* --------------------------------------------------------- block code 294 (Parent is MAIN) */
            IDMap v_FIRSDAYOFWEE = null;
            v_FIRSDAYOFWEE = new IDMap();
            v_FIRSDAYOFWEE.set_Value(new IDVariant("name"), new IDVariant("firstDayOfWeek"));
            // The first day of the week is stored as the number 1, while the zoom levels are
            // stored as strings.
            v_FIRSDAYOFWEE.set_Value(new IDVariant("value"), new IDVariant(1L));
            CONFIGURATIO.set_Object (new IDVariant(2L), v_FIRSDAYOFWEE);

            /* --------------------------------------------------------- block code 301 (Parent is MAIN) */
            IDMap v_MINZOOMLEVEL = null;
            v_MINZOOMLEVEL = new IDMap();
            v_MINZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("minZoomLevel"));
            v_MINZOOMLEVEL.set_Value(new IDVariant("value"), new IDVariant("month"));
            CONFIGURATIO.set_Object (new IDVariant(3L), v_MINZOOMLEVEL);

            /* --------------------------------------------------------- block code 308 (Parent is MAIN) */
            IDMap v_MAXZOOMLEVEL = null;
            v_MAXZOOMLEVEL = new IDMap();
            v_MAXZOOMLEVEL.set_Value(new IDVariant("name"), new IDVariant("maxZoomLevel"));
            v_MAXZOOMLEVEL.set_Value(new IDVariant("value"), new IDVariant("century"));
            CONFIGURATIO.set_Object (new IDVariant(4L), v_MAXZOOMLEVEL);

            /* --------------------------------------------------------- block code 315 (Parent is MAIN) */
            IDMap v_HEIGHTOPTION = null;
            v_HEIGHTOPTION = new IDMap();
            v_HEIGHTOPTION.set_Value(new IDVariant("name"), new IDVariant("height"));
            // Height and width both default to 400.
            v_HEIGHTOPTION.set_Value(new IDVariant("value"), new IDVariant(400L));
            CONFIGURATIO.set_Object (new IDVariant(5L), v_HEIGHTOPTION);

            /* --------------------------------------------------------- block code 323 (Parent is MAIN) */
            IDMap v_WIDTHOPTION = null;
            v_WIDTHOPTION = new IDMap();
            v_WIDTHOPTION.set_Value(new IDVariant("name"), new IDVariant("width"));
            v_WIDTHOPTION.set_Value(new IDVariant("value"), new IDVariant(400L));
            CONFIGURATIO.set_Object (new IDVariant(6L), v_WIDTHOPTION);
            // Returns 0 on success and -1 after reporting an exception.
            return 0;

        }
        catch(Exception _e){
            MainFrm.ErrObj.ProcError("CalendarController", "buildBasicConfiguration",_e); //add multidocument e parentdoc
            return -1;
        }

    }

    /* END of user-written code for procedure buildBasicConfiguration
         */


     /*
     START of user-written code for procedure OnInit

    - the user may write own code here let unchanged the line comment starting with
        - ------ the user may write own code after ...
    */

        public void OnInit()    {
            /* PARAMETER DECLARATIONS */

            /* LOCAL VARIABLE DECLARATIONS */

            StringBuffer Url = new StringBuffer();
            int TransCount = 0;
            int ReturnStatus = 0;

            try
            {
                // Defaults are built during initialization so that SetupConfiguration later has an
                // array to overwrite; errors are reported through ErrObj and not rethrown.
                TransCount = 0;


                /* --------------------------------------------------------- block code 331 (Parent is MAIN) */
                this.buildBasicConfiguration ();

            }
            catch(Exception _e){
                MainFrm.ErrObj.ProcError("CalendarController", "OnInit",_e); //add multidocument e parentdoc
            }

        }

        /* END of user-written code for procedure OnInit*/
}
