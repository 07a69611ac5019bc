/*
 * Builds a settings page whose spinners and sliders edit chart parameters through buffered models,
 * and shows the result in a pie chart and a bar chart. The buffered models come from a
 * presentation model over the chart settings, so edits stay pending until the shared trigger
 * channel commits or discards them. createComponent runs initModels, buildControls and
 * attachListeners in that order, then lays out the spinner section and the charts panel. After
 * that, value changes reach updateCharts through ChartRefreshListener, which rebuilds the sample
 * list from the current buffered values and gives it to both charts.
 */
package com.jgoodies.app.settings;

import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.app.LazyComponent;
import com.jgoodies.app.main.TreeCalculator;
import com.jgoodies.prefs.settings.ChartSettings;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.BoundedRangeAdapter;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.chart.BarChart;
import com.jgoodies.chart.ChartItem;
import com.jgoodies.chart.PieChart;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;

/**
 * A page within the settings dialog. Helps to change the chart data,
 * using a count, amplitude, noise, phase and decay.
 *
 * @see SettingsDialog
 */
final class ChartSettingsPanel extends LazyComponent {

	/**
	 * Hands out buffered value models for the settings bean; they all share the trigger channel
	 * passed to the constructor, so they commit or discard together.
	 */
	private final PresentationModel modelFactory;

	// Fields
	// ------------------------------------------------------------

	private AbstractValueModel countModel;
	/**
	 * Buffered per-property models set in initModels; they stay null until createComponent runs,
	 * so no other method may use them before then.
	 */
	private AbstractValueModel amplitudeModel;
	private AbstractValueModel phaseModel;
	private AbstractValueModel decayModel;
	private AbstractValueModel noiseModel;

	/**
	 * Controls built by buildControls over the models above and placed by buildSpinnerSection;
	 * each title is shown beside its spinner.
	 */
	private JComponent countSpinner;
	private String countTitle;
	private JComponent amplitudeSpinner;
	private String amplitudeTitle;
	private JComponent noiseSpinner;
	private String noiseTitle;
	private JComponent phaseSlider;
	private JComponent decaySlider;

	/**
	 * Charts that receive the same sample list; they are assigned only in createChartsPanel, so
	 * updateCharts needs that method to have run first.
	 */
	private PieChart primaryChart;
	private BarChart secondaryChart;


	// Instance Creation
	//-------------------------------------------------------------

	ChartSettingsPanel(ChartSettings settings, ValueModel triggerChannel) {
		// Models from this presentation model keep edits apart from the settings bean until the
		// trigger channel reports a commit.
		this.modelFactory = new PresentationModel(settings, triggerChannel);
	}


	// Initializing
	//-------------------------------------------------------------

	private void initModels() {
		countModel = modelFactory.getBufferedModel(decode(""));
		amplitudeModel = modelFactory.getBufferedModel(decode(""));
		noiseModel = modelFactory.getBufferedModel(decode(""));
		phaseModel = modelFactory.getBufferedModel(decode(""));
		decayModel = modelFactory.getBufferedModel(decode(""));
	}

