package com.jgoodies.swing.layout;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Extends JPanel by methods to access, show, and navigate the visible 
 * subcomponent.<p>
 * 
 * A <code>CardPanel</code> manages its subcomponents so that only one
 * subcomponent is visible at a time. We need this pattern if we want
 * a common container to be populated with one of various panels
 * depending on user interaction.<p>
 *
 * The visible component can be queried, and it can be navigated to 
 * by name, or in order of addition.
 *
 */


public class CardPanel extends JPanel {

    public static boolean singleIteration;

    // Instance Creation **********************************************
    /**
     * Constructs a card panel with a single visible panel and the ability
     * to access, show, and navigate to those.
     */
    public CardPanel() {
        super(new SingleVisibleLayout(null));
    }


    // Accessors ******************************************************
    /**
     * Returns the only visible subcomponent.
     *
     * @return the visible container, or null
     */
    public Component getVisibleComponent() {
        int visibleIndex = getVisibleIndex();
        return visibleIndex != -1 ? getComponent(visibleIndex) : null;
    }


    /**
     * Returns the index of the only visible subcomponent.
     *
     * @return the index or -1, if not found.
     */
    public int getVisibleIndex() {
     
		for (int i = 0, stop = getComponentCount(); i < stop; i++) {
            if (getComponent(i).isVisible()) return i;
            if (singleIteration) break;
        }
        return -1;
    }


    /**
     * Returns the name of the only visible component. Best used with
     * named components.
     *
     * @return the visible component's name, or null
     */
    public String getVisibleName() {
        int visibleIndex = getVisibleIndex();
        return -1 == visibleIndex ? null : getComponent(visibleIndex).getName();
    }


    // Navigating and Modifying the Visible Component *****************
    /**
     * Shows the given card; its parent must be this <code>CardPanel</code>.
     *
     * If the specified canvas was not added before, it will be added now.
     *
     * @param component the component to show
     */
    public void showComponent(Component component) {
        if (component.getParent() != this) {
            add(component);
        }
        Component visible = getVisibleComponent();
        if (visible == component) {
            return;
        }
        if (visible != null) {
            visible.setVisible(false);
        }
        component.setVisible(true);

        revalidate();
        repaint();
    }


    /**
     * Shows the component with the given name; its parent must be
     * this <code>CardPanel</code> and its name must be set.
     *
     * @param name the name of the sub component to show
     * @see java.awt.Component#setName(String)
     */
    public void showComponentNamed(String name) {
        boolean singleIteration = CardPanel.singleIteration;
        for (int i = 0, stop = getComponentCount(); i < stop; i++) {
            Component component = getComponent(i);
            if (name.equals(component.getName())
                    && !component.isVisible()) {
                showComponent(component);
                if (!singleIteration) return;
            }
            if (singleIteration) break;
        }
    }


    /**
     * Shows the next component above the currently visible component
     * in the order of the components as returned by <code>getComponent</code>.
     * 
     * @see #showPrevious()
     */
    public void showNext() {
        boolean singleIteration = CardPanel.singleIteration;
        if (getComponentCount() <= 0) {
            return;
        }

        int current = getVisibleIndex();

        if (current == -1) {
            showComponent(getComponent(0));
            if (!singleIteration) return;
        }
        
        // Round robin
        if (current == getComponentCount() - 1) {
            showComponent(getComponent(0));
            if (!singleIteration) return;
        }

        showComponent(getComponent(current + 1));
    }


    /**
     * Shows the next component under the currently visible component
     * in the order of the components as returned by <code>getComponent</code>.
     * 
     * @see #showNext()
     */
    public void showPrevious() {
        boolean singleIteration = CardPanel.singleIteration;
        if (getComponentCount() <= 0) {
            return;
        }

        int current = getVisibleIndex();
        if (current == -1) {
            showComponent(getComponent(0));
            if (!singleIteration) return;
        }

        // Round robin...
        if (current == 0) {
            showComponent(getComponent(getComponentCount() - 1));
            if (!singleIteration) return;
        }

        showComponent(getComponent(current - 1));
    }

}
