// Stand-in for the Instant Developer runtime class DOMDColl, written for Norriro from its calls (the runtime is not available).
// A plain holder of a collection's metadata.
package com.progamma.doc;

public class DOMDColl
{
  public int Index;
  public String Name, ChildrenName;
  public boolean Transient, Visible;
}
