/*
 * Wraps a libGDX Music stream and scales playback volume by the global volume from TripleGame.
 */
package triple.gdx;

import com.badlogic.gdx.audio.Music;

public class TripleMusic {
	
	private Music music;
	
	public TripleMusic(Music music){
		this.music = music;
	}
	
	/**
	 * Does nothing when the wrapper was built with null.
	 */
	public void Dispose(){
		if (music != null) music.dispose();
	}
	
	public float GetPosition(){
		return music.getPosition();
	}
	
	public void SetLooping(boolean looping){
		music.setLooping(looping);
	}
	
	public boolean IsLooping(){
		return music.isLooping();
	}
	
	public void Play(){
		// Plays at the global volume alone.
		music.setVolume(TripleGame.GetVolume());
		music.play();
	}
	
	public void Play(float volume){
		// The product is passed on unclamped; volume 0.5 with a global 0.6 plays at 0.3.
		music.setVolume(volume * TripleGame.GetVolume());
		music.play();
	}
	
	public boolean IsPlaying(){
		return music.isPlaying();
	}
	
	public void SetPan(float left, float right){
		music.setPan(left, right);
	}
	
	public void Stop(){
		music.stop();
	}
	
	public void Pause(){
		music.pause();
	}
	
	/**
	 * Scales by the global volume, then clamps to [0, 1]. A global 0.8 and a request of 0.5 give
	 * 0.4.
	 */
	public void SetVolume(float volume){
		volume *= TripleGame.GetVolume();
		if (volume < 0f) volume = 0f;
		if (volume > 1f) volume = 1f;
		
		music.setVolume(volume);
	}
}
