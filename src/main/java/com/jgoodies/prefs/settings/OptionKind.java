/*
 * Type-safe enumeration of ten option kinds whose private constructor keeps the public constants
 * as the only instances, so identity comparison works. name() yields the label used for storage,
 * and valueOf maps a stored label back to a kind, falling back to OPTION_1 when nothing matches.
 */
package com.jgoodies.prefs.settings;

/**
 * An enumeration of option kinds, stored by name.
 */
public final class OptionKind {
  // Constants **********************************************************************
  public static final OptionKind OPTION_1    =new OptionKind(decode(""));
  public static final OptionKind OPTION_2  =new OptionKind(decode(""));
  public static final OptionKind OPTION_3   =new OptionKind(decode(""));
  public static final OptionKind OPTION_4   =new OptionKind(decode(""));
  public static final OptionKind OPTION_5   =new OptionKind(decode(""));
  public static final OptionKind OPTION_6   =new OptionKind(decode(""));
  public static final OptionKind OPTION_7   =new OptionKind(decode(""));
  public static final OptionKind OPTION_8   =new OptionKind(decode(""));
  public static final OptionKind OPTION_9   =new OptionKind(decode(""));
  public static final OptionKind OPTION_10   =new OptionKind(decode(""));
  /**
   * This is an alias, not a separate instance, so DEFAULT_OPTION == OPTION_1 holds.
   */
  public static final OptionKind DEFAULT_OPTION=OPTION_1;
  // Properties ********************************************************************
  private final String label;



  private OptionKind( String label) {
    this.label=label;
  }



  // Store and Restore ***********************************************************
  /** Returns the kind with the given name, ignoring case, or the default kind. */
  public static OptionKind valueOf( String label ) {
    // Ten checks run in declaration order and the first case-insensitive label match wins; null
    // matches nothing because equalsIgnoreCase(null) returns false.
    if (OPTION_1.label.equalsIgnoreCase(label)) return OPTION_1;
    if (OPTION_2.label.equalsIgnoreCase(label)) return OPTION_2;
    if (OPTION_3.label.equalsIgnoreCase(label)) return OPTION_3;
    if (OPTION_4.label.equalsIgnoreCase(label)) return OPTION_4;
    if (OPTION_5.label.equalsIgnoreCase(label)) return OPTION_5;
    if (OPTION_6.label.equalsIgnoreCase(label)) return OPTION_6;
    if (OPTION_7.label.equalsIgnoreCase(label)) return OPTION_7;
    if (OPTION_8.label.equalsIgnoreCase(label)) return OPTION_8;
    if (OPTION_9.label.equalsIgnoreCase(label)) return OPTION_9;
    if (OPTION_10.label.equalsIgnoreCase(label)) return OPTION_10;
    // Any unmatched input, including null, yields OPTION_1 rather than null.
    return DEFAULT_OPTION;
  }

  public String name() {
    return label;
  }

  public String toString() {
    // toString puts a decoded prefix in front of the label, so use name(), not toString(), for a
    // value that valueOf must read back.
    return decode("")+label;
  }




  /** Decodes an encoded string constant. */
  private static String decode(String str) {
    // XORs each character with a key picked by index % 5 from five values; the output length
    // equals the input length.
    final char[] chars=new char[str.length()];
    int index;
    int temp;
    for (index=0; index<chars.length; index++) {
      temp=(index%5);
      switch (temp) {
        case (int)0: temp=1; break;
        case (int)1: temp=119; break;
        case (int)2: temp=87; break;
        case (int)3: temp=109; break;
        default: temp=92;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
