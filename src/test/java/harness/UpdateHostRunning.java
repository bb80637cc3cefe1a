package harness;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import updatehost.UpdateHost;

/** The update-host stand-in on the port the pay settings name, around a test class. */
public final class UpdateHostRunning extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Exception {
        // The port is fixed and must stay equal to the one the pay settings name.
        server = UpdateHost.start(8082);
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
