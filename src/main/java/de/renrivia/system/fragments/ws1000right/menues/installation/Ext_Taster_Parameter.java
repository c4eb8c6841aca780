/*
 * Shows the settings page for one external push-button input and opens the dialog that edits each
 * setting. getList rebuilds the rows from the inherited ig_para, and buildListView or
 * redrawListView hands them to the list adapter. onItemClick opens one dialog per row, each
 * guarded so a second dialog cannot open while one is showing. Once the direction dialog exists,
 * Received_State forwards key states for this input to it so its arrows follow the live button.
 * The title bar shows the input's slot name and the back button is made visible.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Taster_Richtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.util.ArrayList;

public class Ext_Taster_Parameter extends SystemFragment {

    final static public int ID_DEFAULT = 3;

    /**
     * Row ids handed to SystemList in getList and matched against the clicked view's id in
     * onItemClick, so the values must stay distinct.
     */
    final static public int ID_ART_DER_TASTE = 0;
    final static public int ID_TASTERRICHTUNG = 1;
    final static public int ID_NAME = 2;
    final static public int AUF_AB = 4;
    final static public int ID_ANTRIEBSGRUPPEN = 5;


    /**
     * getList clears and refills this same instance and returns it, so the field and the returned
     * list are one object.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();


    /**
     * Kept apart from alert_window so Received_State can still reach the direction dialog; stays
     * null until the direction row is first clicked.
     */
    Taster_Richtung taster_richtung_alert;


    // --------------------------------------------------------
    //  getList
    // --------------------------------------------------------
    private ArrayList<SystemList> getList() {
        // Row order is the key-type row always, then, unless the sub type is 201, the direction
        // row (sub type 202 only), the name row and the drive-group row; for example sub type 202
        // gives four rows, 203 gives three and 201 gives one.
        SystemList sys_list;

        Context cont = getActivity();
        list.clear();
        // The application object is cast to Api, which supplies the parameter lists and the array
        // indices used below.
        Api api = (Api) getActivity().getApplicationContext();


        // Art der Taste
        sys_list = new SystemList(cont.getResources().getString(R.string.art_der_taste), ID_ART_DER_TASTE, true, true, Tools.get_default_Name(getActivity(), ig_para.Slot_Sub_Typ, -1), position_in_der_liste);
        list.add(sys_list);


        // Typ 201 = Reserve: keine weiteren Einträge
        if (ig_para.Slot_Sub_Typ != 201) {

            // Richtung tauschen
            if (ig_para.Slot_Sub_Typ == 202) {
                sys_list = new SystemList(cont.getResources().getString(R.string.tasterrichtung), ID_TASTERRICHTUNG, true, true, Detail_Texte.get_Tasterrichtung(getActivity(), ig_para), position_in_der_liste);
                list.add(sys_list);
            }


            sys_list = new SystemList(cont.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste);
            list.add(sys_list);


            // Antriebsgruppen
            ArrayList<IG_Parameter> antriebsgruppen_ig_para_list = api.get_IG_Parameter_List_By_List_Type(617);
            // Position of this input's parameter set in the Api array; group entries are compared
            // against this number in their Handtaster_Eingaenge slots.
            int index = api.getIndexOffArray(ig_para);
            String gruppen_vorhanden = "";

            // alle AG Konfigurationen durchgehen
            for (int a = 0; a < antriebsgruppen_ig_para_list.size(); a++) {
                // bis max. 8 Eingänge pro AG
                for (int b = 0; b < 8; b++) {
                    // Wenn ein Eingang vorhanden ist ...
                    if (antriebsgruppen_ig_para_list.get(a).Handtaster_Eingaenge[b] == index) {
                        // name hinzufügen
                        if (gruppen_vorhanden.length() > 0) gruppen_vorhanden += ", ";
                        // A group that holds this index in several of its eight slots adds its
                        // name only once. For example, {5, 5, ...} with index 5 gives "A".
                        gruppen_vorhanden += antriebsgruppen_ig_para_list.get(a).knx_field_type_specific.slot_name;
                        // Leaves only the slot loop; the outer loop goes on with the next group.
                        break;
                    }
                }
            }

            // Wenn keine Gruppe vorhanden, "---" hinzufügen
            if (gruppen_vorhanden.equals(""))
                gruppen_vorhanden = "---";


            sys_list = new SystemList(cont.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, gruppen_vorhanden, position_in_der_liste);
            list.add(sys_list);
        }


        // Titel in die Leiste schreiben
        TextView tv_nav;
        // Assumes the hosting activity contains navigation_bar_text and backButton, since the
        // results of findViewById are used without a null check.
        tv_nav = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        tv_nav.setText(ig_para.knx_field_type_specific.slot_name);
        // zurück button sichtbar machen
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);

        return list;
    }

    // --------------------------------------------------------
    //  Neu von Serv. dazubekommen         !
    // --------------------------------------------------------
    @Override
    public void Received_State(State received_state, int item_index) {

        // The base class handles the state first; the rest reacts only to status messages for this
        // very input.
        super.Received_State(received_state, item_index);
        Api api = ((Api) getActivity().getApplicationContext());

        if (ig_para != null) {
            if (received_state instanceof State_Status) {
                // Messages carry an array index; only those matching this input's index reach the
                // direction dialog, and nothing happens until that dialog has been created.
                int my_index = api.getIndexOffArray(ig_para);
                if (my_index == item_index) {

                    if (taster_richtung_alert != null) {
                        // Pfeile aktualisieren
                        taster_richtung_alert.refresh_Arrows(((State_Status) received_state).GUI_SH_Key_State);
                    }
                }
            }
        }

    }


    // --------------------------------------------------------
    //  buildListView
    // --------------------------------------------------------
    @Override
    public void buildListView(int id) {
        // Rows are rebuilt first, then a new adapter is created with the given id and this
        // fragment becomes the click listener that leads to onItemClick.
        ListView listView = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                list,
                id);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }


    // --------------------------------------------------------
    //  redrawListView
    // --------------------------------------------------------
    @Override
    public void redrawListView() {
        // Refills the row list before the base redraw so changed names, types or groups appear.
        list = getList();
        super.redrawListView();
    }


    // --------------------------------------------------------
    //  on_item_click
    // --------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int postion, long id) {
        // Dispatch uses the clicked view's id rather than the position; the ID_ constants are what
        // getList passes as row ids.
        int i = v.getId();
        switch (i) {

            // Betriebsart ausgewählt
            case ID_ART_DER_TASTE:
                // Each case opens its dialog only when no dialog exists or the current one is not
                // showing, which keeps repeated taps from stacking dialogs.
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false)) {
                    // Testmode neu starten
                    handler.removeCallbacks(runnable_testmode);
                    handler.postDelayed(runnable_testmode, 0);

                    ArrayList<IG_Parameter> ig_para_list = new ArrayList<IG_Parameter>();


                    IG_Parameter auswahl_para;


                    // Choices are offered in the order 201, 203, 202, 205, 204; only the 201 entry
                    // gets its name set here, from the reserve string, while the others keep what
                    // the IG_Parameter constructor gives them.
                    auswahl_para = new IG_Parameter(getActivity(), 201);
                    auswahl_para.knx_field_type_specific.slot_name = getResources().getString(R.string.reserve);
                    ig_para_list.add(auswahl_para);

                    auswahl_para = new IG_Parameter(getActivity(), 203);
                    ig_para_list.add(auswahl_para);

                    auswahl_para = new IG_Parameter(getActivity(), 202);
                    ig_para_list.add(auswahl_para);

                    auswahl_para = new IG_Parameter(getActivity(), 205);
                    ig_para_list.add(auswahl_para);

                    auswahl_para = new IG_Parameter(getActivity(), 204);
                    ig_para_list.add(auswahl_para);


                    // The dialog edits ig_para and reports back through this fragment, with the
                    // key-type row title as its title.
                    alert_window = new Art_des_Ausgangs(getActivity(), ig_para, this, ig_para_list, getResources().getString(R.string.art_der_taste), 0);
                }
                break;

            // Tasterrichtung getauscht
            case ID_TASTERRICHTUNG:
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false)) {
                    // The direction dialog is stored in taster_richtung_alert, not alert_window,
                    // which is what lets Received_State refresh its arrows.
                    taster_richtung_alert = new Taster_Richtung(getActivity(), ig_para, this);
                    // Testmode
                    handler.removeCallbacks(runnable_testmode);
                    // Test mode and status refresh are both restarted at once, each removed first
                    // so no duplicate pending run stays queued.
                    handler.removeCallbacks(runnable_refresh_status);
                    handler.postDelayed(runnable_testmode, 0);
                    handler.postDelayed(runnable_refresh_status, 0);
                }
                break;

            // Name
            case ID_NAME:
                // The name row and the title bar both read slot_name, so a changed name shows once
                // the list is rebuilt.
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false))
                    alert_window = new Name(getActivity(), ig_para, this);
                break;
            // Antriebsgruppen
            case ID_ANTRIEBSGRUPPEN: {
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false)) {
                    boolean show_empty_groups = false;
                    int Parameter_List_Type = 0;

                    // Maps the sub type to the parameter list type the group dialog uses and
                    // whether it shows empty groups: 203 and 205 give 623, 202 gives 611 with
                    // empty groups shown, 204 gives 635; any other sub type keeps 0 and false.
                    switch (ig_para.Slot_Sub_Typ) {
                        case 203:
                        case 205:
                            Parameter_List_Type = 623;
                            show_empty_groups = false;
                            break;
                        case 202:
                            Parameter_List_Type = 611;
                            show_empty_groups = true;
                            break;
                        case 204:
                            Parameter_List_Type = 635;
                            show_empty_groups = false;
                            break;
                    }


                    alert_window = new Antriebsgruppen(getActivity(), ig_para, this, Parameter_List_Type, show_empty_groups);
                }
            }
            break;


        }
    }


}
