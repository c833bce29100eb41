package min3d.vos;

/** Stand-in for min3d's CameraVo (stubs/). */
public class CameraVo {

	public Number3d position = new Number3d(0, 0, 0);
	public Number3d target = new Number3d(0, 0, 0);
}
