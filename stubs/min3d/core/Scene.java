package min3d.core;

import java.util.ArrayList;

import min3d.vos.CameraVo;
import min3d.vos.Light;

/** Stand-in for min3d's Scene (stubs/): lights, a camera and the objects in view, each held once. */
public class Scene {

	private final ArrayList<Light> _lights = new ArrayList<Light>();
	private final CameraVo _camera = new CameraVo();
	private final ArrayList<Object3dContainer> _children = new ArrayList<Object3dContainer>();

	public ArrayList<Light> lights() {
		return _lights;
	}

	public CameraVo camera() {
		return _camera;
	}

	public void addChild(Object3dContainer child) {
		if (!_children.contains(child)) {
			_children.add(child);
		}
	}

	public void removeChild(Object3dContainer child) {
		_children.remove(child);
	}
}
