/*
 * Builds an Eclipse view part that lists one row per CyclometricComplexityProgramView, with
 * columns for class name, total methods, average CCN and total CCN. createPartControl stores the
 * parent in the static composite, then createViewer creates the TableViewer, its columns, header
 * popup menu and toolbar actions, and fills it from BestPracticeModelProviderforProgram; the
 * ProgramViewerComparator is attached last. Because viewer and composite are static, the static
 * setInputChanged overloads can replace the rows from elsewhere, working on the view created most
 * recently. A header click passes that column's index to the comparator and refreshes to re-sort.
 */
package ccn.views;

import com.qualavex.ccn.actions.BestPracticeModelProviderforProgram;
import com.qualavex.ccn.actions.ProgramViewToolbarAction;
import com.qualavex.parser.ccn.ProgramSelectionChangedListener;
import com.qualavex.parser.ccn.ProgramViewerComparator;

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

public class CyclometricComplexityProgramEclipseView extends ViewPart {
	
	public static final String ID ="ccn.views.CyclometricComplexityProgramEclipseView";
	/**
	 * Static so the setInputChanged overloads can reach it without an instance; it refers to the
	 * latest view's viewer and is null until createPartControl runs.
	 */
	public static TableViewer viewer;
	/**
	 * Parent passed to createPartControl; makeActions hands it to the toolbar actions, so it must
	 * be assigned before createViewer.
	 */
	public static Composite composite;
	
	private Table table;
	/**
	 * One flag for all instances, true only until the first createPartControl completes;
	 * createViewer also rebuilds whenever this instance's table is null, so each new instance
	 * still creates its widgets.
	 */
	public static boolean isFirstTime =true;
	private ProgramViewerComparator comparator;
	/**
	 * Starting pixel width of each of the four columns.
	 */
	public static int col_limit=100;
	
	private Action saveExcelAction;
	
	private Action thresholdP1Action;
	private Action thresholdP2Action;
	private Action thresholdP3Action;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Menu headermenu;

	/**
	 * setComposite must come first since makeActions reads the static composite; the comparator is
	 * created after the columns, which is enough because the sort handlers only read it when a
	 * header is clicked.
	 */
	@SuppressWarnings("deprecation")
	public void createPartControl(Composite parent) {
		setComposite(parent);
		createViewer(parent);			
		// Runs a layout pass so the new table is sized within the parent.
		parent.layout(true);
		isFirstTime=false;
		comparator = new ProgramViewerComparator();
		viewer.setComparator(comparator);
	}
	
	/**
	 * Creates widgets only when needed, then on every call empties the table, loads rows from a
	 * new BestPracticeModelProviderforProgram and makes the viewer the site's selection provider.
	 */
	private void createViewer(Composite parent) {
		if(isFirstTime || table == null){
			viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
			createColumns(parent, viewer);
			table = viewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			makeActions();
			contributeToActionBars();
		}
		// Clears existing rows before new input; ArrayContentProvider makes each element of the
		// returned array or collection one row.
		table.removeAll();
		viewer.setContentProvider(new ArrayContentProvider());
		BestPracticeModelProviderforProgram bestpracticeprovider = new BestPracticeModelProviderforProgram();
		viewer.setInput(bestpracticeprovider.getProgramview());
		// Make the selection available
		getSite().setSelectionProvider(viewer);
		// Fills both directions, spans two grid columns and takes spare space; these fields matter
		// only when the parent has a GridLayout.
		GridData griddata = new GridData();
		griddata.verticalAlignment = GridData.FILL;
		griddata.horizontalSpan = 2;
		griddata.grabExcessHorizontalSpace = true;
		griddata.grabExcessVerticalSpace = true;
		griddata.horizontalAlignment = GridData.FILL;		
		viewer.getControl().setLayoutData(griddata);
	}
		
