package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Class which describe font file: containing information about text region on font texture image
 * 
 *
 */
public class Font {

	private int totalcharacters=0,texth=0;
	/**
	 * The first entry for a character wins; later duplicates in the file are ignored.
	 */
	private HashMap<Character, Region> characters=new HashMap<Character, Region>();
	private Atlas atlas;

	/**
	 * Gives access to font Atlas object
	 * @return atlas
	 */
	public Atlas GetAtlas(){
		return atlas;
	}
	
	/** 
	 * Disposes current fonts atlas independently of other resources
	 */
	public void Dispose(){
		// Disposes the atlas even when it was passed in and shared by other objects.
		this.atlas.Dispose();
	}
	
	/** Return font character definition from hashmap. Used in game by class Text
	 * @param character 
	 * @return character describing instance Region
	 */
	public Region GetChar(Character character){
		// Returns null for characters missing from the file; MeasureText then skips them without
		// width.
		return characters.get(character);
	}

	/** Return font total number of characters
	 * @return totalcharacters
	 */	
	public int TotalCharacters(){
		return totalcharacters;
	}
	
	/**
	 * Measures text width without scale
	 * @param color braces mode
	 * @return width of text
	 */
	public int MeasureText(String text, float spacing, boolean usecolors){
		int length=text.length();
		float width=0;
		for( int i = 0; i < length; i++ )
		{
			while (i<length && String.valueOf(text.charAt(i)).equals("{") && usecolors){
				int close=text.indexOf("}", i+1);
				// an unclosed brace skips the rest of the text
				i=(close<0)?length:close+1;
			};
			if (i<length)
			{
			Region region=GetChar(text.charAt(i));
				if ( region != null )
				{
					width += region.W();
					// Spacing is added for every index except the first and last, so "abc" adds it
					// once. The scaled overload adds it twice.
					if (i != 0 && i != length-1) width+= spacing;
				}
			}
		}		
		return (int)width;
	}
	
	/**
	 * Check if given character is space
	 * @param character
	 * @return
	 */
	public boolean IsSpace(Character character){
		return Character.isWhitespace(character);
	}

	/**
	 * Measures text width with scale applied
	 * @param text 
	 * @param scale scaling factor
	 * @param spacing equal spacing between characters
	 * @param color braces mode
	 * @return width of text
	 */
	public int MeasureText(String text, float scale, float spacing, boolean usecolors){
		int length=text.length();
		float width=0;
		for( int i = 0; i < length; i++ )
		{
			while (i<length && String.valueOf(text.charAt(i)).equals("{") && usecolors){
				int close=text.indexOf("}", i+1);
				// an unclosed brace skips the rest of the text
				i=(close<0)?length:close+1;
			};
			if (i<length)
			{
			Region region=GetChar(text.charAt(i));
				if ( region != null )
				{
					width += region.W() * scale;
					// Adds spacing for every counted character except index 0, so "abc" adds 2 *
					// spacing * scale.
					if (i != 0)	width+= spacing * scale;
				}
			}
		}		
		return (int)width;
	}
	
	/**
	 * Generates font data from Region
	 * @param region
	 */
	private void CreateFromRegion(Region region){		
		atlas=region.atlas;
		String name=region.name;
		BufferedReader br=null;
		try  {
			
			if (TripleGame.Platform()==Platform.Android || TripleGame.Platform()==Platform.Ios){ 
				// Mobile platforms read with the default charset; desktop reads as UTF-8.
				br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read()));
			}else{
				br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read(),"utf-8"));
			}			
			// File layout: a count line, then five lines per character: the character, x, y, width
			// and height.
			int totalread=Integer.parseInt(br.readLine());
									
			for (int i=0;i<totalread;i++){
				String read=br.readLine();
				int charx=Integer.parseInt(br.readLine());
				int chary=Integer.parseInt(br.readLine());
				int charw=Integer.parseInt(br.readLine());
				int charh=Integer.parseInt(br.readLine());
				
				// The font height is taken from the first entry only.
				if (i==0){ texth=charh; }
				
				if (!characters.containsKey(read.charAt(0))){
					// Glyph coordinates are relative to the region, offset by its x and by its y
					// minus its height.
					characters.put(read.charAt(0), atlas.CreateRegion(region.X()+charx, region.Y()+chary-region.H(), charw, charh));					
				}											
			}	
		} catch (Exception e) { throw new GdxRuntimeException("Cannot read "+name+".font", e); }
		finally { StreamUtils.closeQuietly(br); }
	}

	public Font(Region region){
		CreateFromRegion(region);
	}
	
	/**
	 * Creates and loads font data
	 * @param name filename
	 * @param pixelated use pixelated version of this atlas
	 */
	public Font(String name, boolean pixelated){
		this.atlas=TripleGame.CreateAtlas(name,pixelated);		
		BufferedReader br=null;
		try {			
			
			if (TripleGame.Platform()==Platform.Android || TripleGame.Platform()==Platform.Ios){ 
			br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read()));
			}else{
			br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read(),"utf-8"));
			}
			
			int totalread=Integer.parseInt(br.readLine());
			
			for (int i=0;i<totalread;i++){
				String read=br.readLine();
				int charx=Integer.parseInt(br.readLine());
				int chary=Integer.parseInt(br.readLine());
				int charw=Integer.parseInt(br.readLine());
				int charh=Integer.parseInt(br.readLine());
				
				if (i==0){ texth=charh; }
				
				if (!characters.containsKey(read.charAt(0))){
					characters.put(read.charAt(0), atlas.CreateRegion(charx, chary, charw, charh));					
				}											
			}	
		} catch (Exception e) { throw new GdxRuntimeException("Cannot read "+name+".font", e); }
		finally { StreamUtils.closeQuietly(br); }
	}
	
	
	public Font(Atlas atlas){
		this.atlas=atlas;
		String name=atlas.name;
		BufferedReader br=null;
		try {			
			
			if (TripleGame.Platform()==Platform.Android || TripleGame.Platform()==Platform.Ios){ 
			br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read()));
			}else{
			br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read(),"utf-8"));
			}
			
			int totalread=Integer.parseInt(br.readLine());
			
			for (int i=0;i<totalread;i++){
				String read=br.readLine();
				int charx=Integer.parseInt(br.readLine());
				int chary=Integer.parseInt(br.readLine());
				int charw=Integer.parseInt(br.readLine());
				int charh=Integer.parseInt(br.readLine());
				
				if (i==0){ texth=charh; }
				
				if (!characters.containsKey(read.charAt(0))){
					characters.put(read.charAt(0), atlas.CreateRegion(charx, chary, charw, charh));					
				}											
			}	
		} catch (Exception e) { throw new GdxRuntimeException("Cannot read "+name+".font", e); }
		finally { StreamUtils.closeQuietly(br); }
	}
	
	/**
	 * Returns height of font
	 * @return h
	 */
	public int GetH(){
		return texth;
	}
	
}
