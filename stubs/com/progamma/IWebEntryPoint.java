// Stand-in for the Instant Developer runtime class IWebEntryPoint, written for Norriro from its calls (the runtime is not available).
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint
{
  IWebEntryPoint GetApplication();
  IDDocument CreateDocument(String ClassName);
  WebEntryPoint GetCompFromNameSpace(String NameSpace);
  WebEntryPoint.DebugTrace getDTTObj();
}
