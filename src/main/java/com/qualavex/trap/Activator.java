package com.qualavex.trap;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "TRAPPlugin_newpath";
	/**
	 * Starts true and is cleared as soon as the bundle starts, before the superclass start runs.
	 */
	public static boolean isfirsttime = true;
	
	public static String PATH="C:\\trap_output_xml\\trapAnalysis.xml";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		isfirsttime=false;
		super.start(context);
		// Set only after super.start returns, so getDefault gives null before start completes and
		// again after stop.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		// On stop the analysis output at PATH is removed if present, so the next session does not
		// see it.
		File MyTaintFile=new File(PATH);
		if(MyTaintFile.exists()){
			MyTaintFile.delete();
		}
		
		File MyBPFile=new File(PATH);
		if(MyBPFile.exists()){
			MyBPFile.delete();
		}
		
		
		// The superclass stop runs last, after the shared instance has been cleared.
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
