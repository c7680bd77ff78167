/*
 * Reuses GameObject instances for placed items. Add takes an instance from the pool, sets its item
 * and position, and adds it to objects. OnRemove takes it out of objects and releases it to the
 * pool. Draw and GetClickedItem walk the pool's own iterator, not the objects list.
 */
package com.ObveNex.BBSimulator;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Batch;
import triple.gdx.Pool;

//Пул игровых объектов
public class GameObjectPool extends Pool<GameObject>
{	
	
	public Array<GameObject> objects; //Список объектов

	public GameObjectPool()
	{
		objects = new Array<GameObject>();
		
		FillPool(100); //Заполним 100
	}
	
	public void OnRemove(GameObject o) //Отключить
	{
		// Matches by identity, so only this exact instance leaves the list.
		objects.removeValue(o, true); //Убираем из списка
		Remove(o);
	}
	
	public void Draw(Batch b, float dt) //Нарисовать все объекты
	{
		ResetIterator();
		while(HasNext())
		{
			GameObject o = GetNextFromIterator();
			
			float scaler = 1.0f;
			if(o.item.GetType()==ItemType.Interior) scaler = House.itemscale;
			
			if(GameScene.ACTIVE_OBJECT==o)
			{
				// The outline is drawn first so that the item sprite covers its middle.
				GameScene.DrawNormalOutline(b, o.item.GetRegion(), o.x, o.y, scaler);
			}
			
			b.DrawRegionCentered(o.item.GetRegion(), o.x, o.y,scaler,false);

		}
	}
	
	public void Add(InventoryItem i, float x, float y) //Добавляем элемент
	{
		GameObject o = GetInstance();
		
		o.item = i;
		o.x = x; o.y = y;
		
		objects.add(o);		
	}
	
	//Возвращает предмет обстановки, по которму щелкнули
	public GameObject GetClickedItem(float x, float y)
	{
		GameObject clickedobject = null;
		
		//Ищем предмет
		ResetIterator();
		while(HasNext())
		{
			GameObject o = GetNextFromIterator();
			
			if(o.item.GetType() != ItemType.Interior) continue;
			
			// The bounds are strict, so a point exactly on an edge misses. The first interior hit
			// wins, and null means nothing was hit.
			if(x<=o.x-o.item.w/2) continue;
			if(x>=o.x+o.item.w/2) continue;
			if(y<=o.y-o.item.GetRegion().H2()) continue;
			if(y>=o.y+o.item.GetRegion().H2()) continue;
			
			clickedobject = o;
			break;
		}
		
		return clickedobject;
	}
	

	@Override
	public GameObject GetNewInstance() 
	{
		return new GameObject(this);
	}

	@Override
	public void Dispose() 
	{
	
	}

}
