/*
 * Command-line dump of a cyclomatic complexity report. It unmarshals a fixed XML path into a
 * novaCop with JAXB, then prints each file's total methods, total CCN and name, followed by each
 * method's ccn and name.
 */
package com.qualavex.parser.ccn;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class ReadFromxml {

	public void generate() throws FileNotFoundException, JAXBException {
		try {

			File file = new File("F:\\cyclomatricComplexity.xml");
			// A context built from novaCop alone also reaches Files and Method through the
			// property types of the list fields.
			JAXBContext jaxbContext = JAXBContext.newInstance(novaCop.class);

			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			novaCop nova = (novaCop) jaxbUnmarshaller.unmarshal(file);

			// This is null when the report has no file elements, and then nothing is printed.
			List<Files> list = nova.getFileList();
			for (Files files : list == null ? Collections.<Files>emptyList() : list) {
				System.out.println("Total Methods " + files.getTotalmethods());
				System.out.println("Total CCN " + files.getTotalccn());
				System.out.println("Class Name " + files.getName());
				List<Method> methodsList = files.getMethodList();
				// A file element with no method children leaves the list null, so it is checked
				// before iterating.
				if (methodsList != null) {
					for (Method method : methodsList) {
						System.out.println("ccn " + method.getCcn());
						System.out.println("name " + method.getName());
					}
				}

			}

		} catch (JAXBException e) {
			// JAXB parse or binding errors are printed here, so generate still returns normally.
			e.printStackTrace();
		}

	}

	public static void main(String[] args) throws FileNotFoundException, JAXBException {
		ReadFromxml readFromxml = new ReadFromxml();
		readFromxml.generate();
	}
}
