/*
 * Spawns, scrolls and hit-tests obstacles held in a reusable pool filled with ten jumpers. Each
 * frame Draw advances a spawn timer, moves every live jumper left by speed times dt and removes
 * those fully past the left edge. It also checks each jumper once against the character's knee
 * value. PostDraw then draws each jumper's second layer, and IsHitted reports whether the latest
 * Draw found a hit.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.State;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class JumperPool extends Pool<Jumper>
{
	private final float MIN_DELAY = 1;
	private final float MAX_DELAY = 4;
	private float jumpertimer = 0;
	private boolean ishited = false;
	private Region normalback, normalfront;
	private Region crashedback, crashedfront;
	
	public JumperPool (Atlas atlas)
	{
		normalback = atlas.GetRegionByName("jumperback");
		normalfront = atlas.GetRegionByName("jumperfront");
		crashedback = atlas.GetRegionByName("crashedback");
		crashedfront = atlas.GetRegionByName("crashedfront");
		FillPool(10);
	}
	
	public void Add(float x)
	{
		GetInstance().Set(normalback, crashedback, normalfront, crashedfront, x);
	}
	
	public boolean IsHitted()
	{
		return ishited;
	}
	
	public void Draw(Batch batch, float dt, float speed, float charknee, State state)
	{
		// Cleared first so the flag holds only for the frame in which a jumper is checked.
		ishited = false;
		if (state == State.Run || state == State.Products)
		jumpertimer += dt;
		
		if (jumpertimer >= MIN_DELAY)
		{
			// negative timer gives a random extra wait before the next jumper
			jumpertimer = -(TripleMath.Random() * 3);
			// Spawns just past the right edge, so the jumper slides in from off screen.
			Add(Game.ClientW() + normalback.W2());
		}
		
		ResetIterator();
		while(HasNext())
		{
			Jumper jumper = GetNextFromIterator();
			jumper.x -= speed * dt;
			
			if (jumper.x < -normalback.W2())
			Remove(jumper);
			else
			{										
				if (!jumper.ischecked)
				{														
					// Each jumper is checked once, when it first reaches 500 px left of screen
					// centre; a knee value of 170 or less counts as a hit, but only the Run state
					// marks the jumper crashed.
					if (jumper.x <= Game.ClientW2() - 500)
					{
						if (charknee <= 170)
						{
							if (state == State.Run)
							jumper.SetCrashed(true);
							ishited = true;
						}					
						jumper.ischecked = true;
					}
				}
				jumper.Draw(batch, dt);
			}
		}
	}

	public void PostDraw(Batch batch, float dt)
	{
		ResetIterator();
		while(HasNext())
		{
			Jumper jumper = GetNextFromIterator();
			jumper.PostDraw(batch, dt);
		}
	}
	
	@Override
	public Jumper GetNewInstance()
	{
		return new Jumper(this);
	}

	@Override
	public void Dispose()
	{
		
	}

}
