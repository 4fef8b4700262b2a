// Stand-in for the Instant Developer runtime class IDCollection, written for Norriro from its calls (the runtime is not available).
package com.progamma.doc;

import java.util.LinkedList;

public class IDCollection
{
  private final LinkedList<IDDocument> docs = new LinkedList<>();
  private int current, sortProp;

  public void set_MainFrm(Object MainFrm) { }
  public void set_imdb(Object imdb) { }

  public LinkedList<IDDocument> GetLoopCollection() { return docs; }
  public void Add(IDDocument Doc) { docs.add(Doc); }
  public void Add(IDDocument Doc, Object Where, boolean f1, boolean f2) { docs.add(Doc); }
  public int Count() { return docs.size(); }
  public void Clear() { docs.clear(); }
  public void PurgeDeleted() { docs.removeIf(d -> d.deleted); }
  public void MoveFirst() { current = 0; }
  public IDDocument GetAt() { return docs.get(current); }

  // SortBy names the property (an index as IDDocument.GetPropertyIndex gives it), EnableSort orders by its value
  public void SortBy(int PropIdx) { sortProp = PropIdx; }
  public void EnableSort() { docs.sort((a, b) -> a.GetPropByIndex(sortProp).compareTo(b.GetPropByIndex(sortProp), true)); }
}
