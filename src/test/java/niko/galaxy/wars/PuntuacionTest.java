/*
 * Opens the Puntuacion score screen with the four string extras that a finished game passes. It
 * checks the texts the screen shows, and what it writes to the "perfil" preferences: the best
 * score under each difficulty, and a five-character ship unlock string under "naves". It also
 * checks the delayed fade-in of its two buttons and where they lead. Robolectric resets
 * preferences between tests, so each test starts with nothing stored.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PuntuacionTest {

	private static Puntuacion open(String dificultad, int puntuacion, int tiesAbatidos, int segundosDeJuego) {
		// Numbers go in as strings built with "" + value, the same form Partida sends.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Puntuacion.class)
				.putExtra("dificultad", dificultad).putExtra("puntuacion", "" + puntuacion)
				.putExtra("tiesAbatidos", "" + tiesAbatidos).putExtra("segundosDeJuego", "" + segundosDeJuego);
		return Robolectric.buildActivity(Puntuacion.class, intent).setup().get();
	}

	private static String text(Puntuacion screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static SharedPreferences perfil() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("perfil", 0);
	}

	/** Moves the clock on, then lets the screen's own timer thread post its fade to the UI thread. */
	private static void fadeTo(long millis, Button button, String word) throws InterruptedException {
		// The timer runs on its own thread, so moving the looper clock is not enough. The loop
		// waits in 10 ms steps, up to 200 times (about two seconds of real time), and idles the
		// looper each time so the posted fade runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		for (int wait = 0; wait < 200 && !button.getText().toString().equals(word); wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(word, button.getText().toString());
	}

	private static void assertStarts(Puntuacion screen, Class<?> next, String dificultad, boolean clearTop) {
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		assertEquals(dificultad, started.getStringExtra("dificultad"));
		assertEquals(clearTop, (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void showsTheGameKeepsItsHighScoreAndFadesInItsWayOn() throws InterruptedException {
		Puntuacion screen = open("easy", 1200, 1, 40);
		assertEquals("FINISHED GAME ON EASY", text(screen, R.id.textoDificultad));
		assertEquals("FINAL SCORE: 1200 POINTS", text(screen, R.id.textoFinalScore));
		assertEquals("40 SECONDS OF FLYING TIME", text(screen, R.id.textoTiempo));
		assertEquals("1 FIGHTER DESTROYED", text(screen, R.id.textoTies));
		// A first score on a difficulty is a new high score, and this game also unlocks the first
		// ship.
		assertEquals("NEW HIGH SCORE!\nNEW STARSHIPS UNLOCKED!", text(screen, R.id.textoHighScore));
		assertEquals("1200", perfil().getString("easy", null));
		assertEquals("10000", perfil().getString("naves", null));

		Button play = screen.findViewById(R.id.botonPlay);
		Button menu = screen.findViewById(R.id.botonMenu);
		assertEquals("", play.getText().toString());
		// The play button stays blank until 2300 ms of clock, and the menu button until 300 ms
		// after that.
		fadeTo(2300, play, "PLAY AGAIN");
		assertEquals("", menu.getText().toString());
		fadeTo(300, menu, "MAIN MENU");
		assertEquals(R.drawable.botonmenu, shadowOf(menu.getBackground()).getCreatedFromResId());

		// Play again restarts Partida with the same difficulty and no flag. Menu and back both
		// return to MainActivity with CLEAR_TOP and no difficulty.
		play.performClick();
		assertStarts(screen, Partida.class, "easy", false);
		menu.performClick();
		assertStarts(screen, MainActivity.class, null, true);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarts(screen, MainActivity.class, null, true);
		RoboMenu options = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(options));
		assertEquals("Settings", options.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void eachOfTheFiveRulesUnlocksItsOwnShip() {
		// Worked trace of the unlock rules: medium, 1000 points in 90 s sets nothing. Medium, 1001
		// in 91 s sets ships 2 and 4. Hard, 1001 with 3 fighters in 181 s adds ships 3 and 5.
		// Easy, 1001 with 1 fighter in 10 s adds ship 1.
		open("medium", 1000, 0, 90);
		// The default lets this pass whether the first game stores "00000" or stores nothing.
		assertEquals("00000", perfil().getString("naves", "00000"));
		Puntuacion screen = open("medium", 1001, 0, 91);
		assertEquals("01010", perfil().getString("naves", null));
		assertEquals("NEW HIGH SCORE!\nNEW STARSHIPS UNLOCKED!", text(screen, R.id.textoHighScore));
		open("hard", 1001, 3, 181);
		assertEquals("01111", perfil().getString("naves", null));
		open("easy", 1001, 1, 10);
		assertEquals("11111", perfil().getString("naves", null));
	}

	@Test
	public void onlyAHigherScoreBeatsTheHighScoreOfItsDifficulty() {
		// An equal score is not a new record: the second 500 on hard shows the stored 500. A lower
		// 400 keeps it too. Each difficulty keeps its own best, so a first medium game is a
		// record.
		assertEquals("NEW HIGHSCORE!", text(open("hard", 500, 0, 20), R.id.textoHighScore));
		assertEquals("HIGH SCORE: 500 POINTS", text(open("hard", 500, 2, 20), R.id.textoHighScore));
		Puntuacion screen = open("hard", 400, 0, 181);
		assertEquals("HIGH SCORE: 500 POINTS\nNEW STARSHIPS UNLOCKED!", text(screen, R.id.textoHighScore));
		// Zero fighters takes the plural "FIGHTERS"; one takes the singular.
		assertEquals("0 FIGHTERS DESTROYED", text(screen, R.id.textoTies));
		assertEquals("500", perfil().getString("hard", null));
		assertEquals("NEW HIGHSCORE!", text(open("medium", 100, 0, 20), R.id.textoHighScore));
	}
}
