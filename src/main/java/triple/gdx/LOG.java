package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

/**
 * Engine log. Goes through Gdx.app when it is set, else to the console.
 */
public class LOG
{
	private static final String TAG = "TRIPLE";
	
	public static void E(String message)
	{
		if (Gdx.app != null) Gdx.app.error(TAG, message);
		else System.err.println(TAG + ": " + message);
	}
	
	public static void E(Vector2 vector)
	{
		E(vector.toString());
	}
	
	public static void W(String message)
	{
		if (Gdx.app != null) Gdx.app.log(TAG, message);
		else System.out.println(TAG + ": " + message);
	}
}
