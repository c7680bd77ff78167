/*
 * Recycles objects between a free list and an active list. GetInstance reuses the last freed
 * object or creates one through GetNewInstance, and Remove moves an object back. ResetIterator
 * must precede HasNext and GetNextFromIterator, which walk the active list from its end, so
 * removing the item just returned leaves the unvisited ones in place.
 */
package triple.gdx;

import com.badlogic.gdx.utils.Array;

public abstract class Pool<T>
{
   private Array<T> pool = new Array<T>();
   private Array<T> active = new Array<T>();
   private int iterator;
   
   public int GetActiveSize()
   {
	   return active.size;
   }
   
   public int GetPoolSize()
   {
	   return pool.size;
   }
   
   public void FillPool(int count)
   {
	   // Replaces the free list only; active objects are untouched.
	   pool.clear();
	   for (int i = 0; i < count; i++)
		   pool.add(GetNewInstance());
   }
   
   public void ClearPool()
   {
	   pool.clear();
   }
   
   public void Remove(T instance)
   {	   
	   active.removeValue(instance, false);
	   pool.add(instance);	   
   }
   
   public abstract T GetNewInstance();   
   
   public abstract void Dispose();
   
   public T GetInstance()
   {
	   T t;
	   
	   if (pool.size == 0)
	   {
		   t = GetNewInstance();
		   active.add(t);
	   }
	   else
	   {
		   t = pool.removeIndex(pool.size-1);
		   active.add(t);
	   }
	   
	   return t;
   }
   
   public Array<T> GetActiveInstances()
   {
	   return active;
   }
   
   public T GetInstanceAtIndex(int index)
   {
	   return active.get(index);
   }
   
   public void ResetIterator()
   {
	   iterator = active.size-1;
   }
   
   public boolean HasNext()
   {
	   return iterator >= 0;
   }
   
   public T GetNextFromIterator()
   {
	  iterator--; 
	  return active.get(iterator+1);  
   }   
}
