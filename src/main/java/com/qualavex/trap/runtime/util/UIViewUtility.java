/*
 * Wraps workbench view handling for callers that run off the UI thread. Every public method goes
 * through open, recreate or close. Each of these hands a task to runOnPage, which waits until the
 * task has run against the active page on the display thread. The Create methods depend on each
 * view keeping the composite from its last createPartControl call in a static field, which they
 * pass back so the view fills it again.
 */
package com.qualavex.trap.runtime.util;

import ccn.views.CyclometricComplexityMethodEclipseView;
import ccn.views.CyclometricComplexityProgramEclipseView;
import ccn.views.MethodViewPieChart;
import ccn.views.ProgramViewPieChart;

import com.qualavex.trap.ui.view.BestPracticeEclipseView;
import com.qualavex.trap.ui.view.BestPracticeViolationChartView;
import com.qualavex.trap.ui.view.ErrorView;
import com.qualavex.trap.ui.view.TRAPViewUtility;
import com.qualavex.trap.ui.view.TaintEclipseView;
import com.qualavex.trap.ui.view.Taint_ErrorView;

import java.util.function.Consumer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Opens, refreshes and closes the plug-in's views. The commands call these from a Job, so each
 * runs its UI work on the display thread.
 */
public class UIViewUtility {

	public static void OpenBestPracticesView() {
		open(TRAPViewUtility.TRAP_BEST_PRATICES_VIEW);
	}

	public static void OpenErrorView() {
		open(TRAPViewUtility.TRAP_ERROR_VIEW);
	}

	public static void OpenTaintView() {
		open(TRAPViewUtility.TRAP_TAINT_VIEW);
	}

	public static void OpenTaintErrorView() {
		// an open view only shows itself, so it reloads the error file first
		runOnPage(page -> {
			if (page.findView(TRAPViewUtility.TRAP_TAINT_ERROR_VIEW) != null) {
				Taint_ErrorView.setInputChanged(null);
			}
		});
		open(TRAPViewUtility.TRAP_TAINT_ERROR_VIEW);
	}

	public static void OpenBPCharts() {
		open(BestPracticeViolationChartView.ID);
	}

	public static void OpenProgramView() {
		open(CyclometricComplexityProgramEclipseView.ID);
	}

	public static void OpenMethodView() {
		open(CyclometricComplexityMethodEclipseView.ID);
	}

	public static void OpenProgramViewPieChart() {
		open(ProgramViewPieChart.ID);
	}

	public static void OpenMethodViewPieChart() {
		open(MethodViewPieChart.ID);
	}

	public static void CreateBPViewControlPart() {
		recreate(TRAPViewUtility.TRAP_BEST_PRATICES_VIEW, BestPracticeEclipseView.getComposite());
	}

	public static void CreateErrorViewControlPart() {
		recreate(ErrorView.ID, ErrorView.getComposite());
	}

	public static void CreateTaintViewControlPart() {
		recreate(TRAPViewUtility.TRAP_TAINT_VIEW, TaintEclipseView.getComposite());
	}

	public static void CreateProgramView() {
		recreate(CyclometricComplexityProgramEclipseView.ID, CyclometricComplexityProgramEclipseView.getComposite());
	}

	public static void CreateMethodView() {
		recreate(CyclometricComplexityMethodEclipseView.ID, CyclometricComplexityMethodEclipseView.getComposite());
	}

	public static void closeBPChart() {
		close(BestPracticeViolationChartView.ID);
	}

	public static void closeProgramViewChart() {
		close(ProgramViewPieChart.ID);
	}

	public static void closeMethodViewChart() {
		close(MethodViewPieChart.ID);
	}

	/**
	 * showView opens the view or brings an open one to the front; a failure to create it is
	 * printed, and the caller goes on.
	 */
	private static void open(final String viewId) {
		runOnPage(page -> {
			try {
				page.showView(viewId);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * Builds an open view's control part again on the composite it stored, so it reloads its data;
	 * a view that is not open is left alone.
	 */
	private static void recreate(final String viewId, final Composite composite) {
		runOnPage(page -> {
			IViewPart view = page.findView(viewId);
			// A null composite was never stored, and a disposed one belongs to a part that has
			// closed; building controls on either would fail, so both are skipped.
			if (view != null && composite != null && !composite.isDisposed()) {
				view.createPartControl(composite);
			}
		});
	}

	private static void close(final String viewId) {
		runOnPage(page -> {
			IViewPart view = page.findView(viewId);
			// A view that is not open is not hidden, so a close before any open does nothing.
			if (view != null) {
				page.hideView(view);
			}
		});
	}

	private static void runOnPage(final Consumer<IWorkbenchPage> task) {
		// syncExec blocks the calling Job until the task has finished on the display thread, so a
		// following call sees the view already opened or closed.
		Display.getDefault().syncExec(() -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			// When no window is active, as when no workbench window has focus, the first open
			// window is used instead.
			if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
				window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			}
			// Without a window or a page, the task is dropped without notice.
			if (window != null && window.getActivePage() != null) {
				task.accept(window.getActivePage());
			}
		});
	}
}
