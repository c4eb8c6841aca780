/*
 * Configures the evening presence-simulation program through its dialog and checks the bytes the
 * device stores for it at fixed offsets of the AG record of SLOT_PRESENCE_EVENT. The dialog's
 * buttons open sub-dialogs for the start condition, the start time or brightness, the output
 * channel and the start and end positions. Each sub-dialog is taken from dialog() right after the
 * button that opens it, while the program dialog stays open underneath until its own OK. Single
 * bytes and big-endian 16-bit or 32-bit fields are read with ByteBuffer, polling until the first
 * expected value arrives.
 */
package de.renrivia.system.installation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Anwesenheitssimulation_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Anwesenheitssimulation_Uebersicht;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.SLOT_LIGHT;
import static stubs.WS1000StandIn.SLOT_PRESENCE_EVENT;

/** Job 32: presence simulation program (start at a time, light to switch, positions, light colour) -> parameter put 2 of its slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class PresenceSimulationTest extends InstallPath {

    @Test
    public void startsALightAtHalfPastSeven() {
        openPrograms();
        click(R.id.master_fragment, "Abendprogramm");
        Dialog program = dialog();

        program.findViewById(R.id.start_bedingungs_button).performClick();
        // Item 1 of the start-condition list is the time, expected as 1 at offset 261.
        choose((AlertDialog) dialog(), 1);                                  // start condition: time
        program.findViewById(R.id.ereignis_1_button).performClick();
        Dialog time = dialog();
        TimePicker picker = time.findViewById(R.id.zeit_picker);
        picker.setCurrentHour(19);
        picker.setCurrentMinute(30);
        time.findViewById(R.id.OK).performClick();
        program.findViewById(R.id.Antriebs_button).performClick();
        AlertDialog outputs = (AlertDialog) dialog();
        // The output is chosen by its displayed name, not by a fixed position.
        choose(outputs, position(outputs.getListView(), "Licht Flur"));
        program.findViewById(R.id.OK).performClick();

        // event block of the AG record (offset 261): start condition, hour, minute ... control slot at 282
        assertTrue(host.runUntil(() -> device.record(DT_AG, SLOT_PRESENCE_EVENT)[261] == 1, 10000));
        byte[] ag = device.record(DT_AG, SLOT_PRESENCE_EVENT);
        assertEquals(19, ag[262]);
        assertEquals(30, ag[263]);
        assertEquals(SLOT_LIGHT, ByteBuffer.wrap(ag).getShort(282));
        // The program's row shows its name and its output separated by a bar.
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains("Abendprogramm | Licht Flur"));
    }

    @Test
    public void storesTheStartAndEndPositionOfADriveAndTheLightColourOfALamp() {
        openPrograms();

        // channel reopens the same program each time, so both changes land in the same record.
        Dialog program = channel("Rollladen Kueche");
        slide(program, R.id.start_position, R.id.slider_field_1, 40);
        slide(program, R.id.position_ende, R.id.slider_field_1, 70);
        program.findViewById(R.id.OK).performClick();
        // AG record: Start_Position at 284, End_Position at 314
        assertTrue(host.runUntil(() -> device.record(DT_AG, SLOT_PRESENCE_EVENT)[284] == 40, 10000));
        // Positions are stored as the slider progress itself, 40 and 70.
        assertEquals(70, device.record(DT_AG, SLOT_PRESENCE_EVENT)[314]);

        program = channel("Lichtfarbe Buero");
        slide(program, R.id.start_position, R.id.slider_field_2, 10);     // 2700 K + 10 steps of 100 K
        program.findViewById(R.id.OK).performClick();
        // Start_Farbtemp_in_Kelvin at 290
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(DT_AG, SLOT_PRESENCE_EVENT)).getShort(290) == 3700, 10000));
    }

    @Test
    public void keepsAStartBrightnessInKiloluxWhenItsDialogIsConfirmedUnchanged() {
        openPrograms();
        click(R.id.master_fragment, "Abendprogramm");
        Dialog program = dialog();
        program.findViewById(R.id.start_bedingungs_button).performClick();
        // Item 2 is the time-and-brightness condition, whose brightness is edited through the
        // second event button.
        choose((AlertDialog) dialog(), 2);                                  // start condition: time and brightness
        program.findViewById(R.id.ereignis_2_button).performClick();
        Dialog brightness = dialog();
        for (int i = 0; i < 3; i++) {
            brightness.findViewById(R.id.on_off).performClick();            // 1 lx -> 10 lx -> 100 lx -> 1 klx
        }
        ((SeekBar) brightness.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar)).setProgress(12);
        // Progress 12 on the kilolux scale means 12 times 1000 = 12000 lux, the 32-bit value at
        // 274 that the record must keep.
        brightness.findViewById(R.id.OK).performClick();
        program.findViewById(R.id.ereignis_2_button).performClick();        // opens in klx at 12
        // Confirming the reopened dialog without changes must leave the unit and the value as they
        // were.
        dialog().findViewById(R.id.OK).performClick();
        program.findViewById(R.id.OK).performClick();
        // Start_Brightness_in_lux at 274
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(DT_AG, SLOT_PRESENCE_EVENT)).getInt(274) == 12000, 10000));
    }

    /** Start -> System -> Installation -> Anwesenheitssimulation -> its programs. */
    private void openPrograms() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_ANWESENHEITSSIMULATION);
        master(Anwesenheitssimulation_Menue.class);
        click(R.id.master_fragment, Anwesenheitssimulation_Menue.ID_KONFIGURIEREN);
        master(Anwesenheitssimulation_Uebersicht.class);
    }

    /** Opens the program and makes that output its channel. */
    private Dialog channel(String output) {
        click(R.id.master_fragment, "Abendprogramm");
        Dialog program = dialog();
        program.findViewById(R.id.Antriebs_button).performClick();
        AlertDialog outputs = (AlertDialog) dialog();
        choose(outputs, position(outputs.getListView(), output));
        return program;
    }

    /** Opens a position dialog of the program, moves one of its sliders and confirms it. */
    private void slide(Dialog program, int button, int slider, int progress) {
        program.findViewById(button).performClick();
        Dialog position = dialog();
        // Fails here if the button opened no dialog, before any slider is moved.
        assertTrue(position.isShowing());
        ((SeekBar) position.findViewById(slider).findViewById(R.id.seekBar)).setProgress(progress);
        position.findViewById(R.id.OK).performClick();
        // Lets the app run briefly so the confirm is handled before the next step.
        idle(100);
    }

    /** Picks an item of a single-choice dialog and confirms it. */
    private void choose(AlertDialog dialog, int item) {
        ListView items = dialog.getListView();
        // A fresh row view from the adapter is clicked as a user tap would, then the positive
        // button confirms the choice.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static int position(ListView items, String text) {
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by their string form, so any item whose text equals the name is
            // found.
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                return i;
            }
        }
        // An unknown name fails the test and names the missing item.
        throw new AssertionError("no item " + text);
    }
}
