package triple.gdx;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * The engine parts that no scene reaches: tile collision, TripleManagerOld, TripleModel, region
 * crops and music volume.
 */
public class EngineTest
{
	@BeforeClass
	public static void Host() throws Exception
	{
		Headless.Start();
	}

	/** 10x10 tiles of 16 with a solid border. */
	private static TileLevel Level()
	{
		return new TileLevel(10, 10, 16)
		{
			@Override public Tile GetTile(int index) { return new Tile(!IsIndexInBorder(index)); }
			@Override public void DrawTile(Batch batch, float delta, int index, float x, float y) {}
		};
	}

	@Test
	public void WallsStopAnObjectFlushAndNameTheSide()
	{
		TileLevel level = Level();
		CollisionResult left = level.Check(new CollisionResult(), 20, 20, 16, 16, -10, 0);
		assertEquals(16, left.GetX(), 0);
		assertTrue(left.Left());
		assertFalse(left.Right());

		CollisionResult right = level.Check(new CollisionResult(), 120, 20, 16, 16, 10, 0);
		assertEquals(128, right.GetX(), 0);
		assertTrue(right.Right());

		CollisionResult down = level.Check(new CollisionResult(), 40, 120, 16, 16, 0, 10);
		assertEquals(128, down.GetY(), 0);
		assertTrue(down.Bottom());
		assertTrue(down.OnGround());
	}

	@Test
	public void OpenTilesKeepTheNewPosition()
	{
		CollisionResult moved = Level().Check(new CollisionResult(), 40, 40, 16, 16, 5, 7);
		assertEquals(45, moved.GetX(), 0);
		assertEquals(47, moved.GetY(), 0);
		assertFalse(moved.Left() || moved.Right() || moved.Top() || moved.Bottom());
	}

	@Test
	public void OldManagerGivesBackWhatWasQueued()
	{
		TripleManagerOld manager = new TripleManagerOld();
		manager.PreloadSound("click").PreloadAtlas("testatlas").PreloadFont("testfont").PreloadMusic("music");
		manager.Flush();

		assertNotNull(manager.GetSound("click"));
		assertNotNull(manager.GetMusic("music"));
		assertEquals(8, manager.GetAtlas("testatlas").GetRegionByName("blue").W(), 0);
		assertEquals(8, manager.GetFont("testfont").GetChar('Б').W(), 0);
		assertNull(manager.GetAtlas("never"));
	}

	@Test
	public void ModelInstancesMoveAndScale()
	{
		TripleModel model = new TripleModel(new ModelBuilder().createBox(2, 2, 2, new Material(), Usage.Position));
		assertFalse(model.IsAnimated());

		TripleInstance instance = model.GetInstance();
		assertSame(model, instance.Model());
		instance.Scale(3);
		instance.Translate(10, 0, 0);
		BoundingBox box = instance.GetBoundingBox();
		assertEquals(7, box.min.x, 0.001);
		assertEquals(13, box.max.x, 0.001);
		assertEquals(10, instance.Position().x, 0);
	}

	@Test
	public void CropAndResetPickTheRegionsRows()
	{
		// testatlas.png is 8 rows high; atlas regions are flipped, so v is the bottom row, v2 the top.
		Region blue = TripleGame.CreateAtlasFromFile("testatlas", false).GetRegionByName("blue");
		blue.Crop(0, 2, 0, 1);
		assertEquals(5, blue.H());
		assertEquals(2, blue.textureregion.getV2() * 8, 0.001);
		assertEquals(7, blue.textureregion.getV() * 8, 0.001);

		blue.Reset();
		assertEquals(0, blue.textureregion.getV2() * 8, 0.001);
		assertEquals(8, blue.textureregion.getV() * 8, 0.001);
	}

	@Test
	public void MusicVolumeIsScaledByTheGameVolume()
	{
		Music music = mock(Music.class);
		try
		{
			TripleGame.SetVolume(0.5f);
			new TripleMusic(music).SetVolume(0.5f);
			verify(music).setVolume(0.25f);
			TripleGame.SetVolume(0);
			new TripleMusic(music).Play(1);
			verify(music).setVolume(0f);
		}
		finally
		{
			TripleGame.SetVolume(1);
		}
	}
}
