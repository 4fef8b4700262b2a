// Stand-in for the Instant Developer runtime class DOMDProp, written for Norriro from its calls (the runtime is not available).
// A plain holder of a property's metadata.
package com.progamma.doc;

public class DOMDProp
{
  public int Index, DataType, MaxLength, vScale;
  public String ObjTag, Name, UIName, Description, GUID, DataTypeName, ChildrenName, Group, Domain, Concept;
  public boolean Transient, Visible, Private;
}
