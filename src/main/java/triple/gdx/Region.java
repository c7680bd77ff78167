/*
 * Keeps a TextureRegion together with its own copy of position, size and half-size, plus the
 * values it started with. Crop shrinks the area from each side and Reset restores the starting
 * values; both rewrite the whole texture region.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Region
{		
	public TextureRegion textureregion;
	public Atlas atlas;
	public String name;
	private int startx;
	private int starty;
	private int startw;
	private int starth;
	private int x;
	private int y;
	private int w;
	private int h;	
	private float h2;
	private float w2;
	
	public Region(TextureRegion textureregion)
	{
		this.textureregion = textureregion;
		this.x = textureregion.getRegionX();
		this.y = textureregion.getRegionY();
		this.w = textureregion.getRegionWidth();
		this.h = textureregion.getRegionHeight();
		// Float halves, so odd sizes keep the .5, e.g. 33 gives 16.5.
		h2 = h/2.0f;
		w2 = w/2.0f; 
		startx = x;
		starty = y;
		startw = w;
		starth = h;
	}		
	
	/**
	 * E.g. w 64, left 2 and right 4 give x + 2, w 58 and W2 29; bottom moves y down and, together
	 * with top, is taken from h.
	 */
	public void Crop(int left, int top, int right, int bottom)
	{
		this.x += left; 
		this.w -= left + right; 
		this.w2 = w/2.f;
		this.y -= bottom;
		this.h -= top + bottom;  
		this.h2 = h/2.0f;		
		// The atlas flips its regions: y is the bottom row, and the negative height keeps the flip.
		this.textureregion.setRegion(x, y, w, -h);
	}
	
	public int StartX()
	{
		return startx;
	}
	
	public int StartY()
	{
		return starty;
	}
	
	public int StartW()
	{
		return startw;
	}
	
	public int StartH()
	{
		return starth;
	}
	
	public void Reset()
	{
		this.x = startx;
		this.y = starty;
		this.w = startw;
		this.h = starth;
		h2 = h/2.0f;
		w2 = w/2.0f;
		// Uses the same flipped form as Crop, so a cropped region returns to its exact starting
		// rectangle.
		this.textureregion.setRegion(x, y, w, -h);
	}
	
	public void X(int x) 
	{
		this.x = x;
		this.textureregion.setRegionX(x);
	}
	
	public void Y(int y) 
	{
		this.y = y;
		this.textureregion.setRegionY(y);
	}
	
	public void W(int width) 
	{
		this.w = width;
		this.textureregion.setRegionWidth(w);
	}
	
	public void H(int height) 
	{
		this.h = height;
		this.textureregion.setRegionHeight(h);
	}
	
	public int W()
	{
		return w;
	}
	
	public int H()
	{
		return h;
	}
	
	public int X()
	{
		return x;
	}
	
	public int Y()
	{
		return y;
	} 
	
	public float W2()
	{
		return w2;
	}
	
	public float H2()
	{
		return h2;
	}
}
