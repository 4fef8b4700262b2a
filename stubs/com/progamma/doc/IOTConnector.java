// Stand-in for the Instant Developer runtime class IOTConnector, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: no IoT metadata is added to the documents here.
package com.progamma.doc;

public class IOTConnector
{
  public static void InitMetadata(Object MainFrm, DOMDObj md) { }
}
