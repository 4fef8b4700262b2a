// Stand-in for the Instant Developer runtime class DOMDObj, written for Norriro from its calls (the runtime is not available).
// A plain holder of a document's metadata; properties, other properties and collections are 1-based.
package com.progamma.doc;

public class DOMDObj
{
  public String ObjTag, ObjGUID, UIName, FormName;
  public int Services, BaseProps, BaseOtherProps, BaseColls;
  public DOMDObj BaseMD;
  private DOMDProp[] props = {}, otherProps = {};
  private DOMDColl[] colls = {};

  public void SetNumProp(int n) { props = new DOMDProp[n]; }
  public int GetNumProp() { return props.length; }
  public void SetProp(int i, DOMDProp p) { props[i - 1] = p; }
  public DOMDProp GetProp(int i) { return props[i - 1]; }

  public void SetNumOtherProp(int n) { otherProps = new DOMDProp[n]; }
  public int GetNumOtherProp() { return otherProps.length; }
  public void SetOtherProp(int i, DOMDProp p) { otherProps[i - 1] = p; }
  public DOMDProp GetOtherProp(int i) { return otherProps[i - 1]; }

  public void SetNumColl(int n) { colls = new DOMDColl[n]; }
  public int GetNumColl() { return colls.length; }
  public void SetColl(int i, DOMDColl c) { colls[i - 1] = c; }
}
