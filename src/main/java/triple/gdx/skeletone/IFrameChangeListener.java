/*
 * Callback given the previous and the new frame number when the frame changes.
 */
package triple.gdx.skeletone;

public abstract interface IFrameChangeListener
{

    public abstract void OnFrameChange(int oldframenumber,
                                       int framenumber);
}
