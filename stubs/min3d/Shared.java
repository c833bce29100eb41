package min3d;

import android.content.Context;

import min3d.core.TextureManager;

/** Stand-in for min3d's Shared (stubs/): the running RendererActivity's context and texture manager. */
public class Shared {

	private static Context _context;
	private static TextureManager _textureManager;

	public static Context context() {
		return _context;
	}

	public static void context(Context context) {
		_context = context;
	}

	public static TextureManager textureManager() {
		return _textureManager;
	}

	public static void textureManager(TextureManager textureManager) {
		_textureManager = textureManager;
	}
}
