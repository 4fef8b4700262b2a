/*
 * Holds the form identifiers (FRM_*), the count limits and the visual style identifiers (VIS_*) as
 * mutable statics. Form identifiers start at 1 and are moved as a group by FRM_OFFSET so that they
 * follow forms already registered in Glb. FRM_OFFSET is -1 until ShiftFrmConst applies the shift.
 * writeObject stores the offset, and readObject undoes the current shift before applying the
 * stored one.
 */
package Norriro;

import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class MyGlb extends Glb { 
  static int FRM_OFFSET = -1;

  public static int FRM_DATEPICKER = 1;
  public static int FRM_SCHWITDATPIC = 2;
  public static int FRM_SCHEDULER = 3;
  public static int FRM_CALENDAR = 4;
  public static int FRM_GANTT = 5;  
  public static int FRM_WORKFLOW = 6;
  public static int FRM_PIVOT = 7;
  public static int FRM_PIECHART = 8;
  public static int FRM_DATAGRID = 9;
  
  /**
   * MAX_FORMS equals the highest form identifier. It does not start with FRM_, so the shift leaves
   * it unchanged.
   */
  public static int MAX_FORMS = 9;
  public static int MAX_COMMAND_SETS = 0;
  public static int MAX_COMMANDS = 0;
  public static int MAX_INDICATORS = 0;
  public static int MAX_TIMERS = 0;
  
  // Style Files
  public static int VIS_DEFAPANESTYL = 1;  
  public static int VIS_PRIMAKEYFIEL = 2;  
  public static int VIS_FOREIKEYFIEL = 3;  
  public static int VIS_BLOCKEFIELDS = 4;  
  public static int VIS_LOOKUPFIELDS = 5;  
  public static int VIS_NONNULLAFIEL = 6;  
  public static int VIS_LABELFIELD = 7;  
  public static int VIS_HYPERLIFIELD = 8;  
  public static int VIS_IMAGEFIELD = 9;  
  public static int VIS_COMMANBUTTO1 = 10;  
  public static int VIS_CHECKSTYLE = 11;  
  public static int VIS_PASSWORSTYLE = 12;  
  public static int VIS_RADIOSTYLE = 13;  
  public static int VIS_NORMALFIELDS = 14;  
  public static int VIS_HTMLEDITSTYL = 15;  
  public static int VIS_DEFAREPOSTYL = 16;  
  public static int VIS_COMMANBUTTON = 17;  
  public static int VIS_HYPERLINK = 18;  
  public static int VIS_DEFAMOBISTYL = 19;  
  public static int VIS_PRIKEYFIEMOB = 20;  
  public static int VIS_FORKEYFIEMOB = 21;  
  public static int VIS_BLOCKFIELMOB = 22;  
  public static int VIS_LOOKUFIELMOB = 23;  
  public static int VIS_NONNULFIEMOB = 24;  
  public static int VIS_LABELFIELMOB = 25;  
  public static int VIS_HYPERFIELMOB = 26;  
  public static int VIS_IMAGEFIELMOB = 27;  
  public static int VIS_COMMABUTTMOB = 28;  
  public static int VIS_CHECKSTYLMOB = 29;  
  public static int VIS_PASSWSTYLMOB = 30;  
  public static int VIS_RADIOSTYLMOB = 31;  
  public static int VIS_NORMAFIELMOB = 32;  
  public static int VIS_HTMEDISTYMOB = 33;  
  public static int VIS_SIMPLICITY = 34;  
  public static int VIS_CASUAL = 35;  
  public static int VIS_SEATTLE = 36;  
  public static int VIS_ZEN = 37;  
  public static int VIS_BOOTSTRAP = 38;  
  public static int VIS_IONIC = 39;  
  public static int VIS_BOOTSTRAPZEN = 40;  
  public static int VIS_QUADRO = 41;  
   
  /**
   * Equals the highest VIS_ identifier above.
   */
  public static int MAX_VISATTR = 41;

  public static boolean ShiftFrmConst(WebEntryPoint w) {
    // Only the first call applies the shift and returns true. With FilledTo at 10, FRM_DATEPICKER
    // goes from 1 to 11 and FRM_DATAGRID from 9 to 19; later calls return false.
    if (FRM_OFFSET == -1) {
      FRM_OFFSET = FilledTo;
      ShiftStaticConst(w);
      return true; 
    }
    else {
      return false;
    }
  } // ShiftFrmConst

  public static void ShiftStaticConst(WebEntryPoint MainFrm) {
    Field props[];
    Field p;
    String tn;
    // A zero offset means there is nothing to add, so reflection is skipped.
    if (FRM_OFFSET != 0) {
      try {
        tn = (Glb.ClassWithPackage(MainFrm.getClass()) ? ((MainFrm.getClass().getPackage().getName()) + ".") : "");
        props = Class.forName(tn + "MyGlb").getFields();
        for (int j=0; j< props.length; j++) {
          p = props[j];
          // Every public FRM_ field of MyGlb, found in the frame's package, gets the offset added;
          // exceptions are printed rather than thrown.
          if (p.getName().startsWith("FRM_")) {
            p.setInt(null,p.getInt(null) + FRM_OFFSET);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
  }

  public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) throws Exception {
    // A positive offset is undone by shifting with its negative, and then the stored offset is
    // read and applied.
    if (FRM_OFFSET > 0) {
      FRM_OFFSET = -FRM_OFFSET;
      ShiftStaticConst(MainFrm);
    }
    FRM_OFFSET = in.readInt();
    ShiftStaticConst(MainFrm);
  }

  public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) throws Exception {
    out.writeInt(FRM_OFFSET);
  }
}
