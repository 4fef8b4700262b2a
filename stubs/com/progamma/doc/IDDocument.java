// Stand-in for the Instant Developer runtime class IDDocument, written for Norriro from its calls (the runtime is not available).
// The members the documents override or call with super do nothing here: there is no database.
package com.progamma.doc;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class IDDocument
{
  protected IDVariant[] aVars; // properties 1..n
  boolean deleted;
  private final HashMap<String, Object> tags = new HashMap<>();

  public abstract DOMDObj GetMD();

  public IDVariant GetPropDirect(int Idx) { return aVars[Idx - 1]; }
  public void ChangePropDirect(int Idx, IDVariant NewValue, boolean flag) { aVars[Idx - 1] = new IDVariant(NewValue); }

  // Indexes past the properties stand for the other properties, as GetPropertyIndex gives them
  public IDVariant GetPropByIndex(int Idx)
  {
    DOMDObj md = GetMD();
    if (Idx <= md.GetNumProp()) return GetPropDirect(Idx);
    return (IDVariant)GetOtherPropByIndex(md.GetOtherProp(Idx - md.GetNumProp()).Index);
  }

  // Finds a property, or else an other property, by ObjTag, Name or UIName; -1 when none has it. The flags change nothing here.
  public int GetPropertyIndex(String PropName, boolean f1, boolean f2, boolean f3, boolean f4)
  {
    DOMDObj md = GetMD();
    for (int i = 1; i <= md.GetNumProp() + md.GetNumOtherProp(); i++)
    {
      DOMDProp p = i <= md.GetNumProp() ? md.GetProp(i) : md.GetOtherProp(i - md.GetNumProp());
      if (PropName.equals(p.ObjTag) || PropName.equals(p.Name) || PropName.equals(p.UIName)) return i;
    }
    return -1;
  }

  public void SetTag(IDVariant Name, IDVariant Value) { tags.put(Name.stringValue(), new IDVariant(Value)); }
  public IDVariant GetTag(IDVariant Name) { return tags.get(Name.stringValue()) instanceof IDVariant v ? v : new IDVariant(); }
  public void SetObjTag(IDVariant Name, Object Value) { tags.put(Name.stringValue(), Value); }
  public Object GetObjTag(IDVariant Name) { return tags.get(Name.stringValue()); }

  public void set_Deleted(boolean Deleted) { deleted = Deleted; }

  public void SetMainFrm(Object mainfrm, Object imdb) { }
  public IDConnection GetDBObj(boolean Open) { return null; }
  public void InitDefaults() { }
  public void OnInit() { }
  public void OnShow(IDVariant FormName) { }
  public void SetPropByIndex(int Idx, IDVariant NewValue) { }
  public Object GetOtherPropByIndex(int Idx) { return null; }
  public void SetOtherPropByIndex(int Idx, Object NewValue) { }
  public IDCollection GetCollByIndex(int Idx) { return null; }
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) { }
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) { }
  public void OnSQLQuery(IDVariant SQL, IDVariant Part, IDVariant AddWhereClause) { }
  public String GetDBExpr(int PropIdx) { return ""; }
}
