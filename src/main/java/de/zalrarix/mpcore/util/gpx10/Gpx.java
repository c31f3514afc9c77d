package de.zalrarix.mpcore.util.gpx10;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for the anonymous complex type of the GPX 1.0 gpx element.
 *
 * <p>Only the waypoints, routes and tracks with their points' position and elevation
 * are bound; other content of the document is skipped when it is read.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "wpt",
    "rte",
    "trk"
})
@XmlRootElement(name = "gpx")
public class Gpx {

    // FIELD access binds these fields directly, so unmarshalling fills them without the getters.
    // Each stays null when its element is absent from the document.
    protected List<Gpx.Wpt> wpt;
    protected List<Gpx.Rte> rte;
    // propOrder writes waypoints, then routes, then tracks, whatever order they were added in.
    protected List<Gpx.Trk> trk;
    // The class has no setter for this field; its value comes from the document's version
    // attribute.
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
     * {@link Gpx.Wpt }
     *
     *
     * @return
     *     The value of the wpt property.
     */
    public List<Gpx.Wpt> getWpt() {
        // The getter never returns null. Reading a list that was absent installs an empty one, so
        // even a read changes the object.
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
     * {@link Gpx.Rte }
     *
     *
     * @return
     *     The value of the rte property.
     */
    public List<Gpx.Rte> getRte() {
        // Same lazy creation as getWpt: the returned list is the stored one, and adding to it adds
        // routes.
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
     * {@link Gpx.Trk }
     *
     *
     * @return
     *     The value of the trk property.
     */
    public List<Gpx.Trk> getTrk() {
        // Same lazy creation as getWpt: the returned list is the stored one, and adding to it adds
        // tracks.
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
        // Null when the object was built in code rather than read from a document.
        return version;
    }

    /**
     * <p>Java class for anonymous complex type of the rte element.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "rtept"
    })
    public static class Rte {

        // Route points in document order; null until read or until getRtept is called.
        protected List<Gpx.Rte.Rtept> rtept;

        /**
         * Gets the value of the rtept property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the rtept property.
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Gpx.Rte.Rtept }
         *
         *
         * @return
         *     The value of the rtept property.
         */
        public List<Gpx.Rte.Rtept> getRtept() {
            // Never returns null; an absent list is replaced by an empty one on first call.
            if (rtept == null) {
                rtept = new ArrayList<>();
            }
            return this.rtept;
        }

        /**
         * <p>Java class for anonymous complex type of the rtept element.
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "ele"
        })
        public static class Rtept {

            // Null when the point has no ele element. Absent and zero elevation are therefore
            // distinguishable.
            protected BigDecimal ele;
            // BigDecimal keeps the digits exactly as written in the document, with no binary
            // rounding.
            @XmlAttribute(name = "lat", required = true)
            protected BigDecimal lat;
            @XmlAttribute(name = "lon", required = true)
            protected BigDecimal lon;

            /**
             * Gets the value of the ele property.
             *
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *
             */
            public BigDecimal getEle() {
                return ele;
            }

            /**
             * Gets the value of the lat property.
             *
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *
             */
            public BigDecimal getLat() {
                return lat;
            }

            /**
             * Gets the value of the lon property.
             *
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *
             */
            public BigDecimal getLon() {
                return lon;
            }

        }

    }

    /**
     * <p>Java class for anonymous complex type of the trk element.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trkseg"
    })
    public static class Trk {

        // A track holds its segments in document order. A gap between segments is kept by keeping
        // them separate.
        protected List<Gpx.Trk.Trkseg> trkseg;

        /**
         * Gets the value of the trkseg property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the trkseg property.
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Gpx.Trk.Trkseg }
         *
         *
         * @return
         *     The value of the trkseg property.
         */
        public List<Gpx.Trk.Trkseg> getTrkseg() {
            // Never returns null; an absent list is replaced by an empty one on first call.
            if (trkseg == null) {
                trkseg = new ArrayList<>();
            }
            return this.trkseg;
        }

        /**
         * <p>Java class for anonymous complex type of the trkseg element.
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "trkpt"
        })
        public static class Trkseg {

            // Points of one segment in document order; null until read or until getTrkpt is
            // called.
            protected List<Gpx.Trk.Trkseg.Trkpt> trkpt;

            /**
             * Gets the value of the trkpt property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the trkpt property.
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Gpx.Trk.Trkseg.Trkpt }
             *
             *
             * @return
             *     The value of the trkpt property.
             */
            public List<Gpx.Trk.Trkseg.Trkpt> getTrkpt() {
                // Never returns null; an absent list is replaced by an empty one on first call.
                if (trkpt == null) {
                    trkpt = new ArrayList<>();
                }
                return this.trkpt;
            }

            /**
             * <p>Java class for anonymous complex type of the trkpt element.
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "ele"
            })
            public static class Trkpt {

                // Null when the point has no ele element, so callers must not unbox it unchecked.
                protected BigDecimal ele;
                // Latitude and longitude are kept as exact decimals as written in the document.
                @XmlAttribute(name = "lat", required = true)
                protected BigDecimal lat;
                @XmlAttribute(name = "lon", required = true)
                protected BigDecimal lon;

                /**
                 * Gets the value of the ele property.
                 *
                 * @return
                 *     possible object is
                 *     {@link BigDecimal }
                 *
                 */
                public BigDecimal getEle() {
                    return ele;
                }

                /**
                 * Gets the value of the lat property.
                 *
                 * @return
                 *     possible object is
                 *     {@link BigDecimal }
                 *
                 */
                public BigDecimal getLat() {
                    return lat;
                }

                /**
                 * Gets the value of the lon property.
                 *
                 * @return
                 *     possible object is
                 *     {@link BigDecimal }
                 *
                 */
                public BigDecimal getLon() {
                    return lon;
                }

            }

        }

    }

    /**
     * <p>Java class for anonymous complex type of the wpt element.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ele"
    })
    public static class Wpt {

        // Null when the waypoint has no ele element.
        protected BigDecimal ele;
        // A waypoint binds only position and elevation; its other child elements are skipped on
        // read.
        @XmlAttribute(name = "lat", required = true)
        protected BigDecimal lat;
        @XmlAttribute(name = "lon", required = true)
        protected BigDecimal lon;

        /**
         * Gets the value of the ele property.
         *
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *
         */
        public BigDecimal getEle() {
            return ele;
        }

        /**
         * Gets the value of the lat property.
         *
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *
         */
        public BigDecimal getLat() {
            return lat;
        }

        /**
         * Gets the value of the lon property.
         *
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *
         */
        public BigDecimal getLon() {
            return lon;
        }

    }

}
