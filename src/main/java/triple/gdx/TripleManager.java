/*
 * Queues textures and audio on a libGDX AssetManager by base name, then wraps the loaded files
 * into Atlas, Font, TripleMusic and TripleSound objects that callers fetch by that same name. The
 * preload calls record each name and its wrapper class in two parallel arrays, and they start an
 * asynchronous load using the file extension picked for the platform. The caller polls Update each
 * frame. When the AssetManager reports that everything is loaded, Init runs once and fills the
 * name-to-object map; until then the getters return null.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class TripleManager {

	/**
	 * Set after Init has built the wrappers for the current batch. It is cleared whenever the
	 * AssetManager is still loading, so the next completed batch triggers Init again.
	 */
	private boolean initiated = false;

	/**
	 * Built wrappers keyed by base name; empty until Init runs.
	 */
	private HashMap<String, Object> objects = new HashMap<String, Object>();
	
	/**
	 * Parallel to classes: entry i of each array describes one queued asset, in queue order.
	 */
	private Array<String> assets = new Array<String>();
	private Array<Class> classes = new Array<Class>();
	
	private AssetManager manager = new AssetManager();

	public TripleManager PreloadAtlas(String name){

		if (!IsContain(name)){
			assets.add(name);
			classes.add(Atlas.class);
			
			LOG.E("LOADING ATLAS '" + name + "'");
			TextureParameter parameter = new TextureParameter();
			parameter.minFilter = TextureFilter.Linear;
			parameter.magFilter = TextureFilter.Linear;
			parameter.genMipMaps = true;
			parameter.wrapU = TextureWrap.ClampToEdge;
			parameter.wrapV = TextureWrap.ClampToEdge;

			// The base name plus .png is the AssetManager key, and Init asks for exactly this key
			// to get the texture back; linear filtering with mipmaps is requested for it.
			manager.load(name + ".png", Texture.class, parameter);
			
		}

		return this;
	}

	public TripleManager PreloadMusic(String name){

		if (!IsContain(name)){
			assets.add(name);
			classes.add(TripleMusic.class);
			
			LOG.E("LOADING MUSIC '" + name + "'");

			String sndformat = ".ogg";
			// iOS loads .mp3 and other platforms load .ogg. Init picks the extension with the same
			// test, so the load key and the lookup key agree.
			if ( TripleGame.Platform() == Platform.Ios) sndformat = ".mp3";	
			
			manager.load(name + sndformat, Music.class);

		}

		return this;
	}

	public TripleManager PreloadModel(String name){


		return this;
	}

    public TripleManager PreloadSound(String name){

		if (!IsContain(name)){
			assets.add(name);
			classes.add(TripleSound.class);
			
			LOG.E("LOADING SOUND '" + name + "'");

			String sndformat = ".ogg";
			if ( TripleGame.Platform() == Platform.Ios) sndformat = ".mp3";	
			
			manager.load(name + sndformat, Sound.class);

		}

		return this;
	}

	public TripleManager PreloadFont(String name){
		
		if (!IsContain(name)){
			assets.add(name);
			classes.add(Font.class);
			
			LOG.E("LOADING FONT '" + name + "'");
			TextureParameter parameter = new TextureParameter();
			parameter.minFilter = TextureFilter.Linear;
			parameter.magFilter = TextureFilter.Linear;
			parameter.genMipMaps = true;
			parameter.wrapU = TextureWrap.ClampToEdge;
			parameter.wrapV = TextureWrap.ClampToEdge;

			manager.load(name + ".png", Texture.class, parameter);
			
		}

		return this;
	}
    
    /**
     * Only built objects are checked, so a name counts as present only after Init has run for it.
     */
    private boolean IsContain(String name){
    	return objects.containsKey(name);
    }
	
	private void Init(){
		
		// Walks every queued asset, including ones wrapped on an earlier run, and replaces their
		// map entries with fresh wrappers.
		for (int i=assets.size-1;i>=0;i--){
        	
        	if (classes.get(i).equals(Atlas.class)){
        		
        		Atlas atlas = new Atlas(manager.get(assets.get(i) + ".png", Texture.class));
        		
        		atlas.name = assets.get(i);

        		BufferedReader br;
				try {
					// The .atlas text file sits next to the .png. Its first line is the region
					// count; each region then has a name line followed by four integer lines,
					// which are passed to AddRegionFromFile.
					br = new BufferedReader(new InputStreamReader(Gdx.files.internal(assets.get(i)+".atlas" ).read()));
		    		int regionscount = Integer.parseInt(br.readLine());
		    		
		    		for(int i2=0;i2<regionscount;i2++){
		    			String regionname = br.readLine();
		    			atlas.AddRegionFromFile(regionname, Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()));
		    		}
		    		
		    		
		    		br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

        		objects.put(assets.get(i), atlas);
        	}
        	else if(classes.get(i).equals(TripleMusic.class)){

				TripleMusic music;
				if ( TripleGame.Platform() == Platform.Ios) music = new TripleMusic((Music) manager.get(assets.get(i) + ".mp3"));
				else music = new TripleMusic((Music) manager.get(assets.get(i) + ".ogg"));
				// Every music track built here loops by default.
				music.SetLooping(true);
        		objects.put(assets.get(i),music);
        	}
        	else if(classes.get(i).equals(TripleSound.class)){

				TripleSound sound;
				if ( TripleGame.Platform() == Platform.Ios) sound = new TripleSound((Sound) manager.get(assets.get(i) + ".mp3"));
				else sound = new TripleSound((Sound) manager.get(assets.get(i) + ".ogg"));
        		objects.put(assets.get(i),sound);
        	}
        	else if (classes.get(i).equals(Font.class)){
        		
        		// A font uses only its .png; no region file is read for this Atlas.
        		Atlas atlas = new Atlas((Texture) manager.get(assets.get(i) + ".png"));
        		
        		atlas.name = assets.get(i);
        		
        		
        		objects.put(assets.get(i), new Font(atlas));
        	}
        }
	}
	
	public Atlas GetAtlas(String name){
		
		Atlas atlas = null;
		
		// A missing name, including one still loading, is logged and null is returned instead of
		// throwing; a name stored as another type would fail the cast.
		if (objects.containsKey(name)) atlas = (Atlas) objects.get(name);
		else LOG.E("CANNOT FIND ATLAS '" + name + "'");
		
		return atlas;
	}

    public TripleInstance GetInstance(String name){

		return null;

    }
	
	public Font GetFont(String name){
		
		Font font = null;
		
		if (objects.containsKey(name)) font = (Font) objects.get(name);
		else LOG.E("CANNOT FIND FONT '" + name + "'");
		
		return font;
	}
	
	public TripleMusic GetMusic(String name){
		
		TripleMusic music = null;
		
		if (objects.containsKey(name)) music = (TripleMusic) objects.get(name);
		else LOG.E("CANNOT FIND MUSIC '" + name + "'");
		
		return music;
	}
	
	public TripleSound GetSound(String name){
		
		TripleSound sound = null;
		
		if (objects.containsKey(name)) sound = (TripleSound) objects.get(name);
		else LOG.E("CANNOT FIND SOUND '" + name + "'");
		
		return sound;
	}
    
	public void Dispose(){
		LOG.E("DISPOSING ASSETS");
		
		// Unloads everything the AssetManager holds; the name-to-object map is not cleared.
		manager.dispose();
	}
	
	public boolean Update(){
		
		// update(0) advances loading by a minimal time slice and returns true once every queued
		// asset is loaded. Example: queue two sounds and poll. The calls return false until both
		// finish; the first true call runs Init, and later calls return true without rerunning it.
		// Queuing more assets makes update return false again, which resets initiated.
		boolean update = manager.update(0);
		
		if (!update) initiated = false;
		else{
			if (!initiated){
				Init();
				initiated = true;
			}
		}
		
		return update;
	}
	
	public float GetProgress(){
		// Fraction in [0, 1] of the queued assets loaded so far.
		return manager.getProgress();
	}
	
}
