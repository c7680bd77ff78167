package com.ObveNex.BBSimulator.desktop;

import com.ObveNex.BBSimulator.Game;

import triple.gdx.Platform;
import triple.gdx.TripleApplication;

/**
 * Desktop start: the game in a 1280x720 window, with no ads.
 */
public class DesktopLauncher
{
	public static final String TITLE = "BBSimulator";
	
	public static void main(String[] args)
	{
		new TripleApplication(new Game(TITLE, null, 1280, 720, Platform.Desktop));
	}
}
