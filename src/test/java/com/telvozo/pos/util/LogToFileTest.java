/*
 * Logs four messages at different levels through LogToFile, then checks both the shared
 * procaisse.log file and what reaches Sentry. A local HTTP server on a free port receives Sentry's
 * requests through the sentry.dsn property. SentryLogger's cached instance is cleared so the next
 * log starts Sentry with that address. A per-run id marks this run's lines and events.
 */
package com.telvozo.pos.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fr.brivevio.procaisse.log.SentryLogger;
import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;

class LogToFileTest {

    @Test
    void logsToFileAndSendsToSentry() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            // Gzip-compressed bodies are unpacked so the event text can be searched.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            // The handler runs on the server's thread, so both its writes and the final read lock
            // the buffer.
            synchronized (received) {
                in.transferTo(received);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("sentry.dsn", "http://key@127.0.0.1:" + server.getAddress().getPort() + "/1");
        // an earlier test's log may have started Sentry with no DSN: start it again with this one
        Field instance = SentryLogger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        String id = "t" + System.nanoTime();
        try {
            LogToFile.log("sever", id + "-severe", new IllegalStateException(id + "-boom"));
            LogToFile.log("warning", id + "-warning", new RuntimeException());
            LogToFile.log("info", id + "-info", new RuntimeException());
            LogToFile.log("info", id + "-plain", null);
            // Waits up to five seconds for queued events to be sent before the server stops.
            Sentry.flush(5000);
        } finally {
            server.stop(0);
        }

        String log = Files.readString(Path.of("procaisse.log"));
        // (?s) lets the optional prefix span earlier lines of the shared log. Each expected line
        // has a fixed prefix, the level, a number, the id with its suffix, and the logging class.
        String line = "(?s)(.*\\R)?PROCAISSE_LOG : 8\\.0\\.84 %s \\d+ " + id + "-%s com.telvozo.pos.util.LogToFile ";
        // The "sever" level is expected at ERROR, followed by the exception's class and message on
        // the next line.
        assertTrue(log.matches(line.formatted("ERROR", "severe") + "java.lang.IllegalStateException: " + id + "-boom\\R.*"), log);
        assertTrue(log.matches(line.formatted("WARN", "warning") + ".*"), log);
        assertTrue(log.matches(line.formatted("INFO", "info") + ".*"), log);
        assertTrue(log.matches(line.formatted("INFO", "plain") + ".*"), log);
        synchronized (received) {
            assertTrue(received.toString(StandardCharsets.UTF_8).contains(id + "-boom"));
        }
    }
}
