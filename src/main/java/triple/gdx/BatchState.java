/*
 * Holds a snapshot of a projection matrix together with translation, rotation and zoom values.
 * Both Set overloads copy the matrix into the instance's own Matrix4, so later changes to the
 * source leave the snapshot intact.
 */
package triple.gdx;

import com.badlogic.gdx.math.Matrix4;

public class BatchState
{
	private Matrix4 matrix;
	private float angle, translatex, translatey, zoom;
	public BatchState()
	{
		matrix = new Matrix4();
	}
	public void Set(Matrix4 matrix, float translatex, float translatey, float angle, float zoom)
	{
		this.matrix.set(matrix);
		this.translatex = translatex;
		this.translatey = translatey;
		this.angle = angle;
		this.zoom = zoom;
	}
	public void Set(BatchState batchstate)
	{
		this.matrix.set(batchstate.GetMatrix());
		this.translatex = batchstate.GetTranslateX();
		this.translatey = batchstate.GetTranslateY();
		this.angle = batchstate.GetAngle();
		this.zoom = batchstate.GetZoom();
	}
	public float GetTranslateX()
	{
		return translatex;
	}
	public float GetTranslateY()
	{
		return translatey;
	}
	public float GetAngle()
	{
		return angle;
	}
	public float GetZoom()
	{
		return zoom;
	}
	/**
	 * Returns the stored Matrix4 itself, so changes made through it alter this state.
	 */
	public Matrix4 GetMatrix()
	{
		return matrix;
	}
}
