/*
 * Starts the backend server before each test through StartApp.startServerWithHosts and stops
 * whichever server is current after the test. stop() records the port before stopping the server,
 * so restart() can bring up a new server on that same port with other data. restart() therefore
 * relies on stop() having run first.
 */
package com.video.xiaoai;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;

import backend.BackendServer;

/** The backend replacement around each test, with the setting and the hosts pointed at it (see StartApp.startServerWithHosts). */
public class BackendRule extends ExternalResource {
    /**
     * Passed unchanged to every server this rule starts.
     */
    private final Integer applock;
    /** The running server; a test that starts another in its place sets it here, to be stopped after. */
    public BackendServer server;
    private int port;

    public BackendRule(Integer applock) {
        this.applock = applock;
    }

    @Override
    protected void before() throws Exception {
        server = StartApp.startServerWithHosts(applock);
    }

    /** Stops the server, so that requests fail until {@link #restart}. */
    public void stop() {
        port = URI.create(server.baseAddress()).getPort();
        server.stop();
    }

    /** Starts the server again on the same port, with the given data file. */
    public void restart(Path data) throws IOException {
        server = new BackendServer(port, applock, data);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
