/*
 * Named collection of rectangular Regions cut from one texture. Names and Regions sit in two
 * parallel lists at the same index, so a lookup by name scans linearly and returns the first
 * match, or null if there is none.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Atlas {
	
	public Texture texture = null;
	public String name;
	
	private ArrayList<String> names = new ArrayList<String>();
	private Array<Region> regions = new Array<Region>();
	
	public Atlas(){}
	public Atlas(Texture t){
		texture = t;
	}
		
	public void AddRegionFromFile(String region_name, int x, int y, int w, int h){
		Region r = CreateRegion(x, y, w, h);
		r.name = region_name;
		regions.add(r);
		names.add(region_name);
	}

	public Region GetRegionByName(String name){
		for(int i=0;i<names.size();i++){
			if (names.get(i).equals(name)) return regions.get(i);
		}
		return null;
	}
	
	public Region[] GetAllRegions(){
		return regions.toArray(Region.class);
	}
	
	/**
	 * Flips the region vertically and links it back to this atlas; unlike AddRegionFromFile, it
	 * does not register the region for lookup by name.
	 */
	public Region CreateRegion(int x, int y, int w, int h){
		TextureRegion region = new TextureRegion(texture, x, y, w, h);
		region.flip(false, true);
		
		Region r = new Region(region);
		r.atlas = this;
		return r;
	}
	
	/**
	 * Frees the shared texture, which every Region made from this atlas draws from.
	 */
	public void Dispose(){
		texture.dispose();
	}
	
}
