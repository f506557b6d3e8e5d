package com.qualavex.trap.ui.view;

import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;
import org.jfree.chart.swt.ChartComposite;
import com.qualavex.novacop.violationchart.util.ViolationChartViewConstants;
import com.qualavex.novacop.violationchart.util.ViolationPercentage;
import com.qualavex.trap.bestpracticeview.action.PieChartLabelGenerator;
import com.qualavex.trap.bestpracticeview.action.PieChartMouseListener;
import com.qualavex.trap.bestpracticeview.action.PieChartToolTipGenerator;
import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.ui.datamodel.BestPracticeView;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.util.Rotation;

/**
 * This class renders the best practice violations as a pie chart by priority.
 * 
 */
public class BestPracticeViolationChartView extends  ViewPart{


	public static final String ID = "BestPracticeViolationChartView"; //$NON-NLS-1$

	/**
	 * Whether the chart view is opened for the first time.
	 */
	public static boolean isFirstTime=true;

	/**
	 * Composite instance on which the chart will be created.
	 */
	public static Composite composite;





	/**
	 * 
	 * Dataset for piechart
	 * 
	 */
	private static DefaultPieDataset resultPieData;
	/**
	 * 
	 * PiePlot3D instance.
	 * 
	 */
	public static PiePlot3D plot;

	/**
	 * Chart composite instance.
	 */
	private static ChartComposite chartComposite;

	/**
	 * JFreeChar instance
	 */
	private   JFreeChart pieChart = null;

	private static ViolationChartPriorities violationChartPriorities;
	public static  JFreeChart chart;
	List<BestPracticeView> list;
	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		this.setComposite(parent);
		
		// A disposed or missing ChartComposite, or one on another parent, is rebuilt on this parent;
		// otherwise the existing one is given the new chart and redrawn.
		if(isFirstTime || chartComposite == null|| chartComposite.isDisposed() || chartComposite.getParent() != parent) {
		// May return null when there is no violation data, and that null is passed on to the
		// ChartComposite.
		pieChart = getPie3DChart();
		
		chartComposite = new ChartComposite(parent, SWT.NONE, 
				pieChart, true);
		//Add mouse listener to the piechart, once for each composite.
		chartComposite.addChartMouseListener(new PieChartMouseListener(new BestPracticeModelProvider()));
		}
		else{
			pieChart = getPie3DChart();
			chartComposite.setChart(pieChart);
			chartComposite.forceRedraw();
		}

		isFirstTime=false;

	}

	/**
	 * Retrieves the Pie 3D chart.
	 * 
	 * @return JFreeChart instance.
	 */
	public synchronized static JFreeChart getPie3DChart() {
		// Also refreshes the static violationChartPriorities that the tooltip generator reads
		// below, so it must run first.
		DefaultPieDataset dataset = createDataset ();

		/**
		 * Check if the data set is null.
		 * If not null then only create the chart instance.
		 * Otherwise return null.
		 */
		if(dataset != null){
			chart =
					ChartFactory.createPieChart3D (
							"NovaCop - Distribution of Best Practices by Priority", dataset, //$NON-NLS-1$
							true, true, true);
			TextTitle t = chart.getTitle();
			t.setFont(new Font("", Font.PLAIN, 10)); //$NON-NLS-1$
			t.setPaint(Color.gray);
			chart.setBackgroundPaint(Color.WHITE);
			plot = (PiePlot3D) chart.getPlot ();


			// Set the starting angle
			plot.setStartAngle(280.0);

			// Set the direction of the pie in the bar chart
			plot.setDirection (Rotation.CLOCKWISE);

			//Foreground alpha determines how visible the 3D graph will be, higher the value, more the visibility
			plot.setForegroundAlpha(0.5f);
			chart.setBackgroundPaint(Color.white);

			// The dataset always holds the keys P1 to P4 in this order, so the index constants map
			// red to P1 through green to P4.
			List<Comparable> keys = dataset.getKeys();

			plot.setSectionPaint(keys.get(ViolationChartViewConstants.firstIndex),Color.red);
			plot.setSectionPaint(keys.get(ViolationChartViewConstants.secondIndex),Color.orange);
			plot.setSectionPaint(keys.get(ViolationChartViewConstants.thirdIndex),Color.yellow);
			plot.setSectionPaint(keys.get(ViolationChartViewConstants.fourthIndex),Color.green);

			
			// Label font size 12 here, compared with size 10 for the chart title.
			Font font = new Font("Arial", Font.PLAIN, 12); //$NON-NLS-1$
			plot.setLabelFont(font);	
			
			//Label generator
			plot.setLabelGenerator(new PieChartLabelGenerator(dataset));
			
			//Set tooltip generator
			plot.setToolTipGenerator(new PieChartToolTipGenerator(violationChartPriorities));
			
		}else{
			//The data set is null.
			chart = null;
		}

		return chart;
	}



	/**
	 * Creates the dataset for piechart
	 * 
	 * @return DefaultPieDataset instance
	 */   
	private static DefaultPieDataset createDataset() {

		ViolationPercentage violationPercentage = new ViolationPercentage();
		
		// Null means that no violations were reported; the dataset and the chart are then null
		// too.
		violationChartPriorities = violationPercentage.getViolations(); 

		//Check if the data is null
		//This is applicable when there is no violation is reported, which means there are no priorities.
		if(violationChartPriorities != null) {
			double p1Violations = violationChartPriorities.getPriority1();
			double p2Violations = violationChartPriorities.getPriority2();
			double p3Violations = violationChartPriorities.getPriority3();
			double p4Violations = violationChartPriorities.getPriority4();
			double totalViolations = violationChartPriorities.getTotalViolations();

			ViolationPercentage chartPercentageViolation = new ViolationPercentage();

			//Gets percentage, going to display in chart only after getting the percentage.
			double p1Percentage = chartPercentageViolation.getP1Percentage(p1Violations,totalViolations);
			double p2Percentage = chartPercentageViolation.getP2Percentage(p2Violations,totalViolations);
			double p3Percentage = chartPercentageViolation.getP3Percentage(p3Violations,totalViolations);
			double p4Percentage = chartPercentageViolation.getP4Percentage(p4Violations,totalViolations);


			resultPieData = new DefaultPieDataset();
			// The dataset was just created, so this clear has no effect.
			resultPieData.clear();        
			resultPieData.setValue("P1", p1Percentage);
			resultPieData.setValue("P2", p2Percentage);
			resultPieData.setValue("P3", p3Percentage);
			resultPieData.setValue("P4", p4Percentage);
		}else{
			resultPieData = null;
		}

		return resultPieData;
	}

	@Override
	public void setFocus() {
	}

	/**
	 * @return the composite
	 */
	public static Composite getComposite() {
		return composite;
	}

	/**
	 * @param composite the composite
	 */
	public static void setComposite(Composite composite) {
		BestPracticeViolationChartView.composite = composite;
	}


	/**
	 * Method to create the instance of JFreeChart, and returns the same.
	 * 
	 * @return JFreeChart instance.
	 */
	public  static JFreeChart createviolationChart() {

		return getPie3DChart();

	}

}
