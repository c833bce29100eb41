/*
 * Checks the Sound settings screen. Each click on a toggle flips its label between ON and OFF and
 * writes "on" or "off" to the "perfil" preferences at once. The back button finishes the screen. A
 * stored value that is neither on nor off shows the bare label and is left unchanged by a click.
 */
package niko.galaxy.wars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void togglesAreStoredAtOnceAndBackClosesTheScreen() {
		Sound sound = Robolectric.buildActivity(Sound.class).setup().get();
		SharedPreferences perfil = sound.getSharedPreferences("perfil", 0);
		Button music = sound.findViewById(R.id.botonMusic);
		Button effects = sound.findViewById(R.id.botonSound);
		// With nothing stored, both toggles start as ON.
		assertEquals("MUSIC ON", music.getText().toString());
		assertEquals("SOUND ON", effects.getText().toString());

		music.performClick();
		assertEquals("MUSIC OFF", music.getText().toString());
		assertEquals("off", perfil.getString("music", null));
		music.performClick();
		assertEquals("MUSIC ON", music.getText().toString());
		assertEquals("on", perfil.getString("music", null));
		effects.performClick();
		assertEquals("SOUND OFF", effects.getText().toString());
		assertEquals("off", perfil.getString("sound", null));

		RoboMenu menu = new RoboMenu(sound);
		assertTrue(sound.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		sound.findViewById(R.id.botonBack).performClick();
		assertTrue(sound.isFinishing());
	}

	@Test
	public void storedSettingsShowAsTheyAreAndAnUnknownValueIsLeftAlone() {
		Sound first = Robolectric.buildActivity(Sound.class).setup().get();
		// The values are written through a first instance and checked in a second, so the screen
		// reads the preferences when it is created.
		first.getSharedPreferences("perfil", 0).edit().putString("music", "loud").putString("sound", "off").commit();
		Sound sound = Robolectric.buildActivity(Sound.class).setup().get();
		Button music = sound.findViewById(R.id.botonMusic);
		assertEquals("SOUND OFF", ((Button) sound.findViewById(R.id.botonSound)).getText().toString());
		// "loud" matches neither on nor off: the label stays "MUSIC", and a click changes neither
		// the label nor the stored value.
		assertEquals("MUSIC", music.getText().toString());
		music.performClick();
		assertEquals("MUSIC", music.getText().toString());
		assertEquals("loud", sound.getSharedPreferences("perfil", 0).getString("music", null));
	}
}
