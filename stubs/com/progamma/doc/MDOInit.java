// Stand-in for the Instant Developer runtime class MDOInit, written for Norriro from its calls (the runtime is not available).
package com.progamma.doc;

import com.progamma.IDVariant;
import java.util.concurrent.atomic.AtomicLong;

public class MDOInit
{
  private static final AtomicLong lastDocID = new AtomicLong();

  // Each property gets an empty value of its type: empty text, a whole 0, or a null date
  public static void Initialize(IDDocument doc)
  {
    DOMDObj md = doc.GetMD();
    for (int i = 1; i <= md.GetNumProp(); i++)
      doc.aVars[i - 1] = md.GetProp(i).DataType == 8 ? new IDVariant() : new IDVariant(0, md.GetProp(i).DataType);
  }

  public static void Init(IDDocument doc) { doc.OnInit(); }
  public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError) { }
  public static IDVariant GetNewDocID() { return new IDVariant(lastDocID.incrementAndGet()); }
}
