// Stand-in for the Instant Developer runtime class IDConnection, written for Norriro from its calls (the runtime is not available).
// A plain stand-in: this project uses no database.
package com.progamma;

public class IDConnection
{
}
