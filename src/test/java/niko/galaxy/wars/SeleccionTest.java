/*
 * Drives the Seleccion hangar. The left and right buttons step through six slots, 0 to 5, and wrap
 * around. The select button stores the shown ship only when it is unlocked. The stored choice
 * decides which model the next Partida loads. The first test runs with the ParsedModels shadow so
 * that the model names are recorded.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;

import min3d.core.Object3dContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SeleccionTest {

	@Before
	public void setUp() {
		Frames.mediaPlays();
	}

	private static SharedPreferences perfil() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("perfil", 0);
	}

	/** Presses a button and lets one frame show the slot. */
	private static String press(Seleccion hangar, int button) {
		hangar.findViewById(button).performClick();
		Frames.run(1);
		return hangar.botonSelect.getText().toString();
	}

	@Test
	@Config(shadows = ParsedModels.class)
	public void theSelectedShipIsStoredAndLoadsInTheNextGame() {
		// Only the second of the five ship characters is unlocked.
		perfil().edit().putString("naves", "01000").commit();
		Seleccion hangar = Robolectric.buildActivity(Seleccion.class).setup().get();
		assertTrue(hangar.mp.isPlaying());
		assertEquals("SELECT", hangar.botonSelect.getText().toString());

		// Left steps from slot 0 to slot 1, whose ship is locked because "naves" starts with 0, so
		// select starts nothing.
		assertEquals("LOCKED", press(hangar, R.id.botonIzq));
		assertEquals(R.drawable.botonlocked, shadowOf(hangar.botonSelect.getBackground()).getCreatedFromResId());
		hangar.botonSelect.performClick();
		assertNull(shadowOf(hangar).getNextStartedActivity());

		// A second left reaches slot 2, which the second character unlocks. Select stores "2",
		// returns to the menu with CLEAR_TOP and finishes the hangar.
		assertEquals("SELECT", press(hangar, R.id.botonIzq));
		hangar.botonSelect.performClick();
		assertEquals("2", perfil().getString("naveSeleccionada", null));
		Intent menu = shadowOf(hangar).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(hangar.isFinishing());

		// Cleared so that the first recorded name is the first model the new game parses.
		ParsedModels.names.clear();
		Robolectric.buildActivity(Partida.class).setup();
		assertEquals("niko.galaxy.wars:raw/nave1c", ParsedModels.names.get(0));
	}

	@Test
	public void theArrowsWrapAroundAndOnlyTheShownShipIsInView() {
		// With music off, the hangar's player stays null.
		perfil().edit().putString("music", "off").commit();
		Seleccion hangar = Robolectric.buildActivity(Seleccion.class).setup().get();
		assertNull(hangar.mp);
		// Right from slot 0 wraps to slot 5, and left from 5 wraps back to 0. Slot 0 shows SELECT
		// even with no "naves" stored.
		assertEquals("LOCKED", press(hangar, R.id.botonDer));
		assertEquals(5, hangar.pulsaciones);
		Object3dContainer locked = ReflectionHelpers.getField(hangar, "xwingN");
		Object3dContainer first = ReflectionHelpers.getField(hangar, "xwing0");
		// The shown object sits at x 0 and the other is moved aside to x 10. xwingN is the one
		// shown on a locked slot.
		assertEquals(0, locked.position().x, 0);
		assertEquals(10, first.position().x, 0);

		assertEquals("SELECT", press(hangar, R.id.botonIzq));
		assertEquals(0, hangar.pulsaciones);
		assertEquals(10, locked.position().x, 0);
		assertEquals(0, first.position().x, 0);

		hangar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(hangar).getNextStartedActivity().getComponent().getClassName());
	}
}
