// Stand-in for the Instant Developer runtime class GUID, written for Norriro from its calls (the runtime is not available).
package com.progamma;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GUID
{
  // GUID-form text, distinct for each document ID
  public static String DocID2GUID(String DocID)
  {
    return UUID.nameUUIDFromBytes(DocID.getBytes(StandardCharsets.UTF_8)).toString().toUpperCase();
  }
}
