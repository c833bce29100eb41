package min3d.core;

import min3d.vos.Number3d;

/** Stand-in for min3d's Object3dContainer (stubs/): placement and textures, with no geometry. */
public class Object3dContainer {

	private final Number3d _position = new Number3d(0, 0, 0);
	private final Number3d _rotation = new Number3d(0, 0, 0);
	private final Number3d _scale = new Number3d(1, 1, 1);
	private final TextureList _textures = new TextureList();

	public Number3d position() {
		return _position;
	}

	public Number3d rotation() {
		return _rotation;
	}

	public Number3d scale() {
		return _scale;
	}

	public TextureList textures() {
		return _textures;
	}
}
