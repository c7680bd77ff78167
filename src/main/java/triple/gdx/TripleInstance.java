/*
 * Wraps a libGDX ModelInstance made from a TripleModel and keeps its own position and scale, which
 * it writes into the instance transform. The color and blending setters change only the first
 * material, and animation runs through an AnimationController that exists only for animated
 * models.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class TripleInstance 
{
	private ModelInstance instance;
	private TripleModel original;
	/**
	 * Reused on every GetBoundingBox call, so a returned box is overwritten by the next call.
	 */
	private BoundingBox boundingBox = new BoundingBox();
	private Vector3 pos = new Vector3();
	private float scalex = 1, scaley = 1, scalez = 1;
	private AnimationController controller;
	
	public TripleInstance(TripleModel model)
	{
		original = model;
		instance = new ModelInstance(model.Model());
		if (model.IsAnimated())
			controller = new AnimationController(instance);
		pos.x = 0;
		pos.y = 0;
		pos.z = 0;
	}
	
	public TripleModel Model()
	{
		return original;
	}
	
	public BoundingBox GetBoundingBox()
	{
		// Computes the box in model space and then moves it into world space with the current
		// transform.
		return instance.calculateBoundingBox(boundingBox).mul(instance.transform);
	}
	
	/**
	 * Does nothing for a model without materials; any extra materials are left unchanged.
	 */
	public void SetAmbient(Color color)
	{
		if (instance.materials.size>0)
			instance.materials.get(0).set(ColorAttribute.createAmbient(color));
	}
	
	public void SetAmbient(float r, float g, float b, float a)
	{
		if (instance.materials.size>0)
			instance.materials.get(0).set(ColorAttribute.createAmbient(r, g, b, a));
	}
	
	public void SetSpecular(Color color)
	{
		if (instance.materials.size>0)
			instance.materials.get(0).set(ColorAttribute.createSpecular(color));
	}
	
	public void SetDiffuse(Color color)
	{
		if (instance.materials.size>0)
			instance.materials.get(0).set(ColorAttribute.createDiffuse(color));
	}
	
	public void SetDiffuse(float r, float g, float b, float a)
	{
		if (instance.materials.size>0)
			instance.materials.get(0).set(ColorAttribute.createDiffuse(r, g, b, a));
	}
	
	public Vector3 Position()
	{
		// Returns the live vector, but changing it does not move the instance; only Translate
		// does.
		return pos;
	}
	
	public void Translate(float x, float y, float z)
	{
		// This replaces the whole transform, so earlier rotations are lost and should be applied
		// after translating; new Scale values take effect only here.
		instance.transform.setToTranslationAndScaling(x, y, z, scalex, scaley, scalez);
		pos.x = x;
		pos.y = y;
		pos.z = z;
	}
	
	public void Translate(Vector3 pos)
	{
		Translate(pos.x, pos.y, pos.z);
	}
	
	public void Rotate(float x, float y, float z, float angle)
	{
		instance.transform.rotate(x, y, z, angle);
	}
	
	public void Rotate(Vector3 axis, float angle)
	{
		instance.transform.rotate(axis, angle);
	}
	
	public void Scale(float amount)
	{
		scalex = amount;
		scaley = amount;
		scalez = amount;
	}
	
	public void Scale(float x, float y, float z)
	{
		scalex = x;
		scaley = y;
		scalez = z;
	}
	
	public void Scale(Vector3 scale)
	{
		scalex = scale.x;
		scaley = scale.y;
		scalez = scale.z;
	}

	public void SetAlpha()
	{
		if (instance.materials.size>0)
			instance.materials.first().set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
	}

	public ModelInstance Instance()
	{
		return instance;
	}
	
	public void Animate(String name, float delta)
	{
		if (original.IsAnimated())
		{
			// The loop count of -1 keeps the animation looping; the IsAnimated check matches the
			// constructor, which creates the controller only in that case.
			controller.animate(name, -1, null, 0f);
			controller.update(delta);
		}
	}
	
	public void Animate(String name, float transition, float delta)
	{
		if (original.IsAnimated())
		{
			controller.animate(name, -1, null, transition);
			controller.update(delta);
		}
	}
}
