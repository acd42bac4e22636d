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
 * Java class for Home complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Home">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="patch" type="{http://xmlns.oracle.com/glcm/patch/report}Patch" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="path" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Home", propOrder = { "patch" })
public class Home implements Cloneable {

	// Has no setter; getPatch creates the list on first use, so a null field and an empty list
	// look the same to callers.
	protected List<Patch> patch;

	@XmlAttribute(name = "path", required = true)
	protected String path;

	@XmlAttribute(name = "type", required = true)
	protected String type;

	/**
	 * Gets the value of the patch property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the patch property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPatch().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Patch }
	 * 
	 * 
	 */
	public List<Patch> getPatch() {
		// Lazy creation. clone() depends on this: it nulls the copy's field and calls this getter
		// to get a fresh list.
		if (patch == null) {
			patch = new ArrayList<Patch>();
		}
		return this.patch;
	}

	/**
	 * Gets the value of the path property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setPath(String value) {
		this.path = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	// Deep copy for list fields: the copy gets its own list, and each entry is cloned through its
	// public clone() where possible. Other fields keep the shallow values from super.clone()
	// unless they expose a public clone().
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();

		Field[] field = Home.class.getDeclaredFields();
		if (field != null && field.length > 0) {
			try {
				for (Field oField : field) {
					// Collection fields are rebuilt only when a matching "get" + capitalised field
					// name getter exists. For example, "patch" becomes getPatch.
					if (Collection.class.isAssignableFrom(oField.getType())) {
						String sFieldName = oField.getName();
						Method oMethod;
						try {
							oMethod = Home.class.getMethod("get" + sFieldName.substring(0, 1).toUpperCase() + sFieldName.substring(1));
						} catch (NoSuchMethodException oNME) {
							// Without a getter there is no way to make a fresh list, so the copy
							// keeps sharing the original list.
							continue;
						}
						Collection thisCollection = (Collection) oField.get(this);
						if (thisCollection != null) {
							// Clear the list reference copied by super.clone(), so the getter
							// below creates a new list instead of returning the shared one.
							oField.set(obj, null);
							Collection newCollection = (Collection) oMethod.invoke(obj);
							for (Object colEntry : thisCollection) {
								try {
									Method clone = colEntry.getClass().getMethod("clone");
									newCollection.add(clone.invoke(colEntry));
								} catch (Exception clonException) {
									// An entry without a public clone(), or whose clone() throws,
									// is shared between the original and the copy.
									newCollection.add(colEntry);
								}
							}
						}
					} else {
						try {
							Object value = oField.get(this);
							if (value != null) {
								// String has no public clone(), so getMethod throws. The exception
								// is swallowed and the copy keeps the same immutable reference.
								Method cloneMethod = value.getClass().getMethod("clone");
								oField.set(obj, cloneMethod.invoke(value));
							}
						} catch (Exception futureException) {
						}
					}
				}
			} catch (Exception exp) {
				// Only reflection failures outside the per-field handlers reach here. They are
				// reported as a clone failure.
				throw new CloneNotSupportedException(exp.getMessage());
			}
		}
		return obj;
	}
}
