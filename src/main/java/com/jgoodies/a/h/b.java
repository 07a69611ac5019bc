package com.jgoodies.a.h;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the rollover state of the button returned by
 * <code>n.c(n)</code> when the mouse enters or exits.
 */
final class b extends MouseAdapter {

	private final n a;

    private b(n owner) {
		super();
		this.a = owner;
	}


    // Implementation of MouseListener Interface ****************************

    public void mouseEntered(MouseEvent e) {
        n.a(a, true);
        n.c(a).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
        n.a(a, false);
        n.c(a).getModel().setRollover(n.b(a).isVisible());
    }

    /** Package-level constructor; the marker argument is ignored. */
    b(n owner, c marker) {
        this(owner);
    }

}
