package triple.gdx.skeletone;

/**
 * Receives a bone with its draw position, scale, angle and z order.
 */
public abstract interface IDrawBoneListener
{
    public abstract void OnBoneDraw(TripleBone bone, float x, float y, float scalex, float scaley, float angle,
                                    int z);
}
