/*
 * A single keyframe. The first constructor builds a value key for the rotation or length tracks,
 * and the second builds a region key that keeps z in value as a float.
 */
package triple.gdx.skeletone;

public class TripleSkeletoneFrame
{
	public int frame;
	public TripleInterpolation interpolation;
	public float interpolationamount;
	public float ox;
	public float oy;
	public float angle;
	public float value; // Also use to store z value if this frame hold a region frame datas
	public String regionname;
	public TripleSkeletoneFrame(int frame, float value, TripleInterpolation interpolation, float interpolationamount)
	{
		regionname = "null";
		this.frame = frame;
		this.interpolation = interpolation;
		this.interpolationamount = interpolationamount;
		this.value = value;
	}
	/**
	 * Leaves interpolation null and interpolationamount 0, just as the value constructor leaves
	 * ox, oy and angle at 0.
	 */
	public TripleSkeletoneFrame(int frame, String regionname, float ox, float oy, float angle, int z)
	{
		this.regionname = "null";
		this.frame = frame;
		this.regionname = regionname;
		this.ox = ox;
		this.oy = oy;
		this.angle = angle;
		this.value = z;
	}
}
