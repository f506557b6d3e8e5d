package com.qualavex.trap.ui.view;

import com.qualavex.trap.bestpracticeview.action.BestPracticeToolbarActions;
import com.qualavex.trap.errorview.model.NovaCopError;
import com.qualavex.trap.errorview.parser.ErrorViewParser;
import com.qualavex.trap.errorview.util.ErrorViewComparator;
import com.qualavex.trap.errorview.util.ErrorViewFileNameFilter;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;

/**
 * This class create a table to display the data of {@link NovaCopError}.
 * 
 */
public class ErrorView extends ViewPart {

	public static final String ID = "ErrorView"; //$NON-NLS-1$

	public static int col_limit = 100;


	/**
	 * TableViewer instance to display the data in the table.
	 */
	public static TableViewer viewer;

	/**
	 * Composite instance to display the viewer.
	 */
	public static Composite composite;

	/**
	 * Table for setting the comparator which is used to sort the data.
	 */
	private Table table;

	/**
	 * ErrorViewComparator to check the data which was inputted and sort according to the input value.
	 */
	private ErrorViewComparator comparator;

	/**
	 * Menu which is displayed on click.
	 */
	private Menu headerMenu;

	/**
	 * Text field to search the string.
	 */
	private Text searchText;

	/**
	 * Filter for filtering the Errors.
	 */
	private ErrorViewFileNameFilter filter;

	/**
	 * Boolean to check whether the view had created once.
	 */
	public static boolean isFirstTime = true;

	/**
	 * Label for the searchLabel
	 */
	private Label searchLabel;

	/**
	 * SaveExcel Action
	 */
	private Action saveExcelAction;

	@Override
	public void createPartControl(Composite parent) {

		// Create the Search field for the error view
		GridLayout layout = new GridLayout(2, false);
		// Two grid columns give the search label and text field one row, while the table spans
		// both columns beneath them.
		parent.setLayout(layout);
		// Widgets are created only once per instance; the flag is static and shared with other
		// ErrorView instances.
		if (isFirstTime || searchLabel == null) {
			searchLabel = new Label(parent, SWT.NONE);
			searchLabel.setText("Search File: ");
			searchText = new Text(parent, SWT.BORDER | SWT.SEARCH);
			searchText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		setComposite(parent);
		createViewer(parent);

		parent.layout(true);
		isFirstTime = false;
		comparator = new ErrorViewComparator();
		viewer.setComparator(comparator);

		// One listener and one filter serve this view; a later call only reloads its rows
		if (filter != null) {
			return;
		}
		//Listener to filter the data based on the searchTxt field
		searchText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				filter.setSearchText(searchText.getText());
				viewer.refresh();
			}
		});

		// Filter for the Viewer  
		filter = new ErrorViewFileNameFilter();
		viewer.addFilter(filter);
	}

	/**
	 * this method has control to create the group the table and set the layout
	 * initial setting of the view according to the number of columns and rows
	 * 
	 * @param parent
	 */
	public void createViewer(Composite parent) {
		//Check to see if it is the first time to create the viewers.
		if(isFirstTime || table == null) {
			// Unlike the best practice view, this table has no SWT.BORDER and adds SWT.DRAG.
			viewer =
					new TableViewer(parent, SWT.FULL_SELECTION
							| SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.DRAG);
			createColumns(parent);
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);

			// Create viewer standard actions
			contributeToActionBars();
		}
		// Clears old rows before the error file is parsed again.
		table.removeAll();

		viewer.setContentProvider(ArrayContentProvider.getInstance());

		ErrorViewParser xmlParser = new ErrorViewParser();

		// get the content for the viewer from the parsed error file
		viewer.setInput(xmlParser.getParsedXml(TrapFileConstants.BPErrorFileName));
		// make the selection available to other views
		getSite().setSelectionProvider(viewer);

		// define layout for the viewer
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		viewer.getControl().setLayoutData(gridData);
	}

	/**
	 * Create columns to display in the view.
	 * 
	 * @param parent
	 */
	public void createColumns(Composite parent) {

		headerMenu = new Menu(parent.getShell(), SWT.POP_UP);
		// the table shows it and disposes it with itself
		viewer.getTable().setMenu(headerMenu);

		String[] titles = {"File Name","Error Description"};
		int[] bounds = {col_limit,col_limit};

		TableViewerColumn col1 = createTableViewerColumn(titles[0], bounds[0], 0);
		col1.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// The cast assumes the parser returns only NovaCopError elements.
				NovaCopError p = (NovaCopError) element;
				return p.getFileName();
			}
		});

		TableViewerColumn col2 = createTableViewerColumn(titles[1], bounds[1], 1);
		col2.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				NovaCopError p = (NovaCopError) element;
				return p.getDescription();
			}
		});

	}

	/**
	 * Create {@link TableViewerColumn} to display the data in the View.
	 * 
	 * @param title
	 * @param bound
	 * @param colNumber
	 * @return {@link TableViewerColumn}.
	 */
	private TableViewerColumn createTableViewerColumn(String title, int bound,
			final int colNumber) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer,
				SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);

		column.setResizable(true);
		column.setMoveable(true);
		column.addSelectionListener(getSelectionAdapter(column, colNumber));
		createMenuItem(headerMenu, column);
		return viewerColumn;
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
				// comparator is assigned only after createViewer in createPartControl, so a header
				// click before then has no comparator to use.
				comparator.setColumn(index);
				int dir = comparator.getDirection();
				viewer.getTable().setSortDirection(dir);
				viewer.getTable().setSortColumn(column);
				viewer.refresh();
			}
		};
	}

	/**
	 * Method to set focus to the view.
	 */
	@Override
	public void setFocus() {
	}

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
					// index.
					column.setWidth(0);
					column.setResizable(false);
				}
			}
		});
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
		ErrorView.composite = composite;
	}

	/**
	 * This method used for refresh the data present in the table using viewer
	 * and provider.
	 * 
	 * @param vulData
	 */
	public static void setInputChanged(Object vulData) {

		// The argument is ignored; the error file is always parsed again. The static viewer must
		// already be assigned.
		ErrorViewParser xmlParser = new ErrorViewParser();

		viewer.setInput(xmlParser.getParsedXml(TrapFileConstants.BPErrorFileName));
		viewer.refresh();
	}

	/**
	 * 
	 * Method to associate action to each of the items in the toolbar.
	 */
	private void makeActions(){

		// Reads the static composite, which createPartControl sets before createViewer runs.
		BestPracticeToolbarActions bestPracticeToolbarActions=new BestPracticeToolbarActions(viewer, composite) ;

		saveExcelAction = bestPracticeToolbarActions.createSaveExcelAction("Best Practice Errors", "NovaCop-Best practice Errors");

	}
	

	/**
	 * Creates the actions and adds them to the local toolbar as below :
	 *   1.Export to excel
	 */
	private void contributeToActionBars() {

		// Actions must be created before fillLocalToolBar, which skips any that are still null.
		makeActions();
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

		if(saveExcelAction != null){
			manager.add(saveExcelAction);
		}
	}

}
