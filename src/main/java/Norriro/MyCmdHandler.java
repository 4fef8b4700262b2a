/*
 * Merges this handler's command-set array (CmdSets) and command array (CmdLin) into a destination
 * handler. They are placed after the slots already filled, and the resulting shift is recorded in
 * two static offsets. Both offsets are shared by every instance, and -1 marks a shift that has not
 * been applied yet. Through reflection, the offsets are added to the CMDS_/CMD_ constants and the
 * MAX_ counts in this package's MyGlb, so those constants point at the merged positions.
 * writeObject and readObject save those offsets and the FilledTo counters so that restored state
 * can undo and reapply the shift.
 */
package Norriro;

import com.progamma.is.ACommand;
import com.progamma.is.CmdHandler;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

public final class MyCmdHandler extends CmdHandler implements Serializable {

  static int CMDS_OFFSET = -1;
  static int CMD_OFFSET = -1;
  
  public MyCmdHandler(WebEntryPoint p) {
    super(p);
    p.MenuType = 1;
    ResetRoles(p);
  }
  
  public void AppendTo(CmdHandler Dst) {
    int idx;
    ACommand c;
    ACommand[] oldCmdSets;
    ACommand[] oldCmdLin;
    if (CmdSets.length > 0) {
      // On the first merge, own entries go after max(destination length, FilledTo[0]). Slot 0 is
      // never used, hence the minimum of 1. For example, a destination of 5 slots and own length 4
      // gives new length 8, with entries 1..3 moved to 5..7.
      if (CMDS_OFFSET == -1) {
        idx = Math.max(Dst.CmdSets.length,CmdHandler.FilledTo[0]);
        if (idx == 0) {
          idx = 1;
        }
        oldCmdSets = Dst.CmdSets;
        Dst.CmdSets = new ACommand[(idx + CmdSets.length) - 1];
        System.arraycopy(oldCmdSets,0,Dst.CmdSets,0,oldCmdSets.length);
        for (int i=1; i< CmdSets.length; i++) {
          c = CmdSets[i];
          if (c != null) {
            if (c.IdxForm > 0) {
              // Form indexes that are set are moved by Glb.FilledTo so they keep referring to the
              // same forms after those are shifted.
              c.IdxForm += Glb.FilledTo;
            }
            c.Index = idx;
            Dst.CmdSets[idx++] = c;
          }
        }
      }
      else {
        // Once the offset is known, the arrays are already laid out: own entries from offset+1
        // onward are copied to the same positions.
        oldCmdSets = Dst.CmdSets;
        Dst.CmdSets = new ACommand[Math.max(CmdSets.length,oldCmdSets.length)];
        System.arraycopy(oldCmdSets,0,Dst.CmdSets,0,oldCmdSets.length);
        System.arraycopy(CmdSets,CMDS_OFFSET + 1,Dst.CmdSets,CMDS_OFFSET + 1,(CmdSets.length - (CMDS_OFFSET + 1)));
      }
      CmdHandler.FilledTo[0] = Math.max(Dst.CmdSets.length,CmdHandler.FilledTo[0]);
      if (CMDS_OFFSET == -1) {
        // The offset is the new position of the first entry minus one; in the example above, 5 - 1
        // = 4. This needs CmdSets[1] to be non-null.
        CMDS_OFFSET = CmdSets[1].Index - 1;
        ShiftStaticConstCmdSet((WebEntryPoint)MainFrm);
      }
    }
    if (CmdLin.length > 0) {
      if (CMD_OFFSET == -1) {
        idx = Math.max(Dst.CmdLin.length,CmdHandler.FilledTo[1]);
        if (idx == 0) {
          idx = 1;
        }
        oldCmdLin = Dst.CmdLin;
        Dst.CmdLin = new ACommand[(idx + CmdLin.length) - 1];
        System.arraycopy(oldCmdLin,0,Dst.CmdLin,0,oldCmdLin.length);
        for (int i=1; i< CmdLin.length; i++) {
          c = CmdLin[i];
          if (c != null) {
            if (c.IdxForm > 0) {
              c.IdxForm += Glb.FilledTo;
            }
            c.Index = idx;
            Dst.CmdLin[idx++] = c;
          }
        }
      }
      else {
        oldCmdLin = Dst.CmdLin;
        Dst.CmdLin = new ACommand[Math.max(CmdLin.length,oldCmdLin.length)];
        System.arraycopy(oldCmdLin,0,Dst.CmdLin,0,oldCmdLin.length);
        System.arraycopy(CmdLin,CMD_OFFSET + 1,Dst.CmdLin,CMD_OFFSET + 1,(CmdLin.length - (CMD_OFFSET + 1)));
      }
      CmdHandler.FilledTo[1] = Math.max(Dst.CmdLin.length,CmdHandler.FilledTo[1]);
      if (CMD_OFFSET == -1) {
        CMD_OFFSET = CmdLin[1].Index - 1;
        ShiftStaticConstCmdLin((WebEntryPoint)MainFrm);
      }
    }
  }
  
