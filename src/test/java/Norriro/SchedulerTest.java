/*
 * Tests SchedulerController: its default and explicit configuration, the form index it stores,
 * events added, updated and deleted by ID, option-change requests from the widget, resources and
 * date updates, and opening the event detail form. Before each test a fresh controller is created
 * and Init is called. The helpers build events, two resources and {name, value} requests.
 */
package Norriro;

import static Norriro.TestSupport.json;
import static Norriro.TestSupport.jsonWithoutDates;
import static Norriro.TestSupport.stderrOf;
import static Norriro.TestSupport.v;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDArray;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebForm;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SchedulerTest
{
  /**
   * Configuration map after Init: currentDate shows as D in jsonWithoutDates output, and
   * indeFormIndex is 0 until a form index is stored.
   */
  private static final String DEFAULT_CONFIGURATION = "{\"timezone\":\"Europe/Rome\",\"currentView\":\"week\",\"currentDate\":\"D\",\"firstDayOfWeek\":1,"
    + "\"startDayHour\":8,\"endDayHour\":18,\"showAllDayPanel\":0,\"views\":[\"day\",\"week\",\"workWeek\",\"month\",\"agenda\"],"
    + "\"cellDuration\":15,\"height\":400,\"width\":400,\"indeFormIndex\":0}";
  /**
   * Widget form of the two resources: one group for fieldExpr employeeID with allowMultiple -1 and
   * id/avatar/text entries.
   */
  private static final String RESOURCES = "[{\"fieldExpr\":\"employeeID\",\"allowMultiple\":-1,\"dataSource\":"
    + "[{\"id\":1,\"avatar\":\"anna.png\",\"text\":\"Anna\"},{\"id\":2,\"avatar\":\"bruno.png\",\"text\":\"Bruno\"}],\"label\":\"Employee\"}]";

  private final MyWebEntryPoint app = new MyWebEntryPoint();
  private SchedulerController controller;

  @BeforeEach
  void open() throws Exception
  {
    controller = SchedulerController.CreateSchedulerController(app, app.IMDB);
    controller.Init();
  }

  private SchedulerEvent event(String id, String title)
  {
    // Arguments: title, employee id 1, start, end, type, ID, description, image, editable, color,
    // allDay; only ID and title vary between events.
    return SchedulerEvent.create(v(title), v(1), v("2026-12-14T09:00:00"), v("2026-12-14T10:00:00"), v("meeting"), v(id),
      v("Weekly planning"), v(""), new IDVariant(true), v("#1e90ff"), new IDVariant(false), app, app.IMDB);
  }

  private IDArray resources()
  {
    IDArray resources = new IDArray();
    // Each resource is given id, field, text, type and avatar, at array positions 0 and 1.
    resources.set_Object(v(0), SchedulerResource.create(v(1), v("employeeID"), v("Anna"), v("person"), v("anna.png"), app, app.IMDB));
    resources.set_Object(v(1), SchedulerResource.create(v(2), v("employeeID"), v("Bruno"), v("person"), v("bruno.png"), app, app.IMDB));
    return resources;
  }

  private static IDMap request(String name, Object value)
  {
    IDMap request = new IDMap();
    request.set_Value(v("name"), v(name));
    // set_Object lets the value be an object such as an IDArray or a WebForm, not only a scalar.
    request.set_Object(v("value"), value);
    return request;
  }

  @Test
  void defaultConfigurationAndEventsOnTheExamplesPath()
  {
    controller.addEvent(event("E1", "Meeting"));
    controller.addEvent(event("E2", "Visit"));
    assertEquals(DEFAULT_CONFIGURATION, jsonWithoutDates(controller.getConfigurationToJson()));
    // Two different IDs give two events.
    assertEquals(2, controller.getEvents().Count());
  }

  @Test
  void configurationIsSetStoredWithTheFormIndexAndRebuilt()
  {
    IDArray views = (IDArray)IDL.JSON_Parse("[\"day\",\"month\"]");
    // Height 600, width 800, cellDuration 30, timezone UTC, first day 0, hours 7 to 19, all-day
    // panel -1, two views, view month; the empty date falls back to now.
    controller.setConfiguration(SchedulerConfiguration.Create(v(600), v(800), null, v(30), v("UTC"), v(0), v(7), v(19), v(-1), views, v("month"), new IDVariant(), null, null, app, app.IMDB));
    WebForm parent = new Scheduler();
    parent.FormIdx = 7;
    // Copies the parent form's FormIdx, 7, into the configuration's indeFormIndex.
    controller.storeFormIndex(parent);
    IDMap configuration = controller.getConfigurationToJson();
    assertEquals("{\"timezone\":\"UTC\",\"currentView\":\"month\",\"currentDate\":\"D\",\"firstDayOfWeek\":0,\"startDayHour\":7,\"endDayHour\":19,"
      + "\"showAllDayPanel\":-1,\"views\":[\"day\",\"month\"],\"cellDuration\":30,\"height\":600,\"width\":800,\"indeFormIndex\":7}", jsonWithoutDates(configuration));
    // The fallback date is today: its first ten characters match those of IDL.Now.
    assertEquals(IDL.Now().stringValue().substring(0, 10), configuration.get_Value(v("currentDate")).stringValue().substring(0, 10));
    SchedulerConfiguration dated = SchedulerConfiguration.Create(v(1), v(1), null, v(1), v(""), v(1), v(1), v(1), v(0), views, v("day"), v("2027-03-01T08:00:00"), null, null, app, app.IMDB);
    // An explicit date is kept exactly as given.
    assertEquals("2027-03-01T08:00:00", dated.getCURRENTDATE().stringValue());

    controller.setConfiguration(null); // the default again, with the stored form index
    // Only indeFormIndex changes, since it is the one key ending in ":0}"; showAllDayPanel's ":0"
    // is followed by a comma.
    assertEquals(DEFAULT_CONFIGURATION.replace(":0}", ":7}"), jsonWithoutDates(controller.getConfigurationToJson()));
  }

  @Test
  void defaultOptionsListTheElevenOptions()
  {
    assertEquals("[{\"name\":\"timezone\",\"value\":\"Europe/Rome\"},{\"name\":\"currentView\",\"value\":\"week\"},{\"name\":\"currentDate\",\"value\":\"D\"},"
      + "{\"name\":\"firstDayOfWeek\",\"value\":1},{\"name\":\"startDayHour\",\"value\":8},{\"name\":\"endDayHour\",\"value\":18},"
      + "{\"name\":\"showAllDayPanel\",\"value\":0},{\"name\":\"views\",\"value\":[\"day\",\"week\",\"workWeek\",\"month\",\"agenda\"]},"
      + "{\"name\":\"cellDuration\",\"value\":15},{\"name\":\"height\",\"value\":400},{\"name\":\"width\",\"value\":400}]",
      jsonWithoutDates(new SchedulerConfiguration(app, app.IMDB).deafult()));
  }

  @Test
  void eventsAreAddedOnceUpdatedAndDeleted()
  {
    SchedulerEvent first = event("E1", "Meeting");
    controller.addEvent(first);
    controller.addEvent(event("E2", "Visit"));
    // A second event with ID E1 is not added, and the first keeps its title, so the count stays 2.
    controller.addEvent(event("E1", "Again"));
    assertEquals(2, controller.getEvents().Count());

    IDMap changes = (IDMap)IDL.JSON_Parse("{\"ID\":\"E2\",\"text\":\"Moved\",\"startDate\":\"2026-12-16T09:00:00\",\"endDate\":\"2026-12-16T11:00:00\",\"type\":\"visit\"}");
    // The event is found by ID E2: text, dates and type change, while employee, description,
    // image, editable, color and allDay keep their old values.
    SchedulerEvent moved = controller.updateEvent(changes);
    assertEquals("{\"text\":\"Moved\",\"employeeID\":1,\"startDate\":\"2026-12-16T09:00:00\",\"endDate\":\"2026-12-16T11:00:00\",\"type\":\"visit\",\"ID\":\"E2\","
      + "\"description\":\"Weekly planning\",\"image\":\"\",\"editable\":-1,\"color\":\"#1e90ff\",\"allDay\":0}", json(moved.toJson()));
    assertEquals("Meeting", first.getTITLE().stringValue());

    controller.deleteEvent(first);
    assertEquals(1, controller.getEvents().Count());
    // The remaining event is the same instance updateEvent returned, so the stored event was
    // changed in place.
    assertSame(moved, controller.getEvents().GetLoopCollection().getFirst());
  }

  @Test
  void optionChangeAppliesEachNamedOption()
  {
    String[][] options = {{"height", "600"}, {"width", "700"}, {"cellDuration", "30"}, {"showAllDayPanel", "-1"}, {"endDayHour", "20"},
      {"startDayHour", "6"}, {"firstDayOfWeek", "0"}, {"currentDate", "\"2027-01-15T09:00:00\""}, {"currentView", "\"month\""},
      {"timezone", "\"UTC\""}, {"views", "[\"day\",\"agenda\"]"}};
    for (String[] option : options)
    {
      IDMap request = (IDMap)IDL.JSON_Parse("{\"name\":\"" + option[0] + "\",\"value\":" + option[1] + "}");
      IDArray sent = controller.prepareOptionChangeRequest(request);
      assertEquals(1, sent.Size());
      assertSame(request, sent.get_Object(v(0)));
      // Each known option comes back as the same request object, alone in the array, and its value
      // is stored under the option's name.
      assertEquals(option[1], json(controller.getConfigurationToJson().get_Object(v(option[0]))), option[0]);
    }
  }

  @Test
  void resourcesOptionIsSentAsTheWidgetsResources()
  {
    IDArray sent = controller.prepareOptionChangeRequest(request("resources", resources()));
    // The resources request is rewritten into the widget's resource format and also stored in the
    // configuration.
    assertEquals(RESOURCES, json(((IDMap)sent.get_Object(v(0))).get_Object(v("value"))));
    assertEquals(RESOURCES, json(controller.getConfigurationToJson().get_Object(v("resources"))));
  }

  @Test
  void editingAndDetailFormOptionsAreKeptAndUnknownOptionsIgnored()
  {
    String before = json(controller.getConfigurationToJson());
    IDMap unknown = (IDMap)IDL.JSON_Parse("{\"name\":\"colour\",\"value\":1}");
    // An unknown option is passed back unchanged.
    assertSame(unknown, controller.prepareOptionChangeRequest(unknown).get_Object(v(0)));
    controller.prepareOptionChangeRequest((IDMap)IDL.JSON_Parse("{\"name\":\"editing\",\"value\":{\"allowAdding\":0}}"));
    WebForm form = new Scheduler();
    controller.prepareOptionChangeRequest(request("editEventForm", form));
    // Unknown, editing and editEventForm requests leave the configuration JSON untouched, while
    // editing and the form are kept on SCHEDUCONFIG.
    assertEquals(before, json(controller.getConfigurationToJson()));
    assertEquals("{\"allowAdding\":0}", json(controller.SCHEDUCONFIG.EDITING));
    assertSame(form, controller.SCHEDUCONFIG.EVENDETAFORM);
  }

  @Test
  void resourcesAndDateReachTheConfiguration()
  {
    controller.setResources(resources());
    // The empty array leaves the resources set just before in place, as the assertion below
    // expects.
    controller.setResources(new IDArray());
    controller.updateDate(v("2027-01-15T09:00:00"));
    IDMap configuration = controller.getConfigurationToJson();
    assertEquals(RESOURCES, json(configuration.get_Object(v("resources"))));
    assertEquals("2027-01-15T09:00:00", configuration.get_Value(v("currentDate")).stringValue());
  }

  @Test
  void detailFormIsShownAndToldOfTheClickedEvent()
  {
    List<Object[]> received = new ArrayList<>();
    WebForm form = new Scheduler()
    {
      public void OnSendMessage(IDVariant Message, IDDocument Sender, IDDocument Doc, IDVariant Param)
      {
        received.add(new Object[] {Message.stringValue(), Sender, Doc});
      }
    };
    // The form passed as the fourteenth argument becomes the detail form opened by
    // openEventDetailForm.
    controller.setConfiguration(SchedulerConfiguration.Create(v(400), v(400), null, v(15), v("Europe/Rome"), v(1), v(8), v(18), v(0), null, v("week"), IDL.Now(), null, form, app, app.IMDB));
    IDMap clicked = (IDMap)IDL.JSON_Parse("{\"ID\":\"E1\",\"text\":\"Meeting\"}");
    String trace = stderrOf(() -> assertEquals(0, controller.openEventDetailForm(clicked)));
    // Success returns 0; the form is shown through ShowMultipleForm with OpenAs 1, as the stderr
    // trace shows.
    assertTrue(trace.contains("ShowMultipleForm " + form.getClass().getName() + " OpenAs 1"), trace);
    assertEquals(1, received.size());
    assertEquals("eventOpened", received.get(0)[0]);
    assertSame(controller, received.get(0)[1]);
    // The form gets one "eventOpened" message from the controller, and the MessageData's "data"
    // tag holds the clicked map itself.
    assertSame(clicked, ((MessageData)received.get(0)[2]).GetObjTag(v("data")));
  }

  @Test
  void detailFormMissingIsAnError()
  {
    // With no detail form configured the method returns -1 and reports an error tagged with its
    // name.
    String errors = stderrOf(() -> assertEquals(-1, controller.openEventDetailForm(new IDMap())));
    assertTrue(errors.contains("[SchedulerController.openEventDetailForm]"), errors);
  }
}
