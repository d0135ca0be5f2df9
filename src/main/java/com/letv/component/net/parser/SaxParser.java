/*
 * Base for SAX parsing in which the subclass itself is the content handler. parseSax feeds the
 * string to an XMLReader, and the reader calls startDocument, startElement, characters, endElement
 * and endDocument on this object. getResult then returns whatever the subclass built during those
 * callbacks. Because that state lives on the instance, two parses running at once on one instance
 * would share it. Configuration, parse and I/O failures are printed, and parseSax then returns
 * null.
 */
package com.letv.component.net.parser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public abstract class SaxParser extends BaseParser implements ContentHandler,
		DTDHandler, EntityResolver, ErrorHandler {
	public SaxParser() {
		super(0);
	}

	public SaxParser(int type) {
		super(type);
	}

	public Object parseSax(String xml) {
		Object result = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// the platform parser may not support these features
		}
		StringReader reader = null;
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Only the content handler is registered. The DTD, entity and error handler methods
			// implemented below are not attached to the reader here.
			xmlReader.setContentHandler(this);
			reader = new StringReader(xml);
			InputSource is = new InputSource(reader);
			xmlReader.parse(is);

			// Runs only after the parse has finished without an exception.
			result = getResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * The parser may split the text of one element across several calls, so implementations should
	 * accumulate the chunks.
	 */
	public abstract void characters(char[] ch, int start, int length);

	public void endPrefixMapping(String prefix) {
	}

	public void ignorableWhitespace(char[] ch, int start, int length) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void setDocumentLocator(Locator locator) {
	}

	public void skippedEntity(String name) {
	}

	public void startPrefixMapping(String prefix, String uri) {
	}

	public void warning(SAXParseException exception) {
	}

	public void error(SAXParseException exception) {
	}

	public void fatalError(SAXParseException exception) {
	}

	public void notationDecl(String name, String publicId, String systemId) {
	}

	public void unparsedEntityDecl(String name, String publicId,
			String systemId, String notationName) {
	}

	/**
	 * Returning null tells the parser to resolve the entity in its default way.
	 */
	public InputSource resolveEntity(String publicId, String systemId) {
		return null;
	}

	public abstract void endDocument();

	public abstract void endElement(String uri, String localName, String qName);

	public abstract void startDocument();

	public abstract void startElement(String uri, String localName,
			String qName, Attributes attributes);

	public abstract Object getResult();
}
