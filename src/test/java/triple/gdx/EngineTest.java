/*
 * Exercises engine parts directly, with no scene or game loop: each test builds its own level,
 * manager, model, batch, region, music or skeleton and checks the numbers it yields. All tests
 * share one headless application started once for the class. TripleGame's volume is static, so the
 * music test sets it back to 1 in a finally block.
 */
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

import triple.gdx.skeletone.TripleBone;
import triple.gdx.skeletone.TripleInterpolation;
import triple.gdx.skeletone.TripleSkeletone;
import triple.gdx.skeletone.TripleSkeletoneAnimation;
import triple.gdx.skeletone.TripleSkeletoneBoneFrames;
import triple.physics.TriplePhysics;

/**
 * The engine parts that no scene reaches: tile collision, TripleManagerOld, TripleModel, region
 * crops, music volume, skeleton loops, ray tests and colour tags.
 */
public class EngineTest
{
	/**
	 * Runs once for the whole class, so every test uses the same application, GL mock and
	 * preferences folder.
	 */
	@BeforeClass
	public static void Host() throws Exception
	{
		Headless.Start();
	}

	/** 10x10 tiles of 16 with a solid border. */
	private static TileLevel Level()
	{
		// The level is 10 tiles of 16 on each side, 160 wide, so the border tiles span 0 to 16 and
		// 144 to 160 on each axis.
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
		// From x 20 a step of -10 would reach 10, inside the wall column 0..16, so the object is
		// set at 16 against its edge.
		CollisionResult left = level.Check(new CollisionResult(), 20, 20, 16, 16, -10, 0);
		assertEquals(16, left.GetX(), 0);
		assertTrue(left.Left());
		assertFalse(left.Right());

		// From 120 a step of 10 puts the right edge at 146, past the wall at 144, so x becomes 144
		// - 16 = 128.
		CollisionResult right = level.Check(new CollisionResult(), 120, 20, 16, 16, 10, 0);
		assertEquals(128, right.GetX(), 0);
		assertTrue(right.Right());

		// A positive y step meets the bottom wall and sets OnGround, so y grows toward the ground
		// here; as on x, it stops at 128.
		CollisionResult down = level.Check(new CollisionResult(), 40, 120, 16, 16, 0, 10);
		assertEquals(128, down.GetY(), 0);
		assertTrue(down.Bottom());
		assertTrue(down.OnGround());
	}

	@Test
	public void OpenTilesKeepTheNewPosition()
	{
		// 40 + 5 = 45 and 40 + 7 = 47, with the whole box in open tiles.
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
		// The Get calls come after Flush, so every queued asset has been loaded before it is asked
		// for.
		manager.Flush();

		assertNotNull(manager.GetSound("click"));
		assertNotNull(manager.GetMusic("music"));
		assertEquals(8, manager.GetAtlas("testatlas").GetRegionByName("blue").W(), 0);
		assertEquals(8, manager.GetFont("testfont").GetChar('Б').W(), 0);
		// An atlas name that was never queued gives null rather than an error.
		assertNull(manager.GetAtlas("never"));
	}

