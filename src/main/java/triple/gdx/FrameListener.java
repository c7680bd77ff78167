package triple.gdx;

/**
 * FrameListener implementation
 * Use it to call functions at specified frames
 */

public abstract class FrameListener {
	/**
	 * Implementations receive the new frame number n.
	 */
	public abstract void OnFrameChange(int n);
}
