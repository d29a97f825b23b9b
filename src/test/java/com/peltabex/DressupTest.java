package com.peltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mobilcore.bF;
import com.peltabex.wy.scene.ModelSelScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DressupTest {

	@Test
	public void launchShowsModelSelection() {
		Dressup activity = Robolectric.buildActivity(Dressup.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		Scene running = Director.getInstance().getRunningScene();
		Node layer = running.getChildren().get(0);
		assertTrue(layer instanceof ModelSelScene);
		PageControl pages = null;
		for (Node child : layer.getChildren()) {
			if (child instanceof PageControl) {
				pages = (PageControl) child;
			}
		}
		// one page per model in models.list, and the indicator
		assertEquals(5, pages.getChildren().size());
		assertFalse(bF.isShowing());
		assertEquals("sound/bg.mp3", AudioManager.getBackgroundMusic());
		assertTrue(activity.dressupGLSurfaceView.getWidth() > 0);
	}
}
