/*
 * Keeps a reusable pool of Water objects with one water region and a four-frame, non-looping
 * animation, and fills it with 80 instances at construction. AddWater takes an instance from the
 * pool and places it; Draw iterates the pool and draws each instance against the player.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Animation;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleManager;

public class PoolWater extends Pool<Water> {

	// регион воды
	public Region water;
	public Animation animation;
	
	public PoolWater(TripleManager assets) {
	
		water=assets.GetAtlas("gamescene").GetRegionByName("water");
		
		animation=new Animation(0.4f);
		animation.Looped(false);
		animation.Add(assets.GetAtlas("gamescene").GetRegionByName("water0"));
		animation.Add(assets.GetAtlas("gamescene").GetRegionByName("water1"));
		animation.Add(assets.GetAtlas("gamescene").GetRegionByName("water2"));
		animation.Add(assets.GetAtlas("gamescene").GetRegionByName("water3"));
		
		FillPool(80);
		
		
	}
	
	// добавить воду
	public Water AddWater(float x,float y,float angle) {
		
		Water obj=GetInstance();
		obj.Set(x, y, angle);
		return obj;
	}
	
	
	
	
	@Override
	public void Dispose() {
		
	}
	
	@Override
	public Water GetNewInstance() {
		
		// Called by the pool when it needs a new object; each Water receives this pool.
		return new Water(this);
	}

	public void Draw(Batch batch, float delta,Player player) {
		ResetIterator();
	    while (HasNext())
	    {
	    	Water w = GetNextFromIterator();
	        w.Draw(batch,delta,player);
	    }
		
	}

}
