/*
 * Drives the Partida game under Robolectric one frame at a time through Frames.run, and reads its
 * fields, and its private min3d objects through reflection. The tests cover the intro, firing,
 * scoring, crashes, steering, speeds per difficulty and the sound settings. Each test builds the
 * activity through game, which passes a "dificultad" extra and runs it to resumed. startAndLand
 * then runs frames until intro turns false.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import java.util.List;

import min3d.core.Object3dContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PartidaTest {

	@Before
	public void setUp() {
		// Must run before the activity is built, because Partida creates its media players during
		// setup, and the tests call isPlaying on them.
		Frames.mediaPlays();
	}

	private static ActivityController<Partida> game(String dificultad) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Partida.class).putExtra("dificultad", dificultad);
		return Robolectric.buildActivity(Partida.class, intent).setup();
	}

	private static Partida start(String dificultad) {
		return game(dificultad).get();
	}

	private static Partida startAndLand(String dificultad) {
		Partida partida = start(dificultad);
		while (partida.intro) {
			Frames.run(1);
		}
		return partida;
	}

	private static Object3dContainer object(Partida partida, String name) {
		return ReflectionHelpers.getField(partida, name);
	}

	private static Object3dContainer[] objects(Partida partida, String name) {
		return ReflectionHelpers.getField(partida, name);
	}

	private static int background(Partida partida) {
		// Gives the drawable resource that the fire button's background was created from, which
		// the tests compare with fire, firepres and fireoverh.
		return shadowOf(partida.botonFire.getBackground()).getCreatedFromResId();
	}

	/** The six digit cards in the scene read the score, leftmost slot first. */
	private static void assertCardsShow(Partida partida, int score) {
		List<?> scene = Frames.scene(partida);
		// Zero-pads the score to six characters, so slot 0 is the hundred-thousands digit; a score
		// of 1240 gives "001240".
		String digits = String.format("%06d", score);
		for (int slot = 0; slot < 6; slot++) {
			// Slot 0 maps to field puntuacionPos6 and slot 5 to puntuacionPos1, so Pos1 holds the
			// units. Each field holds ten cards, indexed by digit.
			Object3dContainer[] cards = objects(partida, "puntuacionPos" + (6 - slot));
			for (int digit = 0; digit < 10; digit++) {
				// In each slot, only the card for that slot's digit may be in the scene. With
				// "001240", slot 3 shows card 2 of puntuacionPos3 and none of that field's other
				// cards.
				assertEquals(digit == digits.charAt(slot) - '0', scene.contains(cards[digit]));
			}
		}
	}

	@Test
	public void aGameFliesFromTheIntroToTheScoreScreenAndBackGoesToTheMenu() {
		Partida partida = start("easy");
		assertTrue(partida.musicote.isPlaying());
		Object3dContainer ship = object(partida, "coche");
		// While the intro runs, the ship starts at a height of about 13, within 0.2.
		assertEquals(13, ship.position().y, 0.2f);
		while (partida.intro) {
			Frames.run(1);
		}
		assertEquals(" ", partida.botonFire.getText().toString());
		assertTrue(partida.flysound.isPlaying());
		partida.botonFire.performClick();
		Frames.run(1);
		assertTrue(Frames.scene(partida).contains(objects(partida, "laser")[0]));

		Intent end = null;
		// Polls for up to 30000 frames, eight minutes of looper clock at 16 ms each, for the first
		// activity the game starts. If none starts, end stays null and the next line throws.
		for (int frame = 0; end == null && frame < 30000; frame++) {
			Frames.run(1);
			end = shadowOf(partida).getNextStartedActivity();
		}
		assertEquals(Puntuacion.class.getName(), end.getComponent().getClassName());
		assertEquals("easy", end.getStringExtra("dificultad"));
		int seconds = Integer.parseInt(end.getStringExtra("segundosDeJuego"));
		int fighters = Integer.parseInt(end.getStringExtra("tiesAbatidos"));
		assertTrue(seconds > 0);
		// The extras are strings. The score is 25 per fighter plus one per second flown, so 2
		// fighters over 40 seconds give 90.
		assertEquals(25 * fighters + seconds, Integer.parseInt(end.getStringExtra("puntuacion")));
		assertCardsShow(partida, partida.puntuacion);

		// Back, even after the game has ended, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
		// which clears any activities above an existing menu.
		partida.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent menu = shadowOf(partida).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void theAccelerometerSteersTheShipWithinTheTrack() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Adds an accelerometer to the shadow SensorManager so Partida has one to listen to; the
		// end of the test checks that pausing unregisters it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<Partida> game = game("easy");
		Partida partida = game.get();
		while (partida.intro) {
			Frames.run(1);
		}
		Object3dContainer ship = object(partida, "coche");
		assertEquals(0, ship.position().x, 0);

		// One frame at an x reading of -3 moves the ship 0.2 and the camera 0.05 on x. At that
		// rate both reach their limits, 4 and 1, after 20 frames, so the exact values after 60
		// frames show they are held there.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(1).setValues(new float[] {-3, 0, 9.8f}).build());
		Frames.run(1);
		assertEquals(0.2f, ship.position().x, 0.0001f);
		assertEquals(0.05f, partida.scene.camera().position.x, 0.0001f);
		Frames.run(60);
		assertEquals(4, ship.position().x, 0);
		assertEquals(1, partida.scene.camera().position.x, 0);
		// The ship's tilt stays within 90 degrees on z and 30 on y.
		assertTrue(ship.rotation().z <= 90 && ship.rotation().y <= 30);

		game.pause().stop();
		assertFalse(shadowOf(sensors).hasListener(partida));
	}

	@Test
	public void eachTapFiresOneLaserUpToFiveAndTheButtonShowsIt() {
		Partida partida = startAndLand("easy");
		// Each of the first five taps launches one more laser, and the button shows the pressed
		// drawable while shots are in flight.
		for (int tap = 1; tap <= 5; tap++) {
			partida.botonFire.performClick();
			Frames.run(1);
			assertEquals(R.drawable.firepres, background(partida));
		}
		assertTrue(partida.fireAvanzando1 && partida.fireAvanzando2 && partida.fireAvanzando3 && partida.fireAvanzando4 && partida.fireAvanzando5);
		// A sixth tap, with all five lasers in flight, shows the overheat drawable and leaves
		// dispara true.
		partida.botonFire.performClick();
		Frames.run(1);
		assertEquals(R.drawable.fireoverh, background(partida));
		assertTrue(partida.dispara);

		// After 100 frames, lasers 1 and 5 are no longer in flight and the button is back to its
		// plain fire drawable.
		Frames.run(100);
		assertFalse(partida.fireAvanzando1 || partida.fireAvanzando5);
		assertEquals(R.drawable.fire, background(partida));
	}

	@Test
	public void aFighterShotDownScores25OnceAndCannotCrashTheShip() {
		Partida partida = startAndLand("easy");
		Object3dContainer fighter = objects(partida, "tieFighters")[0];
		// Puts the first fighter at x 1.5 and z -10, where this test relies on the next laser
		// hitting it within 20 frames.
		fighter.position().x = 1.5f;
		fighter.position().z = -10;
		partida.botonFire.performClick();
		for (int frame = 0; partida.tiesAbatidos == 0 && frame < 20; frame++) {
			Frames.run(1);
		}
		assertEquals(1, partida.tiesAbatidos);
		// One kill adds 25 on top of the seconds flown so far.
		assertEquals(25 + partida.segundosDeJuego, partida.puntuacion);
		assertCardsShow(partida, partida.puntuacion);

		// The downed fighter keeps moving past z 5. It must not count a second time, must not set
		// accidente, and must not end the game.
		while (fighter.position().z < 5) {
			Frames.run(1);
		}
		assertEquals(1, partida.tiesAbatidos);
		assertFalse(partida.accidente);
		assertNull(shadowOf(partida).getNextStartedActivity());
	}

	@Test
	public void aCrashIntoTheTurretEndsTheGameHalfASecondLater() {
		Partida partida = startAndLand("hard");
		Object3dContainer turret = object(partida, "torreta");
		Object3dContainer turret2 = object(partida, "torreta2");
		// Moves both turret objects to x -1.5 and z -3; two frames later accidente2 is set and the
		// explosion sound plays.
		turret.position().x = turret2.position().x = -1.5f;
		turret.position().z = turret2.position().z = -3;
		Frames.run(2);
		assertTrue(partida.accidente2);
		assertTrue(partida.explosion.isPlaying());
		// No start after 32 frames from the move, then a start by frame 34: between 512 and 544 ms
		// at 16 ms a frame.
		Frames.run(30);
		assertNull(shadowOf(partida).getNextStartedActivity());
		Frames.run(2);
		Intent end = shadowOf(partida).getNextStartedActivity();
		assertEquals(Puntuacion.class.getName(), end.getComponent().getClassName());
		assertEquals("hard", end.getStringExtra("dificultad"));
		assertEquals("0", end.getStringExtra("tiesAbatidos"));
		// The score screen is started only once; five more frames bring no second start.
		Frames.run(5);
		assertNull(shadowOf(partida).getNextStartedActivity());
	}

	@Test
	public void theDifficultySetsTheSpeeds() {
		String[] difficulties = {"easy", "medium", "hard", "other"};
		// Per-frame z steps for easy, medium and hard: fighters 0.8, 0.9 and 1; track and turret
		// 1.5, 1.75 and 2. Any other value gives fighters 0.7 but the medium track step of 1.75.
		float[] fighterSpeeds = {0.8f, 0.9f, 1f, 0.7f};
		float[] trackSpeeds = {1.5f, 1.75f, 2f, 1.75f};
		for (int i = 0; i < 4; i++) {
			Partida partida = start(difficulties[i]);
			Object3dContainer fighter = objects(partida, "tieFighters")[0];
			Object3dContainer track = object(partida, "carretera1");
			Object3dContainer turret = object(partida, "torreta");
			float fighterZ = fighter.position().z, trackZ = track.position().z, turretZ = turret.position().z;
			Frames.run(1);
			assertEquals(fighterSpeeds[i], fighter.position().z - fighterZ, 0.0001f);
			assertEquals(trackSpeeds[i], track.position().z - trackZ, 0.0001f);
			assertEquals(trackSpeeds[i], turret.position().z - turretZ, 0.0001f);
		}
	}

	@Test
	public void musicAndSoundsStayOffWhenTheSettingsSaySo() {
		// Stored before the game starts. With both settings off, no player is created, yet the
		// lasers still fire.
		RuntimeEnvironment.getApplication().getSharedPreferences("perfil", 0).edit()
				.putString("music", "off").putString("sound", "off").commit();
		Partida partida = startAndLand("easy");
		partida.botonFire.performClick();
		Frames.run(1);
		assertTrue(partida.fireAvanzando1);
		assertNull(partida.musicote);
		assertNull(partida.flysound);
		assertNull(partida.lasersound);
	}
}
