// Stand-in for the Instant Developer runtime class IDL, written for Norriro from its calls (the runtime is not available).
// JSON reading and writing is handed to Gson.
package com.progamma;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Map;

public class IDL
{
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  // Numbers add; anything else joins as text
  public static IDVariant Add(IDVariant a, IDVariant b)
  {
    if (a.v instanceof Long x && b.v instanceof Long y) return new IDVariant(x + y);
    if (a.v instanceof Number x && b.v instanceof Number y) return new IDVariant(x.doubleValue() + y.doubleValue());
    return new IDVariant(a.stringValue() + b.stringValue());
  }

  // 1-based position of what in s, 0 when absent
  public static IDVariant Find(IDVariant s, IDVariant what)
  {
    return new IDVariant(s.stringValue().indexOf(what.stringValue()) + 1);
  }

  // |1 .. |5 in the format are replaced by the arguments
  public static IDVariant FormatMessage(IDVariant format, IDVariant... args)
  {
    String f = format.stringValue();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < f.length(); i++)
    {
      int n = f.charAt(i) == '|' && i + 1 < f.length() ? f.charAt(i + 1) - '0' : 0;
      if (n >= 1 && n <= args.length)
      {
        sb.append(args[n - 1].stringValue());
        i++;
      }
      else
        sb.append(f.charAt(i));
    }
    return new IDVariant(sb.toString());
  }

  public static IDVariant Left(IDVariant s, IDVariant n)
  {
    String t = s.stringValue();
    return new IDVariant(t.substring(0, Math.min(n.intValue(), t.length())));
  }

  public static IDVariant Right(IDVariant s, IDVariant n)
  {
    String t = s.stringValue();
    return new IDVariant(t.substring(Math.max(0, t.length() - n.intValue())));
  }

  public static IDVariant Replace(IDVariant s, IDVariant find, IDVariant with)
  {
    return new IDVariant(s.stringValue().replace(find.stringValue(), with.stringValue()));
  }

  public static IDVariant Now()
  {
    IDVariant r = new IDVariant();
    r.v = LocalDateTime.now().withNano(0);
    return r;
  }

  // Of a date, or of text that reads as one (yyyy-MM-ddTHH:mm:ss); anything else is Instant Developer's empty date, of the year 1899
  public static IDVariant Year(IDVariant d)
  {
    if (d.v instanceof LocalDateTime t) return new IDVariant(t.getYear());
    try { return new IDVariant(LocalDateTime.parse(d.stringValue()).getYear()); }
    catch (DateTimeParseException e) { return new IDVariant(1899L); }
  }

  // Object to IDMap, array to IDArray, nested alike; true/false to -1/0
  public static Object JSON_Parse(String json)
  {
    return fromJson(JsonParser.parseString(json));
  }

  public static String JSON_Stringify(Object o)
  {
    return GSON.toJson(toJson(o));
  }

  // What get_Value gives for an entry of a map or an array
  static IDVariant value(Object o)
  {
    if (o instanceof IDVariant x) return x;
    return o instanceof IDMap || o instanceof IDArray ? new IDVariant(JSON_Stringify(o)) : new IDVariant();
  }

  private static Object fromJson(JsonElement e)
  {
    if (e.isJsonObject())
    {
      IDMap m = new IDMap();
      for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
        m.set_Object(new IDVariant(en.getKey()), fromJson(en.getValue()));
      return m;
    }
    if (e.isJsonArray())
    {
      IDArray a = new IDArray();
      for (JsonElement x : e.getAsJsonArray())
        a.set_Object(new IDVariant(a.Size()), fromJson(x));
      return a;
    }
    if (e.isJsonNull()) return new IDVariant();
    JsonPrimitive p = e.getAsJsonPrimitive();
    if (p.isBoolean()) return new IDVariant(p.getAsBoolean());
    if (p.isString()) return new IDVariant(p.getAsString());
    BigDecimal n = p.getAsBigDecimal();
    return n.stripTrailingZeros().scale() <= 0 ? new IDVariant(n.longValue()) : new IDVariant(n.doubleValue());
  }

  private static JsonElement toJson(Object o)
  {
    if (o instanceof IDMap m)
    {
      JsonObject j = new JsonObject();
      m.m.forEach((k, x) -> j.add(k, toJson(x)));
      return j;
    }
    if (o instanceof IDArray a)
    {
      JsonArray j = new JsonArray();
      a.a.forEach(x -> j.add(toJson(x)));
      return j;
    }
    if (!(o instanceof IDVariant x) || x.v == null) return JsonNull.INSTANCE;
    if (x.v instanceof Number n) return n.doubleValue() == Math.rint(n.doubleValue()) ? new JsonPrimitive(n.longValue()) : new JsonPrimitive(n);
    return new JsonPrimitive(x.stringValue());
  }
}
