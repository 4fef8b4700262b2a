// Stand-in for the Instant Developer runtime class WebForm, written for Norriro from its calls (the runtime is not available).
package com.progamma.is;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm
{
  public int FormIdx;

  // No document of this project names a form (FormName is never set), so no form is made here
  public static WebForm NewInstance(WebEntryPoint MainFrm, IMDBObj IMDB, String ClassName, int OpenAs, IDDocument Doc)
  {
    return null;
  }

  public void SendMessage(IDVariant Message, IDDocument Sender, IDDocument Doc)
  {
    OnSendMessage(Message, Sender, Doc, new IDVariant());
  }

  public void SendMessage(IDVariant Message, IDDocument Sender, IDDocument Doc, IDVariant Param)
  {
    OnSendMessage(Message, Sender, Doc, Param);
  }

  // A host application's form overrides this
  public void OnSendMessage(IDVariant Message, IDDocument Sender, IDDocument Doc, IDVariant Param)
  {
  }
}
