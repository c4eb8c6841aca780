/*
 * A single test opens the external-button parameters for "Taster Buero" in the system screen's
 * installation tab. In the direction dialog, the up key is reported as held and the test waits for
 * the up arrow to light, then stores "turned" in byte 57 of the button's record. In the channel
 * dialog, it ticks the wired drive "Jalousie Buero" and checks that the button's slot reaches the
 * drive's record and the detail text. record() reads device records of type DT_IG as big-endian
 * buffers.
 */
package de.renrivia.system;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Ext_Taster_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Ext_Taster_Uebersicht;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 25: external buttons (Ext_Taster_*): direction and channel assignment (Antriebsgruppen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ButtonsTest extends SystemPath {

    @Test
    public void directionAndAssignedChannelReachTheDevice() {
        openSystem();
        tab(R.id.installation_button);
        click(R.id.list_fragment, SetupFragment.ID_EXT_TASTER);
        master(Ext_Taster_Uebersicht.class);
        click(R.id.master_fragment, "Taster Buero");
        master(Ext_Taster_Parameter.class);

        // direction: the pressed key lights its arrow; "turned" is stored in the button's record
        click(R.id.master_fragment, Ext_Taster_Parameter.ID_TASTERRICHTUNG);
        Dialog direction = dialog();
        // The key state is set only after the dialog shows. The arrow's color filter appears once
        // the dialog picks that state up, so the test waits for it.
        device.setKeyState(WS1000StandIn.SLOT_WIRED_BUTTON, 1);                  // up key held
        ImageView up = direction.findViewById(R.id.arrowUp);
        assertTrue(host.runUntil(() -> up.getColorFilter() != null, 5000));
        direction.findViewById(R.id.gedreht_button).performClick();
        direction.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> record(WS1000StandIn.SLOT_WIRED_BUTTON).get(57) == 1, 5000));

        // channels: ticking the wired drive puts the button's slot into the drive's wall-button inputs
        click(R.id.master_fragment, Ext_Taster_Parameter.ID_ANTRIEBSGRUPPEN);
        Dialog channels = dialog();
        LinearLayout boxes = channels.findViewById(R.id.checkbox_group);
        CheckBox drive = null;
        // Each child of checkbox_group is a TableRow whose first child is the CheckBox, and each
        // box is identified by its label.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) ((TableRow) boxes.getChildAt(i)).getChildAt(0);
            if (box.getText().toString().equals("Jalousie Buero")) drive = box;
        }
        assertNotNull(drive);
        drive.setChecked(true);
        channels.findViewById(R.id.OK).performClick();
        // The & 0xFFFF reads bytes 74 and 75 as an unsigned short before comparing them with the
        // button's slot number.
        assertTrue(host.runUntil(() -> (record(WS1000StandIn.SLOT_WIRED_DRIVE).getShort(74) & 0xFFFF) == WS1000StandIn.SLOT_WIRED_BUTTON, 5000));
        assertEquals("Jalousie Buero", detailOf(Ext_Taster_Parameter.ID_ANTRIEBSGRUPPEN));
    }

    private ByteBuffer record(int slot) {
        return ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, slot));
    }
}
