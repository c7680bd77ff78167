package ads;

/**
 * Stand-in for an ad service, which can't be had here: it shows nothing and calls no network,
 * it only counts the ads asked for.
 */
public class AdStandIn
{
	private static int asked = 0;
	
	public static void Show()
	{
		asked++;
	}
	
	public static int Asked()
	{
		return asked;
	}
}
