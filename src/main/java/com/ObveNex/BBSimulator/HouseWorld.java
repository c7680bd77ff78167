/*
 * Runs a Box2D world for the house and the Shlang built on it. Each Draw ends the batch, steps the
 * physics by the frame time, and draws debug shapes when a renderer exists. It then starts the
 * batch again and draws the hose toward the touch point, projected into house coordinates.
 * Positions convert at 100 pixels per metre.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import triple.gdx.Batch;
import triple.gdx.Touch;

public class HouseWorld
{
	
	private static final boolean DEBUG = false;
	
	//ВАЖНО!!! scale = 100 (1 метр = 100 пикселей)
	public static final float scale = 100; 
	
	private World world;
	private GameScene gamescene;
	
	private Box2DDebugRenderer renderer;
	
	public Shlang shlang;
	
	public HouseWorld(GameScene _gamescene) //Создание мира
	{
		gamescene = _gamescene;
		
		world = new World(new Vector2(0, 12), true);
		shlang = new Shlang(gamescene,world);
	}
	
	
	//Создать блок
	private Body CreateBlock(float x, float y, float w, float h)
	{
		//Создание тела
		BodyDef def = new BodyDef();
		def.type=BodyDef.BodyType.DynamicBody;
		// Pixels become metres, so x = 250 gives 2.5.
		def.position.set(new Vector2(x/scale,y/scale));
		
		//Создаем шейп и ставим размеры
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-widths and half-heights.
		shape.setAsBox(w/2,h/2);
		
		//Создаем указатель на тело и создаем тело и в принципе все
		Body newbody = world.createBody(def);
		newbody.createFixture(shape, 0f);
		newbody.resetMassData();
		
		// The fixture keeps its own copy of the shape, so the shape can be freed here.
		shape.dispose();
		
		return newbody;
	}
	
	//Нарисовать мир
	public void Draw(Batch batch, float dt)
	{
		batch.End();
		// Steps by the frame time with 12 velocity and 12 position iterations.
		world.step(dt, 12, 12);
		
		if(renderer!=null)
		{	
			// Scales a copy, so the zoom leaves the batch's own matrix unchanged.
			renderer.render(world, batch.GetMatrix().cpy().scl(batch.GetZoom()));
		}
		
		batch.Begin();
		
		Vector2 vec = gamescene.house.Project(Touch.X(), Touch.Y());

		shlang.Draw(batch,dt,vec.x,vec.y);
		
	}
	
	//Пересечение с шлангом
	public boolean IsShlangTouched(float x, float y)
	{
		return shlang.IsTouched(x, y);
	}
	
	//Освобождаем ресурсы
	public void Dispose()
	{
		if(renderer!=null)
			renderer.dispose();
		world.dispose();
	}


	
	
	
}
