package com.jgoodies.jpathreport.ui.browser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.jgoodies.jpathreport.file.tree.RootNode;

/**
 * A dialog to show and work with favorites.
 */
public final class FavoritesPanel extends com.jgoodies.a.r {

    private final com.jgoodies.g.a.f favoritesController;
    private final com.jgoodies.c.b.b favoritesModel;

    private JList favoriteList;
    private JButton addButton;
    private JButton removeButton;
    private JButton selectButton;


    public FavoritesPanel(com.jgoodies.a.s frame, com.jgoodies.g.a.f model) {
        super(frame);
        this.favoritesController = model;
        this.favoritesModel = new com.jgoodies.c.b.i(model.getAllFavoritePaths());
    }


    private void initComponents() {
        favoriteList = com.jgoodies.c.c.c.createList(new com.jgoodies.c.b.a((ListModel) favoritesModel));
        favoriteList.getSelectionModel().addListSelectionListener(new EnableButtonsOnSelection());

        addButton = new JButton(decode(""));
        addButton.setMnemonic('A');
        addButton.addActionListener(new AddFavoriteListener());
        removeButton = new JButton(decode(""));
        removeButton.setEnabled(false);
        removeButton.setMnemonic('R');
        removeButton.addActionListener(new RemoveFavoriteListener());
        selectButton = new JButton(decode(""));
        selectButton.setMnemonic('P');
        selectButton.setEnabled(false);
        selectButton.addActionListener(new ShowSelectedListener());
    }


    // Creating Dialog Content *************************************************

    protected JComponent j() {
        return new com.jgoodies.f.b.c(
            decode(""),
            decode(""),
            null);
    }


    protected JComponent k() {
        initComponents();

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createListPanel(), decode(""));
        panel.add(w(), decode(""));

        return panel;
    }


    @Override
    protected Border p() {
        return l;
    }


    private JPanel createListPanel() {
        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decode(""), decode(""));
        com.jgoodies.b.d.b builder = new com.jgoodies.b.d.b(layout);
        builder.k();
        com.jgoodies.b.c.b cc = new com.jgoodies.b.c.b();
        builder.a(decode(""), cc.a(1, 1));
        builder.a(new JScrollPane(favoriteList), cc.a(1, 3));
        builder.a(createButtonPanel(), cc.a(1, 5));
        return builder.j();
    }


    private JComponent createButtonPanel() {
        return com.jgoodies.b.b.d.c(addButton, removeButton, selectButton);
    }


    // Handling UI ************************************************************

    public void y() {
        super.y();
        favoritesController.setAllFavorites(favoritesModel);
    }


    // Inner Classes **********************************************************

    private final class AddFavoriteListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            File file = PathFileChooser.chooseFile(favoriteList, 330, JFileChooser.FILES_AND_DIRECTORIES);
            if (null != file) {
                favoritesModel.addElement(new RootNode(null, null, file.getAbsolutePath()));
            }
        }
    }


    private final class RemoveFavoriteListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            int removeIndex = favoriteList.getSelectedIndex();
            favoritesModel.remove(removeIndex);
            int size = favoriteList.getModel().getSize();
            boolean selectedAfterRemove = removeIndex < size;
            if (selectedAfterRemove) {
                favoriteList.setSelectedIndex(removeIndex);
            } else if (size > 0) {
                favoriteList.setSelectedIndex(size - 1);
            }
            removeButton.setEnabled(selectedAfterRemove);
        }
    }


    private final class ShowSelectedListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            favoritesController.setCurrentPath(favoriteList.getSelectedValue());
        }
    }


    private final class EnableButtonsOnSelection implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            boolean elementIsSelected = favoriteList.getSelectedIndex() != -1;
            removeButton.setEnabled(elementIsSelected);
            selectButton.setEnabled(elementIsSelected);
        }
    }


    private static String decode(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
