package com.video.xiaoai;

import org.junit.rules.ExternalResource;

import backend.BackendServer;

/** The backend replacement around each test, with the setting and the hosts pointed at it (see StartApp.startServerWithHosts). */
public class BackendRule extends ExternalResource {
    private final Integer applock;
    /** The running server; a test that starts another in its place sets it here, to be stopped after. */
    public BackendServer server;

    public BackendRule(Integer applock) {
        this.applock = applock;
    }

    @Override
    protected void before() throws Exception {
        server = StartApp.startServerWithHosts(applock);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
