/*
 * Wraps a libGDX Sound so that one-shot plays are scaled by the global volume from TripleGame and
 * pitch stays between 0.5 and 2.0. Play and PlayLooped return the instance id that the per-id
 * Pause, Stop, Resume, SetPitch, SetVolume and SetPan calls take.
 */
package triple.gdx;

import com.badlogic.gdx.audio.Sound;

public class TripleSound {
	
	private Sound sound = null;
	
	public TripleSound(Sound sound){
		this.sound = sound;
	}
	
	public long Play(){
		return sound.play(TripleGame.GetVolume());
	}
	
	public long Play(float volume){
        // Negative results clamp to 0, but values above 1 are passed through.
        volume *= TripleGame.GetVolume();
        if (volume < 0f) volume = 0f;
		return sound.play(volume);
	}
	
	public long Play(float volume, float pitch){
        volume *= TripleGame.GetVolume();
        if (volume < 0f) volume = 0f;
		// A pitch of 3 becomes 2.0, and a pitch of 0.2 becomes 0.5.
		if (pitch < 0.5f) pitch = 0.5f;
        if (pitch > 2.0f) pitch = 2.0f;
		return sound.play(volume, pitch, 0f);
	}
	
	public long Play(float volume, float pitch, float pan){
        volume *= TripleGame.GetVolume();
        if (volume < 0f) volume = 0f;
		if (pitch < 0.5f) pitch = 0.5f;
        if (pitch > 2.0f) pitch = 2.0f;
		return sound.play(volume, pitch, pan);
	}
	
	public long PlayLooped(){
		return sound.loop();
	}
	
	/**
	 * Looped plays use volume as given, without the global scale.
	 */
	public long PlayLooped(float volume){
		return sound.loop(volume);
	}
	
	public long PlayLooped(float volume, float pitch){
		if (pitch < 0.5f) pitch = 0.5f;
        if (pitch > 2.0f) pitch = 2.0f;
		return sound.loop(volume, pitch, 0f);
	}
	
	public long PlayLooped(float volume, float pitch, float pan){
		if (pitch < 0.5f) pitch = 0.5f;
        if (pitch > 2.0f) pitch = 2.0f;
		return sound.loop(volume, pitch, pan);
	}
	
	public void PauseAllInstances(){
		// Acts on every playing instance of this sound.
		sound.pause();
	}
	
	public void StopAllInstances(){
		sound.stop();
	}
	
	public void Pause(long id){
		sound.pause(id);
	}
	
	public void Stop(long id){
		sound.stop(id);
	}
	
	public void SetPitch(long id, float pitch){
		if (pitch < 0.5f) pitch = 0.5f;
        if (pitch > 2.0f) pitch = 2.0f;
		sound.setPitch(id, pitch);
	}
	
	public void SetVolume(long id, float volume){
        // Same scaling as Play, so passing the same number here keeps the level Play started with.
        volume *= TripleGame.GetVolume();
        if (volume < 0f) volume = 0f;
		sound.setVolume(id, volume);
	}
	
	public void SetPan(long id, float pan, float volume){
		sound.setPan(id, pan, volume);
	}
	
	public void Resume(long id){
		sound.resume(id);
	}
	
	public void ResumeAllInstances(){
		sound.resume();
	}
	
	public void Dispose(){
		sound.dispose();
	}
}
