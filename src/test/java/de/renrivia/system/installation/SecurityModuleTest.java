/*
 * Drives the installation menu into the security module and checks that each dialog change ends up
 * in the device's IG records. Both tests start with openInstallation, pick the security module
 * from the setup list, and step through SM_Menue submenus. The master(...) calls between clicks
 * assert which fragment the master pane shows. Each test then changes one control, confirms with
 * OK, and polls the stored record with host.runUntil for up to 10 s, because the write reaches the
 * device asynchronously. The first test reads a big-endian short from the security slot; the
 * second reads three bytes from the panic group's slot.
 */
package de.renrivia.system.installation;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.SM_Alarmierung;
import de.renrivia.system.fragments.ws1000right.menues.installation.SM_Alarmierung_Signalgeber_Zuordnen;
import de.renrivia.system.fragments.ws1000right.menues.installation.SM_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.SM_Scharfschaltung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Signalgeber_Zuordnung;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_IG;
import static stubs.WS1000StandIn.SLOT_GROUP_PANIC;
import static stubs.WS1000StandIn.SLOT_SECURITY;

/** Job 31: security module settings -> parameter put 1 of the module (and of its alarm groups). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class SecurityModuleTest extends InstallPath {

    /**
     * Offset where the type-specific fields of an IG record begin. Every byte index asserted in
     * this class is relative to it, so a change in the record layout moves all the checks
     * together.
     */
    private static final int BLOCK = 571;                                   // type-specific KNX block of an IG record

    @Test
    public void setsTheExternalArmingDelay() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_SICHERHEITSMODUL);
        master(SM_Menue.class);
        click(R.id.master_fragment, SM_Menue.ID_SCHARFSCHLATUNG);
        master(SM_Scharfschaltung.class);
        // This opens the external arming delay dialog. Its slider lives inside the slider_field_1
        // include, which is why the seekBar lookup below goes through that container first.
        click(R.id.master_fragment, SM_Scharfschaltung.ID_EXTERN_SCHARFSCHALTVERZOEGRUNG);
        Dialog delay = dialog();
        SeekBar seconds = delay.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar);
        // The value 45 is expected back unchanged in both the record and the first row, so here
        // slider progress equals the delay in seconds.
        seconds.setProgress(45);
        delay.findViewById(R.id.OK).performClick();

        // arming delay (s) after the three 14-byte texts, the 8-byte code and the use flag
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(DT_IG, SLOT_SECURITY)).getShort(BLOCK + 51) == 45, 10000));
        // This runs only after the record holds 45, so the row must already show the stored value.
        // The message argument prints all rows if the check fails.
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).get(0).contains("45"));
    }

    /** Panic alarms have one column (any arming state): what it gets must reach the armed signal masks too. */
    @Test
    public void panicSignalsApplyInEveryArmingState() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_SICHERHEITSMODUL);
        master(SM_Menue.class);
        click(R.id.master_fragment, SM_Menue.ID_ALARMIERUNG);
        master(SM_Alarmierung.class);
        click(R.id.master_fragment, SM_Alarmierung.ID_ZUORDNUNG);
        master(SM_Alarmierung_Signalgeber_Zuordnen.class);
        // Opens the signal assignment dialog for panic alarms. Its table rows are tagged with
        // POS_ROW_* constants and looked up by those tags.
        click(R.id.master_fragment, SM_Alarmierung_Signalgeber_Zuordnen.ID_UEBERFALLMELDER);
        Dialog signals = dialog();
        View siren = signals.findViewById(R.id.table_layout).findViewWithTag(SM_Signalgeber_Zuordnung.ElementsOFAlarmierung.POS_ROW_EXT_SIRENE);
        // In the panic row the ll_1 group is hidden, which leaves the single column that the test
        // then ticks through checkbox_3.
        assertEquals(View.GONE, siren.findViewById(R.id.ll_1).getVisibility());
        siren.findViewById(R.id.checkbox_3).performClick();
        signals.findViewById(R.id.OK).performClick();

        // Only the unarmed byte is polled. The two armed bytes are read once right after it
        // without waiting, so all three must arrive in the same record update.
        assertTrue(host.runUntil(() -> device.record(DT_IG, SLOT_GROUP_PANIC)[BLOCK + 2] == 1, 10000));   // unarmed
        assertEquals(1, device.record(DT_IG, SLOT_GROUP_PANIC)[BLOCK]);                                   // extern armed
        assertEquals(1, device.record(DT_IG, SLOT_GROUP_PANIC)[BLOCK + 1]);                               // intern armed
    }
}
