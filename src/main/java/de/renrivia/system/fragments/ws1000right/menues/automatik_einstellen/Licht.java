/*
 * Builds the settings list for a light's automatic mode and opens the matching editor when a row
 * is tapped. getList fills the shared list field with one SystemList row per setting. It picks the
 * rows and their detail texts from para_ag, para_cag and ig_para.Slot_Sub_Typ, and it also sets
 * the navigation title and shows the back button. buildListView binds that list to a
 * ListRightArrayAdapter, and redrawListView refills the same list object before the base class
 * redraws. onItemClick maps the tapped row's id to an alert dialog, or for the HCL row to a new
 * fragment, and hands the result to mcallback_right.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Automatik_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Daemmerung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Dimmwert_OFF;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Dimmwert_ON;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Manuell_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.RGB_Value_OFF;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.RGB_Value_ON;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Licht extends SystemFragment
{
  /**
   * Row ids given to SystemList entries and matched in onItemClick. They must stay distinct,
   * because duplicate case labels in that switch would not compile. ID_DEFAULT has no case there,
   * so rows built with it open nothing.
   */
  public final static int ID_ZEITSCHALTEN = 0;
  public final static int ID_DAEMMERUNG = 1;
  public final static int ID_ALARM = 2;
  public final static int ID_AUTOMATIK_RESET = 3;
  public final static int ID_DEFAULT = 4;
  public final static int ID_DIMMWERT_EIN = 5;
  public final static int ID_DIMMWERT_AUS = 6;
  public final static int ID_RGB_AN = 7;
  public final static int ID_RGBW_AN = 8;
  public final static int ID_RGB_AUS = 9;
  public final static int ID_RGBW_AUS = 10;
  public final static int ID_HCL_STEUERUNG = 11;
  public final static int ID_MANUELL_RESET_KNX = 30;

  private Api api;
  /**
   * Shared by getList, the adapter and onItemClick. getList clears and refills this same instance,
   * so the position in onItemClick indexes the rows currently shown.
   */
  ArrayList<SystemList> list = new ArrayList<SystemList>();

  /**
   * Rebuilds list in place and returns it, in a fixed order: time switch, dusk, alarm if present,
   * then dim and colour rows for certain sub types, optional HCL, automatic reset, and last the
   * manual reset for the sub types listed at that step. Example: sub type 4010 with all timer
   * entries 0 and Bewegungsalarm_Enabled 0 gives a Dimmwert ein row with ID_DEFAULT and a Dimmwert
   * aus row with dim and colour temperature text. It adds HCL only when hcl_verwenden is non-zero.
   */
  private ArrayList<SystemList> getList()
  {
    api = ((Api)getActivity().getApplicationContext());
    Context context = getActivity();
    // Clearing first keeps repeated calls from redrawListView from appending a second copy of
    // every row.
    list.clear();
    boolean zeitschaltuhr_aktiv = false;
    {
      list.add(new SystemList(context.getResources().getString(R.string.zeitschalten), ID_ZEITSCHALTEN, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschalten, para_cag), position_in_der_liste));
      // zeitschaltuhr_aktiv becomes true at the first non-zero entry of the time switch array; an
      // all-zero or empty array leaves it false. It later decides whether the on-value rows get
      // their own dialogs.
      for (int test : para_ag.Zeitschaltuhr_Zeitschalten)
      {
        if (test != 0)
        {
          zeitschaltuhr_aktiv = true;
          break;
        }
      }
    }
    {
      list.add(new SystemList(context.getResources().getString(R.string.daemmerung), ID_DAEMMERUNG, true, true, Detail_Texte_AG.Daemmerung(getActivity(), para_ag.Daemmerung_Enabled, para_cag.Helligkeit_Nachtschliessen_Lux), position_in_der_liste));
    }

    // The alarm row is added only when the server reports a module client number other than -1.
    boolean aeb_vorhanden = (api.get_Server_Info().get_anschlussplatine_modul_client_number() == -1) ? false : true;
    if (aeb_vorhanden)
    {
      list.add(new SystemList(context.getResources().getString(R.string.alarm), ID_ALARM, true, true, Detail_Texte_AG.Alarm(getActivity(), (para_ag.Bewegungsalarm_Enabled != 0)), position_in_der_liste));
    }
    // Only these sub types get dim value rows and, where they apply, RGB, RGBW or HCL rows.
    if (ig_para.Slot_Sub_Typ == 3260 ||
        ig_para.Slot_Sub_Typ == 4007 ||
        ig_para.Slot_Sub_Typ == 4008 ||
        ig_para.Slot_Sub_Typ == 4009 ||
        ig_para.Slot_Sub_Typ == 4010)
    {
      // With no active timer entry and motion alarm off, the on-value rows are built with
      // ID_DEFAULT and no detail text, so tapping them opens no dialog; the off-value rows stay
      // editable.
      if (!zeitschaltuhr_aktiv &&  para_ag.Bewegungsalarm_Enabled == 0)
      {
        String detail_text_default = "";
        // Sub type 4010 shows the dim value together with colour temperature; the other sub types
        // in this branch show the dim value alone.
        if (ig_para.Slot_Sub_Typ == 4010) detail_text_default = Detail_Texte_AG.Dimm_und_Farbtemp_Aus(getActivity(), para_ag.DimmwertAUS, para_ag.Farbtemperatur_Off);
        else                              detail_text_default = Detail_Texte_AG.Dimmwert_Aus(getActivity(), para_ag.DimmwertAUS);

        // Sub types 4008 and 4009 get dim rows only when helligkeit_einstellbar is non-zero; the
        // others always get them.
        if((ig_para.Slot_Sub_Typ != 4009) && (ig_para.Slot_Sub_Typ != 4008))
        {
          list.add(new SystemList(context.getResources().getString(R.string.dimmwert_ein), ID_DEFAULT, true, true));
          list.add(new SystemList(context.getResources().getString(R.string.dimmwert_aus), ID_DIMMWERT_AUS, true, true, detail_text_default, position_in_der_liste));
        }
        else
        {
          if(ig_para.knx_field_type_specific.default_field.helligkeit_einstellbar != 0)
          {
              list.add(new SystemList(context.getResources().getString(R.string.dimmwert_ein), ID_DEFAULT, true, true));
              list.add(new SystemList(context.getResources().getString(R.string.dimmwert_aus), ID_DIMMWERT_AUS, true, true, detail_text_default, position_in_der_liste));
          }
        }
        // 4009 uses RGBW texts and passes true to rgb_off, while 4008 uses RGB texts and passes
        // false; onItemClick passes the same flag to the matching dialogs.
        if(ig_para.Slot_Sub_Typ == 4009)
        {
          list.add(new SystemList(context.getResources().getString(R.string.rgbw_wert_ein), ID_DEFAULT, true, true));
          list.add(new SystemList(context.getResources().getString(R.string.rgbw_wert_aus), ID_RGBW_AUS, true, true, Detail_Texte_AG.rgb_off(getActivity(), para_ag.rgb_aus, true), position_in_der_liste));
        }
        else if(ig_para.Slot_Sub_Typ == 4008)
        {
          list.add(new SystemList(context.getResources().getString(R.string.rgb_wert_an), ID_DEFAULT, true, true));
          list.add(new SystemList(context.getResources().getString(R.string.rgb_wert_aus), ID_RGB_AUS, true, true, Detail_Texte_AG.rgb_off(getActivity(), para_ag.rgb_aus, false), position_in_der_liste));
        }
      }
      else
      {
        // Here a timer entry is active or motion alarm is on, so both the on rows and the off rows
        // get their own ids and detail texts and open dialogs.
        String detail_text_ein =  "";
        String detail_text_aus =  "";

        if (ig_para.Slot_Sub_Typ == 4010)
        {
          detail_text_ein = Detail_Texte_AG.Dimm_und_Farbtemp_Ein(getActivity(), para_ag.DimmwertEIN, para_ag.Farbtemperatur_On);
          detail_text_aus = Detail_Texte_AG.Dimm_und_Farbtemp_Aus(getActivity(), para_ag.DimmwertAUS, para_ag.Farbtemperatur_Off);
        }
        else
        {
          detail_text_ein = Detail_Texte_AG.Dimmwert_Ein(getActivity(), para_ag.DimmwertEIN);
          detail_text_aus = Detail_Texte_AG.Dimmwert_Aus(getActivity(), para_ag.DimmwertAUS);
        }
        if((ig_para.Slot_Sub_Typ != 4009) && (ig_para.Slot_Sub_Typ != 4008))
        {
          list.add(new SystemList(context.getResources().getString(R.string.dimmwert_ein), ID_DIMMWERT_EIN, true, true, detail_text_ein, position_in_der_liste));
          list.add(new SystemList(context.getResources().getString(R.string.dimmwert_aus), ID_DIMMWERT_AUS, true, true, detail_text_aus, position_in_der_liste));
        }
        else
        {
          if(ig_para.knx_field_type_specific.default_field.helligkeit_einstellbar != 0)
          {
            list.add(new SystemList(context.getResources().getString(R.string.dimmwert_ein), ID_DIMMWERT_EIN, true, true, detail_text_ein, position_in_der_liste));
            list.add(new SystemList(context.getResources().getString(R.string.dimmwert_aus), ID_DIMMWERT_AUS, true, true, detail_text_aus, position_in_der_liste));
          }
        }

        if(ig_para.Slot_Sub_Typ == 4009)
        {
          list.add(new SystemList(context.getResources().getString(R.string.rgbw_wert_ein), ID_RGBW_AN, true, true, Detail_Texte_AG.rgb_on(getActivity(), para_ag.rgb_an, true), position_in_der_liste));
          list.add(new SystemList(context.getResources().getString(R.string.rgbw_wert_aus), ID_RGBW_AUS, true, true, Detail_Texte_AG.rgb_off(getActivity(), para_ag.rgb_aus, true), position_in_der_liste));
        }
        else if(ig_para.Slot_Sub_Typ == 4008)
        {
          list.add(new SystemList(context.getResources().getString(R.string.rgb_wert_an), ID_RGB_AN, true, true, Detail_Texte_AG.rgb_on(getActivity(), para_ag.rgb_an, false), position_in_der_liste));
          list.add(new SystemList(context.getResources().getString(R.string.rgb_wert_aus), ID_RGB_AUS, true, true, Detail_Texte_AG.rgb_off(getActivity(), para_ag.rgb_aus, false), position_in_der_liste));
        }
      }

      // The HCL row is appended only for sub type 4010 with hcl_verwenden non-zero, and its detail
      // text is empty.
      if(ig_para.Slot_Sub_Typ == 4010)
      {
        if (ig_para.knx_field_type_specific.farbtemperatur.hcl_verwenden != 0)
        {
          list.add(new SystemList(context.getResources().getString(R.string.hcl_steuerung), ID_HCL_STEUERUNG, false, true, "", position_in_der_liste));
        }
      }
    }

    // The automatic reset row is added for every sub type.
    list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true, Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
    
    // This set differs from the one above: it adds 4006 and leaves out 3260. So 4006 gets a manual
    // reset row but no dim rows, and 3260 gets dim rows but no manual reset.
    if (ig_para.Slot_Sub_Typ == 4007 ||
        ig_para.Slot_Sub_Typ == 4008 ||
        ig_para.Slot_Sub_Typ == 4009 ||
        ig_para.Slot_Sub_Typ == 4006 ||
        ig_para.Slot_Sub_Typ == 4010 )
    {
        String detail_knx_position = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(), para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
        list.add(new SystemList(true, context.getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET_KNX, true, true, detail_knx_position, position_in_der_liste));
    }
    
    ((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(objekt_name);
    ((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
    // Returns the field itself, not a copy, so the caller shares it with onItemClick.
    return list;
  }

  @Override
  public  void  redrawListView()
  {
    // Refills the list the adapter already holds, so no new adapter is built before the base
    // redraw.
    getList();
    super.redrawListView();
  }

  @Override
  public void buildListView(int flag)
  {
    ListView listView = getListView();
    // list is reassigned to getList's result, which is the same object, and then handed to a new
    // adapter along with the unchanged flag.
    list = getList();
    adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, flag);
    listView.setAdapter(adapter);
    // The fragment itself receives item clicks through onItemClick.
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v2, int position, long id)
  {
    // Rows whose isClickable flag is false are ignored before any dialog or fragment is
    // considered.
    if(!list.get(position).isClickable) return;
    Fragment fragment = null;
    // Matches the clicked view's id against the row ids. The dialog cases leave fragment null, and
    // only the HCL case sets it.
    switch (v2.getId())
    {
      case ID_ZEITSCHALTEN:
      {
        // A new dialog is created only when there is none, it has no alert, or its alert is no
        // longer showing, so repeated taps do not replace an open dialog. Every dialog case below
        // uses the same guard.
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 6);
        }
      }
      break;
      case ID_DAEMMERUNG:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Daemmerung(getActivity(), para_ag, this, para_cag);
        }
      }
      break;
      case ID_ALARM:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Alarm(getActivity(), para_ag, this);
        }
      }
      break;
      case ID_AUTOMATIK_RESET:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Automatik_Reset(getActivity(), para_ag, para_cag, this);
        }
      }
      break;
      case ID_DIMMWERT_EIN:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Dimmwert_ON(getActivity(), para_ag, ig_para, this);
        }
      }
      break;
      case ID_DIMMWERT_AUS:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Dimmwert_OFF(getActivity(), para_ag, ig_para, this);
        }
      }
      break;
      case ID_RGBW_AN:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          // true selects the RGBW variant, matching the flag used for this row's text in getList.
          alert_window = new RGB_Value_ON(getActivity(), para_ag, true, this);
        }
      }
      break;
      case ID_RGB_AN:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new RGB_Value_ON(getActivity(), para_ag, false, this);
        }
      }
      break;
      case ID_RGBW_AUS:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new RGB_Value_OFF(getActivity(), para_ag, true, this);
        }
      }
      break;
      case ID_RGB_AUS:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new RGB_Value_OFF(getActivity(), para_ag, false, this);
        }
      }
      break;
      case ID_MANUELL_RESET_KNX:
      {
        if(alert_window == null || alert_window.alert == null || ! alert_window.alert.isShowing())
        {
          alert_window = new Manuell_Reset(getActivity(), para_ag, this);
        }
      }
      break;
      case ID_HCL_STEUERUNG:
      {
        // The HCL row opens a new fragment instead of a dialog, and passes position_in_der_liste
        // under the key POITION_TAG.
        fragment = new  HCL_Uebersicht();
        Bundle args = new Bundle();
        args.putInt("POITION_TAG", position_in_der_liste);
        fragment.setArguments(args);
      }
    }

    // Runs for every clickable row, so in the dialog cases and for ID_DEFAULT rows the callback
    // receives a null fragment.
    mcallback_right.callback_right(fragment, "");
    Log.v("id ws 1000 fragment", " :" + v2.getId());
  }
}
