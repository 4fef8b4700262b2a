// Stand-in for the Instant Developer runtime class ImdbInit (com.progamma.is), written for Norriro from its calls (the runtime is not available).
package com.progamma.is;

import com.progamma.IMDBObj;

public class ImdbInit
{
  public IMDBObj IMDB = new IMDBObj();
  public WebEntryPoint MainFrm;

  public ImdbInit(WebEntryPoint entryPoint) { MainFrm = entryPoint; }
}
