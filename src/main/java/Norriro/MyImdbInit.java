/*
 * Builds the IMDB object for this program and lets it be merged into another ImdbInit's IMDB. The
 * constructor sizes IMDB from the entry point's offset, has a fixed sequence of classes register
 * their definitions, then sets the version and clears modified flags. AppendTo appends these
 * tables into a destination IMDB; on the first append it stores the shift in the static
 * IMDB_OFFSET and adds it, through ShiftStaticConst, to the public index constants of every
 * IMDBDef<n> class. The custom serialization hooks save that offset together with IMDBObj.FilledTo
 * and reapply them after reading, so the static constants match the restored offset.
 */
package Norriro;

import com.progamma.IMDBObj;
import com.progamma.is.Glb;
import com.progamma.is.ImdbInit;
import com.progamma.is.WebEntryPoint;

public final class MyImdbInit  extends ImdbInit implements java.io.Serializable
{
  /**
   * Static, so one value is shared by every instance; -1 means no shift has been applied to the
   * IMDBDef constants yet.
   */
  public static int IMDB_OFFSET = -1;
  
  
  public MyImdbInit(WebEntryPoint                   entryPoint)
  {
    super(entryPoint);
    // Size is the entry point's offset plus one, so an offset of 0 gives a size of 1.
    IMDB.set_DBSize (1 + entryPoint.IMDBOffset());
    //------------------------------------------------------------------------ TABLES AND QUERIES START
    DatePicker.ImdbInit(IMDB);
    SchedulerWithDatePicker.ImdbInit(IMDB);
    Scheduler.ImdbInit(IMDB);
    Calendar.ImdbInit(IMDB);
    Gantt.ImdbInit(IMDB);
    Workflow.ImdbInit(IMDB);
    Pivot.ImdbInit(IMDB);
    Piechart.ImdbInit(IMDB);
    Datagrid.ImdbInit(IMDB);
    
    SchedulerController.ImdbInit(IMDB);
    SchedulerEvent.ImdbInit(IMDB);
    SchedulerWithDatePickerHook.ImdbInit(IMDB);
    SchedulerResource.ImdbInit(IMDB);
    SchedulerConfiguration.ImdbInit(IMDB);
    CalendarController.ImdbInit(IMDB);
    GanttTask.ImdbInit(IMDB);
    GranttController.ImdbInit(IMDB);
    NorriroFormController.ImdbInit(IMDB);
    MessageData.ImdbInit(IMDB);
    PivotDataController.ImdbInit(IMDB);
    PivotField.ImdbInit(IMDB);
    PivotStore.ImdbInit(IMDB);
    PieChartDataController.ImdbInit(IMDB);
    PieChartData.ImdbInit(IMDB);
    DGController.ImdbInit(IMDB);
    DGColumn.ImdbInit(IMDB);
    DGEditingOptions.ImdbInit(IMDB);
    DGFilteringOptions.ImdbInit(IMDB);
    DGConfiguration.ImdbInit(IMDB);
    DXCommunicator.ImdbInit(IMDB);
    //------------------------------------------------------------------------ TABLES AND QUERIES END
    IMDB.set_TblNumField(IMDBDef1.TMP_RECORDSET, 0);

    IMDB.set_Version(0);
    // Runs after every registration above, so the reset covers everything they added.
    IMDB.ResetAllModified(-1);
  }

  public void AppendTo(Object                   Dst)
  {
    IMDBObj                    dstIMDB = null;
    
    // Dst must be one of these three ImdbInit types; if none matches, dstIMDB stays null and the
    // next line throws a NullPointerException.
    if(Dst instanceof ImdbInit) dstIMDB = ((ImdbInit)Dst).IMDB;
    if(Dst instanceof com.progamma.svc.ImdbInit) dstIMDB = ((com.progamma.svc.ImdbInit)Dst).IMDB;
    if(Dst instanceof com.progamma.ws.ImdbInit) dstIMDB = ((com.progamma.ws.ImdbInit)Dst).IMDB;
    
    // Read before AppendTables runs, taking the larger of the two values; for example DBSize 40
    // and FilledTo 55 give 55.
    int ownSize = Math.max(dstIMDB.DBSize(), IMDBObj.FilledTo);
    dstIMDB.AppendTables(IMDB, MainFrm.IMDBOffset());

    // Only the first append records the offset and shifts the constants, so later appends never
    // shift them a second time.
    if(IMDB_OFFSET == -1)
    {
      IMDB_OFFSET = ownSize;
      ShiftStaticConst(MainFrm);
    }
    // From here on this instance works on the destination's IMDB instead of its own.
    IMDB = dstIMDB;
  }
  
  // Adds IMDB_OFFSET to the table and query index constants of every IMDBDef<n> class
  public static void ShiftStaticConst(WebEntryPoint            MainFrm)
  {
    String                            tn;

    // Does nothing while no offset has been recorded.
    if(IMDB_OFFSET != -1)
    {
      // tn becomes the entry point's package name plus a dot, or stays empty, depending on
      // Glb.ClassWithPackage.
      tn = Glb.ClassWithPackage(MainFrm.getClass()) ? MainFrm.getClass().getPackage().getName() + "." : "";
      // Tries IMDBDef1, IMDBDef2 and so on up to IMDBDef999, so the numbering must have no gaps.
      for(int i = 1; i < 1000; i++)
      {
        try
        {
          java.lang.reflect.Field[]     props = Class.forName(tn + "IMDBDef" + i).getFields();

          for(int j = 0; j < props.length; j++)
          {
            java.lang.reflect.Field                   field = props[j];
            
            // getFields returns only public fields, and setInt with a null target works only on
            // static ones.
            if(field.getName().startsWith("PQRY_") || 
               field.getName().startsWith("QRY_") || 
               field.getName().startsWith("TBL_") || 
               field.getName().equals("TMP_RECORDSET"))
              field.setInt(null, field.getInt(null) + IMDB_OFFSET);
          }
        }
        catch(ClassNotFoundException  e)
        { 
          // The first missing class number ends the whole scan.
          return;
        }
        catch(Exception               e)
        { 
          // Any other reflection failure skips the remaining fields of that class and moves on to
          // the next number.
          e.printStackTrace(System.err);
        }
      }
    }
  }

  private void readObject(java.io.ObjectInputStream     in) throws Exception     
  {
    in.defaultReadObject();
    // Undoes an earlier shift by applying its negative: a constant at 15 with offset 10 returns to
    // 5.
    if(IMDB_OFFSET != -1)
    {
      IMDB_OFFSET = - IMDB_OFFSET;
      ShiftStaticConst(MainFrm);
    }
    // The stream's offset is applied next, so with 20 the same constant ends at 25; a stored -1
    // leaves the constants unshifted.
    IMDB_OFFSET = in.readInt();
    IMDBObj.FilledTo = in.readInt();
    ShiftStaticConst(MainFrm);    
  }

  private void writeObject(java.io.ObjectOutputStream   out) throws Exception     
  {
    // The write order, offset then FilledTo, must match the read order in readObject.
    out.defaultWriteObject();
    out.writeInt(IMDB_OFFSET);
    out.writeInt(IMDBObj.FilledTo);
  }
}
