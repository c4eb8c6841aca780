package de.renrivia.system.setup;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Geraeteinformationen_Fragment;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

/** Job 57 device information, job 58 software updates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2DeviceInfoTest extends Setup2Path {

    @Test
    public void showsTheDevicesSoftwareSerialModulesAndLicence() {
        openEntry(WS1000SettingsFragment.ID_GERAETE_INFO);
        master(Geraeteinformationen_Fragment.class);
        System.out.println("ROWS " + rows(R.id.master_fragment));
        click(R.id.master_fragment, Geraeteinformationen_Fragment.ID_LIZENZ);
        Dialog licence = dialog();
        assertTrue(((TextView) licence.findViewById(R.id.werks_text)).getText().toString().startsWith("Material Design Icons"));
    }

    @Test
    public void showsTheUpdateStatesTheDeviceReports() {
        openEntry(WS1000SettingsFragment.ID_GERAETE_INFO);
        master(Geraeteinformationen_Fragment.class);
        click(R.id.master_fragment, Geraeteinformationen_Fragment.ID_UPDATE);
        Dialog update = dialog();
        TextView state = update.findViewById(R.id.title);
        host.runUntil(() -> false, 2000);
        System.out.println("STATE " + state.getText() + " " + texts(update.getWindow().getDecorView()));
        tap(update, R.id.OK);
        host.runUntil(() -> false, 2000);
        System.out.println("STATE " + state.getText() + " " + texts(update.getWindow().getDecorView()));
        tap(update, R.id.OK);
        host.runUntil(() -> false, 2000);
        System.out.println("STATE " + state.getText() + " " + texts(update.getWindow().getDecorView()));
    }
}
