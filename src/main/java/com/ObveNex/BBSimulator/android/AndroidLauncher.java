package com.obvenex.bbsimulator.android;

import com.ObveNex.BBSimulator.Game;
import com.ObveNex.BBSimulator.IAds;

import ads.AdStandIn;
import triple.gdx.Platform;
import triple.gdx.TripleActivity;
import triple.gdx.TripleGame;

/**
 * Android start: the game in a full screen activity; it shows the ads the game asks for.
 */
public class AndroidLauncher extends TripleActivity implements IAds
{
	public static final String TITLE = "BBSimulator";
	
	@Override
	public TripleGame Create(int w, int h, float screenInches)
	{
		return new Game(TITLE, this, 1280, 720, Platform.Android);
	}
	
	@Override
	public void ShowAds()
	{
		AdStandIn.Show();
	}
}
