/*
 * Tests the chart-like controllers by comparing the JSON or script they build against expected
 * text. CalendarController and GranttController hold their configuration as a list of name/value
 * pairs that Init fills with defaults and SetupConfiguration changes. PieChartDataController and
 * PivotDataController return a map with a generated five-character divToUse. The pivot map also
 * embeds the chart script from computeChartScript, which the chart setters alter.
 */
package Norriro;

import static Norriro.TestSupport.json;
import static Norriro.TestSupport.jsonWithoutDates;
import static Norriro.TestSupport.v;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import org.junit.jupiter.api.Test;

class ChartsTest
{
  /**
   * Calendar options after Init, in their fixed order; the value entry appears as D in
   * jsonWithoutDates output, so this constant is only compared that way.
   */
  private static final String CALENDAR_BASIC = "[{\"name\":\"zoomLevel\",\"value\":\"month\"},{\"name\":\"value\",\"value\":\"D\"},"
    + "{\"name\":\"firstDayOfWeek\",\"value\":1},{\"name\":\"minZoomLevel\",\"value\":\"month\"},{\"name\":\"maxZoomLevel\",\"value\":\"century\"},"
    + "{\"name\":\"height\",\"value\":400},{\"name\":\"width\",\"value\":400}]";
  /**
   * Tail that every dxChart script shares: once the pivot grid is initialised it binds to the
   * chart div, then the chart instance is kept in this.chart.
   */
  private static final String CHART_END = "onInitialized:function(e){var pivotGridInstance=$(pivotdiv).dxPivotGrid(\"instance\");"
    + "pivotGridInstance.bindChart(chartDiv);}});this.chart=$(chartDiv).dxChart(\"instance\");";

  private final MyWebEntryPoint app = new MyWebEntryPoint();

  private static IDMap map(String json)
  {
    // The cast fails if the text is not a JSON object.
    return (IDMap)IDL.JSON_Parse(json);
  }

  @Test
  void calendarConfigurationIsBasicThenSetUp() throws Exception
  {
    CalendarController calendar = CalendarController.CreateCalendarController(app, app.IMDB);
    calendar.Init();
    assertEquals(CALENDAR_BASIC, jsonWithoutDates(calendar.getConfiguration()));

    // Known keys replace their values in place (zoomLevel, value, width 400 to 600), min and max
    // are appended after the seven basic entries, and the unknown "colour" is dropped.
    calendar.SetupConfiguration(map("{\"zoomLevel\":\"year\",\"value\":\"2027-01-15\",\"min\":\"2026-01-01\",\"max\":\"2028-12-31\",\"width\":600,\"colour\":\"red\"}"));
    assertEquals("[{\"name\":\"zoomLevel\",\"value\":\"year\"},{\"name\":\"value\",\"value\":\"2027-01-15\"},{\"name\":\"firstDayOfWeek\",\"value\":1},"
      + "{\"name\":\"minZoomLevel\",\"value\":\"month\"},{\"name\":\"maxZoomLevel\",\"value\":\"century\"},{\"name\":\"height\",\"value\":400},"
      + "{\"name\":\"width\",\"value\":600},{\"name\":\"min\",\"value\":\"2026-01-01\"},{\"name\":\"max\",\"value\":\"2028-12-31\"}]", json(calendar.getConfiguration()));

    // Null gives the basic list back: width returns to 400 and min and max are gone.
    calendar.SetupConfiguration(null);
    assertEquals(CALENDAR_BASIC, jsonWithoutDates(calendar.getConfiguration()));
  }

