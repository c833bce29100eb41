package min3d.vos;

/** Stand-in for min3d's Light (stubs/). */
public class Light {

	public Number3d position = new Number3d(0, 0, 0);
	private LightType _type;

	public void type(LightType type) {
		_type = type;
	}
}
