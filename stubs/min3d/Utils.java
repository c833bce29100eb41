package min3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for min3d's Utils (stubs/). */
public class Utils {

	public static Bitmap makeBitmapFromResourceId(int id) {
		return BitmapFactory.decodeResource(Shared.context().getResources(), id);
	}
}
