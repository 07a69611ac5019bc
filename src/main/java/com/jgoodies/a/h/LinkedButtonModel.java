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
final class LinkedButtonModel extends DefaultButtonModel {

	private final ButtonModel linkedModel;
    
    /**
	 * @param model the linked model
	 */
	private LinkedButtonModel(ButtonModel model) {
		super();
		this.linkedModel = model;		
	}

	// Overriding Methods of DefaultButtonModel *****************************
    
    public boolean	isEnabled() {
        return linkedModel.isEnabled();
    }

    public boolean isRollover() {
        return linkedModel.isRollover();
    }

    public boolean isArmed() {
        return super.isArmed() || linkedModel.isArmed();
    }

    public boolean isPressed() {
        return super.isPressed() || linkedModel.isPressed();
    }

    public void setRollover(boolean isRollover) {
        this.linkedModel.setRollover(isRollover);
    }

	public void setEnabled(boolean enabled) {
		if (linkedModel != null) {
			linkedModel.setEnabled(enabled);
		}
    }

    /** Package-level constructor; the marker argument is ignored. */
    LinkedButtonModel(ButtonModel model, ConstructorMarker marker) {
        this(model);
    }

}
