/*
 * Type-safe enumeration of three sort modes with a private constructor, so the public constants
 * are the only instances. TreeSettings stores name() in Preferences and restores the mode through
 * valueOf.
 */
package com.jgoodies.prefs.settings;

/**
 * An enumeration of sort modes, stored by name.
 */
public final class SortMode {
  // Constants **********************************************************************
  public static final SortMode OPTION_1    =new SortMode(decode(""));
  public static final SortMode OPTION_2  =new SortMode(decode(""));
  public static final SortMode OPTION_3   =new SortMode(decode(""));
  /**
   * Unlike the other enumerations here, the default is the second constant, so unknown stored
   * names restore as OPTION_2.
   */
  public static final SortMode DEFAULT_OPTION=OPTION_2;
  // Properties ********************************************************************
  private final String label;



  private SortMode( String label) {
    this.label=label;
  }



  // Store and Restore ***********************************************************
  /** Returns the mode with the given name, ignoring case, or the default mode. */
  public static SortMode valueOf( String label ) {
    // The first case-insensitive match in declaration order wins; null or unmatched labels fall
    // through to DEFAULT_OPTION.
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
    // XORs each character with a key that cycles every five indexes.
    final char[] chars=new char[str.length()];
    int index;
    int temp;
    for (index=0; index<chars.length; index++) {
      temp=(index%5);
      switch (temp) {
        case (int)0: temp=36; break;
        case (int)1: temp=43; break;
        case (int)2: temp=100; break;
        case (int)3: temp=36; break;
        default: temp=3;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
