package com.jgoodies.app.lifecycle;

//Used as type to distinguish the different Lifecycle-kinds.
//Provides a human readable <code>toString()</code> implementation.

final class LifecyclePhase {
	
	private final String name;
	
	LifecyclePhase(String name) {
		 this.name = name;
	}

	 /**
	   * Returns this phase's name.
	   */
	  public String toString() {
	    return name;
	  }
}
