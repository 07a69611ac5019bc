/*
 * Builds the selector view in createComponent: a configuration list and a theme list bound to the
 * model's two selections, plus a LookAndFeelPreview. Once the lists and preview exist, a
 * ConfigurationUpdateListener on the model keeps the theme list and preview in step with applied
 * configurations. A ListVisibilityAdapter scrolls both lists to their selections when the panel is
 * shown.
 */
package com.jgoodies.lookandfeel.selector;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds a panel to select look and feel configurations and themes:
 * a list of configurations, a list of themes and a preview.
 */
public final class ThemeSelectorPanel extends com.jgoodies.app.LazyComponent {

	private final LookAndFeelSelectionModel model;
	private JList configurationList;
	
	private JList themeList;
	
	private LookAndFeelPreview preview;
	
	public static boolean changeFlag;

	/**
	 * Stores only the model; lists and preview stay null until createComponent runs, so the static
	 * accessors below return null before that.
	 */
	public ThemeSelectorPanel(LookAndFeelSelectionModel model) {
		this.model = model;
	}

	// Building and Initialization *************************************

	private void initLists() {
		// createList keeps the list's contents and selection in sync with the given
		// SelectionInList in both directions.
		configurationList = BasicComponentFactory.createList(
				model.getConfigurationSelection(),
				new LookAndFeelCellRenderer(null));
		themeList = BasicComponentFactory.createList(model.getThemeSelection(),
				new ThemeCellRenderer(null));
		preview = new LookAndFeelPreview();
	}

	/**
	 * Must follow initLists, because the registered listener reads themeList and preview when the
	 * model fires.
	 */
	private void addListeners() {
		model.addPropertyChangeListener(decode(""),
				new ConfigurationUpdateListener(this, null));
	}

	// Building and Initialization *************************************

	@Override
	protected JComponent createComponent() {
		boolean before = changeFlag;
		
		initLists();
		addListeners();
		FormLayout layout = new FormLayout(decode(""),
				decode(""));
		layout.a(new int[][] { { 1, 3 } });
		layout.b(new int[][] { { 3, 7 } });
		PanelBuilder builder = new PanelBuilder(layout);
		builder.k();
		builder.j().setOpaque(false);
		CellConstraints cc = new CellConstraints();
		builder.b(decode(""), cc.a(1, 1));
		builder.b(decode(""), cc.a(3, 1));
		builder.a(new JScrollPane(configurationList), cc.a(1, 3));
		builder.a(new JScrollPane(themeList), cc.a(3, 3));
		builder.b(decode(""), cc.a(1, 5, 3));
		builder.a(preview, cc.a(1, 7, 3));
		JPanel p = builder.j();
		// Shown events scroll each list to its selected entry.
		p.addComponentListener(new ListVisibilityAdapter(this, null));
		
		if(com.jgoodies.core.beans.PrintState.c_2!=0) changeFlag = !before;
		
		return p;
	}
	
	/**
	 * @return the JList, which lists the selectable themes
	 */
	static JList themeListOf(
			ThemeSelectorPanel themeSelectorPanel) {
		return themeSelectorPanel.themeList;
	}

	/**
	 * @return the LookAndFeelPreview, which shows the currently selected
	 *         configuration
	 */
	static LookAndFeelPreview previewOf(
			ThemeSelectorPanel themeSelectorPanel) {
		return themeSelectorPanel.preview;
	}

	/**
	 * @return the JList that shows configurations to select
	 */
	static JList configurationListOf(
			ThemeSelectorPanel themeSelectorPanel) {
		return themeSelectorPanel.configurationList;
	}
	
	/**
	 * XORs char i with HashCode[i % 5], so index 7 uses entry 2 and the result has the input's
	 * length.
	 */
	private static String decode(String a) {
		char[] b = a.toCharArray();
		int l = b.length;
		for (int i = 0; i < l; i++) {
			b[i] = (char) (b[i] ^ HashCode[i % 5]);
		}
		return new String(b);
	}

	private static final int[] HashCode = new int[] {
		0x31, 0x3a, 0x34, 0x36, 0x5c
	};
}
