/*
 * Runs the Android launcher under Robolectric, which builds and sets up a fresh activity before
 * each test. The tests check the game it hosts, back and menu keys, the internet check and ad
 * requests. TripleGame's scene and back flag are static and shared between tests, so a test that
 * changes them sets them back.
 */
package com.obvenex.bbsimulator.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.ObveNex.BBSimulator.Game;

import ads.AdStandIn;
import triple.gdx.Batch;
import triple.gdx.Platform;
import triple.gdx.Scene;
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class AndroidLauncherTest
{
	private AndroidLauncher launcher;

	@Before
	public void Start()
	{
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void StartsTheGameOnAndroid()
	{
		assertTrue(launcher.getApplicationListener() instanceof Game);
		assertEquals(AndroidLauncher.TITLE, TripleGame.GetName());
		assertEquals(Platform.Android, TripleGame.Platform());
	}

	@Test
	public void BackIsFlaggedAndMenuReachesTheScene()
	{
		TripleGame.isbackpressed = false;
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(TripleGame.isbackpressed);

		// A one-element array, because the anonymous scene can only touch an effectively final
		// local, so it counts through the array's slot.
		int[] menus = {0};
		TripleGame.SetScene(new Scene()
		{
			@Override public void Init(TripleManager assets) {}
			@Override public void Dispose() {}
			@Override public void Draw(Batch batch, float delta) {}
			@Override public void Loading(Batch batch, float delta, float progress) {}
			@Override public void Menu() { menus[0]++; }
			@Override public void Back() {}
		});
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(1, menus[0]);
		// Clears the static scene so that later tests do not get this one.
		TripleGame.SetScene(null);
	}

	@Test
	public void InternetNeedsAnActiveNetwork()
	{
		assertTrue(launcher.IsInternetConnected());
		ConnectivityManager cm = (ConnectivityManager)launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, IsInternetConnected must answer false even though the
		// connectivity service exists.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(launcher.IsInternetConnected());
	}

	@Test
	public void EverySecondAdRequestReachesTheAdService()
	{
		// The AdStandIn count is static and kept across tests, so the check compares against the
		// count before the two calls: two ShowAds raise it by exactly one.
		int asked = AdStandIn.Asked();
		Game.ShowAds();
		Game.ShowAds();
		assertEquals(asked + 1, AdStandIn.Asked());
	}
}
