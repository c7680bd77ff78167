/*
 * Keeps the game's global state in static fields: settings, coins, player stats and the current
 * place. It saves each change through the inherited SaveInt and SaveBoolean calls. Init builds the
 * fader, seeds default values on the first launch, loads the saved values into the statics and
 * then picks the opening scene. Stats are saved as integers in thousandths and held as floats, so
 * the save side and the load side must use the same factor of 1000.
 */
package com.ObveNex.BBSimulator;

import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.TripleGame;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class Game extends TripleGame
{
	
	/**
	 * Created in Init and disposed in Dispose, so it is null before Init runs.
	 */
	public static Fader fader;
	
	/**
	 * SetFull writes the FULL key and then sets this flag.
	 */
	public static boolean FULL = false; //Промт или платная версия?
	
	/**
	 * The Play overloads check these flags. SetSound and SetMusic save them, and InitValues loads
	 * them back.
	 */
	public static boolean SOUNDON = true, MUSICON = true;
	public static boolean ENGLISH = true;
	/**
	 * AddCoins keeps this at zero or above and saves it after each change.
	 */
	public static int COINS = 0;
	
	/**
	 * Static so the static ShowAds can reach it. It stays null until a Game is constructed.
	 */
	private static IAds context;
	
	/**
	 * Countdown for ShowAds: it starts at 2 and drops by one per call, so an ad appears on the
	 * 2nd, 4th, 6th call and so on.
	 */
	private static int adsdelay = 2;
	
	public static float TIME = 0;
	
	//Константы
	public static final int PLAYER_STATE_HOME = 0,
							PLAYER_STATE_STREET = 1,
							PLAYER_STATE_PRODUCTS = 2, 
							PLAYER_STATE_PROTEINS = 3, 
							PLAYER_STATE_KACH = 4; 
	//В доме/на улице/в магазине продуктов/в аптеке/в тренажере
	
	//PLAYER_STATE_HOME
	public static int HAIR=0, NOSE=0, MOUTH=0, EYES=0;
	public static boolean MALE = true;
	/**
	 * Held as percentages but saved times 1000: a saved 40000 loads as 40.0, and DrawStats shows
	 * it as 40%.
	 */
	public static float HUNGRY = 0, MUSCLES = 0, SLEEP = 0, FAT = 0;
	
	public static int PLAYER_STATE = 0;
	
	public static void SetFull()
	{
		SaveBoolean("FULL", true);
		FULL = true;
	}
	
	public static void SaveGame()
	{
	}
	
	
	//Сохранить Y
	public static void SaveY(float y)
	{
		// The cast drops the fraction toward zero, so 530.9 is saved as 530.
		SaveInt("Y", (int)y);
	}
	
	//Сохранить X
	public static void SaveX(float x)
	{
		SaveInt("X", (int)x);
	}
	
	//Нарисовать статистику
	public static void DrawStats(Font font, Batch b, float dt, Region health, Region fat, Region sleep, Region eat)
	{
		// Icons sit in slots k*60+60 for k = 0, 2, 4, 6, which gives x = 60, 180, 300, 420, each
		// 60 from the top edge.
		float statoff = 60;
		
		b.DrawRegionCentered(health, 0*statoff+statoff, ClientH()-statoff);
		b.DrawRegionCentered(fat, 2*statoff+statoff, ClientH()-statoff);
		b.DrawRegionCentered(sleep, 4*statoff+statoff, ClientH()-statoff);
		b.DrawRegionCentered(eat, 6*statoff+statoff, ClientH()-statoff);
		
		// Values are truncated before formatting, so a MUSCLES of 39.9 prints as 39%.
		b.DrawTextCentered(font, Integer.toString((int)MUSCLES)+"%", 0*statoff+statoff-10, ClientH()-statoff+10, -24, 0.6f);
		b.DrawTextCentered(font, Integer.toString((int)FAT)+"%", 2*statoff+statoff-10, ClientH()-statoff+10, -24, 0.6f);
		b.DrawTextCentered(font, Integer.toString((int)SLEEP)+"%", 4*statoff+statoff-10, ClientH()-statoff+10, -24, 0.6f);
		b.DrawTextCentered(font, Integer.toString((int)HUNGRY)+"%", 6*statoff+statoff-10, ClientH()-statoff+10, -24, 0.6f);
	}
	
	public static void UpdateStats(float dt)
	{
	}
	
	public static void SetSound(boolean isOn) //Включить/выключить звуки
	{
		SOUNDON = isOn;
		SaveBoolean("SOUNDON", SOUNDON);
	}
	
	public static void SetMusic(boolean isOn) //Включить/выключить музыку
	{
		MUSICON = isOn;
		SaveBoolean("MUSICON", MUSICON);
	}
	
	public static void AddCoins(int i) //Добавляем монеты
	{
		// A negative argument spends coins. For example, 5 coins plus -8 gives -3, which the next
		// line clamps to 0 before saving.
		COINS += i;
		if(COINS<0) COINS = 0; //Не может быть меньше 0
		SaveInt("COINS", COINS);
	}
	
	public static void Play(TripleSound sound) //Воспроизводит звук, если нужно
	{
		// A null sound is ignored, and nothing plays while SOUNDON is false.
		if(sound!=null && SOUNDON)
			sound.Play();
	}
	
	public static void Play(TripleMusic music) //Воспроизводит музыку, если нужно
	{
		if(music!=null && MUSICON)
			music.Play();
	}
	
	//Показать рекламу (каждый второй вызов)
	public static void ShowAds()
	{
		// Without an ad context the countdown does not move.
		if(context!=null)
		{
			Game.adsdelay--;
			
			if(Game.adsdelay<=0)
			{
				Game.adsdelay=2;
				context.ShowAds();
			}
		}
	}
	
	public Game(String title, IAds context, int w, int h, Platform platform)
	{
		super(title, context, w, h, platform);
		
		Game.context = context;
		
		// Asks for a 1280 by 720 display whatever w and h are passed in.
		SetDisplay(1280, 720);
		SetForegroundFPS(60);
	}
	
	@Override
	public void Init() 
	{
		fader = new Fader();
		
		//Первый старт
		boolean first = !LoadBoolean("FIRSTSTART");
		
		// The defaults must be saved before InitValues runs, so that a first launch loads the
		// seeded values.
		if(first) OnFirstStart();
		
		InitValues(); //Подгружаем настройки
		
		// The first start creates the character; its "begin" leads on to the house.
		SetScene(first ? new CreateCharacterScene(this) : new GameScene(this));
	}
	
	//Подгружаем настройки
	private void InitValues()
	{
		SOUNDON = LoadBoolean("SOUNDON");
		MUSICON = LoadBoolean("MUSICON");
		COINS = LoadInt("COINS");
		ENGLISH = LoadBoolean("ENGLISH");
		
		//Текущее время
		TIME = LoadInt("TIME");
		
		PLAYER_STATE = LoadInt("PLAYERSTATE");
		
		// Float division turns the saved thousandths back into percentages, for example 100000
		// becomes 100.0.
		HUNGRY = LoadInt("HUNGRY")/1000.0f;
		SLEEP = LoadInt("SLEEP")/1000.0f;
		FAT = LoadInt("FAT")/1000.0f;
		MUSCLES = LoadInt("MUSCLES")/1000.0f;	
	}
	
	//Первый вход
	private void OnFirstStart()
	{
		// Saving this flag makes later launches skip the seeding, because Init negates the loaded
		// flag.
		SaveBoolean("FIRSTSTART", true);
		
		//Цвета и типы пола, комнаты и предметов
		for(int i=0;i<5;i++) 
		{
			// Each of five slots, with keys ending 0 to 4, gets a floor type and colour, a room
			// type and colour, and an item colour.
			SaveInt("FLOOR_TYPE"+i, 0);
			SaveInt("FLOOR_R"+i, 205);
			SaveInt("FLOOR_G"+i, 255);
			SaveInt("FLOOR_B"+i, 255);
			
			SaveInt("ROOM_TYPE"+i, 0);
			SaveInt("ROOM_R"+i, 255);
			SaveInt("ROOM_G"+i, 205);
			SaveInt("ROOM_B"+i, 205);
			
			SaveInt("ITEM_R"+i, 205);
			SaveInt("ITEM_G"+i, 205);
			SaveInt("ITEM_B"+i, 205);
		}
		
		SaveBoolean("MUSICON", true);
		SaveBoolean("SOUNDON", true);
		SaveBoolean("FULL", false);
		SaveBoolean("ENGLISH", true);
		
		SaveInt("TIME", 0);
		SaveInt("PLAYERSTATE", PLAYER_STATE_HOME); //В доме
		
		SaveInt("X", 2700);
		SaveInt("Y", 530);
		
		// Stats are seeded in thousandths: 40.0 muscles, 100.0 sleep, 20.0 fat and 100.0 hunger.
		// COINS is saved unscaled, so play starts with 20000 coins.
		SaveInt("MUSCLES", 40000);
		SaveInt("SLEEP", 100000);
		SaveInt("FAT", 20000);
		SaveInt("HUNGRY", 100000);
		SaveInt("COINS", 20000);
	}

	@Override
	public void OnResume()
	{
		
	}
	
	@Override
	public void OnPause()
	{
	
	}
		
	@Override
	public void Dispose() 
	{
		fader.Dispose();
	}
	
	@Override
	public void Draw(Batch b, float dt)
	{
		Fader.Draw(b, dt);
	}

	@Override
	public void Back() 
	{
		
	}

	@Override
	public void Menu() 
	{		
		
	}
	

}
