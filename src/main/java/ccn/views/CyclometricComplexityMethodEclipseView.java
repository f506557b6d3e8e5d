/*
 * Builds an Eclipse view part that shows one table row per CyclometricComplexityMethodView, with
 * columns for method name, class name, CCN and line number. createPartControl first stores the
 * parent in the static composite, then createViewer builds the TableViewer, its columns, header
 * popup menu and toolbar actions, and loads rows from BestPracticeModelProviderforMethod; the
 * MethodViewerComparator is attached only afterwards. The viewer and composite are static, so the
 * static setInputChanged methods can swap the rows from anywhere, acting on whichever view was
 * created last. Clicking a column header hands that column's index to the comparator and refreshes
 * to re-sort.
 */
package ccn.views;

import com.qualavex.ccn.actions.BestPracticeModelProviderforMethod;
import com.qualavex.ccn.actions.MethodViewToolbarActions;
import com.qualavex.parser.ccn.MethodSelectionChangedListener;
import com.qualavex.parser.ccn.MethodViewerComparator;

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

public class CyclometricComplexityMethodEclipseView extends ViewPart {
	
	/**
	 * View identifier; it equals this class's fully qualified name.
	 */
	public static final String ID = "ccn.views.CyclometricComplexityMethodEclipseView";
		
	/**
	 * Static so that setInputChanged can reach it without a view instance; it holds the viewer of
	 * the most recently created view and stays null until createPartControl has run.
	 */
	public static TableViewer viewer ;

	/**
	 * Parent composite from createPartControl; makeActions passes it to the toolbar actions, so it
	 * has to be set before createViewer runs.
	 */
	public static Composite composite;
	
	private Table table;
	/**
	 * Shared by every instance and true only until the first createPartControl finishes; because
	 * createViewer also rebuilds when this instance's table is still null, a new instance builds
	 * its widgets even after the flag turns false.
	 */
	public static boolean isFirstTime =true;

	/**
	 * Starting pixel width given to each of the four columns.
	 */
	public static int col_limit=100;
	private MethodViewerComparator comparator;
	private Menu headermenu;
		
	private Action threshold1Action;
	private Action threshold2Action;
	private Action threshold3Action;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Action saveExcelAction;
	

	/**
	 * Order matters: setComposite runs first because makeActions reads the static composite, and
	 * the comparator is created last; the header sort listeners read the comparator field only
	 * when a header is clicked, so it exists by then.
	 */
	@SuppressWarnings("deprecation")
	public void createPartControl(Composite parent){
		setComposite(parent);
		createViewer(parent);			
		// Forces a layout pass so the newly created table is sized inside the parent.
		parent.layout(true);
		isFirstTime=false;
		comparator = new MethodViewerComparator();
		viewer.setComparator(comparator);
	}
		
	/**
	 * Builds the widgets only when needed, then on every call clears the table, reloads rows from
	 * a fresh BestPracticeModelProviderforMethod and registers the viewer as the site's selection
	 * provider.
	 */
	private void createViewer(Composite parent) {
		if(isFirstTime || table == null){
			viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
			// Columns and the header menu are built before the table field is assigned;
			// createColumns reaches the table through the viewer instead.
			createColumns(parent, viewer);
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			makeActions();
			contributeToActionBars();
		}
		// Drops rows already in the widget before new input arrives; ArrayContentProvider then
		// turns each element of the array or collection into one row.
		table.removeAll();
		viewer.setContentProvider(new ArrayContentProvider());
		BestPracticeModelProviderforMethod bestpracticeprovider = new BestPracticeModelProviderforMethod();
		viewer.setInput(bestpracticeprovider.getbestpractices());
		// Make the selection available
		getSite().setSelectionProvider(viewer);
		// Fills both directions, spans two grid columns and grabs spare space; these settings only
		// take effect when the parent uses a GridLayout.
		GridData griddata = new GridData();
		griddata.verticalAlignment = GridData.FILL;
		griddata.horizontalSpan = 2;
		griddata.grabExcessHorizontalSpace = true;
		griddata.grabExcessVerticalSpace = true;
		griddata.horizontalAlignment = GridData.FILL;		
		viewer.getControl().setLayoutData(griddata);
	}
		
	/**
	 * Requires the viewer to exist, which it does once createPartControl has run.
	 */
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	/**
	 * @return the viewer
	 */
	public TableViewer getViewer() {
		return viewer;
	}
	
