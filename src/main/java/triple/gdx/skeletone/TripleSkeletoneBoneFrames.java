/*
 * Holds one bone's keyframes in three separate tracks: length, rotation and region. Set* replaces
 * a key at the same frame or appends one and re-sorts by frame, and Remove* deletes a key by
 * frame, so a track edited only through these stays in frame order with one key per frame.
 * Get*OfFrame finds an exact key. GetNext* and GetPrevious* turn a time into a frame cut,
 * floor(GetMaxFrames() * time), using the owning animation, and return the keys on either side of
 * it, wrapping at the ends.
 */
package triple.gdx.skeletone;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import triple.gdx.TripleMath;

public class TripleSkeletoneBoneFrames
{
	/**
	 * Owning animation; only its GetMaxFrames() is read, to convert a time into a frame number in
	 * the Next and Previous lookups.
	 */
	private TripleSkeletoneAnimation animation;
	/**
	 * The Next and Previous scans assume each track is in ascending frame order; Set* keeps that,
	 * but these arrays are public and can be changed directly.
	 */
	public Array<TripleSkeletoneFrame> lengthframes;
	public Array<TripleSkeletoneFrame> rotationframes;
	public Array<TripleSkeletoneFrame> regionframes;
	/**
	 * Orders keys by ascending frame; equal frames compare as 0.
	 */
	private Comparator<TripleSkeletoneFrame> comparator = new Comparator<TripleSkeletoneFrame>() 
			{
				@Override
				public int compare(TripleSkeletoneFrame o1, TripleSkeletoneFrame o2) 
				{
					return o1.frame > o2.frame ? 1 : o1.frame < o2.frame ? -1 : 0;
				}
			};
	public TripleSkeletoneBoneFrames(TripleSkeletoneAnimation animation)
	{
		lengthframes = new Array<TripleSkeletoneFrame>();
		rotationframes = new Array<TripleSkeletoneFrame>();
		regionframes = new Array<TripleSkeletoneFrame>();
		this.animation = animation;
	}
	/**
	 * Linear scan for a key at exactly this frame; returns null when none matches. The rotation
	 * and length versions below work the same way on their own tracks.
	 */
	public TripleSkeletoneFrame GetRegionOfFrame(int frame)
	{
		for(int i = 0; i < regionframes.size; i++)
			if(regionframes.get(i).frame == frame)
				return regionframes.get(i);
		return null;
	}
	public TripleSkeletoneFrame GetRotationOfFrame(int frame)
	{
		for(int i = 0; i < rotationframes.size; i++)
			if(rotationframes.get(i).frame == frame)
				return rotationframes.get(i);
		return null;
	}
	public TripleSkeletoneFrame GetLengthOfFrame(int frame)
	{
		for(int i = 0; i < lengthframes.size; i++)
			if(lengthframes.get(i).frame == frame)
				return lengthframes.get(i);
		return null;
	}
	/**
	 * Returns the first key whose frame is strictly after floor(GetMaxFrames() * time), wraps to
	 * the first key when none is later, and returns null on an empty track. With keys 0, 20, 40
	 * and 60 max frames, time 0.5 gives cut 30 and key 40, while time 0.8 gives cut 48, finds no
	 * later key and returns key 0.
	 */
	public TripleSkeletoneFrame GetNextRegionFrame(float time)
	{
		if(regionframes.size != 0)
		{
			for(int i = 0; i < regionframes.size; i++)
			{
				// A key exactly on the cut is skipped here; GetPrevious* returns that key instead.
				if(regionframes.get(i).frame > TripleMath.Floor(animation.GetMaxFrames() * time))
					return regionframes.get(i);
			}
			// Wrap-around: past the last key, the next key is the track's first.
			return regionframes.get(0);
		}
		return null;
	}
	/**
	 * Same forward search as GetNextRegionFrame, on the rotation track.
	 */
	public TripleSkeletoneFrame GetNextRotationFrame(float time)
	{
		if(rotationframes.size != 0)
		{
			for(int i = 0; i < rotationframes.size; i++)
			{
				if(rotationframes.get(i).frame > TripleMath.Floor(animation.GetMaxFrames() * time))
					return rotationframes.get(i);
			}
			return rotationframes.get(0);
		}
		return null;
	}
	/**
	 * Same forward search as GetNextRegionFrame, on the length track.
	 */
	public TripleSkeletoneFrame GetNextLengthFrame(float time)
	{
		if(lengthframes.size != 0)
		{
			for(int i = 0; i < lengthframes.size; i++)
			{
				if(lengthframes.get(i).frame > TripleMath.Floor(animation.GetMaxFrames() * time))
					return lengthframes.get(i);
			}
			return lengthframes.get(0);
		}
		return null;
	}
	/**
	 * Returns the last key at or before floor(GetMaxFrames() * time). If every key is later, it
	 * returns the last key, the one before them in the loop. Returns null on an empty track. With
	 * keys 0, 20, 40 and a cut of 30, the result is key 20.
	 */
	public TripleSkeletoneFrame GetPreviousRegionFrame(float time)
	{
		if(regionframes.size != 0)
		{
			// Scans from the end, so the first match is the latest key at or before the cut.
			for(int i = regionframes.size - 1; i >= 0; i--)
			{
				if(regionframes.get(i).frame <= TripleMath.Floor(animation.GetMaxFrames() * time))
					return regionframes.get(i);
			}
			return regionframes.peek();
		}
		return null;
	}
	/**
	 * Same backward search as GetPreviousRegionFrame, on the rotation track.
	 */
	public TripleSkeletoneFrame GetPreviousRotationFrame(float time)
	{
		if(rotationframes.size != 0)
		{
			for(int i = rotationframes.size - 1; i >= 0; i--)
			{
				if(rotationframes.get(i).frame <= TripleMath.Floor(animation.GetMaxFrames() * time))
					return rotationframes.get(i);
			}
			return rotationframes.peek();
		}
		return null;
	}
	/**
	 * Same backward search as GetPreviousRegionFrame, on the length track.
	 */
	public TripleSkeletoneFrame GetPreviousLengthFrame(float time)
	{
		if(lengthframes.size != 0)
		{
			for(int i = lengthframes.size - 1; i >= 0; i--)
			{
				if(lengthframes.get(i).frame <= TripleMath.Floor(animation.GetMaxFrames() * time))
					return lengthframes.get(i);
			}
			return lengthframes.peek();
		}
		return null;
	}
	/**
	 * Removes the first key at this frame and stops; does nothing when no key matches.
	 */
	public void RemoveRegionFrame(int frame)
	{
		for(int i = 0; i < regionframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = regionframes.get(i);
			if(currentframe.frame == frame)
			{
				regionframes.removeIndex(i);
				regionframes.sort(comparator);
				return;
			}
		}
	}
	public void RemoveRotationFrame(int frame)
	{
		for(int i = 0; i < rotationframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = rotationframes.get(i);
			if(currentframe.frame == frame)
			{
				rotationframes.removeIndex(i);
				rotationframes.sort(comparator);
				return;
			}
		}
	}
	public void RemoveLengthFrame(int frame)
	{
		for(int i = 0; i < lengthframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = lengthframes.get(i);
			if(currentframe.frame == frame)
			{
				lengthframes.removeIndex(i);
				lengthframes.sort(comparator);
				return;
			}
		}
	}
	/**
	 * Replaces the key at this frame in place, which needs no re-sort because the frame is
	 * unchanged. Otherwise it appends a new key and sorts, so one frame never holds two keys. The
	 * new key keeps z in its value field.
	 */
	public void SetRegionFrame(int frame, String regionname, float ox, float oy, float angle, int z)
	{
		for(int i = 0; i < regionframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = regionframes.get(i);
			if(currentframe.frame == frame)
			{
				regionframes.set(i, new TripleSkeletoneFrame(frame, regionname, ox, oy, angle, z));
				return;
			}
		}
		regionframes.add(new TripleSkeletoneFrame(frame, regionname, ox, oy, angle, z));
		regionframes.sort(comparator);
	}
	/**
	 * Same replace-or-insert rule as SetRegionFrame, building a value key for the rotation track.
	 */
	public void SetRotationFrame(int frame, float value, TripleInterpolation interpolation, float interpolationamount)
	{
		for(int i = 0; i < rotationframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = rotationframes.get(i);
			if(currentframe.frame == frame)
			{
				rotationframes.set(i, new TripleSkeletoneFrame(frame, value, interpolation, interpolationamount));
				return;
			}
		}
		rotationframes.add(new TripleSkeletoneFrame(frame, value, interpolation, interpolationamount));
		rotationframes.sort(comparator);
	}
	public void SetLengthFrame(int frame, float value, TripleInterpolation interpolation, float interpolationamount)
	{
		for(int i = 0; i < lengthframes.size; i++)
		{
			TripleSkeletoneFrame currentframe = lengthframes.get(i);
			if(currentframe.frame == frame)
			{
				lengthframes.set(i, new TripleSkeletoneFrame(frame, value, interpolation, interpolationamount));
				return;
			}
		}
		lengthframes.add(new TripleSkeletoneFrame(frame, value, interpolation, interpolationamount));
		lengthframes.sort(comparator);
	}
}
