/*
 * Stores a tile map as a row-major int array, with cell (x, y) at index levelw * y + x, and draws
 * the part visible from a scroll position. Subclasses map indices to Tile objects and draw single
 * cells. Collision checks go to a Collision whose tile lookup calls back into GetTile.
 */
package triple.gdx;

import com.badlogic.gdx.utils.Array;

public abstract class TileLevel {
	private int levelw;
	private int w;
	private int levelh;
	private int h;
	private int[] map;
	private int capacity;
	private float prevy;
	private int maxw;
	private int maxh;
	private int tilesize;
	private int hend;
	private int wend;
	private int screenw;
	private int screenh;
	private Collision collision;
	private Array<Tile> tiles;
	
	public int GetScreenW()
	{
		return screenw;
	}
	
	public int GetScreenH()
	{
		return screenh;
	}
	
	public int Capacity()
	{
		return capacity;
	}
	
	public int GetW()
	{
		return levelw;
	}
	
	public int GetH()
	{
		return levelh;
	}
	
	public int GetMaxW()
	{
		return maxw;
	}
	
	public int GetMaxH()
	{
		return maxh;
	}
	
	public void SetW(int w)
	{
		levelw = w;
	}
	
	public void SetH(int h)
	{
		levelh = h;
	}	


	public int GetTileSize()
	{
		return tilesize;
	}
	
	public void SetTileSize(int size)
	{
		tilesize = size;
	}

	public boolean IsPassable(int xindex, int yindex)
	{
		return GetTile(levelw*yindex+xindex).IsPassable();
	}
	
	public TileLevel(int w, int h, int tilesize)
	{
		levelw = w;
		levelh = h;
		capacity = w*h;
		// Level width in pixels minus the client width minus 1, e.g. 100 tiles of 32 on an
		// 800-wide client gives 2399.
		maxw = w * tilesize - TripleGame.ClientW() - 1;
		maxh = h * tilesize - TripleGame.ClientH() - 1;
		map = new int[capacity];
		this.tilesize = tilesize;
		hend = tilesize * h;
		wend = tilesize * w;
		// Tiles per screen plus two, so partly shown tiles at both edges are covered, e.g. 800 /
		// 32 = 25 gives 27.
		screenw = (int)Math.floor((TripleGame.ClientW() / tilesize))+2;
		screenh = (int)Math.floor((TripleGame.ClientH() / tilesize))+2;
		
		collision = new Collision(this)
		{

			@Override
			public Tile GetTileFromLevel(int i) {			
				return GetTile(i);
			}		
		};
	}
	
	public void SetScreen(float screenw, float screenh)
	{
		this.screenw = (int)Math.floor((screenw / tilesize))+2;
		this.screenh = (int)Math.floor((screenh / tilesize))+2;
	}
	
	public boolean IsIndexInBorder(int index)
	{
		// The modulo catches the first and last columns. The row tests can skip index 0 and the
		// first bottom-row index because those already lie in a column. E.g. with levelw 10 and
		// levelh 5, 0, 9, 40 and 49 match via a column, and 1–8 and 41–48 via a row.
		return (index %(levelw) == 0 || index%(levelw) == levelw-1) || (index > 0 && index < levelw) || (index > (levelh-1)*levelw && index < Capacity());
	}
	
	public CollisionResult Check(CollisionResult response, float x, float y, int w, int h, float deltax, float deltay)
	{
		return collision.Check(response, x, y, w, h, deltax, deltay);
	}
	
	public int GetXFromTileIndex(int index)
	{
		// Column times tile size, the subtraction giving index mod levelw, e.g. levelw 10 and
		// index 23 give column 3.
		return (index - (index/levelw) *levelw) * tilesize;
	}
	
	public int GetYFromTileIndex(int index)
	{
		return (index/levelw) * tilesize;
	}

	
	public void Set(int index, int value)
	{
		map[index] = value;
	}
	
	public void Set(int xindex, int yindex, int value)
	{
		map[levelw*yindex+xindex] = value;
	}
	
	public int Get(int index)
	{
		return map[index];
	}
	
	public int Get(int xindex, int yindex)
	{
		return map[levelw*yindex+xindex];
	}
	
	public void Fill(int value)
	{
		for (int i = 0; i < capacity; i++)
			map[i] = value;
	}	
	
	public void FillBorder(int value)
	{
		for (int i = 0; i < capacity; i++)
			if (IsIndexInBorder(i))
				map[i] = value;
	}
	
	public void FillLeftColumn(int value)
	{
		for (int i = 0; i < levelh; i++)
			map[levelw*i] = value;
	}
	
	public void FillRightColumn(int value)
	{
		for (int i = 0; i < levelh; i++)
			map[(i+1)*levelw-1] = value;
	}
	
	public void FillTopRow(int value)
	{
		for (int i = 0; i < levelw; i++)
			map[i] = value;
	}
	
	public void FillBottomRow(int value)
	{
		for (int i = 0; i < levelw; i++)
			map[(levelh-1)*levelw+i] = value;
	}

	public void Draw(Batch batch, float delta, float x, float y)
	{
		// Sub-tile offset in pixels, the fractional part of x / tilesize: x 70 with tilesize 32
		// gives 2.1875, so column 2 starts 6 pixels off-screen.
		float tileox = (float)(((x / GetTileSize() - Math.floor(x / GetTileSize()))) * (float)GetTileSize());
		float tileoy = (float)(((y / GetTileSize() - Math.floor(y / GetTileSize()))) * (float)GetTileSize());
		// Index of the top-left visible cell: row floor(y / tilesize), column floor(x / tilesize).
		int starttile = (int)((Math.floor(y / GetTileSize()) * GetW()) + (int)Math.floor(x / GetTileSize()));
		int currenttile;
		
		for (int xx = 0; xx < GetScreenW(); xx++)
			for (int yy = 0; yy < GetScreenH(); yy++)
			{
				currenttile = starttile + xx + GetW()*yy;
				// Cells before index 0 or past the last one are skipped, and so are columns past
				// either side, which would wrap into the row before or after.
				if (currenttile < Capacity() && currenttile > -1 && Math.floor(x / GetTileSize()) + xx > -1 && Math.floor(x / GetTileSize()) + xx < GetW())
				{
					// DrawTile gets the stored cell value, not the index, and screen-relative
					// coordinates that start at minus the offset.
					DrawTile(batch, delta, Get(currenttile), -tileox+GetTileSize()*xx, -tileoy+GetTileSize()*yy);						
				}
			}			
	}
	
	public abstract Tile GetTile(int index);
	
	public abstract void DrawTile(Batch batch, float delta, int index, float x, float y);
}
