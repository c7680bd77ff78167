/*
 * A reusable jumper sprite. Set loads new regions and a new position and clears both flags. Draw
 * renders the back layer and PostDraw the front layer, drawn after the house, and each picks the
 * crashed region once iscrashed is set.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Region;

//Один прыгун
public class Jumper
{
	
	private Region normal, crashed, normalfront, crashedfront;
	public float x;
	public boolean iscrashed = false, ischecked = false;
	
	private JumperPool pool;
	
	public Jumper(JumperPool pool)
	{
		this.pool = pool;
	}
	
	public void SetCrashed(boolean status)
	{
		iscrashed = status;
	}
	
	//Установить элемент
	public void Set(Region normal, Region crashed, Region normalfront, Region crashedfront, float x)
	{
		this.normal = normal;
		this.crashed = crashed;
		this.normalfront = normalfront;
		this.crashedfront = crashedfront;
		this.x = x;
		
		// Cleared so that a reused instance does not keep an earlier crash or check.
		iscrashed = false;
		ischecked = false;
	}
	
	//Нарисовать
	public void Draw(Batch b, float dt)
	{
		Region r = normal;
		if(iscrashed) r = crashed;
		
		b.DrawRegionCentered(r, x, Game.ClientH()-220);
	}
	
	//Отрисовывать после домика
	public void PostDraw(Batch b, float dt)
	{
		Region r = normalfront;
		if(iscrashed) r = crashedfront;
		
		b.DrawRegionCentered(r, x, Game.ClientH()-220);
	}

}
