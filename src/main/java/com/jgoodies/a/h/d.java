package com.jgoodies.a.h;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the popup returned by <code>n.b(n)</code> below the component
 * returned by <code>n.a(n)</code> and arms the model of <code>n.c(n)</code>.
 */

final class d implements ActionListener {

    private final n a;

    private d(final n owner) {
		super();
		this.a = owner;
	}


    // Implementation of ActionListener Interface ***************************

    public void actionPerformed(ActionEvent e) {
        n.b(a).show(n.a(a), 0, n.a(a).getHeight());
        n.c(a).getModel().setArmed(true);
    }

    /** Package-level constructor; the marker argument is ignored. */
    d(n owner, c marker) {
        this(owner);
    }

}