	/**
	 * Creates one movable, resizable column with the given title and width, attaches a
	 * header-click sort handler for colNumber, and adds a matching check item to headermenu, which
	 * must already exist.
	 */
	private TableViewerColumn createTableViewerColumn(String title, int bound, final int colNumber) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);
		column.setResizable(true);
		column.setMoveable(true);
		column.addSelectionListener(getSelectionAdapter(column, colNumber));
		createMenuItem(headermenu, column);
		return viewerColumn;
	}
	

	/**
	 * The item starts checked because its state copies the column's resizable flag, which
	 * createTableViewerColumn has just set to true.
	 */
	private void createMenuItem(Menu parent, final TableColumn column) {
		final MenuItem itemName = new MenuItem(parent, SWT.CHECK);
		itemName.setText(column.getText());
		itemName.setSelection(column.getResizable());
		// Unchecking hides the column by collapsing its width
		itemName.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Re-checking restores a fixed 150 pixels rather than the earlier width: a column
				// that started at 100, was hidden and shown again comes back 150 wide.
				if(itemName.getSelection()) {
					column.setWidth(150);
					column.setResizable(true);
				} 
				else {
					column.setWidth(0);
					column.setResizable(false);
				}
			}
		});
	}
	
	/**
	 * The header menu is created first because every createTableViewerColumn call adds an item to
	 * it; titles and widths are indexed by CyclometricComplexityMethodViewColumnConstants (0 to
	 * 3), and the same numbers are passed as sort column indexes.
	 */
	private void createColumns(Composite parent, final TableViewer viewer) {   
		headermenu = new Menu(parent.getShell(), SWT.POP_UP);
		// the table shows it and disposes it with itself
		viewer.getTable().setMenu(headermenu);
		String[] titles = { IViewConstants.METHOD_NAME, IViewConstants.CLASS_NAME, IViewConstants.CCN, IViewConstants.LINENO};
		int[] bounds = { col_limit, col_limit, col_limit, col_limit };
        
        // Each label provider casts the row element, so the viewer input must hold only
        // CyclometricComplexityMethodView objects, otherwise a ClassCastException is thrown while
        // the table paints.
        TableViewerColumn col = createTableViewerColumn(titles[CyclometricComplexityMethodViewColumnConstants.methodName], bounds[CyclometricComplexityMethodViewColumnConstants.methodName], 0);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityMethodView p = (CyclometricComplexityMethodView) element;
				return p.getMethod_Name();
			}
		});
		
		col = createTableViewerColumn(titles[CyclometricComplexityMethodViewColumnConstants.className], bounds[CyclometricComplexityMethodViewColumnConstants.className], 1);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityMethodView p = (CyclometricComplexityMethodView) element;
				return p.getClass_Name();
			}
		});

		col = createTableViewerColumn(titles[CyclometricComplexityMethodViewColumnConstants.ccn], bounds[CyclometricComplexityMethodViewColumnConstants.ccn], 2);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityMethodView p = (CyclometricComplexityMethodView) element;
				// ccn must be non-null here, because toString is called on it.
				return p.getCcn().toString();
			}
		});
		
		col = createTableViewerColumn(titles[CyclometricComplexityMethodViewColumnConstants.lineNo], bounds[CyclometricComplexityMethodViewColumnConstants.lineNo], 3);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityMethodView p = (CyclometricComplexityMethodView) element;
				return p.getLineNo();
			}
		});
		// Row selection changes are reported to MethodSelectionChangedListener.
		viewer.addSelectionChangedListener(new MethodSelectionChangedListener());
	}
	
	/**
	 * Returns a header-click handler: setColumn receives the column index, the comparator's
	 * direction is read back and shown as the table's sort indicator on this column, and refresh
	 * re-sorts the rows through the comparator.
	 */
	private SelectionAdapter getSelectionAdapter(final TableColumn column, final int index) {
        return new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                comparator.setColumn(index);
                int dir = comparator.getDirection();
                viewer.getTable().setSortDirection(dir);
                viewer.getTable().setSortColumn(column);
                viewer.refresh();
            }
        };
    }
	
	public static Composite getComposite() {
		return composite;
	}

	/**
	 * Instance method writing a static field, so each newly created view overwrites what
	 * getComposite returns to every caller.
	 */
	public void setComposite(Composite composite) {
		CyclometricComplexityMethodEclipseView.composite = composite;
	}

	/**
	 * The argument is not read; rows are rebuilt from a new BestPracticeModelProviderforMethod.
	 * Like the other overload, it needs the static viewer, so calling it before any view exists
	 * throws a NullPointerException.
	 */
	public static void setInputChanged(Object vulData){
		BestPracticeModelProviderforMethod bestpracticeprovider = new BestPracticeModelProviderforMethod();
		viewer.setInput(bestpracticeprovider.getbestpractices());
		viewer.refresh();
	}
	
	/**
	 * Replaces the rows with the given list; refresh redraws them in the current comparator order.
	 */
	public static void setInputChanged(List<CyclometricComplexityMethodView> data){
		viewer.setInput(data);
		viewer.refresh();
	}
	
	/**
	 * Called from createViewer right after makeActions, so the actions exist when the toolbar is
	 * filled.
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	/**
	 * Order on the toolbar is pie chart, separator, see-all, the three threshold actions, then
	 * export; any action left null is skipped, while the separator is always added.
	 */
	private void fillLocalToolBar(IToolBarManager manager) {
		if (seePieChartAction != null){
			manager.add(seePieChartAction);
		}

		manager.add(new Separator());
		if (seeAllFilterAction != null) {
			manager.add(seeAllFilterAction);
		}
		if (threshold1Action != null) {
			manager.add(threshold1Action);
		}
		if (threshold2Action != null) {
			manager.add(threshold2Action);
		}
		if (threshold3Action != null) {
			manager.add(threshold3Action);
		}
		if (saveExcelAction != null){
			manager.add(saveExcelAction);
		}
	}
	
	
	
	/**
	 * All six actions come from one MethodViewToolbarActions bound to the static viewer and
	 * composite, so both must be set before this runs; the two export strings are passed through
	 * as given.
	 */
	private void makeActions() {
		MethodViewToolbarActions methodToolbarActions = new MethodViewToolbarActions(viewer, composite);
		threshold1Action = methodToolbarActions.createP1Action();
		threshold2Action = methodToolbarActions.createP2Action();
		threshold3Action = methodToolbarActions.createP3Action();
		seeAllFilterAction = methodToolbarActions.createSeeAllAction();
		seePieChartAction = methodToolbarActions.createSeePieChartAction();
		saveExcelAction = methodToolbarActions.createSaveExcelAction("Complex Methods","Complex Methods");
		
	}
	
}
