// Stand-in for the Instant Developer runtime class Glb, written for Norriro from its calls (the runtime is not available).
package com.progamma.is;

public class Glb
{
  public static int FilledTo = 0;

  public static boolean ClassWithPackage(Class c)
  {
    return c.getPackage() != null && c.getPackage().getName().length() > 0;
  }
}
