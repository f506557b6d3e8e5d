/*
 * Shows an Eclipse view with a 3D pie chart of how classes split into low, medium and high
 * average-CCN groups. The counts come from CCNProgramPercentage. createPartControl gets its chart
 * from getPie3DChart, which builds a fresh dataset and then styles the plot. The composite, chart,
 * plot and priorities are static and shared by all instances. A click listener backed by
 * BestPracticeModelProviderforProgram is attached only when a new composite is created.
 */
package ccn.views;

import com.qualavex.ccn.actions.BestPracticeModelProviderforProgram;
import com.qualavex.ccn.piechart.CCNChartPriorities;
import com.qualavex.ccn.piechart.CCNChartViewConstants;
import com.qualavex.ccn.piechart.CCNProgramPercentage;
import com.qualavex.ccn.piechart.PieChartMouseListenerClassCiew;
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

public class ProgramViewPieChart extends ViewPart{
	
	public static final String ID = "ccn.views.ProgramViewPieChart"; //$NON-NLS-1$
	
	/**
	 * Static flag cleared by the first createPartControl of any instance, after which an existing
	 * live composite on the same parent is reused.
	 */
	public static boolean isFirstTime = true;
	public static Composite composite;
	private static DefaultPieDataset resultPieData;
	private Action savePdfAction;
	public static PiePlot3D plot;
	/**
	 * One composite for all instances; refilled in place when it is alive and on the same parent.
	 */
	private static ChartComposite chartComposite;
	private JFreeChart pieChart = null;
	/**
	 * Holds the counts from the latest createDataset; the tooltip generator is built from it in
	 * the same getPie3DChart call.
	 */
	private static CCNChartPriorities ccnPriorities;
	public static JFreeChart chart;
	List<CyclometricComplexityProgramView> list;
	
	public void createPartControl(Composite parent) {

		// Keeps the latest parent for getComposite.
		setComposite(parent);
		
		// Rebuilds the chart into the existing composite unless this is the first build or the
		// composite was disposed or is on another parent.
		if (!isFirstTime && chartComposite != null
				&& !chartComposite.isDisposed() && chartComposite.getParent() == parent) {
			// reuse the existing chart composite and only refresh its chart
			pieChart = getPie3DChart();
			// forceRedraw makes the new chart appear at once rather than the last painted image.
			chartComposite.setChart(pieChart);
			chartComposite.forceRedraw();
			
		}else{
			pieChart = getPie3DChart();
			// Passing true makes the composite paint from an off-screen buffer.
			chartComposite = new ChartComposite(parent, SWT.NONE, pieChart , true);
			// Contributed only with a new composite, so reuse does not stack extra separators.
			contributeToActionBars();
			// added once for each composite
			chartComposite.addChartMouseListener(new PieChartMouseListenerClassCiew(new BestPracticeModelProviderforProgram()));
		}
		isFirstTime = false;
		
  }
	
	/**
	 * Builds a fresh dataset on every call and returns null when no counts exist. It is
	 * synchronized on the class because it rewrites the static chart and plot.
	 */
	public  static synchronized  JFreeChart getPie3DChart() {

		DefaultPieDataset dataset = createDataset();

		if (dataset != null) {
			// Legend, tooltips and URLs are all enabled by the three true flags.
			chart = ChartFactory.createPieChart3D(
					"CCN - Distribution of Classes by CCN", dataset, true, true, true);  //$NON-NLS-1$

			final TextTitle title = (TextTitle) chart.getTitle();
			title.setFont(new Font("", Font.PLAIN, 9)); //$NON-NLS-1$
			title.setPaint(Color.gray);
			chart.setBackgroundPaint(Color.WHITE);
			
			plot = (PiePlot3D) chart.getPlot();
			
			// First slice at 280 degrees, slices drawn clockwise, half-transparent foreground.
			plot.setStartAngle(280);
			plot.setDirection(Rotation.CLOCKWISE);
			plot.setForegroundAlpha(0.5f);
			chart.setBackgroundPaint(Color.white);
		    // Keys are in the insertion order from createDataset, so the index constants map
		    // green, yellow and red to the low, medium and high class groups.
		    List<Comparable> keys = dataset.getKeys(); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.firstIndex), Color.green); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.secondIndex), Color.yellow); 
		    plot.setSectionPaint(keys.get(CCNChartViewConstants.thirdIndex), Color.red);
		    
			Font font = new Font("Arial", Font.PLAIN ,10); //$NON-NLS-1$
			plot.setLabelFont(font);
			
			final PieChartLabelGenerator labelGenerator = new PieChartLabelGenerator(
					dataset);
				
			plot.setLabelGenerator(labelGenerator);
			
			// Relies on ccnPriorities having just been set by createDataset.
			plot.setToolTipGenerator(new PieChartToolTipGenerator(ccnPriorities));
			
		} else {
			chart = null;
		}

		return chart;
	}

	/**
	 * Asks a new CCNProgramPercentage for the counts each call. On null it stores and returns a
	 * null dataset, which makes getPie3DChart return a null chart. Otherwise the three counts
	 * become percentages of the total.
	 */
	private static DefaultPieDataset createDataset() {
		CCNProgramPercentage ccnPercentage = new CCNProgramPercentage();
		ccnPriorities = ccnPercentage.getCCN();
		if (ccnPriorities != null) {
			double lowComplexMethods = ccnPriorities.getLowComplex();
			double mediumComplexMethods = ccnPriorities.getMediumComlpex();
			double highComplexMethods = ccnPriorities.getHighComplex();
			double total = ccnPriorities.getTotal();

			CCNProgramPercentage chartPercentage = new CCNProgramPercentage();

			double lowPercentage = chartPercentage
					.getLowComplexMethodPercentage(lowComplexMethods,
							total);
			double mediumPercentage = chartPercentage
					.getMediumComplexMethodPercentage(mediumComplexMethods,
							total);
			double highPercentage = chartPercentage
					.getHighMethodPercentage(highComplexMethods,
							total);

			resultPieData = new DefaultPieDataset();
			resultPieData.clear();
			
			// Insertion order here is the key order the colour lookup reads by index.
			resultPieData.setValue("Low complex Classes", lowPercentage); //$NON-NLS-1$
			
			resultPieData.setValue("Medium complex Classes", mediumPercentage); //$NON-NLS-1$
			
			resultPieData.setValue("High complex Classes", highPercentage); //$NON-NLS-1$
		} else {
			resultPieData = null;
		}
		
		return resultPieData;
	}

	public void setFocus() {
	}
	
	/**
	 * Returns the most recent parent, or null until the view is first built.
	 */
	public static Composite getComposite() {
		return composite;
	}
	
	public static void setComposite(Composite composite) {
		ProgramViewPieChart.composite = composite;
	}
	
	
	/**
	 * Adds a separator, then the PDF action if one was assigned, to this view's toolbar.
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
	   * Delegates to getPie3DChart, replacing the shared chart and plot each time.
	   */
	  public static JFreeChart createviolationChart() {
			return getPie3DChart();
		}
}
