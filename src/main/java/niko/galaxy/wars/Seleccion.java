/*
 * Shows a hangar where the player steps through six ship slots, watches a 3D model spin for the
 * current slot, and stores the chosen slot before going back to the main screen. The arrow buttons
 * run on the UI thread and change the shared slot counter and a change flag. updateScene runs each
 * frame on the GL thread and reads both under the same lock; it moves every model but one to x=10
 * and spins the one at x=0. Slots 1 to 5 are checked against a stored string of unlock flags, and
 * a locked slot shows a separate model with LOCKED on the select button. The select button only
 * acts while it reads SELECT.
 */
package niko.galaxy.wars;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;

public class Seleccion extends RendererActivity{
	
	/**
	 * Models 0 to 5 belong to slots 0 to 5, and xwingN is shown for any locked slot. Every model
	 * except the spinning one keeps a y rotation of exactly 90, and updateScene relies on this to
	 * find the spinning one.
	 */
	private Object3dContainer xwing0, xwing1, xwing2, xwing3, xwing4, xwing5,xwingN;
	/**
	 * pulsaciones is the current slot, kept within 0..5 by the wrap in both arrow listeners.
	 * pulsado marks a slot change that updateScene has not yet applied; it starts true so the
	 * first frame sets up the spin. primeraVuelta limits the button setup to the first frame.
	 */
	int pulsaciones=0; boolean pulsado=true, primeraVuelta=true;
	Button botonSelect;
	MediaPlayer mp;
	/**
	 * One character per slot 1 to 5, where '0' means locked. It must hold at least five
	 * characters, or charAt throws when updateScene reaches a higher slot.
	 */
	String naves="";
	/**
	 * Carries the spin angle from the model being hidden to the one being shown, so the turn
	 * continues across slot changes.
	 */
	float rotacionNave=0;
	@Override protected void onCreateSetContentView(){
		setContentView(R.layout.hangar);
		
		
		// Mode 0 is MODE_PRIVATE. The same perfil store holds music, naves and naveSeleccionada.
		SharedPreferences settings = getSharedPreferences("perfil", 0);
		// mp stays null when music is off, which is why onDestroy checks it before releasing.
		if(settings.getString("music", "on").equals("on")){
			mp=MediaPlayer.create(this, R.raw.r2d2);
			   mp.start();
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		// GL
		
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.scene1Holder);
		// _glSurfaceView is inherited from RendererActivity; adding it to the holder places the 3D
		// scene inside the hangar layout.
		ll.addView(_glSurfaceView);
		
		
		// Defaults to five '0' characters, so with nothing stored every slot above 0 shows as
		// locked.
		naves=settings.getString("naves", "00000");
		
		Button botonDer = (Button) this.findViewById(R.id.botonDer);						
		botonDer.setTypeface(font);
		botonDer.setText(" ");
		
		
		// listener
	    botonDer.setOnClickListener(new View.OnClickListener() {        
	        public void onClick(View arg0) {
	        	// Waits for a frame in progress on the GL thread, so updateScene sees the slot
	        	// change whole.
	        	synchronized(Seleccion.this){
	        	pulsado=true;
	        	// Decrements with wrap, so slot 0 goes to 5.
	        	pulsaciones--;
	        	if(pulsaciones<0){
	        		pulsaciones=5;
	        	}
	        	}
	        }
	    });
		

	    botonSelect=(Button) this.findViewById(R.id.botonSelect);						
		botonSelect.setTypeface(font);
		// LOADING keeps the select listener inert until the first frame sets the text to SELECT.
		botonSelect.setText("LOADING");
		botonSelect.setTextColor(Color.parseColor("#ffffff"));
		
		// listener
	    botonSelect.setOnClickListener(new View.OnClickListener() {        
	        public void onClick(View arg0) {
	        	// The button text is the only gate, so nothing happens on LOCKED or LOADING. The
	        	// stored value is the slot as a string from 0 to 5.
	        	if(botonSelect.getText().equals("SELECT")){
	        		SharedPreferences.Editor editor = settings.edit();
	        		editor.putString("naveSeleccionada", ""+pulsaciones);
					editor.commit();
					Intent intent = new Intent(Seleccion.this, MainActivity.class);
					// CLEAR_TOP brings back an existing MainActivity lower in the stack and
					// removes the activities above it, rather than stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
	        	}
	        }
	    }); 


	    Button botonIzq=(Button) this.findViewById(R.id.botonIzq);						
		botonIzq.setTypeface(font);
		botonIzq.setText(" ");

		// listener
	    botonIzq.setOnClickListener(new View.OnClickListener() {        
	        public void onClick(View arg0) {
	        	synchronized(Seleccion.this){
	        	pulsado=true;
	        	// Increments with wrap, so slot 5 goes back to 0.
	        	pulsaciones++;
	        	if(pulsaciones>5){
	        		pulsaciones=0;
	        	}
	        	}
	        }
	    });
	}    

	
	
