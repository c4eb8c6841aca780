package de.renrivia.system;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Ausgang_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Ausgang_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Eingang_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Eingang_Uebersicht;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertTrue;

/** Job 24: multifunction outputs and inputs of the analog board (Multif_*). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MultifunctionTest extends SystemPath {

    @Test
    public void outputTypeReachesTheDeviceAndTheInputShowsItsContact() {
        openSystem();
        tab(R.id.installation_button);

        click(R.id.list_fragment, "Mutlif ausgang");
        master(Multif_Ausgang_Uebersicht.class);
        click(R.id.master_fragment, "Ausgang 1");
        master(Multif_Ausgang_Parameter.class);
        click(R.id.master_fragment, Multif_Ausgang_Parameter.ID_ART_DES_AUSGANGS);
        Dialog type = dialog();
        check(type, "Licht");
        type.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, WS1000StandIn.SLOT_WIRED_OUTPUT)).getInt(21) == 1010, 5000));
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains("Art des ausgangs | Licht"));

        click(R.id.list_fragment, "Multif eingang");
        master(Multif_Eingang_Uebersicht.class);
        click(R.id.master_fragment, "Sicherheitskontakt Tuer");
        master(Multif_Eingang_Parameter.class);
        assertTrue(host.runUntil(() -> rows(R.id.master_fragment).contains("Status des eingangs | Offen"), 5000));
        device.setKeyState(WS1000StandIn.SLOT_WIRED_CONTACT, 1);                 // the contact closes
        assertTrue(host.runUntil(() -> rows(R.id.master_fragment).contains("Status des eingangs | Geschlossen"), 5000));
    }

    private static void check(Dialog dialog, String text) {
        RadioGroup group = dialog.findViewById(R.id.radioGroup_Antriebsarten);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.getText().toString().equals(text)) group.check(b.getId());
        }
    }
}
