/*
 * A pooled water drop: Set launches it at 500 px/s and revives it for reuse, and Draw moves it
 * under steadily growing gravity. It dies when it leaves the y range 25-760 or hits the player,
 * then plays a splash animation for one second before removing itself from the pool.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Animation;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class Water
{
	private boolean alive=true;
	private Region  region;
	private float deathtimer=0;
	public float x,y;
	public float vx,vy;
	private PoolWater pool;
	private Animation animation;
	
	public Water(PoolWater pool)
	{
		this.pool = pool;
		this.animation= pool.animation.Copy();
		this.animation.Add(null);
		this.animation.Delay(0.1f);
		this.animation.Looped(false);
	}
	
	private float angle;
	
	public void Set(float x, float y, float angle)
	{
		this.x = x;
		this.y = y;
		
		// Direction is angle+90; e.g. angle 0 launches along 90 degrees.
		vx = TripleMath.GetAngleDirection(angle+90).x*500;
		vy = TripleMath.GetAngleDirection(angle+90).y*500;
		
		gravity=0;
		
		alive=true;
		animation.Reset();
	}
	
	public float gravity;
	
	private boolean IsPlayerHitted(Player player)
	{
		// Hit box: within 40*scale of the skeleton's x and between GetY()-500*scale and GetY(); at
		// scale 0.5 that is 40 wide and 250 tall.
		return x > player.skeletone.GetX() - player.skeletone.GetScale()*40 && x < player.skeletone.GetX() + player.skeletone.GetScale()*40 && y < player.skeletone.GetY() && y > player.skeletone.GetY() - 500*player.skeletone.GetScale();
	}
	
	public void Draw(Batch batch, float dt, Player player)
	{
		if(alive)
		{
			x+=vx*dt;
			
			// Gravity itself grows by 3000 per second, so the pull strengthens the longer the drop
			// flies.
			gravity+=3000*dt;
			
			vy+=gravity*dt;
			
			y+=vy*dt;
		}
		
		boolean playerhit = IsPlayerHitted(player);
		
		if((y < 25 
				|| y>760 
				|| playerhit) 
				&& alive)
		{
			// Freezes the travel angle at impact for the splash frames.
			angle = TripleMath.GetAngle(0,0,vx,vy)-90;
			alive=false;
			deathtimer = 1;
			
			if(playerhit) player.OnWaterHit(this);
		}
		
		if(!alive)
		{
			deathtimer-=dt;
			if(deathtimer <= 0)
			{
				pool.Remove(this);
			}
		}
		
		if(alive)
			batch.DrawRegionCentered(pool.water, x, y,  TripleMath.GetAngle(0,0,vx,vy)-90);
		else
		{
			animation.Update(dt);
			batch.DrawRegionCentered(animation.Region(), x,y,angle);
		}
	}
}
