package niko.galaxy.wars;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import min3d.core.RendererActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: runs the stand-in engine's frames and looks into its scene. */
final class Frames {

	/** Runs n frames of the resumed RendererActivity, one every 16 ms of the main looper's clock. */
	static void run(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	static List<?> scene(RendererActivity activity) {
		return ReflectionHelpers.getField(activity.scene, "_children");
	}

	/**
	 * Robolectric's MediaPlayer.create gives null until the host knows the media; this makes each an
	 * hour long, since the shadow's looping players pile up work at every loop.
	 */
	static void mediaPlays() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}
}
