/*
 * Prints download progress to standard output: one dot for each progress update, wrapped so a line
 * holds at most 80 dots, then a final line with the outcome and both byte counts.
 */
package de.zalrarix.mpcore.util.net;

public class ConsoleDownloadProgress implements DownloadProgress {

    private static final int MAX_LINE_LENGTH = 80;

    private long contentLength;
    private long bytesTransmitted;
    private int lineLength = 0;

    @Override
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void setBytesTransmitted(long bytesTransmitted) {
        this.bytesTransmitted = bytesTransmitted;
        System.out.print(".");
        // The count is incremented before the check, so the 80th dot ends the line and the count
        // restarts at zero.
        if(++lineLength >= MAX_LINE_LENGTH) {
            lineLength = 0;
            System.out.println();
        }
    }

    @Override
    public void setFinalTransmissionStatus(boolean ok, String message) {
        if(ok) {
            System.out.println(String.format("(ok: %d of %d bytes transmitted)", bytesTransmitted, contentLength));
        } else {
            System.out.println(String.format("(failed: %d of %d bytes transmitted : %s)", bytesTransmitted, contentLength, message));
        }
    }
}
