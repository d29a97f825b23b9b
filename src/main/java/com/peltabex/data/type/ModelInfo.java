package com.peltabex.data.type;

/**
 * The model's size in dp, the share of its height the body takes, and its anchor.
 */
public class ModelInfo {

	private float modelW;
	private float modelH;
	private float modelDressupRatio;
	private float modelAnchorX;
	private float modelAnchorY;

	public float getModelW() { return modelW; }

	public float getModelH() { return modelH; }

	public float getModelDressupRatio() { return modelDressupRatio; }

	public float getModelAnchorX() { return modelAnchorX; }

	public float getModelAnchorY() { return modelAnchorY; }
}
