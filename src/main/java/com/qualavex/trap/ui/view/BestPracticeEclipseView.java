package com.qualavex.trap.ui.view;

import com.qualavex.trap.bestpracticeview.action.BestPracticeSelectionChangedListener;
import com.qualavex.trap.bestpracticeview.action.BestPracticeToolbarActions;
import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.runtime.util.BestPracticeViewerComparator;
import com.qualavex.trap.ui.datamodel.BestPracticeView;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;

/**
 * This class is used for the rendering the BestPracticeView data in to the
 * table format and viewer and also creates the action for the menu selected
 * for the list.
 * 
 */
public class BestPracticeEclipseView extends ViewPart{

	/**
	 * Held in a static field so the static setInputChanged methods can reach it; each new instance
	 * of the view replaces it, so these methods always act on the most recently created table.
	 */
	public static TableViewer viewer;
	public static Composite composite;
	private Table table;
	/**
	 * Shared by every instance of this view; once the first view has been created it stays false,
	 * so later views rebuild their widgets only when their own table field is still null.
	 */
	public static boolean isFirstTime = true;
	/**
	 * Starting width in pixels given to every column by createColumns.
	 */
	public static int col_limit = 100;
	private BestPracticeViewerComparator comparator;
	private Menu headermenu;
	private Action p1FilterAction;
	private Action p2FilterAction;
	private Action p3FilterAction;
	private Action p4FilterAction;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Action saveExcelAction;


	/**
	 * create the group and table for the calling the methods which comprises of
	 * sorting the data vertical alignment in the row,horizontal alignment
	 * columns,combined control and the details of the list
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Must come before createViewer, because makeActions passes the static composite to the
		// toolbar actions.
		setComposite(parent);
		createViewer(parent);
		parent.layout(true);
		// Cleared only after the viewer exists, so a failure during creation leaves the flag set
		// for the next attempt.
		isFirstTime = false;
		// The comparator is created after createViewer, so a header click before this point would
		// find it null; getSelectionAdapter relies on this order.
		comparator = new BestPracticeViewerComparator();
		viewer.setComparator(comparator);

	}
	/**
	 * this method has control to create the group the table and set the layout
	 * initial setting of the view according to the number of columns and rows
	 * 
	 * @param parent
	 */
	private void createViewer(Composite parent) {
		//Check to see if it is the first time to create the viewers.
		if(isFirstTime || table == null) {
			// SWT.MULTI together with SWT.FULL_SELECTION lets several whole rows be selected at
			// once for the selection listener.
			viewer =
					new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL
							| SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
			// Columns must be created before getTable is used, because createTableViewerColumn
			// adds each column to the header menu that createColumns builds first.
			createColumns(parent, viewer);
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);

			// Create viewer standard actions
			makeActions();
			// Runs after makeActions so that the non-null checks in fillLocalToolBar find the
			// actions in place.
			contributeToActionBars();
		}
		// Clears rows that an earlier input left behind before the model is reloaded.
		table.removeAll();
		viewer.setContentProvider(new ArrayContentProvider());
		BestPracticeModelProvider bestpracticeprovider = new BestPracticeModelProvider();
		// get the content for the viewer from the model provider
		viewer.setInput(bestpracticeprovider.getbestpractices());
		// make the selection available to other views
		getSite().setSelectionProvider(viewer);

