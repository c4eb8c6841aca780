package de.renrivia.system.setup;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Zugangscode_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode.WS_AccessFragment_Extern;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode.WS_AccessFragment_Intern;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 55: access codes - the device's own code (set, change, delete) and access by app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2AccessCodeTest extends Setup2Path {

    /**
     * Byte offsets into the system record: DEVICE_CODE and APP_CODE each start an 8-byte
     * zero-terminated text as str reads it, and APP_ACCESS is one byte that holds 1 once
     * password-protected app access is chosen.
     */
    static final int DEVICE_CODE = 88, APP_ACCESS = 753, APP_CODE = 754; // system record

    @Test
    public void setsChangesAndDeletesTheDeviceCodeAndProtectsAppAccessWithACode() {
        openEntry(WS1000SettingsFragment.ID_ACCESS_CODE);
        master(WS_Zugangscode_Fragment.class);
        click(R.id.master_fragment, WS_Zugangscode_Fragment.ID_INTERNER_ZUGRIFF);
        master(WS_AccessFragment_Intern.class);

        // With no code stored, the enter-code row is the one that opens the input dialog.
        click(R.id.master_fragment, WS_AccessFragment_Intern.ID_CODE_EINGEBEN);
        type(dialog(), R.id.editKeyword, "4711");
        tap(dialog(), R.id.OK);
        assertDeviceCode("4711");

        click(R.id.master_fragment, WS_AccessFragment_Intern.ID_CODE_AENDERN);
        // The change dialog is kept in one variable because it asks twice through the same
        // editKeyword field: first for the current code 4711, then for the new code 1234.
        Dialog change = dialog();
        type(change, R.id.editKeyword, "4711");
        tap(change, R.id.OK);
        type(change, R.id.editKeyword, "1234");
        tap(change, R.id.OK);
        assertDeviceCode("1234");

        click(R.id.master_fragment, WS_AccessFragment_Intern.ID_CODE_LOESCHEN);
        type(dialog(), R.id.editKeyword, "1234");
        tap(dialog(), R.id.OK);
        // An empty expected code matches a record field whose first byte is zero, because str
        // stops at the first zero byte.
        assertDeviceCode("");
        assertEquals(text(R.string.code_eingeben) + " | ", rows(R.id.master_fragment).get(0));

        back();
        click(R.id.master_fragment, WS_Zugangscode_Fragment.ID_EXTERNER_ZUGRIFF);
        master(WS_AccessFragment_Extern.class);
        click(R.id.master_fragment, WS_AccessFragment_Extern.ID_ZUGRIFF_PER_APP_ERLAUBEN);
        Dialog access = dialog();
        // radiobutton_3 is the choice that the first row afterwards shows as "with password", and
        // the code typed with it ends up at APP_CODE.
        access.findViewById(R.id.radiobutton_3).performClick();
        type(access, R.id.zugangscode, "2580");
        access.findViewById(R.id.OK).performClick();
        assertEquals(text(R.string.zugriff_per_app_erlauben) + " | " + text(R.string.mit_passwort), rows(R.id.master_fragment).get(0));
        byte[] sys = put(WS1000StandIn.DT_SYSTEM, 1);
        assertEquals(1, sys[APP_ACCESS]);
        assertEquals("2580", str(sys, APP_CODE, 8));
        // the device now wants that code from this app too: the app goes back and asks for it
        assertTrue(host.reaches(SplashscreenActivity.class, 10000));
    }

    /** The device got the code (command 0x1D), stores it, and the page offers what fits. */
    private void assertDeviceCode(String code) {
        assertTrue(host.runUntil(() -> str(command(0x1D), 21, 8).equals(code)
                && str(device.record(WS1000StandIn.DT_SYSTEM, 0), DEVICE_CODE, 8).equals(code), 5000));
        // Waits until the app has fetched the system set again after its last 0x1D frame, so the
        // rows checked below come from the stored code and not from the old page.
        reloadedAfter(0x1D, WS1000StandIn.DT_SYSTEM);
        // Exactly one of the first two rows shows a value: row 0 when no code is set, row 1 once a
        // code exists.
        assertEquals(code.isEmpty(), rows(R.id.master_fragment).get(0).contains(" | "));
        assertEquals(!code.isEmpty(), rows(R.id.master_fragment).get(1).contains(" | "));
    }
}
