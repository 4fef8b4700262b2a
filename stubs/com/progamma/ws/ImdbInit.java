// Stand-in for the Instant Developer runtime class ImdbInit (com.progamma.ws), written for Norriro from its calls (the runtime is not available).
package com.progamma.ws;

import com.progamma.IMDBObj;

public class ImdbInit
{
  public IMDBObj IMDB;
}
