/*
 * Checks HttpFileDownloader against an embedded HTTP server on a free loopback port, one path per
 * server behaviour: a plain file, not modified, a body without length, not found, unavailable and
 * a slow reply. Each test gets a fresh server and downloader with a short retry delay and 300 ms
 * timeouts, so retries and timeouts finish quickly. Paths answered through respond record each
 * request with its If-Modified-Since header for the tests to count. Results are checked through
 * the returned bytes or flags and the progress objects passed in.
 */
package de.zalrarix.mpcore.util.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpFileDownloaderTest {

    private static final byte[] BODY = "hello world".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private ExecutorService executor;
    /** The path and If-Modified-Since header of each request the server received. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpFileDownloader downloader;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> respond(exchange, 200, BODY));
        server.createContext("/cached", exchange -> respond(exchange, 304, null));
        server.createContext("/chunked", exchange -> {
            // A response length of 0 makes the server send the body chunked, without a
            // Content-Length header.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.createContext("/missing", exchange -> respond(exchange, 404, null));
        server.createContext("/busy", exchange -> respond(exchange, 503, null));
        server.createContext("/slow", exchange -> {
            try {
                // Sleeps far past the 300 ms read timeout so the client gives up first;
                // shutdownNow interrupts the sleep, and the interrupt flag is set again.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            respond(exchange, 200, BODY);
        });
        // A cached pool lets the sleeping handler block its own thread without holding up other
        // requests.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();

        downloader = HttpFileDownloader.create();
        downloader.setRetryDelayMillis(50);
        downloader.setConnectionTimeoutMillis(300);
        downloader.setReadTimeoutMillis(300);
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Records path, a space and the If-Modified-Since value, which is null when the header is
        // absent.
        requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("If-Modified-Since"));
        // A length of -1 means no body at all, as for the 304 and error replies; otherwise the
        // exact length is sent.
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    void downloadsAsBytesAndIntoStreamWithProgress() {
        SilentDownloadProgress silent = new SilentDownloadProgress();
        // BODY is 11 bytes, so the progress sees a Content-Length of 11 and 11 bytes transmitted.
        assertArrayEquals(BODY, downloader.download(url("/file"), silent));
        assertTrue(silent.isOk());
        assertEquals(BODY.length, silent.getContentLength());
        assertEquals(BODY.length, silent.getBytesTransmitted());
        // A null progress is accepted; the cast selects the overload that takes a progress.
        assertArrayEquals(BODY, downloader.download(url("/file"), (DownloadProgress) null));

        boolean[] closed = {false};
        // Overriding close records whether the downloader closes the caller's stream.
        ByteArrayOutputStream target = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped so the console progress can be compared, and restored in finally
        // even if the download fails.
        System.setOut(new PrintStream(console, true));
        try {
            assertTrue(downloader.download(url("/file"), target, new ConsoleDownloadProgress()));
        } finally {
            System.setOut(out);
        }
        assertArrayEquals(BODY, target.toByteArray());
        assertFalse(closed[0], "the caller's stream is left open");
        // One dot for the start and one for the single read, then the final status.
        assertEquals("..(ok: 11 of 11 bytes transmitted)" + System.lineSeparator(), console.toString());
    }

    @Test
    void notModifiedIsAnEmptySuccessfulTransfer() {
        SilentDownloadProgress progress = new SilentDownloadProgress();
        // The instant goes out as If-Modified-Since in HTTP date form; the 304 reply gives null
        // data yet counts as a successful transfer of length 0.
        byte[] data = downloader.download(url("/cached"), progress, Instant.parse("2024-01-01T00:00:00Z"));

        assertEquals(List.of("/cached Mon, 01 Jan 2024 00:00:00 GMT"), requests);
        assertNull(data);
        assertTrue(progress.isOk());
        assertEquals(0, progress.getContentLength());

        // A changed file sent without a length is downloaded.
        assertArrayEquals(BODY, downloader.download(url("/chunked"), Instant.parse("2024-01-01T00:00:00Z")));
    }

    @Test
    void notFoundFailsAtOnceAndUnavailableIsRetried() {
        SilentDownloadProgress progress = new SilentDownloadProgress();
        // A 404 is not retried: one request, null data and a failure message.
        assertNull(downloader.download(url("/missing"), progress));
        assertFalse(progress.isOk());
        assertTrue(progress.getMessage().startsWith("Failed loading file: "), progress.getMessage());
        assertEquals(1, requests.size());

        requests.clear();
        // With retries set to 3, the 503 path is requested three times in all.
        downloader.setRetries(3);
        // The stream variant reports the failure as false instead of null.
        assertFalse(downloader.download(url("/busy"), new ByteArrayOutputStream(), progress));
        assertFalse(progress.isOk());
        assertEquals(3, requests.size());
    }

    @Test
    void readTimeoutBoundsASlowServer() {
        // One attempt, so the call lasts about one read timeout.
        downloader.setRetries(1);
        SilentDownloadProgress progress = new SilentDownloadProgress();
        long start = System.nanoTime();

        assertNull(downloader.download(url("/slow"), progress));

        // The server waits 3 s but the read timeout is 300 ms; ending under 2 s shows that the
        // timeout ended the call.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 2000);
        assertFalse(progress.isOk());
        assertTrue(progress.getMessage().startsWith("Socket timeout"), progress.getMessage());
    }
}
