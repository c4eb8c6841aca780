/*
 * Shows a dialog for choosing the wind direction range used by wind ventilation, either through
 * six preset buttons or through two number pickers for the start and end angle. check4Direction
 * turns the current start and end angles into a preset index in windrichtung, with 6 meaning a
 * range matching no preset. draw_window reads that index, writes the preset's angles into the
 * fields and pickers, and highlights the one matching button. Each button click sets the index
 * directly, while each picker change stores its angle, recomputes the index and redraws. OK copies
 * the two angles into ag_para, sends the set to the application's Api and redraws the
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

public class Windrichtung extends Alert_Window {

    Button b_alle, b_w, b_sw, b_s, b_se, b_e;
    /**
     * Start and end angle in degrees; they are the values saved on OK.
     */
    int max_windrichtung, min_windrichtung;
    /**
     * Preset index: 0 all sides, 1 west, 2 south-west, 3 south, 4 south-east, 5 east, 6 no preset.
     * Only check4Direction and the button handlers set it.
     */
    int windrichtung;
    NumberPicker picker1, picker2;

    public Windrichtung(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment){
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_dialog.setIcon(R.drawable.windrichtung_weiss);
        alert_dialog.setView(R.layout.windrichtung);
        alert_dialog.setTitle(context.getResources().getString(R.string.windrichtung));

        alert = alert_dialog.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        min_windrichtung = ag_para.Windlueften_Richtung_von_Grad;
        max_windrichtung = ag_para.Windlueften_Richtung_bis_Grad;

        // Runs before any view is touched, since it only compares the two angles; it picks the
        // button to highlight for the stored range.
        check4Direction();

        b_alle = alert.findViewById(R.id.alle_seiten_button);
        b_w = alert.findViewById(R.id.west_button);
        b_sw = alert.findViewById(R.id.sued_west_button);
        b_s = alert.findViewById(R.id.sued_button);
        b_se = alert.findViewById(R.id.sued_ost_button);
        b_e = alert.findViewById(R.id.ost_button);
        picker1 = alert.findViewById(R.id.picker_1);
        // Both pickers span 0 to 360 inclusive and wrap around, so stepping past 360 returns to 0.
        picker1.setMinValue(0);
        picker1.setMaxValue(360);
        picker1.setWrapSelectorWheel(true);
        picker1.setValue(min_windrichtung);
        picker2 = alert.findViewById(R.id.picker_2);
        picker2.setWrapSelectorWheel(true);
        picker2.setMinValue(0);
        picker2.setMaxValue(360);
        picker2.setValue(max_windrichtung);
        // Must follow the lookups above, because draw_window uses every button and both pickers.
        draw_window(context);

        b_alle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset button only sets the index; draw_window then replaces both angles
                // with the preset's pair and moves the pickers to them.
                windrichtung = 0;
                draw_window(context);
            }
        });

        b_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windrichtung = 1;
                draw_window(context);
            }
        });

        b_sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windrichtung = 2;
                draw_window(context);
            }
        });

        b_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windrichtung = 3;
                draw_window(context);
            }
        });
        
        b_se.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windrichtung = 4;
                draw_window(context);
            }
        });
        
        b_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windrichtung = 5;
                draw_window(context);
            }
        });

        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new picker value. Example: with an end angle of 360, moving the start
                // picker to 180 makes check4Direction return 1, so draw_window highlights the west
                // button; a start of 100 gives 6 and clears every highlight.
                min_windrichtung = i1;
                check4Direction();
                draw_window(context);
            }
        });

        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                max_windrichtung = i1;
                check4Direction();
                draw_window(context);
            }
        });


        ( (Button) alert.findViewById(R.id.abbrechen) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        ( (Button) alert.findViewById(R.id.OK) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two angles are stored; the preset index is derived again from them
                // whenever the dialog opens.
                ag_para.Windlueften_Richtung_von_Grad = min_windrichtung;
                ag_para.Windlueften_Richtung_bis_Grad = max_windrichtung;

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }


    private void draw_window(final Context context){

        if (alert == null){
            return;
        }


        // For indexes 0 to 5 the preset's angles overwrite whatever the pickers held, so a button
        // press discards a custom range.
        if (windrichtung == 0){
            min_windrichtung = 0;
            max_windrichtung = 360;
            b_alle.setActivated(true);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);

            // NumberPicker.setValue does not call the OnValueChangeListener, so moving the pickers
            // here does not loop back into check4Direction.
            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 1){
            min_windrichtung = 180;
            max_windrichtung = 360;
            b_alle.setActivated(false);
            b_w.setActivated(true);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 2){
            min_windrichtung = 135;
            max_windrichtung = 315;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(true);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 3){
            min_windrichtung = 90;
            max_windrichtung = 270;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(true);
            b_se.setActivated(false);
            b_e.setActivated(false);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 4){
            min_windrichtung = 45;
            max_windrichtung = 225;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(true);
            b_e.setActivated(false);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 5){
            min_windrichtung = 0;
            max_windrichtung = 180;
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(true);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);

        }else if (windrichtung == 6){
            b_alle.setActivated(false);
            b_w.setActivated(false);
            b_sw.setActivated(false);
            b_s.setActivated(false);
            b_se.setActivated(false);
            b_e.setActivated(false);

            picker1.setValue(min_windrichtung);
            picker2.setValue(max_windrichtung);


        }
        
    }

    private void check4Direction(){
        // Only these exact pairs match a preset; any other pair, including a swapped pair such as
        // 360 to 180, falls through to 6.
        if (min_windrichtung == 0 && max_windrichtung == 360){
            windrichtung = 0;

        }else if (min_windrichtung == 180 && max_windrichtung == 360){
            windrichtung = 1;

        }else if (min_windrichtung == 135 && max_windrichtung == 315){
            windrichtung = 2;

        }else if (min_windrichtung == 90 && max_windrichtung == 270){
            windrichtung = 3;

        }else if (min_windrichtung == 45 && max_windrichtung == 225){
            windrichtung = 4;

        }else if (min_windrichtung == 0 && max_windrichtung == 180){
            windrichtung = 5;

        }else{
            windrichtung = 6;

        }
    }


}
