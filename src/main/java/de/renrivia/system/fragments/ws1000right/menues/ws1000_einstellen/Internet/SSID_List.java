/*
 * Shows a single-choice dialog listing Wi-Fi networks from scan results and hands the picked name
 * to a registered Interface_SSID_List. The constructor only stores the context and results. show()
 * builds the dialog, collapses repeated names, drops entries with an empty name and labels each
 * remaining network with a signal rating. register_callback must be called before OK is pressed,
 * since the OK handler calls the callback without a null check.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSID_List extends Alert_Window 
{
    List<ScanResult> results;
    Context context;
    /**
     * Name currently selected. It is reset on every show and then set to the first entry, so OK
     * without a click returns the top network.
     */
    String chosen_SSID = "";
    public interface  Interface_SSID_List {
        void SSID_Chosen(String SSID);
    }
    public Interface_SSID_List interface_ssid_list = null ;
    public SSID_List( Context _context, List<ScanResult> scan_results)
    {
        super();
        context = _context;
        results = scan_results;
    }
    
    public void register_callback (Interface_SSID_List i ) 
    {
        interface_ssid_list = i;
    }
    
    public void show()
    {
        if (context == null) return;
        
        AlertDialog.Builder builder = new AlertDialog.Builder( context, R.style.PopupThemeDark );
        builder.setIcon( R.drawable.ic_earth_white_48dp );
        builder.setView( R.layout.ssid_list );
        chosen_SSID = "";
        builder.setTitle( R.string.netzwerkliste );
        
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside( false );
        final ListView list_view = (ListView) alert.findViewById( R.id.list_v );
        list_view.setVisibility( View.VISIBLE );
        // Names are kept in the same order as results, so index k below also picks the matching
        // ScanResult.
        String []SSIDs_string = new String [results.size()];
        for (int i=0;i<results.size();i++)
        {
            SSIDs_string[i] = results.get(i).SSID;
        }
        List<String> ssid_list = new ArrayList<>(Arrays.asList(SSIDs_string));
        List<String> ssid_list_with_strength = new ArrayList<>();
        List<String> ssid_list_only_ssid = new ArrayList<>();
        
        for (int k = 0; k< ssid_list.size(); k++)
        {
            // Only the first scan entry for a name is kept, with its level; later entries for that
            // name are skipped even if stronger.
            if (is_in_list( ssid_list_only_ssid, ssid_list.get(k))) continue;
            if (ssid_list.get(k).equals("")) continue;
            Log.v("ws1000", "netwirkname: " + ssid_list.get(k) + "ende name");
            // level is in dBm: -90 and below rates schlecht, -89 to -76 gut, and -75 and above
            // sehr_gut; for example -80 gives gut.
            int sstr = results.get(k).level;
            String signal_str = "";
            if (sstr <= -90)
            {
                signal_str = context.getResources().getString( R.string.schlecht );
            }
            else if (sstr < -75)
            {
                signal_str = context.getResources().getString( R.string.gut );
            }
            else
            {
                signal_str = context.getResources().getString( R.string.sehr_gut );
            }
            // This list and ssid_list_only_ssid grow together, so index i refers to the same
            // network in both, which the row maps and the click handler rely on.
            ssid_list_with_strength.add(context.getResources().getString( R.string.signalstaerke ) +": "+ signal_str + " ("+sstr+"dBm)");
            ssid_list_only_ssid.add(ssid_list.get(k));
        }
        
        
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        Map<String, String> md;
        for (int i =0; i< ssid_list_with_strength.size(); i++)
        {
            md = new HashMap<>(2);
            md.put("ssid", ssid_list_only_ssid.get(i));
            md.put("strength", ssid_list_with_strength.get(i));
            data.add(md);
        }
        
        // Each map's ssid and strength values fill the two text views of the row layout.
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, data, R.layout.ssid_text_list_with_submenu, new String[] {"ssid", "strength"}, new int[] {R.id.text1, android.support.coreui.R.id.text2});
        list_view.setAdapter(simpleAdapter);
        list_view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Preselects the first row when there is one; with no rows, chosen_SSID stays as reset
        // above.
        if (ssid_list_only_ssid.size() > 0)
        {
            list_view.setItemChecked(0, true);
            chosen_SSID = ssid_list_only_ssid.get(0);
        }
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick ( AdapterView<?> adapterView, View view, int i, long l ) {
                list_view.setItemChecked(i, true);
                chosen_SSID = ssid_list_only_ssid.get(i);
            }
        });
        
        // ok button
        Button ok_button = (Button) alert.findViewById( R.id.OK );
        ok_button.setText( context.getResources().getString( R.string.bestaetigen ) );
        
        Button cancel_button = (Button) alert.findViewById( R.id.abbrechen );
        cancel_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                alert.cancel();
            }
        } );
        
        ok_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                interface_ssid_list.SSID_Chosen(chosen_SSID);
                alert.cancel();
            }
        } );
    }
    
    /**
     * Right-aligns string in a field at least length wide, padding with spaces; e.g. ab with 5
     * gives three spaces then ab. Longer strings are not cut.
     */
    public static String fixedLengthString(String string, int length) {
        return String.format("%1$"+length+ "s", string);
    }
    
    /**
     * Linear equals scan, the same test List.contains would make.
     */
    private boolean is_in_list (  List<String> list , String to_compare)
    {
        for (int i = 0; i< list.size(); i++)
        {
            if (list.get(i).equals(to_compare)) return true;
        }
        return false;
    }
    
    
}
