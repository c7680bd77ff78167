package triple.gdx;

import com.badlogic.gdx.math.Vector2;

/**Collision detection and response for tile based levels implementation
 * 
 *
 */

public abstract class Collision {
	
	/**
	 * Tile index is row * levelw + column, the layout the Check helpers step through.
	 */
	public abstract Tile GetTileFromLevel(int tile);
	private int tilesize,levelw,levelh,w,h,newx,newy,newx0,newy0,hend,wend;
	private boolean checkfordownslope;
	private boolean checkfortopslope;
	private int downupperslopey;
	
	/**Constructor takes level parameters, creates instance of collision detection class
	 * 
	 * @param tilesize
	 * @param w - Level width
	 * @param h - Level height
	 */
	public Collision(int tilesize, int w, int h){
		this.tilesize=tilesize;
		this.levelw=w;
		this.levelh=h;
		// Level size in pixels, for example 20 tiles of 32 gives 640; used as the outer border.
		this.hend = levelh * tilesize;
		this.wend = levelw * tilesize;
	}

	/**Constructor takes TileLevel as parameter, creates instance of collision detection class
	 * 
	 * @param level
	 */
	public Collision(TileLevel level){
		tilesize=level.GetTileSize();
		levelw=level.GetW();
		levelh=level.GetH();
		this.hend = tilesize * levelh;
		this.wend = tilesize * levelw;		
	}

	private int onground=-1,leftcolis=-1,rightcolis=-1,topcolis=-1,bottomcolis=-1;

	/**
	 * Check collision for object
	 * @param result. Result of collision check
	 * @param x. Object x
	 * @param y. Object y
	 * @param w. Object width
	 * @param h. Object height
	 * @param vx. Velocity along x axe
	 * @param vy. Velocity along y axe
	 * @return new object position x,y as result of collision check
	 */		
	public CollisionResult Check(CollisionResult result, float x, float y, int w, int h, float vx, float vy){
		
		checkfordownslope=false;
		checkfortopslope=false;
		downupperslopey=-1;
	
		this.w=w;
		this.h=h;
		this.prevy=h+y-1;
	
		onground=-1;
		leftcolis=-1;
		rightcolis=-1;
		topcolis=-1;
		bottomcolis=-1;		
		
		
		newx=(int)Math.floor((x+vx));
		newy=(int)Math.floor((y+vy));
	
	
		result.SetX(x+vx);
		result.SetY(y+vy);
	
		// X is resolved first, and the y checks use the corrected newx, so a wall stop moves the
		// columns tested for floor and ceiling.
		if (vx>0) {
			// The horizontal checks use the old y, not y + vy.
			newx0=CheckRight(newx,(int)Math.floor(y));
			if (newx0>=0) { result.SetX(newx0); newx=newx0; }
		}

		if (vx<0){ 
			newx0=CheckLeft(newx,(int)Math.floor(y));
			if (newx0>=0){ result.SetX(newx0); newx=newx0; }
		}
	
		if (vy>0) {
			newy0=CheckBottom(newx,newy); 
			if (newy0>=0) { result.SetY(newy0); newy=newy0; }
		} else result.SetY(y+vy);
		
		if (vy<0) {
			newy0=CheckTop(newx,newy);
			if (newy0>=0) result.SetY(newy0);			
		}
		result.SetRight(rightcolis);
		result.SetLeft(leftcolis);
		result.SetTop(topcolis);
		result.SetBottom(bottomcolis);
		result.SetOnGround(onground);
	

		return result;
	}

	
	private int CheckLeft(int x, int y) {
		if (x>0) {
			// y/tilesize is integer division, so tiley is the top of the row containing y. The
			// loop covers every row the object's height overlaps: tilesize 16, y 20, h 32 checks
			// rows at 16, 32 and 48.
			int tiley=(int)Math.floor(y/tilesize)*tilesize;
			int starttile=(int)Math.floor(y/tilesize)*levelw+(int)Math.floor(x/tilesize);
			// add to existing starttile the number of levelw for x times colision checks
			while (tiley-y<h) {
				// Check resets downupperslopey to -1, so only a row at that y is skipped.
				if (tiley==downupperslopey) {}
					else
				if (!GetTileFromLevel(starttile).IsPassable()) {
					leftcolis=starttile;
					// Snaps to the right edge of the blocking column: x 37, tilesize 16 gives 48.
					return ((x / tilesize)*tilesize+tilesize);
				}
				starttile+=levelw;
				tiley+=tilesize;
			}									
				return -1;
		}
		else {
			// x at or below 0 counts as hitting the left border. The marker 0 equals tile index 0,
			// so only the flag is meaningful.
			leftcolis=0;
			return 0;
		}

	}
	
