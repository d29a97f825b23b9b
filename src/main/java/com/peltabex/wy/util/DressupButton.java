/*
 * Builds Buttons from a normal image and an optional selected image, loaded either as atlas frames
 * or as standalone textures. Both overloads center each sprite, pass null for the two middle image
 * slots, anchor the button itself at the given position and mark it for auto-release. They differ
 * only in how the click callback is given: a target node with a selector name, or a ready
 * TargetSelector.
 */
package com.peltabex.wy.util;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

public class DressupButton {
    public static Button buttton(String normalFilePath, String selFilePath, Boolean isAtlas, Node target, String selector, AnchorPosition anchorPoint) {
        Sprite normSprite = null, selSprite = null;
        // isAtlas is a Boolean object, so a null value throws when it is unboxed here.
        if (isAtlas) {
            normSprite = DressupSprite.atlasSprite(normalFilePath, AnchorPosition.Center);
            // Without a selected file path, selSprite stays null when it is passed to Button.make.
            if (selFilePath != null)
                selSprite = DressupSprite.atlasSprite(selFilePath, AnchorPosition.Center);
        } else {
            normSprite = DressupSprite.sprite(normalFilePath, AnchorPosition.Center);
            if (selFilePath != null)
                selSprite = DressupSprite.sprite(selFilePath, AnchorPosition.Center);
        }
        Button btn = Button.make(normSprite, selSprite, null, null, target, selector);
        btn.setAnchor(anchorPoint.getAnchorX(), anchorPoint.getAnchorY());
        btn.autoRelease();
        return btn;
    }

    public static Button buttton(String normalFilePath, String selFilePath, Boolean isAtlas, TargetSelector selector, AnchorPosition anchorPoint) {
        Sprite normSprite = null, selSprite = null;
        if (isAtlas) {
            normSprite = DressupSprite.atlasSprite(normalFilePath, AnchorPosition.Center);
            if (selFilePath != null)
                selSprite = DressupSprite.atlasSprite(selFilePath, AnchorPosition.Center);
        } else {
            normSprite = DressupSprite.sprite(normalFilePath, AnchorPosition.Center);
            if (selFilePath != null)
                selSprite = DressupSprite.sprite(selFilePath, AnchorPosition.Center);
        }
        Button btn = Button.make(normSprite, selSprite, null, null, selector);
        btn.setAnchor(anchorPoint.getAnchorX(), anchorPoint.getAnchorY());
        btn.autoRelease();
        return btn;
    }

}
