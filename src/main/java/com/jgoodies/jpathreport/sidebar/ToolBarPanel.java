/*
 * Supplies the parts a shell panel asks for: a PathMenus menu bar builder, a ReportPageView page
 * and a toolbar. The toolbar starts with history back and forward buttons. Registry actions
 * follow, split into groups by large and small gaps, and glue pushes the final action to the right
 * end. getReportPanel reaches the report panel through the page the shell created from createPage.
 */
package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.actionui.ToolBarBuilder;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.statistics.view.AbstractTabbedView;
import com.jgoodies.jpathreport.reportui.ReportPageView;
import com.jgoodies.jpathreport.reportui.ReportPanel;
import com.jgoodies.looks.a;
import com.jgoodies.looks.o;

import javax.swing.JToolBar;

final class ToolBarPanel extends com.jgoodies.demo.progress.ShellPanel {

    protected com.jgoodies.ui.actions.MenuBarBuilder createMenuBarBuilder() {
        return new PathMenus();
    }

    protected AbstractTabbedView createPage() {
        return new ReportPageView();
    }

    protected JToolBar createToolBar() {
        // Both client properties are set on the toolbar before any buttons are added.
        ToolBarBuilder builder = new ToolBarBuilder(decodeString6(""), o.b);
        builder.getToolBar().putClientProperty(decodeString6(""), a.b);
        builder.getToolBar().putClientProperty(decodeString6(""), a.b);
        // Gaps of 2 pixels pad both ends of the toolbar.
        builder.addGap(2);
        builder.addComponent(getHistory().createBackButton());
        builder.addComponent(getHistory().createForwardButton());

        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addLargeGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addLargeGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addSmallGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addLargeGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));

        builder.addLargeGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addLargeGap();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addLargeGap();
        // The glue takes up the leftover width, so the action added after it sits at the right
        // edge.
        builder.addGlue();
        builder.addAction(ActionRegistry.getAction(decodeString6("")));
        builder.addGap(2);

        return builder.getToolBar();
    }


    /**
     * The cast works only while createPage returns a ReportPageView; changing that method's return
     * type breaks this one.
     */
    ReportPanel getReportPanel() {
        // The page created in createPage() is a ReportPageView.
        return ((ReportPageView) page).getReportPanel();
    }


	 /**
	  * Uses the same per-character XOR as the other classes in this package, cycling through
	  * KEYS6.
	  */
	 private static String decodeString6(String s) {
        char k[] = s.toCharArray();
        int n = k.length;
        for (int i = 0; i < n; i++) {
        k[i] = (char) (k[i] ^ KEYS6[i % KEYS6.length]);
        }
        return new String(k);
    }
	
	private final static int[] KEYS6 = {71, 105, 75, 45, 77};
	
}
