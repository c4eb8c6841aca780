/*
 * Shows a dialog that lists the Wi-Fi networks from a list of scan results and reports the one the
 * user picks. show() builds the dialog and reduces the results to one row per non-empty SSID, each
 * with a signal-strength label. It preselects the first row, and taps on other rows update
 * chosen_SSID. The confirm button passes chosen_SSID to the callback set through
 * register_callback, so that callback must be registered before the user confirms. Cancel closes
 * the dialog without reporting anything.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.content.Context;
import android.net.wifi.ScanResult;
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

public class Bluetooth_Kopppeln extends Alert_Window {

    /**
     * Scan results in the order the rows are built; show() reads each result's SSID and level by
     * the same index.
     */
    List<ScanResult> results;
    Context context;
    /**
     * Reset to empty on each show(). It stays empty, and is reported as empty, when the list has
     * no rows.
     */
    String chosen_SSID = "";

    public Bluetooth_Kopppeln(Context context, List<ScanResult> results) {
        this.context = context;
        this.results = results;
    }



    public void register_callback(Interface_SSID_List adc) {
        interface_ssid_list = adc;
    }

    public void show() {
        if (context == null)
            return;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_earth_white_48dp);
        builder.setView(R.layout.ssid_list);
        chosen_SSID = "";
        builder.setTitle(R.string.netzwerkliste);
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        final ListView list_view = (ListView) alert.findViewById(R.id.list_v);
        list_view.setVisibility(View.VISIBLE);

        // array_string[i] and results.get(i) share index i, so the loop below can read the level
        // of the same scan result.
        String[] array_string = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {

            array_string[i] = results.get(i).SSID;

        }

        List<String> ssid_list_all = new ArrayList(Arrays.asList(array_string));
        List<String> ssid_list_only_data = new ArrayList();
        final List<String> ssid_list_only_ssid = new ArrayList();

        for (int i = 0; i < ssid_list_all.size(); i++) {
            // Keeps only the first result for each SSID, along with that result's level. Later
            // duplicates are dropped, and results with an empty SSID are skipped.
            if (!is_in_list(ssid_list_only_ssid,ssid_list_all.get(i))) {
                if (!ssid_list_all.get(i).equals("")) {
                    Log.v("ws1000", "netwirkname: " + ssid_list_all.get(i) + "ende name");

                    int level = results.get(i).level;
                    String strength_string = "";

                    // Thresholds in dBm: -90 or lower is weak, -89 to -76 is good, and -75 or
                    // higher is very good. For example, -80 is not <= -90 but is < -75, so it is
                    // labelled good.
                    if (level <= -90) {

                        strength_string = context.getResources().getString(R.string.schlecht);
                    } else if (level < -75) {

                        strength_string = context.getResources().getString(R.string.gut);
                    } else {

                        strength_string = context.getResources().getString(R.string.sehr_gut);
                    }

                    ssid_list_only_data.add(context.getResources().getString(R.string.signalstaerke) + ": " + strength_string + " (" + level + "dBm)");
                    ssid_list_only_ssid.add(ssid_list_all.get(i));
                }
            }
        }

        List<Map<String, String>> array_signalstarke_und_ssid = new ArrayList<Map<String, String>>();

        // Both lists were filled in step, so index i pairs an SSID with its strength text. The map
        // keys must match the from-array given to the SimpleAdapter.
        for (int i = 0; i < ssid_list_only_data.size(); i++) {

            Map<String, String> datum = new HashMap<String, String>(2);
            datum.put("ssid", ssid_list_only_ssid.get(i));
            datum.put("strength", ssid_list_only_data.get(i));
            array_signalstarke_und_ssid.add(datum);
        }

        SimpleAdapter simpleAdpt = new SimpleAdapter(this.context, array_signalstarke_und_ssid, R.layout.ssid_text_list_with_submenu,
                new String[]{"ssid", "strength"},
                new int[]{R.id.text1, R.id.text2});

        list_view.setAdapter(simpleAdpt);
        list_view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // With row 0 preselected, confirming without a tap still reports the first network.
        if(ssid_list_only_ssid.size()>0)
        {
            list_view.setItemChecked(0,true);
            chosen_SSID = ssid_list_only_ssid.get(0);
        }
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Keeps the checked row and chosen_SSID in sync; position indexes
                // ssid_list_only_ssid because the adapter rows were built in the same order.
                list_view.setItemChecked(position, true);
                chosen_SSID = ssid_list_only_ssid.get(position);
            }
        });

        Button button = (Button) alert.findViewById(R.id.OK);
        button.setText(context.getResources().getString(R.string.bestaetigen));


        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                alert.cancel();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                interface_ssid_list.SSID_Chosen(chosen_SSID);
                alert.cancel();
            }
        });

    }

    /**
     * Pads on the left with spaces up to length characters, so ("ab", 4) gives "  ab". Longer
     * strings come back unchanged.
     */
    public static String fixedLengthString(String string, int length) {
        return String.format("%1$" + length + "s", string);
    }


    public interface Interface_SSID_List {
        void SSID_Chosen(String chosen_SSID);
    }

    public Interface_SSID_List interface_ssid_list;


    /**
     * Linear scan with equals that checks every element without stopping early. show() calls it
     * once per scan result.
     */
    private boolean is_in_list(List<String> list, String name) {
        boolean is_in_list = false;
        for (int i = 0; i < list.size();i++)
        {
            if(list.get(i).equals(name))
                is_in_list = true;
        }

        return is_in_list;
    }




}
