// Stand-in for the Instant Developer runtime class WebEntryPoint, written for Norriro from its calls (the runtime is not available).
// The error handler and the debug trace write to standard error; there are no other components,
// and the COM requests get a plain answer.
package com.progamma.is;

import com.progamma.IDConnectionPool;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class WebEntryPoint implements IWebEntryPoint
{
  public static IDConnectionPool Pool;
  public static ServerSessionManager SSManager;
  private static String ComPassword = "";

  public IDDocHelper DocHelper;
  public LinkedList DOModifiedList = new LinkedList();
  public HashMap SchemaCache = new HashMap();
  public int MenuType;
  public ErrorHandler ErrObj = new ErrorHandler();
  public DebugTrace DTTObj = new DebugTrace();

  public static class ErrorHandler
  {
    public void ProcError(String ClassName, String Method, Exception e)
    {
      System.err.println("[" + ClassName + "." + Method + "] " + e);
    }
  }

  public static class DebugTrace
  {
    public void Add(String Msg, int Level, int Type) { System.err.println("[DTT] " + Msg); }
    public void AddMsg(int Level, String Code, int Type, String Source, String Msg) { System.err.println("[DTT] " + Source + ": " + Msg); }
    public void AddParameter(String Code, String Type, String Name, String Value) { System.err.println("[DTT]   " + Name + " = " + Value); }
  }

  public static void set_ComPassword(String Password) { ComPassword = Password; }

  // 403 when the request's ComPassword (absent counts as empty) is not the COM password, else 200 and OK
  public static void HandleComRequest(HttpServletRequest req, HttpServletResponse resp) throws IOException
  {
    String password = req.getParameter("ComPassword");
    if (!ComPassword.equals(password == null ? "" : password))
    {
      resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
      return;
    }
    resp.setContentType("text/plain");
    resp.getWriter().print("OK");
  }

  public void set_RefreshUI(boolean Refresh) { }
  public int IMDBOffset() { return 0; }
  public IWebEntryPoint GetApplication() { return this; }
  public IDDocument CreateDocument(String ClassName) { return null; }
  public WebEntryPoint GetCompFromNameSpace(String NameSpace) { return null; }
  public DebugTrace getDTTObj() { return DTTObj; }

  public void ShowMultipleForm(WebForm Form, int OpenAs, IDDocument Doc)
  {
    DTTObj.Add("ShowMultipleForm " + Form.getClass().getName() + " OpenAs " + OpenAs, 0, 0);
  }
}
