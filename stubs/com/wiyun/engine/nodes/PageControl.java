// Stand-in for the game engine (not rebuilt): pages side by side, one showing. A horizontal swipe
// turns to the next or previous page, a tap clicks the current one.
package com.wiyun.engine.nodes;

import java.util.ArrayList;

public class PageControl extends Node {

	public interface IPageControlCallback {
		void onPageChanged(int oldPage, int newPage);

		void onPageClicked(int page, int index);

		void onPagePositionChanged(int fromPage, int toPage, float offset);
	}

	private final ArrayList<Node> pages = new ArrayList<Node>();
	private float pageSpacing;
	private int currentPage;
	private IPageControlCallback callback;
	private DotPageIndicator indicator;

	public static PageControl make() {
		return new PageControl();
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout();
	}

	public void setPageSpacing(float spacing) {
		pageSpacing = spacing;
		layout();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setInitialPage(int page) {
		currentPage = page;
		layout();
	}

	public void setPageIndicator(DotPageIndicator indicator) {
		if (this.indicator != null) {
			removeChild(this.indicator, true);
		}
		this.indicator = indicator;
		addChild(indicator);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/** A swipe by dx: leftward shows the next page, rightward the previous one. */
	void swipe(float dx) {
		int newPage = Math.max(0, Math.min(pages.size() - 1, currentPage + (dx < 0 ? 1 : -1)));
		if (newPage != currentPage) {
			int oldPage = currentPage;
			if (callback != null) {
				callback.onPagePositionChanged(oldPage, newPage, dx);
			}
			currentPage = newPage;
			layout();
			if (callback != null) {
				callback.onPageChanged(oldPage, newPage);
			}
		}
	}

	void tap() {
		if (callback != null && !pages.isEmpty()) {
			callback.onPageClicked(currentPage, currentPage);
		}
	}

	/** Pages are centred in the window, the current one showing. */
	private void layout() {
		float w = Director.getInstance().getWindowSize().width;
		float h = Director.getInstance().getWindowSize().height;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setPosition(w / 2 + (i - currentPage) * pageSpacing, h / 2);
		}
	}
}
