package com.jgoodies.prefs.settings;

import com.jgoodies.core.beans.PrintState;

import java.util.prefs.Preferences;

/**
 * Holds the user settings for charts. Such chart settings are referenced in TreeSettings.
 */
public final class ChartSettings extends PrintState {
  // Properties ********************************************************************
  private float brightness=0.9f;
  private int depth=5;
  private int elementLimit=9;
  private float elementThreshold=0.01f;
  private float saturation=0.5f;



  /**
   * The default brightness is <code>0.9</code>.
   *
   * @return the chart brightness
   */

  public float getBrightness() {
    return brightness;
  }

  public void setBrightness( float newValue ) {
    float oldValue=getBrightness();
    brightness=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default depth is <code>5</code>.
   *
   * @return the chart depth
   */

  public int getDepth() {
    return depth;
  }

  public void setDepth( int newValue ) {
    int oldValue=getDepth();
    depth=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default element limit is <code>9</code>.
   *
   * @return the chart element limit
   */

  public int getElementLimit() {
    return elementLimit;
  }

  public void setElementLimit( int newValue ) {
    int oldValue=getElementLimit();
    elementLimit=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default element threshold is <code>0.01</code>.
   *
   * @return the chart element threshold
   */

  public float getElementThreshold() {
    return elementThreshold;
  }

  public void setElementThreshold( float newValue ) {
    float oldValue=getElementThreshold();
    elementThreshold=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default saturation is <code>0.5</code>.
   *
   * @return the chart saturation
   */

  public float getSaturation() {
    return saturation;
  }

  public void setSaturation( float newValue ) {
    float oldValue=getSaturation();
    saturation=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }




  // Store and Restore ***********************************************************
  public void restoreFrom( final Preferences prefs ) {
    boolean entered=com.jgoodies.prefs.settings.TreeSettings.restoring;
    setBrightness(clampFloat(prefs.getFloat(decode(""), -1), 0.3f, 1.0f, 0.9f));
    setDepth(clampInt(prefs.getInt(decode(""), -1), 1, 10, 5));
    setElementLimit(clampInt(prefs.getInt(decode(""), -1), 5, 20, 9));
    setElementThreshold(clampFloat(prefs.getFloat(decode(""), -1), 0, 0.1f, 0.01f));
    setSaturation(clampFloat(prefs.getFloat(decode(""), -1), 0.1f, 1.0f, 0.5f));
    // toggles the shared restore flag once the counter has been set
    if (restoreCounter!=0) com.jgoodies.prefs.settings.TreeSettings.restoring=!entered;
  }

  public void storeIn( final Preferences prefs ) {
    prefs.putFloat(decode(""), getBrightness());
    prefs.putInt(decode(""), getDepth());
    prefs.putInt(decode(""), getElementLimit());
    prefs.putFloat(decode(""), getElementThreshold());
    prefs.putFloat(decode(""), getSaturation());
  }



  // Helper ***********************************************************************
  /** Returns the value if it lies within [min, max], otherwise the fallback. */
  private static float clampFloat( float value, float min, float max, float fallback ) {
    if (min<=value&&value<=max) return value; else return fallback;
  }



  /** Returns the value if it lies within [min, max], otherwise the fallback. */
  private static int clampInt( int value, int min, int max, int fallback ) {
    if (min<=value&&value<=max) return value; else return fallback;
  }

  /** Decodes an encoded string constant. */
  private static String decode(String str) {
    final char[] chars=new char[str.length()];
    int index;
    int temp;
    for (index=0; index<chars.length; index++) {
      temp=(index%5);
      switch (temp) {
        case (int)0: temp=12; break;
        case (int)1: temp=118; break;
        case (int)2: temp=101; break;
        case (int)3: temp=119; break;
        default: temp=49;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
