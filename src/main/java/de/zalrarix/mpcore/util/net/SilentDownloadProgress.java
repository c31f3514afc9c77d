/*
 * Records download progress without printing anything, keeping the last reported length, byte
 * count and final status for a caller to read through getters afterwards.
 */
package de.zalrarix.mpcore.util.net;

public final class SilentDownloadProgress implements DownloadProgress {

    private long contentLength;
    private long bytesTransmitted;
    /**
     * Stays false until setFinalTransmissionStatus is called, so false may also mean no status was
     * reported.
     */
    private boolean ok;
    private String message;

    @Override
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void setBytesTransmitted(long bytesTransmitted) {
        this.bytesTransmitted = bytesTransmitted;
    }

    @Override
    public void setFinalTransmissionStatus(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getBytesTransmitted() {
        return bytesTransmitted;
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
