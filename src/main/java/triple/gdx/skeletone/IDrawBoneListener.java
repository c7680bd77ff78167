package triple.gdx.skeletone;

/**
 * Receives a bone with its draw position, origin, angle and z order.
 */
public abstract interface IDrawBoneListener
{
    public abstract void OnBoneDraw(TripleBone bone, float x, float y, float ox, float oy, float angle,
                                    int z);
}
