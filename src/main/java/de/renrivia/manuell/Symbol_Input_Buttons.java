/*
 * Shows a modal dialog with ten buttons, each showing a configured output value and optionally an
 * icon, and lets the user pick one of them. The constructor builds and shows the dialog, works out
 * which button matches the current status value, sets up each button, and marks the current choice
 * through draw_Buttons. The shared field actual_symbol holds the chosen index from 0 to 9; each
 * button's click handler overwrites it and redraws the selection. Pressing OK passes that index to
 * the registered Interface_Callback and closes the dialog, while Cancel closes it without
 * reporting anything.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

public class Symbol_Input_Buttons extends Alert_Window {

    /**
     * Receives the result of the dialog: new_symbol is the index of the chosen button (0 to 9),
     * not the wert_ausgabe value shown on that button.
     */
    public interface Interface_Callback {
        void Input_Symbol_changed(int new_symbol);
    }

    /**
     * Kept for the lifetime of the dialog; it is assigned only after the range scan in the
     * constructor, which reads the constructor argument directly.
     */
    Manuell_Parameter manuell_parameter;
    /**
     * Index of the currently selected button, always in 0..9 here, because the range scan, the ten
     * click handlers and the default all assign values in that range. It starts at 0, so button
     * one is preselected when no range matches.
     */
    private int actual_symbol = 0;

    /**
     * Stays null until register_callback is called. Because the constructor already shows the
     * dialog, registering right after construction is enough, as long as it happens before OK is
     * pressed; otherwise OK only logs an error.
     */
    public Interface_Callback interface_callback = null;

    public void register_callback(Interface_Callback callback) {
        interface_callback = callback;
    }

    /**
     * Builds, shows and fully wires the dialog in one step; the caller only needs to register a
     * callback afterwards.
     */
    public Symbol_Input_Buttons(Context context, Manuell_Parameter manuell_parameter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.scene);
        builder.setView(R.layout.image_input_button_window);

        //setze den Titel
        builder.setTitle(R.string.symbol);

        //actuelles symbol ermitteln
        for (int i = 0; i < 10; i++) {
            if (manuell_parameter.status.CMD_FB_In_Out_Value >= manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.startbereich[i] && manuell_parameter.status.CMD_FB_In_Out_Value <= manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.endbereich[i]) {
                actual_symbol = i;
                break;
            }
        }

        //Manuell Parameter zwischenspeichern
        this.manuell_parameter = manuell_parameter;

        // The dialog is shown before any findViewById call, because the dialog only builds its
        // content from the layout set with setView when it is first shown; looking buttons up
        // earlier would return null.
        alert = builder.create();
        alert.show();
        // Turning off cancel-on-outside-touch means a stray tap cannot close the dialog, so it
        // normally ends through the OK or Cancel button.
        alert.setCanceledOnTouchOutside(false);

        //Erster Button initial
        Button initial_button = alert.findViewById(R.id.first_button);
        // Converts the configured symbol code for slot 0 into a drawable resource id; the code
        // below treats a result of 0 as "no image available".
        int symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[0], context, 2);
        // The output value is cast to int before it is shown, so any fractional part is cut off
        // (for example 2.7 is shown as "2").
        initial_button.setText("" + (int) manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[0]);
        // The try block catches any exception thrown while loading or sizing the drawable; the
        // button then keeps its text label and the failure is only logged.
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                // setCompoundDrawables uses the drawable's own bounds, so they must be set here.
                // The icon is 60 dp square, converted to pixels, and shifted 15 px down (top 15,
                // bottom size + 15). For example, on a device where 60 dp is 120 px, the bounds
                // are (0, 15, 120, 135).
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                initial_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[0] == 0) {
                initial_button.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        // Selecting a button only changes the local choice and redraws the highlight; nothing is
        // reported until OK is pressed.
        initial_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 0;
                draw_Buttons();
            }
        });

        //Zweiter Button initial
        Button second_button = alert.findViewById(R.id.second_button);
        // The same local variable symbol is reused for each of the remaining buttons, each time
        // with the entry for its own slot index.
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[1], context, 2);
        second_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[1]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                second_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[1] == 0) {
                second_button.setVisibility(View.INVISIBLE);
            } else {
                // Reached when the slot has a nonzero symbol code but the lookup returned 0,
                // meaning the code has no matching drawable; the button keeps only its text.
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        second_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 1;
                draw_Buttons();
            }
        });


        //Dritter Button initial
        Button third_button = alert.findViewById(R.id.third_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[2], context, 2);
        third_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[2]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                third_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[2] == 0) {
                third_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        third_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 2;
                draw_Buttons();
            }
        });


        //Vierter Button initial
        Button fourth_button = alert.findViewById(R.id.fourth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[3], context, 2);
        fourth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[3]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                fourth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[3] == 0) {
                fourth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        fourth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 3;
                draw_Buttons();
            }
        });


        //Fünfter Button initial
        Button fifth_button = alert.findViewById(R.id.fifth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[4], context, 2);
        fifth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[4]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                fifth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[4] == 0) {
                fifth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        fifth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 4;
                draw_Buttons();
            }
        });

        //Sechster Button initial
        Button sixth_button = alert.findViewById(R.id.sixth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[5], context, 2);
        sixth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[5]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                sixth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[5] == 0) {
                sixth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        sixth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 5;
                draw_Buttons();
            }
        });

        //Siebter Button initial
        Button seventh_button = alert.findViewById(R.id.seventh_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[6], context, 2);
        seventh_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[6]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                seventh_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[6] == 0) {
                seventh_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        seventh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 6;
                draw_Buttons();
            }
        });


        //Achter Button initial
        Button eigth_button = alert.findViewById(R.id.eigth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[7], context, 2);
        eigth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[7]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                eigth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[7] == 0) {
                eigth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        eigth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 7;
                draw_Buttons();
            }
        });


        //Neunter Button initial
        Button nineth_button = alert.findViewById(R.id.nineth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[8], context, 2);
        nineth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[8]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                nineth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[8] == 0) {
                nineth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        nineth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 8;
                draw_Buttons();
            }
        });


        //Zehnter Button initial
        Button tenth_button = alert.findViewById(R.id.tenth_button);
        symbol = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[9], context, 2);
        tenth_button.setText("" + (int) (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[9]));
        try {
            if (symbol != 0) {
                Drawable drawable = ContextCompat.getDrawable(context,symbol);
                float size = 60;
                drawable.setBounds(0, (int) 15, (int) Tools.convertDpToPixel(size, context), (int) Tools.convertDpToPixel(size, context) + 15);
                tenth_button.setCompoundDrawables(null, drawable, null, null);
                Log.v("ws1000", "male image");
            } else if (manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[9] == 0) {
                // Only the tenth slot does this: when it is unused, the view with id
                // button_field_fourth is set to GONE so that it takes up no space at all, and the
                // tenth button itself is also hidden.
                alert.findViewById(R.id.button_field_fourth).setVisibility(View.GONE);
                tenth_button.setVisibility(View.INVISIBLE);
            } else {
                Log.e("ws1000", "unbekanntes image");
            }
        } catch (Exception e) {
            Log.e("ws1000", "ungültigess Symbol: " + symbol);
        }

        tenth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actual_symbol = 9;
                draw_Buttons();
            }
        });

        // Cancel closes the dialog without calling the callback, so the caller's value stays
        // unchanged.
        Button abbrechen_button = alert.findViewById(R.id.abbrechen);
        abbrechen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        // The label comes from a string resource set at runtime, which replaces whatever text the
        // layout gives this button.
        Button ok_button = alert.findViewById(R.id.OK);
        ok_button.setText(context.getResources().getString(R.string.bestaetigen));
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reported value is the button index from actual_symbol. The caller must map
                // it back to a value, for example through wert_ausgabe, if it needs one.
                if (interface_callback != null) {
                    interface_callback.Input_Symbol_changed(actual_symbol);
                } else {
                    Log.e("ws1000", "Error interface callback not registered");
                }
                // The dialog is closed whether or not a callback was registered, so a missing
                // callback silently drops the choice apart from the log entry.
                alert.cancel();
            }
        });

        // Shows the initial selection found by the range scan before the user taps anything.
        draw_Buttons();
    }

    /**
     * Makes sure only the selected button shows the activated state. It first clears the state on
     * all ten buttons, then sets it only on the button at index actual_symbol. Any value outside
     * 0..9 would leave no button activated. It needs the shown dialog, because it looks each
     * button up again through alert.
     */
    private void draw_Buttons() {
        Button first_button = alert.findViewById(R.id.first_button);
        first_button.setActivated(false);
        Button second_button = alert.findViewById(R.id.second_button);
        second_button.setActivated(false);
        Button third_button = alert.findViewById(R.id.third_button);
        third_button.setActivated(false);
        Button fourth_button = alert.findViewById(R.id.fourth_button);
        fourth_button.setActivated(false);
        Button fifth_button = alert.findViewById(R.id.fifth_button);
        fifth_button.setActivated(false);
        Button sixth_button = alert.findViewById(R.id.sixth_button);
        sixth_button.setActivated(false);
        Button seventh_button = alert.findViewById(R.id.seventh_button);
        seventh_button.setActivated(false);
        Button eigth_button = alert.findViewById(R.id.eigth_button);
        eigth_button.setActivated(false);
        Button nineth_button = alert.findViewById(R.id.nineth_button);
        nineth_button.setActivated(false);
        Button tenth_button = alert.findViewById(R.id.tenth_button);
        tenth_button.setActivated(false);

        // Each case sets the activated state only on the button that matches the current index.
        // For example, after the third button is tapped, actual_symbol is 2 and only third_button
        // ends up activated.
        switch (actual_symbol) {
            case 0:
                first_button = alert.findViewById(R.id.first_button);
                first_button.setActivated(true);
                break;
            case 1:
                second_button = alert.findViewById(R.id.second_button);
                second_button.setActivated(true);
                break;
            case 2:
                third_button = alert.findViewById(R.id.third_button);
                third_button.setActivated(true);
                break;
            case 3:
                fourth_button = alert.findViewById(R.id.fourth_button);
                fourth_button.setActivated(true);
                break;
            case 4:
                fifth_button = alert.findViewById(R.id.fifth_button);
                fifth_button.setActivated(true);
                break;
            case 5:
                sixth_button = alert.findViewById(R.id.sixth_button);
                sixth_button.setActivated(true);
                break;
            case 6:
                seventh_button = alert.findViewById(R.id.seventh_button);
                seventh_button.setActivated(true);
                break;
            case 7:
                eigth_button = alert.findViewById(R.id.eigth_button);
                eigth_button.setActivated(true);
                break;
            case 8:
                nineth_button = alert.findViewById(R.id.nineth_button);
                nineth_button.setActivated(true);
                break;
            case 9:
                tenth_button = alert.findViewById(R.id.tenth_button);
                tenth_button.setActivated(true);
                break;
        }

    }
}
