/*
 * Tests the application's entry point and the pieces it shares: DXCommunicator routing commands by
 * form id, creation of every document by class name, the SchedulerEvent class factory,
 * MessageData, deploying src/main/webapp in an embedded Jetty server that answers /COM, and
 * restoring the form-constant offset from a saved session. Each test gets its own MyWebEntryPoint
 * and IMDB. Tests that touch static state reset it: the webapp test clears Pool and SSManager
 * before starting, and the factory and offset tests put their values back in finally blocks.
 */
package Norriro;

import static Norriro.TestSupport.stderrOf;
import static Norriro.TestSupport.v;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDConnectionPool;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;
import com.progamma.is.ServerSessionManager;
import com.progamma.is.WebEntryPoint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jetty.ee10.webapp.WebAppContext;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

class ApplicationTest
{
  /**
   * Every document class name that MyMDOInit is expected to know. The list is not read from
   * MyMDOInit, so a document left out of it is never checked by documentsAreMadeByName.
   */
  private static final String[] DOCUMENTS = {"SchedulerController", "SchedulerEvent", "SchedulerWithDatePickerHook", "SchedulerResource",
    "SchedulerConfiguration", "CalendarController", "GanttTask", "GranttController", "NorriroFormController", "MessageData", "PivotDataController",
    "PivotField", "PivotStore", "PieChartDataController", "PieChartData", "DGController", "DGColumn", "DGEditingOptions", "DGFilteringOptions",
    "DGConfiguration", "DXCommunicator"};

  /**
   * JUnit makes a new test instance for each test method, so each test starts from a fresh entry
   * point whose constructor has already shifted the form constants and built IMDB.
   */
  private final MyWebEntryPoint app = new MyWebEntryPoint();

  // A host application's form that notes the messages it receives
  static class HostForm extends Scheduler
  {
    /**
     * One list shared by all forms of a test, so it records which form got each message and in
     * what order.
     */
    private final List<String> received;

    /**
     * The communicator picks the target by this index: a command with "id":5 reaches only the form
     * whose FormIdx is 5.
     */
    HostForm(int formIdx, List<String> received)
    {
      FormIdx = formIdx;
      this.received = received;
    }

    public void OnSendMessage(IDVariant Message, IDDocument Sender, IDDocument Doc, IDVariant Param)
    {
      // Records e.g. "5 optionChanged {\"name\":\"height\",\"value\":600}"; the command's content
      // object arrives as Param and prints as compact JSON.
      received.add(FormIdx + " " + Message + " " + Param);
    }
  }

  @Test
  void commandsReachTheRegisteredFormOfTheirId() throws Exception
  {
    DXCommunicator communicator = DXCommunicator.CreateDXCommunicator(app, app.IMDB);
    communicator.Init();
    // Only the "DXCOM" command is recognised as the communicator's; an ordinary command such as
    // "OPENFORM" is not.
    assertTrue(DXCommunicator.isDXCommand(v("DXCOM"), app, app.IMDB));
    assertFalse(DXCommunicator.isDXCommand(v("OPENFORM"), app, app.IMDB));

    List<String> received = new ArrayList<>();
    HostForm five = new HostForm(5, received);
    // Forms 3 and 5 are both registered, so the assertion below also proves that form 3 is
    // skipped.
    communicator.addForm(new HostForm(3, received));
    communicator.addForm(five);
    String command = "{\"id\":5,\"message\":\"optionChanged\",\"content\":{\"name\":\"height\",\"value\":600}}";
    communicator.HandleCommand(v(command));
    assertEquals(List.of("5 optionChanged {\"name\":\"height\",\"value\":600}"), received);

    // Id 4 matches no registered form, so nothing is recorded.
    communicator.HandleCommand(v(command.replace("\"id\":5", "\"id\":4")));
    communicator.removeForm(five);
    // After removeForm the same id-5 command reaches nobody, so the list still holds only the
    // first entry.
    communicator.HandleCommand(v(command));
    assertEquals(1, received.size());
    // Truncated JSON makes HandleCommand return -1 and write an error tagged with its method name
    // to stderr instead of throwing.
    String errors = stderrOf(() -> assertEquals(-1, communicator.HandleCommand(v("{\"id\":"))));
    assertTrue(errors.contains("[DXCommunicator.HandleCommand]"), errors);
  }

