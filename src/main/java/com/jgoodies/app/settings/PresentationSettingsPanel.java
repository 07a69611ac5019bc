/*
 * Builds the first settings page: three check boxes and a size spinner bound to buffered models
 * over the tree settings and the tips preferences. Every buffered model shares the dialog's
 * trigger channel, so edits wait until that channel commits or discards them together.
 * createComponent runs initControls first, because the layout places the components it creates. It
 * then arranges them in two separated sections, and the last row is a nested panel from
 * buildSizeRow.
 */
package com.jgoodies.app.settings;

import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.app.LazyComponent;
import com.jgoodies.prefs.settings.TreeSettings;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.help.dialogs.TipsDialog;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * A first page, with logic invested.
 *
 * @see SettingsDialog
 */
final class PresentationSettingsPanel extends LazyComponent {

	/**
	 * Hands out buffered models for the settings bean and exposes the trigger channel, which is
	 * reused for the tips preference.
	 */
	private final PresentationModel modelFactory;

	// Fields
	// ------------------------------------------------------------

	private JCheckBox triggerCheck;
	/**
	 * Created in initControls and null before that; createComponent and buildSizeRow both depend
	 * on them.
	 */
	private JCheckBox optionACheck;
	private JCheckBox optionBCheck;
	private JSpinner sizeSpinner;
	private JLabel titleLabel;
	private JLabel noteLabel;


	// Instance Creation
	//-------------------------------------------------------------

	PresentationSettingsPanel(TreeSettings settings, ValueModel triggerChannel) {
		this.modelFactory = new PresentationModel(settings, triggerChannel);
	}


	// Building
	//-------------------------------------------------------------

	/**
	 * Initializes the checkboxes for options, as well as
	 * the titles and the size spinner.
	 */

	private void initControls() {

		// The tips preference is not a property of the settings bean, so it gets its own
		// BufferedValueModel tied to the same trigger channel and commits together with the other
		// edits.
		triggerCheck = BasicComponentFactory.createCheckBox(
				new BufferedValueModel(TipsDialog.getPreferences(),
					modelFactory.getTriggerChannel()),
					decode(""));
		// setContentAreaFilled(false) stops the check box from painting its content area, so the
		// page background shows through.
		triggerCheck.setContentAreaFilled(false);
		optionACheck = BasicComponentFactory.createCheckBox(modelFactory.getBufferedModel(decode("")),
				decode(""));
		optionACheck.setContentAreaFilled(false);
		optionBCheck = BasicComponentFactory.createCheckBox(modelFactory.getBufferedModel(decode("")),
				decode(""));
		optionBCheck.setContentAreaFilled(false);
		titleLabel = new JLabel(decode(""));
		noteLabel = new JLabel(decode(""));
		// The spinner shows the float size multiplied by 100: integers 0 to 100 in steps of 5,
		// with default 0, so 35 on the spinner stores 0.35.
		sizeSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(
				ConverterFactory.createFloatToIntegerConverter(
						modelFactory.getBufferedModel(decode("")),
						100),
				0, 0, 100, 5));
	}

	protected JComponent createComponent() {
		int counter = SettingsDialog.updateCounter;
		initControls();
		FormLayout layout =
				new FormLayout(decode(""),
						decode(""));
		layout.b(new int[][]{{3, 7, 9, 11}});
		PanelBuilder builder = new PanelBuilder(layout);
		builder.k();
		builder.j().setOpaque(false);

		CellConstraints cc = new CellConstraints();
		int separatorColumn = 1;
		int contentColumn = 2;

		builder.c(decode(""), cc.a(separatorColumn, 1, 3));
		builder.a(triggerCheck, cc.a(contentColumn, 3));

		builder.c(decode(""), cc.a(separatorColumn, 5, 3));
		builder.a(optionACheck, cc.a(contentColumn, 7));
		builder.a(optionBCheck, cc.a(contentColumn, 9));
		// The size row is a nested panel, so its label, spinner and note share one content cell.
		builder.a(buildSizeRow(), cc.a(contentColumn, 11));

		JPanel panel = builder.j();
		if (counter != 0) {
			int flag = PrintState.c_2;
			flag++;
			PrintState.c_2 = flag;
		}
		return panel;
	}

	/**
	 * Builds and answers the row with spinner and titles for
	 * the size.
	 *
	 * @return the built and configured size spinner row
	 */
	private JComponent buildSizeRow() {
		FormLayout layout = new FormLayout(
				decode(""),
				"");
		PanelBuilder builder = new PanelBuilder(layout);
		builder.j().setOpaque(false);
		CellConstraints cc = new CellConstraints();
		builder.a(titleLabel, cc.a(1, 1));
		builder.a(sizeSpinner, cc.a(3, 1));
		builder.a(noteLabel, cc.a(5, 1));
		return builder.j();
	}

	/**
	 * XOR-decodes an obfuscated string literal with a five-value key cycle.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			char ch = chars[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 63;
					break;
			}
			// Each char is XORed with a key chosen by its position modulo 5; these five keys
			// differ from ChartSettingsPanel's, so each class's strings go through their own
			// cycle.
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}

}
