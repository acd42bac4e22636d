package com.oracle.glcm.patch.auto.report.bindings;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.oracle.glcm.patch.auto.report.bindings package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _HomePatchLevel_QNAME = new QName("http://xmlns.oracle.com/glcm/patch/report", "home-patch-level");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.oracle.glcm.patch.auto.report.bindings
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link HomePatchLevel }
	 * 
	 */
	public HomePatchLevel createHomePatchLevel() {
		// The no-argument factory methods just construct the bindings. Their lists start null and
		// are created by the getters.
		return new HomePatchLevel();
	}

	/**
	 * Create an instance of {@link Host }
	 * 
	 */
	public Host createHost() {
		return new Host();
	}

	/**
	 * Create an instance of {@link Home }
	 * 
	 */
	public Home createHome() {
		return new Home();
	}

	/**
	 * Create an instance of {@link Patch }
	 * 
	 */
	public Patch createPatch() {
		return new Patch();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link HomePatchLevel }{@code >}
	 */
	@XmlElementDecl(namespace = "http://xmlns.oracle.com/glcm/patch/report", name = "home-patch-level")
	public JAXBElement<HomePatchLevel> createHomePatchLevel(HomePatchLevel value) {
		// HomePatchLevel has no @XmlRootElement, so it must be wrapped in this element before it
		// can be marshalled. A null scope makes it a global element.
		return new JAXBElement<HomePatchLevel>(_HomePatchLevel_QNAME, HomePatchLevel.class, null, value);
	}
}
