/*
 * Lets the user edit the favorite list of an AbstractTreeModel in a dialog. The constructor fills
 * a local observable list from the model's favorite paths; the add and remove buttons change only
 * that list, which apply writes back with setAllFavorites, while the select button sets the
 * model's current path at once. Widgets are created by initComponents from createMainComponent,
 * and the static accessors open the private fields to other classes of the package.
 */
package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.ObservableList;
import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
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
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.jgoodies.jpathreport.file.tree.RootNode;

/**
 * A dialog to show and work with favorites.
 */
public final class FavoritesPanel extends com.jgoodies.app.StandardDialog {

    private final com.jgoodies.app.main.AbstractTreeModel favoritesController;
    /**
     * Working list bound to the JList; additions and removals stay here until apply.
     */
    private final ObservableList favoritesModel;

    private JList favoriteList;
    private JButton addButton;
    private JButton removeButton;
    private JButton selectButton;


    public FavoritesPanel(com.jgoodies.app.BaseFrame frame, com.jgoodies.app.main.AbstractTreeModel model) {
        super(frame);
        this.favoritesController = model;
        // Filled once from getAllFavoritePaths at construction.
        this.favoritesModel = new ArrayListModel(model.getAllFavoritePaths());
    }


    private void initComponents() {
        // The SelectionInList wraps the same list model, so additions and removals show up in the
        // JList directly.
        favoriteList = BasicComponentFactory.createList(new SelectionInList(favoritesModel));
        // Selection changes go to a package-level listener built with this panel.
        favoriteList.getSelectionModel().addListSelectionListener(new com.jgoodies.jpathreport.ui.browser.EnableButtonsOnSelection(this, null));

        addButton = new JButton(decode(""));
        addButton.setMnemonic('A');
        addButton.addActionListener(new AddFavoriteListener());
        removeButton = new JButton(decode(""));
        // Remove and select start disabled because the list begins with no selection.
        removeButton.setEnabled(false);
        removeButton.setMnemonic('R');
        removeButton.addActionListener(new RemoveFavoriteListener());
        selectButton = new JButton(decode(""));
        selectButton.setMnemonic('P');
        selectButton.setEnabled(false);
        selectButton.addActionListener(new ShowSelectedListener());
    }


    // Creating Dialog Content *************************************************

    protected JComponent createExtraComponent() {
        return new com.jgoodies.f.panels.LabeledPanel(
            decode(""),
            decode(""),
            null);
    }


    protected JComponent createMainComponent() {
        // Must run first: createListPanel and createButtonPanel read the list and button fields,
        // which are null until initComponents assigns them.
        initComponents();

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createListPanel(), BorderLayout.CENTER);
        panel.add(createButtonBar(), BorderLayout.SOUTH);

        return panel;
    }


    @Override
    protected Border createContentBorder() {
        // Uses the inherited buttonBorder in place of the default content border.
        return buttonBorder;
    }


    private JPanel createListPanel() {
        FormLayout layout = new FormLayout(decode(""), decode(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.k();
        CellConstraints cc = new CellConstraints();
        // The label, the scrolled list and the button bar go in column 1 at rows 1, 3 and 5.
        builder.a(decode(""), cc.a(1, 1));
        builder.a(new JScrollPane(favoriteList), cc.a(1, 3));
        builder.a(createButtonPanel(), cc.a(1, 5));
        return builder.j();
    }


    private JComponent createButtonPanel() {
        return ButtonBarFactory.buildRightAlignedBar(addButton, removeButton, selectButton);
    }


    // Handling UI ************************************************************

    public void apply() {
        super.apply();
        // super.apply runs first, then the whole edited list replaces the model's favorites.
        favoritesController.setAllFavorites(favoritesModel);
    }


    // Inner Classes **********************************************************

    private final class AddFavoriteListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // A cancelled chooser returns null and nothing is added; otherwise the absolute path
            // becomes a new RootNode appended to the list.
            File file = PathFileChooser.chooseFile(favoriteList, 330, JFileChooser.FILES_AND_DIRECTORIES);
            if (null != file) {
                favoritesModel.addElement(new RootNode(null, null, file.getAbsolutePath()));
            }
        }
    }


    private final class RemoveFavoriteListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // After removal the same index is reselected, which is the entry that moved up; if the
            // last entry went, the new last one is chosen. With three entries, removing index 2
            // leaves size 2 and selects index 1; removing the only entry selects nothing and
            // disables the button.
            int removeIndex = favoriteList.getSelectedIndex();
            favoritesModel.remove(removeIndex);
            int size = favoriteList.getModel().getSize();
            boolean selectedAfterRemove = removeIndex < size;
            if (selectedAfterRemove) {
                favoriteList.setSelectedIndex(removeIndex);
            } else if (size > 0) {
                favoriteList.setSelectedIndex(size - 1);
            }
            removeButton.setEnabled(size > 0);
        }
    }


    private final class ShowSelectedListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Takes effect at once, not on apply; on a PathFavoritesController this also adds the
            // path to history.
            favoritesController.setCurrentPath(favoriteList.getSelectedValue());
        }
    }


    private final class EnableButtonsOnSelection implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            // getSelectedIndex is -1 with no selection, which disables both buttons.
            boolean elementIsSelected = favoriteList.getSelectedIndex() != -1;
            removeButton.setEnabled(elementIsSelected);
            selectButton.setEnabled(elementIsSelected);
        }
    }


    // Accessors for the listeners of this package
    static com.jgoodies.app.main.AbstractTreeModel getFavoritesController(FavoritesPanel panel) { return panel.favoritesController; }
    /**
     * These getters expose the panel's private state to classes of this package; the list and
     * buttons are null until createMainComponent has run.
     */
    static ObservableList getFavoritesModel(FavoritesPanel panel) { return panel.favoritesModel; }
    static JList getFavoriteList(FavoritesPanel panel) { return panel.favoriteList; }
    static JButton getRemoveButton(FavoritesPanel panel) { return panel.removeButton; }
    static JButton getSelectButton(FavoritesPanel panel) { return panel.selectButton; }


    /**
     * XORs every character with a key cycling through five values by index mod 5; a repeat pass
     * gives back the input.
     */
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
