package de.renrivia.splashscreen;

import android.os.Handler;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import de.renrivia.WithDevice;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.Interface_Backend.UDP_Read_Message;
import de.renrivia.ws1000_connect.Interface_Backend.UDP_Socket;
import de.renrivia.ws1000_connect.parameter_saetze.List_Of_Devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The mobile app's discovery without its broadcast: the device's answer is made here as the app's
 * UDP socket would receive it (508-byte buffer, sender 127.0.0.1), and the test holds the app's UDP
 * port, so no hello beacon could go out even on a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends WithDevice {

    private static final byte[] MAC = {2, 0, 0, 0, 0, 0x10};
    private static final byte[] ANSWER = {15, 0x63, 0x42, 5, 1, 0, 0, 1, 0x2C, 2, 0, 0, 0, 0, 0x10};

    @Test
    public void answerFromTheDeviceIsStoredAndDialled() throws Exception {
        Api.DEVICE_TYPE = Api.MOBILE_DEVICE;
        Api app = (Api) RuntimeEnvironment.getApplication();
        try (DatagramSocket appPort = new DatagramSocket(UDP_Socket.SERVER_SRC_PORT)) {
            // the splash while it waits for an answer to its beacon (not resumed: it sends none)
            ActivityController<SplashscreenActivity> splash = Robolectric.buildActivity(SplashscreenActivity.class).create().start();
            app.setUpdatable(splash.get());
            try {
                Message msg = new Message();
                msg.arg1 = UDP_Socket.RECEIVEDMESSAGE_OVER_UDP_FROM_SERVER;
                msg.obj = received(ANSWER);
                appHandler(app).sendMessage(msg);

                assertTrue(host.reaches(ManuellActivity.class, 30000));
                List_Of_Devices stored = (List_Of_Devices) app.read_object("Device_List", null);
                assertArrayEquals(new byte[]{127, 0, 0, 1}, stored.IPs_of_Devices[0]);
                assertArrayEquals(MAC, stored.Macs_of_Devices[0]);
            } finally {
                splash.pause();
            }
        }
    }

    @Test
    public void truncatedAnswerIsRefused() throws Exception {
        Api app = (Api) RuntimeEnvironment.getApplication();
        byte[] truncated = Arrays.copyOf(ANSWER, 9);
        truncated[0] = 9;
        Data_Package earlier = received(ANSWER);
        Data_Package packet = received(truncated);
        System.arraycopy(earlier.data, 9, packet.data, 9, 6);      // the socket reuses its buffer

        assertFalse(UDP_Read_Message.analyze_UDP_Message(packet, app));
        assertNull(app.read_object("Device_List", null));
    }

    /** The datagram as UDP_Socket hands it on: its whole receive buffer, the length and the sender. */
    private static Data_Package received(byte[] bytes) throws Exception {
        byte[] buffer = Arrays.copyOf(bytes, UDP_Socket.MAXSIZEBUFFER);
        DatagramPacket packet = new DatagramPacket(buffer, bytes.length, InetAddress.getByName("127.0.0.1"), UDP_Socket.SERVER_SRC_PORT);
        Data_Package dp = new Data_Package();
        dp.data = packet.getData();
        dp.ip_Adresse = packet.getAddress();
        dp.length = packet.getLength();
        return dp;
    }

    private static Handler appHandler(Api app) throws Exception {
        Field field = Api.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        return (Handler) field.get(app);
    }
}