	/**
	 * min3d calls this once the GL surface is ready, before the frames that call updateScene.
	 */
	public void initScene(){
		
		
		scene.lights().add(new Light());

		scene.camera().position.setAll(0,2.5f,4.0f);
		scene.camera().target.setAll(0,-0.5f,-3.0f);
		
		// All seven models start at x=10. Only updateScene moves one of them to x=0.
		IParser parser0 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1a", true);
		parser0.parse();
		xwing0 = parser0.getParsedObject();
		xwing0.position().x=10;
		scene.addChild(xwing0);
		
		IParser parser1 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1b", true);
		parser1.parse();
		xwing1 = parser1.getParsedObject();
		xwing1.position().x=10;
		scene.addChild(xwing1);
		
		IParser parser2 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1c", true);
		parser2.parse();
		xwing2 = parser2.getParsedObject();
		xwing2.position().x=10;
		scene.addChild(xwing2);
		
		IParser parser3 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1d", true);
		parser3.parse();
		xwing3 = parser3.getParsedObject();
		xwing3.position().x=10;
		scene.addChild(xwing3);
		
		IParser parser4 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1e", true);
		parser4.parse();
		xwing4 = parser4.getParsedObject();
		xwing4.position().x=10;
		scene.addChild(xwing4);
		
		IParser parser5 = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1f", true);
		parser5.parse();
		xwing5 = parser5.getParsedObject();
		xwing5.position().x=10;
		scene.addChild(xwing5);
		
		IParser parserN = Parser.createParser(Parser.Type.MAX_3DS, getResources(), "niko.galaxy.wars:raw/nave1n", true);
		parserN.parse();
		xwingN = parserN.getParsedObject();
		xwingN.position().x=10;
		scene.addChild(xwingN);
		
		
		// Setting every model to 90 establishes the rule that updateScene's search depends on: a y
		// rotation other than 90 marks the model that was spinning.
		xwing0.rotation().y=90;
		xwing1.rotation().y=90;
		xwing2.rotation().y=90;
		xwing3.rotation().y=90;
		xwing4.rotation().y=90;
		xwing5.rotation().y=90;
		xwingN.rotation().y=90;
		
	}
	
	
	// (Called per frame, just before render)
	public synchronized void updateScene()
	{
		// On a slot change, the first model whose y rotation is not 90 is the one that was
		// spinning; its angle is saved and it is reset to 90. For example, if xwing2 has spun to
		// 137 and the player moves to slot 3, rotacionNave becomes 137 and xwing3 starts from
		// there. If no model differs from 90, as on the first frame or when the spinning model
		// sits at exactly 90, rotacionNave keeps its previous value.
		if(pulsado){
			if(xwing0.rotation().y!=90){
				rotacionNave=xwing0.rotation().y;
				xwing0.rotation().y=90;
			} else 
			if(xwing1.rotation().y!=90){
				rotacionNave=xwing1.rotation().y;
				xwing1.rotation().y=90;
			} else if(xwing2.rotation().y!=90){
				rotacionNave=xwing2.rotation().y;
				xwing2.rotation().y=90;
			} else
			if(xwing3.rotation().y!=90){
				rotacionNave=xwing3.rotation().y;
				xwing3.rotation().y=90;
			} else
			if(xwing4.rotation().y!=90){
				rotacionNave=xwing4.rotation().y;
				xwing4.rotation().y=90;
			} else
			if(xwing5.rotation().y!=90){
				rotacionNave=xwing5.rotation().y;
				xwing5.rotation().y=90;
			} else
			if(xwingN.rotation().y!=90){
				rotacionNave=xwingN.rotation().y;
				xwingN.rotation().y=90;
			}
		}
		
		// Runs only on the first rendered frame, so the buttons get their final backgrounds and
		// the SELECT text only after the models have loaded.
		if(primeraVuelta){
			primeraVuelta=false;
			// Views may only be changed on the UI thread, while updateScene runs on the GL thread.
			runOnUiThread(new Runnable() {
				   public void run() {
					   Button botonDer = (Button) findViewById(R.id.botonDer);
			    		Button botonIzq=(Button) findViewById(R.id.botonIzq);
			    		botonDer.setBackgroundResource(R.drawable.botonizq);
			    		botonIzq.setBackgroundResource(R.drawable.botonder);
			    		
			    		botonSelect.setText("SELECT");
			    		botonSelect.setTextColor(Color.parseColor("#000000"));
				   }
				  });
		}
		
		
		
		
		// Slot 0 needs no unlock flag and always shows xwing0. Each branch positions all seven
		// models on every frame, so the result does not depend on where they were before.
		if(pulsaciones==0){
			// This is posted on every frame, not only when the slot changes.
			runOnUiThread(new Runnable() {
			   public void run() {
				   botonSelect.setText("SELECT");
		    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
			   }
			  });
			xwing0.position().x=0f;
			xwing1.position().x=10;
			xwing2.position().x=10;
			xwing3.position().x=10;
			xwing4.position().x=10;
			xwing5.position().x=10;
			xwingN.position().x=10;
			// The shown model takes over the saved angle once per change and then turns one degree
			// per frame. On the first frame this sets xwing0 to 0.
			if(pulsado){
				pulsado=false;
				xwing0.rotation().y=rotacionNave;
			}
			
			xwing0.rotation().y++;
		} else if(pulsaciones==1){
			// Slot k (1 to 5) reads naves at index k-1, and a '0' shows xwingN with LOCKED, which
			// also blocks the select listener. For example, naves "10100" unlocks only slots 1 and
			// 3.
			if(naves.charAt(0)=='0'){
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("LOCKED");
			    		botonSelect.setBackgroundResource(R.drawable.botonlocked);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=0;
				if(pulsado){
					pulsado=false;
					xwingN.rotation().y=rotacionNave;
				}
				xwingN.rotation().y++;
				
			} else {
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("SELECT");
			    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=0;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=10;
				if(pulsado){
					pulsado=false;
					xwing1.rotation().y=rotacionNave;
				}
				xwing1.rotation().y++;
			}
		} else if(pulsaciones==2){
			// Same scheme as slot 1, reading the flag at index 1.
			if(naves.charAt(1)=='0'){
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("LOCKED");
			    		botonSelect.setBackgroundResource(R.drawable.botonlocked);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=0;
				if(pulsado){
					pulsado=false;
					xwingN.rotation().y=rotacionNave;
				}
				xwingN.rotation().y++;
				
			} else {
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("SELECT");
			    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=0;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=10;
				if(pulsado){
					pulsado=false;
					xwing2.rotation().y=rotacionNave;
				}
				xwing2.rotation().y++;
			}
		} else if(pulsaciones==3){
			if(naves.charAt(2)=='0'){
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("LOCKED");
			    		botonSelect.setBackgroundResource(R.drawable.botonlocked);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=0;
				if(pulsado){
					pulsado=false;
					xwingN.rotation().y=rotacionNave;
				}
				xwingN.rotation().y++;
				
			} else {
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("SELECT");
			    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=0;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=10;
				if(pulsado){
					pulsado=false;
					xwing3.rotation().y=rotacionNave;
				}
				xwing3.rotation().y++;
			}
		} else if(pulsaciones==4){
			if(naves.charAt(3)=='0'){
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("LOCKED");
			    		botonSelect.setBackgroundResource(R.drawable.botonlocked);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=0;
				if(pulsado){
					pulsado=false;
					xwingN.rotation().y=rotacionNave;
				}
				xwingN.rotation().y++;
				
			} else {
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("SELECT");
			    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=0;
				xwing5.position().x=10;
				xwingN.position().x=10;
				if(pulsado){
					pulsado=false;
					xwing4.rotation().y=rotacionNave;
				}
				xwing4.rotation().y++;
			}
		} else if(pulsaciones==5){
			// Slot 5 reads the last of the five flags, at index 4.
			if(naves.charAt(4)=='0'){
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("LOCKED");
			    		botonSelect.setBackgroundResource(R.drawable.botonlocked);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=10;
				xwingN.position().x=0;
				if(pulsado){
					pulsado=false;
					xwingN.rotation().y=rotacionNave;
				}
				xwingN.rotation().y++;
				
			} else {
				runOnUiThread(new Runnable() {
				   public void run() {
					   botonSelect.setText("SELECT");
			    		botonSelect.setBackgroundResource(R.drawable.botonhangar);
				   }
				  });
				xwing0.position().x=10;
				xwing1.position().x=10;
				xwing2.position().x=10;
				xwing3.position().x=10;
				xwing4.position().x=10;
				xwing5.position().x=0;
				xwingN.position().x=10;
				if(pulsado){
					pulsado=false;
					xwing5.rotation().y=rotacionNave;
				}
				xwing5.rotation().y++;
			}
		}
		
		
		
		
		
	}
	
	// The hangar's sound is freed once the screen is gone, whether a ship was selected or back
	// was pressed.
	@Override protected void onDestroy(){
		if(mp!=null){
			mp.release();
		}
		super.onDestroy();
	}
	
	/**
	 * Back returns to the main screen in the same way as selecting, but stores no slot, so
	 * naveSeleccionada keeps its earlier value.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	     
	        Intent intent = new Intent(Seleccion.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			super.onStop();
	    }

	    // The base handler still runs for back and for every other key.
	    return super.onKeyDown(keyCode, event);

	}
}
