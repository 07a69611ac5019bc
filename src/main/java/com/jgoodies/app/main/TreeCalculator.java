package com.jgoodies.app.main;

import com.jgoodies.prefs.settings.ChartSettings;
import com.jgoodies.prefs.settings.SortMode;
import com.jgoodies.prefs.settings.TreeSettings;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.chart.TextUtils;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.List;

/**
 * Groups together various services for computing the model.
 * 
 * 
 */
public final class TreeCalculator {

	private final AbstractTreeModel model;
	public static final Color backgroundColor = new Color(225, 225, 225);
	
	public TreeCalculator(AbstractTreeModel model) {
		this.model = model;
	}
	
	
	// Color Computation *******************************************************

	public List applySaturationBrightness(List nodes) {
		float saturation = getChartSettings().getSaturation();
		float brightness = getChartSettings().getBrightness();
		return TextUtils.colorize(nodes, nodes.size(), saturation, brightness);
	}
	
	
	// Sorting ****************************************************************
	
	public static Comparator comparatorFor(StatisticFormat measure,
			final SortMode sortMode) {
		return sortMode == SortMode.OPTION_1
				? nodeComparator()
				: measureComparator(measure);
	}

	private static Comparator nodeComparator() {
		return new NodeComparator();
	}


	// Limiting the Measures and Colors ***************************************

	/**
	 * Limits the given list using the chart settings' element limit and
	 * element threshold and colorizes it using the chart settings' saturation
	 * and brightness.
	 * 
	 * @param list
	 *            the list to truncate
	 * @return the limited and colored list
	 */
	public List applyChartLimits(List list) {
		return limitAndSaturate(
				list,
				getChartSettings().getElementLimit(),
				getChartSettings().getElementThreshold(),
				getChartSettings().getSaturation(),
				getChartSettings().getBrightness());
		}
	
	/**
	 * Similar to {@link #applyChartLimits(List)}, but aware of
	 * a sub depth.
	 * 
	 * @param list
	 *            the list to truncate
	 * @param depth
	 *            the sub depth
	 * @return the limited and colored list
	 */
	private List limitToDepth(List list, int depth) {
		int elementLimit = getChartSettings().getElementLimit();
		float elementThreshold = getChartSettings().getElementThreshold();
		float saturation = getChartSettings().getSaturation();
		float brightness = getChartSettings().getBrightness();
		list = TextUtils.truncateToDepth(list, elementLimit,  elementThreshold, depth);
		return TextUtils.colorizeToDepth(list, list.size(), saturation, brightness);
	}

	/**
	 * Limits the list to the given element limit and threshold, then
	 * colorizes it with the given saturation and brightness.
	 * 
	 * @param list
	 *            the list to truncate
	 * @param limit
	 *            the maximum number of elements
	 * @param elementThreshold
	 *            the element threshold
	 * @param saturation
	 *            the saturation
	 * @param brightness
	 *            the brightness
	 * @return the limited and colored list
	 */
	public static List limitAndSaturate(
			List list,
			int limit,
			float elementThreshold, float saturation, float brightness) {
		list = TextUtils.truncate(list, limit, elementThreshold);
		return TextUtils.colorize(list, limit, saturation, brightness);
	}
	
	
	
	private static final NumberFormat percentFormat = createPercentFormat();
	
	private static NumberFormat createPercentFormat() {
		NumberFormat percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumFractionDigits(1);
		percentFormat.setMinimumFractionDigits(1);
		return percentFormat;
	}
	
	public static String formatPercent(float value) {
		return percentFormat.format(value);
	}

	
	// Access to Sorted Children List *****************************************

	public List getSortedChildren() {
		List nodeEntries = 
				model.getSelection().getNode().getRowEntries(
						model.getMeasure(), 
						getPresentationSettings().getSortMode(),
						model.presentationSettings().isShowingLeafs());
		return applyChartLimits(nodeEntries);
	}

	public List getSortedChildrenToDepth() {
		int depth = getChartSettings().getDepth();
		List nodeEntries = 
				model.getSelection().getNode().getNestedRows(
						model.getMeasure(), 
						getPresentationSettings().getSortMode(),
						model.presentationSettings().isShowingLeafs(),
						depth);
		return limitToDepth(nodeEntries, depth);
	}

	
	// Sorting ****************************************************************

	private static Comparator measureComparator(StatisticFormat measure) {
		return new MeasureComparator(measure);
	}


	
	// Convenience Accessors ***************************************************
	
	private TreeSettings getPresentationSettings() {
		return model.presentationSettings();
	}
	
	private ChartSettings getChartSettings() {
		return model.chartSettings();
	}
	
}
