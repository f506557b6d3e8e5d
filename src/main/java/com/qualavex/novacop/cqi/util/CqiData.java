/*
 * Builds the list of source file paths named by the XML files in an output folder. Construction
 * runs initData, which lists every .xml file under the folder; getClsPageFilePaths then parses
 * each file except violation.xml ones with jsoup and reads back the path that parseOutPutXml left
 * in completeFilePath. That field is shared state between the parse and the read, so the two calls
 * must stay in that order. readXml is a DOM-based way to pull the same filepath/filename pair from
 * a document's root.
 */
package com.qualavex.novacop.cqi.util;

import com.qualavex.novacop.report.util.ExportReportToExcel;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.select.NodeVisitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CqiData {

	static Logger logger = Logger.getLogger(ExportReportToExcel.class);
	private List<String> FilePathList;

	private String completeFilePath;

	/**
	 * Static, so it is read once from TrapFileConstants when the class loads, and every instance
	 * scans the same folder.
	 */
	private static String outPutXmlFolder = TrapFileConstants.BestPracticesFolderLocationcqi;

	public List<String> getFilePathList() {
		return FilePathList;
	}

	public void setFilePathList(List<String> filePathList) {
		FilePathList = filePathList;
	}

	public String getCompleteFilePath() {
		return completeFilePath;
	}

	public void setCompleteFilePath(String completeFilePath) {
		this.completeFilePath = completeFilePath;
	}

	public CqiData() {
		initData();
	}

	public void initData() {
		List<String> xmlfileList = getXmlList(outPutXmlFolder);
		// When the folder is missing or holds no .xml files, setFilePathList is never called and
		// getFilePathList returns null rather than an empty list.
		if (xmlfileList != null && !xmlfileList.isEmpty()) {
			System.out
					.println("1init data of CQIDATA" + xmlfileList.toString());

			List<String> filePathList = getClsPageFilePaths(xmlfileList);
			if (filePathList != null && !filePathList.isEmpty()) {
				System.out.println("2init data of CQIDATA"
						+ filePathList.toString());
			}
			setFilePathList(filePathList);
		}
	}

	public List<String> getClsPageFilePaths(List<String> xmlfileList) {
		List<String> clsPageFileNameList = new ArrayList<String>();
		for (String xmlfileName : xmlfileList) {

			StringBuilder strBuilder = new StringBuilder(outPutXmlFolder
					+ File.separator + xmlfileName);
			// Commons IO normalize collapses separators and dot segments, and returns null for a
			// path that climbs above its root; the null check below skips such paths.
			String xmlfilePath = FilenameUtils.normalize(strBuilder.toString());

			// This is a suffix match on the whole path, so any name ending in violation.xml, such
			// as a/violation.xml, is skipped.
			if (xmlfilePath != null
					&& !xmlfilePath.endsWith(CqiConstants.VIOLATION_XML)) {
				File file = new File(xmlfilePath);
				if (file.exists()) {
					parseOutPutXml(file);
					// completeFilePath is not reset before each parse, so a file that sets no path
					// leaves the previous file's value here; the contains check keeps that value
					// from being added twice.
					String filePath = getCompleteFilePath();
					System.out.println("filePath:" + filePath);
					if (filePath != null
							&& !clsPageFileNameList.contains(filePath)) {
						clsPageFileNameList.add(filePath);
					}

				}
			}
		}
		return clsPageFileNameList;
	}

	/**
	 * Parses with DOM and joins the filepath and filename attributes of the document's first child
	 * with the platform separator. It returns null when parsing fails (the error is logged) or
	 * when either attribute is absent.
	 */
	public String readXml(File xmlfile) {
		System.out.println("xmlfile: " + xmlfile);
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		documentBuilderFactory.setValidating(false);
		DocumentBuilder documentBuilder = null;
		Document xmlDocument = null;
		try {
			// keep external entities and DTDs from being resolved
			documentBuilderFactory.setFeature(
					"http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			FileInputStream fileInputStream = new FileInputStream(xmlfile);
			xmlDocument = documentBuilder.parse(fileInputStream);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
		} catch (SAXException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		StringBuilder clsFileStringBuilder = null;
		if (xmlDocument != null) {
			xmlDocument.getDocumentElement().normalize();
			// item(0) is normally the root element; for example, <r filepath="src"
			// filename="A.cls"/> gives src/A.cls on Unix.
			Node item = xmlDocument.getChildNodes().item(0);
			System.out.println("aa:" + item.getAttributes());
			Node filePathNode = item.getAttributes().getNamedItem(
					CqiConstants.FILE_PATH);
			Node fileNameNode = item.getAttributes().getNamedItem(
					CqiConstants.FILE_NAME);
			if (filePathNode != null && fileNameNode != null) {
				String filePath = filePathNode.getNodeValue();
				String fileName = fileNameNode.getNodeValue();
				clsFileStringBuilder = new StringBuilder(filePath + File.separator + fileName);
			}
		}
		return clsFileStringBuilder != null ? clsFileStringBuilder.toString() : null;
	}

	/**
	 * The result is delivered only through setCompleteFilePath; an IOException is logged and
	 * leaves the field unchanged.
	 */
	public void parseOutPutXml(File xmlfile) {

		org.jsoup.nodes.Document doc;
		try {
			doc = Jsoup.parse(xmlfile, "UTF-8");
			doc.traverse(new NodeVisitor() {

				public void tail(org.jsoup.nodes.Node node, int depth) {

				}

				// only the first element carrying attributes is inspected
				public void head(org.jsoup.nodes.Node node, int depth) {
					StringBuilder clsFileStringBuilder = null;
					String fileName = null;
					String filePath = null;
					String nodeName = node.nodeName();
					// jsoup gives document, text and comment nodes names with a leading #, so only
					// elements are examined.
					if (nodeName != null && !nodeName.startsWith("#")) {
						Attributes nodeAttr = node.attributes();
						if (nodeAttr != null && nodeAttr.size() > 0) {
							List<Attribute> attributeVal = nodeAttr.asList();
							boolean isFilePathFound = false;
							boolean isFileNameFound = false;
							for (Attribute attrValues : attributeVal) {
								if (attrValues.getKey() != null) {
									// Keys match case-insensitively, and the flags keep the first
									// occurrence if an attribute appears twice.
									if (attrValues.getKey().equalsIgnoreCase(
											CqiConstants.FILE_NAME)
											&& !isFileNameFound) {
										fileName = attrValues.getValue();
										isFileNameFound = true;
									}
									if (attrValues.getKey().equalsIgnoreCase(
											CqiConstants.FILE_PATH)
											&& !isFilePathFound) {
										filePath = attrValues.getValue();
										isFilePathFound = true;
									}
								}
							}
							if (fileName != null && filePath != null) {
								clsFileStringBuilder = new StringBuilder(
										filePath + File.separator + fileName);
								setCompleteFilePath(clsFileStringBuilder.toString());
							}
							// This return ends only the current head call and traversal goes on,
							// so each later element with both attributes overwrites
							// completeFilePath and the last one wins.
							return;
						}
					}

				}
			});
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Lists .xml files recursively, each by its path relative to the folder.
	 */
	public List<String> getXmlList(String filePath) {
		List<String> xmlList = new ArrayList<String>();
		String directory = FilenameUtils.normalize(filePath);
		File dir = new File(directory);
		// A missing folder gives an empty list, not null.
		if (dir.exists()) {

			String[] extensions = new String[] { "xml" };
			Collection<File> fileList = FileUtils.listFiles(dir,
					extensions, true);
			for (File file : fileList) {

				// For example, folder out containing out/a/b.xml gives a/b.xml, which
				// getClsPageFilePaths joins back onto the folder.
				xmlList.add(dir.toPath().relativize(file.toPath()).toString());

			}

			return xmlList;
		} else {
			return xmlList;
		}
	}
}
