/*
 * Sets up and runs a libGDX application: it scales a fixed game resolution onto the real screen,
 * owns the camera and the sprite batch, and passes each frame to the current scene and then to the
 * subclass. The lifecycle calls create, render, resize, pause, resume and dispose lead into the
 * abstract hooks Init, Draw, OnPause, OnResume and Dispose. Most of the state is static, so the
 * static getters and loaders can be called from anywhere once an instance exists. Desktop window,
 * fullscreen and window-size changes go through the running Lwjgl application.
 */
package triple.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.UBJsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class TripleGame implements ApplicationListener  
{
	/**
	 * Client size is the screen measured in game units after scaling, so it can be larger than the
	 * game size on one axis; the halves are set together with it.
	 */
	private static int clientw = 1;
	private static int clienth = 1;
	private static int clientw2 = 1;
	private static int clienth2 = 1;
	/**
	 * Game size in game units; if either is zero, the display code skips scaling and uses a ratio
	 * of 1.
	 */
	private static int w,h;
	/**
	 * Real size of the back buffer in pixels, used as the viewport on every frame.
	 */
	private static int realw = 1;
	private static int realh = 1;
	private static int offsetx = 1;
	private static int offsety = 1;
	private static String name;
	private static Scene scene = null;
	private static int fps = 0;
	private static float volume = 1;
	/**
	 * Pixels per game unit, replaced whenever the display is set up or resized.
	 */
	private static float ratio = 10;
	/**
	 * Read only when the batch is built in create, unless SetMaxSprites later passes a new value
	 * straight to the batch.
	 */
	private static int MAXSPRITES = 500;
	private static boolean isfullscreen = false;
	private static boolean isresizable = false;
	private static boolean isvsync = true;
	private static int fullscreenw = 0;
	private static int fullscreenh = 0;
	private static int desktopsizew = 0;
	private static int desktopsizeh = 0;
	private static boolean usegl30 = true;
	/**
	 * Any code may set this to ask for one back action; render calls onBack on the next frame and
	 * clears it.
	 */
	public static boolean isbackpressed = false;
	
	private static Platform platform;
	
	private Batch batch;
	public OrthographicCamera camera;
	
	private Object context;
	
	private float delta;
	private float prevdelta = 0;
	
	/**
	 * Set by Exit and checked only at the end of render, so the current frame is still drawn
	 * before the app exits.
	 */
	private boolean wanttoexit = false;
	/**
	 * Holds ESC as already handled until the key is released, so a held key fires onBack once and
	 * not on every frame.
	 */
	private boolean backprevpressed;
	
	private int foregroundfps = 600;
	/**
	 * Time since the last FPS sample, in seconds.
	 */
	private float fpstimer = 0;
	
	public void SetForegroundFPS(int FPS)
	{
		foregroundfps = FPS;
	}
	
	public int GetForegroundFPS()
	{
		return foregroundfps;
	}

	public static boolean IsFullScreen()
	{
		return isfullscreen;
	}
	
	public static boolean IsResizable()
	{
		return isresizable;
	}
	
	public static boolean IsVSync()
	{
		return isvsync;
	}
	
	public static Platform Platform()
	{
		return platform;
	}
	
	public static String GetName()
	{
		return name;
	}
	
	public static void SetClientW(int w1)
	{
		clientw = w1;
	}
	
	public static void SetClientH(int h1)
	{
		clienth = h1;
	}
	
	/**
	 * Clamps to the range 0 to 1, so -0.2 is stored as 0 and 1.5 as 1.
	 */
	public static void SetVolume(float vol)
	{
		if (vol<0) vol = 0;
		volume = vol>1?1:vol;
	}
	
	public static float GetVolume()
	{
		return volume;
	}
	
	public static void SetFullScreenResolution(int w, int h)
	{
		fullscreenw = w;
		fullscreenh = h;
	}
	
	/**
	 * The game name, size and platform go into static fields, so a second instance would overwrite
	 * them for every caller; the desktop size starts equal to the game size.
	 */
	public TripleGame(String _name, Object context, int GameW, int GameH, Platform _platform)
	{
		 this.context = context;
		 backprevpressed = false;
		 platform = _platform;
		 name = _name;
		 w = GameW;
		 h = GameH;
		 this.context = context;
		 desktopsizew = GameW;
		 desktopsizeh = GameH;
	};
	
	public static boolean IsUseGL30()
	{
		return usegl30;
	}
		
	public static void SetUseGL30(boolean b)
	{
		usegl30 = b;
	}
	
	public static void SetResizable(boolean b)
	{
		isresizable = b;
	}
	
	/**
	 * Always stores the size, but it only resizes the window on Desktop while windowed; in
	 * fullscreen it is applied later when SetFullScreen(false) restores the window.
	 */
	public static void SetDisplay(int w, int h)
	{
		desktopsizew = w;
		desktopsizeh = h;
		if (platform == Platform.Desktop)
		{
			if (isfullscreen == false) {
				LwjglApplication app = TripleApplication.GetApplication();
				if (app != null)
				{
					app.getGraphics().setWindowedMode(w, h); 
				}
			}
		}
	}
	
	/**
	 * Works only on Desktop and only when the mode actually changes: entering fullscreen uses the
	 * current display mode, and leaving it restores the stored desktop size.
	 */
	public static void SetFullScreen(boolean b)
	{
		if (isfullscreen == false && platform == Platform.Desktop)
		{ // если не полноэкранный режим и платформа Десктоп
			if (b == true)
			{
				isfullscreen = true;
				LwjglApplication app = TripleApplication.GetApplication();
				if (app != null)
				{
					app.getGraphics().setFullscreenMode(app.getGraphics().getDisplayMode()); 
				}
			}
		} else
		{
			if (isfullscreen == true && platform == Platform.Desktop)
			{ // если полноэкранный режим и платформа Десктоп
				if (b == false)
				{
					isfullscreen = false;
					LwjglApplication app = TripleApplication.GetApplication();
					if (app != null)
					{
						app.getGraphics().setWindowedMode(desktopsizew, desktopsizeh); 
					}
				}
			}
		}
	}
	
	public static int GetDesktopW()
	{
		return desktopsizew;
	}
	
	public static int GetDesktopH()
	{
		return desktopsizeh;
	}
	
	public void SetMaxSprites(int max)
	{
		MAXSPRITES = max;
		if (batch != null)
			batch.SetMaxSprites(max);
	}
	
	public static int ClientW()
	{
		return clientw;
	}
	
	public static int ClientH()
	{
		return clienth;
	}
	
	public static int ClientH2()
	{
		return clienth2;
	}
	
	public static int ClientW2()
	{
		return clientw2;
	}
	
	public static int DeviceW()
	{
		return realw;
	}
	
	public static int DeviceH()
	{
		return realh;
	}
	
	public static int GameW()
	{
		return w;
	}
	
	public static int GameH()
	{
		return h;
	}
	
	public static int OffsetX()
	{
		return offsetx;
	}
	
	public static int OffsetY()
	{
		return offsety;
	}
	
	public static float Ratio()
	{
		return ratio;
	}
	
	public void Exit()
	{
		wanttoexit = true;
	}
	
	/**
	 * InitDisplay has to run first because it creates the camera that the new batch is given; Init
	 * runs last so the subclass already has a working batch and camera.
	 */
	@Override
	public void create() 
	{
		InitDisplay();
		batch = new Batch(MAXSPRITES);
		
		batch.SetCamera(camera);
		batch.SetProjectionMatrix(camera.combined);
		
		Init();
	}
	
	/**
	 * Fits the game area inside the screen with the smaller of the two axis ratios. Example: a
	 * 1920x1080 screen and an 800x480 game give 2.4 and 2.25, so the ratio is 2.25, the client
	 * size is 853x480, offsetx is floor(1920-1800)=120 and offsety is 0.
	 */
	private void InitDisplay()
	{
		realw = Gdx.graphics.getWidth();
		realh = Gdx.graphics.getHeight();
		if (w!=0 && h!=0) 
		{
			realw = Gdx.graphics.getWidth();
			realh = Gdx.graphics.getHeight();
			float cw = realw;
			float ch = realh;
			
			float ratiox = cw/w;
			float ratioy = ch/h;
			ratio = (ratiox>ratioy)?ratioy:ratiox;
			
			{
				clienth = (int)(ch/ratio);
				clientw = (int)(cw/ratio);

				offsetx = (int)(Math.floor(cw-w*ratio));
				offsety = (int)(Math.floor(ch-h*ratio));
			} 
		} else ratio = 1;
		
		camera = new OrthographicCamera();
		// The y-down orthographic camera puts the origin at the top left, so y grows downward in
		// game units.
		camera.setToOrtho(true, clientw, clienth);
		Gdx.gl.glViewport(0, 0, realw, realh);
		
		clientw2 = clientw/2;
		clienth2 = clienth/2;
	}
	
	/**
	 * Runs the same computation as InitDisplay on the size given by resize, and replaces the
	 * camera with a new one.
	 */
	private void CreateDisplay(int pr_w, int pr_h)
	{
		LOG.W("CREATING DISPLAY...");
		realw = pr_w;
		realh = pr_h;
		if (w!=0 && h!=0) 
		{
			realw = pr_w;
			realh = pr_h;
			float cw = realw;
			float ch = realh;
			
			float ratiox = cw/w;
			float ratioy = ch/h;
			ratio = (ratiox>ratioy)?ratioy:ratiox;
			
			{
				clienth = (int)(ch/ratio);
				clientw = (int)(cw/ratio);

				offsetx = (int)(Math.floor(cw-w*ratio));
				offsety = (int)(Math.floor(ch-h*ratio));
			} 
		} else ratio = 1;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(true, clientw, clienth);
		Gdx.gl.glViewport(0, 0, realw, realh);

		clientw2 = clientw/2;
		clienth2 = clienth/2;
	}
	
	static public String FPS()
	{
		return Integer.toString(fps);
	}
	
	abstract public void Init();
	
	/**
	 * The scene is disposed before the subclass Dispose, and the batch is disposed last, after
	 * both of them.
	 */
	@Override
	public void dispose() 
	{
		if (scene!=null) 
		{
			LOG.W("EXIT...");
			scene.OnDispose();
			scene = null;
		}
		Dispose();
		batch.Dispose();
	}
	
	abstract public void OnResume();
	abstract public void OnPause();
	abstract public void Dispose();
	
	@Override
	public void pause() 
	{
		LOG.W("PAUSE...");
		OnPause();
	}
	
	public Object Context()
	{
		return context;
	}
	
	@Override
	public void render() 
	{
		// The viewport is set again on every frame so the real size from the last resize applies.
		Gdx.gl.glViewport(0, 0, realw, realh);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		delta = Gdx.graphics.getDeltaTime();
		Touch.Update(delta);
		Batch.delta = delta;
		
		// FPS is sampled about every 0.4 s from the last frame's delta alone, for example a delta
		// of 0.016 gives 62.
		fpstimer += delta;
		if (fpstimer>=0.4f) {
			fpstimer = 0;
			fps = (int)(1/delta);
		}
		
		camera.update();
		batch.SetProjectionMatrix(camera.combined);
		if (scene!=null)
			scene.OnDraw(batch, delta);
		Draw(batch, delta);
		
		// Evaluated as (ESC down and not yet handled) or isbackpressed, so a request set from code
		// goes through even while ESC is held.
		if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && backprevpressed == false || isbackpressed)
		{
			isbackpressed = false;
			backprevpressed = true;
			onBack();
		}
		
		if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE) == false)
		{
			backprevpressed = false;
		}
		
		if (wanttoexit)
		{
			Gdx.app.exit();
		}
	}
	
	abstract public void Draw(Batch batch, float delta);
	
	abstract public void Back();
	
	abstract public void Menu();
	
	static public TripleModel LoadModel(String name)
	{
		// Loading blocks until the model is ready, and the model owns what it loaded.
		// ".g3db" is appended to the name.
		return new TripleModel(new G3dModelLoader(new UBJsonReader()).loadModel(Gdx.files.internal(name + ".g3db")));
	}
	
	static public Font CreateFont(String name, boolean pixelated)
	{
		return new Font(name, pixelated);
	}
	
	static public Font CreateFontFromRegion(Region region)
	{
		return new Font(region);
	}
	
	/**
	 * Sounds are loaded from name plus .ogg, or plus .wav on iOS.
	 */
	static public TripleSound LoadSound(String name)
	{
		String sndformat = ".ogg";
		if (Platform() == Platform.Ios)
			sndformat = ".wav";
		
		return new TripleSound(Gdx.audio.newSound(Gdx.files.internal(name+sndformat)));
	}
	
	public void onBack()
	{
		Back();
		if (scene!=null)
			scene.Back();
	}
	
	public void onMenu()
	{
		Menu();
		if (scene!=null)
			scene.Menu();
	}

	@Override
	public void resize(int w, int h) 
	{
		CreateDisplay(w,h);
	}

	@Override
	public void resume() 
	{
		LOG.W("RESUME...");
		OnResume();
	}
	
	/**
	 * Music is loaded from name plus .ogg, or plus .mp3 on iOS, and is always set to loop.
	 */
	static public TripleMusic LoadMusic(String name)
	{
		String sndformat = ".ogg";
		if (Platform() == Platform.Ios)
			sndformat = ".mp3";
		Music sound;
		sound = Gdx.audio.newMusic(Gdx.files.internal(name+sndformat));
		sound.setLooping(true);
		return new TripleMusic(sound);
	}
	
	static public Scene Scene()
	{
		return scene;
	}
	
	/**
	 * A new scene disposes the current one before it takes its place; null only clears the field.
	 */
	static public void SetScene(Scene newscene)
	{
		if (newscene == null) scene = null;
		else
		{
			if (scene!=null) scene.OnDispose();
			scene = newscene;	
		}
	}
	
	/**
	 * Loads name.png with a repeating wrap, then reads name.atlas as text: one line with the
	 * region count, then five lines per region holding its name, x, y, width and height.
	 */
	static public Atlas CreateAtlasFromFile(String name, boolean pixelated)
	{
		Texture tex = new Texture(Gdx.files.internal(name+".png"));
		if (pixelated == false)
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		else
			tex.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		tex.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		Atlas atlas = new Atlas(tex);
		atlas.name = name;
		
		try {
		     BufferedReader br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".atlas").read()));
		     
		     // A bad number or a missing line makes Integer.parseInt throw NumberFormatException,
		     // which is not caught here.
		     int regionscount = Integer.parseInt(br.readLine());
		     for (int i=0; i<regionscount; i++)
		     {
		    	 String regionname = br.readLine();
		    	 int x = Integer.parseInt(br.readLine());
		    	 int y = Integer.parseInt(br.readLine());
		    	 int w = Integer.parseInt(br.readLine());
		    	 int h = Integer.parseInt(br.readLine());
		    	 atlas.AddRegionFromFile(regionname, x, y, w, h);
		     }
		     br.close();
		    } catch (IOException ex) {
		      ex.printStackTrace();
		    }
		
		return atlas;
	}

	/**
	 * Preferences are stored under the game name; a missing key reads as 0, false or an empty
	 * string.
	 */
	public static int LoadInt(String key)
	{
		Preferences editor =  Gdx.app.getPreferences(name);
		return editor.getInteger(key, 0);
	}
	
	public static boolean LoadBoolean(String key)
	{
		Preferences editor =  Gdx.app.getPreferences(name);
		return editor.getBoolean(key, false);
	}
	
	public static boolean LoadBoolean(String key, String pref)
	{
		Preferences editor =  Gdx.app.getPreferences(pref);
		return editor.getBoolean(key, false);
	}
	
	public static String LoadString(String key)
	{
		Preferences editor =  Gdx.app.getPreferences(name);			
		return editor.getString(key, "");
	}
	
	/**
	 * Each save flushes at once, so every call writes the preferences to storage.
	 */
	public static void SaveInt(String key, int value)
	{
		Preferences editor =  Gdx.app.getPreferences(name);		
		editor.putInteger(key, value);
		editor.flush();
	}
	
	public static void SaveBoolean(String key, boolean value)
	{
		Preferences editor =  Gdx.app.getPreferences(name);		
		editor.putBoolean(key, value);
		editor.flush();
	}
	
	public static void SaveString(String key, String value)
	{
		Preferences editor =  Gdx.app.getPreferences(name);		
		editor.putString(key, value);
		editor.flush();
	}
	
	static public Texture CreateTextureJPG(String name)
	{
		return new Texture(Gdx.files.internal(name + ".jpg"));
	}
	
	/**
	 * Unlike CreateAtlasFromFile, no regions file is read, and the texture is clamped to its
	 * edges.
	 */
	static public Atlas CreateAtlas(String name, boolean pixelated) 
	{
		Texture tex = new Texture(Gdx.files.internal(name + ".png"));
		if (pixelated == false)
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		else
			tex.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		tex.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);

		return new Atlas(tex);
	}
	
}
