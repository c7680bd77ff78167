package triple.gdx;

/**
 * One queued entry of TripleManagerOld. Type codes: 0 sound, 1 atlas, 2 music, 3 font, 4 model.
 */
public class Asset
{
	public int type;
	public String name;
	// Pixelated filtering, for atlases and fonts.
	public boolean pixelated;
	
	public Asset(int type, String name)
	{
		this(type, name, false);
	}
	
	public Asset(int type, String name, boolean pixelated)
	{
		this.type = type;
		this.name = name;
		this.pixelated = pixelated;
	}
}
