/*
 * Builds the metadata object for a document type with no properties, other properties or
 * collections, caches it on first use, and returns it from both the static getter and the instance
 * GetMD. The static counters are all zero and ImdbInit does nothing.
 */
package Norriro;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

// Base document of DGColumn, DGEditingOptions and DGFilteringOptions
public class DGConfiguration extends IDDocument
{
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	public static void ImdbInit(IMDBObj IMDB)
	{
	}

	public DGConfiguration()
	{
	}

	private static DOMDObj MDODGConfiguration = null;
	public static synchronized DOMDObj GetDOMD_DGConfiguration()
	{
		// The method is synchronized, so concurrent first calls cannot each build a separate
		// object, and every later call returns the same cached instance.
		if (MDODGConfiguration != null)
		{
			return MDODGConfiguration;
		}
		MDODGConfiguration = new DOMDObj();
		MDODGConfiguration.ObjTag = "DGConfiguration";
		MDODGConfiguration.UIName = "DG Configuration";
		MDODGConfiguration.Services = 0;
		MDODGConfiguration.BaseProps = 0;
		MDODGConfiguration.BaseOtherProps = 0;
		MDODGConfiguration.BaseColls = 0;
		MDODGConfiguration.SetNumProp(0);
		MDODGConfiguration.SetNumOtherProp(0);
		MDODGConfiguration.SetNumColl(0);
		return MDODGConfiguration;
	}
	public DOMDObj GetMD()
	{
		return GetDOMD_DGConfiguration();
	}
}
