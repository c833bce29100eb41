/*
 * Records, in the static names list, the resource id of every model that min3d's Parser is asked
 * to create while this shadow is active. It then hands the call to the real static method through
 * a Robolectric reflector. The list is never cleared here, so a test clears it before the call it
 * checks.
 */
package niko.galaxy.wars;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import min3d.parser.IParser;
import min3d.parser.Parser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Test shadow: notes each model name that the app asks min3d's Parser for, then parses as usual. */
@Implements(Parser.class)
public class ParsedModels {

	static final List<String> names = new ArrayList<String>();

	@Implementation
	protected static IParser createParser(Parser.Type type, Resources resources, String resourceID, boolean generateMipMap) {
		names.add(resourceID);
		// @Direct makes the reflector call the original method and skip this shadow, so the call
		// does not come back here and recurse.
		return reflector(ParserReflector.class).createParser(type, resources, resourceID, generateMipMap);
	}

	@ForType(Parser.class)
	interface ParserReflector {
		@Static
		@Direct
		IParser createParser(Parser.Type type, Resources resources, String resourceID, boolean generateMipMap);
	}
}
