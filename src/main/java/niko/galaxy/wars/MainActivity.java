/*
 * Builds the main menu: each of the six buttons gets the typeface loaded from the asset font.ttf
 * and a click listener. The three difficulty buttons go through jugar, which starts Partida with a
 * "dificultad" extra. The hangar and sound buttons start Seleccion and Sound with no extras, and
 * the exit button finishes this activity.
 */
package niko.galaxy.wars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu and the app's start: a game at easy, medium or hard, the hangar, the sound settings
 * and exit.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below; without it they return null
		// and the first setTypeface call throws.
		setContentView(R.layout.activity_main);

		// Loaded once and shared by all six buttons.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		Button botonEasy = (Button) findViewById(R.id.botonEasy);
		botonEasy.setTypeface(font);
		botonEasy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				jugar("easy");
			}
		});

		Button botonMedium = (Button) findViewById(R.id.botonMedium);
		botonMedium.setTypeface(font);
		botonMedium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				jugar("medium");
			}
		});

		Button botonHard = (Button) findViewById(R.id.botonHard);
		botonHard.setTypeface(font);
		botonHard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				jugar("hard");
			}
		});

		Button botonHangar = (Button) findViewById(R.id.botonHangar);
		botonHangar.setTypeface(font);
		botonHangar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The hangar and sound screens open on top of the menu, so finishing them returns
				// here.
				startActivity(new Intent(MainActivity.this, Seleccion.class));
			}
		});

		Button botonSound = (Button) findViewById(R.id.botonSound);
		botonSound.setTypeface(font);
		botonSound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this, Sound.class));
			}
		});

		Button botonSalir = (Button) findViewById(R.id.botonSalir);
		botonSalir.setTypeface(font);
		botonSalir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// This closes only the menu activity itself.
				finish();
			}
		});
	}

	/** Starts a game; Partida and Puntuacion compare the extra against "easy", "medium" and "hard". */
	private void jugar(String dificultad) {
		Intent intent = new Intent(MainActivity.this, Partida.class);
		intent.putExtra("dificultad", dificultad);
		startActivity(intent);
	}
}
