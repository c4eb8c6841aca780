/*
 * Builds and handles the settings list for a single output slot, whose parameter set ig_para and
 * list position come from the SystemFragment base. getList fills the shared list field with rows
 * chosen by ig_para.Slot_Sub_Typ. Each row is tagged with one of the ID constants and carries a
 * detail text made from the current settings. buildListView wraps that list in a
 * ListRightArrayAdapter, and redrawListView refills it in place before the base redraw.
 * onItemClick switches on the clicked view id, matches it against the same constants and opens the
 * matching dialog with ig_para and this fragment; a new dialog is made only when alert_window is
 * not already showing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Drehrichtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Fahrtzeit;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Lamellenwendung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.MSG_Steuerung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manuell_Richtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Tuchstraffung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Zurodung_Slot;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Antriebe_Parameter extends SystemFragment {
    /**
     * Row ids: getList passes one to each SystemList and onItemClick compares the clicked view id
     * with them, so they must stay distinct. ID_ZUKONTAKT serves both the closing contact row and
     * the safety contact row, so both open Zurodung_Slot.
     */
    final static public int ID_DEFAULT = 0;
    final static public int ID_ART_DES_AUSGANGS = 1;
    final static public int ID_FAHRZEIT = 3;
    public final static int ID_NAME = 2;
    public final static int ID_DREHRICHTUNG = 6;
    public final static int ID_MANUELL_MENUE = 9;
    public final static int ID_MANUELLRICHTUNG = 10;
    public final static int ID_LAMELLENWENDUNG = 12;
    public final static int ID_TUCHSTRAFFUNG = 13;
    public final static int ID_MSG_STEUERUNG = 14;
    public final static int ID_ZUKONTAKT = 15;

    public final static int BEFORE_ZERO = 5;
    public final static int AFTER_ZERO = 3;
    /**
     * Created once and refilled by getList; buildListView assigns the same object back, so the
     * adapter and later redraws share this one list.
     */
    ArrayList
            <SystemList> list = new ArrayList<SystemList>();

    /**
     * Clears the list and adds rows in a fixed order: output type first, then the sub type
     * specific drive rows, then at most one linked contact row. It also sets the navigation bar
     * title to the slot name and shows the back button, so it needs an attached activity.
     */
    public ArrayList
            <SystemList> getList() {


        // The Api application object resolves linked slot numbers to their parameter sets further
        // down.
        final Api api = (Api) getActivity().getApplicationContext();
        final Context _ctx = this.getActivity();
        list.clear();
        // The output type row is added for every sub type, so even 2001 shows one row.
        list.add(new SystemList(_ctx.getResources().getString(R.string.art_des_ausgangs), ID_ART_DES_AUSGANGS, true, true, Detail_Texte.get_Art_des_Ausgangs(this.getActivity(), ig_para), position_in_der_liste));

        // Stays empty if a linked slot number is set but get_IG_parameter returns null, so the
        // contact row then shows no name.
        String Text = "";

        // sub types that get the full drive parameter set
        switch (ig_para.Slot_Sub_Typ) {
            // Only these five sub types get the name, direction, manual direction, run time and
            // manual menu rows; any other value skips the whole block.
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2017:
                list.add(new SystemList(_ctx.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));


                list.add(new SystemList(_ctx.getResources().getString(R.string.drehrichtung_inv_enabled), ID_DREHRICHTUNG, true, true, Detail_Texte.get_Drehrichtung(this.getActivity(), ig_para), position_in_der_liste));
                list.add(new SystemList(_ctx.getResources().getString(R.string.manuellrichtung), ID_MANUELLRICHTUNG, true, true, Detail_Texte.get_Manuell_Richtung(this.getActivity(), ig_para), position_in_der_liste));
                list.add(new SystemList(_ctx.getResources().getString(R.string.fahrzeit), ID_FAHRZEIT, true, true, Detail_Texte.get_Fahrzeit(this.getActivity(), ig_para), position_in_der_liste));
                // Slat turning is offered only for 2012 and cloth tensioning only for 2011. For
                // example, 2010 gets six rows in this block: name, direction, manual direction,
                // run time, MSG and manual menu.
                if (ig_para.Slot_Sub_Typ == 2012)
                    list.add(new SystemList(_ctx.getResources().getString(R.string.lamellenwendung_status), ID_LAMELLENWENDUNG, true, true, Detail_Texte.get_Lamellenwendung(this.getActivity(), ig_para), position_in_der_liste));
                if (ig_para.Slot_Sub_Typ == 2011)
                    list.add(new SystemList(_ctx.getResources().getString(R.string.tuchstraffung_enabled), ID_TUCHSTRAFFUNG, true, true, Detail_Texte.get_Tuchstraffung(this.getActivity(), ig_para), position_in_der_liste));
                // 2017 has no MSG control row; for the others the detail text states whether
                // Dauer_Auf_Enabled is set, converted by Tools.Boolean_To_String.
                if (ig_para.Slot_Sub_Typ != 2017) {
                    String string = this.getString(R.string.sollen_mit_dem_antriebsausgang_msg_gesteuert_werden) + ": " + Tools.Boolean_To_String(this.getActivity(), ig_para.Dauer_Auf_Enabled);
                    list.add(new SystemList(_ctx.getResources().getString(R.string.msg_steuerung), ID_MSG_STEUERUNG, true, true, string, position_in_der_liste));
                }
                list.add(new SystemList(_ctx.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(this.getActivity(), ig_para), position_in_der_liste));
                break;
        }

        // Chooses the contact row: 2017 links a closing contact, 2001 gets none, and every other
        // value gets a safety contact. For example, 2013 ends with the output type row, six drive
        // rows and the safety contact, eight rows in all.
        switch (ig_para.Slot_Sub_Typ) {
            case 2017:
                // 65535 marks an unlinked slot and shows the no sensor text; any other number is
                // looked up, and the row shows the linked slot's name.
                if (ig_para.Zukontakt_Slot_NUmmer == 65535)
                    Text = this.getActivity().getResources().getString(R.string.kein_sensor);
                else {
                    final IG_Parameter para = api.get_IG_parameter(ig_para.Zukontakt_Slot_NUmmer);
                    if (para != null)
                        Text = para.knx_field_type_specific.slot_name;
                }
                list.add(new SystemList(_ctx.getResources().getString(R.string.zu_kontakt), ID_ZUKONTAKT, true, true, Text, position_in_der_liste));

                break;
            case 2001:
                break;
            default:
                if (ig_para.Sicherheitskontakt_Slot_Nummer == 65535)
                    Text = this.getActivity().getResources().getString(R.string.kein_sensor);
                else {
                    final IG_Parameter para = api.get_IG_parameter(ig_para.Sicherheitskontakt_Slot_Nummer);
                    if (para != null)
                        Text = para.knx_field_type_specific.slot_name;
                }
                // Uses ID_ZUKONTAKT as well, so a click reaches the same slot assignment dialog as
                // the 2017 row.
                list.add(new SystemList(_ctx.getResources().getString(R.string.sicherheitskontakt), ID_ZUKONTAKT, true, true, Text, position_in_der_liste));
                break;
        }


        ((TextView) (this.getActivity().findViewById(R.id.navigation_bar_text))).setText(ig_para.knx_field_type_specific.slot_name);
        ((Button) (this.getActivity().findViewById(R.id.backButton))).setVisibility(View.VISIBLE);


        return list;
    }

    /**
     * getList must refill the list before the base redraw so the redrawn rows show the current
     * ig_para values.
     */
    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    /**
     * Sets this fragment as the click listener; unlike the overview screens it does not call the
     * base buildListView.
     */
    @Override
    public void buildListView(int listviewlayout) {
        final ListView la = this.getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, list, listviewlayout);

        la.setAdapter(adapter);
        la.setOnItemClickListener(this);

    }


    /**
     * Dispatches on v.getId() rather than on position, which fits because the set of rows varies
     * by sub type. Each case first checks that no dialog is showing, so repeated taps do not stack
     * dialogs.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Log.v("name", "id:" + v.getId());


        switch (v.getId()) {
            case ID_NAME:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Name(this.getActivity(), ig_para, this);

                break;
            case ID_FAHRZEIT:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Fahrtzeit(this.getActivity(), ig_para, this);

                break;
            case ID_DREHRICHTUNG:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false) {
                    // Removing pending runnable_testmode callbacks before posting it with zero
                    // delay keeps at most one copy queued, and it runs on the handler's next loop
                    // rather than inline. The direction, output type and manual direction rows do
                    // this before opening their dialog.
                    handler.removeCallbacks(runnable_testmode);
                    handler.postDelayed(runnable_testmode, 0);
                    alert_window = new Drehrichtung(this.getActivity(), ig_para, this);


                }


                break;
            case ID_ART_DES_AUSGANGS:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false) {
                    handler.removeCallbacks(runnable_testmode);
                    handler.postDelayed(runnable_testmode, 0);
                    // Candidate output types offered by the dialog: a 2001 entry labelled with the
                    // reserve text, then 2011, 2010, 2012 and 2013 in that order; 2017 is not
                    // among them.
                    ArrayList<IG_Parameter> liste = new ArrayList<IG_Parameter>();

                    IG_Parameter par = new IG_Parameter(this.getActivity(), 2001);
                    par.knx_field_type_specific.slot_name = getResources().getString(R.string.reserve);
                    liste.add(par);


                    liste.add(new IG_Parameter(this.getActivity(), 2011));
                    liste.add(new IG_Parameter(this.getActivity(), 2010));
                    liste.add(new IG_Parameter(this.getActivity(), 2012));
                    liste.add(new IG_Parameter(this.getActivity(), 2013));


                    alert_window = new Art_des_Ausgangs(this.getActivity(), ig_para, this, liste, getResources().getString(R.string.art_des_ausgangs), 2);
                }

                break;
            case ID_MANUELLRICHTUNG:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false) {
                    handler.removeCallbacks(runnable_testmode);
                    handler.postDelayed(runnable_testmode, 0);
                    alert_window = new Manuell_Richtung(this.getActivity(), ig_para, this);
                }
                break;

            case ID_LAMELLENWENDUNG:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Lamellenwendung(this.getActivity(), ig_para, this);

                break;

            case ID_TUCHSTRAFFUNG:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Tuchstraffung(this.getActivity(), ig_para, this);

                break;

            case ID_MSG_STEUERUNG:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new MSG_Steuerung(this.getActivity(), ig_para, this);

                break;
            case ID_ZUKONTAKT:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Zurodung_Slot(this.getActivity(), ig_para, this);

                break;

            case ID_MANUELL_MENUE:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Manual_Menue(this.getActivity(), ig_para, this);
                break;


        }

    }


}
