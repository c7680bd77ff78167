/*
 * Draws a sideways-scrolling street: an eased offset shifts parallax layers, a tiled road, seven
 * buildings at fixed positions, clickable active objects and five cars. SetOffset only sets a
 * target; Draw eases offset toward it each frame, clamps both to 0..5200, then paints the layers
 * back to front. GetActiveObject is called separately and stores the clicked object in
 * activeobject, which Draw hands to every object. The constructor queues atlases, Init fetches
 * regions and builds cars, the outline shader and the objects, and Dispose frees the shader.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.shaders.ShaderOutline;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class Street
{
	public Array<ActiveObject> objects = new Array<ActiveObject>();
	private Region road, house, club, kach, shop, drugs, work, shopmebel, back0, back1, grass;
	/**
	 * offset is the current scroll position and wantoffset the target it eases toward; both are
	 * kept within 0..5200.
	 */
	public float offset = 0;
	private float wantoffset = 0;
	private Car[] cars = new Car[5];
	public ShaderOutline outline;
	private float timer = 0;
	/**
	 * Index into objects of the last clicked object, -1 until a click.
	 */
	public int activeobject = -1;
	
	public float GetWantOffsetX()
	{
		return wantoffset;
	}
	
	public void SetOffset(float offx)
	{
		wantoffset = offx;
	}
	
	private void InitActiveObjects(TripleManager assets)
	{
		objects.add(new ActiveObject(ActiveObjectType.Work, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.Drugs, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.Mebel, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.Shop, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.Club, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.Kach, outline, assets));
		objects.add(new ActiveObject(ActiveObjectType.House, outline, assets));
	}
	
	public void Init(TripleManager assets)
	{
		for (int i=0; i < 5; i++)
			cars[i] = new Car(assets, i*1000+TripleMath.Random()*400);
		Atlas streetAtlas = assets.GetAtlas("street");
		back0 = streetAtlas.GetRegionByName("back0");
		back1 = streetAtlas.GetRegionByName("back1");
		back1.X(back1.X()+4);
		back1.W(back1.W()-8);
		grass = streetAtlas.GetRegionByName("grass");
		grass.X(grass.X()+1);
		grass.W(grass.W()-2);
		road = streetAtlas.GetRegionByName("road");
		house = assets.GetAtlas("house0").GetRegionByName("house");
		kach = assets.GetAtlas("kach").GetRegionByName("zdanie");
		club = assets.GetAtlas("club").GetRegionByName("zdanie");
		shop = assets.GetAtlas("shop").GetRegionByName("zdanie");
		shopmebel = assets.GetAtlas("shopmebel").GetRegionByName("zdanie");
		work = assets.GetAtlas("work").GetRegionByName("zdanie");
		drugs = assets.GetAtlas("drugs").GetRegionByName("zdanie");
		outline = new ShaderOutline();
		InitActiveObjects(assets);
	}
	
	public void Dispose()
	{
		outline.dispose();
	}
	
	private void DrawBackground(Batch batch, float delta)
	{
		// The same three parallax layers as in RunScene, without the road, which DrawRoad draws.
		float newx = -offset/4 % back0.W();
		int i;
		for (i=0; i < 4; i++)
			batch.DrawRegion(back0, back0.W()*i + newx, Game.ClientH() - 720);

		newx = -offset/3 % back1.W();
		for (i=0; i < 3; i++)
			batch.DrawRegion(back1, back1.W()*i + newx, Game.ClientH() - 460);

		newx = -offset/2 % grass.W();
		for (i=0; i < 3; i++)
			batch.DrawRegion(grass, grass.W()*i + newx, Game.ClientH() - 320);
	}
	
	private void DrawRoad(Batch batch, float delta)
	{
		// Road tiles repeat every road.W()-204 pixels and start 204 to the left, so neighbours
		// overlap by 204; with a 1000-wide road and offset 1000 the tiles sit at -408, 388 and
		// 1184.
		float newx = (-offset % (road.W()-204)) - 204;
		for (int i=0; i < 3; i++)
			batch.DrawRegion(road, newx + (road.W()-204)*i, Game.ClientH() - road.H());
	}
	
	private void UpdateOffset(Batch batch, float delta)
	{
		// Each line moves offset by 1/(1+148·delta) of the remaining gap, so the easing follows
		// frame time; at 60 fps one step covers about 29% and the pair about 49%.
		offset += (wantoffset - offset)/(1+8*18.5f*delta);
		offset += (wantoffset - offset)/(1+8*18.5f*delta);
		// Clamping also resets wantoffset so the easing stops pulling past either end.
		if (offset < 0)
		{
			offset = 0;
			wantoffset = 0;
		}
		if (offset > 5200)
		{
			offset = 5200;
			wantoffset = 5200;
		}
	}
	
	private void DrawHouse(Batch batch, float delta)
	{
		// The house is drawn only while offset is below 880.
		if (offset < 880)
			batch.DrawRegion(house, 100-offset, Game.ClientH() - road.H() - house.H());
	}
	
	private void DrawKach(Batch batch, float delta)
	{
		// Buildings sit at fixed street positions minus offset, resting on top of the road; kach
		// and shop are placed one pixel lower.
		batch.DrawRegion(kach, 1000-offset, 1+Game.ClientH() - road.H() - kach.H());
	}
	
	private void DrawClub(Batch batch, float delta)
	{
		batch.DrawRegion(club, 1920-offset, Game.ClientH() - road.H() - club.H());
	}
	
	private void DrawShop(Batch batch, float delta)
	{
		batch.DrawRegion(shop, 2650-offset, 1+Game.ClientH() - road.H() - shop.H());
	}
	
	private void DrawShopMebel(Batch batch, float delta)
	{
		batch.DrawRegion(shopmebel, 4100-offset, Game.ClientH() - road.H() - shopmebel.H());
	}
	
	private void DrawDrugs(Batch batch, float delta)
	{
		batch.DrawRegion(drugs, 4780-offset, Game.ClientH() - road.H() - drugs.H());
	}
	
	private void DrawWork(Batch batch, float delta)
	{
		batch.DrawRegion(work, 5520-offset, Game.ClientH() - road.H() - work.H());
	}
	
	private void DrawActiveObjects(Batch batch, float delta, float offset)
	{
		// Drawn from last to first, with timer and activeobject handed to each object.
		for (int i=objects.size-1; i >= 0; i--)
			objects.get(i).Draw(batch, delta, offset, timer, activeobject);
	}
	
	public void GetActiveObject(float delta)
	{
		// Scanning last to first keeps the first clicked object, so House, added last, wins when
		// several report a click; with no click activeobject keeps its previous value.
		for (int i=objects.size-1; i >= 0; i--)
			if (objects.get(i).IsClicked(delta, offset))
			{
				activeobject = i;
				break;
			}
	}
	
	private void DrawCars(Batch batch, float delta)
	{
		for (int i=0; i < 5; i++)
			cars[i].Draw(batch, delta, offset);
	}
	
	public void Draw(Batch batch, float delta)
	{
		// timer advances 8 per second and is only passed on to the active objects.
		timer += 8*delta;
		batch.ClearIntColor(192, 231, 255);
		// Offset is eased before any layer is drawn, so every layer uses the same value in one
		// frame.
		UpdateOffset(batch, delta);
		DrawBackground(batch, delta);
		DrawRoad(batch, delta);
		DrawHouse(batch, delta);
		DrawKach(batch, delta);
		DrawClub(batch, delta);
		DrawShop(batch, delta);
		DrawShopMebel(batch, delta);
		DrawDrugs(batch, delta);
		DrawWork(batch, delta);
		DrawActiveObjects(batch, delta, offset);
		DrawCars(batch, delta);
	}
	
	public Street(TripleManager assets)
	{
		// Only queues the atlases; Init must run after they are loaded because it fetches regions
		// from them.
		assets.PreloadAtlas("street");
		assets.PreloadAtlas("house0");
		assets.PreloadAtlas("kach");
		assets.PreloadAtlas("club");
		assets.PreloadAtlas("shop");
		assets.PreloadAtlas("shopmebel");
		assets.PreloadAtlas("drugs");
		assets.PreloadAtlas("work");
	}
}
