package min3d.vos;

/** Stand-in for min3d's LightType (stubs/). */
public enum LightType {
	POSITIONAL
}
