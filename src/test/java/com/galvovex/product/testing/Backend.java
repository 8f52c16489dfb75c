/*
 * Runs stubs/backend/server.py with python3 as a child process, reads its port from the first
 * output line and points ReaderApplication's readerUrl at it. Tests hold it in try-with-resources,
 * so close() ends the process. waitFor is the shared polling helper the tests use to let
 * asynchronous work finish.
 */
package com.galvovex.product.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.product.ReaderApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in (stubs/backend/server.py) on a free loopback port for one test and
 * points the app's readerUrl at it.
 */
public class Backend implements AutoCloseable {

    private final Process process;
    public final int port;

    public Backend() throws IOException {
        // Port 0 lets the server pick a free port. Merging stderr into stdout means an early error
        // line becomes the exception message below.
        process = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0")
                .redirectErrorStream(true).start();
        // Blocks until the first line, which must read "listening on " followed by the port
        // number.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            process.destroy();
            throw new IOException("backend did not start: " + line);
        }
        port = Integer.parseInt(line.substring("listening on ".length()).trim());
        // readerUrl is not reset on close, so it stays pointed here until the next test changes
        // it.
        ReaderApplication.getInstance().readerUrl = url();
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** Runs the main looper, letting the app's own threads answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. Each pass idles the main looper and then sleeps 20ms, so there are
        // about 500 passes at most. The final idle runs work posted by the step that satisfied the
        // condition.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
