package min3d.core;

import java.util.HashSet;

import android.graphics.Bitmap;

/** Stand-in for min3d's TextureManager (stubs/): takes bitmaps under ids and uploads nothing. */
public class TextureManager {

	private final HashSet<String> _ids = new HashSet<String>();

	public String addTextureId(Bitmap bitmap, String id) {
		_ids.add(id);
		return id;
	}
}
