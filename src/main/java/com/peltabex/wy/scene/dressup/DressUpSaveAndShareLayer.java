/*
 * Builds a white popup that previews a screenshot, writes it to external storage as a timestamped
 * JPEG right away, and offers save, share and close buttons. Save only marks the already written
 * file to keep. Share sends it through a system chooser. Close deletes the file unless save was
 * pressed, then notifies the callback. A null saved path marks a failed write, and the save and
 * share handlers report it in a toast.
 */
package com.peltabex.wy.scene.dressup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.peltabex.Dressup;
import com.peltabex.data.GameAssets;
import com.peltabex.util.IOUtil;
import com.peltabex.wy.util.AnchorPosition;
import com.peltabex.wy.util.DressupButton;
import com.peltabex.wy.util.DressupNode;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

import java.io.File;
import java.util.Date;

public class DressUpSaveAndShareLayer extends Node {
	
	public interface IDressUpSaveAndShareLayerCallback {
		public void onSaveAndShareLayerClosed();
	}
	
	private IDressUpSaveAndShareLayerCallback callback;
	
	public void setCallback(IDressUpSaveAndShareLayerCallback callback) {
		this.callback = callback;
	}
	        
	private String savedScreenShootPath = null;
	private boolean saveBtnPressed = false;
	
	public DressUpSaveAndShareLayer(Bitmap screenShoot, WYSize containerSize) {
		super();
		
		// Example: a 1000x600 container gives margin 30, layer height 492, button height 39.36 and
		// image height 392.64. An 800x600 screenshot then makes the image 523.52 wide and the
		// layer 583.52 wide.
		float margin = containerSize.width * 0.03f;
		
		float layer_height = containerSize.height * 0.82f;
		float btn_height = layer_height * 0.08f;
		
		
		float img_height = layer_height - 2 * margin - btn_height;
		float img_witdh = img_height * ((float)screenShoot.getWidth() / screenShoot.getHeight());
		
		
		float layer_width = img_witdh + 2 * margin;
		
		ColorLayer bg = ColorLayer.make(WYColor4B.make(255, 255, 255, 255));
		bg.setContentSize(layer_width, layer_height);
		bg.setAnchor(0,0);
		bg.setPosition(0,0);
		bg.autoRelease();
		addChild(bg);
		
		// The bitmap-based texture is kept if saving throws; otherwise the image is reloaded from
		// the saved JPEG.
		Texture2D imgTexture = Texture2D.make(screenShoot);
		
		try {
			Date localDate = new Date();
			savedScreenShootPath = IOUtil.saveImageToSD(Director.getInstance().getContext(), screenShoot, "dressup", "/dressup_"+ localDate.getTime() +".jpg", Bitmap.CompressFormat.JPEG);
			
			imgTexture = Texture2D.makeFile(savedScreenShootPath);
			
		} catch (Exception e) {
		}
		
		imgTexture.autoRelease();
		Sprite img = Sprite.make(imgTexture);
		img.autoRelease();
		DressupNode.setFitHeight(img, img_height);
		img.setAnchor(0, 1);
		img.setPosition(margin, layer_height -  margin);
		addChild(img);
		
		Button saveBtn = DressupButton.buttton(GameAssets.SCENE_DRESSUP_CAMERA_SAVE_BTN, null, true,
				this, "onSave", AnchorPosition.BottomRight);
		DressupNode.setFitHeight(saveBtn, 1.5f * btn_height);
		// The save button's bottom-right corner meets the image's right edge; share sits to its
		// left with a gap of 20% of the save button's scaled width.
		saveBtn.setPosition(margin + img_witdh,  margin);
		addChild(saveBtn);
		
		
		Button shareBtn = DressupButton.buttton(GameAssets.SCENE_DRESSUP_CAMERA_SHARE_BTN, null, true,
				this, "onShare", AnchorPosition.BottomRight);
		DressupNode.setFitHeight(shareBtn, 1.5f * btn_height);
		shareBtn.setPosition(img_witdh - saveBtn.getWidth() * saveBtn.getScale() * 1.2f + margin,  margin);
		addChild(shareBtn);
		
		Button closeBtn = DressupButton.buttton(GameAssets.SCENE_DRESSUP_CAMERA_CLOSE_BTN, null, true, this, "onClose", AnchorPosition.Center);
		closeBtn.setScale(shareBtn.getScale() * 0.85f);
		// Centre-anchored on the top-right corner, so the close button overhangs the panel edge.
		closeBtn.setPosition(layer_width - margin,  layer_height -  margin);
		addChild(closeBtn);		
		
		
		setContentSize(layer_width, layer_height);
		setAnchor(0.5f, 0.5f);
		// The layer is centred in the container through its 0.5 anchor.
		setPosition(containerSize.width / 2f, containerSize.height / 2f);
		autoRelease();
		
	}

	
	public static DressUpSaveAndShareLayer make(Bitmap screenShoot, WYSize containerSize){
		return new DressUpSaveAndShareLayer(screenShoot, containerSize);
	}

	public void onShare(){
		if(savedScreenShootPath != null){
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedScreenShootPath)));
			Director.getInstance().getContext().startActivity(Intent.createChooser(share, "Share using"));
		}else {
			Dressup.showToast("An error occurred when sharing your design, check your SD card please.");
		}
	}
	
	public void onSave(){
		if(savedScreenShootPath != null){
			saveBtnPressed = true;
			Dressup.showToast("Image has been saved to the \"dressup\" folder in your SD card.");
		}else {
			Dressup.showToast("An error occurred when savings the screen shoot, check your SD card please.");
		}
	}
	
	public void onClose(){
		// When the save failed the path is null, so building the File throws and the catch absorbs
		// it.
		if(!saveBtnPressed){
			try {
				File file = new File(savedScreenShootPath);
				file.delete();
			} catch (Exception e) {
			}
		}
		if(callback != null)
			callback.onSaveAndShareLayerClosed();
	}
}
