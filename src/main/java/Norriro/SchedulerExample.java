/*
 * Starts the application entry point, whose constructor sets up the in-memory database. It then
 * creates and initializes a scheduler controller, adds two events, and prints the controller's
 * configuration and each event as JSON text.
 */
package Norriro;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

// The host application's part: opens the application, fills a scheduler and prints what the widget is drawn from
public class SchedulerExample
{
  public static void main(String[] args) throws Exception
  {
    MyWebEntryPoint app = new MyWebEntryPoint();
    SchedulerController controller = SchedulerController.CreateSchedulerController(app, app.IMDB);
    controller.Init();
    // Arguments are positional, and the two events share only the empty string and the final
    // false.
    controller.addEvent(SchedulerEvent.create(new IDVariant("Team meeting"), new IDVariant(1L), new IDVariant("2026-12-14T09:00:00"), new IDVariant("2026-12-14T10:00:00"), new IDVariant("meeting"), new IDVariant("E1"), new IDVariant("Weekly planning"), new IDVariant(""), new IDVariant(true), new IDVariant("#1e90ff"), new IDVariant(false), app, app.IMDB));
    controller.addEvent(SchedulerEvent.create(new IDVariant("Site visit"), new IDVariant(2L), new IDVariant("2026-12-15T14:00:00"), new IDVariant("2026-12-15T17:30:00"), new IDVariant("visit"), new IDVariant("E2"), new IDVariant("Customer plant"), new IDVariant(""), new IDVariant(false), new IDVariant("#ff8c00"), new IDVariant(false), app, app.IMDB));
    System.out.println(IDL.JSON_Stringify(controller.getConfigurationToJson()));
    // Events are read back from the controller's collection, and each is cast because the loop
    // yields the base document type.
    for (IDDocument event : controller.getEvents().GetLoopCollection())
    {
      System.out.println(IDL.JSON_Stringify(((SchedulerEvent)event).toJson()));
    }
  }
}
