package de.zalrarix.mpcore.util.net;

import de.zalrarix.mpcore.util.net.internal.HttpFileDownloaderImpl;

import java.io.OutputStream;
import java.time.Instant;

/**
 * This is a helper interface for downloading files via HTTP.
 *
 */
public interface HttpFileDownloader {

    /**
     * Starting values; each can be changed through its setter.
     */
    final static int DEFAULT_BUFFER_SIZE 			        = 64 * 1024;
    final static int DEFAULT_RETRIES     			        = 3;
    final static int DEFAULT_RETRY_DELAY_MILLIS             = 500;
    final static int DEFAULT_CONNECTION_TIMEOUT_MILLIS      = 2000;
    final static int DEFAULT_READ_TIMEOUT_MILLIS 			= 2000;

    /**
     * The only way to get an instance from this interface; every call returns a new implementation
     * object.
     */
    static HttpFileDownloader create() {
        return new HttpFileDownloaderImpl();
    }

    /**
     * @return	the number of bytes that is used as buffer to transfer data from the connection
     * 			to a storage.
     */
    int getBufferSize();

    /**
     * Sets the number of bytes used as buffer to copy data between the connection
     * and a storage.
     *
     * @param bufferSize	a value greater than zero. A value less than 4096
     *          			would mean an excessive number of read and write cycles
     *          			and may decrease performance. Too large values might
     *          			impose heavy usage of memory and could result in
     *          			timeouts.
     *
     * @throws IllegalArgumentException in case of an unsuitable buffer size.
     */
    void setBufferSize(int bufferSize);

    /**
     * @return	the number of connection tries, if a connection fails to succeed.
     */
    int getRetries();

    /**
     * Sets the number of connection tries that is made within the
     * download methods, if the connection has a failure.
     *
     * Note that the initial connection request is counted as one try:
     * One retry means just the initial connection but no retry.
     *
     * @param retries	the number of retries, this variable should be a
     *             		small positive value (0-5). If zero or less is provided
     *             		for this parameter, no retry is made at all.
     */
    void setRetries(int retries);

    /**
     * @return	the delay time between two successive retries in milliseconds.
     */
    int getRetryDelayMillis();

    /**
     * Sets the delay time between two successive retries for connection tries.
     * This delay time is only used, if you specify at least 1 retry via the
     * setRetries() method (see {@link #setRetries(int)}).
     *
     * HTTP servers might set limits regarding the number of connection tries
     * made within a certain time period.
     *
     * @param retryDelayMillis	negative values are interpreted as zero, which means
     * 							that no delay will be inserted between retry attempts.
     */
    void setRetryDelayMillis(int retryDelayMillis);

    /**
     * Connection timeout in milliseconds, used when a connection is started.
     */
    int getConnectionTimeoutMillis();

    /**
     * Sets a timeout value for networking connections.
     *
     * Note that starting the networking connection is a critical point where
     * a lot of trouble might occur (even the server address might not be
     * reachable!). That's the reason why some operating systems implement
     * a timeout parameter for initiating a connection, as opposed to a read
     * timeout that is used to break a data transmission that doesn't produce
     * progress any longer.
     *
     * @param connectionTimeoutMillis	a negative value is interpreted as infinite timeout.
     *                                  This might not be a good idea;)
     */
    void setConnectionTimeoutMillis(int connectionTimeoutMillis);

    /**
     * @return the current read timeout for data transmissions in milliseconds.
     * A value of 0 has a special meaning: an infinite time out is used in that case.
     */
    int getReadTimeoutMillis();

    /**
     * Sets the read timeout in milliseconds that is used for every registered download.
     *
     * @param readTimeoutMillis	a negative value is interpreted as infinite timeout.
     */
    void setReadTimeoutMillis(int readTimeoutMillis);

