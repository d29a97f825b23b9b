// Stand-in for the game engine (not rebuilt): runs its actions one after the other.
package com.wiyun.engine.actions;

public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int current = -1;

	protected Sequence(IntervalAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	private static float total(IntervalAction[] actions) {
		float sum = 0;
		for (IntervalAction action : actions) {
			sum += action.getDuration();
		}
		return sum;
	}

	@Override
	public void update(float t) {
		float time = t * getDuration();
		float begin = 0;
		for (int i = 0; i < actions.length; i++) {
			float length = actions[i].getDuration();
			if (i > current && time >= begin) {
				// the ones before end at their end, the newly reached one starts
				if (current >= 0) {
					actions[current].update(1);
				}
				current = i;
				actions[i].start(getTarget());
			}
			if (i == current) {
				actions[i].update(length <= 0 ? 1 : Math.min(1, (time - begin) / length));
			}
			begin += length;
		}
	}
}
