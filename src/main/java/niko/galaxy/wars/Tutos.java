/*
 * Builds a min3d scene with one light, a fixed camera and a 3DS model loaded from a raw resource,
 * then prepares six parallel arrays of ten flat boxes each. Each array index i gets the texture
 * registered as "numero" plus i, so one array acts as one display slot and the index picks which
 * texture that slot shows. initScene fills the arrays and updateScene reads them, so initScene
 * must have run first. On each call, updateScene adds the index-0 box of every slot to the scene
 * and counts calls in contador; once that count passes 100 it takes the first slot's index-0 box
 * out and adds its index-1 box.
 */
package niko.galaxy.wars;

import android.graphics.Bitmap;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;

public class Tutos extends RendererActivity {

	/**
	 * Parsed model root; set once in initScene and moved 2 units toward negative z before being
	 * added to the scene.
	 */
	private Object3dContainer coche;
	
	/**
	 * Each array holds ten boxes for one slot, one box per index; puntuacionPos1 sits furthest
	 * right and puntuacionPos6 furthest left.
	 */
	private Object3dContainer[] puntuacionPos1 = new Object3dContainer[10];
	private Object3dContainer[] puntuacionPos2 = new Object3dContainer[10];
	private Object3dContainer[] puntuacionPos3 = new Object3dContainer[10];
	private Object3dContainer[] puntuacionPos4 = new Object3dContainer[10];
	private Object3dContainer[] puntuacionPos5 = new Object3dContainer[10];
	private Object3dContainer[] puntuacionPos6 = new Object3dContainer[10];
	/**
	 * Number of updateScene calls so far; once it is above 100 the first slot's box is swapped.
	 */
	int contador=0;
	
