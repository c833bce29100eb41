/*
 * Settings screen whose two buttons flip the music and sound preferences in the perfil store
 * between on and off, with each label showing the current value, plus a back button that closes
 * the screen. Each click reads the stored value again rather than the one read at creation, so
 * repeated clicks keep alternating.
 */
package niko.galaxy.wars;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class Sound extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound);
		
		
		SharedPreferences settings = getSharedPreferences("perfil", 0);
		// Both default to on when nothing has been stored.
		final String settingMusic=settings.getString("music", "on");
		final String settingSound=settings.getString("sound", "on");
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
    	

		
		
		
		final Button botonMusic = (Button) findViewById(R.id.botonMusic);
		// A stored value other than on or off leaves the label unset here.
		if(settingMusic.equals("on")){
			botonMusic.setText("MUSIC ON");
		} else if(settingMusic.equals("off")){
			botonMusic.setText("MUSIC OFF");
		}
		botonMusic.setTypeface(font);		     
		botonMusic.setOnClickListener(new View.OnClickListener() {        
	  		public void onClick(View arg0){
	  			
				// cambio en el boton el texto
	  			SharedPreferences settings = getSharedPreferences("perfil", 0);
				// Read fresh on each click, because the final settingMusic captured above would
				// stay at its first value.
				String settingMusic=settings.getString("music", "on");
				
				// The label and the stored value change together, and any other value makes the
				// click do nothing. commit writes synchronously, so Seleccion sees the new value
				// the next time it opens.
				if(settingMusic.equals("on")){
					// cambiar texto
		    		botonMusic.setText("MUSIC OFF");
		    		// cambiar el valor del prefence
		    		SharedPreferences.Editor editor = settings.edit();
					editor.putString("music", "off");
					editor.commit();
				} else if(settingMusic.equals("off")){
					// cambiar texto
					botonMusic.setText("MUSIC ON");
					// cambiar el valor del prefence
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("music", "on");
					editor.commit();
				}
				
	  			
	    		 
	  		}
		});
		
		
		final Button botonSound = (Button) findViewById(R.id.botonSound);
		if(settingSound.equals("on")){
			botonSound.setText("SOUND ON");
		} else if(settingSound.equals("off")){
			botonSound.setText("SOUND OFF");
		}
		botonSound.setTypeface(font);		     
		botonSound.setOnClickListener(new View.OnClickListener() {        
	  		public void onClick(View arg0){
	  			
				// cambio en el boton el texto
	  			SharedPreferences settings = getSharedPreferences("perfil", 0);
				String settingSound=settings.getString("sound", "on");
				
				// Same toggle as the music button, applied to the sound key.
				if(settingSound.equals("on")){
					// cambiar texto
		    		botonSound.setText("SOUND OFF");
		    		// cambiar el valor del prefence
		    		SharedPreferences.Editor editor = settings.edit();
					editor.putString("sound", "off");
					editor.commit();
				} else if(settingSound.equals("off")){
					// cambiar texto
					botonSound.setText("SOUND ON");
					// cambiar el valor del prefence
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("sound", "on");
					editor.commit();
				}
				
	  			
	    		 
	  		}
		});
		
		
		Button botonBack = (Button) findViewById(R.id.botonBack);	
		
		
		// TTF
    	
		botonBack.setTypeface(font);
		
		// listener		
	    botonBack.setOnClickListener(new View.OnClickListener() {        
	        public void onClick(View arg0) {
				// Finishing returns to whichever screen opened this one.
				finish();
				
				
				
	        }
	    });
		 

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
