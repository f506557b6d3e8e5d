/*
 * Builds the plugin's file and folder paths once, when the class loads, from the absolute working
 * directory. Most paths sit under root/plugins/<pluginName>. The report, output and
 * taint-parser-error folders sit directly under the root instead. Later constants are concatenated
 * from earlier ones, so each must be declared after the constants it uses.
 */
package com.qualavex.trap.runtime.util;

import java.io.File;

/**
 * 
 *	This Trap Constants class is used to define all the File location path for the whole plugin.
 *
 */
public class TrapFileConstants {

	public static final String pluginHome = "TRAPPlugin_newpath";
	/**
	 * With a separator of '/', pluginPath becomes plugins/TRAPPlugin_newpath_3.0.0.7774. It is
	 * relative, and every path that uses it prefixes finalRootPath.
	 */
	public static final String pluginName = pluginHome+"_3.0.0.7774";
	public static final String pluginPath = "plugins"+File.separator+pluginName;
	
	public static final String violationfolder = "violation";
	public static final String complexityfolder = "cyclomatricComplexity";
	
	public static final String outputfolder = "output";
	
	/**
	 * new File("") resolves against the current working directory, so this is that directory's
	 * absolute path. trim() below removes any leading or trailing whitespace.
	 */
	public static final String updatedRootPath = new File("").getAbsolutePath();

	public static final String finalRootPath = updatedRootPath.trim();


	public static final String reportfolder = finalRootPath+File.separator+"NovasuiteReport";
	
	/**
	 * The taint and XSS files below repeat this same prefix instead of reusing RootFolderLocation,
	 * so a change here has to be copied into them to keep them inside this folder.
	 */
	public static final String RootFolderLocation = finalRootPath+File.separator+pluginPath+File.separator+"trap_output_xml";

	public static final String TaintFileLocation = finalRootPath+File.separator+pluginPath+File.separator+"trap_output_xml"+File.separator+"trapAnalysis.xml";

	public static final String XSSFileLocation = finalRootPath+File.separator+pluginPath+File.separator+"trap_output_xml"+File.separator+"vfanalysis.xml";

	/**
	 * The best-practice and CCN report files sit under an output folder at the root, not under the
	 * plugin folder; the runs are handed that folder as NewBestPracticeFileLocation and
	 * NewCCNFileLocation.
	 */
	public static final String BestPracticesFileLocation = finalRootPath+File.separator+"output"+File.separator+"violation.xml";
	
	/**
	 * Built from the literal "cyclomatricComplexity", which matches complexityfolder's value but
	 * does not read that constant.
	 */
	public static final String CCNFileLocation = finalRootPath+File.separator+"output"+File.separator+"cyclomatricComplexity.xml";
	
	/**
	 * This, NewBestPracticeFileLocation, BestPracticesFolderLocation and
	 * BestPracticesFolderLocationcqi all resolve to the same root/output folder.
	 */
	public static final String NewCCNFileLocation = finalRootPath+File.separator+"output";
	
	public static final String NewBestPracticeFileLocation = finalRootPath+File.separator+"output";
	
	/**
	 * Best-practice and taint errors share this folder under different file names. CCN errors get
	 * their own folder below, which also holds a file named errors.xml.
	 */
	public static final String ErrorFileLocation = finalRootPath+File.separator+pluginPath+File.separator+"trap_error";
	
	public static final String CCNErrorFileLocation = finalRootPath+File.separator+pluginPath+File.separator+"trap_ccn_error";
	
	/**
	 * Same path as BPErrorFileName.
	 */
	public static final String ErrorFile = ErrorFileLocation+File.separator+"errors.xml";
	
	public static final String BestPracticesFolderLocation = finalRootPath+File.separator+"output";
			
	public static final String BestPracticesFolderLocationcqi = finalRootPath+File.separator+"output";
	
	/**
	 * BACKUP is the BackUp subfolder of this Resources folder. DRLFILENAME and XML are bare file
	 * names with no folder attached.
	 */
	public static final String RuleFileLocation = finalRootPath+File.separator+pluginPath+File.separator+"Resources";

	public static final String TaintRandomFiles = finalRootPath + File.separator + "taintParserErrors";

	public static final String BPErrorFileName = ErrorFileLocation+File.separator+"errors.xml";
	
	public static final String CCNErrorFileName = CCNErrorFileLocation+File.separator+"errors.xml";
	
	public static final String TaintErrorFileName = ErrorFileLocation+File.separator+"errors_taint.xml";
	
	public static final String BACKUP = finalRootPath+File.separator+pluginPath+File.separator+"Resources"+File.separator+"BackUp";
	
	public static final String DRLFILENAME = "apexruleengine.drl";
	public static final String XML = "Rulesfile.xml";
	
	/**
	 * The unit-test error file, summary file and push-to-server report all share
	 * UNIT_TEST_ERROR_FOLDER. The report name has no extension.
	 */
	public static final String UNIT_TEST_ROOT_FOLDER =finalRootPath+File.separator+pluginPath+File.separator+"unit_test_output";
	public static final String UNIT_TEST_ERROR_FOLDER = finalRootPath+File.separator+pluginPath+File.separator+"unit_test_error";
	public static final String UNIT_TEST_ERROR_FILE = UNIT_TEST_ERROR_FOLDER+File.separator+"errors.xml";
	public static final String UNIT_TEST_SUMMARY_FILE = UNIT_TEST_ERROR_FOLDER+File.separator+"summary.xml";
	
	public static final String PUSH_TO_SERVER_REPORT_FILE = UNIT_TEST_ERROR_FOLDER+File.separator+"pushToServerReport";
	
	public static final String UNIT_TEST_CODE_COVERAGE_FOLDER = finalRootPath+File.separator+pluginPath+File.separator+"unit_test_code_coverage";
	public static final String UNIT_TEST_CODE_COVERAGE_FILE = UNIT_TEST_CODE_COVERAGE_FOLDER+File.separator+"codeCoverageReport.xml";
	
	/**
	 * This relative path is joined with a literal '/' and a lowercase "resources", unlike the
	 * File.separator and "Resources" used elsewhere. On a case-sensitive file system it names a
	 * different folder from RuleFileLocation.
	 */
	public static final String HISTORY_PROPERTIES_PATH = "resources/histroys.properties";
	public static final String UNIT_TEST_HISTORY_FILE = finalRootPath+File.separator+pluginPath+File.separator+HISTORY_PROPERTIES_PATH;
	
	/**
	 * This path has no root or plugin prefix, unlike REPORTS_PROPERTIES_PATH, which is fully
	 * rooted.
	 */
	public static final String CREDENTIALS_PROPERTIES_PATH = "Resources"+File.separator+"credentials.properties";
	
	public static final String REPORTS_PROPERTIES_PATH = finalRootPath+File.separator+pluginPath+File.separator+"Resources"+File.separator+"reports.properties";
	
	/**
	 * This bare file name is joined to the push folder to give NOVA_UNIT_TEST_FILES_DETAIL.
	 */
	public static final String NOVA_UNIT_TEST__DETAILS_FILE = "Nova_Unit_Test_Files_Details.xml";
	public static final String NOVA_UNIT_TEST_DETAIL_PUSH_TO_NOVASERVER_FOLDER = finalRootPath+File.separator+pluginPath+File.separator+"nova_unit_test_for_pustToNovaServer";
	public static final String NOVA_UNIT_TEST_FILES_DETAIL = NOVA_UNIT_TEST_DETAIL_PUSH_TO_NOVASERVER_FOLDER+File.separator+NOVA_UNIT_TEST__DETAILS_FILE;
	
	
	
	
}
