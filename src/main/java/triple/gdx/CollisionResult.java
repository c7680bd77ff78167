package triple.gdx;

/**
 * Every side field uses -1 for no collision. Other values may be tile indices or border markers
 * from Collision, so compare only against -1.
 */
public class CollisionResult {
	private float newx, newy;	
	private int leftcolis=-1,rightcolis=-1,topcolis=-1,bottomcolis=-1,onground=-1;
	
	/**
	 * Flags that collision along x axe left is occured
	 * @param tile. Tile index number of collision occurence
	 */	
	public void SetLeft(int tile){ 
		leftcolis=tile;
	}
	/**
	 * Flags that collision along x axe right is occured
	 * @param tile. Tile index number of collision occurence
	 */	
	public void SetRight(int tile){ 
		rightcolis=tile;
	}
	/**
	 * Flags that collision along y axe top is occured
	 * @param tile. Tile index number of collision occurence
	 */	
	public void SetTop(int tile){ 
		topcolis=tile;
	}
	/**
	 * Flags that collision along y axe bottom is occured
	 * @param tile. Tile index number of collision occurence
	 */	
	public void SetBottom(int tile){ 
		bottomcolis=tile;
	}

	/**
	 * Returns number of tile which caused collision along x axe left
	 * @return tile
	 */		
	public int GetLeft(){ 
		return leftcolis;
	}
	/**
	 * Returns number of tile which caused collision along x axe right
	 * @return tile
	 */			
	public int GetRight(){ 
		return rightcolis;
	}
	/**
	 * Returns number of tile which caused collision along y axe top
	 * @return tile
	 */			
	public int GetTop(){ 
		return topcolis;
	}
	/**
	 * Returns number of tile which caused collision along y axe bottom
	 * @return tile
	 */			
	public int GetBottom(){ 
		return bottomcolis;
	}

	/**
	 * Checks collision along x axe left
	 * @return boolean flag
	 */				
	public boolean Left(){ 
		// Tile index 0 and the border marker 0 both count as a collision.
		return (leftcolis>-1)?true:false;
	}
	/**
	 * Checks collision along x axe right
	 * @return boolean flag
	 */			
	public boolean Right(){ 
		return (rightcolis>-1)?true:false;
	}
	/**
	 * Checks collision along y axe top
	 * @return boolean flag
	 */			
	public boolean Top(){ 
		return (topcolis>-1)?true:false;
	}
	/**
	 * Checks collision along y axe bottom
	 * @return boolean flag
	 */			
	public boolean Bottom(){ 
		return (bottomcolis>-1)?true:false;
	}

	/**
	 * Checks collision along y axe and detects it its treated as ON GROUND state
	 * @return boolean flag
	 */			
	public boolean OnGround(){ 
		return (onground>-1)?true:false;		
	}
	
	/**
	 * Returns tile index of tile detected as ON GROUND tile
	 * @return
	 */
	public int GetOnGround(){
		return onground;
	}

	/**
	 * Sets tile as ON GROUND tile
	 * @param tile index
	 */	
	public void SetOnGround(int tile){
		onground=tile;
	}
	
	/**
	 * Sets new x position of object checked for collision
	 * @param newx
	 */	
	public void SetX(float newx){
		this.newx=newx;
	}
	/**
	 * Sets new y position of object checked for collision
	 * @param newy
	 */		
	public void SetY(float newy){
		this.newy=newy;
	}
	
	/**
	 * Returns new x position of object checked for collision
	 * @return newx
	 */	
	public float GetX(){
		return newx;
	}
	
	/**
	 * Returns new y position of object checked for collision
	 * @return newy
	 */		
	public float GetY(){
		return newy;
	}
	
	/**
	 * Reset collision side flags for next collision check
	 */	
	public void Reset(){
		// Leaves onground and the position unchanged; Collision.Check sets all five values anyway.
		leftcolis=-1;
		rightcolis=-1;
		topcolis=-1;
		bottomcolis=-1;
	}
	
}