		// define layout for the viewer
		GridData griddata = new GridData();
		griddata.verticalAlignment = GridData.FILL;
		// Spans two grid columns, matching a parent that uses a two-column GridLayout, as
		// ErrorView sets up.
		griddata.horizontalSpan = 2;
		griddata.grabExcessHorizontalSpace = true;
		griddata.grabExcessVerticalSpace = true;
		griddata.horizontalAlignment = GridData.FILL;
		viewer.getControl().setLayoutData(griddata);


	}
	/**
	 * Passing the focus request to the viewer's control
	 */
	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
	/**
	 * @return the viewer.
	 */
	public TableViewer getViewer() {
		return viewer;
	}

	/**
	 * 
	 * Creates a column of the table viewer and its entry in the header menu.
	 * 
	 * @param title
	 * @param bound
	 * @param colNumber
	 * 
	 * @return the created column
	 * 
	 */

	private TableViewerColumn createTableViewerColumn(String title, int bound,
			final int colNumber) {
		// The column is added to the static viewer field, so that field must be assigned before
		// any column is created.
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer,
				SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();


		column.setText(title);
		column.setWidth(bound);

		column.setResizable(true);
		column.setMoveable(true);
		column.addSelectionListener(getSelectionAdapter(column, colNumber));
		// headermenu must already exist; createColumns creates it before the first column is
		// added.
		createMenuItem(headermenu, column);
		return viewerColumn;
	}

	/**
	 * Adds a check item to the header menu that hides or shows the column; it starts checked
	 * because every column is created resizable.
	 */
	private void createMenuItem(Menu parent, final TableColumn column) {
		final MenuItem itemName = new MenuItem(parent, SWT.CHECK);
		itemName.setText(column.getText());
		itemName.setSelection(column.getResizable());
		itemName.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (itemName.getSelection()) {					
					// Showing the column again sets it to 150 pixels, not back to its earlier
					// width.
					column.setWidth(150);
					column.setResizable(true);

				} else {					
					// A zero width together with a fixed size hides the column while keeping its
					// index, so the sort indices stay valid.
					column.setWidth(0);
					column.setResizable(false);
				}
			}
		});
	}

	/**
	 * Method to create columns associated to the table viewer given as the input
	 * parameter.
	 * 
	 * @param provides the parent of the viewer
	 * @param viewer Table viewer
	 */
	private void createColumns(final Composite parent, TableViewer viewer) {

		headermenu = new Menu(parent.getShell(), SWT.POP_UP);
		// the table shows it and disposes it with itself
		viewer.getTable().setMenu(headermenu);

		// The order of the titles decides each column index passed on to the comparator, so it
		// must stay in line with the Table Columns constants in BestPractiseColumnConstants.
		String[] titles = { "File Name", "Rule", "Rule Set", "Priority", "Line No","Governor Limit", "Description" };
		int[] bounds = { col_limit, col_limit, col_limit, col_limit, col_limit,col_limit,col_limit };

		TableViewerColumn col = createTableViewerColumn(titles[BestPractiseColumnConstants.FileName], bounds[BestPractiseColumnConstants.FileName], 0);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// The cast assumes the input list holds only BestPracticeView elements; any other
				// element type throws ClassCastException.
				BestPracticeView p = (BestPracticeView) element;
				return p.getFileName();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.Rule], bounds[BestPractiseColumnConstants.Rule], 1);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getRule();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.RuleSet], bounds[BestPractiseColumnConstants.RuleSet], 2);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getRuleSet();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.Priority], bounds[BestPractiseColumnConstants.Priority], 3);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getPriority();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.LineNo], bounds[BestPractiseColumnConstants.LineNo], 4);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getLineNo();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.GovernorLimit], bounds[BestPractiseColumnConstants.GovernorLimit], 5);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getGovernorLimit();
			}
		});

		col= createTableViewerColumn(titles[BestPractiseColumnConstants.Description], bounds[BestPractiseColumnConstants.Description], 7);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				BestPracticeView p = (BestPracticeView) element;
				return p.getDescription();
			}
		});



		// add listener for selections in the view.
		viewer.addSelectionChangedListener(new BestPracticeSelectionChangedListener());

	}

	/**
	 * @param column
	 * @param index
	 * @return the widgetSelected
	 */
	private SelectionAdapter getSelectionAdapter(final TableColumn column,
			final int index) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The comparator decides the sort direction, and the table arrow shows whatever
				// direction it reports; the refresh then re-sorts the rows.
				comparator.setColumn(index);
				int dir = comparator.getDirection();
				viewer.getTable().setSortDirection(dir);
				viewer.getTable().setSortColumn(column);
				viewer.refresh();
			}
		};
	}

	/**
	 * getter for composite
	 * 
	 * @return the composite
	 */
	public static Composite getComposite() {
		return composite;
	}

	/**
	 * setter method for composite
	 * 
	 * @param composite
	 *            the composite to set
	 * */
	public void setComposite(Composite composite) {
		BestPracticeEclipseView.composite = composite;
	}
	/**
	 * This method used to refresh the data present in the table using viewer
	 * and provider.
	 * 
	 * @param vulData
	 */
	public static void setInputChanged(Object vulData) {
		// The argument is ignored; the data is always reloaded from the model provider. This fails
		// if no view has yet assigned the static viewer.
		BestPracticeModelProvider bestpracticeprovider = new BestPracticeModelProvider();

		viewer.setInput(bestpracticeprovider.getbestpractices());
		viewer.refresh();
	}

	/**
	 * 
	 * New data set when filter is applied. The new data set should contain the violations
	 * for the priority which is set.
	 * The list will have the new records when the filter is applied.
	 * 
	 * @param data Source data list
	 */
	public static void setInputChanged(List<BestPracticeView> data) {
		// Replaces the whole input with the filtered list rather than applying a viewer filter, so
		// showing all rows again needs a fresh list.
		viewer.setInput(data);
		viewer.refresh();
	}
	
	
	/**
	 * Adds the items to the local toolbar of the view as below :
	 *   1.Show Error Pie Chart action
	 *   2.Show all violations action
	 *   3.Filter by priority 1
	 *   4.Filter by priority 2
	 *   5.Filter by priority 3
	 *   6.Filter by priority 4
	 *   7.Save as excel
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	/**
	 * 
	 * Add buttons to the toolbar.
	 * 
	 * @param manager 
	 */
	private void fillLocalToolBar(IToolBarManager manager){

		// Null actions are skipped, but the separators are always added, so a toolbar with no
		// actions can still show dividers.
		if(seePieChartAction != null){
			manager.add(seePieChartAction);
		}
		manager.add(new Separator());

		if(seeAllFilterAction != null){
			manager.add(seeAllFilterAction);
		}
		if(p1FilterAction != null){
			manager.add(p1FilterAction);
		}
		if(p2FilterAction != null){
			manager.add(p2FilterAction);
		}
		if(p3FilterAction != null){
			manager.add(p3FilterAction);
		}

		if(p4FilterAction != null){
			manager.add(p4FilterAction);
		}
		manager.add(new Separator());
		
		if(saveExcelAction != null){
			manager.add(saveExcelAction);
		}
	}

	/**
	 * 
	 * Method to associate action to each of the items in the toolbar.
	 */
	private void makeActions(){
		
		// Reads the static composite, so setComposite must run first, as it does in
		// createPartControl.
		BestPracticeToolbarActions bestPracticeToolbarActions=new BestPracticeToolbarActions(viewer, composite) ;
		
		p1FilterAction = bestPracticeToolbarActions.createP1Action();
		p2FilterAction = bestPracticeToolbarActions.createP2Action();
		p3FilterAction = bestPracticeToolbarActions.createP3Action();
		p4FilterAction= bestPracticeToolbarActions.createP4Action();
		seeAllFilterAction = bestPracticeToolbarActions.createSeeAllAction();
		seePieChartAction = bestPracticeToolbarActions.createSeePieChartAction();
		saveExcelAction = bestPracticeToolbarActions.createSaveExcelAction("Best practice violations", "NovaCop-Best Practice violations");
		
	}


}
