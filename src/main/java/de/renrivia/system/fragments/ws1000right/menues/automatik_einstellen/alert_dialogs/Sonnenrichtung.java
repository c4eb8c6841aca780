/*
 * Shows a modal dialog for the sun azimuth range in an AG_Parameter set, with two NumberPickers
 * from 0 to 360 for the start and end angle and six preset buttons. The state is the angle pair
 * min_sonnenrichtung and max_sonnenrichtung plus a preset code in sonnenrichtung: 0 to 5 for the
 * presets and 6 for a custom range. A button click sets the code, and draw_window then applies the
 * matching range to the pickers and highlights that button. A picker change sets an angle, and
 * check4Direction derives the code from the new range, so range and code stay in step. OK writes
 * the range into the parameter set, saves it through the Api application object and redraws the
 * SystemFragment list.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class Sonnenrichtung extends Alert_Window{
    /**
     * Preset code: 0 is 0–360 (alle_seiten_button), 1 is 180–360 (west_button), 2 is 135–315
     * (sued_west_button), 3 is 90–270 (sued_button), 4 is 45–225 (sued_ost_button), 5 is 0–180
     * (ost_button) and 6 is any other range.
     */
    int sonnenrichtung;
    /**
     * Start and end angle in degrees, mirrored in picker1 and picker2 by draw_window.
     */
    int min_sonnenrichtung;
    int max_sonnenrichtung;
    Button b_alle,b_w,b_sw,b_s,b_se,b_e;
    NumberPicker picker1;
    NumberPicker picker2;

    public Sonnenrichtung (final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        alertBuilder.setIcon(R.drawable.waermestrahlung);

        alertBuilder.setView(R.layout.sonnenrichtung);
        alertBuilder.setTitle(context.getResources().getString(R.string.sonnenrichtung));

        alert = alertBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);


        // Loaded from the stored range; for example, a stored 90 and 270 make check4Direction pick
        // code 3.
        min_sonnenrichtung = ag_para.Sonne_Schliessen_Azimut_von_Grad;
        max_sonnenrichtung = ag_para.Sonne_Schliessen_Azimut_bis_Grad;

        // Must run after both angles are loaded. It only sets the code and touches no views, so it
        // may run before the buttons and pickers are found.
        check4Direction();
        b_alle = (Button)alert.findViewById(R.id.alle_seiten_button);
        b_w = (Button)alert.findViewById(R.id.west_button);
        b_sw = (Button)alert.findViewById(R.id.sued_west_button);
        b_s = (Button)alert.findViewById(R.id.sued_button);
        b_se = (Button)alert.findViewById(R.id.sued_ost_button);
        b_e = (Button)alert.findViewById(R.id.ost_button);



        //Numberpicker
        picker1 = (NumberPicker) alert.findViewById(R.id.picker_1);
        // Both pickers cover 0 to 360 and wrap, so scrolling past one end continues at the other.
        picker1.setMinValue(0);picker1.setMaxValue(360);
        picker1.setWrapSelectorWheel(true);
        picker1.setValue(min_sonnenrichtung);

        picker2 = (NumberPicker) alert.findViewById(R.id.picker_2);
        picker2.setWrapSelectorWheel(true);
        picker2.setMinValue(0);picker2.setMaxValue(360);
        picker2.setValue(max_sonnenrichtung);
        // First call to draw_window, placed after all six buttons and both pickers are assigned
        // because it dereferences every one of them. It highlights the button for the stored
        // range, or none for code 6.
        draw_window(context);


        b_alle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset button only sets its code. draw_window then overwrites both angles
                // with that preset's range, moves the pickers and moves the highlight.
                sonnenrichtung = 0;
                draw_window(context);
            }
        });

        b_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // West preset: draw_window turns code 1 into 180 to 360.
                sonnenrichtung = 1;
                draw_window(context);
            }
        });

        b_sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sonnenrichtung = 2;
                draw_window(context);
            }
        });

        b_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sonnenrichtung = 3;
                draw_window(context);
            }
        });

        b_se.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sonnenrichtung = 4;
                draw_window(context);
            }
        });

        b_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sonnenrichtung = 5;
                draw_window(context);
            }
        });

        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Takes the new start angle and reclassifies the range. With the end at 360, a
                // start of 180 gives code 1 and highlights the west button; a start that matches
                // no preset gives code 6 and clears all highlights.
                min_sonnenrichtung = newVal;
                check4Direction();
                draw_window(context);
            }
        });

        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Same for the end angle; for example, a start of 0 with an end of 180 yields code
                // 5.
                max_sonnenrichtung = newVal;
                check4Direction();
                draw_window(context);
            }
        });

        //Buttons
        //Abbrechen
        Button abbruch_button =  (Button) alert.findViewById(R.id.abbrechen);
        abbruch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards the edit; ag_para is only written by OK.
                alert.cancel();
            }
        });

        //Daten bestätigen
        Button ok_button =  (Button) alert.findViewById(R.id.OK);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both angles are stored exactly as picked, with no ordering enforced between
                // start and end.
                ag_para.Sonne_Schliessen_Azimut_von_Grad = min_sonnenrichtung;
                ag_para.Sonne_Schliessen_Azimut_bis_Grad = max_sonnenrichtung;
                //Neuen Parametersatz speichern
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // After the set is handed to the application object, the fragment's list is
                // redrawn to reflect the new range.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }

    /**
     * Applies the preset code. For codes 0 to 5 it overwrites both angles with the preset range,
     * sets the pickers to them and activates only the matching button. For code 6 it keeps the
     * angles, clears every highlight and resyncs the pickers. Any other code leaves everything
     * unchanged.
     */
    private void draw_window(Context context){
        if(alert == null){                      //Sichergehen, dass die Funktion nicht mehr ausgeführt wird, wenn das Fenster schon geschlossen wurde
            return;
        }
        if(sonnenrichtung == 0){
            min_sonnenrichtung = 0;
            max_sonnenrichtung =360;
            b_alle.setActivated(true);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 1){
            min_sonnenrichtung = 180;
            max_sonnenrichtung = 360;
            b_alle.setActivated(false);
            b_w.setActivated(true);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 2){
            min_sonnenrichtung = 135;
            max_sonnenrichtung = 315;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(true);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 3){
            min_sonnenrichtung = 90;
            max_sonnenrichtung = 270;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(true);
            b_se.setActivated(false);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 4){
            min_sonnenrichtung = 45;
            max_sonnenrichtung = 225;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(true);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 5){
            min_sonnenrichtung = 0;
            max_sonnenrichtung = 180;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(true);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }else if(sonnenrichtung == 6){
            // Custom range: no button matches, so all are cleared and the pickers simply show the
            // current angles.
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);
            picker1.setValue(min_sonnenrichtung);
            picker2.setValue(max_sonnenrichtung);
        }
    }

    //Vordefinierte Richtung zum eingestellten Bereich ermitteln, sonst benutzerdefiniert (6)
    private void check4Direction(){
        // Only exact pairs count; for example, a start of 0 with an end of 359 matches no preset
        // and yields 6.
        if(min_sonnenrichtung == 0 && max_sonnenrichtung == 360){
            sonnenrichtung = 0;
        }else if(min_sonnenrichtung == 180 && max_sonnenrichtung == 360){
            sonnenrichtung = 1;
        }else if(min_sonnenrichtung == 135 && max_sonnenrichtung == 315){
            sonnenrichtung = 2;
        }else if(min_sonnenrichtung == 90 && max_sonnenrichtung == 270){
            sonnenrichtung = 3;
        }else if(min_sonnenrichtung == 45 && max_sonnenrichtung == 225){
            sonnenrichtung = 4;
        }else if(min_sonnenrichtung == 0 && max_sonnenrichtung == 180){
            sonnenrichtung = 5;
        }else{
            sonnenrichtung = 6;
        }
    }

}
