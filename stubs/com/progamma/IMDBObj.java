// Stand-in for the Instant Developer runtime class IMDBObj, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: this project keeps no tables in memory.
package com.progamma;

public class IMDBObj
{
  public static int FilledTo = 0;
  private int dbSize;

  public int DBSize() { return dbSize; }
  public void set_DBSize(int size) { dbSize = size; }
  public void set_TblNumField(int table, int fields) { }
  public void set_Version(int version) { }
  public void ResetAllModified(int flag) { }
  public void AppendTables(IMDBObj src, int offset) { }
}
