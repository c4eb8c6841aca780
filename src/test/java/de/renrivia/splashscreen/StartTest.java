/*
 * Robolectric tests of the app's start against the device. They cover the first sync showing slot
 * names on the start page, and an access code that the device refuses and the user then enters.
 * They also cover the return to the splash screen when the link goes quiet or closes, and the
 * kiosk policies applied when the app is device owner. Each test starts the host and waits with
 * long timeouts for activity changes, because the connection runs asynchronously.
 */
package de.renrivia.splashscreen;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.UserManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.renrivia.WithDevice;
import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Zugangscode;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartTest extends WithDevice {

    @Test
    public void syncsFromTheDeviceAndOpensTheStartPageWithItsSlots() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> host.texts().contains("Jalousie Wohnen"), 5000));
        assertTrue(host.texts().contains("Heizung Wohnen"));
    }

    @Test
    public void refusedCodeIsAskedForStoredAndUsedForTheNextConnection() {
        // The device now requires 4711, so the app must ask for a code before it can connect.
        device.setAccessCode("4711");
        host.start();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = editText(dialog.getWindow().getDecorView());
        // The field is found by walking the decor view rather than by id; its hint must be the
        // access-denied text.
        assertEquals(host.current.getString(R.string.zugriff_verweigert), code.getHint().toString());
        code.setText("4711");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(host.reaches(StartpageActivity.class, 30000));
        Api app = (Api) RuntimeEnvironment.getApplication();
        // The entered code must have been saved under the key Zugangscode.
        assertEquals("4711", ((Zugangscode) app.read_object("Zugangscode", null)).Zugangscode);
    }

    @Test
    public void lostLinkBringsBackTheSplashWhichReconnects() throws Exception {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));

        device.setPinging(false);                       // link open, no PING: 11 s on the app's clock
        assertTrue(host.reaches(SplashscreenActivity.class, 20000));
        device.setPinging(true);
        assertTrue(host.reaches(StartpageActivity.class, 30000));

        device.close();                                 // socket closed
        assertTrue(host.reaches(SplashscreenActivity.class, 10000));
        // The device field is reassigned to a fresh instance on the default port, so later checks
        // and helpers use the new one instead of the closed one.
        device = new WS1000StandIn(WS1000StandIn.DEFAULT_PORT, null).start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> host.texts().contains("Jalousie Wohnen"), 5000));
    }

    @Test
    public void deviceOwnerDisplayAppliesTheKioskPolicies() {
        Context app = RuntimeEnvironment.getApplication();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, DeviceAdminReceiver.class);
        shadowOf(dpm).setDeviceOwner(admin);
        host.start();
        // As device owner the app must allow lock task mode for its own package only, block
        // factory reset, and set an update install window starting 60 minutes after midnight.
        assertArrayEquals(new String[]{app.getPackageName()}, dpm.getLockTaskPackages(admin));
        assertTrue(((UserManager) app.getSystemService(Context.USER_SERVICE)).hasUserRestriction(UserManager.DISALLOW_FACTORY_RESET));
        assertEquals(60, dpm.getSystemUpdatePolicy().getInstallWindowStart());
    }

    /**
     * Depth-first search for the first EditText at or below a view. Returns the view itself if it
     * is one, and null if none is found.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