	/**
	 * Works only after createPartControl has created the viewer.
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
	 * Makes one movable, resizable column with the given title and width, wires a header-click
	 * sort handler for colNumber and adds a check item to headermenu, which must already exist.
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
	 * Initially checked because it copies the column's resizable flag, set to true just before
	 * this call.
	 */
	private void createMenuItem(Menu parent, final TableColumn column) {
		final MenuItem itemName = new MenuItem(parent, SWT.CHECK);
		itemName.setText(column.getText());
		itemName.setSelection(column.getResizable());
		// Unchecking hides the column by collapsing its width
		itemName.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Showing a column again always sets 150 pixels: a column created at 100, hidden,
				// then re-checked returns 150 wide.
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
	 * headermenu is built before any column because each column adds an item to it; titles and
	 * widths are indexed through CyclometricComplexityProgramViewColumnConstants (0 to 3), and
	 * those numbers are also the sort column indexes.
	 */
	private void createColumns(Composite parent, TableViewer viewer) {	
		headermenu = new Menu(parent.getShell(), SWT.POP_UP);
		// the table shows it and disposes it with itself
		viewer.getTable().setMenu(headermenu);
		String[] titles = { IViewConstants.CLASS_NAMEP, IViewConstants.TOTAL_METHODS, IViewConstants.AVERAGE_CCN, IViewConstants.TOTAL_CCN};
		int[] bounds = { col_limit, col_limit, col_limit, col_limit};
        // Every label provider casts its element, so the input may hold only
        // CyclometricComplexityProgramView objects; anything else raises a ClassCastException
        // while the table paints.
        TableViewerColumn col = createTableViewerColumn(titles[CyclometricComplexityProgramViewColumnConstants.ProgramName], bounds[CyclometricComplexityProgramViewColumnConstants.ProgramName], 0);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityProgramView p = (CyclometricComplexityProgramView) element;
				return p.getProgram_Name();
			}
		});
		
		col = createTableViewerColumn(titles[CyclometricComplexityProgramViewColumnConstants.TotalMethods], bounds[CyclometricComplexityProgramViewColumnConstants.TotalMethods], 1);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityProgramView p = (CyclometricComplexityProgramView) element;
				return p.getTotal_Methods();
			}
		});

		col = createTableViewerColumn(titles[CyclometricComplexityProgramViewColumnConstants.AverageCCN], bounds[CyclometricComplexityProgramViewColumnConstants.AverageCCN], 2);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityProgramView p = (CyclometricComplexityProgramView) element;
				return p.getAverage_CCN();
			}
		});
		
		col = createTableViewerColumn(titles[CyclometricComplexityProgramViewColumnConstants.TotalCCN], bounds[CyclometricComplexityProgramViewColumnConstants.TotalCCN], 3);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				CyclometricComplexityProgramView p = (CyclometricComplexityProgramView) element;
				return p.getTotal_CCN();
			}
		});
		System.out.println("before clickP");
		// Selection changes in the table go to ProgramSelectionChangedListener.
		viewer.addSelectionChangedListener(new ProgramSelectionChangedListener());
		System.out.println("after clickP");
	}
	
	/**
	 * Builds a header-click handler: the comparator is told the column index, its direction is
	 * read back and shown as the sort indicator on this column, and refresh reorders the rows
	 * through the comparator.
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
	 * Writes a static field from an instance method, so the latest view decides what getComposite
	 * returns everywhere.
	 */
	public void setComposite(Composite composite) {
		CyclometricComplexityProgramEclipseView.composite = composite;
	}

	/**
	 * Ignores its argument and reloads rows from a fresh BestPracticeModelProviderforProgram; with
	 * no view created yet the static viewer is null and a NullPointerException follows.
	 */
	public static void setInputChanged(Object vulData){
		BestPracticeModelProviderforProgram bestpracticeprovider = new BestPracticeModelProviderforProgram();
		viewer.setInput(bestpracticeprovider.getProgramview());
		viewer.refresh();
	}
	
	/**
	 * Sets the given list as the rows; refresh redraws them in the current comparator order.
	 */
	public static void setInputChanged(List<CyclometricComplexityProgramView> Programview){
		viewer.setInput(Programview);
		viewer.refresh();
	}
	
	/**
	 * Invoked by createViewer after makeActions, so the toolbar sees the created actions.
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	/**
	 * Toolbar order is pie chart, separator, see-all, the three threshold actions, then export; a
	 * null action is left out but the separator is always added.
	 */
	private void fillLocalToolBar(IToolBarManager manager) {
		if (seePieChartAction != null){
			manager.add(seePieChartAction);
		}
		
		manager.add(new Separator());
		if (seeAllFilterAction != null) {
			manager.add(seeAllFilterAction);
		}
		if (thresholdP1Action != null) {
			manager.add(thresholdP1Action);
		}
		if (thresholdP2Action != null) {
			manager.add(thresholdP2Action);
		}
		if (thresholdP3Action != null) {
			manager.add(thresholdP3Action);
		}
		if (saveExcelAction != null){
			manager.add(saveExcelAction);	
		}
		
	}
		
	/**
	 * One ProgramViewToolbarAction built on the static viewer and composite supplies all six
	 * actions, so both must already be set; the two export strings are passed through unchanged.
	 */
	private void makeActions() {
		ProgramViewToolbarAction programToolbarActions= new ProgramViewToolbarAction(viewer,composite);
		thresholdP1Action = programToolbarActions.createP1Action();
		thresholdP2Action = programToolbarActions.createP2Action();
		thresholdP3Action = programToolbarActions.createP3Action();
		seeAllFilterAction = programToolbarActions.createSeeAllAction();
		seePieChartAction = programToolbarActions.createSeePieChartAction();
		saveExcelAction=programToolbarActions.createSaveExcelAction("Complex Classes","Complex Classes");
	}
	
}
