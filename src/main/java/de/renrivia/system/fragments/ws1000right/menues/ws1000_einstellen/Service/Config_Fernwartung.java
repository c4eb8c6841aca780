/*
 * Shows a list fragment for starting and stopping a remote-maintenance session. getList refills
 * the shared list with an info entry, one or two start entries and a stop entry. buildListView
 * wraps that list in an adapter, and redrawListView refills it before the parent redraws.
 * onItemClick switches on the clicked view's id. Start sends screensaver and system commands
 * through Api and marks the session active, and stop reverses those commands and turns the KNX IP
 * tunnel off through system properties. The KNX entry opens a KNX_Bridge.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Config_Fernwartung  extends SystemFragment
{
    /**
     * These entry codes are passed to SystemList, and onItemClick compares the clicked view's id
     * against them.
     */
    public final static int BILDSCHIRMAUTOMATIK   = 0;
    public final static int START_TEAMVIEWER      = 1;
    public final static int START_KNX_TUNNEL      = 2;
    public final static int KILL_TEAMVIEWER       = 3;

    int abschaltautomatik = BILDSCHIRMAUTOMATIK;

    /**
     * The same list instance is refilled each time, so the adapter built on it sees the new
     * contents when the view is redrawn.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public Config_Fernwartung() {
        super();
    }
    private ArrayList<SystemList> getList ()
    {

        // The list is cleared first so that repeated redraws do not add duplicate entries.
        list.clear();
        String hinweis_text = getActivity().getApplicationContext().getResources().getString(R.string.waehrend_der_sitzung);
        SystemList t0     = new SystemList (false, getActivity().getApplicationContext().getResources().getString(R.string.hinweis),BILDSCHIRMAUTOMATIK,true,true,hinweis_text,position_in_der_liste);
        t0.is_info_field = true;
        list.add(t0);

        final Api api = ((Api) getActivity().getApplicationContext());
        // One generic start entry appears only when the KNX client number is -1 and the device
        // type is not WITHOUT_SERVER. Otherwise two entries appear; for example, client number 5
        // gives both a TeamViewer entry and a KNX tunnel entry.
        if (api.get_Server_Info().get_knx_modul_client_number()==-1&&Api.DEVICE_TYPE!= Api.WITHOUT_SERVER)
        {
            list.add(new SystemList (getActivity().getApplicationContext().getResources().getString(R.string.starte_fernwartungssoftware),START_TEAMVIEWER,false,true,"",0));
        }
        else {
            list.add(new SystemList(getActivity().getApplicationContext().getResources().getString(R.string.starte_fernwartungssoftware) + " TeamViewer", START_TEAMVIEWER, false, true, "", 0));
            list.add(new SystemList(getActivity().getApplicationContext().getResources().getString(R.string.starte_fernwartungssoftware) + " " + getResources().getString(R.string.knx_tunnel), START_KNX_TUNNEL, false, true, "", 0));
        }
        // The first argument reflects api.fernwartung_active, so this stop entry follows the
        // session state after each redraw.
        list.add(new SystemList (api.fernwartung_active,getActivity().getApplicationContext().getResources().getString(R.string.beende_fernwartungssoftware),KILL_TEAMVIEWER,false,true,"",0));


       ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getApplicationContext().getResources().getString(R.string.konfigurationsmenue_fuer_fernwartung));

        return list;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void redrawListView() {
        // The entries are rebuilt before the parent redraw so that the adapter shows the current
        // state.
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(int id) {
        final ListView listview = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list,id);


        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Entries that are not clickable, such as the info field, are ignored.
        if (list.get(position).isClickable==false) {return;}
        final Api api = ((Api) getActivity().getApplicationContext());

       switch (view.getId()) {
           case START_TEAMVIEWER: {
               api.get_System_Parameter();
               // Start sends screensaver mode 2 and system command 2 with argument 1; stop sends 0
               // for both of them.
               api.set_screensaver_mode((byte)2);
		       api.set_system_commands((byte)2, (byte)1);
              api.fernwartung_active = true;
              redrawListView();

               break;
           }
           case KILL_TEAMVIEWER: {
               api.set_screensaver_mode((byte)0);

	            api.set_system_commands((byte)2, (byte)0);
                
                // KNX-IP-Tunnel ueber die System-Properties abschalten
                try {
				    // SystemProperties is not part of the public SDK, so it is reached through
				    // reflection. Its set method is static, so the first argument of invoke does
				    // not matter. The tunnel is switched off and its password is cleared.
				    final Class SystemProperties = Class.forName("android.os.SystemProperties");
				    final Method set = SystemProperties.getMethod("set", new Class[] { String.class, String.class });
				    set.invoke(SystemProperties, new Object[] {"KNX_IP_TUNNEL", "off"});
				    set.invoke(SystemProperties, new Object[] {"KNX_IP_TUNNEL_PW", ""});
			    } catch (final IllegalArgumentException e) {
				    Log.e("ws1000","property setzen lief schief");
				    throw e;
			    } catch (final Exception e) {
				    e.printStackTrace();
				    Log.e("ws1000","property setzen lief schief");
			    }
              api.fernwartung_active = false;
              redrawListView();
               break;
           }
           case START_KNX_TUNNEL: {

               // Only the KNX_Bridge object is created here; no Api state changes in this branch.
               final KNX_Bridge knx_bridge = new KNX_Bridge(getActivity(),this,false);
               break;
           }
       }


    }
}
