package min3d.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import min3d.Shared;

/**
 * Stand-in for min3d's RendererActivity (stubs/, not the engine): it holds a scene and a
 * GLSurfaceView with no GL renderer, and draws nothing. It calls initScene() once before the
 * first frame, then updateScene() about 60 times a second on the main looper while resumed.
 */
public class RendererActivity extends Activity {

	public Scene scene;
	protected GLSurfaceView _glSurfaceView;

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private boolean _sceneReady = false;
	private final Runnable _frame = new Runnable() {
		public void run() {
			if (!_sceneReady) {
				_sceneReady = true;
				initScene();
			}
			updateScene();
			_handler.postDelayed(this, 1000 / 60);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Shared.textureManager(new TextureManager());
		scene = new Scene();
		_glSurfaceView = new GLSurfaceView(this);
		onCreateSetContentView();
	}

	/** Shows the GL view alone; subclasses may put it into a layout instead. */
	protected void onCreateSetContentView() {
		setContentView(_glSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Shared.context(this);
		_handler.post(_frame);
	}

	@Override
	protected void onPause() {
		_handler.removeCallbacks(_frame);
		super.onPause();
	}

	public void initScene() {
	}

	public void updateScene() {
	}
}
