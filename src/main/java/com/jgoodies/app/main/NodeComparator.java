/*
 * Orders usage nodes by their own compareTo; TreeCalculator uses it for sort mode OPTION_1.
 */
package com.jgoodies.app.main;

import com.jgoodies.usagestats.UsageNode;

import java.util.Comparator;

class NodeComparator implements Comparator {
	
  public int compare(Object o1, Object o2) {
  		return ((UsageNode) o1).compareTo(o2);
	}	
  	
}
