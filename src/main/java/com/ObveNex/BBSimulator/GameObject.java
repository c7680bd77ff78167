/*
 * An item placed at a position. Remove sends it back through the owning pool's OnRemove.
 */
package com.ObveNex.BBSimulator;

//Игровой объект
public class GameObject
{
	
	public float x, y;
	public InventoryItem item;
	private GameObjectPool pool;
	
	public GameObject(GameObjectPool pool)
	{
		this.pool = pool;
	}
	
	public void Remove()
	{
		pool.OnRemove(this);
	}

}
