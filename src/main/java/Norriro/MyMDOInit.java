/*
 * Turns a document name into either a new instance of the matching class or that class's metadata
 * object. Both lookups check the same 21 names in the same order, and those names are also the
 * classes whose ImdbInit calls run in the second block of the MyImdbInit constructor, so adding a
 * document type means updating all three places. Matching uses String.equals, so it is exact and
 * case-sensitive. The two methods differ in how they report an unknown name: CreateDocument
 * returns null, while GetMetaData throws.
 */
package Norriro;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;

public class MyMDOInit extends MDOInit implements java.io.Serializable {

    /**
     * Delegates with a null second argument, so both overloads produce the same result for the
     * same name.
     */
    public static IDDocument CreateDocument(String DOName) {
        return CreateDocument(DOName, null);
    }

    /**
     * mainfrmCF is never read here; a null DOName throws a NullPointerException at the first
     * comparison, and each match builds a new instance instead of reusing one.
     */
    public static IDDocument CreateDocument(String DOName, Object mainfrmCF) {
        // Names are tested one after another, so a name later in the chain costs more comparisons
        // before it matches.
        if (DOName.equals("SchedulerController")) {
            return new SchedulerController();
        }
        if (DOName.equals("SchedulerEvent")) {
            return new SchedulerEvent();
        }
        if (DOName.equals("SchedulerWithDatePickerHook")) {
            return new SchedulerWithDatePickerHook();
        }
        if (DOName.equals("SchedulerResource")) {
            return new SchedulerResource();
        }
        if (DOName.equals("SchedulerConfiguration")) {
            return new SchedulerConfiguration();
        }
        if (DOName.equals("CalendarController")) {
            return new CalendarController();
        }
        if (DOName.equals("GanttTask")) {
            return new GanttTask();
        }
        if (DOName.equals("GranttController")) {
            return new GranttController();
        }
        if (DOName.equals("NorriroFormController")) {
            return new NorriroFormController();
        }
        if (DOName.equals("MessageData")) {
            return new MessageData();
        }
        if (DOName.equals("PivotDataController")) {
            return new PivotDataController();
        }
        if (DOName.equals("PivotField")) {
            return new PivotField();
        }
        if (DOName.equals("PivotStore")) {
            return new PivotStore();
        }
        if (DOName.equals("PieChartDataController")) {
            return new PieChartDataController();
        }
        if (DOName.equals("PieChartData")) {
            return new PieChartData();
        }
        if (DOName.equals("DGController")) {
            return new DGController();
        }
        if (DOName.equals("DGColumn")) {
            return new DGColumn();
        }
        if (DOName.equals("DGEditingOptions")) {
            return new DGEditingOptions();
        }
        if (DOName.equals("DGFilteringOptions")) {
            return new DGFilteringOptions();
        }
        if (DOName.equals("DGConfiguration")) {
            return new DGConfiguration();
        }
        if (DOName.equals("DXCommunicator")) {
            return new DXCommunicator();
        }
        // Callers must check for null, because an unrecognized name reaches this return without
        // any exception.
        return null;
    }

    /**
     * Each branch calls the static GetDOMD_ method named after the class it matched instead of
     * creating an instance.
     */
    public static DOMDObj GetMetaData(String DOName) throws Exception {
        // The names and their order mirror CreateDocument exactly, so a name added to one chain
        // must also be added to the other.
        if (DOName.equals("SchedulerController")) {
            return SchedulerController.GetDOMD_SchedulerController();
        }
        if (DOName.equals("SchedulerEvent")) {
            return SchedulerEvent.GetDOMD_SchedulerEvent();
        }
        if (DOName.equals("SchedulerWithDatePickerHook")) {
            return SchedulerWithDatePickerHook.GetDOMD_SchedulerWithDatePickerHook();
        }
        if (DOName.equals("SchedulerResource")) {
            return SchedulerResource.GetDOMD_SchedulerResource();
        }
        if (DOName.equals("SchedulerConfiguration")) {
            return SchedulerConfiguration.GetDOMD_SchedulerConfiguration();
        }
        if (DOName.equals("CalendarController")) {
            return CalendarController.GetDOMD_CalendarController();
        }
        if (DOName.equals("GanttTask")) {
            return GanttTask.GetDOMD_GanttTask();
        }
        if (DOName.equals("GranttController")) {
            return GranttController.GetDOMD_GranttController();
        }
        if (DOName.equals("NorriroFormController")) {
            return NorriroFormController.GetDOMD_NorriroFormController();
        }
        if (DOName.equals("MessageData")) {
            return MessageData.GetDOMD_MessageData();
        }
        if (DOName.equals("PivotDataController")) {
            return PivotDataController.GetDOMD_PivotDataController();
        }
        if (DOName.equals("PivotField")) {
            return PivotField.GetDOMD_PivotField();
        }
        if (DOName.equals("PivotStore")) {
            return PivotStore.GetDOMD_PivotStore();
        }
        if (DOName.equals("PieChartDataController")) {
            return PieChartDataController.GetDOMD_PieChartDataController();
        }
        if (DOName.equals("PieChartData")) {
            return PieChartData.GetDOMD_PieChartData();
        }
        if (DOName.equals("DGController")) {
            return DGController.GetDOMD_DGController();
        }
        if (DOName.equals("DGColumn")) {
            return DGColumn.GetDOMD_DGColumn();
        }
        if (DOName.equals("DGEditingOptions")) {
            return DGEditingOptions.GetDOMD_DGEditingOptions();
        }
        if (DOName.equals("DGFilteringOptions")) {
            return DGFilteringOptions.GetDOMD_DGFilteringOptions();
        }
        if (DOName.equals("DGConfiguration")) {
            return DGConfiguration.GetDOMD_DGConfiguration();
        }
        if (DOName.equals("DXCommunicator")) {
            return DXCommunicator.GetDOMD_DXCommunicator();
        }
        // Unlike CreateDocument, an unknown name ends in an exception whose message carries a
        // fixed error code and the name in square brackets, so callers need no null check.
        throw new Exception("ERR -100006: [" + DOName + "] Classe Sconosciuta");
    }
}
