package min3d.vos;

/** Stand-in for min3d's TexEnvxVo (stubs/): one texture environment parameter. */
public class TexEnvxVo {

	public int pname;
	public int param;

	public void setAll(int pname, int param) {
		this.pname = pname;
		this.param = param;
	}
}