	private int CheckRight(int x, int y){
		if ((w+x)<wend){
			int tiley=(int)Math.floor(y/tilesize)*tilesize;
			int starttile=(int)Math.floor(y/tilesize)*levelw+(int)Math.floor((w+x)/tilesize);
			// add to exisitng starttile the number of levelw for x times collision checks
			
				while (tiley-y<h){
					if (tiley==downupperslopey) {}
						else
					if (!GetTileFromLevel(starttile).IsPassable()){
						rightcolis=starttile;					
						// Puts the right side flush with the wall: x 40, w 16, tilesize 16 gives
						// 48 - 16 = 32.
						return (int) ((Math.floor((w+x) / tilesize)*tilesize-w));
					}
					starttile+=levelw;
					tiley+=tilesize;
				}
				
				return -1;
		}
		else{		
			// wend is a pixel border marker, not a tile index.
			rightcolis=wend; 
			return wend-w;
		}
	}

	private float prevy;
	// Checking for collision ground tile below indicated by x and y
	private int CheckBottom(int x, int y){
		bottomcolis=-1;
		if ((h+y)<hend){
			int tilex=(int)Math.floor(x/tilesize)*tilesize;
			int starttile=(int)Math.floor((h+y)/tilesize)*levelw+(int)Math.floor(x/tilesize);
			// add to exisitng starttile the number of levelw for x times collision checks
				while (tilex-x<w){
					if (!GetTileFromLevel(starttile).IsPassable()) {
						bottomcolis=starttile;
						onground=starttile;						
						return (int) ((Math.floor((h+y) / tilesize) * tilesize - h));							
					}
					tilex += tilesize;
					starttile += 1;
				}
						
			return -1;
		}
		else {
			// hend*w is a floor marker, not a tile index; any value above -1 reads as on ground.
			bottomcolis=hend*w;
			onground=bottomcolis;
			return (hend-h);
		}
	}

	//Checking for collision ceiling tile above indicated by x and y
	private int CheckTop(int x, int y){
		if (y>0) {
			int tilex=(int)Math.floor(x/tilesize)*tilesize;
			int starttile=(int)Math.floor(y/tilesize)*levelw+(int)Math.floor(x/tilesize);
			// add to exisitng starttile the number of levelw for x times collision checks
				while (tilex-x<w){
					if (!GetTileFromLevel(starttile).IsPassable()) {
						topcolis=starttile;
						// Puts the top just below the ceiling tile's row.
						return (int) (Math.floor(y/tilesize)*tilesize+tilesize);
					}
					tilex+=tilesize;
					starttile+=1;
				}
			
			return -1 ;
		}
		else {
			topcolis=0;
			return 0; 
		}
	}

	/**
	 * Index 45 with levelw 20 is row 2, so y is 2 * tilesize.
	 */
	private int GetYFromTileIndex(int tileindex){
		return ((tileindex/levelw)*tilesize);									
	}
	
