/*
 * Builds a sortable table of taint findings and reloads it on demand. The first createPartControl
 * makes the viewer, its eleven columns and the Excel toolbar action. Later calls on the same
 * instance only clear the rows and read the results again. The static viewer and composite let
 * UIViewUtility and setInputChanged reach the table without a view reference.
 */
package com.qualavex.trap.ui.view;

import com.qualavex.trap.bestpracticeview.action.BestPracticeToolbarActions;
import com.qualavex.trap.bestpracticeview.action.BestpracticeActionConstants;
import com.qualavex.trap.content.VurnebilityModelProvider;
import com.qualavex.trap.runtime.util.TrapViewerCompartor;
import com.qualavex.trap.ui.datamodel.VulnerabilityView;

import java.util.function.Function;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the vulnerabilities of the taint results in a table, built like BestPracticeEclipseView:
 * the viewer and composite are static, and createPartControl called again on the stored
 * composite reloads the rows.
 */
public class TaintEclipseView extends ViewPart {

	public static final String ID = TRAPViewUtility.TRAP_TAINT_VIEW;
	public static TableViewer viewer;
	public static Composite composite;
	private Table table;
	/**
	 * Shared by every instance and set false after the first build; a new instance still builds
	 * its table, because its own table field starts null.
	 */
	public static boolean isFirstTime = true;
	public static int col_limit = 100;
	private TrapViewerCompartor comparator;
	private Action saveExcelAction;

	@Override
	public void createPartControl(Composite parent) {
		composite = parent;
		// Building the viewer and the toolbar action on every call would add a second table and
		// another toolbar button, so this part runs once per instance.
		if (isFirstTime || table == null) {
			viewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
			createColumns();
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			saveExcelAction = new BestPracticeToolbarActions(viewer, composite).createSaveExcelAction(
					BestpracticeActionConstants.TAINT_EXCEL_TITLE, BestpracticeActionConstants.TAINT_EXCEL_HEADDING);
			getViewSite().getActionBars().getToolBarManager().add(saveExcelAction);
		}
		table.removeAll();
		viewer.setContentProvider(new ArrayContentProvider());
		// Each call asks the provider for the current results, so a createPartControl through the
		// stored composite shows the latest run.
		viewer.setInput(new VurnebilityModelProvider().getVernebilities());
		getSite().setSelectionProvider(viewer);

		GridData griddata = new GridData();
		griddata.verticalAlignment = GridData.FILL;
		griddata.horizontalSpan = 2;
		griddata.grabExcessHorizontalSpace = true;
		griddata.grabExcessVerticalSpace = true;
		griddata.horizontalAlignment = GridData.FILL;
		viewer.getControl().setLayoutData(griddata);
		parent.layout(true);
		isFirstTime = false;
		// A new comparator replaces the old one on each call, which drops any sort chosen by a
		// header click; the header listeners read this field when clicked, so they use the new
		// one.
		comparator = new TrapViewerCompartor();
		viewer.setComparator(comparator);
	}

	/**
	 * The columns in TaintViewColumnConstants order, each sorted by the comparator index of the
	 * same property; the detail columns have none in the comparator, so -1 leaves them unsorted.
	 */
	private void createColumns() {
		createColumn(IViewConstants.DESCRIPTION, 1, VulnerabilityView::getPatternName);
		createColumn(IViewConstants.CLASS, 3, VulnerabilityView::getAttack);
		createColumn(IViewConstants.PATTERN_TYPE, 2, VulnerabilityView::getType);
		createColumn(IViewConstants.SOURCE, 4, VulnerabilityView::getSource);
		createColumn(IViewConstants.SOURCE_DETAILS, -1, VulnerabilityView::getSourceDetails);
		createColumn(IViewConstants.SINK, 5, VulnerabilityView::getSink);
		createColumn(IViewConstants.SINK_DETAILS, -1, VulnerabilityView::getSinkDetails);
		createColumn(IViewConstants.PREVENT_DETAILS, 7, VulnerabilityView::getPreventdetails);
		createColumn(IViewConstants.CAUSED_DETAILS, 8, VulnerabilityView::getCausedetails);
		createColumn(IViewConstants.PLAT_FORMS, 10, VulnerabilityView::getPlatforms);
		createColumn(IViewConstants.CONSEQUENCES_DETAILS, 9, VulnerabilityView::getConsequencesDetails);
	}

	/**
	 * sortIndex goes to the comparator on a header click, and text turns a row into its cell
	 * string.
	 */
	private void createColumn(String title, final int sortIndex, final Function<VulnerabilityView, String> text) {
		TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(col_limit);
		column.setResizable(true);
		column.setMoveable(true);
		column.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The comparator is told the column first, so getDirection reports the direction
				// just set; refresh then sorts the rows again with it.
				comparator.setColumn(sortIndex);
				viewer.getTable().setSortDirection(comparator.getDirection());
				viewer.getTable().setSortColumn(column);
				viewer.refresh();
			}
		});
		viewerColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// The input is a list of VulnerabilityView, so each element can be cast here.
				return text.apply((VulnerabilityView) element);
			}
		});
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public static Composite getComposite() {
		return composite;
	}

	/**
	 * Reloads the table from the taint results; the argument is ignored, as in the other views.
	 */
	public static void setInputChanged(Object vulData) {
		// Uses the static viewer, so it acts on the table of the instance built last.
		viewer.setInput(new VurnebilityModelProvider().getVernebilities());
		viewer.refresh();
	}
}
