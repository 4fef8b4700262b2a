// Stand-in for the Instant Developer runtime class CmdHandler, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: this project has no command sets and no commands.
package com.progamma.is;

public class CmdHandler
{
  public static int[] FilledTo = new int[2];
  public ACommand[] CmdSets = new ACommand[0];
  public ACommand[] CmdLin = new ACommand[0];
  public WebEntryPoint MainFrm;

  public CmdHandler(WebEntryPoint p) { MainFrm = p; }

  public void ResetRoles(WebEntryPoint p) { }
}
