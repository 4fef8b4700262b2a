// Stand-in for the Instant Developer runtime class IDVariant, written for Norriro from its calls (the runtime is not available).
package com.progamma;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDVariant
{
  static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

  Object v; // null, Long (whole number), Double (decimal), String (text) or LocalDateTime (date)

  public IDVariant() { }
  public IDVariant(long l) { v = l; }
  public IDVariant(double d) { v = d; }
  public IDVariant(String s) { v = s == null ? "" : s; }
  public IDVariant(boolean b) { v = b ? -1L : 0L; }
  public IDVariant(IDVariant o) { if (o != null) v = o.v; }
  // type 5 is text, made empty; any other type here is a whole number
  public IDVariant(int value, int type) { v = type == 5 ? "" : (Object)(long)value; }

  public void set(IDVariant o) { v = o.v; }

  public String stringValue()
  {
    if (v == null) return "";
    if (v instanceof Double d) return d == Math.rint(d) ? String.valueOf(d.longValue()) : d.toString();
    if (v instanceof LocalDateTime t) return t.format(DATE);
    return v.toString();
  }

  public String toString() { return stringValue(); }

  // The value as a number: numbers, and text that reads as one; null otherwise
  Double number()
  {
    if (v instanceof Number n) return n.doubleValue();
    if (v instanceof String s)
      try { return new BigDecimal(s.trim()).doubleValue(); } catch (NumberFormatException e) { }
    return null;
  }

  public int intValue() { Double d = number(); return d == null ? 0 : d.intValue(); }
  public boolean booleanValue() { Double d = number(); return d != null && d != 0; }

  // Numbers compare by value, also against numeric text; anything else by its text. The flag changes nothing here.
  public int compareTo(IDVariant o, boolean flag)
  {
    Double a = number(), b = o.number();
    if ((v instanceof Number || o.v instanceof Number) && a != null && b != null)
      return a < b ? -1 : a > b ? 1 : 0;
    return stringValue().compareTo(o.stringValue());
  }

  public boolean equals(IDVariant o, boolean flag) { return compareTo(o, flag) == 0; }
  public boolean equals(Object o) { return o instanceof IDVariant && equals((IDVariant)o, true); }
}
