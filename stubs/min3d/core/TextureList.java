package min3d.core;

import java.util.ArrayList;

import min3d.vos.TextureVo;

/** Stand-in for min3d's TextureList (stubs/): the textures an object carries, by texture id. */
public class TextureList {

	private final ArrayList<TextureVo> _textures = new ArrayList<TextureVo>();

	public TextureVo addById(String textureId) {
		TextureVo texture = new TextureVo(textureId);
		_textures.add(texture);
		return texture;
	}
}
