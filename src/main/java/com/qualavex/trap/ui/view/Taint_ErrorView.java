/*
 * Eclipse view that lists taint errors, parsed from the file named by
 * TrapFileConstants.TaintErrorFileName, in a two-column table of file name and description. It
 * adds a search box that filters by file name, header clicks that sort through
 * ErrorViewComparator, a header popup menu with a check item per column to hide or show it, and a
 * toolbar save action. The viewer and composite are static, so setInputChanged can re-read the
 * file and refresh from outside the view. That works only after createPartControl has built the
 * viewer.
 */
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

/*
 * This class is for showing the parsed taint error results in an eclipse view
 */
public class Taint_ErrorView extends ViewPart {

	public static final String ID = "Taint_ErrorView"; //$NON-NLS-1$

	/**
	 * Starting width of both columns. The menu's show option later sets 150 instead.
	 */
	public static int col_limit = 100;
	public static TableViewer viewer;
	public static Composite composite;
	private Table table;
	private ErrorViewComparator comparator;
	private Menu headerMenu;
	private Text searchText;
	private ErrorViewFileNameFilter filter;
	/**
	 * Static, so it stays false for later instances. The null checks on the instance fields beside
	 * it still make a fresh view instance build its own widgets.
	 */
	public static boolean isFirstTime = true;
	private Label searchLabel;
	private Action saveExcelAction;

	public void createPartControl(Composite parent) {
		GridLayout layout = new GridLayout(2, false);
		parent.setLayout(layout);

		// Label and text fill the two cells of the first grid row. The table below spans both
		// cells.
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

		// The listener refers to filter, which is assigned just below. That is fine, because edits
		// can only happen after this method returns.
		searchText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				filter.setSearchText(searchText.getText());
				viewer.refresh();
			}
		});
		filter = new ErrorViewFileNameFilter();
		viewer.addFilter(filter);

	}

	public void createViewer(Composite parent) {
		if (isFirstTime || table == null) {
			// Creating the viewer also creates its table, which createColumns and the action bars
			// use next.
			viewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.DRAG);

			createColumns(parent);
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);

			contributeToActionBars();
		}
		// Clears any rows left over before the freshly parsed input is set.
		table.removeAll();

		viewer.setContentProvider(ArrayContentProvider.getInstance());
		ErrorViewParser xmlParser = new ErrorViewParser();
		// ArrayContentProvider accepts an array or a collection, so the parsed result can be
		// passed as the input directly.
		viewer.setInput(xmlParser.getParsedXml(TrapFileConstants.TaintErrorFileName));

		// Publishes row selections to the workbench so other parts can react to them.
		getSite().setSelectionProvider(viewer);

		/*
		 * resizable
		 */
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		// Spans both grid columns so the table sits under the search row, and it grabs spare space
		// so it resizes with the view.
		gridData.horizontalSpan = 2;

		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		viewer.getControl().setLayoutData(gridData);

	}

	// This will create the columns for the table
	public void createColumns(final Composite parent) {

		// One popup menu is shared by all columns. createMenuItem adds a check item to it for each
		// column.
		headerMenu = new Menu(parent.getShell(), SWT.POP_UP);
		// the table shows it and disposes it with itself
		viewer.getTable().setMenu(headerMenu);
		String[] titles = { "File Name", "Error Description" };
		int[] bounds = { col_limit, col_limit };

		// First column is for file name
		TableViewerColumn col = createTableViewerColumn(titles[0], bounds[0], 0);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// The cast means the input may contain only NovaCopError elements.
				NovaCopError p = (NovaCopError) element;
				return p.getFileName();
			}
		});

		// second column is for description
		col = createTableViewerColumn(titles[1], bounds[1], 1);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				NovaCopError p = (NovaCopError) element;
				return p.getDescription();
			}
		});

	}

	private TableViewerColumn createTableViewerColumn(String title, int bound, final int colNumber) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);
		column.setResizable(true);
		column.setMoveable(true);
		// A header click sorts by this column, and the menu item lets the user hide or show it.
		column.addSelectionListener(getSelectionAdapter(column, colNumber));
		createMenuItem(headerMenu, column);
		return viewerColumn;
	}

	private SelectionAdapter getSelectionAdapter(final TableColumn column, final int index) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The comparator picks its direction, and reading it back here keeps the table's
				// sort arrow in step with the actual order.
				comparator.setColumn(index);
				int dir = comparator.getDirection();
				viewer.getTable().setSortDirection(dir);
				viewer.getTable().setSortColumn(column);
				viewer.refresh();
			}
		};
	}

	@Override
	public void setFocus() {

	}

	private void createMenuItem(Menu parent, final TableColumn column) {
		final MenuItem itemName = new MenuItem(parent, SWT.CHECK);
		itemName.setText(column.getText());
		// The item starts checked, because columns are created resizable.
		itemName.setSelection(column.getResizable());
		itemName.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (itemName.getSelection()) {
					// Shown again at 150 wide, not at its starting width.
					column.setWidth(150);
					column.setResizable(true);
				} else {
					// Zero width hides the column. Making it non-resizable stops the user from
					// dragging it back open.
					column.setWidth(0);
					column.setResizable(false);
				}
			}
		});
	}

	public static Composite getComposite() {
		return composite;
	}

	public void setComposite(Composite composite) {
		Taint_ErrorView.composite = composite;

	}

	/**
	 * Re-parses the error file each time and replaces the input. This throws if called before any
	 * view has created the static viewer.
	 */
	public static void setInputChanged(Object vulData) {
		ErrorViewParser xmlParser = new ErrorViewParser();
		viewer.setInput(xmlParser.getParsedXml(TrapFileConstants.TaintErrorFileName));
		viewer.refresh();

	}
	/*
	 * Method for Save Excel option for vulnerability List
	 */
	private void makeActions() {

		// Relies on the static viewer and composite, which createPartControl sets before
		// createViewer reaches this point.
		BestPracticeToolbarActions bestPracticeToolbarActions = new BestPracticeToolbarActions(viewer, composite);

		saveExcelAction = bestPracticeToolbarActions.createSaveExcelAction("Vulnerability Errors", "NovaCop-vulnerability Errors");

	}


	private void contributeToActionBars() {
		makeActions();
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		// The null check keeps the toolbar from getting an empty entry if the helper returned no
		// action.
		if (saveExcelAction != null) {
			manager.add(saveExcelAction);
		}		
		
	}

}
