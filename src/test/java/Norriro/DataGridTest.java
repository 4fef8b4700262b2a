/*
 * Tests DGController, which turns a collection of documents into data-grid configuration: one
 * column per document property, one datasource row per document, editing and filtering options,
 * and a generated div id. Before each test three SchedulerEvent documents with distinct ids,
 * titles, employees and dates are built into the grid. The helpers rebuild the expected columns
 * and rows to compare against.
 */
package Norriro;

import static Norriro.TestSupport.json;
import static Norriro.TestSupport.v;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDArray;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataGridTest
{
  /**
   * Column captions in the grid's default order; each caption is also its dataField.
   */
  private static final String[] FIELDS = {"ID", "Type", "Description", "Image", "Editable", "Color", "All Day", "Title", "Employeeid", "Start Date", "End Date"};

  private final MyWebEntryPoint app = new MyWebEntryPoint();
  private DGController grid;

  @BeforeEach
  void create()
  {
    IDCollection events = new IDCollection();
    for (int i = 1; i <= 3; i++)
    {
      // Day "0" + i gives 2026-12-01 to 2026-12-03, with times 09:00 to 10:00.
      events.Add(SchedulerEvent.create(v("Title " + i), v(i), v("2026-12-0" + i + "T09:00:00"), v("2026-12-0" + i + "T10:00:00"), v("meeting"), v("E" + i),
        v("About " + i), v("e.png"), new IDVariant(true), v("#fff"), new IDVariant(false), app, app.IMDB));
    }
    grid = DGController.create(events, app, app.IMDB);
  }

  /**
   * Builds the expected column array: every column is visible and filterable (-1), and all but
   * notEditable are editable.
   */
  private static String columns(String notEditable)
  {
    StringBuilder columns = new StringBuilder();
    for (String f : FIELDS)
    {
      columns.append(columns.length() == 0 ? "[" : ",").append("{\"caption\":\"").append(f).append("\",\"visible\":-1,\"dataField\":\"").append(f)
        .append("\",\"allowFiltering\":-1,\"allowEditing\":").append(f.equals(notEditable) ? "0}" : "-1}");
    }
    return columns.append("]").toString();
  }

  private static String row(int i)
  {
    // Expected datasource row for event i: the editable flag is -1, all day is 0, and the employee
    // id is a number.
    return "{\"ID\":\"E" + i + "\",\"Type\":\"meeting\",\"Description\":\"About " + i + "\",\"Image\":\"e.png\",\"Editable\":-1,\"Color\":\"#fff\",\"All Day\":0,"
      + "\"Title\":\"Title " + i + "\",\"Employeeid\":" + i + ",\"Start Date\":\"2026-12-0" + i + "T09:00:00\",\"End Date\":\"2026-12-0" + i + "T10:00:00\"}";
  }

  @Test
  void gridIsMadeFromTheDocumentsWithItsOptions()
  {
    String div = ((IDMap)grid.getConfiguration().get_Object(v("data"))).get_Value(v("DivID")).stringValue();
    // DivID is five uppercase hex digits followed by "_dxDataGrid".
    assertTrue(div.matches("[0-9A-F]{5}_dxDataGrid"), div);

    grid.setEditingOptions(v("row"), new IDVariant(true), new IDVariant(false), new IDVariant(true));
    grid.setFilteringOptions(new IDVariant(true), new IDVariant(false), new IDVariant(true));
    grid.setFieldEditable(v("Title"), new IDVariant(false));
    // allowHiding is -1 although no argument set it; the Title column alone has allowEditing 0
    // after setFieldEditable.
    assertEquals("{\"data\":{\"columns\":" + columns("Title") + ",\"editing\":{\"mode\":\"row\",\"allowUpdating\":-1,\"allowDeleting\":0,\"allowAdding\":-1,\"allowHiding\":-1},"
      + "\"datasource\":[" + row(1) + "," + row(2) + "," + row(3) + "],\"filters\":{\"filterRow\":{\"visible\":-1},\"headerFilter\":{\"visible\":0},"
      + "\"filterPanel\":{\"visible\":-1}},\"DivID\":\"" + div + "\"}}", json(grid.getConfiguration()));
  }

  @Test
  void columnsAreOrderedByTheirSequence()
  {
    ((DGColumn)grid.DATACOLUMN.GetLoopCollection().getFirst()).setSequence(v(20));
    ((DGColumn)grid.DATACOLUMN.GetLoopCollection().getLast()).setSequence(v(0));
    // getColumns sorts by sequence: ID gets 20 and End Date gets 0, so End Date comes first, Type
    // moves to index 1 and ID is last at index 10.
    IDArray columns = grid.getColumns();
    assertEquals("End Date", ((IDMap)columns.get_Object(v(0))).get_Value(v("dataField")).stringValue());
    assertEquals("Type", ((IDMap)columns.get_Object(v(1))).get_Value(v("dataField")).stringValue());
    assertEquals("ID", ((IDMap)columns.get_Object(v(10))).get_Value(v("dataField")).stringValue());
  }

  @Test
  void gridOfNoDocumentsHasNoColumns()
  {
    DGController empty = DGController.create(new IDCollection(), app, app.IMDB);
    assertEquals(0, empty.DATACOLUMN.Count());
    // With no documents there are no columns, datasource is null, DivID is empty and editing mode
    // is "", though allowHiding is still -1.
    assertEquals("{\"data\":{\"columns\":[],\"editing\":{\"mode\":\"\",\"allowUpdating\":0,\"allowDeleting\":0,\"allowAdding\":0,\"allowHiding\":-1},"
      + "\"datasource\":null,\"filters\":{\"filterRow\":{\"visible\":0},\"headerFilter\":{\"visible\":0},\"filterPanel\":{\"visible\":0}},\"DivID\":\"\"}}",
      json(empty.getConfiguration()));
  }

  @Test
  void gridOfOnePropertyHasItsColumn()
  {
    IDCollection controllers = new IDCollection();
    controllers.Add(SchedulerController.CreateSchedulerController(app, app.IMDB));
    // Columns follow the class of the documents given: a SchedulerController yields only an Openas
    // column.
    assertEquals("[{\"caption\":\"Openas\",\"visible\":-1,\"dataField\":\"Openas\",\"allowFiltering\":-1,\"allowEditing\":-1}]",
      json(DGController.create(controllers, app, app.IMDB).getColumns()));
  }
}
