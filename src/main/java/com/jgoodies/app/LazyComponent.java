package com.jgoodies.app;

import javax.swing.JComponent;

/**
 * Base class for {@code Component}s that shall only be constructed and initialized
 * <em>on demand</em> (lazy) and only <em>once</em>. It uses a template method design
 * pattern, subclasses implement the abstract {@code createComponent} method.
 * 
 */
public abstract class LazyComponent {

	private JComponent component;


	/**
	 * Returns an instance of the associated component; creates
	 * the new instance if it hasn't been created yet.
	 * 
	 * @return the associated component instance
	 */
	public synchronized JComponent getComponent() {
		if (component == null) {
			component = createComponent();
		}
		return component;
	}


	/**
	 * Creates and returns an instance of the associated component.
	 * 
	 * @return the instance; must not be {@code null}
	 */
	protected abstract JComponent createComponent();
}
