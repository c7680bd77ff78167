/*
 * Keeps one animation's playback state: a normalized time from 0 to 1 mapped onto maxframes
 * frames, a speed, one frame-track object per bone and three optional listeners. The skeleton
 * reads the time and tracks in ReadValues and moves time through SetTime, which reports frame
 * changes; the key setters add keys to the track at the bone's id.
 */
package triple.gdx.skeletone;

import com.badlogic.gdx.utils.Array;

public class TripleSkeletoneAnimation {
	public TripleSkeletoneAnimation(TripleSkeletone skeletone, String name, int maxframes) {
		this.skeletone = skeletone;
		this.name = name;
		this.maxframes = maxframes;
		
		// Tracks are made only for bones present now, and track i belongs to the bone at position
		// i.
		for (int i = 0; i < skeletone.GetAllBones().size; ++i) {
			frames.add(new TripleSkeletoneBoneFrames(this));
		}
		
	}
	
	private float timer = 0;
	/**
	 * Starts at 0, so time does not move until SetSpeed is called.
	 */
	private float speed = 0;
	private Array<TripleSkeletoneBoneFrames> frames = new Array<TripleSkeletoneBoneFrames>();
	private IRegionChangeListener regionchangelistener = null;
	private IFrameChangeListener framechangelistener = null;
	private IDrawBoneListener drawbonelistener = null;
	/**
	 * Last integer frame seen by SetTime, used to detect a change.
	 */
	private int prevframe = 0;
	
	public void SetRegionChangeListener(IRegionChangeListener listener) {
		this.regionchangelistener = listener;
	}
	public void SetDrawBoneListener(IDrawBoneListener listener) {
		this.drawbonelistener = listener;
	}
	public IDrawBoneListener GetDrawBoneListener() {
		return this.drawbonelistener; 
	}
	public IFrameChangeListener GetFrameChangeListener() {
		return this.framechangelistener;
	}
	public void SetFrameChangeListener(IFrameChangeListener listener) {
		this.framechangelistener = listener;		
	}
	
	public IRegionChangeListener GetRegionChangeListener() {
		return regionchangelistener;
	}
	
	public int GetCurrentFrame() {
		// Truncates: with 60 frames, time 0.5 gives 30 and a time just under 1 gives 59.
		return (int)(timer * maxframes);
	}
	public int GetMaxFrames() {
		return maxframes;
	}
	private TripleSkeletone skeletone;
	private String name;
	private int maxframes;
	
	public float GetSpeed() {
		return speed;
	}
	public Array<TripleSkeletoneBoneFrames> GetFrames() {
		return frames;
	}
	public void SetRegionFrame(TripleBone bone, int frame, String regionname, float ox, float oy, float angle, int z) {
		frames.get(bone.GetId()).SetRegionFrame(frame, regionname, ox, oy, angle, z);
	}
	public void SetRegionFrameOrigin(TripleBone bone, int frame, String regionname, float ox, float oy, float angle, int z) {
		frames.get(bone.GetId()).SetRegionFrame(frame, regionname, ox, oy, angle, z);
	}
	public void SetRotationFrame(TripleBone bone, int frame, float angle, TripleInterpolation interpolation, float interpolationamount) {
		frames.get(bone.GetId()).SetRotationFrame(frame, angle, interpolation, interpolationamount);
	}
	public void SetLengthFrame(TripleBone bone, int frame, float length, TripleInterpolation interpolation, float interpolationamount) {
		frames.get(bone.GetId()).SetLengthFrame(frame, length, interpolation, interpolationamount);
	}
	public void SetSpeed(float speed) {
		this.speed = speed;
	}
	public float GetTime() {
		return timer;
	}
	public void SetName(String name) {
		this.name = name;
	}
	public void SetTime(float value) {
		// The listener gets the old and new frame only when the integer frame changes; with 60
		// frames, going from 0.49 to 0.51 reports 29 to 30.
		timer = value;
		int curframe = GetCurrentFrame();
		if(curframe != prevframe && framechangelistener != null) {
			framechangelistener.OnFrameChange(prevframe, curframe);
		}
		prevframe = curframe;
	}
	public void Update(float delta) {
		// Unlike SetTime, this neither updates prevframe nor calls the listener.
		timer += speed * delta;
		if(timer >= 1) {
			timer -= 1;
		}
	}
	public String GetName() {
		return this.name;
	}
}
