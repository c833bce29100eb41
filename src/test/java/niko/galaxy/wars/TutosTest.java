/*
 * Runs the Tutos scene frame by frame; contador rises by one each frame. Through frame 100 the
 * scene holds seven objects, including card 0 of the first digit column; on frame 101, card 1
 * replaces it.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import min3d.core.Object3dContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutosTest {

	@Test
	public void theFirstColumnShowsOneFromTheHundredAndFirstFrame() {
		Tutos tutos = Robolectric.buildActivity(Tutos.class).setup().get();
		Object3dContainer[] firstColumn = ReflectionHelpers.getField(tutos, "puntuacionPos1");
		List<?> scene = Frames.scene(tutos);
		while (tutos.contador < 100) {
			Frames.run(1);
		}
		assertEquals(100, tutos.contador);
		// Seven objects are in the scene, and only one card of this column is among them.
		assertEquals(7, scene.size());
		assertTrue(scene.contains(firstColumn[0]));
		assertFalse(scene.contains(firstColumn[1]));

		Frames.run(1);
		assertEquals(101, tutos.contador);
		assertFalse(scene.contains(firstColumn[0]));
		assertTrue(scene.contains(firstColumn[1]));
	}
}
