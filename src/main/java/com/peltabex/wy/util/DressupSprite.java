/*
 * Makes Sprites from image files or from frames of atlases registered with ZwoptexManager. An
 * atlas must be added with addAtlas before atlasSprite can use its frames. A sprite made from a
 * file stores its path as its name, and setImage uses that name to remove the old texture from
 * TextureManager before loading the new one.
 */
package com.peltabex.wy.util;

import com.peltabex.data.DressupAtlas;
import com.peltabex.data.GameAssets;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class DressupSprite {

	public static void addAtlas( DressupAtlas atlas ) {
		Texture2D texture2d = Texture2D.make(atlas.getAtlasPngPath());
		texture2d.autoRelease();
		ZwoptexManager.addZwoptex(atlas.getAtlasName(), atlas.getAtlasPlistPath(), false, texture2d);

		System.out.println("atlas " + atlas.getAtlasName() + " count " + ZwoptexManager.getFrameNames(atlas.getAtlasName()).length);
	}

	public static void removeAtlas( DressupAtlas atlas ) {
		ZwoptexManager.removeZwoptex(atlas.getAtlasName());
	}

	public static Sprite sprite( String filepath, AnchorPosition anchorPoint ) {
		Texture2D texture2d = Texture2D.make(filepath);
		texture2d.autoRelease();
		Sprite sprite = Sprite.make(texture2d);
		sprite.autoRelease();

		sprite.setAnchor(anchorPoint.getAnchorX(), anchorPoint.getAnchorY());
		sprite.setName(filepath);// set name to store image file path

		return sprite;
	}

	public static Sprite atlasSprite( String frameName, AnchorPosition anchorPosition ) {
		Sprite sprite = ZwoptexManager.makeSprite(frameName);
		sprite.autoRelease();
		sprite.setAnchor(anchorPosition.getAnchorX(), anchorPosition.getAnchorY());

		return sprite;
	}

	public static Sprite sprite( WYSize size, AnchorPosition anchorPosition ) {
		// The placeholder image only supplies a texture, and the content size is then set to the
		// requested size.
		Sprite sprite = sprite(GameAssets.NULL_IMAGE, anchorPosition);
		sprite.setContentSize(size.width, size.height);

		return sprite;
	}

	public static void setImage( Sprite sprite, String filepath ) {
		// Any exception from the lookup or removal is ignored, so the new image still loads.
		try {
			if (sprite.getName() != null)
				TextureManager.getInstance().removeTexture(sprite.getName());
		} catch (Exception e) {
		}

		Texture2D texture2d = Texture2D.make(filepath);
		texture2d.autoRelease();
		sprite.setTexture(texture2d);

		sprite.setName(filepath);// set name to store image file path
		// Resets the content size to the new texture, replacing any size set through
		// sprite(WYSize, ...).
		sprite.setContentSize(texture2d.getWidth(), texture2d.getHeight());
	}

}