	private void buildControls() {
		// The count spinner steps by 1 between 5 and 20 and writes Integer values straight into
		// the buffered model.
		countSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(
				countModel, 0, 5, 20, 1));
		countTitle = decode("");
		// The converter scales the float amplitude by 100 into integers for the spinner, so
		// spinner values 0 to 10 stand for amplitudes 0.0 to 0.1; for example, 7 stores 0.07.
		amplitudeSpinner = new JSpinner(
				SpinnerAdapterFactory.createNumberAdapter(
					ConverterFactory.createFloatToIntegerConverter(amplitudeModel, 100),
					0, Math.round(0.0f), Math.round(10.0f), 1));
		amplitudeTitle = decode("");
		noiseSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(
				noiseModel, 0, 1, 10, 1));
		noiseTitle = decode("");
		// The phase slider edits the float through an integer view scaled by 100, with extent 0
		// and range 10 to 100, which covers phases 0.10 to 1.00; position 45 writes 0.45.
		phaseSlider = new JSlider(
				new BoundedRangeAdapter(
						ConverterFactory.createFloatToIntegerConverter(phaseModel, 100),
						0, Math.round(10.0f), Math.round(100.0f)));
		// setOpaque(false) makes the slider skip painting its background, so the panel behind it
		// shows through.
		phaseSlider.setOpaque(false);
		// Works like the phase slider, with an integer range of 30 to 100 that covers decays 0.30
		// to 1.00.
		decaySlider = new JSlider(
				new BoundedRangeAdapter(
						ConverterFactory.createFloatToIntegerConverter(decayModel, 100),
						0, Math.round(0.30f * 100), Math.round(1.0f * 100)));
		decaySlider.setOpaque(false);
	}

	/**
	 * Registers a change listener on the count, amplitude, phase and
	 * decay models to refresh the charts when any change happens.
	 */
	private void attachListeners() {
		// One listener instance serves every observed model, and each change rebuilds the whole
		// sample list instead of patching one value.
		ChartRefreshListener refresher = new ChartRefreshListener(this);
		countModel.addValueChangeListener(refresher);
		amplitudeModel.addValueChangeListener(refresher);
		phaseModel.addValueChangeListener(refresher);
		decayModel.addValueChangeListener(refresher);
	}


	// Implementing Template Methods
	//-------------------------------------------------------------

	protected JComponent createComponent() {
		int counter = SettingsDialog.updateCounter;
		// Order matters: the controls wrap the models, and the listeners are added to the models,
		// so each step relies on the one before it.
		initModels();
		buildControls();
		attachListeners();
		FormLayout layout =
			new FormLayout(
					decode(""),
					decode(""));
		PanelBuilder builder = new PanelBuilder(layout);
		builder.j().setOpaque(false);
		builder.k();

		CellConstraints cc = new CellConstraints();
		int separatorColumn = 1;
		int contentColumn = 2;

		builder.c(decode(""), cc.a(separatorColumn, 1, 2));
		builder.a(buildSpinnerSection(), cc.a(contentColumn, 3));

		builder.c(decode(""), cc.a(separatorColumn, 5, 2));
		// Building the charts panel also loads the first sample set, because createChartsPanel
		// ends with updateCharts.
		builder.a(createChartsPanel(), cc.a(contentColumn, 7));

		JPanel panel = builder.j();
		if (PrintState.c_2 != 0) {
			counter++;
			SettingsDialog.updateCounter = counter;
		}
		return panel;
	}

	/**
	 * Builds and answers a panel with spinners and sliders that
	 * allow to change the chart data.
	 *
	 * @return a panel with sliders for the chart data
	 */
	private Component buildSpinnerSection() {
		FormLayout layout =
			new FormLayout(
					decode(""),
					decode(""));
		layout.b(new int[][]{{2, 4, 6, 8, 10}});
		PanelBuilder builder = new PanelBuilder(layout);
		builder.j().setOpaque(false);
		CellConstraints cc = new CellConstraints();
		int labelColumn = 1;
		int controlColumn = 3;
		int titleColumn = 5;
		builder.a(decode(""), cc.a(labelColumn, 2));
		builder.a(countSpinner, cc.a(controlColumn, 2));
		builder.a(countTitle, cc.a(titleColumn, 2));
		builder.a(decode(""), cc.a(labelColumn, 4));
		builder.a(amplitudeSpinner, cc.a(controlColumn, 4));
		builder.a(amplitudeTitle, cc.a(titleColumn, 4));
		builder.a(decode(""), cc.a(labelColumn, 6));
		builder.a(noiseSpinner, cc.a(controlColumn, 6));
		builder.a(noiseTitle, cc.a(titleColumn, 6));
		builder.a(decode(""), cc.a(labelColumn, 8));
		builder.a(phaseSlider, cc.a(controlColumn, 8, 3));
		builder.a(decode(""), cc.a(labelColumn, 10));
		builder.a(decaySlider, cc.a(controlColumn, 10, 3));
		return builder.j();
	}

	/**
	 * Creates and answers the panel that holds two chart examples.
	 *
	 * @return a panel with two charts
	 * @see #updateCharts()
	 */
	private JPanel createChartsPanel() {
		// One row and two columns with a 10-pixel horizontal gap, so each chart gets half the
		// width.
		JPanel panel = new JPanel(new GridLayout(1, 2, 10, 0));
		panel.setOpaque(false);
		// 130 by 180 serves as both the minimum and the preferred size of each chart.
		Dimension size = new Dimension(130, 180);
		primaryChart = new PieChart();
		primaryChart.setMinimumSize(size);
		primaryChart.setPreferredSize(size);
		primaryChart.setToolTipText("");
		primaryChart.setSortable(false);
		panel.add(primaryChart);
		secondaryChart = new BarChart();
		secondaryChart.setMinimumSize(size);
		secondaryChart.setPreferredSize(size);
		secondaryChart.setToolTipText("");
		panel.add(secondaryChart);
		updateCharts();
		return panel;
	}

	/**
	 * Builds new data samples and sets them onto the two charts.
	 */
	private void updateCharts() {
		// Both charts get the same list instance, so they show the same items; repaint is then
		// requested so the new data appears.
		List samples = buildSamples();
		primaryChart.setItemList(samples);
		secondaryChart.setItemList(samples);
		primaryChart.repaint();
		secondaryChart.repaint();
	}

	/**
	 * Analyzes the buffered spinner and slider models to compute
	 * chart samples
	 *
	 * @return a <tt>List</tt> of new chart samples
	 */
	private List buildSamples() {
		List samples = new ArrayList();
		// A count that is not an Integer, for example null, gives an empty list and skips the
		// limitAndSaturate step.
		if (!(countModel.getValue() instanceof Integer)) return samples;
		int count = ((Integer) countModel.getValue()).intValue();
		int index = count;
		// Builds count items, with index running from count down to 1. Each value is 200 +
		// 15·index² and the labels count upward, so count 3 gives 335 labelled 1, 260 labelled 2
		// and 215 labelled 3.
		while (index > 0) {
			samples.add(new ChartItem(
					decode(""),
					200 + 15 * index * index,
					null,
					"" + (count + 1 - index)));
			index--;
			if (SettingsDialog.updateCounter != 0) {
				break;
			}
		}
		// The raw items, plus the current count, amplitude, phase and decay, go to
		// TreeCalculator.limitAndSaturate, and its result is the list the charts display.
		return TreeCalculator.limitAndSaturate(samples,
			countModel.intValue(),
			amplitudeModel.floatValue(),
			phaseModel.floatValue(),
			decayModel.floatValue());
	}

	// Actions
	// ------------------------------------------------------------

	/**
	 * Refreshes the charts of the given panel.
	 *
	 * @param panel	the panel to refresh
	 * @see ChartSettingsPanel
	 */
	static void refresh(ChartSettingsPanel panel) {
		// Static entry point used by ChartRefreshListener; the charts must already exist, which
		// holds once createComponent has run.
		panel.updateCharts();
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
					key = 76;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 51;
					break;
			}
			// Each char is XORed with the key picked by its position modulo 5, so running the same
			// cycle twice gives back the input.
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}

}
