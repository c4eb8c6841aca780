/*
 * Shows five settings rows, four with a Detail_Texte summary of the current ig_para and one with
 * an empty detail, each opening its own edit dialog. getList refills the shared list field, writes
 * a two-part path into the navigation bar and shows the back button; buildListView and
 * redrawListView both call it before drawing. onItemClick checks the row's isClickable flag by
 * position, then switches on the tapped view's id. Each dialog gets the activity, ig_para and this
 * fragment, and is kept in alert_window so that a second tap while it is showing opens nothing
 * new.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Code_Deaktivierung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Dauer_Fehlermeldung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Dauer_Scharfschaltquittiierung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Extern_Alarm_Verzoegerung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Extern_Scharf_Verzoegerung;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class SM_Scharfschaltung extends SystemFragment {

    /**
     * Row ids compared with the tapped view's id in onItemClick; getList and the switch use the
     * values 0 to 4.
     */
    public static final int ID_EXTERN_SCHARFSCHALTVERZOEGRUNG = 0;
    public static final int ID_EXTERN_ALARM_VERZOEFERUNG = 1;
    public static final int ID_DAUER_SCHARFSCHALT_QUITTIERUNG = 2;
    public static final int ID_DAUER_FEHLERMELDUNG = 3;
    public static final int ID_CODE_DEAKTIVERUNG = 4;
    public static final int ID_DAUER_DES_EXTERNEN_SIGNALGEBERS_BLITZLICHT = 4;
    public static final int ID_DAUER_DES_EXTERNERNEN_SIGNALGEBERS_SIRENE = 5;
    public static final int ID_DAUER_DES_INTERNEN_SIGNALGEBERS_SIRENE = 6;
    public static final int ID_EMAILBENACHRICHTIGUNG = 7;

    public static final int ID_TEXT_MELDUNGEN = 8;



    /**
     * Shared by getList, the adapter and onItemClick; getList clears and refills this same object.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the rows in place. The details of rows 0 to 3 are computed from ig_para on each
     * call, so they reflect the parameter values at that moment.
     */
    private ArrayList<SystemList> getList() {
        Context context = getActivity();

        list.clear();
        Api api = (Api)getActivity().getApplicationContext();

        list.add(new SystemList(context.getResources().getString(R.string.externe_scharfschlatverzoegerung), ID_EXTERN_SCHARFSCHALTVERZOEGRUNG, true, true, Detail_Texte.get_scharfschaltverzeogerung_extern(context, ig_para) , position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.alarmverzoegerung), ID_EXTERN_ALARM_VERZOEFERUNG, true, true, Detail_Texte.get_dauer_alarmverzoegerung(context, ig_para) , position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.dauer_der_scharfschaltquittierung), ID_DAUER_SCHARFSCHALT_QUITTIERUNG, true, true, Detail_Texte.get_dauer_scharfschaltquittierung(context, ig_para) , position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.dauer_der_fehlermeldung), ID_DAUER_FEHLERMELDUNG, true, true, Detail_Texte.get_dauer_fehlermeldung(context, ig_para), position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.code_für_deaktivierung), ID_CODE_DEAKTIVERUNG, true, true, "", position_in_der_liste));




        TextView navigation_bar_text = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
        // Joins the two resource strings with a slash, so the bar shows the parent menu's title
        // followed by this menu's name.
        navigation_bar_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.scharfschaltung));

        Button backButton = (Button) getActivity().findViewById(R.id.backButton);
        // Made visible here because SM_Menue hides it.
        backButton.setVisibility(View.VISIBLE);

        return list;
    }

    /**
     * getList runs first so the details and the title bar are current before the base class
     * redraws.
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
        // The list field is replaced by getList's result, which is the same object, so the adapter
        // and onItemClick index identical rows.
        ListView liste = (ListView)getListView();
        list = getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, list_pos);

        liste.setAdapter(adapter);

        // Without this listener, taps would never reach onItemClick.
        liste.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rows flagged not clickable are ignored; position indexes the list from the last getList
        // call.
        if (!list.get(position).isClickable) return;

        SystemFragment temp_fragment = null;



        // Dispatch uses the row view's id, not position, so a view id outside 0 to 4 matches no
        // case.
        switch (v.getId()) {

            case ID_EXTERN_SCHARFSCHALTVERZOEGRUNG:
                // The dialog is only created when none held in alert_window is showing; return
                // leaves out the fragment callback.
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new SM_Extern_Scharf_Verzoegerung(getActivity(), ig_para, this);
                }
                return;

            case ID_EXTERN_ALARM_VERZOEFERUNG:
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new SM_Extern_Alarm_Verzoegerung(getActivity(), ig_para, this);
                }
                return;

            case ID_DAUER_SCHARFSCHALT_QUITTIERUNG:
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    // This case and the two below end with break rather than return, so after the
                    // dialog step the callback below still runs, with temp_fragment still null.
                    alert_window = new SM_Dauer_Scharfschaltquittiierung(getActivity(), ig_para, this);
                }
                break;

            case ID_DAUER_FEHLERMELDUNG:
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new SM_Dauer_Fehlermeldung(getActivity(), ig_para, this);
                }
                break;

            case ID_CODE_DEAKTIVERUNG:
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new SM_Code_Deaktivierung(getActivity(), ig_para, this);
                }
                break;
        }

        // No case assigns temp_fragment, so every call made here passes null.
        mcallback_right.callback_right(temp_fragment, "");

        Log.v("id ws 1000 fragment", " :"+v.getId());
    }
}
