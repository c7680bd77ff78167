package triple.gdx;

/**
 * One tile of a TileLevel. Collision stops objects at tiles that are not passable.
 */
public class Tile
{
	private boolean passable;
	
	public Tile(boolean passable)
	{
		this.passable = passable;
	}
	
	public boolean IsPassable()
	{
		return passable;
	}
}
