/*
 * Models one bone of a 2D skeleton tree. Each bone holds a start pose (angle, length, origin,
 * region and z) plus a per-frame offset on top of it, and it reads the owning skeleton's position,
 * scale and horizontal flip. Update runs depth-first, so each child copies its parent's end point
 * and adds the parent's angle only after the parent has been recalculated. One Draw overload walks
 * the same tree and writes each non-root bone's region, position, origin, scale and rotation into
 * the skeleton's drawables slot at the bone's id. The other overload renders the bones themselves
 * as lines with an end marker.
 */
package triple.gdx.skeletone;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class TripleBone {
    private Vector2 position;
    private Vector2 scale;
    private Vector2 origin;
    private Vector2 startorigin;
    private Array<TripleBone> child;
    private TripleBone parent;
    private TripleSkeletone skeletone;
    private String name;
    /**
     * Index into the skeleton's drawables list that Draw uses; AddChild sets it from the all-bones
     * count.
     */
    private int id;
    private Region region;
    private float startangle;
    private float angle;
    /**
     * Per-frame extra length added to startlength. Both values are stored unscaled and are
     * multiplied by the skeleton scale only where they are read.
     */
    private float length;
    private float startlength;
    private String startregion;
    private float regionstartangle;
    private float regionangle;
    private int startz;
    private int z;

    public TripleBone(TripleSkeletone skeletone, float startangle) {
        child = new Array<>();
        parent = null;
        position = new Vector2();
        scale = new Vector2(1, 1);
        origin = new Vector2();
        startorigin = new Vector2();
        this.skeletone = skeletone;
        this.startangle = startangle;
    }

    public void SetStartOrigin(float originx, float originy) {
        startorigin.x = originx;
        startorigin.y = originy;
    }

    public String GetStartRegionName() {
        return startregion;
    }

    public float GetRegionStartAngle() {
        return regionstartangle;
    }

    public int GetStartZ() {
        return startz;
    }

    /**
     * Returns the bone to its start pose. Angle and extra length go to zero, and the region is
     * looked up again by its start name when an atlas exists; otherwise the current region stays.
     * Origin, region angle and z take their start values.
     */
    public void ResetValues() {
        SetAngle(0);
        SetLength(0);
        if (skeletone.GetAtlas() != null) {
            region = skeletone.GetAtlas().GetRegionByName(startregion);
        }
        // A copy, so that later SetOrigin calls edit this bone's own vector and leave startorigin
        // unchanged.
        origin = startorigin.cpy();
        regionangle = regionstartangle;
        z = startz;
    }

    public void SetStartRegion(String startregion) {
        this.startregion = startregion;
    }

    public Vector2 GetStartOrigin() {
        return startorigin;
    }

    public void SetRegionStartAngle(float regionstartangle) {
        this.regionstartangle = regionstartangle;
    }

    public void SetStartZ(int startz) {
        this.startz = startz;
    }

    public int GetId() {
        return id;
    }

    public void SetId(int id) {
        this.id = id;
    }

    public int GetZ() {
        return z;
    }

    public void SetZ(int z) {
        this.z = z;
    }

    public Vector2 GetScale() {
        return scale;
    }

    public Region GetRegion() {
        return region;
    }

    public float GetRegionAngle() {
        return regionangle;
    }

    public void SetRegionAngle(float angle) {
        regionangle = angle;
    }

    public TripleSkeletone GetSkeletone() {
        return skeletone;
    }

    /**
     * Only root bones add the skeleton's offset. Other bones take their position from the parent's
     * end point in Calculate, and that end point already includes the offset.
     */
    public float GetX() {
        return (IsRootBone()) ? position.x + skeletone.GetX() : position.x;
    }

    public float GetY() {
        return (IsRootBone()) ? position.y + skeletone.GetY() : position.y;
    }

    /**
     * The end point is the start point plus the direction for start angle plus current angle,
     * times the full length scaled by the skeleton. For example, startlength 10, length 5 and
     * scale 2 reach 30 units along that direction.
     */
    public float GetEndX() {
        return (IsRootBone())
                ? position.x
                + skeletone.GetX()
                + TripleMath
                .GetAngleDirection(GetStartAngle() + GetAngle()).x
                * (startlength + length) * skeletone.GetScale()
                : position.x
                + TripleMath
                .GetAngleDirection(GetStartAngle() + GetAngle()).x
                * (startlength + length) * skeletone.GetScale();
    }

    public float GetEndY() {
        return (IsRootBone())
                ? position.y
                + skeletone.GetY()
                + TripleMath
                .GetAngleDirection(GetStartAngle() + GetAngle()).y
                * (startlength + length) * skeletone.GetScale()
                : position.y
                + TripleMath
                .GetAngleDirection(GetStartAngle() + GetAngle()).y
                * (startlength + length) * skeletone.GetScale();
    }

    public boolean IsRootBone() {
        return parent == null;
    }

    public String GetName() {
        return name;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public void SetStartLength(float length) {
        this.startlength = length;
    }

    /**
     * Unlike GetEndX, which scales startlength + length itself, these getters return values that
     * are already scaled; for example, length 5 at scale 2 gives 10.
     */
    public float GetStartLength() {
        return startlength * skeletone.GetScale();
    }

    public void SetLength(float length) {
        this.length = length;
    }

    /**
     * The sign is fixed at call time: under flip X, 30 is stored as -30, and a later change of
     * flip does not re-negate the stored value.
     */
    public void SetAngle(float angle) {
        this.angle = (skeletone.GetFlipX()) ? -angle : angle;
    }

    public TripleBone GetParent() {
        return parent;
    }

    /**
     * Registers the bone with the skeleton, then sets its id to the all-bones count minus one;
     * Draw indexes skeletone.drawables with that id. An unnamed bone gets "bone" plus its id, for
     * example bone4.
     */
    public void AddChild(TripleBone bone) {
        bone.SetParent(this);
        child.add(bone);
        skeletone.AddBoneToAll(bone);
        bone.SetId(skeletone.GetAllBones().size - 1);
        if (bone.GetName() == null) {
            bone.SetName("bone" + bone.GetId());
        }
    }

    /**
     * Links the bone without registering it with the skeleton or changing its id, so the id must
     * already be set for Draw to find a drawables slot. The default name uses that existing id.
     */
    public void AddChildWithoutArray(TripleBone bone) {
        bone.SetParent(this);
        child.add(bone);

        if (bone.GetName() == null) {
            bone.SetName("bone" + bone.GetId());
        }
    }

    public float GetAngle() {
        return angle;
    }

    public void SetStartAngle(float angle) {
        this.startangle = angle;
    }

    /**
     * When flipped, mirrors the start angle across the vertical axis; for example, 30 becomes 150.
     */
    public float GetStartAngle() {
        return (skeletone.GetFlipX()) ? 180 - startangle : startangle;
    }

    public void SetScale(float x, float y) {
        scale.x = x;
        scale.y = y;
    }

    public void SetOrigin(float x, float y) {
        origin.x = x;
        origin.y = y;
    }

    public void SetParent(TripleBone bone) {
        parent = bone;
    }

    public void SetRegionByName(String regionname) {
        if (skeletone.GetAtlas() != null) {
            region = skeletone.GetAtlas().GetRegionByName(regionname);
        }
    }

    public Vector2 GetOrigin() {
        return origin;
    }

    public void SetRegion(Region region) {
        this.region = region;
    }

    public void SetPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    /**
     * A non-root bone replaces its angle with the parent's angle plus its own current one, and
     * moves its start to the parent's end point. Root bones keep whatever was set.
     */
    public void Calculate(float delta) {
        if (parent != null) {
            angle = parent.GetAngle() + GetAngle();
            position.x = parent.GetEndX();
            position.y = parent.GetEndY();
        }
    }

    /**
     * Recalculates this bone before recursing, so each child reads its parent's end point and
     * angle from the same update.
     */
    public void Update(float delta) {
        Calculate(delta);
        for (int i = 0; i < child.size; i++) {
            child.get(i).Update(delta);
        }
    }

    public void Draw(Batch batch, float basex, float basey) {
        // Root bones fill no drawables slot of their own, but they still recurse into their
        // children below.
        if (IsRootBone() == false) {
            if (skeletone.GetFlipX() == false) {
                skeletone.drawables.get(id).Set(
                        this,
                        z,
                        region,
                        GetX(),
                        GetY(),
                        origin.x,
                        origin.y,
                        scale.x * skeletone.GetScale(),
                        scale.y * skeletone.GetScale(),
                        GetStartAngle() + GetAngle() + regionangle);
            } else {
                // When flipped, a negative x scale mirrors the region, and the rotation is 180
                // plus the bone angle minus the region angle; for example, bone angle 150 and
                // region angle 10 give 320.
                if (region != null) {
                    skeletone.drawables.get(id).Set(
                            this,
                            z,
                            region,
                            GetX(),
                            GetY(),
                            origin.x,
                            origin.y,
                            -scale.x * skeletone.GetScale(),
                            scale.y * skeletone.GetScale(),
                            180 + (GetStartAngle() + GetAngle()
                                    - regionangle));
                } else {
                    // A flipped bone with no region gets its slot filled with zeros and a null
                    // region.
                    skeletone.drawables.get(id).Set(this, 0, null, 0, 0,
                            0, 0, 0, 0, 0);
                }
            }
        }

        for (int i = 0; i < child.size; i++) {
            child.get(i).Draw(batch, basex, basey);
        }

    }

    public float GetLength() {
        return length * skeletone.GetScale();
    }

    public Array<TripleBone> GetChilds() {
        return child;
    }

    /**
     * Draws the skeleton itself. The line region starts at the bone start and is stretched in x by
     * reach/100 (a reach of 50 at scale 1 gives 0.5), and the start marker is centred on the
     * bone's end.
     */
    public void Draw(Batch batch, float basex, float basey,
                     Region bonestart, Region boneline) {
        batch.DrawRegion(boneline, GetX(), GetY(), 0, 0, (startlength + length)
                / 100f * skeletone.GetScale(), 1f, GetStartAngle() + GetAngle());
        batch.DrawRegionCentered(bonestart, GetEndX(), GetEndY(), 1f, 1f, 0);

        for (int i = 0; i < child.size; i++) {
            child.get(i).Draw(batch, basex, basey, bonestart, boneline);
        }
    }

}
