// Stand-in for the Instant Developer runtime class IDDocHelper, written for Norriro from its calls (the runtime is not available).
package com.progamma.doc;

public class IDDocHelper
{
}