	/**
	 * Corners must be in order around the rectangle. The point is projected onto edges r1-r2 and
	 * r2-r3, and the foot of each perpendicular must fall within that edge's span. Vertical edges
	 * are tested on y and horizontal edges on px. r4 is not read.
	 */
	public static boolean IsPointInRotatedRectangle(float px, float py, float r1x, float r1y, float r2x, float r2y, float r3x, float r3y, float r4x, float r4y){
		float x;
		boolean result;
		if (r1x == r2x){
			x=r1x;					
			float y = py;
			if (y > (r1y > r2y ? r1y : r2y)) return false;;
			if (y < (r1y < r2y ? r1y : r2y)) return false;;			
		}else if (r1y == r2y){
			x=px;			
		}else{
			final float a = (r1y - r2y) / (r1x - r2x);
			x = ((py - r2y + (r2x * a) + (px / a)) / ((1 / a) + a));
			float y = py + (px - x) / a; 
		}
		result = x > (r1x > r2x ? r1x : r2x) ? false : (x < (r1x < r2x ? r1x : r2x)) ? false : true;		
		if (!result) return false;
		if (r2x == r3x){
			x=r2x;							
			float y = py;
			if (y > (r2y > r3y ? r2y : r3y)) return false;;
			if (y < (r2y < r3y ? r2y : r3y)) return false;;			
		}else if (r2y == r3y){
			x=px;			
		}else{
			final float a = (r2y - r3y) / (r2x - r3x);
			x = ((py - r3y + (r3x * a) + (px / a)) / ((1 / a) + a));
			float y = py + (px - x) / a; 
		}		
		result = x > (r2x > r3x ? r2x : r3x) ? false : (x < (r2x < r3x ? r2x : r3x)) ? false : true;				
		return result;
	}	

	/**
	 * Builds the corners in order around the rectangle, rotating them about the centre (rx, ry) by
	 * ra.
	 */
	public static boolean IsPointInRotatedRectangle(float px, float py, float rx, float ry, float rw, float rh, float ra){
		float r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y, r1p4x, r1p4y; 
		final float r1h2 = rh/2; final float r1w2 = rw/2;
		Vector2 p1 = TripleMath.RotatePoint(rx - r1w2, ry - r1h2, rx, ry, ra);
		r1p1x = p1.x; r1p1y = p1.y;
		p1 = TripleMath.RotatePoint(rx + r1w2, ry - r1h2, rx, ry, ra);
		r1p2x = p1.x; r1p2y = p1.y;	
		p1 = TripleMath.RotatePoint(rx + r1w2, ry + r1h2, rx, ry, ra);
		r1p3x = p1.x; r1p3y = p1.y;	
		p1 = TripleMath.RotatePoint(rx - r1w2, ry + r1h2, rx, ry, ra);
		r1p4x = p1.x; r1p4y = p1.y;	
		return IsPointInRotatedRectangle(px, py, r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y, r1p4x, r1p4y);
	}		
	
	/**
	 * Even-odd ray cast to the right. i runs to count so that i % count closes the last edge. The
	 * half-open y test keeps a shared vertex from counting twice, and horizontal edges are
	 * skipped. An empty array throws.
	 */
	public static final boolean IsPointInPolygon(Vector2[] vertexes, int pointx, int pointy) {
		
		 int i, counter = 0;
		 Vector2 p1 = vertexes[0];
		 Vector2 p2;
		 final int count = vertexes.length;
		 for (i = 1; i <= count; i++) {
		     p2 = vertexes[i % count];
		     if (pointy > Math.min(p1.y, p2.y)) {
		         if (pointy <= Math.max(p1.y, p2.y)) {
		             if (pointx <= Math.max(p1.x, p2.x)) {
		                 if (p1.y != p2.y) {
		                     final double xinters = (pointy - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
		                     if (p1.x == p2.x || pointx <= xinters)
		                         counter++;
		                 }
		             }
		         }
		     }
		     p1 = p2;
		 }	
		return counter % 2 == 0 ? false : true;
	}
}