	@Test
	public void ModelInstancesMoveAndScale()
	{
		// ModelBuilder centres the box on the origin, so x runs from -1 to 1; scaled by 3 it spans
		// -3 to 3, and moved by 10 it spans 7 to 13.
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
	public void ColourTagsKeepTheBatchAlpha()
	{
		Batch batch = new Batch(500);
		batch.Begin();
		batch.SetColor(1, 1, 1, 0.5f);
		// White at alpha 0.5 is set first, then the tags change the colour inside the text.
		batch.DrawTextLeftColored(TripleGame.CreateFont("testfont", false), "{255,0,0}A{0,0,255}Б", 0, 0, 0);
		batch.End();
		// After drawing, alpha is still 0.5, red is 0 and blue reads 0.5, so the last tag's colour
		// is left on the batch.
		assertEquals(0.5f, batch.A(), 0.01);
		assertEquals(0.5f, batch.B(), 0.01);
		assertEquals(0, batch.R(), 0.01);
	}

	@Test
	public void CropAndResetPickTheRegionsRows()
	{
		// testatlas.png is 8 rows high; atlas regions are flipped, so v is the bottom row, v2 the top.
		Region blue = TripleGame.CreateAtlasFromFile("testatlas", false).GetRegionByName("blue");
		// Two rows come off the top (v2 goes from 0 to 2) and one off the bottom (v goes from 8 to
		// 7), so 8 - 2 - 1 = 5 rows remain.
		blue.Crop(0, 2, 0, 1);
		assertEquals(5, blue.H());
		assertEquals(2, blue.textureregion.getV2() * 8, 0.001);
		assertEquals(7, blue.textureregion.getV() * 8, 0.001);

		// Reset restores the full rows 0 to 8.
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
			// 0.5 game volume times 0.5 music volume gives 0.25; at game volume 0, even Play at 1
			// sets 0.
			TripleGame.SetVolume(0.5f);
			new TripleMusic(music).SetVolume(0.5f);
			verify(music).setVolume(0.25f);
			TripleGame.SetVolume(0);
			new TripleMusic(music).Play(1);
			verify(music).setVolume(0f);
		}
		finally
		{
			// The game volume is static, so it goes back to 1 even if a verify fails.
			TripleGame.SetVolume(1);
		}
	}

	@Test
	public void LoopedAnimationRunsFromTheLastKeyToTheFirstAcrossTheLoopEnd()
	{
		TripleSkeletone skeletone = new TripleSkeletone();
		skeletone.SetAtlas(TripleGame.CreateAtlasFromFile("testatlas", false));
		TripleBone bone = new TripleBone(skeletone, 0);
		skeletone.GetRootBone().AddChild(bone);
		// 60 frames, keys on 10 and 50: from 50 the values run back to those of 10, 20 frames on.
		TripleSkeletoneAnimation loop = new TripleSkeletoneAnimation(skeletone, "loop", 60);
		TripleSkeletoneBoneFrames frames = loop.GetFrames().get(0);
		frames.SetRotationFrame(10, 0, TripleInterpolation.None, 0);
		frames.SetRotationFrame(50, 40, TripleInterpolation.None, 0);
		frames.SetLengthFrame(10, 100, TripleInterpolation.None, 0);
		frames.SetLengthFrame(50, 60, TripleInterpolation.None, 0);
		frames.SetRegionFrame(10, "red", 0, 0, 0, 0);
		frames.SetRegionFrame(50, "blue", 0, 0, 0, 0);
		skeletone.AddAnimation(loop);
		skeletone.SetAnimation(loop);

		loop.SetTime(0.9f); // frame 54, 4 of the 20
		skeletone.ReadValues(0);
		// 40 + (0 - 40) * 4/20 = 32.
		assertEquals(32, bone.GetAngle(), 0.01);

		loop.SetTime(0.05f); // frame 3 of the next loop, 13 of the 20
		skeletone.ReadValues(0);
		// Frame 3 counts as 63, 13 frames past key 50: the angle is 40 - 40 * 0.65 = 14 and the
		// length is 60 + (100 - 60) * 0.65 = 86. The region stays on key 50's "blue", because
		// frame 3 comes before key 10 in the new loop.
		assertEquals(14, bone.GetAngle(), 0.01);
		assertEquals(86, bone.GetLength(), 0.01);
		assertEquals("blue", bone.GetRegion().name);
	}

	@Test
	public void VerticalRayMeetsACircleOnlyWithinItsRadius()
	{
		// The vertical ray at x 5 is farther than radius 1 from a circle centred at the origin, so
		// it misses; at x 0.5 it lies within the radius and hits.
		assertFalse(TriplePhysics.IsRayIntersectCircle(5, 0, 5, 10, 0, 0, 1));
		assertTrue(TriplePhysics.IsRayIntersectCircle(0.5f, 0, 0.5f, 10, 0, 0, 1));
	}
}
