/*
 * Builds the toolbar actions of a best-practice table view: four priority filters, a show-all
 * filter, a pie-chart opener and an Excel export. Each create method constructs a new action bound
 * to the viewer (and, for the export, also the composite) that were given to the constructor. It
 * then sets the action's label, tooltip and an icon from the plug-in's icons folder, stores the
 * action in its field and returns it. Calling a create method again replaces the stored action
 * with a fresh one.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.Activator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

public class BestPracticeToolbarActions  {
	
	private Action p1FilterAction;
	private Action p2FilterAction;
	private Action p3FilterAction;
	private Action p4FilterAction;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Action saveExcelAction;
	
	/**
	 * These public fields are read only when a create method runs, so reassigning them affects
	 * only actions created afterwards.
	 */
	public TableViewer viewer;
	public Composite composite;
	
	public BestPracticeToolbarActions(TableViewer viewer, Composite composite){
		super();
		this.viewer=viewer;
		this.composite=composite;
	}
	
	public Action createP1Action(){
		
		p1FilterAction=new P1FilterAction(viewer);
		p1FilterAction.setText("Show priority 1 violation");
		p1FilterAction.setToolTipText("Show priority 1 violation");
		p1FilterAction.setImageDescriptor(Activator.getImageDescriptor("icons/P1.jpg"));
		return p1FilterAction;	
	
	}
	public Action createP2Action(){
		
		p2FilterAction=new P2FilterAction(viewer);
		p2FilterAction.setText("Show priority 2 violation");
		p2FilterAction.setToolTipText("Show priority 2 violation");
		p2FilterAction.setImageDescriptor(Activator.getImageDescriptor("icons/P2.jpg"));
		return p2FilterAction;	
	
	}
	public Action createP3Action(){
		
		p3FilterAction=new P3FilterAction(viewer);
		p3FilterAction.setText("Show priority 3 violation");
		p3FilterAction.setToolTipText("Show priority 3 violation");
		p3FilterAction.setImageDescriptor(Activator.getImageDescriptor("icons/P3.jpg"));
		return p3FilterAction;	
	
	}
	public Action createP4Action(){
		
		p4FilterAction=new P4FilterAction(viewer);
		p4FilterAction.setText("Show priority 4 violation");
		p4FilterAction.setToolTipText("Show priority 4 violation");
		p4FilterAction.setImageDescriptor(Activator.getImageDescriptor("icons/P4.jpg"));
		return p4FilterAction;	
	
	}
	public Action createSeeAllAction(){
		
		seeAllFilterAction=new SeeAllFilterAction(viewer);
		seeAllFilterAction.setText("Show all violations");
		seeAllFilterAction.setToolTipText("Show all violations");
		seeAllFilterAction.setImageDescriptor(Activator.getImageDescriptor("icons/reload.png"));
		return seeAllFilterAction;	
	
	}
	/**
	 * The pie-chart action takes no viewer, because its run only calls UIViewUtility.OpenBPCharts.
	 */
	public Action createSeePieChartAction(){
		
		seePieChartAction=new OpenPieChartAction();
		seePieChartAction.setText("Show pie chart ");
		seePieChartAction.setToolTipText("Show violation types in a pie chart ");
		seePieChartAction.setImageDescriptor(Activator.getImageDescriptor("icons/piecharticon.png"));
		return seePieChartAction;	
	
	}
	
	/**
	 * The title and headding values go unchanged to SaveExcelAction together with the viewer and
	 * composite, so one builder can export its table under different sheet names and headings.
	 */
	public Action createSaveExcelAction(String title, String headding){
		
		saveExcelAction=new SaveExcelAction(viewer,composite,title,headding);
		saveExcelAction.setText("Export to excel");
		saveExcelAction.setToolTipText("Export to excel");
		saveExcelAction.setImageDescriptor(Activator.getImageDescriptor("icons/excel.png"));
		return saveExcelAction;	
	
	}
	
	
	
}
