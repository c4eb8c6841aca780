/*
 * Lists up to six text entries, each backed by the single parameter of one slot type, and opens an
 * edit dialog for the tapped entry. getList asks the Api for slot types 151, 154, 152, 155, 156
 * and 157 in that order. It adds a row only when exactly one parameter exists and logs an error
 * otherwise, so the list can hold fewer than six rows. onItemClick repeats the lookup for the
 * tapped row's slot type, because a row keeps only the displayed name and not the parameter, and
 * passes that parameter, a built title and the default label to SM_Editable_Texte_Name. The
 * navigation bar shows a three-part path and the back button is visible.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Editable_Texte_Name;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class SM_Textmeldungen_Alarmtexte extends SystemFragment {
    /**
     * Each id is paired with one slot type in both getList and onItemClick: 0 with 151, 1 with
     * 154, 2 with 152, 3 with 155, 4 with 156 and 5 with 157. Both pairings have to stay
     * identical, or a tap would edit a different parameter than the row shows.
     */
    public static final int ID_EINBRUCH = 0;
    public static final int ID_STOERUNG = 1;
    public static final int ID_SABOTAGE = 2;
    public static final int ID_UEBERFALL = 3;
    public static final int ID_TECH_ALARM_1 = 4;
    public static final int ID_TECH_ALARM_2 = 5;

    /**
     * Shared by getList, the adapter and onItemClick; getList clears and refills this same object.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();




    public void onResume() {
        super.onResume();
    }

    /**
     * Rows come from the Api's parameter lists rather than from ig_para, and each detail is the
     * parameter's current slot_name.
     */
    private ArrayList<SystemList> getList() {
        Context context = getActivity();

        list.clear();
        Api api = (Api)getActivity().getApplicationContext();
        // With zero or several matches the row is left out and the count is logged, for example
        // "Error: einbruchmelder ungleich 1: 0" when none exists. The rows after it then move up
        // one position; onItemClick still reaches them because it indexes this same list and
        // switches on view id.
        ArrayList<IG_Parameter> readlist_id = api.get_IG_Parameter_List_By_Slot_Type(151);
        IG_Parameter tmp_para;
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.einbruchalarm), ID_EINBRUCH, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: einbruchmelder ungleich 1: "+readlist_id.size());
        }
        // Row order follows the order of these lookups, not the numeric order of the slot types,
        // which puts the stoerung row (154) second and the sabotage row (152) third.
        readlist_id = api.get_IG_Parameter_List_By_Slot_Type(154);
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.stoerung), ID_STOERUNG, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: stoerung ungleich 1: "+readlist_id.size());
        }
        readlist_id = api.get_IG_Parameter_List_By_Slot_Type(152);
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.sabotagealarm), ID_SABOTAGE, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: sabotage ungleich 1: "+readlist_id.size());
        }
        readlist_id = api.get_IG_Parameter_List_By_Slot_Type(155);
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.ueberfall), ID_UEBERFALL, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: ueberfall ungleich 1: "+readlist_id.size());
        }
        readlist_id = api.get_IG_Parameter_List_By_Slot_Type(156);
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.technischer_melder_gruppe_1), ID_TECH_ALARM_1, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: techn. melder 1 ungleich 1: "+readlist_id.size());
        }
        readlist_id = api.get_IG_Parameter_List_By_Slot_Type(157);
        if(readlist_id.size() == 1) { // es darf/muss nur eines geben
            tmp_para = readlist_id.get(0);
            list.add(new SystemList(context.getResources().getString(R.string.technischer_melder_gruppe_2), ID_TECH_ALARM_2, true, true, tmp_para.knx_field_type_specific.slot_name, position_in_der_liste));
        } else {
            Log.e("ws1000", "Error: techn. melder 2 ungleich 1: "+readlist_id.size());
        }











        TextView navigation_bar_text = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
        // Three resource strings joined by slashes: sicherheitsmodul, textmeldungen and
        // alarmtexte.
        navigation_bar_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.textmeldungen)+"/"+getActivity().getResources().getString(R.string.alarmtexte));

        Button backButton = (Button) getActivity().findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);

        return list;
    }

    /**
     * Re-running getList reads slot_name from the Api again, so the details show any name stored
     * since the last build.
     */
    public void redrawListView( ){
        getList();
        super.redrawListView();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void buildListView(int list_pos) {
        ListView liste = (ListView)getListView();
        // Same object as the field, so positions in onItemClick match the adapter's rows.
        list = getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, list_pos);

        liste.setAdapter(adapter);

        liste.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Rows flagged not clickable are ignored; position indexes the list from the last getList
        // call.
        if (!list.get(position).isClickable) return;

        SystemFragment temp_fragment = null;

        // Shared by all six cases; each case fills them for its own slot type.
        ArrayList<IG_Parameter> readlist_id;
        IG_Parameter tmp_para;
        String title;
        String old_text;

        // Each case looks up its slot type again and returns early on any count other than one, so
        // get(0) is never called on an empty list and no dialog opens for a missing or ambiguous
        // parameter.
        switch (v.getId()) {

            case ID_EINBRUCH:
                // Slot type 151 must match the one used for the ID_EINBRUCH row in getList.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(151);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: einbruchmelder ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                // The title is the neuer_text_fuer string, a space, the row's label in double
                // quotes and a colon: for a label X it reads that string followed by "X":.
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.einbruchalarm)+"\":";
                // old_text is the fixed resource label, not the parameter's stored slot_name, so
                // the dialog receives the default wording.
                old_text = getActivity().getResources().getString(R.string.einbruchalarm);

                // Every case passes the parameter, this fragment, the literal 1, the title and
                // old_text in this order; the dialog object is not kept in a field.
                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1, title, old_text);
                break;

            case ID_STOERUNG:
                // Same steps as the ID_EINBRUCH case, here for slot type 154.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(154);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: stoerung ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.stoerung)+"\":";
                old_text = getActivity().getResources().getString(R.string.stoerung);

                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1,title, old_text);
                break;

            case ID_SABOTAGE:
                // Same steps for slot type 152, whose label is sabotagealarm.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(152);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: sabotage ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.sabotagealarm)+"\":";
                old_text = getActivity().getResources().getString(R.string.sabotagealarm);

                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1, title, old_text);
                break;

            case ID_UEBERFALL:
                // Same steps for slot type 155, whose label is ueberfall.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(155);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: ueberfall ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.ueberfall)+"\":";
                old_text = getActivity().getResources().getString(R.string.ueberfall);

                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1, title, old_text);
                break;

            case ID_TECH_ALARM_1:
                // Same steps for slot type 156, paired with the first technical group label.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(156);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: tech alarm ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.technischer_melder_gruppe_1)+"\":";
                old_text = getActivity().getResources().getString(R.string.technischer_melder_gruppe_1);

                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1, title, old_text);
                break;

            case ID_TECH_ALARM_2:
                // Same steps for slot type 157, paired with the second technical group label.
                readlist_id = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(157);
                if(readlist_id.size() != 1) {
                    Log.e("ws1000", "Error: tech alarm 2 ungleich 1: "+readlist_id.size());
                    return;
                }
                tmp_para = readlist_id.get(0);
                title = getActivity().getResources().getString(R.string.neuer_text_fuer)+" \""+ getActivity().getResources().getString(R.string.technischer_melder_gruppe_2)+"\":";
                old_text = getActivity().getResources().getString(R.string.technischer_melder_gruppe_2);

                new SM_Editable_Texte_Name(getActivity(), tmp_para, this, 1, title, old_text);
                break;
        }

        // No case assigns temp_fragment, so null is passed every time; each case that gets past
        // its count check opens its dialog and then breaks to this call.
        mcallback_right.callback_right(temp_fragment, "");

        Log.v("id ws 1000 fragment", " :" + v.getId());
    }
}
