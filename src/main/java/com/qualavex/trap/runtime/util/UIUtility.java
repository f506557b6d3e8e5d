package com.qualavex.trap.runtime.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The Class UIUtility.
 */
public class UIUtility {
	/**
	 * This method used to expend selected resources to
	 * the files that need to be added to Trap view table for the analysis
	 * @param p_selection ISelection
	 * @return List of the selected projects, folders and files
	 */
	public static List expandSelectionToResources(final ISelection p_selection){
		
		// Raw list holding only IProject, IFolder and IFile items; folders and projects are not
		// opened up into their files.
		final List m_selectedList = new ArrayList();
		
		// A null or non-structured selection yields an empty list, never null.
		if(p_selection!=null && p_selection instanceof IStructuredSelection){
			
			final IStructuredSelection m_structuredSelection = (IStructuredSelection) p_selection;
			final Iterator m_selectionIterator = m_structuredSelection.iterator();
			
			
			while(m_selectionIterator.hasNext()){
				final Object m_selectedElement = m_selectionIterator.next();
				// Items of other types, such as editor or model objects, are dropped without
				// notice.
				if(m_selectedElement instanceof IProject || m_selectedElement instanceof IFolder || m_selectedElement instanceof IFile)
					m_selectedList.add(m_selectedElement);
			}
			
			return m_selectedList;
		}
		
		return m_selectedList;
	}
	
	/**
	 * return true if a selected file need to be analyzed
	 * @param p_file
	 * @return true for .cls, .trigger, .page and .js files
	 */
	public static boolean isApexClassFile(final IFile p_file){
		
		// Matching is by suffix and is case-sensitive, so ".CLS" is not picked up; a null file
		// returns false.
		if(p_file!=null && (p_file.getName().endsWith(".cls") || p_file.getName().endsWith(".trigger") ||  p_file.getName().endsWith(".page") || p_file.getName().endsWith(".js")))
		return true;
		
		return false;
	}

	
}
