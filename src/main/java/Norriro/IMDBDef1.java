/*
 * Declares one static int, TMP_RECORDSET, set to zero.
 */
package Norriro;

public class
IMDBDef1
{

	public static int TMP_RECORDSET = 0;

	public IMDBDef1()
	{
	}
}
