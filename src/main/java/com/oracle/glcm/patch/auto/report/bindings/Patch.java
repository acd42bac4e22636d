package com.oracle.glcm.patch.auto.report.bindings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Patch complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Patch">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="isSqlpatch" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="unique_patch_id" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Patch")
public class Patch implements Cloneable {

    /**
     * Primitive attributes default to 0 and false when never set, and they are still written out,
     * since required=true.
     */
    @XmlAttribute(name = "id", required = true)
    protected int id;

    /**
     * JAXB finds this getter under the "is" prefix, which gives the name isIsSqlpatch.
     */
    @XmlAttribute(name = "isSqlpatch", required = true)
    protected boolean isSqlpatch;

    /**
     * The Java name differs from the XML attribute name "unique_patch_id"; the annotation maps
     * them.
     */
    @XmlAttribute(name = "unique_patch_id", required = true)
    protected int uniquePatchId;

    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the isSqlpatch property.
     * 
     */
    public boolean isIsSqlpatch() {
        return isSqlpatch;
    }

    /**
     * Sets the value of the isSqlpatch property.
     * 
     */
    public void setIsSqlpatch(boolean value) {
        this.isSqlpatch = value;
    }

    /**
     * Gets the value of the uniquePatchId property.
     * 
     */
    public int getUniquePatchId() {
        return uniquePatchId;
    }

    /**
     * Sets the value of the uniquePatchId property.
     * 
     */
    public void setUniquePatchId(int value) {
        this.uniquePatchId = value;
    }

	/**
	 * Patch has only primitive fields, which super.clone() already copies. The reflective steps
	 * below find no list fields.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();

		Field[] field = Patch.class.getDeclaredFields();
		if (field != null && field.length > 0) {
			try {
				for (Field oField : field) {
					if (Collection.class.isAssignableFrom(oField.getType())) {
						String sFieldName = oField.getName();
						Method oMethod;
						try {
							// Not reached for Patch, because it declares no Collection fields.
							oMethod = Patch.class.getMethod("get" + sFieldName.substring(0, 1).toUpperCase() + sFieldName.substring(1));
						} catch (NoSuchMethodException oNME) {
							continue;
						}
						Collection thisCollection = (Collection) oField.get(this);
						if (thisCollection != null) {
							oField.set(obj, null);
							Collection newCollection = (Collection) oMethod.invoke(obj);
							for (Object colEntry : thisCollection) {
								try {
									Method clone = colEntry.getClass().getMethod("clone");
									newCollection.add(clone.invoke(colEntry));
								} catch (Exception clonException) {
									newCollection.add(colEntry);
								}
							}
						}
					} else {
						try {
							// Primitives come back boxed. Integer and Boolean have no public
							// clone(), so the exception is swallowed and the values copied by
							// super.clone() stay.
							Object value = oField.get(this);
							if (value != null) {
								Method cloneMethod = value.getClass().getMethod("clone");
								oField.set(obj, cloneMethod.invoke(value));
							}
						} catch (Exception futureException) {
						}
					}
				}
			} catch (Exception exp) {
				// Only reflection failures outside the per-field handlers end the clone.
				throw new CloneNotSupportedException(exp.getMessage());
			}
		}
		return obj;
	}
}
