package Norriro;

import com.progamma.IMDBObj;
import com.progamma.is.WebForm;

// Form Workflow: its screen is not in this code, only its name and its in-memory database initialization
public class Workflow extends WebForm
{
  public static void ImdbInit(IMDBObj IMDB)
  {
  }
}
