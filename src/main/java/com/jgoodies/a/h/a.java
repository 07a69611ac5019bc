package com.jgoodies.a.h;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the rollover state of the button returned by
 * <code>n.a(n)</code> when the mouse enters or exits.
 */
final class a  extends MouseAdapter {

	private final n a;

    private a(n owner) {
		super();
		this.a = owner;
    	
    }


    // Implementation of MouseListener Interface ****************************

    public void mouseEntered(MouseEvent e) {
    	n.a(a, true);
    	n.a(a).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
    	n.a(a, false);
    	n.a(a).getModel().setRollover(n.b(a).isVisible());
    }

    /** Package-level constructor; the marker argument is ignored. */
    a(n owner, c marker) {
        this(owner);
    }

}