  public static void ShiftStaticConstCmdSet(WebEntryPoint MainFrm) {
    Field props[];
    Field p;
    String tn;
    if (CMDS_OFFSET != -1) {
      try {
        tn = (Glb.ClassWithPackage(MainFrm.getClass()) ? ((MainFrm.getClass().getPackage().getName()) + ".") : "");
        // MyGlb is loaded from the same package as the frame's class. Each static int field whose
        // name starts with CMDS_, or is MAX_COMMAND_SETS, gets the offset added. Reflection errors
        // are printed, not thrown.
        props = Class.forName(tn + "MyGlb").getFields();
        for (int j=0; j< props.length; j++) {
          p = props[j];
          if (p.getName().startsWith("CMDS_") || (p.getName().equals("MAX_COMMAND_SETS"))) {
            p.setInt(null,p.getInt(null) + CMDS_OFFSET);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
  }
  
  public static void ShiftStaticConstCmdLin(WebEntryPoint MainFrm) {
    Field props[];
    Field p;
    String tn;
    if (CMD_OFFSET != -1) {
      try {
        // Here the package prefix depends only on whether the class has a package, not on
        // Glb.ClassWithPackage.
        tn = (MainFrm.getClass().getPackage() != null?(MainFrm.getClass().getPackage().getName() + "."):"");
        props = Class.forName(tn + "MyGlb").getFields();
        for (int j=0; j< props.length; j++) {
          p = props[j];
          if (p.getName().startsWith("CMD_") || (p.getName().equals("MAX_COMMANDS"))) {
            p.setInt(null,p.getInt(null) + CMD_OFFSET);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
  }
  
  public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) throws Exception {
    // Negating the current offset and shifting again returns the constants to their unshifted
    // values before the stored offsets are applied.
    if (CMDS_OFFSET != -1) {
      CMDS_OFFSET = -CMDS_OFFSET;
      ShiftStaticConstCmdSet(MainFrm);
    }
    if (CMD_OFFSET != -1) {
      CMD_OFFSET = -CMD_OFFSET;
      ShiftStaticConstCmdLin(MainFrm);
    }
    // Read order must match writeObject: CMDS_OFFSET, CMD_OFFSET, FilledTo[0], FilledTo[1].
    CMDS_OFFSET = in.readInt();
    CMD_OFFSET = in.readInt();
    CmdHandler.FilledTo[0] = in.readInt();
    CmdHandler.FilledTo[1] = in.readInt();
    ShiftStaticConstCmdSet(MainFrm);
    ShiftStaticConstCmdLin(MainFrm);
  }
  
  public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) throws Exception {
    out.writeInt(CMDS_OFFSET);
    out.writeInt(CMD_OFFSET);
    out.writeInt(CmdHandler.FilledTo[0]);
    out.writeInt(CmdHandler.FilledTo[1]);
  }

}
