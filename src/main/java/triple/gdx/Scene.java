/*
 * Gates each frame on asset loading: while the manager is still loading, OnDraw shows Loading with
 * the progress, and once it is done Init runs on the first finished frame, then Draw. A later
 * unfinished update restarts loading and runs Init again.
 */
package triple.gdx;

public abstract class Scene {
	
	private TripleManager assets = new TripleManager();
    private boolean isloading = true;
	
	public TripleManager Assets() 
	{
		return assets;
	}

	public abstract void Init(TripleManager assets);
	
	public abstract void Dispose();	
	
	public void OnDispose()
	{
		assets.Dispose(); 
		Dispose();
	}
	
	public boolean IsLoading()
	{
		return isloading;
	}	
	
	public void OnDraw(Batch batch, float delta)
	{
		if (assets.Update())
		{
			if (isloading)
				Init(assets);			
			
			isloading = false;			
			Draw(batch, delta);
		}
		else
		{
			isloading = true;
			Loading(batch, delta, assets.GetProgress()); 
		}
	}
		
	public abstract void Draw(Batch batch, float delta);
	
	public abstract void Loading(Batch batch, float delta, float progress);	
	
	public abstract void Menu();
	
	public abstract void Back();
}
