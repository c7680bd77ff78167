/*
 * Loads assets synchronously, one per Update call, from a queue of typed entries, storing each
 * result in a name-to-object map through TripleGame loaders. The preload methods add entries with
 * a numeric type code (0 sound, 1 atlas, 2 music, 3 font, 4 model) and skip names already queued.
 * Flush, or repeated Update calls, drains the queue. The getters cast the map entry and return
 * null for names not yet loaded, and Dispose releases each loaded object by its type.
 */
package triple.gdx;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class TripleManagerOld {

	private HashMap<String, Object> objects = new HashMap<String, Object>();
	
	private Array<Asset> assets = new Array<Asset>();
	/**
	 * totalassets stays equal to assets.size, since it is incremented beside each add; current is
	 * the index of the next asset to load.
	 */
	private int totalassets = 0;
	private int current = 0;
	
	public int Update(){
		
		int progress = 100;
		
		// Once the queue is drained, each call returns 100 and does nothing else.
		if ((current < totalassets)){
			
			Asset asset = assets.get(current);

			if (asset.type == 0){
				LOG.W("LOADING SOUND: " + asset.name);
				objects.put(asset.name, TripleGame.LoadSound(asset.name));
			}
			
			if (asset.type == 1){
				LOG.W("LOADING ATLAS: " + asset.name);
				objects.put(asset.name, TripleGame.CreateAtlasFromFile(asset.name,asset.pixelated));
			}
			
			if (asset.type == 2){
				LOG.W("LOADING MUSIC: " + asset.name);
				objects.put(asset.name, TripleGame.LoadMusic(asset.name));
			}
			
			if (asset.type == 3){
				LOG.W("LOADING FONT: " + asset.name);
				objects.put(asset.name, TripleGame.CreateFont(asset.name,asset.pixelated));
			}
			
			if (asset.type == 4){
				LOG.W("LOADING MODEL: " + asset.name);
				objects.put(asset.name, TripleGame.LoadModel(asset.name));
			}
			
			// count includes the asset just loaded, so progress rises as the queue shrinks. With
			// four queued, calls return 25, 33, 50, then 99, and the next call returns 100.
			int count = totalassets - current;
			if (count <= 1) progress = 99;
			else progress = (int)(100f/(count));
			
			current++;
		}
		
		return progress;
	}
	
	public void Flush(){
		
		// Blocks until every queued asset is loaded; returns at once if the queue is already
		// drained.
		while(Update() < 100){}
	}
	
	public TripleManagerOld PreloadFont(String name){
		
		if (!IsAlreadyHasAsset(name)){
			// Fonts queued without the flag are not pixelated.
			Asset asset = new Asset(3, name, false);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	public TripleManagerOld PreloadModel(String name){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(4, name);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	public TripleManagerOld PreloadFont(String name, boolean pixelated){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(3, name, pixelated);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	public TripleManagerOld PreloadSound(String name){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(0, name);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}

	public TripleManagerOld PreloadAtlas(String name){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(1, name, false);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	public TripleManagerOld PreloadAtlas(String name, boolean pixelated){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(1, name, pixelated);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	public TripleManagerOld PreloadMusic(String name){
		
		if (!IsAlreadyHasAsset(name)){
			Asset asset = new Asset(2, name);
			assets.add(asset);
			totalassets++;
		}
		
		return this;
	}
	
	private boolean IsAlreadyHasAsset(String name){
		// Names are compared across all types, so queuing a music track under a name already used
		// by a sound is ignored.
		for (int i=0;i<assets.size;i++) if (assets.get(i).name.equals(name)) return true;
		return false;
	}
	
	public void Dispose(){
		for (int i=0;i<assets.size;i++){
			Asset asset = assets.get(i);
			TripleSound sound;
			Atlas atlas;
			TripleMusic music;
			Font font;
            TripleModel model;
			
			// Entries not loaded yet have no map value and are skipped by the null checks.
			if (asset.type == 0){
				sound = (TripleSound) objects.get(asset.name);
				if (sound != null) sound.Dispose();
			}
			
			if (asset.type == 1){
				atlas = (Atlas) objects.get(asset.name);
				if (atlas != null) atlas.Dispose();
			}
			
			if (asset.type == 2){
				music = (TripleMusic) objects.get(asset.name);
				if (music != null) music.Dispose();
			}
			
			if (asset.type == 3){
				font = (Font) objects.get(asset.name);
				if (font != null) font.Dispose();
			}
			
			if (asset.type == 4){
				model = (TripleModel) objects.get(asset.name);
				if (model != null) model.Dispose();
			}
		}
		
	}
	
	public TripleMusic GetMusic(String name){
		return (TripleMusic) objects.get(name);
	}

	public TripleSound GetSound(String name){
		return (TripleSound) objects.get(name);
	}

	public Atlas GetAtlas(String name){
		return (Atlas) objects.get(name);
	}
	
	public Font GetFont(String name){
		return (Font) objects.get(name);
	}
	
	public TripleModel GetModel(String name){
		return (TripleModel) objects.get(name);
	}

    public TripleInstance GetInstance(String name){
        // name must already be loaded as a model; the instance comes from that model.
        return ((TripleModel)objects.get(name)).GetInstance();
    }
}
