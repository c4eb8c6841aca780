/*
 * Lists every time switch period in para_cag.zeitraum as one row and opens
 * Zeitschaltuhr_Zeitraum_Dialog for the tapped period. getList refills the shared list field, one
 * row per array index with the index as row id, and sets the title and back button. The fragment
 * registers as the dialog's callback. When the dialog reports a change, Zeitraum_geaendert
 * rebuilds the rows and redraws them.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Zeitschaltuhr_Zeitraum_Dialog;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

import java.util.ArrayList;

public class Zeitschaltuhr_Zeitraum_Settings extends SystemFragment implements Zeitschaltuhr_Zeitraum_Dialog.Interface_Callback
{
  public final static int ID_TEMPERATUR_BEREICH = 0;
  public final static int ID_AUTOMATIK_RESET = 1;
  public final static int ID_DEFAULT = 2;
  private Api api;

  ArrayList<SystemList> list = new ArrayList<SystemList>();

  private ArrayList<SystemList> getList()
  {
    api = ((Api) getActivity().getApplicationContext());
    list.clear();

    // Rows follow array order, so list position and zeitraum index are the same number, which
    // onItemClick uses to pick the period. An empty array gives an empty list.
    for(int i = 0; i < para_cag.zeitraum.length; i++)
    {
      String name = Detail_Texte_CAG.Zeitschaltuhr_Zeitraum_name(getActivity(), para_cag.zeitraum[i], i);
      SystemList sysList = new SystemList(name, i, true, false, "", position_in_der_liste);
      // The styled detail is held in spannableStringBuilder; the detail string given to the
      // constructor is empty.
      sysList.spannableStringBuilder = Detail_Texte_CAG.Zeitschaltuhr_Zeitrum_Detail(getActivity(), para_cag.zeitraum[i]);
      list.add(sysList);
    }

    ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.zeitschaltuhr_zeitraum));
    ((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
    return list;
  }

  @Override
  public void buildListView(int flag)
  {
    ListView listView = getListView();
    // The local list shadows the field, yet both refer to one object because getList returns the
    // field.
    ArrayList<SystemList> list = getList();
    adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, flag);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  @Override
  public  void  redrawListView()
  {
    getList();
    super.redrawListView();
  }

  @Override
  public void Zeitraum_geaendert(int position, Zeitschaltuhr zeitschaltuhr)
  {
    getList();
    super.redrawListView();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v2, int position, long id)
  {
    if(!list.get(position).isClickable) return;
    switch (v2.getId())
    {
      default:
      {
        // All clickable rows land in default. A dialog is created only when none is showing, gets
        // this fragment as its callback, and is then shown.
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Zeitschaltuhr_Zeitraum_Dialog(getActivity(), para_cag.zeitraum[position], position);
          ((Zeitschaltuhr_Zeitraum_Dialog)alert_window).register_callback(this);
          ((Zeitschaltuhr_Zeitraum_Dialog)alert_window).show(getActivity(), para_cag);
        }
      }
    }
    Log.v("id ws 1000 fragment", " :" + v2.getId());
  }
}
