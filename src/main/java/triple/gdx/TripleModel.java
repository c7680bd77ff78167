package triple.gdx;

import com.badlogic.gdx.graphics.g3d.Model;

/**
 * Wraps a g3d Model; TripleInstance draws copies of it.
 */
public class TripleModel
{
	private Model model;
	
	public TripleModel(Model model)
	{
		this.model = model;
	}
	
	public Model Model()
	{
		return model;
	}
	
	public boolean IsAnimated()
	{
		return model.animations.size > 0;
	}
	
	public TripleInstance GetInstance()
	{
		return new TripleInstance(this);
	}
	
	public void Dispose()
	{
		model.dispose();
	}
}
