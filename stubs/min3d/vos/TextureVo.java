package min3d.vos;

import java.util.ArrayList;

/** Stand-in for min3d's TextureVo (stubs/): a texture id and its texture environments. */
public class TextureVo {

	public String textureId;
	public ArrayList<TexEnvxVo> textureEnvs = new ArrayList<TexEnvxVo>();

	public TextureVo(String textureId) {
		this.textureId = textureId;
		textureEnvs.add(new TexEnvxVo());
	}
}
