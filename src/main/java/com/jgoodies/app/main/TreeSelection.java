/*
 * Immutable value holding a selected node with its label and key. Equality, hashing and the text
 * form all treat the all-null selection as a special empty case.
 */
package com.jgoodies.app.main;

import com.jgoodies.usagestats.UsageNode;

/**
 * Stores the selected node, its label, and its key.
 *
 */
public final class TreeSelection {
  
  private final UsageNode node;
  private final String label;
  private final String key;

  public TreeSelection(UsageNode node, String label, String key) {
    this.node = node;
    this.label = label;
    this.key = key;
  }

  public static TreeSelection empty() {
	return new TreeSelection(null, null, null); 
  }

  
  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }
  
  public boolean hasNode() {
    return node != null;
  }
  
  public UsageNode getNode() {
    return node;
  }
  
  public boolean isEmpty() {
    return null == getNode()
        && null == getLabel()
        && null == getKey();
  }
  
  public boolean equals(Object o) {
    if (!(o instanceof TreeSelection)) {
      return false;
    }
    TreeSelection other = (TreeSelection) o;
    if (isEmpty()) {
      return other.isEmpty();
    }
    // A non-empty selection must have a non-null label and key, or this throws a
    // NullPointerException. Nodes match only when both are absent or equal.
    return (hasNode() ? getNode().equals(other.getNode()) : !other.hasNode())
       && getLabel().equals(other.getLabel())
       && getKey().equals(other.getKey());
  }
  
  public int hashCode() {
    if (isEmpty()) {
      return 0;
    }
    // Sums the same parts that equals compares, so equal selections hash alike; a missing node
    // contributes 0.
    return (hasNode() ? getNode().hashCode() : 0)
    + getLabel().hashCode()
    + getKey().hashCode();
  }
  
  public String toString() {
    if (isEmpty()) {
      return decodeString("");
    }
    // The node's text, after a decoded prefix, is appended only when a node is present.
    String originString = !hasNode()
        ? ""
        : new StringBuffer().append(decodeString("")).append(getNode().toString()).toString();
    return new StringBuffer().append(getLabel()).append(' ').append(getKey()).append(originString).toString();
  }

/**
 * XORs each char with a key that repeats every five positions, so applying it twice restores the
 * input.
 */
private static String decodeString(String s) {
		char[] c = s.toCharArray();
		int len = c.length;
		for (int q = 0; q < len; q++) {
			int g = q;
			char s1 = c[g];
			int tmp;
		    switch(q % 5) {
		      case 0:
		        tmp = 104;
		        break;
		      case 1:
		        tmp = 24;
		        break;
		      case 2:
		        tmp = 57;
		        break;
		      case 3:
		        tmp = 34;
		        break;
		      default:
		        tmp = 99;
		        break;
		    }
			s1 = (char)(s1 ^ tmp);
			c[g] = s1;
		}
		return new String(c);
	}
}
