/*
 * Wraps a ChartBase in a transparent BorderLayout panel and adds a mouse handler to the chart. It
 * tracks one selected item and a list of ChangeListeners. Mouse-motion handling is added only when
 * installMotionListener is called. Both handlers are built with a reference back to this panel. An
 * item counts as selectable only if it has an icon, which decides whether updateCursor shows the
 * hand cursor.
 */
package com.jgoodies.chart;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A chart panel helps setting up and handling charts.
 * 
 * @see	ChartItem
 * @see ChartBase#setItemList(List)
 */
public class ChartPanel extends JPanel {

    protected final ChartBase chart;

    /**
     * Holds listener entries as class/listener pairs in one flat array, which fireStateChanged
     * walks two slots at a time.
     */
    private EventListenerList listeners = new EventListenerList();
    /**
     * Created on the first notification and reused for every later one, with this panel as its
     * source.
     */
    private ChangeEvent       changeEvent;
    /**
     * Changed only through setSelectedItem, which does not notify listeners.
     */
    private ChartItem         selectedItem;


    public ChartPanel(ChartBase chart) {
        super(null);
        this.chart = chart;
        // buildUi is overridable and runs inside the constructor, so an override runs before the
        // subclass's own fields are initialized.
        buildUi();
    }

    protected void buildUi() {
        setLayout(new BorderLayout());
        // The listener is added to the chart, not the panel, so events carry chart coordinates.
        chart.addMouseListener(createMouseListener());
        add(chart, BorderLayout.CENTER);
        setOpaque(false);
        setCursor(Cursor.getDefaultCursor());
    }

    
    // Changes and Events **********************************************************

    public void addChangeListener(ChangeListener changeListener) {
        listeners.add((cachedClass==null?(cachedClass=loadClass(decodeString(""))):cachedClass),
                changeListener);
    }
    
    public void installMotionListener() {
        // Each call adds another handler, so calling it twice delivers every motion event twice.
        chart.addMouseMotionListener(createMotionListener());
    }

    private MouseMotionAdapter createMotionListener() {
        return new ChartMotionHandler(this);
    }


    private MouseAdapter createMouseListener() {
        return new ChartMouseHandler(this);
    }

    /**
     * Notifies all listeners that have registered interest for notification
     * on this event type.
     */
    protected void fireStateChanged() {
        // Guaranteed to return a non-null array
        Object[] listenerList = listeners.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            // With two listeners the array has four slots, so i takes the values 2 and then 0,
            // always landing on a class slot with its listener at i + 1.
            if (listenerList[i] == (cachedClass==null?(cachedClass=loadClass(decodeString("")))
                    :cachedClass)) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);

                ((ChangeListener) listenerList[i + 1])
                        .stateChanged(changeEvent);
            }
            // When ChartBase.breakLoops is set, the loop stops after its first pass.
            if (breakLoops()) break;
        }
    }

    protected void onExit() {
        chart.setCursor(Cursor.getDefaultCursor());
        // The cursor is reset before listeners run, so a listener that sets the cursor is not
        // overridden here.
        fireStateChanged();
    }


    // Single Selection **********************************************************

    public ChartBase getChart() {
        return chart;
    }

    public ChartItem getSelectedItem() {
        return selectedItem;
    }

    public boolean isSelectable(ChartItem item) {
        return null != item && null != item.icon();
    }

    /**
     * Clears the selected item and resets the chart.
     */
    public void reset() {
        // Clearing goes through setSelectedItem, so no change event fires.
        setSelectedItem(null);
        chart.resetChart();
    }

    void updateCursor(Point p) {
        // A point over no item gives a null item, which is not selectable, so the default cursor
        // is shown.
        boolean isSensable = isSelectable(chart.itemAt(p)); 
        int cursor = isSensable ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR;
        chart.setCursor(Cursor.getPredefinedCursor(cursor));
    }

    // Accessors **********************************************************

    public void setItems(List items) {
        chart.setItemList(items);
    }

    public void setSelectedItem(ChartItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setTooltipEnabled(boolean showToolTips) {
        // Per Swing's JComponent, a non-null tip text registers the chart with the ToolTipManager,
        // and null unregisters it.
        getChart().setToolTipText(showToolTips ? "" : null);
    }

    private static boolean breakLoops() { return ChartBase.breakLoops; }

/**
 * Starts as ChangeListener.class, so the lazy lookup in addChangeListener and fireStateChanged
 * only runs if this field is set to null.
 */
static Class cachedClass = ChangeListener.class;
/**
 * loadClass wraps a ClassNotFoundException in a NoClassDefFoundError and rethrows it unchecked
 * through sneakyThrow.
 */
static Class loadClass(String name) { try { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError().initCause(e);}} catch (Throwable t) { throw sneakyThrow(t); }}private static String decodeString(String s) { char[] cs = s.toCharArray(); for(int i=0,len=cs.length;i<len;i++) { char c = cs[i]; int m; switch (i%5) {case 0:m=54;break; case 1:m=93;break; case 2:m=67;break; case 3:m=110;break; default:m=27;break;} cs[i] = (char)(c^m); } return new String(cs); }@SuppressWarnings("unchecked")private static<T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T { throw (T)t; }
}
