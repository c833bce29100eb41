/*
 * Checks, under Robolectric, that the package's launch intent resolves to MainActivity. It then
 * checks that each menu button starts the expected screen, and that exit finishes the menu.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void theLauncherOpensTheMenuWhoseButtonsLeadToEveryScreen() throws Exception {
		// The launcher intent comes from the package manager, so this also checks that the
		// manifest marks MainActivity as the launcher entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("niko.galaxy.wars");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertOpens(menu, R.id.botonEasy, Partida.class, "easy");
		assertOpens(menu, R.id.botonMedium, Partida.class, "medium");
		assertOpens(menu, R.id.botonHard, Partida.class, "hard");
		assertOpens(menu, R.id.botonHangar, Seleccion.class, null);
		assertOpens(menu, R.id.botonSound, Sound.class, null);

		menu.findViewById(R.id.botonSalir).performClick();
		assertTrue(menu.isFinishing());
	}

	private static void assertOpens(Activity menu, int button, Class<?> screen, String dificultad) {
		menu.findViewById(button).performClick();
		// Each click records one start, and this takes the oldest one from the queue, so
		// consecutive calls each check their own click. A null dificultad asserts that the extra
		// is absent, because getStringExtra then gives null.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(dificultad, started.getStringExtra("dificultad"));
	}
}
