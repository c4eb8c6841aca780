/*
 * Shows a modal dialog that writes a KNX tunnel's host, password and port into Android system
 * properties and keeps showing the status read back from a separate feedback property. The
 * constructor builds the dialog and wires its buttons. runnable_connection_state polls the
 * feedback property on handler about once a second; the OK button restarts that loop after
 * writing, and the dismiss listener ends it. System properties are reached by reflection on
 * android.os.SystemProperties, which the public SDK does not expose.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.lang.reflect.Method;

public class KNX_Bridge extends Alert_Window {
    private Context context_;
    private SystemFragment systemFragment_;

    private Api api;

    private final Handler mHandler = new Handler();

    /**
     * IP, PW and PORT are written when OK is pressed; FB is only read, by the polling runnable.
     */
    public static final String PROPERTY_IP = "KNX_IP_TUNNEL";
    public static final String PROPERTY_PW = "KNX_IP_TUNNEL_PW";
    public static final String PROPERTY_FB = "KNX_IP_TUNNEL_FB";
    public static final String PROPERTY_PORT = "KNX_IP_TUNNEL_PORT";

    private int com_state;

    public KNX_Bridge(Context context, final SystemFragment systemFragment, final boolean show_adress){
        context_ = context;
        systemFragment_ = systemFragment;

        api = ((Api) (context_.getApplicationContext()));

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_earth_white_48dp);

        builder.setView(R.layout.knx_bridge);

        builder.setTitle(context_.getResources().getString(R.string.knx_tunnel));

        alert = builder.create();

        // Cancel, pause() and any other dismissal end here, so no status poll stays queued once
        // the dialog is gone.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(runnable_connection_state);
            }
        });

        // The dialog's views exist only after show(), so every findViewById below comes after this
        // call.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        //Textview das Angezeigt wird
        final TextView textview = (TextView) alert.findViewById(R.id.knx_bridge_state_text);

        Button button = (Button) alert.findViewById(R.id.OK);
        button.setText(context_.getResources().getString(R.string.verbindung_herstellen));

        final EditText ip_textfeld = (EditText) alert.findViewById(R.id.ip_adress_text);
        // Prefilled defaults; they are still written on OK when show_adress hides their rows.
        ip_textfeld.setText("firmware.vendor.example");

        final EditText pw_textfeld = (EditText) alert.findViewById(R.id.password_text);
        // Password input goes through InputFilterRegex with a pattern of letters, digits, dot and
        // hyphen, and through LengthFilter, which caps it at 12 characters.
        pw_textfeld.setFilters(new InputFilter[]{new InputFilterRegex("^[a-zA-Z0-9\\.\\-]+$"), new InputFilter.LengthFilter(12)});

        final EditText port_textfeld = (EditText) alert.findViewById(R.id.port_text);
        port_textfeld.setText("4343");

        // show_adress only changes the visibility of the host and port rows; the fields keep their
        // values either way.
        if (show_adress){
            alert.findViewById(R.id.ll_ip).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
        } else {
            alert.findViewById(R.id.ll_ip).setVisibility(View.GONE);
            alert.findViewById(R.id.ll_port).setVisibility(View.GONE);
        }

        button = (Button) alert.findViewById(R.id.abbrechen);
        button.setText(context.getResources().getString(R.string.schliessen));
        // Redraws the owning fragment's list, then cancels, which also fires the dismiss listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

        button = (Button) alert.findViewById(R.id.OK);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure to find or invoke the method lands in the catch blocks below.
                    final Class<?> cl = Class.forName("android.os.SystemProperties");

                    final Method set = cl.getMethod("set", String.class, String.class);

                    set.invoke(cl, PROPERTY_IP, ip_textfeld.getText().toString());
                    set.invoke(cl, PROPERTY_PW, pw_textfeld.getText().toString());
                    set.invoke(cl, PROPERTY_PORT, port_textfeld.getText().toString());

                    // The status reads stelle_verbindung_her right away, until the next poll
                    // overwrites it.
                    TextView textview = (TextView) alert.findViewById(R.id.knx_bridge_state_text);
                    textview.setText(context_.getResources().getString(R.string.stelle_verbindung_her));
                } catch(final IllegalArgumentException e)
                {
                    // An IllegalArgumentException is logged and rethrown out of the click handler,
                    // so the lines after the try block do not run; any other exception is logged
                    // and the handler carries on.
                    Log.e("ws1000","property setzen lief schief");
                    throw e;
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                    Log.e("ws1000","property setzen lief schief");
                }

                // Reached after a successful write or after a caught exception other than
                // IllegalArgumentException.
                api.fernwartung_active = true;

                // Removing before posting keeps at most one poll pending; the first read after OK
                // comes 2000 ms later instead of the usual 1000.
                handler.removeCallbacks(runnable_connection_state);
                handler.postDelayed(runnable_connection_state, 2000);
            }
        });

        // First poll one second after the dialog opens.
        handler.removeCallbacks(runnable_connection_state);
        handler.postDelayed(runnable_connection_state, 1000);
    }

    /**
     * Called from the fragment's onPause; dismissing fires the dismiss listener, which stops
     * polling.
     */
    public void pause(){
        //hier ausführen was passieren soll wenn der dialog verlassen wird
        if (alert!=null) alert.dismiss();
    }

    /**
     * Field initializers run before the constructor body, so handler and runnable_connection_state
     * already exist when the constructor schedules the first poll. new Handler() binds to the
     * Looper of the constructing thread, which for a list click is the UI thread, so run() may
     * update views.
     */
    public Handler handler = new Handler();
    public Runnable runnable_connection_state = new Runnable() {
        @Override
        public void run() {
            Log.v("ws1000", "aktualiseren connecztion state");

            try {
                final Class<?> cl = context_.getClassLoader().loadClass("android.os.SystemProperties");

                final Method get = cl.getMethod("get", String.class);

                // A null or empty value skips both switches and goes to the final else, which
                // shows unbekannt_nicht_abgekuertzt.
                String return_value = (String) get.invoke(cl, PROPERTY_FB);
                // Stays -1 for any non-empty code not listed below, which then takes the default
                // branch: "E_WP" becomes 4 and shows passwort_ungültig, while an unlisted "X"
                // shows unbekannt.
                int returnValue = -1;
                if (return_value != null && !return_value.equals("")) {
                    switch (return_value) {
                        case "S_DC":
                            returnValue = 0;
                            break;
                        case "S_CO":
                            returnValue = 1;
                            break;
                        case "S_CN":
                            returnValue = 2;
                            break;
                        case "S_CS":
                            returnValue = 3;
                            break;
                        case "E_WP":
                            returnValue = 4;
                            break;
                        case "E_NF":
                            returnValue = 5;
                            break;
                        case "E_SU":
                            returnValue = 6;
                            break;
                        case "E_UE":
                            returnValue = 7;
                            break;
                    }
                    // Second step turns the number into the matching string resource in the status
                    // text view.
                    switch (returnValue) {
                        case 0:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.keine_verbindung));
                            break;
                        case 1:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.verbunden));
                            break;
                        case 2:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.stelle_verbindung_her));
                            break;
                        case 3:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.verbindung_wurde_geschlosssen));
                            break;
                        case 4:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.passwort_ungültig));
                            break;
                        case 5:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.keine_verbindung_frei));
                            break;
                        case 6:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.verbindung_mit_server_fehlgeschlagen));
                            break;
                        case 7:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.unbekannter_fehler));
                            break;
                        default:
                            ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.unbekannt));
                            break;
                    }
                } else {
                    ((TextView) alert.findViewById(R.id.knx_bridge_state_text)).setText(context_.getResources().getString(R.string.unbekannt_nicht_abgekuertzt));
                }

                Log.v("ws1000", "return value: " + return_value);
            } catch(final IllegalArgumentException e)
            {
                // Rethrowing here leaves run before the rescheduling below, so polling stops after
                // an IllegalArgumentException.
                Log.e("ws1000","property setzen lief schief");
                throw e;
            }
            catch (final Exception e)
            {
                e.printStackTrace();
                Log.e("ws1000","property setzen lief schief");
            }
            // Rescheduling after every other outcome, including a caught exception, keeps the
            // status refreshing each second until dismissal removes the callback.
            handler.removeCallbacks(runnable_connection_state);
            handler.postDelayed(runnable_connection_state, 1000);
        }
    };
}
