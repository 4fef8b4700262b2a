package Norriro;

import com.progamma.IDL;
import com.progamma.IDVariant;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// What the tests share: the JSON a widget gets, and what the application writes to standard error
final class TestSupport
{
  static String json(Object o)
  {
    return IDL.JSON_Stringify(o);
  }

  // JSON with every date-time written as D, for configurations that hold the current date
  static String jsonWithoutDates(Object o)
  {
    // Only whole-second date-times are matched; fractional seconds or a zone after them would stay
    // next to the D.
    return json(o).replaceAll("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d", "D");
  }

  static IDVariant v(String s)
  {
    return new IDVariant(s);
  }

  static IDVariant v(long l)
  {
    return new IDVariant(l);
  }

  /**
   * Runs r with standard error sent to a buffer and returns what it wrote; the previous stream
   * comes back even when r throws.
   */
  static String stderrOf(Runnable r)
  {
    PrintStream old = System.err;
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    System.setErr(new PrintStream(err, true));
    try
    {
      r.run();
    }
    finally
    {
      System.setErr(old);
    }
    return err.toString();
  }
}
