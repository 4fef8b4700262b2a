package Norriro;

import com.progamma.IMDBObj;
import com.progamma.is.WebForm;

// Form Scheduler: its screen is not in this code, only its name and its in-memory database initialization
public class Scheduler extends WebForm
{
  public static void ImdbInit(IMDBObj IMDB)
  {
  }
}
