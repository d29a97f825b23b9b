// Stand-in for the game engine (not rebuilt): a method of a target, by name, with its arguments:
// a plain name such as "onCamera", or "name(int)" with the arguments given.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		int paren = selector.indexOf('(');
		this.name = paren < 0 ? selector : selector.substring(0, paren);
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				try {
					method.invoke(target, args);
				} catch (Exception e) {
					throw new RuntimeException("selector " + name + " failed", e);
				}
				return;
			}
		}
		throw new IllegalStateException("no method " + name + " on " + target.getClass().getName());
	}
}
