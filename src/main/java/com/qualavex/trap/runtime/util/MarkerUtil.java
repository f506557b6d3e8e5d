package com.qualavex.trap.runtime.util;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * The Class MarkerUtil.
 */
public class MarkerUtil {
	
	/**
	 * Creates the marker.
	 *
	 * @param res - Passing the Resource on the UI
	 * @param Marker_Type - Taint_sink or Taint_source marker
	 * @param Taint_Source - Alert Message
	 * @param Line_Number - On whick the marker is need to be added
	 * @throws CoreException - While the Resource is not found.
	 */
	public static void createMarker(final IResource res,final String Marker_Type,
			final String Taint_Source, final int Line_Number) throws CoreException {

			// Marker_Type must be a marker type id such as one in MarkerConstants; a null res
			// throws NullPointerException before any attribute is set.
			IMarker marker = res.createMarker(Marker_Type);
			marker.setAttribute(IMarker.MESSAGE, Taint_Source);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			// Line_Number is stored as given; no range check is made here.
			marker.setAttribute(IMarker.LINE_NUMBER, Line_Number);
			}
			
		
	public static void deleteMarker(final IResource p_iResource, String Marker_Type) throws CoreException {
		
		// A null resource is skipped quietly; DEPTH_ZERO removes markers of that type and its
		// subtypes on this resource only, not on its children.
		if(p_iResource!=null)
			p_iResource.deleteMarkers(Marker_Type, true, IResource.DEPTH_ZERO);
	}
}
