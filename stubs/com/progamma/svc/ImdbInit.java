// Stand-in for the Instant Developer runtime class ImdbInit (com.progamma.svc), written for Norriro from its calls (the runtime is not available).
package com.progamma.svc;

import com.progamma.IMDBObj;

public class ImdbInit
{
  public IMDBObj IMDB;
}
