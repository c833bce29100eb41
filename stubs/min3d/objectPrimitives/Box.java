package min3d.objectPrimitives;

import min3d.core.Object3dContainer;

/** Stand-in for min3d's Box primitive (stubs/): an object with no geometry. */
public class Box extends Object3dContainer {

	public Box(float width, float height, float depth) {
	}
}
