/*
 * Edits one favorite RootNode in a dialog with a title tab, a tree preview and three list tabs,
 * each list holding File entries. The constructor splits three path strings of the node into three
 * ObservableLists. Listener classes of this package change those lists through the static
 * accessors near the end. Each change calls refreshState, which starts a DialogTask that joins the
 * lists back into path strings on a second RootNode, the draft, reloads it and refreshes the
 * TreePanel. apply copies the title field and the draft's three path strings into the original
 * node.
 */
package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.ObservableList;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.jpathreport.file.tree.PathIterator;
import com.jgoodies.jpathreport.file.tree.RootNode;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * A dialog that edits a favorite: its title and three path lists.
 * 
 */
public final class FavoritesDialog
extends com.jgoodies.app.StandardDialog {

	/**
	 * The node being edited; apply writes the edited title and the draft's path strings back into
	 * it.
	 */
	private final RootNode  favorite;
	/**
	 * Working copy that copyToDraft fills from the three lists and that the TreePanel shows; its
	 * path strings become the favorite's in apply.
	 */
	private final RootNode  draft;
	/**
	 * Header component that createExtraComponent returns; it comes from createOptions or
	 * createOptionsWithDefault, depending on which factory built the dialog.
	 */
	private final com.jgoodies.f.panels.LabeledPanel optionsModel;

	private boolean modified; // set to true if there are unsaved changes
	
	// Path lists shown in the three list tabs
	private ObservableList primaryPaths;
	private ObservableList secondaryPaths;
	private ObservableList tertiaryPaths;

	private JTextField titleField;
	/**
	 * Tree view of the draft; copyToDraft calls its refresh, so it must exist before the first
	 * refreshState.
	 */
	private TreePanel pathEditor;

	// Lists that the dialog displays
	private JList primaryList;
	private JList secondaryList;
	private JList tertiaryList;
	
	// Remove buttons for each list, managed to enable them on changing selections
	private JButton primaryRemoveButton;
	private JButton secondaryRemoveButton;
	private JButton tertiaryRemoveButton;
	
	/**
	 * Assigned in createStatusButtonBar; DialogTask shows it while the lists are copied into the
	 * draft and hides it in done.
	 */
	private JLabel statusLabel;

	// If non-zero, the loops below stop after their first pass.
	public static int loopGuard;

	
	// Creating *****************************************************************

	/**
	 * Creates a dialog that uses the given frame as owner.
	 */
	private FavoritesDialog(com.jgoodies.app.BaseFrame owner, RootNode node, com.jgoodies.f.panels.LabeledPanel options) {
		super(owner);
		favorite = node;
		// Starts empty and receives the lists' contents only on the first refreshState.
		draft   = new RootNode();
		optionsModel = options;

		this.primaryPaths = new ArrayListModel();
		this.secondaryPaths = new ArrayListModel();
		this.tertiaryPaths = new ArrayListModel();
		// Each of the node's three path strings fills one list: title source goes to primary, path
		// list to secondary, list source to tertiary; apply writes them back in the same pairing.
		addPathsFromText(primaryPaths, node.getTitleSource()); 
		addPathsFromText(secondaryPaths, node.getPathList());
		addPathsFromText(tertiaryPaths, node.getListSource());
		// Reset here because addFileIfAbsent sets modified for every file it adds, so loading the
		// node would otherwise count as an edit.
		this.modified = false;
	}

	/**
	 * Creates a FavoritesDialog with the header built by createOptions.
	 */
	public static FavoritesDialog createDialog(com.jgoodies.app.BaseFrame owner, RootNode node) {
		return new FavoritesDialog(owner, node, createOptions());
	}


	/**
	 * Creates a FavoritesDialog with the header built by createOptionsWithDefault.
	 */
	public static FavoritesDialog createDialogWithDefault(com.jgoodies.app.BaseFrame owner, RootNode node) {
		return new FavoritesDialog(owner, node, createOptionsWithDefault());
	}


	private static com.jgoodies.f.panels.LabeledPanel createOptions() {
		return new com.jgoodies.f.panels.LabeledPanel(
				decodeString(""), 
				decodeString(""), 
				null);
	}


	private static com.jgoodies.f.panels.LabeledPanel createOptionsWithDefault() {
		// Like createOptions, but also passes an icon looked up in the ActionRegistry.
		return new com.jgoodies.f.panels.LabeledPanel(
				decodeString(""), 
				decodeString(""), 
				com.jgoodies.actions.ActionRegistry.getIcon(
						decodeString("")));
	}


	// Building the Dialog's User Interface *************************************

	// Returns the component given at construction.
	protected JComponent createExtraComponent() {
		return optionsModel;
	}


	// Creates the dialog's main component.
	protected JComponent createMainComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createTabs(), BorderLayout.CENTER);
		panel.add(createStatusButtonBar(), BorderLayout.SOUTH);
		// This runs only after createTabs has built pathEditor and createStatusButtonBar has built
		// statusLabel, because the DialogTask started here uses both.
		refreshState();
		return panel;
	}


	private JComponent createTabs() {
		// Tab order: title and tree first, then the primary, secondary and tertiary lists.
		JTabbedPane tabs = new JTabbedPane();
		tabs.add(decodeString(""), createPathTab());
		tabs.add(decodeString(""), createClassPathTab());
		tabs.add(decodeString(""), createSourcePathTab());
		tabs.add(decodeString(""), createDocPathTab());
		return tabs;
	}


	private JComponent createStatusButtonBar() {
		ButtonBarBuilder builder = new ButtonBarBuilder();
		builder.m();
		// statusLabel is assigned inside this call; getStatusLabel reads the field for DialogTask.
		builder.a(statusLabel = new JLabel(decodeString("")));
		builder.n();
		builder.a(new JButton[]{createOkButton(true), createCancelButton()});
		return builder.j();
	}


	// Overriding Superclass Behavior *******************************************

	protected Border createContentBorder() {
		return buttonBorder;
	}


	private JPanel createPathTab() {
		// Starts from the favorite's current title; apply reads the field back.
		this.titleField = new JTextField(favorite.getTitle());
		// The tree shows the draft, not the favorite, so it displays edits that have not been
		// applied yet.
		this.pathEditor = new TreePanel(draft);
		pathEditor.setPreferredSize(com.jgoodies.swing.util.ScaleFactor.DEFAULT.dimensionForWidth(250));

		FormLayout layout = new FormLayout(
				decodeString(""),
		decodeString(""));
		PanelBuilder builder= new PanelBuilder(layout);
		builder.k();

		builder.a(decodeString(""), decodeString(""));
		builder.a(titleField, decodeString(""));
		builder.a(decodeString(""), decodeString(""));
		builder.a(pathEditor, decodeString(""));

		return builder.j();
	}


	private JPanel createClassPathTab() {
		// Both checkboxes are bound to values of the favorite itself through createBinding, not to
		// the draft.
		JCheckBox altPathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.altBegin), 
				decodeString(""));
		JCheckBox pathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.begin), 
				decodeString(""));
		this.primaryList = new JList(primaryPaths);
		// The listener reads primaryRemoveButton, which createPrimaryButtons assigns further down
		// in this method.
		primaryList.getSelectionModel().
		addListSelectionListener(new EnableOnSelectionPrimary(this, null));

		FormLayout layout = new FormLayout(
				decodeString(""),
		decodeString(""));
		PanelBuilder builder= new PanelBuilder(layout);
		builder.k();
		CellConstraints c = new CellConstraints();

		builder.a(altPathCheck, c.a(1, 1));
		builder.a(pathCheck, c.a(1, 3));
		builder.a(decodeString(""), c.a(1, 5));
		builder.a(new JScrollPane(primaryList), c.a(1, 7));
		builder.a(this.createPrimaryButtons(), c.a(1, 9, decodeString("")));

		return builder.j();
	}


	private JComponent createPrimaryButtons() {
		// Assigned before the bar is built so EnableOnSelectionPrimary finds it;
		// createRemoveButton returns it disabled.
		primaryRemoveButton = createRemoveButton(primaryPaths, primaryList);
		ButtonBarBuilder builder = new ButtonBarBuilder();
		// Four buttons in this order: folder chooser, file chooser, the default boot class path,
		// remove.
		builder.a(new JButton[]{
				createInsertButton(primaryPaths),
				createAddButton(primaryPaths),
				createAddPathButton(primaryPaths, RootNode.defaultBootClassPath()),
				primaryRemoveButton});
		return builder.j();
	}


	private JPanel createSourcePathTab() {
		JCheckBox altPathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.altEnd),
				decodeString(""));
		JCheckBox pathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.end),
				decodeString(""));
		this.secondaryList = new JList(secondaryPaths);
		secondaryList.getSelectionModel().
		addListSelectionListener(new EnableOnSelectionSecondary(this, null));

		FormLayout layout = new FormLayout(
				decodeString(""),
		decodeString(""));
		PanelBuilder builder= new PanelBuilder(layout);
		builder.k();

		builder.a(altPathCheck, decodeString(""));
		builder.a(pathCheck, decodeString(""));
		builder.a(decodeString(""), decodeString(""));
		builder.a(new JScrollPane(secondaryList), decodeString(""));
		builder.a(this.createSecondaryButtons(), decodeString(""));

		return builder.j();
	}


	private JComponent createSecondaryButtons() {
		secondaryRemoveButton = createRemoveButton(secondaryPaths, secondaryList);
		// The secondary bar has no folder chooser: only file chooser, the default path list and
		// remove.
		return ButtonBarFactory.buildLeftAlignedBar(
				createAddButton(secondaryPaths),
				createAddPathButton(secondaryPaths, RootNode.defaultPathList()),
				secondaryRemoveButton);
	}

	private JPanel createDocPathTab() {
		JCheckBox altPathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.altUnit), 
				decodeString(""));
		JCheckBox pathCheck = BasicComponentFactory.createCheckBox(
				createBinding(favorite.unit),
				decodeString(""));
		// Same wiring as the primary list, with the tertiary remove button.
		this.tertiaryList = new JList(tertiaryPaths);
		tertiaryList.getSelectionModel().
		addListSelectionListener(new EnableOnSelectionTertiary(this, null));

		FormLayout layout = new FormLayout(
				decodeString(""),
		decodeString(""));
		PanelBuilder builder= new PanelBuilder(layout);
		builder.k();
		CellConstraints c = new CellConstraints();

		builder.a(altPathCheck, c.a(1, 1));
		builder.a(pathCheck, c.a(1, 3));
		builder.a(decodeString(""), c.a(1, 5));
		builder.a(new JScrollPane(tertiaryList), c.a(1, 7));
		builder.a(this.createTertiaryButtons(), c.a(1, 9, decodeString("")));

		return builder.j();
	}


	private JComponent createTertiaryButtons() {
		tertiaryRemoveButton = createRemoveButton(tertiaryPaths, tertiaryList);
		return ButtonBarFactory.buildLeftAlignedBar(
				createInsertButton(tertiaryPaths),
				createAddButton(tertiaryPaths),
				createAddPathButton(tertiaryPaths, RootNode.defaultListSource()),
				tertiaryRemoveButton);
	}


	private void addFile(List listModel, File file) {
		// Refreshes the draft even when the file was skipped as null or as a duplicate.
		addFileIfAbsent(listModel, file);
		refreshState();
	}


	private void addFileIfAbsent(List listModel, File file) {
		// Null files and files equal to an existing entry are skipped without setting modified;
		// equality is File.equals, which compares path names, so /a and /a/../a count as different
		// entries.
		if ((null == file) || (listModel.contains(file))) {
			return;
		}
		modified = true;
		listModel.add(file);
	}


	private void addPaths(List listModel, String paths) {
		addPathsFromText(listModel, paths);
		refreshState();
	}


	private void addPathsFromText(List listModel, String paths) {
		// A null path string adds nothing.
		if (null == paths) {
			return;
		}
		// PathIterator yields File objects from the string, and each passes the same duplicate
		// check, so a string naming one entry twice adds it once.
		Iterator i = new PathIterator(paths);
		while (i.hasNext()) {
			addFileIfAbsent(listModel, (File) i.next());
			if (loopGuard != 0) {
				break;
			}
		}
	}


	private void removeItems(List listModel, Object[] items) {
		for (int i=0; i < items.length; i++) {
			// Removes by equality, one call for each selected value.
			listModel.remove(items[i]);
			if (loopGuard != 0) {
				break;
			}
		}
		// Set even when items is empty.
		modified = true;
		refreshState();
	}

	private String joinPaths(List paths) {
		// An empty list yields null, not an empty string, so the draft and later the favorite get
		// null for that path.
		if (paths.isEmpty()) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		for (Iterator i = paths.iterator(); i.hasNext();) {
			// The separator goes before every entry except the first; for example, files /x/a and
			// /x/b give /x/a:/x/b where pathSeparatorChar is ':'.
			if (buffer.length() > 0) {
				buffer.append(File.pathSeparatorChar);
			}
			File file = (File) i.next();
			// Absolute paths are written, so a relative entry read from the node comes back
			// absolute after apply.
			String path = file.getAbsolutePath();
			buffer.append(path);
			if (loopGuard != 0) {
				break;
			}
		}
		return buffer.toString();
	}


	// Creates and returns a button linked with the ChooseFileListener.
	private JButton createAddButton(ObservableList listModel) {
		JButton button = new JButton(decodeString(""));
		button.setMnemonic('D');
		// The listener's constructor ignores the token, so null is passed.
		button.addActionListener(new ChooseFileListener(this, listModel, null));
		return button;
	}

	// Creates and returns a button linked with the ChooseFolderListener.
	private JButton createInsertButton(ObservableList listModel) {
		JButton button = new JButton(decodeString(""));
		button.setMnemonic('J');
		button.addActionListener(new ChooseFolderListener(this, listModel, null));
		return button;
	}


	// Creates and returns a button that adds the default path to its list.
	private JButton createAddPathButton(ObservableList listModel, String defaultPath) {
		JButton button = new JButton(decodeString(""));
		button.setMnemonic('A');
		button.addActionListener(
				new AddPathListener(this, listModel, defaultPath, null));
		return button;
	}


	// Creates and returns a button linked with the RemoveValuesListener.
	private JButton createRemoveButton(ObservableList listModel, JList list) {
		JButton button = new JButton(decodeString(""));
		button.setMnemonic('R');
		// Starts disabled; the list's selection listener enables it once something is selected.
		button.setEnabled(false);
		button.addActionListener(
				new RemoveValuesListener(this, listModel, list, null));
		return button;
	}


	/**
	 * Applies the changes by sending the value back to the viewed node.
	 */
	public void apply() {
		// The superclass apply runs first; then the title and the three path strings the draft
		// holds at this moment are copied into the favorite.
		super.apply();
		favorite.setTitle(titleField.getText());
		favorite.setTitleSource(draft.getTitleSource());
		favorite.setPathList(draft.getPathList());
		favorite.setListSource(draft.getListSource());
	}


	/**
	 * Returns <code>true</code> if this dialog represents a modified
	 * configuration.
	 */
	public boolean isModified() {
		return modified;
	}


	private void refreshState() {
		// Each call starts a new DialogTask through execute; the task's doInBackground calls
		// commitChanges, which runs copyToDraft.
		new DialogTask(this, null).execute();
		}


	private void copyToDraft() {
		// Rebuilds all three draft path strings from the full lists each time; reload and
		// pathEditor.refresh then bring the tree up to date.
		draft.setTitleSource(joinPaths(primaryPaths));
		draft.setPathList(joinPaths(secondaryPaths));
		draft.setListSource(joinPaths(tertiaryPaths));
		draft.reload();
		pathEditor.refresh();
	}

	// Accessors for the helper classes of this package -------------------------

	static void addFileTo(FavoritesDialog dialog, List listModel, File file) {
		// These static methods let the listener classes of this package reach the private members
		// of a given dialog.
		dialog.addFile(listModel, file);
	}
	
	static void addPathsTo(FavoritesDialog dialog, List listModel, String paths) {
		dialog.addPaths(listModel, paths);
	}
	
	static void removeItemsFrom(FavoritesDialog dialog, List listModel, Object[] items) {
		dialog.removeItems(listModel, items);
	}

	static JButton getPrimaryRemoveButton(FavoritesDialog dialog) {
		return dialog.primaryRemoveButton;
	}
	
	static JButton getSecondaryRemoveButton(FavoritesDialog dialog) {
		return dialog.secondaryRemoveButton;
	}
	
	static JButton getTertiaryRemoveButton(FavoritesDialog dialog) {
		return dialog.tertiaryRemoveButton;
	}
	
	static JLabel getStatusLabel(FavoritesDialog dialog) {
		return dialog.statusLabel;
	}
	
	static void commitChanges(FavoritesDialog dialog) {
		// Called from DialogTask.doInBackground.
		dialog.copyToDraft();
	}

    
    // Decodes a string that was XOR-encoded with a repeating five-value key.
    private static String decodeString(String original) {
        char[] buffer = original.toCharArray();
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Each char is XORed with a key chosen by its index modulo 5, cycling through 92, 16,
            // 40, 86 and 44; for example, index 7 gives 7 % 5 = 2 and key 40. XOR is its own
            // inverse, so applying this twice returns the input.
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 44;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }
        return new String(buffer);
    }



}
