package com.jgoodies.statistics.view;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.TreeCalculator;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.usagestats.StatisticsSet;
import com.jgoodies.usagestats.UsageNode;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.swing.components.StyledToggleButton;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.f.ui.Components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * An abstract base class for views on the usage statistics. Includes a label
 * that displays the title, a card panel that holds the view modes, and a
 * content component below them.
 */
public abstract class StatisticsPanel extends JPanel {

	// Instance Creation ******************************************************

	public StatisticsPanel() {
		// Let's create this container without declared layout manager
		super(null);

		// We want to change the view when the mode changes.
		addViewModeListener();

		layoutComponents();
	}

	// Template Methods to be implemented by Subclasses ******************

	/**
	 * Creates and returns a card panel that allows to select between multiple
	 * statistics views for the current selected node.
	 * 
	 * @return the card panel
	 */
	protected abstract CardPanel createModeSelector();

	/**
	 * Creates and returns the content of this panel; it is arranged below the
	 * card panel.
	 * 
	 * @return the component to be used as content
	 */
	protected abstract JComponent createContent();

	protected abstract OptionKind defaultViewMode();

	protected abstract String createTitle(OptionKind mode, boolean full);

	protected abstract PrintableDocument createPrintableDocument();

	// Protected Behavior ******************************************************

    protected abstract String createDescription(); 

	/** Displays the actual title to use for the statistics */
	protected JLabel titleLabel;

	private CardPanel modeSelector;
	private CardPanel cardPanel;
    private OptionKind viewMode = defaultViewMode();
    
	// Creating the GUI ********************************

	/**
	 * Creates the title label and the card panels. Then adds these
	 * components and the content to this panel.
	 */
	public void layoutComponents() {

		titleLabel = createLabel(""); //$NON-NLS-1$
		modeSelector = createModeSelector();

		cardPanel = new CardPanel();
		cardPanel.add(modeSelector, decodeInfo("")); //$NON-NLS-1$
		cardPanel.add(createPlaceholder(), decodeInfo("")); //$NON-NLS-1$

		FormLayout layout = new FormLayout(decodeInfo(""), decodeInfo("")); //$NON-NLS-1$ //$NON-NLS-2$
		PanelBuilder builder = new PanelBuilder(layout, this);
		builder.setDefaultDialogBorder();
		CellConstraints cc = new CellConstraints();

		builder.add(titleLabel, cc.xy(1, 1));
		builder.add(cardPanel, cc.xy(1, 3));
		builder.add(createContent(), cc.xy(1, 5,
                decodeInfo(""))); //$NON-NLS-1$

		showModeCard(defaultViewMode());

		// Register as mouse listener after all components are created
		addMouseListenerRecursively(this, getApplication().getPopupHandler());

		if (StatisticsPanel.skipNested) {
			PrintState.count++;
		}

	}

	public static boolean skipNested = false;

	/** Creates the placeholder that shows a message with the statistics depth. */
	protected JComponent createPlaceholder() {
		int minCoveredDepth = getDocument().presentationSettings().getStatisticsDepth(); 
		String message = new StringBuffer()
				.append(decodeInfo("")) //$NON-NLS-1$
				.append(minCoveredDepth).append("").toString(); //$NON-NLS-1$

		JPanel statisticsPanel = new JPanel(new BorderLayout());
		statisticsPanel.add(Components.createWrappedTextArea(message), BorderLayout.CENTER); //$NON-NLS-1$
		statisticsPanel.setBorder(new EmptyBorder(10, 6, 7, 6));
		return statisticsPanel;
	}

	// ============================================================
	// This section contains behavior for subclasses:
	// ============================================================

	protected JToggleButton createFirstModeButton() {
		JToggleButton button = new StyledToggleButton(createFirstModeIcon());
		button.setToolTipText(decodeInfo("")); //$NON-NLS-1$
		button.setModel(new RadioButtonAdapter(getValueModel(), OptionKind.OPTION_1));
		button.addActionListener(new FirstModeActionListener(this));
		return button;
	}

	protected JToggleButton createSecondModeButton() {
		JToggleButton button = new StyledToggleButton(createSecondModeIcon());
		button.setToolTipText(decodeInfo("")); //$NON-NLS-1$
		button.setModel(new RadioButtonAdapter(getValueModel(), OptionKind.OPTION_2));
		button.addActionListener(new SecondModeActionListener(this));
		return button;
	}

	protected JToggleButton createThirdModeButton() {
		JToggleButton button = new StyledToggleButton(createThirdModeIcon());
		button.setToolTipText(decodeInfo("")); //$NON-NLS-1$
		button.setModel(new RadioButtonAdapter(getValueModel(), OptionKind.OPTION_4));
		button.addActionListener(new ThirdModeActionListener(this));
		return button;
	}

	protected JComponent wrapTable(JTable table) {
        JComponent c = Components.createTablePanel(table);
		configureTable(table);
        return c;
	}

	/** Rekursiv in Child-Komponenten einklinken. */
	private static void addMouseListenerRecursively(Component component,
			MouseListener l) {
		component.addMouseListener(l);
		if (!(component instanceof Container)) {
			return;
		}
		for (int i = 0; i < ((Container) component).getComponentCount(); i++) {
			addMouseListenerRecursively(((Container) component).getComponent(i),
					l);
			if (StatisticsPanel.skipNested)
				break;
		}

	}

