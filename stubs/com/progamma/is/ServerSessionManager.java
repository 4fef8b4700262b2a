// Stand-in for the Instant Developer runtime class ServerSessionManager, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: there are no server sessions to manage here.
package com.progamma.is;

public class ServerSessionManager
{
  public boolean Terminated = false;

  public void Terminate() { Terminated = true; }
}
