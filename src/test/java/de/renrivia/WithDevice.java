package de.renrivia;

import org.junit.After;
import org.junit.Before;

import stubs.WS1000StandIn;

/** Starts the stand-in device on 127.0.0.1:4242 and the app's host for each test. */
public abstract class WithDevice {
    protected WS1000StandIn device;
    protected Host host;

    /** The access code the device asks for; null: none. */
    protected String accessCode() {
        return null;
    }

    @Before
    public void startDevice() throws Exception {
        device = new WS1000StandIn(WS1000StandIn.DEFAULT_PORT, accessCode()).start();
        host = new Host();
    }

    @After
    public void stopDevice() {
        device.close();
    }
}
