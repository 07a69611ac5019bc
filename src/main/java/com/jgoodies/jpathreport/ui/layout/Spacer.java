package com.jgoodies.jpathreport.ui.layout;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.bo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * A simple spacing component that holds fixed <code>Dimension</code>
 * values for minimum, preferred, and maximum size. Overrides the
 * <code>paint</code> method to provide special treatment by the
 * 3-D Plastic Look&Feel.
 */
public class Spacer extends Component {
    
    private final Dimension minimumSize;
    private final Dimension preferredSize;
    private final Dimension maximumSize;

    // If non-zero, every new Spacer increments PrintState.c_2.
    public static int counter;


    /**
     * Creates a Spacer that has equal minimum, preferred,
     * and maximum sizes.
     * 
     * @param spaceSize   contains the width and height
     */
    public Spacer(Dimension spaceSize) {
        this(spaceSize, spaceSize, spaceSize);
    }
    
    
    /**
     * Creates a Spacer that uses the specified <code>minimumSize</code>,
     * <code>preferredSize</code>, and  <code>maximumSize</code>.
     * 
     * @param minimumSize    the Spacer's minimum size
     * @param preferredSize  the Spacer's preferred size
     * @param maximumSize    the Spacer's maximum size
     */
    public Spacer(
            Dimension minimumSize, 
            Dimension preferredSize, 
            Dimension maximumSize
    ) {
        this.minimumSize   = minimumSize;
        this.preferredSize = preferredSize;
        this.maximumSize   = maximumSize;
        if (counter != 0) {
            PrintState.c_2++;
        }
    }
    
    
    // Accessing Size ********************************************************
    
    public Dimension getMaximumSize() { return maximumSize; }

    public Dimension getMinimumSize() { return minimumSize; }

    public Dimension getPreferredSize() { return preferredSize; }
    
    
    // Overriding Superclass Behavior ****************************************
    
    /**
     * Under the <code>Plastic3DLookAndFeel</code> this paints the
     * component's whole area with <code>bo.b</code>; under any other
     * look and feel it uses the inherited <code>paint</code> method.
     *
     * @param g  the <code>Graphics</code> object to paint with
     */
    public void paint(Graphics g) {
        LookAndFeel lf = UIManager.getLookAndFeel();
        if (lf instanceof Plastic3DLookAndFeel) {
            Dimension size = getSize();
            bo.b(
                g, new Rectangle(0, 0, size.width, size.height));
            if (PrintState.c_2 != 0) {
                counter++;
            }
        } else {
            super.paint(g);
        }
    }

}
