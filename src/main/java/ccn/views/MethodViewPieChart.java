/*
 * Shows an Eclipse view with a 3D JFreeChart pie of how methods split across low, medium and high
 * CCN groups. createPartControl asks getPie3DChart for a chart. That method calls createDataset to
 * fetch the counts through CCNPercentage, turn them into three percentages and then style the
 * plot. Most fields are static, so every instance of this view shares one chart composite, chart,
 * plot and priorities object, and the latest build wins.
 */
package ccn.views;

import com.qualavex.ccn.actions.BestPracticeModelProviderforMethod;
import com.qualavex.ccn.piechart.CCNChartPriorities;
import com.qualavex.ccn.piechart.CCNChartViewConstants;
import com.qualavex.ccn.piechart.CCNPercentage;
import com.qualavex.ccn.piechart.PieChartMouseListener;
import com.qualavex.ccn.piechart.PieChartToolTipGenerator;
import org.jfree.chart.swt.ChartComposite;
import com.qualavex.trap.bestpracticeview.action.PieChartLabelGenerator;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;

public class MethodViewPieChart extends ViewPart{
	
	public static final String ID = "ccn.views.MethodViewPieChart"; //$NON-NLS-1$
	
	/**
	 * Static, so it stays false for every later instance once any createPartControl has finished;
	 * it decides reuse together with chartComposite.
	 */
	public static boolean isFirstTime = true;
	public static Composite composite;
	private static DefaultPieDataset resultPieData;
	private Action savePdfAction;
	public static PiePlot3D plot;
	/**
	 * Shared by all instances, so a new view instance can find and refill a composite made by an
	 * earlier one.
	 */
	private static ChartComposite chartComposite;
	private JFreeChart pieChart = null;
	/**
	 * Written by createDataset on each build and read right after by the tooltip generator, so the
	 * dataset must be built first.
	 */
	private static CCNChartPriorities ccnPriorities;
	public static JFreeChart chart;
	List<CyclometricComplexityMethodView> list;

	public void createPartControl(Composite parent) {

		// Records the most recent parent for callers of getComposite.
		setComposite(parent);
		// Reuses the shared composite only once a first build has run and it is still alive on
		// this parent; otherwise a new composite is created and the toolbar contributed.
		if (!isFirstTime && chartComposite != null
				&& !chartComposite.isDisposed() && chartComposite.getParent() == parent) {
			// reuse the existing chart composite and only refresh its chart
			pieChart = getPie3DChart();
			// Only the chart is swapped; forceRedraw makes the composite repaint with it instead
			// of showing the old picture.
			chartComposite.setChart(pieChart);
			chartComposite.forceRedraw();
			
		}else{
			pieChart = getPie3DChart();
			// The final true asks ChartComposite to draw through an off-screen buffer.
			chartComposite = new ChartComposite(parent, SWT.NONE, pieChart, true);
			// Runs only when a new composite is made, so a reuse does not add another separator to
			// the toolbar.
			contributeToActionBars();
			// added once for each composite
			chartComposite.addChartMouseListener(new PieChartMouseListener(new BestPracticeModelProviderforMethod()));
		}
		// Set after either branch, so only the very first build can skip the reuse check.
		isFirstTime = false;
		
  }
	
	/**
	 * Rebuilds the dataset on every call, so the chart always shows the report as it is now. It
	 * returns null when no priorities are available. Being static and synchronized, concurrent
	 * callers cannot interleave their writes to the shared chart and plot.
	 */
	public  static synchronized  JFreeChart getPie3DChart() {

		DefaultPieDataset dataset = createDataset();

		if (dataset != null) {
			// The three true flags turn on the legend, tooltips and URL generation.
			chart = ChartFactory.createPieChart3D(
					"CCN - Distribution of Methods by CCN", dataset, true, true, true);  //$NON-NLS-1$

			final TextTitle title = (TextTitle) chart.getTitle();
			title.setFont(new Font("", Font.PLAIN, 9)); //$NON-NLS-1$
			title.setPaint(Color.gray);
			chart.setBackgroundPaint(Color.WHITE);

			plot = (PiePlot3D) chart.getPlot();
			
			// Puts the first slice at 280 degrees, draws the rest clockwise and renders slices
			// half transparent.
			plot.setStartAngle(280);
			plot.setDirection(Rotation.CLOCKWISE);
			plot.setForegroundAlpha(0.5f);
			
			chart.setBackgroundPaint(Color.white);	
		    // The keys come back in insertion order (low, medium, high). The index constants pick
		    // them, so green, yellow and red follow the order of the setValue calls in
		    // createDataset.
		    List<Comparable> keys = dataset.getKeys(); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.firstIndex), Color.green); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.secondIndex), Color.yellow); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.thirdIndex), Color.red);
		    
			Font font = new Font("Arial", Font.PLAIN ,10); //$NON-NLS-1$
			plot.setLabelFont(font);
			
			final PieChartLabelGenerator labelGenerator = new PieChartLabelGenerator(
					dataset);
				
			plot.setLabelGenerator(labelGenerator);
			
			
			// Uses the ccnPriorities just stored by createDataset in this same call.
			plot.setToolTipGenerator(new PieChartToolTipGenerator(ccnPriorities));
		} else {
			chart = null;
		}

		
		return chart;
	}

	
	/**
	 * Makes a new CCNPercentage each time and asks it for the counts. A null result leaves both
	 * the static dataset and the chart null. Otherwise each group count is turned into a
	 * percentage of the total.
	 */
	private static DefaultPieDataset createDataset() {
		CCNPercentage ccnPercentage = new CCNPercentage();
		ccnPriorities = ccnPercentage.getCCN();
		if (ccnPriorities != null) {
			double lowComplexMethods = ccnPriorities.getLowComplex();
			double mediumComplexMethods = ccnPriorities.getMediumComlpex();
			double highComplexMethods = ccnPriorities.getHighComplex();
			double total = ccnPriorities.getTotal();

			CCNPercentage chartPercentage = new CCNPercentage();

			double lowPercentage = chartPercentage
					.getLowComplexMethodPercentage(lowComplexMethods,
							total);
			double mediumPercentage = chartPercentage
					.getMediumComplexMethodPercentage(mediumComplexMethods,
							total);
			double highPercentage = chartPercentage
					.getHighMethodPercentage(highComplexMethods,
							total);

			// The order of the three setValue calls below fixes the key order that the colour
			// lookup depends on.
			resultPieData = new DefaultPieDataset();
			resultPieData.clear();
			
			resultPieData.setValue("Low complex Methods", lowPercentage); //$NON-NLS-1$
			
			resultPieData.setValue("Medium complex Methods", mediumPercentage); //$NON-NLS-1$
			
			resultPieData.setValue("High complex Methods", highPercentage); //$NON-NLS-1$
			
		} else {
			resultPieData = null;
		}

		return resultPieData;
	}

	
	public void setFocus() {
	}
	/**
	 * Returns the last parent given to createPartControl, or null before any view was built.
	 */
	public static Composite getComposite() {
		return composite;
	}
	public static void setComposite(Composite composite) {
		MethodViewPieChart.composite = composite;
	}
	
	
	/**
	 * Adds a separator and, when one is set, the PDF action to this view's local toolbar.
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(new Separator());
		if (savePdfAction != null) {
			manager.add(savePdfAction);
		}
	}
	  /**
	   * Same as getPie3DChart, so each call also replaces the shared chart and plot.
	   */
	  public static JFreeChart createviolationChart() {
			return getPie3DChart();
		}
}
