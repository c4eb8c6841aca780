/*
 * Sets up e-mail notification end to end. Server, sender address and password are chosen in three
 * dialogs, then the third system-record put is checked at the e-mail block's offsets. A test mail
 * sent with command 0x39 must carry the same values, with the app's name in the mail text. Finally
 * the first recipient is entered and sent a test mail from its dialog, and the fourth put must
 * store it at RECIPIENT_1.
 */
package de.renrivia.system.setup;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email.Email_Empfaengeradressen_List;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email.Email_Versenderadresse;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_EmailFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 51: e-mail notification - sender server, address, password, recipients, test mail with the app's name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2EmailTest extends Setup2Path {

    // System record (2904 bytes): e-mail block as Transformation_System lays it out
    static final int PORT = 765, USER = 769, PASSWORD = 869, HOST = 899, RECIPIENT_1 = 999;

    @Test
    public void setsSenderAndRecipientStoresThemOnTheDeviceAndSendsTestMails() {
        openEntry(WS1000SettingsFragment.ID_EMAIL);
        master(WS_EmailFragment.class);
        click(R.id.master_fragment, WS_EmailFragment.ID_POSTAUSSGANG);
        master(Email_Versenderadresse.class);

        click(R.id.master_fragment, Email_Versenderadresse.ID_POSTAUSSGANGSSERVER);
        Dialog server = dialog();
        // radio finds the provider's button by its label, and the server dialog then fills in host
        // and port.
        radio(server, "GMX").performClick();
        tap(server, R.id.OK);
        click(R.id.master_fragment, Email_Versenderadresse.ID_USER);
        type(dialog(), R.id.editKeyword, "haus@example.org");
        tap(dialog(), R.id.OK);
        click(R.id.master_fragment, Email_Versenderadresse.ID_PW);
        type(dialog(), R.id.editKeyword, "Kennwort1");
        tap(dialog(), R.id.OK);

        // Waits until at least three system-record puts have arrived and returns the third, which
        // must hold all three settings.
        byte[] sys = put(WS1000StandIn.DT_SYSTEM, 3);
        // Waits for the app to fetch the set again after its last put, so the row checked below
        // shows the stored address.
        reloadedAfterPut(WS1000StandIn.DT_SYSTEM);
        assertEquals("mail.gmx.net", str(sys, HOST, 100));
        // int32 reads four bytes big-endian, so the port 587 is stored as 00 00 02 4B.
        assertEquals(587, int32(sys, PORT));
        assertEquals("haus@example.org", str(sys, USER, 100));
        // The stored password is only checked for being non-empty; the exact bytes are then
        // compared with the mail frame further down.
        assertNotEquals("", str(sys, PASSWORD, 30));
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains(text(R.string.emailaddresse) + " | haus@example.org"));

        tap(R.id.connectbutton);
        // The 0x39 layout as asserted here is: host 100 bytes at 21 (21+100=121), port 4 bytes at
        // 121, user 100 bytes at 125, password 30 bytes at 225, recipient 100 bytes at 255, and
        // mail text from 419.
        byte[] mail = command(0x39);
        assertEquals("mail.gmx.net", str(mail, 21, 100));
        assertEquals(587, int32(mail, 121));
        assertEquals("haus@example.org", str(mail, 125, 100));
        assertArrayEquals(Arrays.copyOfRange(sys, PASSWORD, PASSWORD + 30), Arrays.copyOfRange(mail, 225, 255));
        // With no recipient entered yet, the frame's recipient field holds the sender address.
        assertEquals("haus@example.org", str(mail, 255, 100));
        assertEquals(text(R.string.gesendet_von_meiner) + " " + text(R.string.app_name), str(mail, 419, 512));   // the mail text
        assertEquals(text(R.string.testmail_wird_gesendet), ShadowToast.getTextOfLatestToast());

        back();
        click(R.id.master_fragment, WS_EmailFragment.ID_POSTEINGANG);
        master(Email_Empfaengeradressen_List.class);
        // Row 0 of the recipient list is the first recipient slot.
        click(R.id.master_fragment, 0);
        Dialog recipient = dialog();
        type(recipient, R.id.editKeyword, "wache@example.org");
        // Tapping ets_name in the recipient dialog sends a test mail to the typed address before
        // OK is pressed. The predicate picks that frame over the earlier test mail to the sender.
        tap(recipient, R.id.ets_name);
        command(0x39, f -> str(f, 255, 100).equals("wache@example.org") && str(f, 419, 512).endsWith(" " + text(R.string.app_name)));
        tap(recipient, R.id.OK);
        // The fourth put is the one the recipient dialog's OK triggers.
        assertEquals("wache@example.org", str(put(WS1000StandIn.DT_SYSTEM, 4), RECIPIENT_1, 100));
        assertTrue(rows(R.id.master_fragment).get(0), rows(R.id.master_fragment).get(0).endsWith("| wache@example.org"));
    }

    /**
     * Searches only the group's direct children and skips any that are not radio buttons. It fails
     * with an AssertionError naming the label when none matches.
     */
    private static RadioButton radio(Dialog dialog, String label) {
        RadioGroup group = dialog.findViewById(R.id.radioGroup_Antriebsarten);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && label.contentEquals(((RadioButton) child).getText())) {
                return (RadioButton) child;
            }
        }
        throw new AssertionError("no " + label);
    }
}
