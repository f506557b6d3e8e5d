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
	 * @param markerType - Taint_sink or Taint_source marker
	 * @param message - Alert Message
	 * @param lineNumber - On whick the marker is need to be added
	 * @throws CoreException - While the Resource is not found.
	 */
	public static void createMarker(final IResource res,final String markerType,
			final String message, final int lineNumber) throws CoreException {

			// markerType must be a marker type id such as one in MarkerConstants; a null res
			// throws NullPointerException before any attribute is set.
			IMarker marker = res.createMarker(markerType);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			// lineNumber is stored as given; no range check is made here.
			marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
			}
			
		
	public static void deleteMarker(final IResource resource, String markerType) throws CoreException {
		
		// A null resource is skipped quietly; DEPTH_ZERO removes markers of that type and its
		// subtypes on this resource only, not on its children.
		if(resource!=null)
			resource.deleteMarkers(markerType, true, IResource.DEPTH_ZERO);
	}
}
