/*
 * Shows a hidden service menu built from the Api application object. Its rows cover USB debugging
 * state, whether version control checking is disabled, loading the configuration named Flash_0,
 * and whether automatic backup to internal memory is on. onItemClick toggles the matching flag or
 * sends the matching command, then always calls redrawListView so that getList rereads the cached
 * values. The auto-backup row counts as active exactly when the serial number stored for the flash
 * config equals the SD card serial number, and toggling it rewrites that stored value.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Hidden_Config_Service extends SystemFragment {
    private Api api;

    KNX_Bridge knx_bridge;


    public  final  static int USB_DEBUGGING_AKTIVIEREN = 0;
    public  final  static int VERSIONSUEBREPRUEFUNG = 1;
    public  final  static int AUTO_ABSICHERUNG_FLASH_LADEN = 2;
    public  final  static int AUTO_ABSICHERUNG_FLASH_AKTIVEREN = 3;
    public  final  static int AUTO_ABSICHERUNG_FLASH_DEAKTIVEREN = 4;

    ArrayList<SystemList> list = new ArrayList<>();


    private ArrayList<SystemList> getList() {

        this.api = (Api) getActivity().getApplicationContext();
        list.clear();

        System_Parameter sp = api.get_System_Parameter();
        String status = "Aus";
        // Debugging im Server starten
        status = (sp.usb_debug_active != 0) ? "An" : "Aus";
        list.add(new SystemList( "USB-Dubugging", USB_DEBUGGING_AKTIVIEREN, true, true, status, 0));

        Api api = (Api) this.getActivity().getApplicationContext();
        // The flag stores "disabled", so true shows deaktiviert and false shows aktiviert.
        status = (api.update_disable_version_control_check != false) ? "deaktiviert" : "aktiviert";
        list.add(new SystemList( "Versionsüberprüfung ", VERSIONSUEBREPRUEFUNG, false, true, status, 0));

        list.add(new SystemList( getActivity().getResources().getString(R.string.aus_geraetespeicher) + " laden", AUTO_ABSICHERUNG_FLASH_LADEN, true, true, "", 0));

        Server_Info si = api.get_Server_Info();
        String txt = "";
        // Equal serial numbers mean the backup is active: 1234 and 1234 shows aktiviert, while
        // 1234 and 5678 shows deaktiviert.
        if (si.seriennummer_in_flash_config.equals(si.seriennummer_sd_card) == false) {
            txt = getResources().getString(R.string.deaktiviert);
            }
            else {
            txt = getResources().getString(R.string.aktiviert);
            }

        list.add(new SystemList( "Automatische Sicherung auf Internem Speicher", AUTO_ABSICHERUNG_FLASH_AKTIVEREN, false, true, txt, 0));


        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText("Internes Konfigurationsmenü Service");
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);


        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(final int y_offset) {
        final ListView listView = getListView();


        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, y_offset);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(Hidden_Config_Service.this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // sp comes from the api field set in getList; the local api declared below reads the same
        // application object.
        System_Parameter sp = api.get_System_Parameter();
        String config_name = "Flash_0";
        Api api = (Api) this.getActivity().getApplicationContext();

        switch (view.getId()) {

            case USB_DEBUGGING_AKTIVIEREN:
                 api = (Api) this.getActivity().getApplicationContext();
                // Flips the device flag and the cached usb_debug_active together, so the redraw at
                // the end shows the new state.
                if (sp.usb_debug_active != 0) {
                    api.set_flag_for_mode(false, (byte) 0);
                    sp.usb_debug_active = 0;
                }
                else {
                    api.set_flag_for_mode(true, (byte) 0);
                    sp.usb_debug_active = 1;
                }
            break;

            case VERSIONSUEBREPRUEFUNG:
                Api app = (Api) getActivity().getApplicationContext();
                // Toggles only the in-memory flag on the Api object; no command is sent.
                if (app.update_disable_version_control_check != false) {
                   app.update_disable_version_control_check = false;
                }
                else {
                   app.update_disable_version_control_check = true;
                }

                break;

            case AUTO_ABSICHERUNG_FLASH_LADEN: // Laden
                // position indexes the shared list, so the toast names the clicked row; the same
                // position goes to send_set_Konfig with code 11 and the config name Flash_0.
                Toast.makeText(getActivity(), list.get(position).name + " " + getActivity().getResources().getString(R.string.wird_geladen), Toast.LENGTH_LONG).show();
                api.send_set_Konfig(api.tcp_socket, 11, config_name, position, (byte)0);
                break;

            case AUTO_ABSICHERUNG_FLASH_AKTIVEREN: // Aktiv
                Server_Info si = api.get_Server_Info();
                // Turning backup on copies the SD serial into the flash config field, making the
                // two equal, and sends command 5 with 1. Turning it off replaces the field with a
                // fixed serial string and sends 5 with 0. The redraw then derives the row text
                // from this updated field.
                if (si.seriennummer_in_flash_config.equals(si.seriennummer_sd_card) == false) {
                    api.get_Server_Info().seriennummer_in_flash_config = api.get_Server_Info().seriennummer_sd_card;
                    api = (Api) getActivity().getApplicationContext();
                    api.set_system_commands((byte)5,(byte)1);
                }
                else {
                    api.get_Server_Info().seriennummer_in_flash_config = "2516582401";
                    api = (Api) getActivity().getApplicationContext();
                    api.set_system_commands((byte)5,(byte)0);
                }

                break;

            default:
            break;
        }
        // Every case, default included, ends here, so the rows reflect the changed values.
        this.redrawListView();
    }
}
