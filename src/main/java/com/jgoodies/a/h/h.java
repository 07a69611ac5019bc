package com.jgoodies.a.h;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * A button model that is linked to another button model. It delegates
 * the enabled and rollover state to the linked model and reports
 * armed and pressed if either this or the linked model is.
 *
 * @see     n
 */
final class h extends DefaultButtonModel {

	private final ButtonModel a;
    
    /**
	 * @param model the linked model
	 */
	private h(ButtonModel model) {
		super();
		this.a = model;		
	}

	// Overriding Methods of DefaultButtonModel *****************************
    
    public boolean	isEnabled() {
        return a.isEnabled();
    }

    public boolean isRollover() {
        return a.isRollover();
    }

    public boolean isArmed() {
        return super.isArmed() || a.isArmed();
    }

    public boolean isPressed() {
        return super.isPressed() || a.isPressed();
    }

    public void setRollover(boolean isRollover) {
        this.a.setRollover(isRollover);
    }

	public void setEnabled(boolean enabled) {
		if (a != null) {
			a.setEnabled(enabled);
		}
    }

    /** Package-level constructor; the marker argument is ignored. */
    h(ButtonModel model, c marker) {
        this(model);
    }

}
