/*
 * Tests menu items and tool bar buttons built from actions. The first two tests build and click
 * them on the event dispatch thread, checking that a plain action runs once per click and that
 * value and binary ModelActions write to their ValueHolders. The third deactivates and reactivates
 * three kinds of menu item while a static font flag is set, and expects the same icon instance
 * back.
 */
package com.jgoodies.actionui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jgoodies.a.h.SwappableCheckBoxMenuItem;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.swing.components.ActionMenuItem;
import com.jgoodies.swing.components.BoldFontTree;
import com.jgoodies.swing.components.ValueMenuItem;
import com.jgoodies.swing.util.FixedSizeIcon;

/** Menu items and tool bar buttons built from actions run them or set their models; menu items keep their icons when switched off and on. */
class MenuBuilderTest {

    @Test
    void menuItemAndToolButtonPerformTheirAction() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        };
        action.putValue("", Integer.valueOf('1'));   // hidden keys meet at "": a recent path's mnemonic key
        // invokeAndWait builds and clicks on the event dispatch thread and blocks, so the count is
        // read only after both clicks.
        SwingUtilities.invokeAndWait(() -> {
            new MenuBuilder("", 'F').addAction(action).doClick();
            new ToolBarBuilder().addAction(action).doClick();
        });
        // One run from the menu item and one from the tool bar button.
        assertEquals(2, runs.get());
    }

    @Test
    void modelActionsSetTheirValueModels() throws Exception {
        ValueHolder sortMode = new ValueHolder("byName");
        ValueHolder textMode = new ValueHolder("name");
        SwingUtilities.invokeAndWait(() -> {
            JMenuItem bySize = new MenuBuilder("", 'V').addAction(
                    ModelAction.createValueAction(sortMode, "bySize"));
            AbstractButton percent = new ToolBarBuilder().addAction(
                    ModelAction.createBinaryAction(textMode, "percent", "name"));
            // The binary action flips between percent and name: this click sets percent, and the
            // last click in the block sets name again.
            bySize.doClick();
            percent.doClick();
            assertTrue(bySize.isSelected());
            assertEquals("percent", textMode.getValue());
            percent.doClick();
        });
        // Checked after invokeAndWait returns, so both values reflect every click made on the
        // dispatch thread.
        assertEquals("bySize", sortMode.getValue());
        assertEquals("name", textMode.getValue());
    }

    @Test
    void menuItemsGetTheirIconsBackWhenReactivatedWithTheFontFlagSet() {
        Icon icon = new FixedSizeIcon(new Dimension(16, 16));
        ActionMenuItem actionItem = new ActionMenuItem("", icon);
        ValueMenuItem valueItem = new ValueMenuItem("", icon, false);
        SwappableCheckBoxMenuItem checkItem = new SwappableCheckBoxMenuItem("", icon, false);
        // A static flag shared by all tests; the finally block resets it so that later tests see
        // the default.
        BoldFontTree.customFont = true;
        try {
            actionItem.setActive(false);
            valueItem.setActive(false);
            checkItem.setActive(false);
            actionItem.setActive(true);
            valueItem.setActive(true);
            checkItem.setActive(true);
        } finally {
            BoldFontTree.customFont = false;
        }
        // assertSame requires the very icon instance back, not an equal copy.
        assertSame(icon, actionItem.getIcon());
        assertSame(icon, valueItem.getIcon());
        assertSame(icon, checkItem.getIcon());
    }
}
