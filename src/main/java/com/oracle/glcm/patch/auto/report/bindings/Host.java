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
 * Java class for Host complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Host">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="homes" type="{http://xmlns.oracle.com/glcm/patch/report}Home" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", propOrder = { "homes" })
public class Host implements Cloneable {

	// Has no setter; getHomes creates the list on first use. It is marshalled as "homes" elements,
	// per propOrder.
	protected List<Home> homes;

	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Gets the value of the homes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the homes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHomes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Home }
	 * 
	 * 
	 */
	public List<Home> getHomes() {
		// Lazy creation. clone() relies on it to give the copy a fresh list.
		if (homes == null) {
			homes = new ArrayList<Home>();
		}
		return this.homes;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	// Copies the homes list and clones each Home in it. The name string is shared with the
	// original.
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();

		Field[] field = Host.class.getDeclaredFields();
		if (field != null && field.length > 0) {
			try {
				for (Field oField : field) {
					if (Collection.class.isAssignableFrom(oField.getType())) {
						String sFieldName = oField.getName();
						Method oMethod;
						try {
							// "homes" maps to getHomes. If that getter were missing, the list
							// would stay shared.
							oMethod = Host.class.getMethod("get" + sFieldName.substring(0, 1).toUpperCase() + sFieldName.substring(1));
						} catch (NoSuchMethodException oNME) {
							continue;
						}
						Collection thisCollection = (Collection) oField.get(this);
						if (thisCollection != null) {
							// Null the shallow-copied reference so getHomes creates a separate
							// list in the copy.
							oField.set(obj, null);
							Collection newCollection = (Collection) oMethod.invoke(obj);
							for (Object colEntry : thisCollection) {
								try {
									Method clone = colEntry.getClass().getMethod("clone");
									newCollection.add(clone.invoke(colEntry));
								} catch (Exception clonException) {
									// Entries that cannot be cloned are shared rather than
									// dropped.
									newCollection.add(colEntry);
								}
							}
						}
					} else {
						try {
							Object value = oField.get(this);
							if (value != null) {
								// For the String name field this lookup fails and the exception is
								// ignored, so the reference is kept.
								Method cloneMethod = value.getClass().getMethod("clone");
								oField.set(obj, cloneMethod.invoke(value));
							}
						} catch (Exception futureException) {
						}
					}
				}
			} catch (Exception exp) {
				// Any other reflection failure becomes a clone failure.
				throw new CloneNotSupportedException(exp.getMessage());
			}
		}
		return obj;
	}
}
