/*
 * Shows the end-of-game summary screen and records progress in the "perfil" SharedPreferences. The
 * finished game's difficulty, score, seconds played and fighters destroyed arrive as string
 * extras. They are checked against five unlock rules and the stored high score for that
 * difficulty, and both records are rewritten where earned. The summary labels are filled in, and
 * the Play Again and Main Menu buttons get their handlers. A timer then fades in the button faces
 * after a short delay.
 */
package niko.galaxy.wars;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;

import java.util.Timer;
import java.util.TimerTask;

public class Puntuacion extends Activity {
    
    /**
     * Start time in milliseconds for the button fade-in, set in onCreate and read by the timer
     * task.
     */
    long tiempo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puntuacion);
		
		PHConfig.token = "YOUR_PLAYHAVEN_TOKEN";
        PHConfig.secret = "YOUR_PLAYHAVEN_SECRET";
        // The open request goes first, then the content request for the "level_complete"
        // placement.
        new PHPublisherOpenRequest( this ).send();
        new PHPublisherContentRequest(this, "level_complete").send();
		
		boolean naveDesbloqueada = false;
		Typeface font = Typeface.createFromAsset(getAssets(),"font.ttf");
		Bundle extras = getIntent().getExtras();
		String dificultad = "nah";
		if(extras !=null)
		{
			dificultad = extras.getString("dificultad");
		}
		String puntuacion = "nah";
		if(extras !=null)
		{
			puntuacion = extras.getString("puntuacion");
		}
		String tiesAbatidos = "nah";
		if(extras !=null)
		{
			tiesAbatidos = extras.getString("tiesAbatidos");
		}
		String segundosDeJuego = "nah";
		if(extras !=null)
		{
			segundosDeJuego = extras.getString("segundosDeJuego");
		}
		
		// The high score is kept as a string under the difficulty name, so each difficulty has its
		// own record; "-1" means none is stored yet.
		SharedPreferences settings = getSharedPreferences("perfil", 0);
		final String highscore = settings.getString(dificultad, "-1");	
		
		//DESBLOQUEO DE NAVE A
		if(dificultad.equals("easy") && Integer.parseInt(puntuacion)>1000)
		{
			// "naves" holds one character per ship, A to E at indexes 0 to 4, where '1' means
			// unlocked. The other characters are copied unchanged and only the earned slot is set,
			// e.g. "01000" after an easy game over 1000 points becomes "11000".
			String naves = settings.getString("naves", "00000");
			String navesAux = "";
			if(naves.charAt(0)=='0')
			{
				naveDesbloqueada = true;
				navesAux+="1";
				navesAux+=naves.charAt(1);
				navesAux+=naves.charAt(2);
				navesAux+=naves.charAt(3);
				navesAux+=naves.charAt(4);
				SharedPreferences.Editor editor = settings.edit();
		        editor.putString("naves",navesAux);
		        editor.commit();
			}
		}
		//DESBLOQUEO DE NAVE B
		if(dificultad.equals("medium") && Integer.parseInt(puntuacion)>1000)
		{
			// Each unlock block rereads "naves" after the previous block's commit, so several
			// unlocks in one game add up. For example, a hard game scoring 1200 over 200 seconds
			// with no kills goes "00000" to "00100" to "00110" to "00111".
			String naves = settings.getString("naves", "00000");
			String navesAux = "";
			if(naves.charAt(1)=='0')
			{
				naveDesbloqueada = true;
				navesAux+=naves.charAt(0);
				navesAux+="1";
				navesAux+=naves.charAt(2);
				navesAux+=naves.charAt(3);
				navesAux+=naves.charAt(4);
				SharedPreferences.Editor editor = settings.edit();
		        editor.putString("naves",navesAux);
		        editor.commit();
			}
		}
		//DESBLOQUEO DE NAVE C
		if(dificultad.equals("hard") && Integer.parseInt(puntuacion)>1000)
		{
			String naves = settings.getString("naves", "00000");
			String navesAux = "";
			if(naves.charAt(2)=='0')
			{
				naveDesbloqueada = true;
				navesAux+=naves.charAt(0);
				navesAux+=naves.charAt(1);
				navesAux+="1";
				navesAux+=naves.charAt(3);
				navesAux+=naves.charAt(4);
				SharedPreferences.Editor editor = settings.edit();
		        editor.putString("naves",navesAux);
		        editor.commit();
			}
		}
		//DESBLOQUEO DE NAVE D
		if(Integer.parseInt(segundosDeJuego)>90 && Integer.parseInt(tiesAbatidos)<=0)
		{
			// Ship D is reached after more than 90 seconds with no fighters destroyed, on any
			// difficulty.
			String naves = settings.getString("naves", "00000");
			String navesAux = "";
			if(naves.charAt(3)=='0')
			{
				naveDesbloqueada = true;
				navesAux+=naves.charAt(0);
				navesAux+=naves.charAt(1);
				navesAux+=naves.charAt(2);
				navesAux+="1";
				navesAux+=naves.charAt(4);
				SharedPreferences.Editor editor = settings.edit();
		        editor.putString("naves",navesAux);
		        editor.commit();
			}
		}
		//DESBLOQUEO DE NAVE E
		if(Integer.parseInt(segundosDeJuego)>180 && dificultad.equals("hard"))
		{
			// Ship E needs more than 180 seconds on hard.
			String naves = settings.getString("naves", "00000");
			String navesAux = "";
			if(naves.charAt(4)=='0')
			{
				naveDesbloqueada = true;
				navesAux+=naves.charAt(0);
				navesAux+=naves.charAt(1);
				navesAux+=naves.charAt(2);
				navesAux+=naves.charAt(3);
				navesAux+="1";
				SharedPreferences.Editor editor = settings.edit();
		        editor.putString("naves",navesAux);
		        editor.commit();
			}
		}

		//DIFICULTAD JUGADA
		final TextView txtDificultad = (TextView) findViewById(R.id.textoDificultad);
		txtDificultad.setTypeface(font);
		txtDificultad.setText("FINISHED GAME ON "+dificultad.toUpperCase());
		//MENSAJE ESCRITO DE LA PUNTUACION
		final TextView txtScore = (TextView) findViewById(R.id.textoFinalScore);
		txtScore.setTypeface(font);
		txtScore.setText("FINAL SCORE: "+puntuacion+" POINTS");
		//MENSAJE ESCRITO DEL TIEMPO Y DE LOS TIES DESTRUIDOS
		final TextView txtTiempo = (TextView) findViewById(R.id.textoTiempo);
		txtTiempo.setTypeface(font);
		txtTiempo.setText(segundosDeJuego+" SECONDS OF FLYING TIME");
		final TextView txtTies = (TextView) findViewById(R.id.textoTies);
		txtTies.setTypeface(font);
		// Only an exact "1" takes the singular wording.
		if(tiesAbatidos.equals("1"))
			txtTies.setText(tiesAbatidos+" FIGHTER DESTROYED");
		else	
			txtTies.setText(tiesAbatidos+" FIGHTERS DESTROYED");
		//MENSAJE ESCRITO DE LA HIGHSCORE
		final TextView txtHighScore = (TextView) findViewById(R.id.textoHighScore);
		txtHighScore.setTypeface(font);
		if(Integer.parseInt(puntuacion)>Integer.parseInt(highscore))
		{
			// The comparison is numeric and strict, so a score equal to the record does not
			// replace it. Against the default "-1", any score of 0 or more is a new record.
			if(naveDesbloqueada)
				txtHighScore.setText("NEW HIGH SCORE!\nNEW STARSHIPS UNLOCKED!");
			else
				txtHighScore.setText("NEW HIGHSCORE!");
			// The new record is saved under the played difficulty only.
			SharedPreferences.Editor editor = settings.edit();
	        editor.putString(dificultad, puntuacion);
	        editor.commit();
		}
		else
		{
			if(naveDesbloqueada)
				txtHighScore.setText("HIGH SCORE: "+highscore+" POINTS\nNEW STARSHIPS UNLOCKED!");
			else
				txtHighScore.setText("HIGH SCORE: "+highscore+" POINTS");	
		}
		//BOTON PLAY AGAIN
		final Button botonPlay = (Button) findViewById(R.id.botonPlay);
        botonPlay.setTypeface(font);
        // A final copy of the difficulty lets the click listener capture it, since dificultad
        // itself is reassigned above.
        final String dificultadJuego = dificultad;
        botonPlay.setOnClickListener (new View.OnClickListener() {			
	  			@Override
	  			public void onClick(View v) {
	  				Intent intent = new Intent(Puntuacion.this, Partida.class);
		    		// Passing the difficulty back makes Partida start a new game at the same
		    		// level.
		    		intent.putExtra("dificultad",dificultadJuego);
		            startActivity(intent);		  			
	  			}
	    });
        //BOTON MENU
        final Button botonMenu = (Button) findViewById(R.id.botonMenu);
		botonMenu.setTypeface(font);
		botonMenu.setOnClickListener (new View.OnClickListener() {			
  			@Override
  			public void onClick(View v) {
  				Intent intent = new Intent(Puntuacion.this, MainActivity.class);
	    		// CLEAR_TOP returns to an existing MainActivity in the task and removes the
	    		// screens stacked above it.
	    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);		  			
  			}
       });
        //ANIMACION GRADUAL DE FADE IN A LOS BOTONES
		tiempo = System.currentTimeMillis();
		final Timer timer = new Timer();
		// The task runs every 50 ms from the start. The first check passes once 2250 ms have
		// elapsed and the second once 2500 ms have, so the Play button shows 250 ms before the
		// Menu button.
		timer.scheduleAtFixedRate(new TimerTask() {			
			@Override
			public void run() {
				if(tiempo+2250<System.currentTimeMillis())
				{
					// View changes are posted to the UI thread because TimerTask runs on the
					// timer's own thread. Until cancel, this is reposted on every tick.
					Puntuacion.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							botonPlay.setBackgroundResource(R.drawable.botonmenu);
							botonPlay.setText("PLAY AGAIN");
						}
					});
				}
				if(tiempo+2500<System.currentTimeMillis())
				{
					Puntuacion.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							botonMenu.setBackgroundResource(R.drawable.botonmenu);
							botonMenu.setText("MAIN MENU");
							// Cancelling here stops the ticks. By 2500 ms the earlier Play button
							// step has already run, so both buttons end up styled.
							timer.cancel();
						}
					});
				}
			}
		},0,50);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
    protected void onStart() {
            super.onStart();
    }
   
    @Override
    protected void onResume() {
            super.onResume();
    }
   
    @Override
    protected void onStop() {
    	// Finishing on stop keeps this screen from staying in the back stack once another activity
    	// covers it.
    	finish();
            super.onStop();
    }
   
    @Override
    protected void onDestroy() {
            super.onDestroy();
    }
   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
            				// Back opens the main menu with CLEAR_TOP before the default back
            				// handling runs.
            				Intent intent = new Intent(Puntuacion.this, MainActivity.class);
        		    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        				startActivity(intent);
            }
            return super.onKeyDown(keyCode, event);
    }
    

}
