// Stand-in for the Instant Developer runtime class IDArray, written for Norriro from its calls (the runtime is not available).
package com.progamma;

import java.util.ArrayList;

public class IDArray
{
  final ArrayList<Object> a = new ArrayList<>(); // zero-based

  public void set_Value(IDVariant i, IDVariant value) { set_Object(i, new IDVariant(value)); }
  public IDVariant get_Value(IDVariant i) { return IDL.value(get_Object(i)); }

  // Setting past the end grows the array with empty slots
  public void set_Object(IDVariant i, Object value)
  {
    while (a.size() <= i.intValue()) a.add(null);
    a.set(i.intValue(), value);
  }

  public Object get_Object(IDVariant i) { return a.get(i.intValue()); }
  public int Size() { return a.size(); }
  public void Clear() { a.clear(); }
  public void Remove(IDVariant i) { a.remove(i.intValue()); }
}