	@Override
	public void initScene() {
		
	    scene.lights().add(new Light());

	    // Camera sits 12 units up and 8 forward, looking down toward a point 6 units behind the
	    // origin, so the model at z = -2 and the boxes at z = 0 are both in view.
	    scene.camera().position.setAll(0, 12, 8);  // can also says position.z = 30, etc.
	    scene.camera().target.setAll(0, 0, -6);


	    // Loads the 3DS resource named by the package-qualified string; parse() must run before
	    // getParsedObject() returns the model.
	    IParser parser = Parser.createParser(Parser.Type.MAX_3DS,
				getResources(), "niko.galaxy.wars:raw/xwing", true);
		
		parser.parse();
		coche = parser.getParsedObject();
		coche.position().z-=2;

		scene.addChild(coche);
		
	    
	    
 		for(int i = 0; i < 10; i++) {
	    // Width 0.75, height 1, depth 0 gives a flat box, and the 0.75 width matches the x step
	    // used below.
	    puntuacionPos1[i] = new Box(0.75f, 1, 0);
	    puntuacionPos2[i] = new Box(0.75f, 1, 0);
	    puntuacionPos3[i] = new Box(0.75f, 1, 0);
	    puntuacionPos4[i] = new Box(0.75f, 1, 0);
	    puntuacionPos5[i] = new Box(0.75f, 1, 0);
	    puntuacionPos6[i] = new Box(0.75f, 1, 0);
	    // Each slot is offset by one box width, so the left edges land at x = 0, 0.75, 1.5, 2.25,
	    // 3 and 3.75 and the six boxes sit edge to edge with no gap.
	    puntuacionPos6[i].position().x+=0;
	    puntuacionPos5[i].position().x+=0.75;
	    puntuacionPos4[i].position().x+=1.5;
	    puntuacionPos3[i].position().x+=2.25;
	    puntuacionPos2[i].position().x+=3;
	    puntuacionPos1[i].position().x+=3.75;
	    // Every box is tilted 20 degrees about x by the same amount, so the row stays aligned.
	    puntuacionPos1[i].rotation().x-=20;
	    puntuacionPos2[i].rotation().x-=20;
	    puntuacionPos3[i].rotation().x-=20;
	    puntuacionPos4[i].rotation().x-=20;
	    puntuacionPos5[i].rotation().x-=20;
	    puntuacionPos6[i].rotation().x-=20;
		}
 		
          // Each bitmap is registered once under its id and then attached by id to the same index
          // in all six arrays; this repeats for the indices 0 through 9.
          Bitmap b0= Utils.makeBitmapFromResourceId(R.drawable.n0);
          Shared.textureManager().addTextureId(b0, "numero0");
          puntuacionPos1[0].textures().addById("numero0");
          puntuacionPos2[0].textures().addById("numero0");
          puntuacionPos3[0].textures().addById("numero0");
          puntuacionPos4[0].textures().addById("numero0");
          puntuacionPos5[0].textures().addById("numero0");
          puntuacionPos6[0].textures().addById("numero0");
      
           Bitmap b1= Utils.makeBitmapFromResourceId(R.drawable.n1);
          Shared.textureManager().addTextureId(b1, "numero1");
          puntuacionPos1[1].textures().addById("numero1");
          puntuacionPos2[1].textures().addById("numero1");
          puntuacionPos3[1].textures().addById("numero1");
          puntuacionPos4[1].textures().addById("numero1");
          puntuacionPos5[1].textures().addById("numero1");
          puntuacionPos6[1].textures().addById("numero1");
          
           Bitmap b2= Utils.makeBitmapFromResourceId(R.drawable.n2);
          Shared.textureManager().addTextureId(b2, "numero2");
          puntuacionPos1[2].textures().addById("numero2");
          puntuacionPos2[2].textures().addById("numero2");
          puntuacionPos3[2].textures().addById("numero2");
          puntuacionPos4[2].textures().addById("numero2");
          puntuacionPos5[2].textures().addById("numero2");
          puntuacionPos6[2].textures().addById("numero2");
          
           Bitmap b3= Utils.makeBitmapFromResourceId(R.drawable.n3);
          Shared.textureManager().addTextureId(b3, "numero3");
          puntuacionPos1[3].textures().addById("numero3");
          puntuacionPos2[3].textures().addById("numero3");
          puntuacionPos3[3].textures().addById("numero3");
          puntuacionPos4[3].textures().addById("numero3");
          puntuacionPos5[3].textures().addById("numero3");
          puntuacionPos6[3].textures().addById("numero3");

           Bitmap b4= Utils.makeBitmapFromResourceId(R.drawable.n4);
          Shared.textureManager().addTextureId(b4, "numero4");
          puntuacionPos1[4].textures().addById("numero4");
          puntuacionPos2[4].textures().addById("numero4");
          puntuacionPos3[4].textures().addById("numero4");
          puntuacionPos4[4].textures().addById("numero4");
          puntuacionPos5[4].textures().addById("numero4");
          puntuacionPos6[4].textures().addById("numero4");
          
          Bitmap b5= Utils.makeBitmapFromResourceId(R.drawable.n5);
          Shared.textureManager().addTextureId(b5, "numero5");
          puntuacionPos1[5].textures().addById("numero5");
          puntuacionPos2[5].textures().addById("numero5");
          puntuacionPos3[5].textures().addById("numero5");
          puntuacionPos4[5].textures().addById("numero5");
          puntuacionPos5[5].textures().addById("numero5");
          puntuacionPos6[5].textures().addById("numero5");
          
           Bitmap b6= Utils.makeBitmapFromResourceId(R.drawable.n6);
          Shared.textureManager().addTextureId(b6, "numero6");
          puntuacionPos1[6].textures().addById("numero6");
          puntuacionPos2[6].textures().addById("numero6");
          puntuacionPos3[6].textures().addById("numero6");
          puntuacionPos4[6].textures().addById("numero6");
          puntuacionPos5[6].textures().addById("numero6");
          puntuacionPos6[6].textures().addById("numero6");
          
           Bitmap b7= Utils.makeBitmapFromResourceId(R.drawable.n7);
          Shared.textureManager().addTextureId(b7, "numero7");
          puntuacionPos1[7].textures().addById("numero7");
          puntuacionPos2[7].textures().addById("numero7");
          puntuacionPos3[7].textures().addById("numero7");
          puntuacionPos4[7].textures().addById("numero7");
          puntuacionPos5[7].textures().addById("numero7");
          puntuacionPos6[7].textures().addById("numero7");
          
           Bitmap b8= Utils.makeBitmapFromResourceId(R.drawable.n8);
          Shared.textureManager().addTextureId(b8, "numero8");
          puntuacionPos1[8].textures().addById("numero8");
          puntuacionPos2[8].textures().addById("numero8");
          puntuacionPos3[8].textures().addById("numero8");
          puntuacionPos4[8].textures().addById("numero8");
          puntuacionPos5[8].textures().addById("numero8");
          puntuacionPos6[8].textures().addById("numero8");
          
           Bitmap b9= Utils.makeBitmapFromResourceId(R.drawable.n9);
          Shared.textureManager().addTextureId(b9, "numero9");
          puntuacionPos1[9].textures().addById("numero9");
          puntuacionPos2[9].textures().addById("numero9");
          puntuacionPos3[9].textures().addById("numero9");
          puntuacionPos4[9].textures().addById("numero9");
          puntuacionPos5[9].textures().addById("numero9");
          puntuacionPos6[9].textures().addById("numero9");
	    
	    }
	
	/**
	 * Takes no input and depends on the arrays from initScene; on each call it adds the index-0
	 * box of all six slots before it counts the call.
	 */
	@Override
	public void updateScene() {

		 scene.addChild(puntuacionPos1[0]);
		 scene.addChild(puntuacionPos2[0]);
		 scene.addChild(puntuacionPos3[0]);
		 scene.addChild(puntuacionPos4[0]);
		 scene.addChild(puntuacionPos5[0]);
		 scene.addChild(puntuacionPos6[0]);

		 contador++;

		 // From the 101st call on, contador is above 100, so the first slot's index-0 box is
		 // removed and its index-1 box is added, while the other five slots keep their index-0
		 // boxes.
		 if(contador>100)
		 {
			 scene.removeChild(puntuacionPos1[0]);
			 scene.addChild(puntuacionPos1[1]);
		 }
		 
	}
    
}
