// Stand-in for the Instant Developer runtime class IDMap, written for Norriro from its calls (the runtime is not available).
package com.progamma;

import java.util.LinkedHashMap;

public class IDMap
{
  final LinkedHashMap<String, Object> m = new LinkedHashMap<>(); // in insertion order

  public void set_Value(IDVariant key, IDVariant value) { m.put(key.stringValue(), new IDVariant(value)); }
  public IDVariant get_Value(IDVariant key) { return IDL.value(m.get(key.stringValue())); }
  public void set_Object(IDVariant key, Object value) { m.put(key.stringValue(), value); }
  public Object get_Object(IDVariant key) { return m.get(key.stringValue()); }
  public int Size() { return m.size(); }
  public void Clear() { m.clear(); }

  public IDArray GetKeys()
  {
    IDArray keys = new IDArray();
    for (String k : m.keySet())
      keys.set_Value(new IDVariant(keys.Size()), new IDVariant(k));
    return keys;
  }
}
