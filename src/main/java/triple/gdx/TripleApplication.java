/*
 * Builds an LWJGL desktop window configuration from TripleGame's static settings and starts the
 * game with it, keeping the application in a static field for GetApplication.
 */
package triple.gdx;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class TripleApplication 
{
	private static LwjglApplication application;
	
	public static LwjglApplication GetApplication()
	{
		return application;
	}
	
	public TripleApplication(TripleGame game)
	{	   
	   LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
	   cfg.fullscreen = TripleGame.IsFullScreen();
	   cfg.resizable = TripleGame.IsResizable();
	   cfg.title = TripleGame.GetName();
	   cfg.vSyncEnabled = TripleGame.IsVSync();	
	   cfg.foregroundFPS = game.GetForegroundFPS();
	   // Requests 16 multisample anti-aliasing samples.
	   cfg.samples = 16;	   
	   
	   
	   if (TripleGame.Platform() == Platform.Desktop)
	   {		
		   // On desktop the display mode is always recorded as the full-screen resolution. Full
		   // screen then fills that mode from the top-left corner, while windowed mode uses the
		   // configured desktop size and also stores it as the client size.
		   TripleGame.SetFullScreenResolution(LwjglApplicationConfiguration.getDesktopDisplayMode().width, LwjglApplicationConfiguration.getDesktopDisplayMode().height);
			
		   if (TripleGame.IsFullScreen())
		   {
			 cfg.x = 0;
			 cfg.y = 0;
			 
			 if (TripleGame.IsFullScreen())
			 {
				cfg.width = LwjglApplicationConfiguration.getDesktopDisplayMode().width;
				cfg.height = LwjglApplicationConfiguration.getDesktopDisplayMode().height; 			 
			 }
		   } 
		   else
		   {
				cfg.height = TripleGame.GetDesktopH();
				cfg.width = TripleGame.GetDesktopW();
				TripleGame.SetClientW(cfg.width);
				TripleGame.SetClientH(cfg.height);
		   }		  
	   }
	   
	   application = new LwjglApplication(game, cfg);
	}
}
