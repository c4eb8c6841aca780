/*
 * Assigns a blind to an evening scene through the scene's channel dialog and sets its travel
 * position in a nested position dialog. It then checks the text in the channel row, the blind's IG
 * record and the scene's row. Rows of the channel dialog are located by the text of their
 * checkbox, which carries the channel name.
 */
package de.renrivia.system.installation;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Scene_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Scenen_Parameter;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_IG;
import static stubs.WS1000StandIn.SLOT_WIRED_DRIVE;
import static stubs.WS1000StandIn.SLOT_SCENE;

/** Job 28: scenes -> a channel assigned to the scene with its position (parameter put 1 of the output). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class SceneTest extends InstallPath {

    @Test
    public void assignsABlindWithItsPositionToTheScene() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_SCENE);
        master(Scene_Uebersicht.class);
        click(R.id.master_fragment, "Szene Abend");
        master(Scenen_Parameter.class);

        click(R.id.master_fragment, Scenen_Parameter.ID_ZUORDNUNG);
        Dialog channels = dialog();
        View row = sceneRow(channels, "Jalousie Buero");
        row.findViewById(R.id.zeitraum).performClick();                 // take the blind into the scene
        row.findViewById(R.id.aendern).performClick();
        Dialog position = dialog();
        SeekBar slider = position.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar);
        slider.setProgress(40);
        position.findViewById(R.id.OK).performClick();
        // The row is looked up again after the position dialog closes and must show the
        // travel-position label with 40%.
        assertTrue(((TextView) sceneRow(channels, "Jalousie Buero").findViewById(R.id.postion)).getText().toString().startsWith(host.current.getString(R.string.fahrposition) + ": 40%"));
        channels.findViewById(R.id.OK).performClick();

        // entry 0 of the blind's scene table (type 1): mapping u16, auto mode, position, slats
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(DT_IG, SLOT_WIRED_DRIVE)).getShort(131) == SLOT_SCENE, 10000));
        // Entry 0 starts at 131: its 16-bit mapping fills 131 and 132 and the auto mode 133, so
        // the position is at 134 and must be the 40 set.
        assertEquals(40, device.record(DT_IG, SLOT_WIRED_DRIVE)[134]);
        // The scene's row then lists the assignment label followed by the blind's name.
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains(host.current.getString(R.string.kanaele_zurordnen) + " | Jalousie Buero"));
    }

    static View sceneRow(Dialog dialog, String channel) {
        ViewGroup group = dialog.findViewById(R.id.checkbox_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // The text of the zeitraum checkbox doubles as the row's channel name.
            if (channel.contentEquals(((TextView) row.findViewById(R.id.zeitraum)).getText())) {
                return row;
            }
        }
        // An unknown channel fails the test with its name.
        throw new AssertionError("no channel " + channel);
    }
}
