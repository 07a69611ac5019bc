package com.jgoodies.actionui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jgoodies.actions.ModelAction;
import com.jgoodies.binding.value.ValueHolder;

/** Menu items and tool bar buttons built from actions run them or set their models. */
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
        SwingUtilities.invokeAndWait(() -> {
            new MenuBuilder("", 'F').addAction(action).doClick();
            new ToolBarBuilder().addAction(action).doClick();
        });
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
            bySize.doClick();
            percent.doClick();
            assertTrue(bySize.isSelected());
            assertEquals("percent", textMode.getValue());
            percent.doClick();
        });
        assertEquals("bySize", sortMode.getValue());
        assertEquals("name", textMode.getValue());
    }
}
