/*
 * Frame-based animation over an ordered list of Regions. Update adds elapsed time to a counter and
 * steps one frame each time the counter reaches the delay. Past the last frame it wraps to the
 * first or holds the last, depending on the looped flag, and each step is reported to an optional
 * FrameListener.
 */
package triple.gdx;

import java.util.ArrayList;

public class Animation {
	
	private float counter = 0.0f;
	private float _delay = 0.0f;
	/**
	 * Kept equal to frames.size() by Add.
	 */
	private int maxframes = 0;
	private int currentframe = 0;
	private boolean islooped = true;
	private FrameListener frame_listener = null;
	
	private ArrayList<Region> frames = new ArrayList<Region>();
	
	/* Empty animation */
	public Animation( float delay ){
		_delay = delay;
	}
	
	/* Static animation */
	public Animation( Region r ){
		Add(r);
	}
	
	public Region GetFrameRegion(int frame){
		return frames.get(frame);
	}
	
	public void SetFrameListener(FrameListener l){
		frame_listener = l;
	}
	
	/**
	 * Shares the same Region objects but starts at frame 0 with no listener, so the copy animates
	 * on its own.
	 */
	public Animation Copy(){
		Animation newani = new Animation(_delay);
		newani.islooped = islooped;
		for(int i=0;i<frames.size();i++){
			newani.Add( frames.get(i) );
		}
		return newani;
	}

	public float GetDelay(){
		return _delay;
	}

	public int GetMaxFramesCount(){
		return maxframes;
	}
	
	/**
	 * Throws IndexOutOfBoundsException when no frame has been added.
	 */
	public Region Region(){
		return frames.get(currentframe);
	}
	
	public void Reset(){
		currentframe = 0;
		counter = 0;
	}
	
	public int CurrentFrame(){
		return currentframe;
	}
	
	public void CurrentFrame(int frame){
		currentframe = frame;
	}
	
	public void Looped(boolean looped){
		this.islooped = looped;
	}
	
	public Animation Add( Region r ){
		frames.add(r);
		maxframes++;
		return this;
	}
	
	public void Delay( float delay ){
		_delay = delay;
	}
	
	public float GetTime(){
		return counter;
	}
	
	/**
	 * Steps at most one frame per call and keeps the leftover time; with delay 0.1, counter 0.05
	 * and delta 0.08, the counter reaches 0.13, the frame advances and 0.03 remains. Returns the
	 * new index, or -1 if no step happened or there are fewer than two frames.
	 */
	public int Update(float delta){
		if (maxframes > 1){
			counter+=delta;
			if (counter >= _delay) {
				counter -= _delay;
				currentframe++;
				if( currentframe >= maxframes){
					if(islooped) currentframe = 0;
					// When not looped the last frame is held, yet the listener is still called
					// each time the delay elapses.
					if(!islooped) currentframe = maxframes - 1;
				}
				if(frame_listener != null){
					frame_listener.OnFrameChange(currentframe);
				}
				return currentframe;
			}

		}
		return -1;
	}
	
}
