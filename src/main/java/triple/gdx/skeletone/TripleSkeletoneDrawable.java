/*
 * Stores one region's placement, draw order z and owning bone so it can be drawn later through the
 * batch. Set overwrites every field, so one instance can be refilled.
 */
package triple.gdx.skeletone;

import triple.gdx.Batch;
import triple.gdx.Region;

public class TripleSkeletoneDrawable
{
	public Region region;
	public float x, y, ox, oy, sx, sy, angle;
	public int z;
	//Passed to the bone draw listener
	private TripleBone bone; 
	public void Set(TripleBone bone, int z, Region region, float x, float y, float ox, float oy, float sx, float sy, float angle)
	{
		this.z = z;
		this.region = region;
		this.x = x;
		this.y = y;
		this.ox = ox;
		this.oy = oy;
		this.sx = sx;
		this.sy = sy;
		this.angle = angle;
		this.bone = bone;
	}
	public void Draw(IDrawBoneListener listener, Batch batch)
	{
		batch.DrawRegion(region, x, y, ox, oy, sx, sy, angle);
		// The listener gets the bone and placement, but not the scale.
		if(listener != null) listener.OnBoneDraw(bone, x, y, ox, oy, angle, z);
	}
	public void Draw(Batch batch, float offsetx, float offsety)
	{
		batch.DrawRegion(region, x + offsetx, y + offsety, ox, oy, sx, sy, angle);
	}
}
