/*
 * Runs one match of a min3d flying game. The player's ship flies over two looping ground segments,
 * dodges five TIE models and a pair of turret models, and shoots the TIEs with up to five lasers.
 * onCreateSetContentView builds the layout and the fire button, and initScene loads and places
 * every model and texture once. updateScene runs every frame to move everything, test overlaps,
 * play sounds and redraw the six-digit score. The click handler and the accelerometer callback
 * only write fields that updateScene reads. The first crash ends the match: half a second later
 * the score screen starts, and onStop releases audio and finishes the activity.
 */
package niko.galaxy.wars;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;
import min3d.vos.LightType;
import min3d.vos.TexEnvxVo;
import min3d.vos.TextureVo;

/**
 * updateScene is synchronized on this instance, so any code that changes the fire flags from
 * another thread must lock this same object, as the button handler does.
 */
public class Partida extends RendererActivity implements SensorEventListener  {
	
	private Object3dContainer coche;
	/**
	 * Five TIE models, each parsed separately so each has its own position and rotation. Index i
	 * also picks its spin rate in updateScene and its slot in tieFightersAccidentados.
	 */
	private Object3dContainer[] tieFighters = new Object3dContainer [5];
	private Object3dContainer carretera1;
	private Object3dContainer carretera2;
	private Object3dContainer torreta;
	private Object3dContainer torreta2;
	/**
	 * A fixed pool of five laser quads. z 100 is the parked position, and a laser is in flight
	 * only while its matching fireAvanzando flag is true.
	 */
	private Object3dContainer[] laser = new Object3dContainer [5];
	/**
	 * fuego to fuego5 form the crash fire around the ship. fuegoTie is a single quad shared by
	 * every downed TIE.
	 */
	private Object3dContainer fuego;
	private Object3dContainer fuego2;
	private Object3dContainer fuego3;
	private Object3dContainer fuego4;
	private Object3dContainer fuego5;
	private Object3dContainer fuegoTie;
	/**
	 * Texture environment of the second ("alpha") texture layer on a quad, kept so the blend mode
	 * can change at run time. updateScene switches alphaTextureEnv to modulate mode while the
	 * crash fire shows.
	 */
	TexEnvxVo alphaTextureEnv;
	TexEnvxVo alphaTextureEnv2;
	TexEnvxVo alphaTextureEnv3;
	TexEnvxVo alphaTextureEnv4;
	TexEnvxVo alphaTextureEnv5;
	TexEnvxVo alphaTextureEnvTie;
	TexEnvxVo alphaTextureEnvL1;
	TexEnvxVo alphaTextureEnvL2;
	TexEnvxVo alphaTextureEnvL3;
	TexEnvxVo alphaTextureEnvL4;
	TexEnvxVo alphaTextureEnvL5;
	TexEnvxVo alphaTextureEnvLaser;
	/**
	 * puntuacionPosN[d] is a quad showing digit d at screen position N. Position 1 is the
	 * rightmost (units) digit and position 6 the leftmost. Exactly one quad per position is in the
	 * scene at a time.
	 */
	private Object3dContainer [] puntuacionPos1 = new Object3dContainer [10];
	private Object3dContainer [] puntuacionPos2 = new Object3dContainer [10];
	private Object3dContainer [] puntuacionPos3 = new Object3dContainer [10];
	private Object3dContainer [] puntuacionPos4 = new Object3dContainer [10];
	private Object3dContainer [] puntuacionPos5 = new Object3dContainer [10];
	private Object3dContainer [] puntuacionPos6 = new Object3dContainer [10];
	/**
	 * accidente1 and accidente2 record whether the ship's right or left edge overlapped an
	 * obstacle, which picks the spin direction. Neither is cleared anywhere in this class.
	 * accidente marks that a crash has begun, so tiempoDeAccidente is set only on the first crash
	 * frame.
	 */
	boolean accidente1 = false;
	boolean accidente2 = false;
	boolean accidente = false;
	/**
	 * puntuacionIniciada keeps the score screen from starting twice. comienzoSonidoNave and
	 * finalizoSonidoNave guard the one-time start and stop of the engine sound.
	 */
	boolean puntuacionIniciada = false;
	boolean comienzoSonidoNave = false;
	boolean finalizoSonidoNave = false;
	/**
	 * Direction of the idle bob: true while the ship rises toward y 0.5, false while it sinks back
	 * toward 0.
	 */
	boolean motor = true;
	/**
	 * Set after the first crash frame places the four outer flames relative to the ship. After
	 * that, the flames only drift.
	 */
	boolean fuegoInicializado = false;
	/**
	 * firePresionado drives the pressed button look and stays true until 200 ms after the last
	 * launch. dispara is a tap not yet turned into a laser. Both are set by the click handler and
	 * read by updateScene under the same lock.
	 */
	boolean firePresionado = false;
	boolean dispara = false;
	
	/**
	 * fireAvanzandoN is true while laser[N-1] travels. Lasers launch in this order, so laser k can
	 * only fire while laser k-1 is still flying.
	 */
	boolean fireAvanzando1 = false;
	boolean fireAvanzando2 = false;
	boolean fireAvanzando3 = false;
	boolean fireAvanzando4 = false;
	boolean fireAvanzando5 = false;
	
	private SensorManager sensorManager;
	private Sensor accelerometer;

	
	int motorEntra = 0;
	/**
	 * Latest x-axis accelerometer value, written by onSensorChanged. Each frame reads it to steer
	 * the ship and pan the camera.
	 */
	float acelerometro = 0;
	long tiempoDeAccidente = 0;
	long tiempoComienzoPartida = 0;
	/**
	 * True for a TIE a laser has hit. Such a TIE no longer crashes the ship and cannot score
	 * again. It rises in flames until it passes z 55 and respawns with the flag cleared.
	 */
	boolean[] tieFightersAccidentados = new boolean[5];
	
	/**
	 * "easy", "medium" and "hard" select speeds in updateScene. Any other value, including "nah"
	 * when the activity gets no extras, uses the fallback speeds.
	 */
	String dificultad = "";
	/**
	 * True during the opening descent from y 13. Steering, firing and the seconds clock stay off
	 * until the ship goes below y 0.
	 */
	boolean intro = true;
	int puntuacion = 0;
	int tiesAbatidos = 0;
	int segundosDeJuego = 0;
	long tiempoFirePres = 0;
	/**
	 * Last drawn score as six zero-padded digits. It starts as "000000" to match the zero quads
	 * initScene adds, and the digit quads are swapped only when the new text differs.
	 */
	String puntuacionTexto =  "000000";
	/**
	 * Time of the last one-second tick. Because it starts at 0, the first frame after the intro
	 * counts a second at once.
	 */
	long segundoActual = 0;
	long segundoAnterior = 0;
	
	MediaPlayer musicote;
	MediaPlayer flysound;
	MediaPlayer flyby;
	MediaPlayer lasersound;
	MediaPlayer explosion;
	MediaPlayer tieexplosion;
	
	Button botonFire;
	
	private Light light;
	private Light light2;
	
