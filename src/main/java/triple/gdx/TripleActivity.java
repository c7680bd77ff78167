/*
 * Android entry point that computes the screen diagonal, asks the subclass for the game and makes
 * the window full-screen without a title. It then starts libGDX either as the whole activity or as
 * a View. Create runs before that choice, so SkipInitialization can be called from Create to take
 * the View path, which hands the view to GetGameView; PostCreate runs last.
 */
package triple.gdx;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public abstract class TripleActivity extends AndroidApplication {
	private TripleGame game;
	private boolean initializeforview = false;
	private View view = null;
	private Bundle bundle;
	
	public Bundle Bundle()
	{
		return bundle;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bundle = savedInstanceState;
		
		double wi, hi, x, y;
		float screenInches;
		int dens, width, height;
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		dens = dm.densityDpi;
		// Pixels divided by dots per inch give inches, e.g. 1080×1920 at 480 dpi gives 2.25 × 4, a
		// diagonal of about 4.59.
		wi= (double)width/(double)dens;
		hi= (double)height/(double)dens;
		x = Math.pow(wi,2);
		y = Math.pow(hi,2);
		screenInches = (float)Math.sqrt(x+y);       

		game = Create(getApplication().getApplicationContext().getResources().getDisplayMetrics().widthPixels, getApplication().getApplicationContext().getResources().getDisplayMetrics().heightPixels, screenInches);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Window features must be requested before a content view is set, which initialize does,
		// so this order is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		if (!initializeforview)
		  this.initialize(game, new AndroidApplicationConfiguration());
		else
		{
			view = initializeForView(game);
			GetGameView(view);
		}		
		
		PostCreate();
	}
	
	public void PostCreate() {}
	
	public void GetGameView(View view)
	{
		
	}
	
	
	public void SkipInitialization(boolean skip)
	{
		initializeforview = skip;
	}

	public abstract TripleGame Create(int w, int h, float screenInches);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only raises a static flag for the game to read; back and menu are consumed by
			// returning true, and other keys go to the default handling.
			TripleGame.isbackpressed = true;
		} 
		else if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			game.onMenu();
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}	

	public boolean IsInternetConnected() 
	{		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// An active network counts only once it is connected.
		return ni != null && ni.isConnected();	
	}
}
