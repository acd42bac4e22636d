package com.oracle.glcm.patch.auto.report.bindings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HomePatchLevel complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="HomePatchLevel">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="host" type="{http://xmlns.oracle.com/glcm/patch/report}Host" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HomePatchLevel", propOrder = { "host" })
public class HomePatchLevel implements Cloneable {

	// Has no setter; getHost creates the list on first use, so a null field and an empty list look
	// the same to callers.
	protected List<Host> host;

	@XmlAttribute(name = "version", required = true)
	protected String version;

	/**
	 * Gets the value of the host property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the host property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host }
	 * 
	 * 
	 */
	public List<Host> getHost() {
		// Lazy creation. clone() nulls the copy's field and calls this getter to get an
		// independent list.
		if (host == null) {
			host = new ArrayList<Host>();
		}
		return this.host;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	// Deep copy of the host list: each Host is cloned, and Host in turn clones its homes and their
	// patches. The version string is shared.
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();

		Field[] field = HomePatchLevel.class.getDeclaredFields();
		if (field != null && field.length > 0) {
			try {
				for (Field oField : field) {
					if (Collection.class.isAssignableFrom(oField.getType())) {
						String sFieldName = oField.getName();
						Method oMethod;
						try {
							// "host" maps to getHost. A list field without such a getter is
							// skipped and stays shared with the original.
							oMethod = HomePatchLevel.class.getMethod("get" + sFieldName.substring(0, 1).toUpperCase() + sFieldName.substring(1));
						} catch (NoSuchMethodException oNME) {
							continue;
						}
						Collection thisCollection = (Collection) oField.get(this);
						if (thisCollection != null) {
							// Drop the list reference copied by super.clone(), so the getter
							// builds a new list for the copy.
							oField.set(obj, null);
							Collection newCollection = (Collection) oMethod.invoke(obj);
							for (Object colEntry : thisCollection) {
								try {
									Method clone = colEntry.getClass().getMethod("clone");
									newCollection.add(clone.invoke(colEntry));
								} catch (Exception clonException) {
									// If an entry cannot be cloned, the same instance goes into
									// both lists.
									newCollection.add(colEntry);
								}
							}
						}
					} else {
						try {
							Object value = oField.get(this);
							if (value != null) {
								// For the String version field this lookup fails and the reference
								// is kept as is.
								Method cloneMethod = value.getClass().getMethod("clone");
								oField.set(obj, cloneMethod.invoke(value));
							}
						} catch (Exception futureException) {
						}
					}
				}
			} catch (Exception exp) {
				// Reflection errors other than the handled per-field ones end the clone here.
				throw new CloneNotSupportedException(exp.getMessage());
			}
		}
		return obj;
	}
}
