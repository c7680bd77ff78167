package triple.gdx;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Camera3D {

	private PerspectiveCamera camera;
	/**
	 * Project(float,float,float) and UnProject return these shared vectors, so each call
	 * overwrites the result of the previous one.
	 */
	private Vector3 tmpvector3=new Vector3();
	private Vector2 tmpvector2=new Vector2();

	/**
	 * Creates camera with default values
	 */
	public Camera3D(){
		// 67 degrees is the vertical field of view; the viewport starts at device size, not client
		// size.
		camera=new PerspectiveCamera(67.0f, TripleGame.DeviceW(), TripleGame.DeviceH());
		camera.near=1;
		camera.far=300;
		camera.position.set(Vector3.Zero);
		camera.update();
	}

	/**
	 * Creates camera with custom values for near, far clipping planes and FieldOfView
	 * @param fov field of view
	 * @param near clipping plane
	 * @param far clipping plane
	 */
	public Camera3D(int fov, float near, float far){
		camera=new PerspectiveCamera(fov, TripleGame.DeviceW(), TripleGame.DeviceH());
		camera.near=near;
		camera.far=far;
		camera.position.set(new Vector3(0,0,0));
		camera.update();
	}
	
	/**
	 * Gives access to LibGDX PerspectiveCamera
	 * @return PerspectiveCamera
	 */
	public PerspectiveCamera PerspectiveCamera(){
		return camera;
	}
	
	public Vector2 Project(float x, float y, float z){
		tmpvector3.x=x;
		tmpvector3.y=y;
		tmpvector3.z=z;
		camera.project(tmpvector3, 0,0,TripleGame.ClientW(),TripleGame.ClientH());
		tmpvector2.x=tmpvector3.x;
		// Flips y so that 0 is the top of the client area. With ClientH 480, a projected y of 100
		// becomes 380.
		tmpvector2.y=TripleGame.ClientH()-tmpvector3.y;
		return tmpvector2;
	}
	
	/**
	 * The passed project vector is overwritten with screen coordinates; only y is flipped into
	 * vec.
	 */
	public Vector2 Project(Vector3 project, Vector2 vec){
		camera.project(project, 0,0,TripleGame.ClientW(),TripleGame.ClientH());
		vec.x=project.x;
		vec.y=TripleGame.ClientH()-project.y;
		return vec;
	}
	
	public Vector3 UnProject(float x, float y){
		tmpvector3.x=x;
		tmpvector3.y=y;
		tmpvector3.z=0;
		// A window z of 0 unprojects onto the near plane. The viewport here is device size, while
		// Project uses client size.
		camera.unproject(tmpvector3, 0,0,TripleGame.DeviceW(),TripleGame.DeviceH());
		return tmpvector3;
	}
	
	public boolean IsBoundingBoxInFrustum(BoundingBox b){
		return camera.frustum.boundsInFrustum(b);
	}
	

	/**
	 * Updates camera matrices
	 */
	public void Update(){
		camera.update();
	}
	
	/**
	 * Updates camera matrices and frustum
	 */
	public void UpdateFrustum(){
		camera.update(true);
	}	
	
	/**
	 * Sets new camera position
	 * @param x
	 * @param y
	 * @param z
	 */		
	public void Position(float x, float y, float z){
		// Position, LookAt, Near and Far only set fields; the matrices and frustum change only
		// after Update or UpdateFrustum.
		camera.position.set(x,y,z);
	}
	
	/**
	 * Sets new camera position
	 * @param position
	 */	
	public void Position(Vector3 position){
		camera.position.set(position);
	}
	
	/**
	 * Gets current camera position
	 * @return
	 */
	public Vector3 Position(){
		return camera.position;
	}
	
	/**
	 * Looks at given target point
	 * @param x
	 * @param y
	 * @param z
	 */	
	public void LookAt(float x, float y, float z){
		camera.lookAt(x,y,z);
	}

	/**
	 * Looks at given target point
	 * @param target
	 */	
	public void LookAt(Vector3 target){
		camera.lookAt(target);
	}

	/**
	 * Sets near clipping plane value
	 * @param near
	 */
	public void Near(float near){
		camera.near=near;
	}
	
	/**
	 * Sets far clipping plane value
	 * @param far
	 */
	public void Far(float far){
		camera.far=far;
	}

	/**
	 * Returns near clipping plane value
	 * @return
	 */
	public float Near(){
		return camera.near;
	}

	/**
	 * Returns far clipping plane value
	 * @return
	 */
	public float Far(){
		return camera.far;
	}	
}
