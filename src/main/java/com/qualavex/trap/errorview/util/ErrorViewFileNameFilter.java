package com.qualavex.trap.errorview.util;

import com.qualavex.trap.errorview.model.NovaCopError;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps the error rows whose file name contains the search text; an empty text keeps every row.
 */
public class ErrorViewFileNameFilter extends ViewerFilter {

	private String searchText = "";

	public void setSearchText(String searchText) {
		// A null is stored as empty so that select never calls isEmpty on null.
		this.searchText = searchText == null ? "" : searchText;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		String fileName = ((NovaCopError) element).getFileName();
		// The match is case-sensitive, and every element must be a NovaCopError or the cast fails.
		return searchText.isEmpty() || (fileName != null && fileName.contains(searchText));
	}
}
