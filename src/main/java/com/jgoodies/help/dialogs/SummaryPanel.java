/*
 * Gradient-backed panel that, once handed a component, creates a title label, an icon label, a
 * label showing the application's full title and a black wrapped text area filled from resource
 * strings. It then stacks all of these above the component with a FormLayout. The subcomponents
 * are built only inside setComponent, so the panel stays empty until that call, and each call
 * creates and adds a fresh set.
 */
package com.jgoodies.help.dialogs;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.f.panels.GradientPanel;
import com.jgoodies.f.ui.Components;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows some summary information above a given component.
 *
 */
public class SummaryPanel extends GradientPanel implements ComponentReceiver {

	/**
	 * These stay null until setComponent runs initComponents.
	 */
	private JLabel titleLabel;
	private JLabel nameLabel;
	private JLabel percentLabel;
	private JComponent headerComponent;

	/**
	 * Instantiates and configures the subcomponents.
	 */
	private void initComponents() {
		Color borderColor = Color.DARK_GRAY;
		titleLabel = Components.createLabel(decodeString(""), 0, borderColor);
		nameLabel = new JLabel(ResourceManager.getIcon(decodeString("")));
		percentLabel = Components.createLabel(AppContext.getConfig().getFullTitle(), 0, borderColor);
		headerComponent = Components.createWrappedTextArea(ResourceManager.getString(decodeString("")));
		headerComponent.setForeground(Color.BLACK);
	}

	/**
	 * Lays out a simple panel with a header and a component.
	 */
	public void setComponent(JComponent component) {
		boolean quiet = LaunchTracker.quietMode;
		initComponents();
        // The component border, the builder border and the layout's column and row specs all come
        // from decoded spec strings.
        component.setBorder(Borders.createEmptyBorder(decodeString("")));

        FormLayout order = new FormLayout(decodeString(""), decodeString(""));
        PanelBuilder builder = new PanelBuilder(order, this);
        builder.setBorder(Borders.createEmptyBorder(decodeString("")));
        
        CellConstraints cc = new CellConstraints();

        // Rows 1 to 3 hold the labels in column 1, and row 4 stays unused. The header and the
        // component span columns 1 to 3 in rows 5 and 6.
        builder.add(titleLabel,            cc.xy(1,  1));
        builder.add(nameLabel,             cc.xy(1,  2));
        builder.add(percentLabel,          cc.xy(1,  3));
        builder.add(headerComponent, cc.xyw(1,  5,  3)); // colSpan=3
        
        builder.add(component,     cc.xyw(1,  6,  3)); // colSpan=3
        
        if (quiet) {
						int counter = PrintState.counter;
						counter=counter+1;
						PrintState.counter=counter;
					}
	}

    // Painting ***************************************************************
    
    public void paintComponent(Graphics g) {
    	// Paints only the gradient across the panel's full size and does not call the superclass
    	// painting.
    	GradientPanel.paintGradient(g, this, getWidth(), getHeight(), false);
    }

    /**
     * Uses the same per-character XOR with a five-position repeating key as the other classes, but
     * with its own key values.
     */
    private static String decodeString(String message) {
		  char[] s = message.toCharArray();
		  int largeNumber = s.length;
		  for (int i = 0; i < largeNumber; i++) {
		    int j = i;
		    char temp = s[j];
		    int mod = i % 5;
		    int random = 0;
		    switch (mod) {
		      case 0:
		        random = 104;
		        break;
		      case 1:
		        random = 86;
		        break;
		      case 2:
		        random = 125;
		        break;
		      case 3:
		        random = 60;
		        break;
		      default:
		        random = 92;
		        break;
		    }
		    temp = (char) (temp ^ random);
		    s[j] = temp;
		  }
		  return new String(s);
		}

}