  @Test
  void ganttConfigurationAndTasks() throws Exception
  {
    GranttController gantt = GranttController.CreateGranttController(app, app.IMDB);
    gantt.Init();
    // Defaults are height 500, width 1000 and an editing object whose flags are all -1, the JSON
    // form of true.
    assertEquals("[{\"name\":\"height\",\"value\":500},{\"name\":\"width\",\"value\":1000},{\"name\":\"editing\",\"value\":{\"enabled\":-1,"
      + "\"allowTaskAdding\":-1,\"allowTaskDeleting\":-1,\"allowResourceDeleting\":-1,\"allowResourceUpdating\":-1,\"allowTaskResourceUpdating\":-1,"
      + "\"allowTaskUpdating\":-1,\"allowDependencyAdding\":-1,\"allowDependencyDeleting\":-1}}]", json(gantt.getConfiguration()));

    // The input's editing object replaces the default one whole, so the allow flags vanish rather
    // than merge.
    gantt.SetupConfiguration(map("{\"height\":300,\"width\":600,\"editing\":{\"enabled\":0},\"toolbar\":{\"items\":[\"undo\"]},\"scaleType\":\"weeks\",\"stripLines\":[{\"title\":\"Start\"}]}"));
    // stripLines comes before toolbar and scaleType although the input lists it last, so the order
    // is set by the controller, not by the input map.
    assertEquals("[{\"name\":\"height\",\"value\":300},{\"name\":\"width\",\"value\":600},{\"name\":\"editing\",\"value\":{\"enabled\":0}},"
      + "{\"name\":\"stripLines\",\"value\":[{\"title\":\"Start\"}]},{\"name\":\"toolbar\",\"value\":{\"items\":[\"undo\"]}},"
      + "{\"name\":\"scaleType\",\"value\":\"weeks\"}]", json(gantt.getConfiguration()));

    // Arguments in order: id, parentId, title, start, end, progress, taskColor, description.
    gantt.addTask(GanttTask.create(v(1), v(0), v("Plan"), v("2026-12-01"), v("2026-12-04"), v(40), v("#f00"), v("first"), app, app.IMDB));
    // A progress of -1 comes out as 100 in the task array below; 0 and 40 are kept as given.
    gantt.addTask(GanttTask.create(v(2), v(1), v("Build"), v("2026-12-05"), v("2026-12-09"), v(-1), v("#0f0"), v("second"), app, app.IMDB));
    gantt.addTask(GanttTask.create(v(3), v(1), v("Test"), v("2026-12-10"), v("2026-12-11"), v(0), v("#00f"), v("third"), app, app.IMDB));
    assertEquals(3, gantt.getTasks().Count());
    assertEquals("[{\"id\":1,\"parentId\":0,\"title\":\"Plan\",\"start\":\"2026-12-01\",\"end\":\"2026-12-04\",\"progress\":40,\"taskColor\":\"#f00\",\"description\":\"first\"},"
      + "{\"id\":2,\"parentId\":1,\"title\":\"Build\",\"start\":\"2026-12-05\",\"end\":\"2026-12-09\",\"progress\":100,\"taskColor\":\"#0f0\",\"description\":\"second\"},"
      + "{\"id\":3,\"parentId\":1,\"title\":\"Test\",\"start\":\"2026-12-10\",\"end\":\"2026-12-11\",\"progress\":0,\"taskColor\":\"#00f\",\"description\":\"third\"}]",
      json(gantt.getArrayOfTasks()));
  }

  @Test
  void pieChartDataWithDefaultsThenSetValues()
  {
    PieChartDataController pie = PieChartDataController.create(app, app.IMDB);
    pie.addData(v("North"), v(10));
    pie.addData(v("South"), v(20));
    pie.addData(v("West"), v(30));
    IDMap configuration = pie.getConfiguratioin();
    String div = configuration.get_Value(v("divToUse")).stringValue();
    // divToUse is five characters long and differs between two controllers, so each chart gets its
    // own div.
    assertEquals(5, div.length());
    assertNotEquals(div, PieChartDataController.create(app, app.IMDB).getConfiguratioin().get_Value(v("divToUse")).stringValue());
    // Data entries keep insertion order as name/amount pairs; title GRAFICO, width 500 and height
    // 500 are the defaults.
    assertEquals("{\"data\":[{\"name\":\"North\",\"amount\":10},{\"name\":\"South\",\"amount\":20},{\"name\":\"West\",\"amount\":30}],"
      + "\"divToUse\":\"" + div + "\",\"title\":\"GRAFICO\",\"width\":500,\"height\":500}", json(configuration));

    pie.setTitle(v("Sales"));
    pie.setHeight(v(300));
    pie.setWidth(v(600));
    configuration = pie.getConfiguratioin();
    // Each setter overwrites only its own key; width and height are read back as 600 and 300.
    assertEquals("Sales 600 300", configuration.get_Value(v("title")) + " " + configuration.get_Value(v("width")) + " " + configuration.get_Value(v("height")));
  }

  @Test
  void pivotFieldsDataAndOptionsMakeItsConfiguration()
  {
    PivotDataController pivot = PivotDataController.create(app, app.IMDB);
    // Arguments map in order to caption, width, dataField, area, sortBySummaryField, dataType,
    // groupName, groupInterval, visible, summaryType and format.
    pivot.addField(v("Region"), v(100), v("region"), v("row"), v(""), v("string"), v(""), v(""), v(-1), v(""), v(""));
    pivot.addData(map("{\"region\":\"North\",\"sales\":10}"));
    // True is written as -1: allowFiltering becomes -1 and, with SetHideChart(true), the expected
    // map has onlyPivot -1 and onlyChart 0.
    pivot.setAllowFiltering(new IDVariant(true));
    pivot.SetHideChart(new IDVariant(true));
    IDMap configuration = pivot.getConfiguratioin();
    String div = configuration.get_Value(v("divToUse")).stringValue();
    assertEquals(5, div.length());
    // The chart script is embedded as a JSON string, so its double quotes are escaped in the
    // expected text.
    assertEquals("{\"data\":{\"fields\":[{\"caption\":\"Region\",\"width\":100,\"dataField\":\"region\",\"area\":\"row\",\"sortBySummaryField\":\"\","
      + "\"dataType\":\"string\",\"groupName\":\"\",\"groupInterval\":\"\",\"visible\":-1,\"summaryType\":\"\",\"format\":\"\"}],"
      + "\"store\":[{\"region\":\"North\",\"sales\":10}]},\"onlyPivot\":-1,\"onlyChart\":0,\"chartScript\":\"" + pivot.computeChartScript().stringValue().replace("\"", "\\\"")
      + "\",\"divToUse\":\"" + div + "\",\"allowFiltering\":-1}", json(configuration));
    // Both div ids are derived from divToUse by appending "Pivot" and "Chart".
    assertEquals(div + "Pivot", pivot.getPivotDivID().stringValue());
    assertEquals(div + "Chart", pivot.getChartDivID().stringValue());
  }

