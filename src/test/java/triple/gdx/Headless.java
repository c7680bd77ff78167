package triple.gdx;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test host: libGDX's headless backend with a GL20 that compiles every shader, a 1280x720
 * screen at 60 frames a second, and an input that a test scripts.
 */
public final class Headless
{
	public static final ScriptedInput input = new ScriptedInput();
	public static File prefs;
	private static HeadlessApplication app;

	/** A new application over an empty preferences folder. */
	public static void Start() throws Exception
	{
		// Preferences live under user.home, which the pom points at target/home.
		File home = new File(System.getProperty("user.home"));
		home.mkdirs();
		prefs = Files.createTempDirectory(home.toPath(), "prefs").toFile();
		Restart();
	}

	/** A new application over the same preferences folder, as a second start of the program. */
	public static void Restart()
	{
		if (app != null) app.exit();
		// A new program: the last test's scene is dropped, not disposed.
		TripleGame.SetScene(null);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = prefs.getName();
		config.updatesPerSecond = 1;
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Stub only: a frame makes thousands of GL calls, none of them worth recording.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> { ((IntBuffer)i.getArgument(2)).put(0, 1); return null; })
			.when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> { ((IntBuffer)i.getArgument(2)).put(0, 1); return null; })
			.when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		when(gl.glGetShaderInfoLog(anyInt())).thenReturn("");
		when(gl.glGetProgramInfoLog(anyInt())).thenReturn("");
		when(gl.glGetUniformLocation(anyInt(), anyString())).thenReturn(1);
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics()
		{
			@Override public int getWidth() { return 1280; }
			@Override public int getHeight() { return 720; }
			@Override public float getDeltaTime() { return 1/60f; }
			@Override public GL20 getGL20() { return Gdx.gl20; }
		};
		input.Release();
		Gdx.input = input;
	}

	/** What the game played, in order: sound names, and music names with " play" or " stop". */
	public static final List<String> played = new ArrayList<String>();

	/** An audio that records what is played, so that a test hears the game. */
	public static void RecordAudio()
	{
		played.clear();
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> {
			String name = ((FileHandle)i.getArgument(0)).nameWithoutExtension();
			Sound sound = mock(Sound.class);
			when(sound.play(anyFloat())).thenAnswer(p -> { played.add(name); return 1L; });
			return sound;
		});
		when(audio.newMusic(any())).thenAnswer(i -> {
			String name = ((FileHandle)i.getArgument(0)).nameWithoutExtension();
			Music music = mock(Music.class);
			doAnswer(p -> played.add(name + " play")).when(music).play();
			doAnswer(p -> played.add(name + " stop")).when(music).stop();
			return music;
		});
		Gdx.audio = audio;
	}

	/** Makes the scene current and renders until it has loaded, then a few frames more. */
	public static <T extends Scene> T Open(TripleGame game, T scene)
	{
		TripleGame.SetScene(scene);
		for (int i = 0; i < 3000 && scene.IsLoading(); i++) game.render();
		if (scene.IsLoading()) throw new AssertionError("scene did not load");
		Frames(game, 5);
		return scene;
	}

	/** Renders n frames. */
	public static void Frames(TripleGame game, int n)
	{
		for (int i = 0; i < n; i++) game.render();
	}

	/** Holds a touch at (x, y) for two frames, then releases it for two. */
	public static void Tap(TripleGame game, float x, float y)
	{
		input.Down(x, y);
		Frames(game, 2);
		input.Release();
		Frames(game, 2);
	}

	/** Drags a held touch from one point to another over a few frames, then releases it. */
	public static void Drag(TripleGame game, float x0, float y0, float x1, float y1)
	{
		input.Down(x0, y0);
		Frames(game, 2);
		for (int i = 1; i <= 5; i++)
		{
			input.Down(x0 + (x1-x0)*i/5, y0 + (y1-y0)*i/5);
			Frames(game, 1);
		}
		input.Release();
		Frames(game, 2);
	}

	/** One pointer and the keyboard, set by the test. */
	public static class ScriptedInput extends MockInput
	{
		private int x, y, px, py, key = -1;
		private boolean touched;

		public void Down(float x, float y)
		{
			px = touched ? this.x : (int)x; py = touched ? this.y : (int)y;
			this.x = (int)x; this.y = (int)y; touched = true;
		}
		public void Release() { touched = false; px = x; py = y; }
		public void Key(int key) { this.key = key; }

		@Override public int getX() { return x; }
		@Override public int getY() { return y; }
		@Override public int getX(int p) { return p == 0 ? x : 0; }
		@Override public int getY(int p) { return p == 0 ? y : 0; }
		@Override public int getDeltaX() { return x - px; }
		@Override public int getDeltaY() { return y - py; }
		@Override public int getDeltaX(int p) { return p == 0 ? x - px : 0; }
		@Override public int getDeltaY(int p) { return p == 0 ? y - py : 0; }
		@Override public boolean isTouched() { return touched; }
		@Override public boolean isTouched(int p) { return p == 0 && touched; }
		@Override public boolean isButtonPressed(int b) { return b == 0 && touched; }
		@Override public boolean isKeyPressed(int k) { return k == key; }
	}
}
