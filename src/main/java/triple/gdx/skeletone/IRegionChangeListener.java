/*
 * Callback that receives the animation, the bone and a requested region name, and returns the
 * Region to use.
 */
package triple.gdx.skeletone;

import triple.gdx.Region;

public abstract interface IRegionChangeListener
{

    public abstract Region OnChangeRegion(
            TripleSkeletoneAnimation skeletonanimation, TripleBone bone,
            String regionname);
}
