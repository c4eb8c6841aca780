/*
 * Checks two multifunction screens of the installation tab. Picking an output type in a radio
 * dialog must change the device's wired-output record and the row's detail text. The device
 * reporting a closed contact must turn an input's status from open to closed.
 */
package de.renrivia.system;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Ausgang_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Ausgang_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Eingang_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Eingang_Uebersicht;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: multifunction outputs and inputs of the analog board (Multif_*). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MultifunctionTest extends SystemPath {

    @Test
    public void outputTypeReachesTheDeviceAndTheInputShowsItsContact() {
        openSystem();
        tab(R.id.installation_button);

        click(R.id.list_fragment, SetupFragment.ID_MULTIF_AUSGANG);
        master(Multif_Ausgang_Uebersicht.class);
        click(R.id.master_fragment, "Ausgang 1");
        master(Multif_Ausgang_Parameter.class);
        click(R.id.master_fragment, Multif_Ausgang_Parameter.ID_ART_DES_AUSGANGS);
        Dialog type = dialog();
        // The expected label is taken from a fresh IG_Parameter built for type 1010, so the radio
        // text matches whatever name the app gives that type.
        String light = new IG_Parameter(host.current, 1010).knx_field_type_specific.slot_name;
        chooseRadio(type, light);
        type.findViewById(R.id.OK).performClick();
        // ByteBuffer reads big-endian by default; the int at byte offset 21 of the wired-output
        // record must become 1010 once OK is sent.
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, WS1000StandIn.SLOT_WIRED_OUTPUT)).getInt(21) == 1010, 5000));
        assertEquals(light, detailOf(Multif_Ausgang_Parameter.ID_ART_DES_AUSGANGS));

        // Tapping the left list again replaces the right fragment, so the input overview is waited
        // for before tapping its row.
        click(R.id.list_fragment, SetupFragment.ID_MULTIF_EINGANG);
        master(Multif_Eingang_Uebersicht.class);
        click(R.id.master_fragment, "Sicherheitskontakt Tuer");
        master(Multif_Eingang_Parameter.class);
        // The first state must read open, so the later change to closed proves the app reacted to
        // the device.
        assertTrue(host.runUntil(() -> detailOf(Multif_Eingang_Parameter.ID_STATUS).equals(res(R.string.offen)), 5000));
        device.setKeyState(WS1000StandIn.SLOT_WIRED_CONTACT, 1);                 // the contact closes
        assertTrue(host.runUntil(() -> detailOf(Multif_Eingang_Parameter.ID_STATUS).equals(res(R.string.geschlossen)), 5000));
    }
}
