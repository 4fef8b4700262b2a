// Stand-in for the Instant Developer runtime class ACommand, written for Norriro from its calls (the runtime is not available).
package com.progamma.is;

public class ACommand
{
  public int IdxForm, Index;
}
