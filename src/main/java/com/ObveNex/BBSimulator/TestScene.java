/*
 * An empty scene: all six overridden lifecycle methods do nothing, so it loads no assets, draws
 * nothing and ignores back and menu.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Scene;
import triple.gdx.TripleManager;

public class TestScene extends Scene 
{
	
	@Override
	public void Loading(Batch batch, float dt, float percent) 
	{
	
	}

	@Override
	public void Init(TripleManager assets) 
	{
	}

	
	@Override
	public void Draw(Batch batch, float dt) 
	{
	}
	
	@Override
	public void Dispose() 
	{
		
	}

	@Override
	public void Back() {
		
	}

	@Override
	public void Menu() {
		
	}
}
