/*
 * Callback receiving a download's total size, running byte count and final outcome.
 */
package de.zalrarix.mpcore.util.net;

public interface DownloadProgress {

    void setContentLength(long contentLength);
    void setBytesTransmitted(long bytesTransmitted);
    void setFinalTransmissionStatus(boolean ok, String message);
}
