package min3d.parser;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.Resources;

import min3d.core.Object3dContainer;

/**
 * Stand-in for min3d's Parser (stubs/): parse() finds the raw resource by its "package:raw/name"
 * and reads it, failing for a name that isn't there; the object it gives has no geometry.
 */
public class Parser {

	public enum Type { MAX_3DS }

	public static IParser createParser(Type type, final Resources resources, final String resourceID, boolean generateMipMap) {
		return new IParser() {
			private Object3dContainer _object;

			public void parse() {
				InputStream stream = resources.openRawResource(resources.getIdentifier(resourceID, null, null));
				try {
					while (stream.read() != -1) {
					}
					stream.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				_object = new Object3dContainer();
			}

			public Object3dContainer getParsedObject() {
				return _object;
			}
		};
	}
}
