package com.jgoodies.prefs.settings;

import com.jgoodies.core.beans.PrintState;

import java.util.prefs.Preferences;

/**
 * Holds the user settings for tree and statistics views.
 */
public final class TreeSettings extends PrintState {
  // Properties ********************************************************************
  private ChartSettings chartSettingsValue=new ChartSettings();
  private float boldnessThreshold=0.1f;
  private boolean collapseDeselectedPaths=true;
  private boolean expandSelectedPaths=true;
  private NodeTextMode nodeTextMode=NodeTextMode.DEFAULT_OPTION;
  private boolean showingLeafs=false;
  private SortMode sortMode=SortMode.DEFAULT_OPTION;
  private int statisticsDepth=3;



  public ChartSettings chartSettings() {
    return chartSettingsValue;
  }


  /**
   * The default boldness threshold is <code>0.1</code>.
   *
   * @return the boldness threshold
   */

  public float getBoldnessThreshold() {
    return boldnessThreshold;
  }

  public void setBoldnessThreshold( float newValue ) {
    float oldValue=this.boldnessThreshold;
    this.boldnessThreshold=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default value is <code>true</code>.
   *
   * @return whether deselected paths are collapsed
   */

  public boolean getCollapseDeselectedPaths() {
    return collapseDeselectedPaths;
  }

  public void setCollapseDeselectedPaths( boolean newValue ) {
    boolean oldValue=this.collapseDeselectedPaths;
    this.collapseDeselectedPaths=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default value is <code>true</code>.
   *
   * @return whether selected paths are expanded
   */

  public boolean getExpandSelectedPaths() {
    return expandSelectedPaths;
  }

  public void setExpandSelectedPaths( boolean newValue ) {
    boolean oldValue=this.expandSelectedPaths;
    this.expandSelectedPaths=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default mode is OPTION_1.
   *
   * @return the node text mode
   */

  public NodeTextMode getNodeTextMode() {
    return nodeTextMode;
  }

  public void setNodeTextMode( NodeTextMode newValue ) {
    NodeTextMode oldValue=this.nodeTextMode;
    this.nodeTextMode=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default value is <code>false</code>.
   *
   * @return whether leafs are shown
   */

  public boolean isShowingLeafs() {
    return showingLeafs;
  }

  public void setShowingLeafs( boolean newValue ) {
    boolean oldValue=this.showingLeafs;
    this.showingLeafs=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default mode is OPTION_2.
   *
   * @return the sort mode
   */

  public SortMode getSortMode() {
    return sortMode;
  }

  public void setSortMode( SortMode newValue ) {
    SortMode oldValue=this.sortMode;
    this.sortMode=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }



  /**
   * The default value is <code>3</code>.
   *
   * @return the statistics depth
   */

  public int getStatisticsDepth() {
    return statisticsDepth;
  }

  public void setStatisticsDepth( int newValue ) {
    int oldValue=this.statisticsDepth;
    this.statisticsDepth=newValue;
    firePropertyChange(decode(""), oldValue, newValue);
  }




  // Store and Restore ***********************************************************
  public static boolean restoring;
  public void restoreFrom( final Preferences prefs ) {
    boolean entered=restoring;
    chartSettings().restoreFrom(prefs);
    setBoldnessThreshold(clampFloat(prefs.getFloat(decode(""), -1), 0.0f, 1.0f, 0.1f));
    setCollapseDeselectedPaths(prefs.getBoolean(decode(""), true));
    setExpandSelectedPaths(prefs.getBoolean(decode(""), true));
    setNodeTextMode(NodeTextMode.valueOf(prefs.get(decode(""), "")));
    setShowingLeafs(prefs.getBoolean(decode(""), false));
    setSortMode(SortMode.valueOf(prefs.get(decode(""), "")));
    setStatisticsDepth(clampInt(prefs.getInt(decode(""), -1), 2, 8, 3));
    // counts restores made while the shared restore flag was set
    if (entered) restoreCounter++;
  }

  public void storeIn( final Preferences prefs ) {
    chartSettings().storeIn(prefs);
    prefs.putFloat(decode(""), getBoldnessThreshold());
    prefs.putBoolean(decode(""), getCollapseDeselectedPaths());
    prefs.putBoolean(decode(""), getExpandSelectedPaths());
    prefs.put(decode(""), getNodeTextMode().name());
    prefs.putBoolean(decode(""), isShowingLeafs());
    prefs.put(decode(""), getSortMode().name());
    prefs.putInt(decode(""), getStatisticsDepth());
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
        case (int)0: temp=47; break;
        case (int)1: temp=20; break;
        case (int)2: temp=63; break;
        case (int)3: temp=58; break;
        default: temp=72;
      }
      chars[index]=(char)(str.charAt(index)^temp);
    }
    return new String(chars);
  }



}
