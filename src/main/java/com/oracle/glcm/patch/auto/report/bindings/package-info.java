/**
 * Places this package's XML elements in the report namespace, written namespace-qualified.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/glcm/patch/report", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.glcm.patch.auto.report.bindings;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
