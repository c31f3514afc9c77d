/*
 * Downloads an HTTP resource into a caller's stream or a byte array, with optional
 * If-Modified-Since, retries and progress reporting. Every download overload ends up in the stream
 * variant, which asks getConnection for a connection answering 200 or 304, copies the body in
 * bufferSize chunks and checks the byte count against the declared length. Failures are never
 * thrown to the caller; they go through reportProblem, which marks the progress object failed, and
 * the call returns false or null. The timeout, retry and buffer settings are plain fields read
 * fresh on each call.
 */
package de.zalrarix.mpcore.util.net.internal;

import de.zalrarix.mpcore.util.net.DownloadProgress;
import de.zalrarix.mpcore.util.net.HttpFileDownloader;
import de.zalrarix.mpcore.util.net.SilentDownloadProgress;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpFileDownloaderImpl implements HttpFileDownloader {
  private static Logger log = LoggerFactory.getLogger( HttpFileDownloaderImpl.class );

  /**
   * English day and month names keep the If-Modified-Since header independent of the default
   * locale, and the fixed GMT zone gives the HTTP date form.
   */
  private static final DateTimeFormatter httpDateTimeFormatter = DateTimeFormatter.ofPattern( "EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH ).withZone( ZoneId.of( "GMT" ) );

  /**
   * The setter rejects values of zero or less, because a zero-length buffer makes read return 0
   * and the copy loop would stop at once.
   */
  private int bufferSize = DEFAULT_BUFFER_SIZE;
  /**
   * Counts requests, not extra attempts: with 3, getConnection sends up to three requests with two
   * sleeps between them. Zero or a negative value still gives one request, because the loop tests
   * only after its body.
   */
  private int retries = DEFAULT_RETRIES;
  private int retryDelayMillis = DEFAULT_RETRY_DELAY_MILLIS;

  private int connectionTimeoutMillis = DEFAULT_CONNECTION_TIMEOUT_MILLIS;
  private int readTimeoutMillis = DEFAULT_READ_TIMEOUT_MILLIS;

  @Override
  public int getBufferSize() {
    return bufferSize;
  }

  @Override
  public void setBufferSize( int bufferSize ) {
    if ( bufferSize <= 0 ) {
      throw new IllegalArgumentException( "Buffer size must be greater than zero: " + bufferSize );
    }
    this.bufferSize = bufferSize;
  }

  @Override
  public int getRetries() {
    return retries;
  }

  @Override
  public void setRetries( int retries ) {
    this.retries = retries;
  }

  @Override
  public int getRetryDelayMillis() {
    return retryDelayMillis;
  }

  @Override
  public void setRetryDelayMillis( int retryDelayMillis ) {
    this.retryDelayMillis = retryDelayMillis;
  }

  @Override
  public int getConnectionTimeoutMillis() {
    return connectionTimeoutMillis;
  }

  @Override
  public void setConnectionTimeoutMillis( int connectionTimeoutMillis ) {
    this.connectionTimeoutMillis = connectionTimeoutMillis;
  }

  @Override
  public int getReadTimeoutMillis() {
    return readTimeoutMillis;
  }

  @Override
  public void setReadTimeoutMillis( int readTimeoutMillis ) {
    this.readTimeoutMillis = readTimeoutMillis;
  }

  @Override
  public byte[] download( String urlString ) {
    return download( urlString, (Instant) null );
  }

  @Override
  public byte[] download( String urlString, Instant ifModifiedSince ) {
    return download( urlString, new SilentDownloadProgress(), ifModifiedSince );
  }

  @Override
  public byte[] download( String urlString, DownloadProgress downloadProgress ) {
    return download( urlString, downloadProgress, null );
  }

  @Override
  public byte[] download( String urlString, DownloadProgress downloadProgress, Instant ifModifiedSince ) {
    // Collects the whole body in memory, so the size of the resource sets the memory used.
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    // A successful transfer is empty only when the remote file was not modified.
    if ( download( urlString, outputStream, downloadProgress, ifModifiedSince ) && ( outputStream.size() > 0 ) ) {
      return outputStream.toByteArray();

    } else {
      return null;
    }
  }

  @Override
  public boolean download( String urlString, OutputStream outputStream, DownloadProgress downloadProgress ) {
    return download( urlString, outputStream, downloadProgress, null );
  }

  @Override
  public boolean download( String urlString, OutputStream outputStream, DownloadProgress downloadProgress, Instant ifModifiedSince ) {
    // Allocated per call, so concurrent downloads never share a buffer, and a changed bufferSize
    // applies from the next call.
    byte[] buffer = new byte[bufferSize];
    int read;

    // Replaced here so the rest of the method can report progress without null checks.
    if ( downloadProgress == null ) {
      downloadProgress = new SilentDownloadProgress();
    }

    try {
      URL url = new URL( urlString );
      // Returns only 200 or 304 connections. Every other outcome throws an IOException, which the
      // generic catch below reports.
      HttpURLConnection connection = getConnection( url, ifModifiedSince );

      // This is -1 when the server sends no length; the checks below treat -1 as "any size".
      long contentLength = connection.getContentLengthLong();

      // A 304 reply to If-Modified-Since carries no body and is reported as a successful empty
      // transfer.
      if ( connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED ) {
        // not modified
        downloadProgress.setContentLength( 0L );
        downloadProgress.setBytesTransmitted( 0L );
        downloadProgress.setFinalTransmissionStatus( true, "" );

        return true;
      }

      downloadProgress.setContentLength( contentLength );

      try ( InputStream input = connection.getInputStream() ) {

        long bytesTransmitted = 0;
        downloadProgress.setBytesTransmitted( bytesTransmitted );

        // Stops at end of stream (-1). Bytes written before a failure remain in outputStream.
        while ( ( read = input.read( buffer ) ) > 0 ) {
          outputStream.write( buffer, 0, read );

          bytesTransmitted += read;
          downloadProgress.setBytesTransmitted( bytesTransmitted );
        }

        if ( bytesTransmitted > 0 ) {
          // For example, 800 bytes against a declared 1000 fails, while 800 against -1 succeeds.
          if ( ( bytesTransmitted == contentLength ) || ( contentLength == -1 ) ) {
            downloadProgress.setFinalTransmissionStatus( true, "" );

            return true;

          } else {
            reportProblem(
                String.format( "Inconsistent data size received from server: %s %d/%d status=%d", urlString, bytesTransmitted, contentLength, connection.getResponseCode() ),
                downloadProgress );
          }

        } else {
          // An empty 200 body counts as a failure, which lets the byte-array overload take an
          // empty successful result to mean 304.
          reportProblem( String.format( "No data received from server: %s status=%d", urlString, connection.getResponseCode() ), downloadProgress );
        }

      } catch ( FileNotFoundException e ) {
        reportProblem(
            String.format( "File not found on server: %s status=%d", urlString, connection.getResponseCode() ),
            downloadProgress,
            e );
      }

    } catch ( SocketTimeoutException e ) {
      // Must come before the generic catch, because SocketTimeoutException is an IOException. Both
      // connect and read timeouts end up here.
      reportProblem( "Socket timeout: " + urlString, downloadProgress, e );

    } catch ( InterruptedException e ) {
      // Restores the interrupt flag that the interrupted sleep cleared, so callers can still see
      // it.
      Thread.currentThread().interrupt();
      reportProblem( "Failed loading file: " + urlString, downloadProgress, e );

    } catch ( Exception e ) {
      reportProblem( "Failed loading file: " + urlString, downloadProgress, e );
    }

    return false;
  }

  /**
   * Failures are recorded on the progress object and logged at debug level only; download callers
   * see just a false or null result.
   */
  private final void reportProblem( final String message, final DownloadProgress downloadProgress ) {
    downloadProgress.setFinalTransmissionStatus( false, message );

    log.debug( message );
  }

  /**
   * The progress status gets the exception text appended when there is one, while the log gets the
   * plain message together with the throwable.
   */
  private final void reportProblem( final String message, final DownloadProgress downloadProgress, final Throwable e ) {

    String exceptionMessage = e.getMessage();
    final String extendedMessage;

    if ( exceptionMessage != null ) {
      extendedMessage = message + " cause: " + exceptionMessage;
    } else {
      extendedMessage = message;
    }

    downloadProgress.setFinalTransmissionStatus( false, extendedMessage );
    log.debug( message, e );
  }

  /**
   * Retries only 503 and 504. It returns on 200 or 304 and throws IOException after a 404, any
   * other code, or the last retry.
   */
  private final HttpURLConnection getConnection( final URL url, final Instant ifModifiedSince ) throws InterruptedException, IOException {
    int retry = 0;

    boolean delay = false;
    int responseCode = 0;
    // only unavailable and gateway timeout responses are retried, other failures abort at once
    retryLoop: do {
      // The first attempt runs without a pause; delay is set only after a retryable failure.
      if ( delay ) {
        Thread.sleep( Math.max( 0, retryDelayMillis ) );
      }

      // Each attempt opens a fresh connection, because the previous one is disconnected after
      // reading its response code.
      URLConnection rawCon = url.openConnection();
      // Negative values mean infinite, which the connection takes as zero.
      rawCon.setConnectTimeout( Math.max( 0, connectionTimeoutMillis ) );
      rawCon.setReadTimeout( Math.max( 0, readTimeoutMillis ) );

      if ( ifModifiedSince != null ) {
        // Must be set before getResponseCode, which sends the request.
        rawCon.setRequestProperty( "If-Modified-Since", httpDateTimeFormatter.format( ZonedDateTime.ofInstant( ifModifiedSince, ZoneOffset.UTC ) ) );
      }

      // A non-HTTP URL such as file: ends here with no retry, because the IOException leaves the
      // loop.
      if ( !( rawCon instanceof HttpURLConnection ) ) {
        throw new IOException( "No HttpURLConnection" );
      }

      HttpURLConnection connection = (HttpURLConnection) rawCon;

      // Connect and read timeouts thrown by this call also leave the loop without a retry.
      responseCode = connection.getResponseCode();
      switch ( responseCode ) {
      case HttpURLConnection.HTTP_OK:
        return connection;

      case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
        log.debug( url + " **gateway timeout**" );
        // A plain break only leaves the switch, so the code goes on to disconnect and retry.
        break;

      case HttpURLConnection.HTTP_NOT_FOUND:
        log.debug( url + " **not found**" );
        connection.disconnect();
        // A labeled break leaves the loop, so a 404 ends in the generic abort exception rather
        // than FileNotFoundException.
        break retryLoop;

      case HttpURLConnection.HTTP_UNAVAILABLE:
        log.debug( url + " **unavailable**" );
        break;

      case HttpURLConnection.HTTP_NOT_MODIFIED:
        // A 304 is returned so the caller can report an unchanged file.
        return connection;

      default:
        log.debug( url + " **unknown response code**(" + responseCode + ")." );
        connection.disconnect();
        break retryLoop;
      }

      connection.disconnect();

      retry++;
      log.debug( "Failed retry " + retry + "/" + retries );
      delay = true;

    } while ( retry < retries );

    // Reached when the retries are used up or a code is not retryable.
    log.debug( "Aborting download of dataset." );
    throw new IOException( "Aborting download of dataset." );
  }
}
