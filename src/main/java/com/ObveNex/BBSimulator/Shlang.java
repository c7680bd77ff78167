/*
 * Builds and drives a hose of Box2D bodies: a fixed anchor plus ten dynamic segments chained by
 * revolute joints, with pixel coordinates divided by HouseWorld.scale to get world units. While
 * istouched is set, Draw pulls the last segment toward the touch point, plays the looped sound
 * from gameScene.dush and asks gameScene to add water every 0.1 seconds; otherwise it stops that
 * sound. The constructor builds the bodies before looking up the segment and tip regions.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleMath;

public class Shlang
{
	private GameScene gameScene;
	/**
	 * Segment 9 is the free tip used by the position, touch and force methods.
	 */
	private Body[] shlang = new Body[10];
	public boolean istouched = false;
	private World world;
	private Body b_shlang;
	private float wantx, wanty;
	public Region region;
	public Region end;
	private float water_delay = 0;
	private boolean isplaying = false;
	/**
	 * Sound handle returned by PlayLooped, kept so Stop can end that loop.
	 */
	private long channel = -1;

	private void Create()
	{
		//Создаем поартикулированное тело шланга
		float x = 1350, y = 50, size = 20;
		
		// Box2D lets two fixtures collide only when each one's category matches the other's mask,
		// so segments with category 64 and mask 11 meet only fixtures in categories 1, 2 or 8
		// whose masks include 64.
		Filter tailfilter = new Filter();
		tailfilter.categoryBits = 64;
		tailfilter.maskBits = 11;
		
		// Category and mask 0 make the anchor collide with nothing.
		Filter emptyfilter = new Filter();
		emptyfilter.categoryBits = 0;
		emptyfilter.maskBits = 0;

		//шланг в руках
		BodyDef bodydef = new BodyDef();  
		bodydef.type = BodyDef.BodyType.StaticBody; 
		PolygonShape box = new PolygonShape();
		box.setAsBox(0.04f, size/2/HouseWorld.scale);
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = box;
		fixturedef.density = 0.1f; 
		fixturedef.friction = 0.1f;
		// The anchor sits at x 1350, y 70 pixels, while the first segment is centered at y 50.
		bodydef.position.set(x/HouseWorld.scale, (y + size)/HouseWorld.scale);
		Body sh = world.createBody(bodydef);
		Fixture f = sh.createFixture(fixturedef);
		f.setFilterData(emptyfilter);
		f.setSensor(false);
		box.dispose();
		
		Body lastbody = sh;
		
		for (int i=0; i < 10; i++)
		{
			BodyDef bodydef2 = new BodyDef();  
			bodydef2.type = BodyDef.BodyType.DynamicBody;
			PolygonShape box2 = new PolygonShape();  
			bodydef2.linearDamping = 2;
			bodydef2.angularDamping = 2;
			box2.setAsBox(0.04f, size/2/HouseWorld.scale);
			FixtureDef fixturedef2 = new FixtureDef();
			fixturedef2.shape = box2;
			fixturedef2.density = 0.1f; 
			fixturedef2.friction = 0.1f;
			// Segment i is centered at y 50 + 20·i pixels and is 20 pixels long, so neighbouring
			// segments meet end to end.
			bodydef2.position.set(x/HouseWorld.scale, (i*size + y)/HouseWorld.scale);
			shlang[i] = world.createBody(bodydef2);
			Fixture f2 = shlang[i].createFixture(fixturedef2);
			f2.setFilterData(tailfilter);

			RevoluteJointDef revolutejointdef = new RevoluteJointDef();
			revolutejointdef.enableLimit = true;
			revolutejointdef.collideConnected = false;
			// Each joint limits bending to ±90 degrees relative to the previous body, and
			// collideConnected false keeps linked bodies from colliding.
			revolutejointdef.lowerAngle = -1.5707964f;  
			revolutejointdef.upperAngle = 1.5707964f;
			// The joint point lies half a segment below the segment's center, which for segment 0
			// is y 40.
			revolutejointdef.initialize(lastbody, shlang[i], new Vector2(x/HouseWorld.scale, (i*size + y - size/2)/HouseWorld.scale));
			world.createJoint(revolutejointdef);
			box2.dispose();
			
			lastbody = shlang[i];
		}
	}
	
	public Vector2 GetEndPosition()
	{
		return shlang[9].getPosition();
	}
	
	public Body GetEndBody()
	{
		return shlang[9];
	}
	
	public boolean IsTouched(float xx, float yy)
	{
		// True only while a touch is held within 100 pixels of the tip's center.
		return Touch.IsTouched() && (TripleMath.Distance(xx, yy, shlang[9].getWorldCenter().x*HouseWorld.scale, shlang[9].getWorldCenter().y*HouseWorld.scale) < 100);
	}
	
	public void Draw(Batch batch, float delta, float xx, float yy)
	{
		// Segments 0 to 8 use region scaled to 0.8 on its second axis, the tip uses end at full
		// size, and Box2D angles are converted to degrees.
		for (int i=0; i < 9; i++)
			batch.DrawRegionCentered(region, shlang[i].getWorldCenter().x*HouseWorld.scale, shlang[i].getWorldCenter().y*HouseWorld.scale, 1, 0.8f, shlang[i].getAngle()*TripleMath.RadToDeg);
		batch.DrawRegionCentered(end, shlang[9].getWorldCenter().x*HouseWorld.scale, shlang[9].getWorldCenter().y*HouseWorld.scale, shlang[9].getAngle()*TripleMath.RadToDeg);
		
		if (istouched)
		{
			// The loop starts once per touch and only with sound on; isplaying blocks a second
			// start while held.
			if (!isplaying && Game.SOUNDON)
			{
				channel = gameScene.dush.PlayLooped();
				isplaying = true;
			}
			// The touch offset from the tip is turned into world units and clamped, x to ±0.4 and
			// y to -0.02..0.4, so the force is at most 1.6 on each axis.
			wantx = (xx - shlang[9].getWorldCenter().x*HouseWorld.scale)/HouseWorld.scale;
			wanty = (yy - shlang[9].getWorldCenter().y*HouseWorld.scale)/HouseWorld.scale;
			wantx = TripleMath.Limit(wantx, -0.4f, 0.4f);
			wanty = TripleMath.Limit(wanty, -0.02f, 0.4f);
			shlang[9].applyForce(wantx*4, wanty*4, shlang[9].getWorldCenter().x, shlang[9].getWorldCenter().y, true);
			
			// Adding 0.1 back, instead of resetting, keeps the rate near ten per second across
			// frames; at most one AddWater call happens per frame, so a 0.25 s frame still adds
			// just one.
			water_delay -= delta;
			if (water_delay <= 0)
			{
				water_delay += 0.1f;
				gameScene.AddWater();
			}
		}
		else
		{
			if (isplaying)
			{
				gameScene.dush.Stop(channel);
				isplaying = false;
			}
		}
	}
	
	public Shlang(GameScene gamescene, World world)
	{
		gameScene = gamescene;
		this.world = world;
		Create();
		region = gamescene.Assets().GetAtlas("gamescene").GetRegionByName("shlang");
		end = gamescene.Assets().GetAtlas("gamescene").GetRegionByName("shlang2");
	}
}