  @Test
  void documentsAreMadeByName() throws Exception
  {
    for (String name : DOCUMENTS)
    {
      assertEquals("Norriro." + name, MyMDOInit.CreateDocument(name).getClass().getName());
      assertEquals(name, MyMDOInit.GetMetaData(name).ObjTag);
      // Unlike the one-argument MyMDOInit.CreateDocument, the entry point's version also calls
      // SetMainFrm with the app and IMDB.
      IDDocument made = app.CreateDocument(name);
      assertEquals("Norriro." + name, made.getClass().getName());
      if (!name.equals("DGConfiguration")) // the base of the data grid's documents keeps no MainFrm
      {
        // Asserts that SetMainFrm took effect by reading the main form back from each document;
        // the name is the failure message.
        assertSame(app, made.getClass().getMethod("GetMainFrm").invoke(made), name);
      }
    }
    // An unknown name gives null from both CreateDocument forms, but GetMetaData throws instead,
    // with the name in brackets in its message.
    assertNull(MyMDOInit.CreateDocument("Invoice"));
    assertNull(app.CreateDocument("Invoice"));
    assertTrue(assertThrows(Exception.class, () -> MyMDOInit.GetMetaData("Invoice")).getMessage().contains("[Invoice] Classe Sconosciuta"));
  }

  @Test
  void classFactoryCreatesThroughTheApplication()
  {
    try
    {
      // With a plain name the factory builds the class inside this application and returns it with
      // the app as its main form.
      SchedulerEvent.SetClassName("SchedulerEvent");
      assertSame(app, SchedulerEvent.CreateSchedulerEvent(app, app.IMDB).GetMainFrm());
      // A dotted name refers to a component "Billing" that cannot be found, so the factory returns
      // null and reports it to stderr.
      SchedulerEvent.SetClassName("Billing.SchedulerEvent");
      String trace = stderrOf(() -> assertNull(SchedulerEvent.CreateSchedulerEvent(app, app.IMDB)));
      assertTrue(trace.contains("Can't find component Billing"), trace);
    }
    finally
    {
      // The class name is static, so it is set to null here to keep later tests from inheriting
      // the override.
      SchedulerEvent.SetClassName(null);
    }
  }

  @Test
  void messageDataHoldsItsContent()
  {
    IDMap content = (IDMap)IDL.JSON_Parse("{\"ID\":\"E1\"}");
    // assertSame shows that CONTENT is the very map passed in, not a copy.
    assertSame(content, MessageData.create(content, app, app.IMDB).CONTENT);
  }

  @Test
  void webApplicationAnswersComRequestsWhileDeployed() throws Exception
  {
    // Cleared first, so the non-null values read after start prove that the deployed webapp
    // created them.
    WebEntryPoint.Pool = null;
    WebEntryPoint.SSManager = null;
    // Port 0 lets the OS choose a free port; the real port is read back from the connector below.
    Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
    WebAppContext context = new WebAppContext("src/main/webapp", "/");
    // Parent-first loading makes the webapp use the test's own copy of WebEntryPoint, so its
    // static Pool and SSManager are the fields read here.
    context.setParentLoaderPriority(true);
    server.setHandler(context);
    server.start();
    IDConnectionPool pool = WebEntryPoint.Pool;
    ServerSessionManager sessions = WebEntryPoint.SSManager;
    try
    {
      assertNotNull(pool);
      assertNotNull(sessions);
      String com = "http://127.0.0.1:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/COM";
      HttpClient client = HttpClient.newHttpClient();
      HttpResponse<String> get = client.send(HttpRequest.newBuilder(URI.create(com)).build(), HttpResponse.BodyHandlers.ofString());
      // Both GET and POST to /COM without a password answer status 200 with body "OK".
      assertEquals("200 OK", get.statusCode() + " " + get.body());
      HttpResponse<String> post = client.send(HttpRequest.newBuilder(URI.create(com)).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
      assertEquals("200 OK", post.statusCode() + " " + post.body());
      // A ComPassword that does not match gets 403.
      assertEquals(403, client.send(HttpRequest.newBuilder(URI.create(com + "?ComPassword=other")).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
    }
    finally
    {
      server.stop();
    }
    // Stopping the server must stop the connection pool and terminate the session manager that the
    // webapp created.
    assertTrue(pool.Stopped);
    assertTrue(sessions.Terminated);
  }

  @Test
  void restoredSessionShiftsTheFormsBySavedOffset() throws Exception
  {
    try
    {
      MyGlb.FRM_OFFSET = -1; // a fresh process: the form constants not yet shifted
      // Starting from FRM_OFFSET -1, reading a saved offset of 5 is expected to leave
      // FRM_DATEPICKER at 6.
      MyGlb.readObject(app, savedOffset(5));
      assertEquals(6, MyGlb.FRM_DATEPICKER);
    }
    finally
    {
      // Reads a saved offset of 0 again, so later tests do not run with constants shifted by 5.
      MyGlb.readObject(app, savedOffset(0));
    }
  }

  /**
   * Builds a stream holding only the single int that readObject is given to read.
   */
  private static ObjectInputStream savedOffset(int offset) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Closing ObjectOutputStream flushes its block buffer; without the try-with-resources the int
    // might not reach the byte array before toByteArray.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeInt(offset);
    }
    return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
  }
}
