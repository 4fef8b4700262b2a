package Norriro;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public class MyWebEntryPoint extends WebEntryPoint
{
  public IMDBObj IMDB;
  public MyCmdHandler CmdObj = new MyCmdHandler(this);

  public MyWebEntryPoint()
  {
    MyGlb.ShiftFrmConst(this);
    IMDB = new MyImdbInit(this).IMDB;
  }

  // Creates a document of this application by class name, or null when it has none of that name
  public IDDocument CreateDocument(String DOName)
  {
    IDDocument d = MyMDOInit.CreateDocument(DOName, this);
    if (d != null)
    {
      d.SetMainFrm(this, IMDB);
    }
    return d;
  }
}