  @Test
  void pivotDataIsSetFromDocuments()
  {
    IDCollection events = new IDCollection();
    String[][] rows = {{"Meeting", "internal"}, {"Visit", "customer"}, {"Call", "customer"}};
    for (int i = 0; i < rows.length; i++)
    {
      // Three events with employee ids 1 to 3; only title, type and employee id matter to setData
      // here.
      events.Add(SchedulerEvent.create(v(rows[i][0]), v(i + 1), IDL.Now(), IDL.Now(), v(rows[i][1]), v("E" + i), v(""), v(""),
        new IDVariant(true), v(""), new IDVariant(false), app, app.IMDB));
    }
    PivotDataController pivot = PivotDataController.create(app, app.IMDB);
    // The first triple (title) becomes the row field and the second (type) the column field. The
    // last pair only names the value column, "employee", in each store row and gets no field.
    pivot.setData(events, v(SchedulerEvent.SCHEDULEVENT_TITLE), v("string"), v("title"), v(SchedulerEvent.SCHEDULEVENT_TYPE), v("string"), v("type"),
      v(SchedulerEvent.SCHEDULEVENT_EMPLOYEEID), v("employee"));
    IDMap data = (IDMap)pivot.getConfiguratioin().get_Object(v("data"));
    assertEquals("[{\"title\":\"Meeting\",\"type\":\"internal\",\"employee\":1},{\"title\":\"Visit\",\"type\":\"customer\",\"employee\":2},"
      + "{\"title\":\"Call\",\"type\":\"customer\",\"employee\":3}]", json(data.get_Object(v("store"))));
    String field = "{\"caption\":\"%1$s\",\"width\":50,\"dataField\":\"%1$s\",\"area\":\"%2$s\",\"sortBySummaryField\":\"\",\"dataType\":\"string\","
      + "\"groupName\":\"\",\"groupInterval\":\"\",\"visible\":-1,\"summaryType\":\"\",\"format\":\"\"}";
    // Fields are listed column first, then row; each has width 50, and the alias serves as both
    // caption and dataField.
    assertEquals("[" + String.format(field, "type", "column") + "," + String.format(field, "title", "row") + "]", json(data.get_Object(v("fields"))));
  }

  @Test
  void pivotChartScriptShowsTheChartOptions()
  {
    PivotDataController pivot = PivotDataController.create(app, app.IMDB);
    // Default script: line chart, title GRAFICO in black, tooltip, height 200, export and adaptive
    // width 450, then the common tail.
    assertEquals("$(chartDiv).dxChart({commonSeriesSettings:{type:'line'},title:{font:{color:\"black\",},text:'GRAFICO',},tooltip:{enabled:true,format:'0.##'},"
      + "size:{height:200},export:{enabled:true,printingEnabled:true,},adaptiveLayout:{width:450}," + CHART_END, pivot.computeChartScript().stringValue());

    pivot.setChartType(v("bar"));
    pivot.setTitle(map("{\"text\":\"Sales\"}"));
    pivot.setPalette(v("Soft"), v("Blend"));
    pivot.setLegend(map("{\"visible\":0}"));
    pivot.setArgumentAxis(map("{\"title\":\"Month\",\"minValueMargin\":0.1}"));
    String script = pivot.computeChartScript().stringValue();
    // setChartType replaces 'line', and the title map is inserted as its JSON text.
    assertTrue(script.startsWith("$(chartDiv).dxChart({commonSeriesSettings:{type:'bar'},title:{\"text\":\"Sales\"},"), script);
    // argumentAxis, palette, paletteExtensionMode and legend are appended after adaptiveLayout in
    // that order; the legend's 0 is written as false in the script.
    assertTrue(script.endsWith("adaptiveLayout:{width:450},argumentAxis: {\"title\":\"Month\",\"minValueMargin\":0.1},palette: 'Soft',paletteExtensionMode: 'Blend',"
      + "legend: {\"visible\":false}," + CHART_END), script);

    pivot.setChartComponent(v("dxPieChart"));
    // Another component gets no options and no pivot binding; its name is used both to create it
    // and to fetch its instance.
    assertEquals("$(chartDiv).dxPieChart();this.chart=$(chartDiv).dxPieChart(\"instance\");", pivot.computeChartScript().stringValue());
  }
}
