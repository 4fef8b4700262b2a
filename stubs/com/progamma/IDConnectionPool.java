// Stand-in for the Instant Developer runtime class IDConnectionPool, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: no database connections are pooled here.
package com.progamma;

public class IDConnectionPool
{
  public boolean Stopped = false;

  public void StopThread() { Stopped = true; }
}
