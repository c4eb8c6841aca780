/*
 * Drives the app from start-up through the installation tab's KNX settings and checks that three
 * edits reach the device. The first is switching programming mode on, the second is choosing an
 * off symbol for a 1/0 input, and the third is making alarm channel A a tamper detector. Each step
 * taps rows through the inherited SystemPath helpers and waits on the host loop. It then checks
 * the result two ways: by decoding the record the device received, or by scanning the raw frames
 * it got, and by reading the detail text the app shows back.
 */
package de.renrivia.system;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import custom_classes.Tools;
import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Alarmmeldung;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Antriebe_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Einstellungen_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Kanal_Symbole;
import de.renrivia.system.fragments.ws1000right.menues.installation.Kanal_Symbole_Kategorie;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_IG_Parameter;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 27: KNX settings: programming mode, function blocks, KNX_Parameter (symbols), alarm messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class KnxSettingsTest extends SystemPath {

    @Test
    public void programmingModeSymbolAndAlarmMessageReachTheDevice() {
        openSystem();
        tab(R.id.installation_button);
        click(R.id.list_fragment, SetupFragment.ID_KNX_EINSTELLUNGEN);
        master(KNX_Einstellungen_Uebersicht.class);

        // programming mode on: client state 1 goes to the KNX module, the overview then shows it on
        click(R.id.master_fragment, KNX_Einstellungen_Uebersicht.ID_PROGRAMMIERMODUS);
        Dialog mode = dialog();
        mode.findViewById(R.id.on_off).performClick();
        // knxModuleCommand keeps the data byte of the last matching frame only, so this passes
        // once the newest command to the KNX module carries state 1.
        assertTrue(host.runUntil(() -> knxModuleCommand() == 1, 3000));
        mode.findViewById(R.id.OK).performClick();
        // The overview redraws only after the device answers, so the wait allows 5 s for the
        // detail line to read "activated".
        assertTrue(host.runUntil(() -> detailOf(KNX_Einstellungen_Uebersicht.ID_PROGRAMMIERMODUS).equals(res(R.string.aktiviert)), 5000));

        // function block B -> operating / display elements -> the 1/0 input -> its symbol when off
        click(R.id.master_fragment, KNX_Einstellungen_Uebersicht.ID_FUNKTIONSBLOCK_B);
        // The predicate is always false, so this call just lets the host run for 300 ms to settle
        // the fragment change before the next tap.
        host.runUntil(() -> false, 300);
        click(R.id.master_fragment, KNX_Antriebe_Uebersicht.ID_BEDIEN_UND_ANZEIGE);
        host.runUntil(() -> false, 300);
        click(R.id.master_fragment, "Schalter Garten");
        master(KNX_Parameter.class);
        click(R.id.master_fragment, KNX_Parameter.ID_SYMBOL_OFF_DEFAULT);
        host.runUntil(() -> false, 300);
        click(R.id.master_fragment, Kanal_Symbole_Kategorie.ID_BELEUCHTUNG);
        master(Kanal_Symbole.class);
        ListView symbols = listOf(R.id.master_fragment);
        for (int i = 0; i < symbols.getAdapter().getCount(); i++) {
            // Items are SystemList entries whose id is the symbol number; every entry with id 7
            // gets its checkbox tapped, not just the first.
            if (((SystemList) symbols.getAdapter().getItem(i)).id == 7) {
                // The checkbox lives inside the row, so the tap needs the row view the ListView
                // actually shows; shownRow scrolls it into view first.
                shownRow(R.id.master_fragment, i).findViewById(R.id.checkBox_use).performClick();
            }
        }
        backArrow();
        backArrow();
        master(KNX_Parameter.class);
        // The device record is decoded with the app's own layout; the symbol choice must land in
        // the default field's symbol_off.
        assertTrue(host.runUntil(() -> stored(WS1000StandIn.SLOT_INPUT_SWITCH).knx_field_type_specific.default_field.symbol_off == 7, 5000));
        // The row must show the symbol id that Tools maps number 7 to for this activity, so the
        // list reflects the stored value.
        assertEquals(Tools.get_Symbol_For_ETS_Zuordung(7, host.current, 1), listEntry(R.id.master_fragment, KNX_Parameter.ID_SYMBOL_OFF_DEFAULT).symbol_id);

        // alarm messages: channel A of the alarm input becomes a tamper detector of the security module
        backArrow();
        // Two more back steps climb from the parameter list to the list that holds the alarm
        // messages row.
        backArrow();
        click(R.id.master_fragment, KNX_Antriebe_Uebersicht.ID_ALARMMELDUNGEN);
        host.runUntil(() -> false, 300);
        click(R.id.master_fragment, "Alarm Terrasse");
        master(KNX_Parameter.class);
        click(R.id.master_fragment, KNX_Parameter.ID_ALARMMEDLUNG_A);
        master(KNX_Alarmmeldung.class);
        click(R.id.master_fragment, KNX_Alarmmeldung.ID_ALARM_TYPE__SM);
        Dialog use = dialog();
        chooseRadio(use, res(R.string.als_sabotagemelder));
        use.findViewById(R.id.OK).performClick();
        // The tamper choice is expected to store 10 as channel A's security module type in the
        // alarm slot's record.
        assertTrue(host.runUntil(() -> stored(WS1000StandIn.SLOT_ALARM).knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 10, 5000));
        assertEquals(res(R.string.als_sabotagemelder), detailOf(KNX_Alarmmeldung.ID_ALARM_TYPE__SM));
    }

    /** The slot's IG record as the device stores it, read the app's way. */
    private IG_Parameter stored(int slot) {
        IG_Parameter p = new IG_Parameter();
        // Decoding the raw bytes with the app's transformation means the test reads the record
        // exactly as the app would read it back.
        Transformation_IG_Parameter.C_Struct_to_Java_Class(ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, slot)), p);
        return p;
    }

    /** Data byte [21] of the last set-client-state command (7) for the KNX module (MAC ...:10), or -1. */
    private int knxModuleCommand() {
        int last = -1;
        // Frames are scanned in arrival order and each match overwrites last, so the newest wins;
        // with no match the result stays -1.
        for (byte[] f : device.received()) if (f[2] == 1 && f[19] == 7 && f[16] == 0x10) last = f[21];
        return last;
    }
}
