/*
 * Covers two things about CardPanel: selecting cards by name or by component and what becomes
 * visible after the visible card is removed, and preferred size as the largest card's size plus
 * the border insets.
 */
package com.jgoodies.swing.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** A card panel shows one card at a time and is as large as its largest card plus its border. */
class CardPanelTest {

    @Test
    void cardsAreShownByNameAndTheNextCardAfterTheVisibleOneIsRemoved() {
        CardPanel panel = new CardPanel();
        JPanel first = new JPanel();
        JPanel named = new JPanel();
        panel.add(first);
        panel.add(named, "b");
        panel.showComponentNamed("b");
        assertSame(named, panel.getVisibleComponent());

        panel.showComponent(first);
        // Removing the visible card first must leave "b", the card after it, visible.
        panel.remove(first);
        assertSame(named, panel.getVisibleComponent());
    }

    @Test
    void sizesAddTheBorderInsetsToTheLargestCard() {
        CardPanel panel = new CardPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(5, 6, 7, 8));
        JPanel card = new JPanel();
        card.setPreferredSize(new Dimension(100, 50));
        panel.add(card, "a");
        // The empty border takes top 5, left 6, bottom 7, right 8. Width is 100+6+8=114 and height
        // is 50+5+7=62.
        assertEquals(new Dimension(114, 62), panel.getPreferredSize());
    }
}
