/*
 * Builds the device-information list: an update-check row showing the installed package version, a
 * main software row, one row per client module, and a license row. getList reads server info and
 * system parameters from the application's Api object. It formats the decimal serial numbers into
 * grouped digits and the KNX type and serial into hex, and the branch taken depends on the app
 * derivat. buildListView puts the rows into the list view. onItemClick opens the license dialog or
 * the update dialog. Server_Info_received forwards fresh server info to an open update dialog, and
 * onStop dismisses that dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Geraeteinformationen_Fragment extends SystemFragment {

    /**
     * Row ids; onItemClick compares the clicked view's id against these values.
     */
    public static final int ID_UPDATE = 1;
    public static final int ID_SOFTWARE = 2;
    public static final int ID_CLIENTS = 3;
    public static final int ID_LIZENZ = 4;

    /**
     * Refilled in place by getList, which clears it first.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();


    /**
     * Also sets the navigation bar title as a side effect, so each call refreshes the heading
     * together with the rows.
     */
    private ArrayList<SystemList> getList() {

        final Api my_api = ((Api) getActivity().getApplicationContext());
        Server_Info server_info = my_api.get_Server_Info();

        list.clear();

        de.renrivia.ws1000_connect.parameter_saetze.System_Parameter system_parameter = my_api.get_System_Parameter();

        // Masking with 0xFFFFFFFFL reads the value as unsigned 32-bit, and %010d pads it to ten
        // digits. For example, -1 becomes 4294967295 and 5 becomes 0000000005.
        String version = String.format("%010d", (system_parameter.packet_versions_nummer & 0xFFFFFFFFL));

        version = getActivity().getString(R.string.version) + " " + WS_Setup_Updates_Alert.convert_version_string(version);

        list.add(new SystemList(getActivity().getResources().getString(R.string.update_uerbruefen), ID_UPDATE, true,true, version, 0));

        String seriennumer_hw = server_info.seriennummer_hw;

        // Parses the decimal serial, keeps its low 25 bits, zero-pads it to eight digits and
        // groups it: 1234567 becomes 01234567 and then 01.23.45-67. The mask caps the value at
        // 33554431, which has eight digits, so the substrings stay in range. If parsing fails, the
        // raw string is shown and an error is logged.
        try {
            long seriennumer_hw_int = Long.parseLong(seriennumer_hw);


            seriennumer_hw_int &= (0x01FFFFFF);
            long seriennumer_hw_long = Long.parseLong(seriennumer_hw);
            String seriennumer_hw_string = String.format("%8s", seriennumer_hw_int+"");
            seriennumer_hw_string = seriennumer_hw_string.replace(' ','0');

            seriennumer_hw = seriennumer_hw_string.substring(0, 2) + "." + seriennumer_hw_string.substring(2, 4) + "." + seriennumer_hw_string.substring(4, 6) + "-" + seriennumer_hw_string.substring(6, 8);
        } catch (Exception e) {
            Log.e("ws1000", "falsches format seriennumer hw");
        }

        String seriennummer_sd_card = server_info.seriennummer_sd_card;

        // Same formatting as the hardware serial. Only on success is the result prefixed with a
        // comma and the SD card label, so it can be appended directly after the hardware serial.
        try {
            long seriennummer_sd_card_int = Long.parseLong(seriennummer_sd_card);


            seriennummer_sd_card_int&=(0x01FFFFFF);

            long seriennumer_sd_card_long = Long.parseLong(seriennummer_sd_card);
            String seriennumer_sd_card_string = String.format("%8s", seriennummer_sd_card_int+"");
            seriennumer_sd_card_string = seriennumer_sd_card_string.replace(' ','0');
            seriennummer_sd_card = seriennumer_sd_card_string.substring(0, 2) + "." + seriennumer_sd_card_string.substring(2, 4) + "." + seriennumer_sd_card_string.substring(4, 6) + "-" + seriennumer_sd_card_string.substring(6, 8);
            seriennummer_sd_card = ", "+getActivity().getResources().getString(R.string.ws_sd_card)+ " "+getActivity().getResources().getString(R.string.seriennummer)+" " + seriennummer_sd_card;

        } catch (Exception e) {
            Log.e("ws1000", "falsches format seriennumer hw");
        }


        String seriennummer_sw = server_info.seriennummer_sw;

        // Same formatting again; this serial is shown on the row for module ID 1.
        try {
            long seriennumer_sw_int = Long.parseLong(seriennummer_sw);
            seriennumer_sw_int&=(0x01FFFFFF);
            long seriennumer_sw_long = Long.parseLong(seriennummer_sw);
            String seriennumer_sw_string = String.format("%8s", seriennumer_sw_int+"");
            seriennumer_sw_string = seriennumer_sw_string.replace(' ','0');
            seriennummer_sw = seriennumer_sw_string.substring(0, 2) + "." + seriennumer_sw_string.substring(2, 4) + "." + seriennumer_sw_string.substring(4, 6) + "-" + seriennumer_sw_string.substring(6, 8);
        } catch (Exception e) {
            Log.e("ws1000", "falsches format seriennumer sw");
        }


        String extra_text = "";
        if (system_parameter.flash_mounted == 0) {
            extra_text = ", " + getActivity().getResources().getString(R.string.ohne_flash);
        }

        // The (int) casts make each version part print as a number, giving the form a.b.c.
        String text = getActivity().getResources().getString(R.string.software) + ": " + (int) server_info.softwareVersion[0] + "." + (int) server_info.softwareVersion[1] + "." + (int) server_info.softwareVersion[2];

        String name = "";
        if(my_api.derivat == Api.DERIVAT_WS1000_CONNECT) {
            name = getString(R.string.app_name);
            // The comparison uses the raw server strings, not the formatted ones. The SD card
            // serial is added only when it differs from the hardware serial.
            if(!(server_info.seriennummer_hw.equals(server_info.seriennummer_sd_card))){
                text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + seriennumer_hw+seriennummer_sd_card;
            }
            else
                text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + seriennumer_hw;
                

        }
        else if(my_api.derivat == Api.DERIVAT_CASA) {
            name = getString(R.string.app_name_knx);

            StringBuilder builder = new StringBuilder();
            // A negative client number means no KNX extension client was found. In that case the
            // text keeps only the software version.
            int erweiterungsmodul_client_number = my_api.server_info.get_knx_modul_client_number();
            String typ = "";
            String serial = "";
            if(erweiterungsmodul_client_number>=0) {
                int typ_int = server_info.clients[erweiterungsmodul_client_number].produkt_typ;

                // Clearing the low 16 bits and shifting right without sign extension leaves the
                // upper 16 bits. For example, 0x00A51234 gives 0xA5, printed as "a5", padded to
                // "00a5" and shown as "00A5".
                typ_int &= ~0x0000ffff;
                typ_int >>>= 16;
                builder.append(Integer.toHexString(typ_int));

                while (builder.length() < 4) {
                    builder.insert(0, '0');
                }
                typ = builder.toString();
                builder = new StringBuilder();

                long serial_long = server_info.clients[erweiterungsmodul_client_number].seriennummer;
                builder.append(Long.toHexString(serial_long));


                // Zero-padded to at least eight hex digits, so 0x1F2 becomes 000001F2 once
                // upper-cased.
                while (builder.length() < 8) {
                    builder.insert(0, '0');
                }
                serial = builder.toString();

                if(my_api.get_Server_Info().clients[erweiterungsmodul_client_number].seriennummer == 710772001)
                {
                    Log.e("ws1000","deafult seriennumer");
                 }


                text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + typ.toUpperCase() + ":" + serial.toUpperCase()+ seriennummer_sd_card;
            }

            else
            {
                Log.e("ws1000", "error kein KNX Client vorhanden obwohl Casa");
            }
        }
        else {
            name = getString(R.string.app_name);
            if(!(server_info.seriennummer_hw.equals(server_info.seriennummer_sd_card)))
                text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + seriennumer_hw+seriennummer_sd_card;
            else
                text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + seriennumer_hw;
        }

        // The main software row is marked as an info field and placed at position_in_der_liste.
        SystemList lis = new SystemList(false,name,ID_SOFTWARE,true,true,text,position_in_der_liste);
        lis.is_info_field = true;
        list.add(lis);

        // client entries start without a name; unknown module types keep the previous one
        name = "";

        // Module IDs 0 and 7 get no row. Every other client gets a row that starts with its
        // software version, and the serial shown depends on its module ID.
        for(int i =0; i <server_info.clients.length;i++)
        {
            if (!(server_info.clients[i].modul_ID == 0 || server_info.clients[i].modul_ID == 7)) {

                text = getString(R.string.software) + ": " + server_info.clients[i].software_version[0] + "." + server_info.clients[i].software_version[1] + "." + server_info.clients[i].software_version[2];

                switch (server_info.clients[i].modul_ID) {
                    case 1:
                        name = "" + getActivity().getResources().getString(R.string.elsner_funk);
                        text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + seriennummer_sw;
                        break;
                    case 2:
                        name = getActivity().getResources().getString(R.string.anschlussplatine);
                        // Shows the client's own serial in decimal, zero-padded to ten digits.
                        text = text + ", " + getActivity().getResources().getString(R.string.seriennummer) + " " + String.format("%010d", (server_info.clients[i].seriennummer));
                        break;
                    case 3:

                        // Builds the hex type and serial the same way as the CASA branch; this
                        // row's text holds the software version.
                        name = getActivity().getResources().getString(R.string.knx) + " - " + getActivity().getResources().getString(R.string.schnittstelle);

                        StringBuilder builder = new StringBuilder();

                        int typ = server_info.clients[i].produkt_typ;

                        typ &= ~0x0000ffff;
                        typ >>>= 16;
                        builder.append(Integer.toHexString(typ));

                        while (builder.length() < 4) {
                            builder.insert(0, '0');
                        }
                        String typ_string = builder.toString();
                        builder = new StringBuilder();

                        long serial = server_info.clients[i].seriennummer;

                        builder.append(Long.toHexString(serial));

                        while (builder.length() < 8) {
                            builder.insert(0, '0');
                        }

                        String serial_string = builder.toString();


                        break;

                    case 6:
                        name = getActivity().getResources().getString(R.string.benutzeroberflaeche);
                        break;
                }

                lis = new SystemList(false, name, ID_CLIENTS, true, true, text, position_in_der_liste);
                lis.is_info_field = true;
                list.add(lis);
            }
        }
        // Added last; its position in the list is what onItemClick uses for the clickable check.
        list.add(new SystemList(getActivity().getResources().getString(R.string.lizenz), ID_LIZENZ, true, true, "", 0));

        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.geraeteinfo));
        return list;
    }


    /**
     * Called when new server info arrives. It forwards that info only if the open alert window is
     * the update dialog.
     */
    public void Server_Info_received() {
        if(alert_window!=null) {
            if (alert_window instanceof WS_Setup_Updates_Alert) {
                final Api my_api = ((Api) getActivity().getApplicationContext());
                Server_Info server_info = my_api.get_Server_Info();
                ((WS_Setup_Updates_Alert) alert_window).Server_Info_Recived(server_info);

            }
        }
    }



    @Override
    public void buildListView(int position) {
        ListView listView = getListView();

        // Each call rebuilds the rows from the current server info, so the shown values refresh.
        list = getList();


        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, list,  position);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onStop() {
        // Dismissing here keeps the dialog from outliving the stopped fragment. alert_window is
        // cleared only when it held a dialog.
        if(alert_window != null)
        {
            if(alert_window.alert != null) {
                alert_window.alert.dismiss();
                alert_window = null;
            }
        }
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
        // Dispatch is on the row view's id, not on position; position is used only for the
        // clickable check.
        int tag_int = v.getId();
        Log.v("name", "id:" + v.getId());
        if(!(list.get(position).isClickable))
        {
            return;
        }
        switch(tag_int) {
            // Shows fixed license text and returns before the right-panel callback.
            case ID_LIZENZ:
            {

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.PopupThemeDark);
                builder.setIcon(R.drawable.ic_security_white_18dp);
                builder.setView(R.layout.werkseinstellungen);
                builder.setTitle(R.string.lizenz);
                android.support.v7.app.AlertDialog alert = builder.create();
                alert.show();
                TextView zeigen_view = (TextView)  alert.findViewById(R.id.werks_text);
                String lizenztext = "Material Design Icons\n" +
                        "This Font Software is licensed under the SIL Open Font License, Version 1.1.\n" +
                        "http://scripts.sil.org/OFLCopyright (c) 2014, Sam Placeholder\n" +
                        "(http://materialdesignicons.com/),\n" +
                        "with Reserved Font Name Material Design Icons.\n" +
                        "Copyright (c) 2014, Google (http://www.google.com/design/)\n" +
                        "uses the license at https://github.com/google/material-design-icons\n" +
                        "/blob/master/LICENSE\n + " ;

                zeigen_view.setText(lizenztext);
                return;
            }
            case ID_UPDATE:
            {
                // A new update dialog is created only when none is showing, so repeated taps do
                // not stack dialogs.
                if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
                {
                    alert_window = new WS_Setup_Updates_Alert(getActivity(), this);
                }

            }
            break;
            case ID_SOFTWARE:
            {

            }
            break;

        }
        // Reached for the update row, the software row and any other clickable id.
        mcallback_right.callback_right(null, "");
        Log.v("id ws 1000 fragment"," :"+v.getId());
    }



    /**
     * Runtime permission checks apply from API 23. Below that level, manifest permissions are
     * granted at install, so the method returns true. When the permission is missing, it requests
     * it with request code 3 and returns false at once, because the user's answer arrives later.
     */
    public boolean hasPermissionWriteExternalStorage()
    {
        if (Build.VERSION.SDK_INT >= 23) {

            int permission_connect_wifi = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission_connect_wifi == PackageManager.PERMISSION_GRANTED) {


                Log.e("ws1000", "permissions eraliubt");
                return true;

            } else {
                Log.e("ws1000", "abfrage permission");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                return false;

            }
        }
        else
        {
            Log.e("ws1000", "abfrage permission auto");
            return true;
        }
    }


    /**
     * Downloads the URL in the first argument on a background thread into an app-private file.
     * Progress percentages are published, but onProgressUpdate ignores them.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.v("ws1000", "progress");
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                Log.v("ws1000", "progress start 1");
                URL url = new URL(f_url[0]);
                HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                Log.v("ws1000", "progress connect 1");

                int lenghtOfFile = conexion.getContentLength();
                Log.v("ws1000", "progress lenghtOfFile: " + lenghtOfFile);

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // MODE_PRIVATE replaces any earlier file of this name and keeps it private to the
                // app.
                FileOutputStream fileOutputStream = getActivity().openFileOutput("ws1000_update",Context.MODE_PRIVATE);
                Log.v("ws1000", "output stream ");
                byte data[] = new byte[1024];

                long total = 0;

                // The percentage is bytes read so far over the content length. With 2048 bytes,
                // the first 1024-byte read gives 1024*100/2048 = 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    Log.v("ws1000", "progress" + (int) ((total * 100) / lenghtOfFile));
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.v("ws1000", "progress" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    fileOutputStream.write(data, 0, count);
                }

                // flushing output
                fileOutputStream.flush();

                // closing streams
                fileOutputStream.close();
                input.close();

            } catch (Exception e) {
                // Any failure is only logged. The task returns null either way, so its result does
                // not tell success from failure.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {

        }

    }

}