	/** Cambiamos la vista por defecto qeu muestra la pantalla completa */
	@Override
	protected void onCreateSetContentView() 
	{
		// The GL surface goes inside the layout's holder instead of filling the screen, so the
		// fire button from the same layout stays visible.
		setContentView(R.layout.min3dlayout);
		
		// The accelerometer is only fetched here. The listener is registered at the end of
		// initScene and removed in onStop.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    
		LinearLayout ll = (LinearLayout) findViewById(R.id.scene1Holder);
	    ll.addView(_glSurfaceView);
		
	    Bundle extras = getIntent().getExtras();
		
		// Without extras the difficulty becomes "nah", which updateScene treats with its fallback
		// speeds.
		if(extras != null){
			dificultad = extras.getString("dificultad");
		}
		else
			dificultad = "nah";
		
        Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		
    	botonFire = (Button) findViewById(R.id.botonFire);
		
		botonFire.setTypeface(font);
	    
	    botonFire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Waits for a frame in progress on the GL thread, so updateScene does not clear
				// the tap half way through.
				synchronized (Partida.this) {
					firePresionado = true;
					dispara = true;
				}
			}
		});
	}
	
	/**
	 * Builds the whole scene once: lights, camera, the chosen ship, five TIEs, the two turret
	 * models, two ground segments, the flame and laser quads, and sixty score digit quads with
	 * their textures. It registers the accelerometer listener last, after every object updateScene
	 * touches has been created.
	 */
	public void initScene() 
	{	
		light = new Light();
		light.type(LightType.POSITIONAL);
		scene.lights().add(light);
		light.position.setAll(0, 6, 10);
		
		light2 = new Light();
		light2.type(LightType.POSITIONAL);
		scene.lights().add(light2);
		light2.position.setAll(0, 12, 0);
		
		// The camera sits above and behind the origin, looking down the negative z axis. Ground,
		// TIEs and turrets appear there and move toward positive z.
		scene.camera().position.setAll(0, 12, 8f);
		scene.camera().target.setAll(0, 0, -6);

		IParser p;
		IParser p2;
		IParser p3;
		IParser p4;
		IParser p5;
		IParser p6;
		IParser p7;

		// The ship model follows the stored "naveSeleccionada" value, "0" by default. Any number
		// outside 0 to 5 falls to the default case and loads the same model as 0.
		SharedPreferences settings = getSharedPreferences("perfil", 0);
		String nave = settings.getString("naveSeleccionada", "0");
		
		//Cargamos la nave en función de la seleccionada por el usuario
		switch(Integer.parseInt(nave)) {
			
			case 0:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1a", true);
				break;
				
			case 1:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1b", true);
				break;
				
			case 2:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1c", true);
				break;
				
			case 3:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1d", true);
				break;
				
			case 4:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1e", true);
				break;
				
			case 5:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1f", true);
				break;
				
			default:
				p = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/nave1a", true);
				break;
		}
		
		p.parse();
		coche = p.getParsedObject();
		// y 13 is the top of the intro descent. updateScene lowers it every frame until it drops
		// below 0.
		coche.position().y = 13;
		scene.addChild(coche);
	
		// Each TIE gets its own parser run, so every TIE is a separate object that can move on its
		// own.
		p2 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/tie", true);
		p2.parse();
		tieFighters[0] = p2.getParsedObject();
		
		p7 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/tie", true);
		p7.parse();
		tieFighters[1] = p7.getParsedObject();
		
		p3 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/tie", true);
		p3.parse();
		tieFighters[2] = p3.getParsedObject();
		
		p4 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/tie", true);
		p4.parse();
		tieFighters[3] = p4.getParsedObject();
		
		p5 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/tie", true);
		p5.parse();
		tieFighters[4] = p5.getParsedObject();
		
		int i;
		int posicionAleatoria;
		
		for (i = 0; i < 5; i++){
			
			// Each TIE starts between 400 and 1200 units ahead, so the five arrive at different
			// times.
			tieFighters[i].position().z -=(Math.random()*800+400);
			// Math.random()*5+1 lies in [1, 6), and the cast truncates it to 1 to 5 for the lanes
			// -3, -1.5, 0, 1.5 and 3. The default case is never reached.
			posicionAleatoria = (int)(Math.random()*(5)+1);
			
			switch(posicionAleatoria){
			
				case 1:
					tieFighters[i].position().x = -3;
					break;
					
				case 2:
					tieFighters[i].position().x = -1.5f;
					break;
				
				case 3:
					tieFighters[i].position().x = 0;
					break;
					
				case 4:
					tieFighters[i].position().x = 1.5f;
					break;
					
				case 5:
					tieFighters[i].position().x = 3;
					break;
					
				default:
					tieFighters[i].position().x = 0;
					break;
			}
			
			scene.addChild(tieFighters[i]);
		}
		
		p6 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/torreta", true);
		p6.parse();
		torreta = p6.getParsedObject();
		// Starting exactly on the wrap line z 55 means the first updateScene step pushes the
		// turrets past it, so they respawn at once. For example, on easy: 55 + 1.5 = 56.5, then
		// during the intro it drops by 600 to 1399.
		torreta.position().z = 55;
		torreta.position().y -= 16;
		scene.addChild(torreta);
		
		
		p6 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/torreta2", true);
		p6.parse();
		torreta2 = p6.getParsedObject();
		// torreta2 shares torreta's position and is the model tested against the ship. updateScene
		// keeps their x and z equal and spins only torreta2.
		torreta2.position().z = torreta.position().z;
		torreta2.position().y -= 16;
		scene.addChild(torreta2);
		
		p7 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/deathstar1", true);
		p7.parse();
		carretera1 = p7.getParsedObject();
		carretera1.position().y -= 15;
		scene.addChild(carretera1);
		
		p7 = Parser.createParser(Parser.Type.MAX_3DS,getResources(), "niko.galaxy.wars:raw/deathstar2", true);
		p7.parse();
		carretera2 = p7.getParsedObject();
		carretera2.position().y -= 15;
		// The two ground segments start 100 units apart and move at the same speed. Each jumps
		// back 200 when it passes z 55, which keeps the 100-unit gap: carretera1 at 56 jumps to
		// -144 while carretera2 is near -44.
		carretera2.position().z -= 100;
		scene.addChild(carretera2);
		

		
		// Zero-depth boxes act as flat flame sprites. They share the score digits' -20 degree tilt
		// about x.
		fuego = new Box(8, 8, 0);
		fuego.rotation().x -= 20;
		fuego2 = new Box(7, 7, 0);
		fuego2.rotation().x -= 20;
		fuego3 = new Box(6, 6, 0);
		fuego3.rotation().x -= 20;
		fuego4 = new Box(4, 4, 0);
		fuego4.rotation().x -= 20;
		fuego5 = new Box(3, 3, 0);
		fuego5.rotation().x -= 20;
		
		fuegoTie = new Box(8,8,0);
		fuegoTie.rotation().x -= 20;
		
		Bitmap b;
		// Each flame gets two texture layers: its flame image and the "nada" image under a
		// separate id. Every bitmap is recycled right after addTextureId, so nothing later may
		// need those Bitmap objects.
		b = Utils.makeBitmapFromResourceId(R.drawable.fuego);
			
		Shared.textureManager().addTextureId(b, "jupiter");
		b.recycle();
		
		b = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(b, "alpha");
		b.recycle();
		
		Bitmap c;
		c = Utils.makeBitmapFromResourceId(R.drawable.fuego2);
			
		Shared.textureManager().addTextureId(c, "jupiter2");
		c.recycle();
		
		c = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(c, "alpha2");
		c.recycle();		
		
		Bitmap d;
		d = Utils.makeBitmapFromResourceId(R.drawable.fuego3);
			
		Shared.textureManager().addTextureId(d, "jupiter3");
		d.recycle();
		
		d = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(d, "alpha3");
		d.recycle();
		
		Bitmap e;
		e = Utils.makeBitmapFromResourceId(R.drawable.fuego4);
			
		Shared.textureManager().addTextureId(e, "jupiter4");
		e.recycle();
		
		e = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(e, "alpha4");
		e.recycle();
		
		Bitmap f;
		f = Utils.makeBitmapFromResourceId(R.drawable.fuego5);
			
		Shared.textureManager().addTextureId(f, "jupiter5");
		f.recycle();
		
		f = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(f, "alpha5");
		f.recycle();
		
		Bitmap g;
		g = Utils.makeBitmapFromResourceId(R.drawable.fuego);
			
		Shared.textureManager().addTextureId(g, "fuegoTie");
		g.recycle();
		
		g = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(g, "alphaTie");
		g.recycle();
		
		fuego.textures().addById("jupiter");
		fuego2.textures().addById("jupiter2");
		fuego3.textures().addById("jupiter3");
		fuego4.textures().addById("jupiter4");
		fuego5.textures().addById("jupiter5");
		
		fuegoTie.textures().addById("fuegoTie");
		
		TextureVo textureVo = fuego.textures().addById("alpha");
		TextureVo textureVo2 = fuego2.textures().addById("alpha2");
		TextureVo textureVo3 = fuego3.textures().addById("alpha3");
		TextureVo textureVo4 = fuego4.textures().addById("alpha4");
		TextureVo textureVo5 = fuego5.textures().addById("alpha5");
		
		TextureVo textureVo6 = fuegoTie.textures().addById("alphaTie");
		
		// cogemos el texEnv de esta textura para hacer cosas internamente
		alphaTextureEnv = textureVo.textureEnvs.get(0);
		alphaTextureEnv2 = textureVo2.textureEnvs.get(0);
		alphaTextureEnv3 = textureVo3.textureEnvs.get(0);
		alphaTextureEnv4 = textureVo4.textureEnvs.get(0);
		alphaTextureEnv5 = textureVo5.textureEnvs.get(0);
		alphaTextureEnvTie = textureVo6.textureEnvs.get(0);
		
		// Lasers start parked at z 100, behind the camera at z 8, and are turned 90 degrees about
		// x to lie flat. Each is added to the scene on its first shot and then returns to z 100
		// between shots.
		laser[0] = new Box(2.7f,2.7f,0);
		laser[0].position().z = 100;
		laser[0].rotation().x += 90;
		
		laser[1] = new Box(2.7f, 2.7f,0);
		laser[1].position().z = 100;
		laser[1].rotation().x += 90;
		
		laser[2] = new Box(2.7f,2.7f,0);
		laser[2].position().z = 100;
		laser[2].rotation().x += 90;
		
		laser[3] = new Box(2.7f,2.7f,0);
		laser[3].position().z = 100;
		laser[3].rotation().x += 90;
		
		laser[4] = new Box(2.7f,2.7f,0);
		laser[4].position().z = 100;
		laser[4].rotation().x += 90;
		
		Bitmap h;
		h = Utils.makeBitmapFromResourceId(R.drawable.laser);
			
		Shared.textureManager().addTextureId(h, "laser");
		h.recycle();
		
		h = Utils.makeBitmapFromResourceId(R.drawable.nada);
		Shared.textureManager().addTextureId(h, "laseralfa");
		h.recycle();
		
		laser[0].textures().addById("laser");
		laser[1].textures().addById("laser");
		laser[2].textures().addById("laser");
		laser[3].textures().addById("laser");
		laser[4].textures().addById("laser");
		
		// Six positions times ten digits. Position 6 sits at x 1 and position 1 at x 4.75, spaced
		// 0.75 apart to match the quad width.
		for (i = 0; i < 10; i++){
			puntuacionPos1[i] = new Box(0.75f, 1f, 0);
			puntuacionPos2[i] = new Box(0.75f, 1f, 0);
			puntuacionPos3[i] = new Box(0.75f, 1f, 0);
			puntuacionPos4[i] = new Box(0.75f, 1f, 0);
			puntuacionPos5[i] = new Box(0.75f, 1f, 0);
			puntuacionPos6[i] = new Box(0.75f, 1f, 0);
			
			puntuacionPos6[i].position().x += 1;
			puntuacionPos5[i].position().x += 1.75;
			puntuacionPos4[i].position().x += 2.5;
			puntuacionPos3[i].position().x += 3.25;
			puntuacionPos2[i].position().x += 4;
			puntuacionPos1[i].position().x += 4.75;
			
			puntuacionPos6[i].position().z -= 1;
			puntuacionPos5[i].position().z -= 1;
			puntuacionPos4[i].position().z -= 1;
			puntuacionPos3[i].position().z -= 1;
			puntuacionPos2[i].position().z -= 1;
			puntuacionPos1[i].position().z -= 1;
			
			puntuacionPos6[i].position().y -= 7;
			puntuacionPos5[i].position().y -= 7;
			puntuacionPos4[i].position().y -= 7;
			puntuacionPos3[i].position().y -= 7;
			puntuacionPos2[i].position().y -= 7;
			puntuacionPos1[i].position().y -= 7;
			
			puntuacionPos1[i].rotation().x -= 20;
			puntuacionPos2[i].rotation().x -= 20;
			puntuacionPos3[i].rotation().x -= 20;
			puntuacionPos4[i].rotation().x -= 20;
			puntuacionPos5[i].rotation().x -= 20;
			puntuacionPos6[i].rotation().x -= 20;
		}
		
			Bitmap numero0;
			numero0 = Utils.makeBitmapFromResourceId(R.drawable.n0);
				
			Shared.textureManager().addTextureId(numero0, "numero0");
			
			puntuacionPos1[0].textures().addById("numero0");
			puntuacionPos2[0].textures().addById("numero0");
			puntuacionPos3[0].textures().addById("numero0");
			puntuacionPos4[0].textures().addById("numero0");
			puntuacionPos5[0].textures().addById("numero0");
			puntuacionPos6[0].textures().addById("numero0");
			
			Bitmap numero1;
			numero1 = Utils.makeBitmapFromResourceId(R.drawable.n1);		
			
			Shared.textureManager().addTextureId(numero1, "numero1");
			
			puntuacionPos1[1].textures().addById("numero1");
			puntuacionPos2[1].textures().addById("numero1");
			puntuacionPos3[1].textures().addById("numero1");
			puntuacionPos4[1].textures().addById("numero1");
			puntuacionPos5[1].textures().addById("numero1");
			puntuacionPos6[1].textures().addById("numero1");
			
			Bitmap numero2;
			numero2 = Utils.makeBitmapFromResourceId(R.drawable.n2);				
			
			Shared.textureManager().addTextureId(numero2, "numero2");
			
			puntuacionPos1[2].textures().addById("numero2");
			puntuacionPos2[2].textures().addById("numero2");
			puntuacionPos3[2].textures().addById("numero2");
			puntuacionPos4[2].textures().addById("numero2");
			puntuacionPos5[2].textures().addById("numero2");
			puntuacionPos6[2].textures().addById("numero2");
			
			Bitmap numero3;
			numero3 = Utils.makeBitmapFromResourceId(R.drawable.n3);		
				
			Shared.textureManager().addTextureId(numero3, "numero3");
			
			puntuacionPos1[3].textures().addById("numero3");
			puntuacionPos2[3].textures().addById("numero3");
			puntuacionPos3[3].textures().addById("numero3");
			puntuacionPos4[3].textures().addById("numero3");
			puntuacionPos5[3].textures().addById("numero3");
			puntuacionPos6[3].textures().addById("numero3");
			
			Bitmap numero4;
			numero4 = Utils.makeBitmapFromResourceId(R.drawable.n4);				
			
			Shared.textureManager().addTextureId(numero4, "numero4");
			
			puntuacionPos1[4].textures().addById("numero4");
			puntuacionPos2[4].textures().addById("numero4");
			puntuacionPos3[4].textures().addById("numero4");
			puntuacionPos4[4].textures().addById("numero4");
			puntuacionPos5[4].textures().addById("numero4");
			puntuacionPos6[4].textures().addById("numero4");
			
			Bitmap numero5;
			numero5 = Utils.makeBitmapFromResourceId(R.drawable.n5);				

			Shared.textureManager().addTextureId(numero5, "numero5");
			
			puntuacionPos1[5].textures().addById("numero5");
			puntuacionPos2[5].textures().addById("numero5");
			puntuacionPos3[5].textures().addById("numero5");
			puntuacionPos4[5].textures().addById("numero5");
			puntuacionPos5[5].textures().addById("numero5");
			puntuacionPos6[5].textures().addById("numero5");
			
			Bitmap numero6;
			numero6 = Utils.makeBitmapFromResourceId(R.drawable.n6);
				
			Shared.textureManager().addTextureId(numero6, "numero6");
			
			puntuacionPos1[6].textures().addById("numero6");
			puntuacionPos2[6].textures().addById("numero6");
			puntuacionPos3[6].textures().addById("numero6");
			puntuacionPos4[6].textures().addById("numero6");
			puntuacionPos5[6].textures().addById("numero6");
			puntuacionPos6[6].textures().addById("numero6");
			
			Bitmap numero7;
			numero7 = Utils.makeBitmapFromResourceId(R.drawable.n7);				
			
			Shared.textureManager().addTextureId(numero7, "numero7");
			
			puntuacionPos1[7].textures().addById("numero7");
			puntuacionPos2[7].textures().addById("numero7");
			puntuacionPos3[7].textures().addById("numero7");
			puntuacionPos4[7].textures().addById("numero7");
			puntuacionPos5[7].textures().addById("numero7");
			puntuacionPos6[7].textures().addById("numero7");
			
			Bitmap numero8;
			numero8 = Utils.makeBitmapFromResourceId(R.drawable.n8);				
			
			Shared.textureManager().addTextureId(numero8, "numero8");
			
			puntuacionPos1[8].textures().addById("numero8");
			puntuacionPos2[8].textures().addById("numero8");
			puntuacionPos3[8].textures().addById("numero8");
			puntuacionPos4[8].textures().addById("numero8");
			puntuacionPos5[8].textures().addById("numero8");
			puntuacionPos6[8].textures().addById("numero8");
			
			Bitmap numero9;
			numero9 = Utils.makeBitmapFromResourceId(R.drawable.n9);
		
			Shared.textureManager().addTextureId(numero9, "numero9");
			
			puntuacionPos1[9].textures().addById("numero9");
			puntuacionPos2[9].textures().addById("numero9");
			puntuacionPos3[9].textures().addById("numero9");
			puntuacionPos4[9].textures().addById("numero9");
			puntuacionPos5[9].textures().addById("numero9");
			puntuacionPos6[9].textures().addById("numero9");
			
			// Only the zero quad of each position starts in the scene, showing "000000" like
			// puntuacionTexto.
			scene.addChild(puntuacionPos1[0]);
			scene.addChild(puntuacionPos2[0]);
			scene.addChild(puntuacionPos3[0]);
			scene.addChild(puntuacionPos4[0]);
			scene.addChild(puntuacionPos5[0]);
			scene.addChild(puntuacionPos6[0]);

		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}
	
	/**
	 * Per-frame step, locked on the activity so a tap from the button handler is never
	 * half-applied. The frame runs in this order: ship collisions, crash effects and hand-off to
	 * the score screen, camera pan, motion of ground, TIEs and turrets, then ship control or intro
	 * descent. After that come lasers, laser hits, downed-TIE fire, the seconds clock and the
	 * score digits. All motion is a fixed amount per frame, so speeds follow the frame rate.
	 */
	public synchronized void updateScene() 
	{
		int i;
		int posicionAleatoria;
		
			// Overlap test in x and z only, with a half-size of 1 around both ship and TIE. The
			// first branch fires when the ship's right edge x+1 lies strictly inside the TIE's
			// span, the second when its left edge x-1 does. Example: ship x 0.3, TIE x 0: 1.3 is
			// not below 1, but -0.7 is inside (-1, 1), so accidente2 is set if z also overlaps.
			// Downed TIEs are skipped.
			for(i = 0; i < 5; i++){
			
			if(coche.position().x + 1 > tieFighters[i].position().x - 1 && coche.position().x + 1 < tieFighters[i].position().x + 1)
			{
				if (coche.position().z + 1 > tieFighters[i].position().z - 1 && coche.position().z + 1 < tieFighters[i].position().z + 1)
				{
					if (!tieFightersAccidentados[i]){
						accidente1 = true;
					}	
				}
					
				else if (coche.position().z - 1 < tieFighters[i].position().z + 1 && coche.position().z - 1 > tieFighters[i].position().z - 1)
						if (!tieFightersAccidentados[i]){
							accidente1 = true;
						}
						
				
			}
			
			else if(coche.position().x - 1 < tieFighters[i].position().x + 1 && coche.position().x - 1 > tieFighters[i].position().x - 1)
			{
				if (coche.position().z + 1 > tieFighters[i].position().z - 1 && coche.position().z + 1 < tieFighters[i].position().z + 1)
				{
					if (!tieFightersAccidentados[i]){
						accidente2 = true;
					}
				}
					
				else if (coche.position().z - 1 < tieFighters[i].position().z + 1 && coche.position().z - 1 > tieFighters[i].position().z - 1)
						if (!tieFightersAccidentados[i]){
							accidente2 = true;
						}
					
			}
		}
		
		// Same edge test against torreta2. There is no downed check, so the turret always counts.
		if(coche.position().x + 1 > torreta2.position().x - 1 && coche.position().x + 1 < torreta2.position().x + 1)
		{
			if (coche.position().z + 1 > torreta2.position().z - 1 && coche.position().z + 1 < torreta2.position().z + 1)
			{
				accidente1 = true;
			}
				
			else if (coche.position().z - 1 < torreta2.position().z + 1 && coche.position().z - 1 > torreta2.position().z - 1)
					accidente1 = true;
		}
		
		else if(coche.position().x - 1 < torreta2.position().x + 1 && coche.position().x - 1 > torreta2.position().x - 1)
		{
			if (coche.position().z + 1 > torreta2.position().z - 1 && coche.position().z + 1 < torreta2.position().z + 1)
				accidente2 = true;
			
			else if (coche.position().z - 1 < torreta2.position().z + 1 && coche.position().z - 1 > torreta2.position().z - 1)
					accidente2 = true;
		}
			
		// accidente1 wins if both flags are set. While the flag stays set, the ship yaws 1 degree,
		// rolls 10 degrees and slides 0.05 left each frame. accidente2 mirrors this to the right.
		if (accidente1)
		{	
			if (!accidente)
				tiempoDeAccidente = System.currentTimeMillis();
			
			coche.rotation().y -= 1;
			coche.rotation().z -= 10;
			coche.position().x -= 0.05;
			coche.position().y += 0.01;
			accidente = true;
		}
		
		else if (accidente2)
		{
			if (!accidente)
				tiempoDeAccidente = System.currentTimeMillis();
			
			coche.rotation().y += 1;
			coche.rotation().z += 10;
			coche.position().x += 0.05;
			coche.position().y += 0.01;
			accidente = true;
		}
		
		if (accidente1 || accidente2)
		{
			// The engine-to-explosion swap runs once, and only when sound is "on", because
			// finalizoSonidoNave is set inside that branch. Exceptions, such as from a player
			// never created, are swallowed.
			if (!finalizoSonidoNave){
				try
				{
					
					SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						finalizoSonidoNave = true;
						
						flysound.stop();
						flysound.release();
						
						explosion = MediaPlayer.create(this, R.raw.explosion);
						explosion.start();
					}
					
				}catch(Exception e)
				{}
			}
			 
				// The flames are added on every crash frame. fuego follows the ship's x, while the
				// other four get fixed offsets on the first frame and then drift sideways and
				// back.
				scene.addChild(fuego);
				scene.addChild(fuego2);
				scene.addChild(fuego3);
				scene.addChild(fuego4);
				scene.addChild(fuego5);
		
				fuego.position().x = coche.position().x;
				
				if (!fuegoInicializado)
				{
					fuego2.position().x = (float) (coche.position().x + 0.01);
					fuego3.position().x = (float) (coche.position().x - 0.04);
					fuego4.position().x = (float) (coche.position().x - 0.03);
					fuego5.position().x = (float) (coche.position().x - 0.02);
					fuegoInicializado = true;
				}
				else
				{
					fuego2.position().x += 0.01;
					fuego2.position().z -= 0.1;
					
					fuego3.position().x -= 0.04;
					fuego3.position().z -= 0.2;
					
					fuego4.position().x -= 0.03;
					fuego4.position().z -= 0.1;
					
					fuego5.position().x += 0.02;
					fuego5.position().z -= 0.3;
							
				}
						
				// Each flame shrinks 0.03 per axis and spins 5 degrees per frame, in alternating
				// directions. When fuego's y scale reaches 0 or less, all five are taken out of
				// the scene.
				fuego.scale().x -= 0.03;
				fuego.scale().y -= 0.03;
				fuego.scale().z -= 0.03;
		
				fuego.rotation().z += 5;
				
				fuego2.scale().x -= 0.03;
				fuego2.scale().y -= 0.03;
				fuego2.scale().z -= 0.03;
		
				fuego2.rotation().z -= 5;
				
				fuego3.scale().x -= 0.03;
				fuego3.scale().y -= 0.03;
				fuego3.scale().z -= 0.03;
		
				fuego3.rotation().z += 5;
				
				fuego4.scale().x -= 0.03;
				fuego4.scale().y -= 0.03;
				fuego4.scale().z -= 0.03;
		
				fuego4.rotation().z -= 5;
				
				fuego5.scale().x -= 0.03;
				fuego5.scale().y -= 0.03;
				fuego5.scale().z -= 0.03;
		
				fuego5.rotation().z += 5;
				
				// Sets the first flame's alpha layer to modulate mode while the crash fire shows.
				alphaTextureEnv.setAll(GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				
				if (fuego.scale().y <= 0){
						scene.removeChild(fuego);
						scene.removeChild(fuego2);
						scene.removeChild(fuego3);
						scene.removeChild(fuego4);
						scene.removeChild(fuego5);
					}
		}
		
		// The score screen starts once, 500 ms after the first crash frame. Score, kills and seconds
		// are passed to it as strings.
		if (accidente && !puntuacionIniciada && System.currentTimeMillis() > tiempoDeAccidente + 500){
			puntuacionIniciada = true;
			
			// Score, kill count and seconds are turned into strings with "" + before being put in
			// the intent.
			Intent intent = new Intent(this, Puntuacion.class);
			intent.putExtra("dificultad", dificultad);
			intent.putExtra("puntuacion", ""+puntuacion);
			intent.putExtra("tiesAbatidos", ""+tiesAbatidos);
			intent.putExtra("segundosDeJuego", ""+segundosDeJuego);
			startActivity(intent);
		}
		
		// The camera pans opposite to the tilt at a sixtieth of the reading, clamped to [-1, 1].
		// For example, a reading of 3 moves it 0.05 left per frame.
		if(!intro){
			scene.camera().position.x -= acelerometro/60;
			if (scene.camera().position.x > 1){
				scene.camera().position.x = 1;
			}
			else if (scene.camera().position.x < -1){
				scene.camera().position.x = -1;
			}
		}
		
			// Ground speed per frame is 1.5 on easy, 1.75 on medium, 2 on hard and 1.75 otherwise.
			// The turrets below use the same values, so they stay fixed against the ground.
			if (dificultad.equals("easy"))
			{
				carretera1.position().z += 1.5;
				carretera2.position().z += 1.5;
			}
			else if (dificultad.equals("medium"))
			{
				carretera1.position().z += 1.75;
				carretera2.position().z += 1.75;
			}
			else if (dificultad.equals("hard")){
				carretera1.position().z += 2;
				carretera2.position().z += 2;
			}
			else{
				carretera1.position().z += 1.75;
				carretera2.position().z += 1.75;
			}
			if (carretera1.position().z > 55){
				carretera1.position().z -= 200;
			}
			if (carretera2.position().z > 55){
				carretera2.position().z -= 200;
			}
		// TIEs advance more slowly than the ground at every setting: 0.8, 0.9, 1, and 0.7 for any
		// other difficulty value.
		for (i = 0; i < 5; i++){
			
			
			if (dificultad.equals("easy")){
			tieFighters[i].position().z += 0.8;
			}
			else if (dificultad.equals("medium")){
				tieFighters[i].position().z += 0.9;
			}
			else if (dificultad.equals("hard")){
				tieFighters[i].position().z += 1;
			}
			else{
				tieFighters[i].position().z += 0.7;
			}
			
			// A small roll per frame that differs by index. Index 4 adds 0, and the default case
			// is not reached.
			switch(i){
				
				case 0:
					tieFighters[i].rotation().z += 0.01;
					break;
				
				case 1:
					tieFighters[i].rotation().z += -0.01;
					break;
					
				case 2:
					tieFighters[i].rotation().z += 0.02;
					break;
				
				case 3:
					tieFighters[i].rotation().z += -0.02;
					break;
					
				case 4:
					tieFighters[i].rotation().z += 0;
					break;
					
				default:
					tieFighters[i].rotation().z = 0;
					break;
			}
			
			// Past z 55 a TIE respawns 200 to 800 units further back. It is no longer downed, its
			// height and roll reset, and it gets a new random lane.
			if (tieFighters[i].position().z > 55)
			{
				tieFighters[i].position().z -= (Math.random()*600+200);
				tieFightersAccidentados[i] = false;
				tieFighters[i].position().y = 0;
				tieFighters[i].rotation().z = 0;
				
				posicionAleatoria = (int)(Math.random()*(5)+1);
				
				switch(posicionAleatoria){
				
					case 1:
						tieFighters[i].position().x = -3;
						break;
						
					case 2:
						tieFighters[i].position().x = -1.5f;
						break;
					
					case 3:
						tieFighters[i].position().x = 0;
						break;
						
					case 4:
						tieFighters[i].position().x = 1.5f;
						break;
						
					case 5:
						tieFighters[i].position().x = 3;
						break;
						
					default:
						tieFighters[i].position().x = 0;
						break;
				}
			}
		}
		
		if (dificultad.equals("easy")){
			torreta.position().z += 1.5;
			torreta2.position().z += 1.5;
		}
		else if (dificultad.equals("medium")){
			torreta.position().z += 1.75;
			torreta2.position().z += 1.75;
		}
		else if (dificultad.equals("hard")){
			torreta.position().z += 2;
			torreta2.position().z += 2;
		}
		else
		{
			torreta.position().z += 1.75;
			torreta2.position().z += 1.75;
		}
		
		// Turrets use only three lanes: -3, 0 and 3. The respawn distance is 600 to 1399 during
		// the intro and 200 to 699 afterwards, truncated to an int before subtracting. torreta2
		// copies the new x and z.
		if (torreta.position().z > 55)
		{
			posicionAleatoria = (int)(Math.random()*(3)+1);
			switch(posicionAleatoria){
				
			case 1:
				torreta.position().x = -3;
				break;
				
			case 2:
				torreta.position().x = 0;
				break;
				
			case 3:
				torreta.position().x = 3;
				break;
			
			default:
				torreta.position().x = 0;
				break;
			}
			torreta2.position().x  = torreta.position().x;
			
			if (intro)
				torreta.position().z -= (int)(Math.random()*800+600);
			else
				torreta.position().z -= (int)(Math.random()*500+200);
			torreta2.position().z = torreta.position().z;
		}
			
		torreta2.rotation().y += 1;
		
			// Player control runs only after the intro and before any crash.
			if (!intro && !accidente){
				 	
				// Tilt sets sideways speed at a fifteenth of the reading, with the sign inverted,
				// and adds 1.5 times the reading to the yaw.
				coche.position().x -= acelerometro/15;
				coche.rotation().y += (acelerometro*1.5);
				
				// Beyond x ±3.5, roll only eases back 5% per frame. Inside that range, tilt first
				// adds 3.5 times the reading, then 10% is drawn back. Example: a reading of 2 from
				// roll 0 gives 7, then 6.3.
				if(coche.position().x >= 3.5 || coche.position().x <= -3.5){
					coche.rotation().z -= coche.rotation().z/20;
				}
				else
				{
					coche.rotation().z += (acelerometro*3.5);
					coche.rotation().z -= coche.rotation().z/10;
				}
					
				// Both branches add |reading|/50 to z, so tilting either way moves the ship toward
				// the camera. This applies only while |x| < 3 and z < 3, and the step below pulls
				// z back by a fiftieth of itself each frame.
				if(coche.position().x < 3 && coche.position().x > -3 && coche.position().z < 3){				
					if (acelerometro < 0){
						coche.position().z -= acelerometro/50;
					}
					else{
						coche.position().z += acelerometro/50;
					}
				}
			
				
				// Yaw is held to ±30 degrees and roll to ±90.
				if (coche.rotation().y > 30)
					coche.rotation().y = 30;
				
				else if (coche.rotation().y < -30)
					coche.rotation().y = -30;
				
				if (coche.rotation().z > 90)
					coche.rotation().z = 90;
				
				else if (coche.rotation().z < -90)
					coche.rotation().z = -90;
				
				// At the ±4 edge the ship is pinned, and its yaw is reset to a fifth of the roll,
				// truncated to an int.
				if (coche.position().x > 4){
					coche.position().x = 4;
					coche.rotation().y = (int)(coche.rotation().z/5);
				}
				
				else if (coche.position().x < -4){
					coche.position().x = -4;
					coche.rotation().y = (int)(coche.rotation().z/5);
				}
					
				coche.rotation().y -= coche.rotation().y/10;
				
				if(coche.position().z > 0)
					coche.position().z -= coche.position().z/50;
				
				// The ship bobs between y 0 and 0.5 at 0.005 per frame, about 100 frames each way.
				if (motor){
					coche.position().y += 0.005;
					if (coche.position().y > 0.5)
						motor = false;
				}
				else{
					coche.position().y -= 0.005;
					if (coche.position().y < 0)
						motor = true;
				}
				
				motorEntra ++;
			}
			
			
			else {
				
				// This branch also runs after a crash. The guard makes this block run only once.
				// Views may only be changed on the UI thread, so the button text is cleared
				// through runOnUiThread. The looping engine sound and the one-shot flyby start
				// only when sound is "on", and the flyby releases itself when it completes.
				if (!comienzoSonidoNave){
					comienzoSonidoNave = true;
					botonFire = (Button) findViewById(R.id.botonFire);
		    		
		    		runOnUiThread(new Runnable() {
		    			 public void run() {
		    				 botonFire.setText(" ");
		    			 }
		    		});
					
		    		try
					{
		    			SharedPreferences settings = getSharedPreferences("perfil", 0);
						String settingSound = settings.getString("sound", "on");
						
						if (settingSound.equals("on")){
							flysound = MediaPlayer.create(this, R.raw.flysound);
							flysound.setLooping(true);
							flysound.start();
							
							flyby = MediaPlayer.create(this, R.raw.flyby);
							flyby.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer flyby) {
									flyby.release();
								}
							});
							flyby.start();
						}
					}catch(Exception e)
					{}
				}
				// The ship drops y/80 per frame, with a floor of 0.02: the first step from 13 is
				// 0.1625, and below y 1.6 the floor applies. Once y goes below 0, the intro ends
				// and control, firing and the clock begin.
				float reduccion;
				
				reduccion = coche.position().y/80;
				
				if (reduccion < 0.02)
					reduccion = 0.02f;
				
				coche.position().y -= reduccion;
				if (coche.position().y < 0)
					intro = false;
			}
			
		if (!intro){
			
			if (firePresionado)
	    	{
	    		
	    		// The button image is posted to the UI thread: the overheat image when all five
	    		// lasers are in flight, otherwise the pressed image.
	    		runOnUiThread(new Runnable() {
	    			 public void run() {
	    				 
	    				 if (fireAvanzando1 && fireAvanzando2 && fireAvanzando3 && fireAvanzando4 && fireAvanzando5){
	    					 botonFire.setBackgroundResource(R.drawable.fireoverh);
	    				 }
	    				 else
	    				 {
	    				 botonFire.setBackgroundResource(R.drawable.firepres);
	    				 }
	    			 }
	    		});
	    		
	    		// laser[0] fires whenever it is free while firePresionado is true, without
	    		// checking dispara. Each launch records the time, places the laser at the ship's x
	    		// and z 0, plays the shot if sound is on, and clears dispara, so a tap fires at
	    		// most one laser per frame.
	    		if (!fireAvanzando1){
	    			tiempoFirePres = System.currentTimeMillis();
	    			
	    			scene.addChild(laser[0]);
	    			laser[0].position().x = coche.position().x;
	    			laser[0].position().z = 0;
	    		
	    			SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						lasersound = MediaPlayer.create(this, R.raw.laserfire);
						lasersound.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer lasersound) {
								lasersound.release();
							}
						});
						lasersound.start();
					}
	    			
	    			fireAvanzando1 = true;
	    			dispara = false;
	    		}
	    		
	    		// A later slot fires only if the slot before it is still flying and a tap is
	    		// pending.
	    		if (!fireAvanzando2 && fireAvanzando1 && dispara)
	    		{
	    			tiempoFirePres = System.currentTimeMillis();
	    			
	    			scene.addChild(laser[1]);
	    			laser[1].position().x = coche.position().x;
	    			laser[1].position().z = 0;
	    			
	    			SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						lasersound = MediaPlayer.create(this, R.raw.laserfire);
						lasersound.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer lasersound) {
								lasersound.release();
							}
						});
						lasersound.start();
					}
	    			
	    			fireAvanzando2 = true;
	    			dispara = false;
	    		}
	    		
	    		if (!fireAvanzando3 && fireAvanzando2 && dispara)
	    		{
	    			tiempoFirePres = System.currentTimeMillis();
	    			
	    			scene.addChild(laser[2]);
	    			laser[2].position().x = coche.position().x;
	    			laser[2].position().z = 0;
	    			
	    			SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						lasersound = MediaPlayer.create(this, R.raw.laserfire);
						lasersound.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer lasersound) {
								lasersound.release();
							}
						});
						lasersound.start();
					}
	    			
	    			fireAvanzando3 = true;
	    			dispara = false;
	    		}
	    		
	    		if (!fireAvanzando4 && fireAvanzando3 && dispara)
	    		{
	    			tiempoFirePres = System.currentTimeMillis();
	    			
	    			scene.addChild(laser[3]);
	    			laser[3].position().x = coche.position().x;
	    			laser[3].position().z = 0;
	    			
	    			SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						lasersound = MediaPlayer.create(this, R.raw.laserfire);
						lasersound.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer lasersound) {
								lasersound.release();
							}
						});
						lasersound.start();
					}
	    			
	    			fireAvanzando4 = true;
	    			dispara = false;
	    		}
	    		
	    		if (!fireAvanzando5 && fireAvanzando4 && dispara)
	    		{
	    			tiempoFirePres = System.currentTimeMillis();
	    			
	    			scene.addChild(laser[4]);
	    			laser[4].position().x = coche.position().x;
	    			laser[4].position().z = 0;
	    			
	    			SharedPreferences settings = getSharedPreferences("perfil", 0);
					String settingSound = settings.getString("sound", "on");
					
					if (settingSound.equals("on")){
						lasersound = MediaPlayer.create(this, R.raw.laserfire);
						lasersound.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer lasersound) {
								lasersound.release();
							}
						});
						lasersound.start();
					}
	    			
	    			fireAvanzando5 = true;
	    			dispara = false;
	    		}
	    		
    			// The pressed state ends 200 ms after the last launch. A tap that finds no free
    			// slot 500 ms after the last launch is cleared in the same frame.
    			long actual = System.currentTimeMillis();
	            if(actual >= tiempoFirePres + (200)){
	    			firePresionado = false;
	            }
	    	}
			
			// The normal or overheat image is posted to the UI thread on every frame the button is
			// not pressed.
			if (!firePresionado){
	    		//ponemos la imagen normal
	    		runOnUiThread(new Runnable() {
	    			 public void run() {
	    				 
	    				 if (fireAvanzando1 && fireAvanzando2 && fireAvanzando3 && fireAvanzando4 && fireAvanzando5){
	    					 botonFire.setBackgroundResource(R.drawable.fireoverh);
	    				 }
	    				 else
	    				 {
	    				 botonFire.setBackgroundResource(R.drawable.fire);
	    				 }
	    			 }
	    		});
	    	}
			if (fireAvanzando1)
	    	{
	    		// Lasers move 0.5 per frame from z 0, so passing -50 takes 101 frames. Then the
	    		// laser is parked at 100 and its slot is free.
	    		laser[0].position().z -= 0.5;
	    		if (laser[0].position().z < -50)
	    		{
	    			laser[0].position().z = 100;
	    			fireAvanzando1 = false;
	    		}
	    	}
	    	if (fireAvanzando2)
	    	{
	    		laser[1].position().z -= 0.5;
	    		if (laser[1].position().z < -50)
	    		{
	    			laser[1].position().z = 100;
	    			fireAvanzando2 = false;
	    		}
	    	}
	    	if (fireAvanzando3)
	    	{
	    		laser[2].position().z -= 0.5;
	    		if (laser[2].position().z < -50)
	    		{
	    			laser[2].position().z = 100;
	    			fireAvanzando3 = false;
	    		}
	    	}
	    	if (fireAvanzando4)
	    	{
	    		laser[3].position().z -= 0.5;
	    		if (laser[3].position().z < -50)
	    		{
	    			laser[3].position().z = 100;
	    			fireAvanzando4 = false;
	    		}
	    	}
	    	if (fireAvanzando5)
	    	{
	    		laser[4].position().z -= 0.5;
	    		if (laser[4].position().z < -50)
	    		{
	    			laser[4].position().z = 100;
	    			fireAvanzando5 = false;
	    		}
	    	}
	    	// Unless laser[4] is in flight, a tap that launched nothing this frame is dropped
	    	// here, so taps do not queue.
	    	if (!fireAvanzando5){
	    		dispara = false;
	    	}
		}
		
		// Uses the same edge test as the ship, over every laser and TIE pair, including parked
		// lasers. A hit adds 25 points, counts the kill and marks the TIE so it cannot score
		// again. The laser moves to z -850, so on the next frame -850.5 < -50 parks it and frees
		// its slot.
		for (i = 0; i < 5; i++){
			
			for (int j = 0; j < 5; j++){
			
				if(laser[j].position().x + 1 > tieFighters[i].position().x - 1 && laser[j].position().x + 1 < tieFighters[i].position().x + 1)
				{
					if (laser[j].position().z + 1 > tieFighters[i].position().z - 1 && laser[j].position().z + 1 < tieFighters[i].position().z + 1)
					{
						if (!tieFightersAccidentados[i])
						{
							puntuacion += 25;
							tiesAbatidos ++;
							tieFightersAccidentados[i] = true;
							laser[j].position().z = -850;
							
							SharedPreferences settings = getSharedPreferences("perfil", 0);
							String settingSound = settings.getString("sound", "on");
							
							if (settingSound.equals("on")){
								tieexplosion = MediaPlayer.create(this, R.raw.tieexplosion);
								tieexplosion.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer tieexplosion) {
										tieexplosion.release();
									}
								});
								tieexplosion.start();
							}
						}
							
					}
						
					else if (laser[j].position().z - 1 < tieFighters[i].position().z + 1 && laser[j].position().z - 1 > tieFighters[i].position().z - 1){
						if (!tieFightersAccidentados[i])
						{
							puntuacion += 25;
							tiesAbatidos ++;
							tieFightersAccidentados[i] = true;
							laser[j].position().z = -850;
							SharedPreferences settings = getSharedPreferences("perfil", 0);
							String settingSound = settings.getString("sound", "on");
							
							if (settingSound.equals("on")){
								tieexplosion = MediaPlayer.create(this, R.raw.tieexplosion);
								tieexplosion.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer tieexplosion) {
										tieexplosion.release();
									}
								});
								tieexplosion.start();
							}
						}
					}
					
				}
				
				else if(laser[j].position().x - 1 < tieFighters[i].position().x + 1 && laser[j].position().x - 1 > tieFighters[i].position().x - 1)
				{
					if (laser[j].position().z + 1 > tieFighters[i].position().z - 1 && laser[j].position().z + 1 < tieFighters[i].position().z + 1)
					{
						if (!tieFightersAccidentados[i])
						{
							puntuacion += 25;
							tiesAbatidos ++;
							tieFightersAccidentados[i] = true;
							laser[j].position().z = -850;
							
							SharedPreferences settings = getSharedPreferences("perfil", 0);
							String settingSound = settings.getString("sound", "on");
							
							if (settingSound.equals("on")){
								tieexplosion = MediaPlayer.create(this, R.raw.tieexplosion);
								tieexplosion.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer tieexplosion) {
										tieexplosion.release();
									}
								});
								tieexplosion.start();
							}
						}
					}
						
					else if (laser[j].position().z - 1 < tieFighters[i].position().z + 1 && laser[j].position().z - 1 > tieFighters[i].position().z - 1){
						if (!tieFightersAccidentados[i])
						{
							puntuacion += 25;
							tiesAbatidos ++;
							tieFightersAccidentados[i] = true;
							laser[j].position().z = -850;
							SharedPreferences settings = getSharedPreferences("perfil", 0);
							String settingSound = settings.getString("sound", "on");
							
							if (settingSound.equals("on")){
								tieexplosion = MediaPlayer.create(this, R.raw.tieexplosion);
								tieexplosion.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer tieexplosion) {
										tieexplosion.release();
									}
								});
								tieexplosion.start();
							}
						}
					}
				}
			}
		}
		
		// One shared fuegoTie follows the downed TIEs in index order, so with several downed it
		// ends the frame on the highest index. A downed TIE rises 0.1 and rolls 10 degrees per
		// frame until it wraps.
		for (i = 0; i < 5; i++){
				
			if (tieFightersAccidentados[i]){
				scene.addChild(fuegoTie);
				
				fuegoTie.position().x = tieFighters[i].position().x;
				fuegoTie.position().z = tieFighters[i].position().z;
				fuegoTie.rotation().z += 5;
				
				tieFighters[i].position().y += 0.1;
				tieFighters[i].rotation().z += 10;
				
				fuegoTie.position().y = tieFighters[i].position().y;
			}
		}
		
		if(!intro)
		{
			// After the intro, each tick of more than 1000 ms adds one second and one point.
			segundoActual = System.currentTimeMillis();
			if(segundoActual > segundoAnterior + (1000))
			{
				segundoAnterior = segundoActual;
				segundosDeJuego ++;
				puntuacion++;
			}
		}
		
		// Pads the score with zeros to six characters, so 137 becomes "000137". Above 999999 no
		// zeros are added, and only the first six characters are shown.
		String nuevaPuntuacion = "";
		String nuevaPuntuacionAux = ""+puntuacion;
		
		int longPuntuacion = 6 - nuevaPuntuacionAux.length();
		
		for (i = 0; i < longPuntuacion; i++)
			nuevaPuntuacion += "0";
			
		nuevaPuntuacion += nuevaPuntuacionAux;
		
		// Only on a change, all sixty digit quads are removed and one is added per position.
		// Character 5, the units digit, goes to position 1.
		if (!nuevaPuntuacion.equals(puntuacionTexto))
		{
			puntuacionTexto = nuevaPuntuacion;
			for (i = 0; i < 10; i++){
				scene.removeChild(puntuacionPos1[i]);
				scene.removeChild(puntuacionPos2[i]);
				scene.removeChild(puntuacionPos3[i]);
				scene.removeChild(puntuacionPos4[i]);
				scene.removeChild(puntuacionPos5[i]);
				scene.removeChild(puntuacionPos6[i]);
			}
			// Integer.parseInt of a one-character string turns each digit into the index of its
			// quad.
			scene.addChild(puntuacionPos1[Integer.parseInt(""+puntuacionTexto.charAt(5))]);
			scene.addChild(puntuacionPos2[Integer.parseInt(""+puntuacionTexto.charAt(4))]);
			scene.addChild(puntuacionPos3[Integer.parseInt(""+puntuacionTexto.charAt(3))]);
			scene.addChild(puntuacionPos4[Integer.parseInt(""+puntuacionTexto.charAt(2))]);
			scene.addChild(puntuacionPos5[Integer.parseInt(""+puntuacionTexto.charAt(1))]);
			scene.addChild(puntuacionPos6[Integer.parseInt(""+puntuacionTexto.charAt(0))]);
		}
	}
	
	/**
	 * If "music" is "on" (the default), starts one looping song picked at random from 1 to 5.
	 * Cases 2 and 5 both load song2. Any exception is swallowed, leaving the match without music,
	 * and super.onStart runs afterwards.
	 */
	protected void onStart(){
		
		try
		{
		SharedPreferences settings = getSharedPreferences("perfil", 0);
		String settingMusic = settings.getString("music", "on");
		
		if (settingMusic.equals("on"))
		{
			int cancion = (int)(Math.random()*(5)+1);
			
			switch(cancion)
			{
			
				case 1:
					musicote = MediaPlayer.create(this, R.raw.song1);
					break;
					
				case 2:
					musicote = MediaPlayer.create(this, R.raw.song2);
					break;	
					
				case 3:
					musicote = MediaPlayer.create(this, R.raw.song3);
					break;	
					
				case 4:
					musicote = MediaPlayer.create(this, R.raw.song4);
					break;	
					
				case 5:
					musicote = MediaPlayer.create(this, R.raw.song2);
					break;
					
				default:
					musicote = MediaPlayer.create(this, R.raw.song1);
					break;
			}
			musicote.setLooping(true);
			
			musicote.start();
		}
		}catch(Exception e)
		{}
		
		super.onStart();
	}
	
	/**
	 * Each player is stopped and released in its own try. A player that is null or already
	 * released, like flysound after a crash, then cannot skip the rest. Unregistering the sensor
	 * and calling finish means leaving the screen ends the match instead of pausing it.
	 */
	protected void onStop() { 
		
		try
		{
			musicote.stop();
		}catch(Exception e)
		{}
		
		try
		{
			musicote.release();
		}catch(Exception e)
		{}
		
		try
		{
			flysound.stop();
		}catch(Exception e)
		{}
		
		try
		{
			flysound.release();
		}catch(Exception e)
		{}
		
		try
		{
			flyby.stop();
		}catch(Exception e)
		{}
		
		try
		{
			flyby.release();
		}catch(Exception e)
		{}
		
		try
		{
			lasersound.stop();
		}catch(Exception e)
		{}
		
		try
		{
			lasersound.release();
		}catch(Exception e)
		{}
		
		try
		{
			explosion.stop();
		}catch(Exception e)
		{}
		
		try
		{
			explosion.release();
		}catch(Exception e)
		{}
		
		try
		{
			tieexplosion.stop();
		}catch(Exception e)
		{}
		
		try
		{
			tieexplosion.release();
		}catch(Exception e)
		{}
		
		sensorManager.unregisterListener(this);
		
		this.finish();
		super.onStop(); 
	} 
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only the x-axis reading (values[0]) is kept. updateScene picks it up on the next frame.
		acelerometro = event.values[0];
		
	}
	
	//Cuando se le da al boton back del movil
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        
		// Back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above
		// an existing MainActivity. The key event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent intent;
    		intent = new Intent(this, MainActivity.class);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(intent);
    	}
        
        return super.onKeyDown(keyCode, event);
    }
}
