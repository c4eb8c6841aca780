/*
 * Shows either the stored configuration names or the backup folders on the SD card, depending on
 * the action number passed in the fragment arguments, and turns a tapped row into a request
 * through Api.send_set_Konfig or into a confirmation or naming dialog. onCreateView reads the
 * action, and buildListView and redrawListView both rebuild the shared list through getList.
 * getList also sets the navigation bar title, shows the back button and wires the refresh button.
 * Saving and deleting go through Bestaetigung, whose callback bestaetigung_erfolgt sends the
 * request and redraws. Each configuration row keeps its slot index in konfigurationen so that the
 * click handlers can map a row back to its slot.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Konfiguation_List extends SystemFragment implements Bestaetigung.Interface_Bestaetigung{
    private System_Parameter system_parameter;
    private boolean aus_geraetespeicher=false;
    /**
     * getList clears, refills and returns this same instance, so the assignments in redrawListView
     * and buildListView keep one shared object that the adapter also holds.
     */
    ArrayList<SystemList> list=new ArrayList();
    public static final String ACTION_TAG="ACTION_TAG";
    /**
     * Set from the arguments in onCreateView. The default 0 matches none of the ACTION constants,
     * so getList would then list configuration slots, add no "..." row and leave the navigation
     * text unchanged.
     */
    private int action=0;
    public static final int ACTION_LADEN=1;
    public static final int ACTION_SPEICHERN=2;
    public static final int ACTION_LOESCHEN=3;
    public static final int ACTION_SICHERUNG_WIDERHERSTELLEN=4;
    /**
     * onItemClick compares the clicked view's id against these two values, which are passed as the
     * second SystemList argument.
     */
    public static final int ID_ELSE=2;
    public static final int ID_NEUER_NAME=1;
    private Api api;
    /**
     * Filled only in restore mode; onItemClick indexes it by the tapped row position.
     */
    File[] directories;

    private ArrayList<SystemList> getList() {
        final Context c= getActivity();
        // Api and the parameter set are fetched again on each call, so the click handlers use the
        // latest set.
        api = ((Api) getActivity().getApplicationContext());
        system_parameter=api.get_System_Parameter();
        list.clear();
        int anzahl=0;
        // Restore mode lists backup subfolders under the SD card path instead of configuration
        // slots.
        if(action==ACTION_SICHERUNG_WIDERHERSTELLEN) {
            final String mountedpath=api.get_System_Parameter().SD_Card_Path;
            //auf flash wiederherzustellende daten anzeigen
            Log.v("ws1000","Media Mounted:"+"mountedpath"+mountedpath);
            //seriennummer auf karte mit seriennummer im flash vergleichen
            final Server_Info info=api.get_Server_Info();
            if(!info.seriennummer_in_flash_config.equals(info.seriennummer_sd_card)) {
                String flash_sicherung_deaktiviert=getResources().getString(R.string.flash_sicherung_deaktiviert);

            }

            Log.v("ws1000","seriennummer falsh config: "+info.seriennummer_in_flash_config+"seriennummer_sd_card: "+info.seriennummer_sd_card);
            // If storage is not mounted or the path is null or empty, no folders are read, the
            // list stays empty and directories keeps its earlier value.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)&&mountedpath!=null&& !mountedpath.equals("")) {
                String savepointpath=mountedpath+"/ws1000connect_savepoint";
                File file=new File(savepointpath);
                // The filter adds rows as a side effect: each subfolder holding at least two
                // entries gets one row, whose subtitle is the first entry's modification time. For
                // example, a folder with three files gives one row and a folder with one file
                // gives none. listFiles yields null when the savepoint folder is missing.
                directories= file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        File[] files=pathname.listFiles();
                        if(files!=null&&files.length>=2) {

                            Date lastModDate = new Date(files[0].lastModified());
                            // The pattern puts the time and the date on two separate lines of the
                            // subtitle.
                            DateFormat timedate = new SimpleDateFormat("HH:mm:ss\ndd.MM.yyyy");
                            Log.v("ws1000","file name:"+pathname.getName()+" creation time: "+lastModDate.toString());
                            list.add(new SystemList(pathname.getName(),ID_ELSE,true,true, timedate.format(lastModDate),0));
                            return pathname.isDirectory();
                        }
                        else
                            return false;
                    }
                });
            }
        }
        else
        for(int i=0;i<system_parameter.konfigurationen.length;i++) {
            // Empty strings mark free slots and are skipped. The slot index i is kept as the last
            // argument, so slots ["A","","B"] give rows A(0) and B(2).
            if(!system_parameter.konfigurationen[i].equals("")) {
                list.add(new SystemList(system_parameter.konfigurationen[i], ID_ELSE, true, true, "",i));
                anzahl++;
            }
        }

        // anzahl counts the used slots. The "..." row for a new name appears only when fewer than
        // 20 are used, and it is inserted at index 0, which shifts every other row down by one.
        if(action==ACTION_SPEICHERN&&anzahl<20){
            String neue_konfiguration=c.getResources().getString(R.string.neue_konfiguration);
            list.add(0, new SystemList("...", ID_NEUER_NAME,true,true,neue_konfiguration,0));
        }
        //Navigationbar
        TextView navigation_bar_text = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        if (action == ACTION_LADEN) {
            navigation_bar_text.setText(getActivity().getResources().getString(R.string.konfig_laden));
        } else if (action == ACTION_SPEICHERN) {
            navigation_bar_text.setText(getActivity().getResources().getString(R.string.konfig_speichern));
        } else if (action == ACTION_LOESCHEN) {
            navigation_bar_text.setText(getActivity().getResources().getString(R.string.konfig_loeschen));
        } else if (action == ACTION_SICHERUNG_WIDERHERSTELLEN) {
            navigation_bar_text.setText(getActivity().getResources().getString(R.string.sicherung_wiederherstellen));
        }

        Button backButton = (Button) getActivity().findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
        //aktualisieren-button
        Button save_system_parameter = (Button) getActivity().findViewById(R.id.connectbutton);
        save_system_parameter.setVisibility(View.VISIBLE);
        // A new listener replaces the old one on each rebuild; it sends request 8 with an empty
        // name.
        save_system_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    api.send_set_Konfig(api.tcp_socket, 8,"",0 ,(byte) 0);
                }

        });
        save_system_parameter.setText(c.getResources().getString(R.string.aktualiseren));

        return list;
    }

    @Override
    public void System_Parameter_received(System_Parameter param) {
        super.System_Parameter_received(system_parameter);
        // Rebuilds the rows so they reflect the newly received parameters.
        redrawListView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getList branches on action, so it must be set before any list is built.
        action = getArguments().getInt(ACTION_TAG);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void redrawListView() {
        list=getList();
        super.redrawListView();
    }
    @Override
    public void buildListView(int selected_item) {
        ListView listview=getListView();
        list=getList();
        adapter=new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,list,selected_item);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rows are dispatched by the clicked view's id, not by their position.
        int listenID=v.getId();
        switch (listenID) {
            case Konfiguation_List.ID_ELSE:
                if(action==ACTION_LADEN) {
                    Toast.makeText(getActivity(), list.get(position).name + " " + getActivity().getResources().getString(R.string.wird_geladen), Toast.LENGTH_LONG).show();
                    // Load sends the slot's name and its slot index taken from the row, not the
                    // row position.
                    api.send_set_Konfig(api.tcp_socket,2,system_parameter.konfigurationen[list.get(position).position_in_der_liste],list.get(position).position_in_der_liste,(byte)0);
                }
                else if (action==ACTION_SPEICHERN) {
                    // Save and delete both ask for confirmation first; bestaetigung_erfolgt later
                    // receives the same action and slot index.
                    Bestaetigung bestaetigung=new Bestaetigung(getActivity(),system_parameter,action,list.get(position).position_in_der_liste);
                    bestaetigung.register_callback(this);
                    bestaetigung.show();

                }

                else if(action==ACTION_LOESCHEN) {
                    Bestaetigung bestaetigung=new Bestaetigung(getActivity(),system_parameter,action,list.get(position).position_in_der_liste);
                    bestaetigung.register_callback(this);
                    bestaetigung.show();
                }


                else if(action==ACTION_SICHERUNG_WIDERHERSTELLEN) {
                    //gewählte sicherung wiederherstellen
                    if(directories!=null&&directories.length>=position) {
                        api.send_set_Konfig(api.tcp_socket, 10, directories[position].getName(), 0, (byte) 0);
                        Log.v("ws1000", "directories[position].getName(): " + directories[position].getName());
                        Log.v("ws1000", "seriennummer: " + "flash_config: " + api.get_Server_Info().seriennummer_in_flash_config);
                    }
                }
                break;
            case Konfiguation_List.ID_NEUER_NAME:
                // The "..." row opens the naming dialog, which saves on its own and redraws this
                // fragment.
                alert_window=new SD_Konfig_Speichern(getActivity(),system_parameter,this);
                break;
        }
    }
    @Override
    public void bestaetigung_erfolgt(boolean bestaetigt,int action, int position,System_Parameter system_parameter) {
        // A local Api is taken from the activity and shadows the field.
        final Api api = ((Api) getActivity().getApplicationContext());
        if(action==ACTION_SPEICHERN) {
            api.send_set_Konfig(api.tcp_socket,1,system_parameter.konfigurationen[position],position,(byte)0);
        }
        else if(action==ACTION_LOESCHEN) {
            api.send_set_Konfig(api.tcp_socket,3,system_parameter.konfigurationen[position],position,(byte)0);
            // Clearing the local name lets the following redraw drop the row without waiting for
            // new parameters.
            system_parameter.konfigurationen[position]="";
        }

        redrawListView();
    }
}
