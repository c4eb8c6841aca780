package de.renrivia.system.automatik;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TimePicker;

import java.nio.ByteBuffer;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.renrivia.system.SystemList;
import de.renrivia.system.SystemPath;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_AG_Parameter;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_CAG_Parameter;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The user's way to the automatic settings (start page -> System -> Automatik) and the taps in their lists and dialogs. */
abstract class AutomatikPath extends SystemPath {

    /** Runs the program from its start to the Automatik tab (general settings on the right). */
    void openAutomatik() {
        openSystem();
        tab(R.id.automatic_button);
    }

    /** Taps a kind in the left list, then the slot of that name in the list of that kind. */
    void openSlot(int kind, String slot) {
        click(R.id.list_fragment, host.current.getString(kind));
        click(R.id.master_fragment, slot);
    }

    /** Taps the row with that title in the right list. */
    void tap(int title) {
        click(R.id.master_fragment, host.current.getString(title));
    }

    /** The detail text of the right list's row with that title. */
    String detail(int title) {
        String name = host.current.getString(title);
        ListAdapter adapter = listOf(R.id.master_fragment).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SystemList item = (SystemList) adapter.getItem(i);
            if (name.equals(item.name)) {
                return item.spannableStringBuilder != null ? item.spannableStringBuilder.toString() : item.type;
            }
        }
        fail("no row " + name + " in " + rows(R.id.master_fragment));
        return null;
    }

    /** The dialog on top (dialogs opened from a dialog close back to the one below). */
    @Override
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Drags the slider of the dialog's slider field with that id to that step. */
    void slide(int sliderField, int progress) {
        ((SeekBar) dialog().findViewById(sliderField).findViewById(R.id.seekBar)).setProgress(progress);
    }

    /** Taps the view with that id in the dialog showing now. */
    void press(int id) {
        assertTrue("not shown: " + id, dialog().findViewById(id).isShown());
        dialog().findViewById(id).performClick();
        host.runUntil(() -> false, 100);
    }

    void time(int picker, int hour, int minute) {
        TimePicker p = dialog().findViewById(picker);
        p.setHour(hour);
        p.setMinute(minute);
    }

    void type(int field, String text) {
        ((EditText) dialog().findViewById(field)).setText(text);
    }

    /** Taps OK and waits until the device has the record of that data type (one more put than before). */
    void confirm(int dataType) {
        int before = device.receivedPuts(dataType).size();
        press(R.id.OK);
        assertTrue("no put of type " + dataType, host.runUntil(() -> device.receivedPuts(dataType).size() > before, 3000));
    }

    /** The device's AG record of that slot, read with the app's own record layout. */
    AG_Parameter ag(int slot) {
        AG_Parameter p = new AG_Parameter();
        Transformation_AG_Parameter.C_Struct_to_Java_Class(ByteBuffer.wrap(device.record(WS1000StandIn.DT_AG, slot)), p);
        return p;
    }

    /** The device's CAG record. */
    CAG_Parameter cag() {
        CAG_Parameter p = new CAG_Parameter();
        Transformation_CAG_Parameter.C_Struct_to_Java_Class(ByteBuffer.wrap(device.record(WS1000StandIn.DT_CAG, 0)), p);
        return p;
    }

    ListView masterList() {
        return listOf(R.id.master_fragment);
    }
}