	/**
	 * @return a listener that selects the selected node in the application
	 */
	protected ActionListener createModeListener() {
		return new ModeActionListener(this);
	}

	protected JToggleButton createFourthModeButton() {
		JToggleButton button = new StyledToggleButton(createFourthModeIcon());
		button.setToolTipText(decodeInfo("")); //$NON-NLS-1$
		button.setModel(new RadioButtonAdapter(getValueModel(), OptionKind.OPTION_3));
		button.addActionListener(new FourthModeActionListener(this));
		return button;
	}

	// Label Builder *********************************************************

	/**
	 * Creates and returns a label that is centered and has a border to separate
	 * it from the content below.
	 * 
	 * @param text
	 *            the label's text
	 * @return the configured label
	 */
	protected JLabel createLabel(String text) {
		JLabel label = Components.createLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label
				.setBorder(BorderFactory.createEmptyBorder(0,
						0,
						4,
						0
						));
		return label;
	}

	protected void configureTable(JTable table) {
	}

	protected Icon createFourthModeIcon() {
		return ResourceManager.getIcon(decodeInfo("")); //$NON-NLS-1$
	}

	protected Icon createFirstModeIcon() {
		return ResourceManager.getIcon(decodeInfo("")); //$NON-NLS-1$
	}

	protected Icon createSecondModeIcon() {
		return ResourceManager.getIcon(decodeInfo("")); //$NON-NLS-1$
	}

	protected Icon createThirdModeIcon() {
		return ResourceManager.getIcon(decodeInfo("")); //$NON-NLS-1$
	}

	/**
	 * @return the visible card's name
	 */
	String getSelectedModeName() {
		return modeSelector.getVisibleName();
	}

	String getTitle(boolean full) {
		return createTitle(getViewMode(), full);
	}

	protected UsageNode getSelectedValue() {
		return getDocument().getSelection().getNode();
	}

	protected StatisticsSet getSelectedStatistics() {
		return getSelectedValue().getStatistics();
	}

	// ============================================================
	// This section contains utility methods:
	// ============================================================

	public OptionKind getViewMode() {
		return viewMode;
	}

	public void setViewMode(OptionKind mode) {
		OptionKind old = viewMode;
		viewMode = mode;
		firePropertyChange(decodeInfo(""), old, mode); //$NON-NLS-1$
	}

	private ValueModel valueModel = new PropertyAdapter(this,
			decodeInfo(""), true); //$NON-NLS-1$

	protected ValueModel getValueModel() {
		return valueModel;
	}

	protected boolean isFourthModeSelected() {
		return getViewMode() == OptionKind.OPTION_3;
	}

	protected boolean isFirstModeSelected() {
		return getViewMode() == OptionKind.OPTION_1;
	}

	protected boolean isSecondModeSelected() {
		return getViewMode() == OptionKind.OPTION_2;
	}

	protected void addViewModeListener() {
		addPropertyChangeListener(decodeInfo(""), //$NON-NLS-1$
				new ViewModeChangeListener(this));
	}

	// ============================================================

	protected boolean isPlaceholderEnabled() {
		return true;
	}

    protected void refresh() {
		String modeName = getDocument().getSelection().getKey();
		if (!modeName.equals(getViewMode().name())) {
			getValueModel().setValue(OptionKind.valueOf(modeName));
		}

		titleLabel.setText(createTitle(this.viewMode, false));
        boolean placeholderVisible = isPlaceholderEnabled() && (getSelectedStatistics() == null); 
        String cardName = placeholderVisible ? decodeInfo("") : decodeInfo(""); //$NON-NLS-1$ //$NON-NLS-2$
		cardPanel.showComponent(placeholderVisible ? cardPanel.getComponent(1) : modeSelector);
		onViewModeChanged(this.viewMode);
	}

	/**
	 * Invoked at the end of {@link #refresh()} with the current view mode.
	 */
	protected void onViewModeChanged(OptionKind mode) {
	}

	protected AbstractTreeModel getDocument() {
		return getApplication().getModel();
	}

	protected MainFrame getApplication() {
		return (MainFrame) AppContext.getFrame();
	}

	protected TreeCalculator getListFilter() {
        return getApplication().getController().getCalculator();
	}

	/**
	 * Returns the view modes in the order of the mode selector's cards.
	 */
	protected OptionKind[] getCardModes() {
		return new OptionKind[] { OptionKind.OPTION_1, OptionKind.OPTION_2, OptionKind.OPTION_3, OptionKind.OPTION_4 };
	}

	/**
	 * Shows the mode selector's card of the given mode; the cards' hidden names are all alike.
	 */
	void showModeCard(OptionKind mode) {
		modeSelector.showComponent(modeSelector.getComponent(java.util.Arrays.asList(getCardModes()).indexOf(mode)));
	}

	/**
	 * Getter for property modeSelector.
	 * 
	 * @return a <code>CardPanel</code> value
	 */
	static CardPanel getModeSelector(StatisticsPanel panel) {
		return panel.modeSelector;
	}

    private static String decodeInfo(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int tmp = 0;
			switch (i % 5) {
			case 0:
				tmp = 0x2f;
				break;
			case 1:
				tmp = 0x9;
				break;
			case 2:
				tmp = 0x19;
				break;
			case 3:
				tmp = 0x2c;
				break;
			default:
				tmp = 0x61;
				break;
			}
			chars[i] = (char) (chars[i] ^ tmp);
		}
		return new String(chars);
	}
}
