package de.zalrarix.mpcore.util.gpx11;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for gpxType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="gpxType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="wpt" type="{http://www.topografix.com/GPX/1/1}wptType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="rte" type="{http://www.topografix.com/GPX/1/1}rteType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="trk" type="{http://www.topografix.com/GPX/1/1}trkType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" fixed="1.1" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gpxType", propOrder = {
    "wpt",
    "rte",
    "trk"
})
public class GpxType {

    // This type has no XmlRootElement, so it is read as a root only through a JAXBElement or a
    // declared-type unmarshal. The lists stay null until read or first accessed.
    protected List<WptType> wpt;
    protected List<RteType> rte;
    protected List<TrkType> trk;
    // The schema fixes this attribute to 1.1; setVersion stores any string as given.
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * Gets the value of the wpt property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wpt property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WptType }
     * 
     * 
     * @return
     *     The value of the wpt property.
     */
    public List<WptType> getWpt() {
        // Never returns null; an absent list is replaced by an empty one that is kept in the
        // object.
        if (wpt == null) {
            wpt = new ArrayList<>();
        }
        return this.wpt;
    }

    /**
     * Gets the value of the rte property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rte property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RteType }
     * 
     * 
     * @return
     *     The value of the rte property.
     */
    public List<RteType> getRte() {
        // Never returns null; routes added to the returned list are written in list order.
        if (rte == null) {
            rte = new ArrayList<>();
        }
        return this.rte;
    }

    /**
     * Gets the value of the trk property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the trk property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TrkType }
     * 
     * 
     * @return
     *     The value of the trk property.
     */
    public List<TrkType> getTrk() {
        // Never returns null; tracks added to the returned list are written in list order.
        if (trk == null) {
            trk = new ArrayList<>();
        }
        return this.trk;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // No check is made against the fixed schema value.
        this.version = value;
    }

}
