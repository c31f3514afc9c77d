/**
 * Binds this package's JAXB classes to the GPX 1.1 namespace, with namespace-qualified elements.
 */
@XmlSchema(namespace = "http://www.topografix.com/GPX/1/1", elementFormDefault = XmlNsForm.QUALIFIED)
package de.zalrarix.mpcore.util.gpx11;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