    /**
     * Downloads a URL to a byte array.
     * The current timeouts are used for connection and for the reading of data.
     * The read timeout is a time slot to wait for a read operation to return data.
     * If the slot expires, the operation is automatically cancelled.
     * To be exactly, the read timeout method is implemented using the SO_TIMEOUT
     * feature of sockets: “by setting this option you set a timeout on a blocking Socket.io call.
     * The timeout begins to count down when the Socket.io call is made, and if it counts to
     * zero without the Socket.io call returning, then Java throws a InterruptedIOException”.
     *
     * @param url	the url to download
     *
     * @return the contents of the URL as byte array.
     *
     * @throws FileUtilsException.
     *
     * @see #download(String, Instant)
     */
    byte[] download(String url);

    /**
     * Same method as {@link #download(String)}, but checks for the modification time
     * of the URL as well. If the local file, represented by ifModifiedSince is
     * not older than the remote file, download is skipped and null is returned.
     *
     * @param url	the url to download
     * @param ifModifiedSince a point in time when an existing local file was downloaded. If the
     *                        the local file is not older than the remote file, the download is
     *                        skipped. You can set this parameter to null to enforce downloading
     *                        the file regardless of timestamps.
     *
     * @return the contents of the URL as byte array or null, if the file doesn't exist or remote file is not newer
     *         than local file.
     *
     * @throws FileUtilsException.
     *
     * @see #download(String)
     */
    byte[] download(String url, Instant ifModifiedSince);

    /**
     * This method works just like {@link #download(String)}, but you can choose to provide
     * a DownloadProgress object to get feedback about the download progress and the final
     * status.
     *
     * @param url	the url to download
     * @param downloadProgress This is an optional parameter. It can be used to observe the download
     *                         progess and get a final status if it went well or wrong.
     *                         null can be passed for not getting any feedback.
     *
     * @return the contents of the URL as byte array.
     *
     * @throws FileUtilsException in case of any error.
     *
     * @see #download(String)
     */
    byte[] download(String url, DownloadProgress downloadProgress);

    /**
     * This method works just like {@link #download(String, Instant)}, but you can choose to provide
     * a DownloadProgress object to get feedback about the download progress and the final
     * status.
     *
     * @param url	the url to download
     * @param downloadProgress This is an optional parameter. It can be used to observe the download
     *                         progress and get a final status if it went well or wrong.
     *                         null can be passed for not getting any feedback.
     * @param ifModifiedSince a point in time when an existing local file was downloaded. If the
     *                        the local file is not older than the remote file, the download is
     *                        skipped. You can set this parameter to null to enforce downloading
     *                        the file regardless of timestamps.
     *
     * @return the contents of the URL as byte array or null, if the file doesn't exist or remote file is not newer
     *         than local file.
     *
     * @throws FileUtilsException in case of any error.
     *
     * @see #download(String, Instant)
     */
    byte[] download(String url, DownloadProgress downloadProgress, Instant ifModifiedSince);

    /**
     * This method works like {@link #download(String, DownloadProgress)}, but provides the downloaded content
     * in the provided OutputStream instead of in a byte array. This saves memory copies and can be helpful if
     * large amounts of data need to be downloaded.
     * Note that the OutputStream is left open after transmission - no matter if it failed or succeeded.
     * This leaves the freedom of further data management to the caller - or for a final flush and close
     * operation.
     *
     * @param url	the url to download
     * @param fos	the OutputStream, where the downloaded data is written to
     * @param downloadProgress This is an optional parameter. It can be used to observe the download
     *                         progress and get a final status if it went well or wrong.
     *                         null can be passed for not getting any feedback.
     *
     * @return true, if download was sucessful, false if there were download errors.
     *
     * @throws FileUtilsException if a serious error occurs, that is not likely to the result of a download error.
     *
     * @see #download(String)
     */
    boolean download(String url, OutputStream fos, DownloadProgress downloadProgress);

    /**
     * Same as the OutputStream variant, and also skips the download when the remote file is not
     * newer than ifModifiedSince; passing null always downloads.
     */
    boolean download(String url, OutputStream fos, DownloadProgress downloadProgress, Instant ifModifiedSince);

}
