/*
 * Parses an XML string into a DOM tree and passes it to the subclass's handleDocument, whose
 * return value becomes the result of parseDom. Any configuration, parse or I/O failure is printed
 * and yields null.
 */
package com.letv.component.net.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class DomParser extends BaseParser {
	public DomParser() {
		super(0);
	}

	public DomParser(int type) {
		super(type);
	}

	public Object parseDom(String xml) {
		Object result = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// External entity processing is switched off where the factory supports it; if either
			// feature cannot be set, the error is ignored and parsing still goes ahead.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// the platform parser may not support these features
		}
		ByteArrayInputStream in = null;

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			in = new ByteArrayInputStream(xml.getBytes());

			Document document = builder.parse(in);

			result = handleDocument(document);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Called once per successful parse; whatever it returns is passed back unchanged by parseDom.
	 */
	public abstract Object handleDocument(Document doc);
}
