/*
 * Type-safe enumeration of three node text modes: the private constructor leaves the public
 * constants as the only instances, so they can be compared with ==. TreeSettings stores a mode's
 * name() in Preferences and maps it back to a mode with valueOf.
 */
package com.jgoodies.prefs.settings;

/**
 * An enumeration of node text modes, stored by name.
 */
public final class NodeTextMode {
  // Constants **********************************************************************
  public static final NodeTextMode OPTION_1    =new NodeTextMode(decode(""));
  public static final NodeTextMode OPTION_2  =new NodeTextMode(decode(""));
  public static final NodeTextMode OPTION_3   =new NodeTextMode(decode(""));
  public static final NodeTextMode DEFAULT_OPTION=OPTION_1;
  // Properties ********************************************************************
  private final String label;



  private NodeTextMode( String label) {
    this.label=label;
  }



  // Store and Restore ***********************************************************
  /** Returns the mode with the given name, ignoring case, or the default mode. */
  public static NodeTextMode valueOf( String label ) {
    // Tests the constants in declaration order; null or an unmatched label makes every
    // equalsIgnoreCase call false, so the result is DEFAULT_OPTION and never null.
    if (OPTION_1.label.equalsIgnoreCase(label)) return OPTION_1;
    if (OPTION_2.label.equalsIgnoreCase(label)) return OPTION_2;
    if (OPTION_3.label.equalsIgnoreCase(label)) return OPTION_3;
    return DEFAULT_OPTION;
  }

  public String name() {
    return label;
  }

  public String toString() {
    return decode("")+label;
  }




  /** Decodes an encoded string constant. */
  private static String decode(String str) {
    // XORs each character with a key that repeats every five positions, so the output has the same
    // length as the input.
    final char[] chars=new char[str.length()];
    int index;
    int temp;
    for (index=0; index<chars.length; index++) {
      temp=(index%5);
      switch (temp) {
        case (int)0: temp=109; break;
        case (int)1: temp=44; break;
        case (int)2: temp=41; break;
        case (int)3: temp=124; break;
        default: temp=2;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
