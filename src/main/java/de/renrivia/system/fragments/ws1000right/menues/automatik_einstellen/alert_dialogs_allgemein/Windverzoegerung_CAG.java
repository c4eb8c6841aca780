/*
 * Shows a modal dialog for editing Windverzoegerung_Minuten of a CAG_Parameter with a single
 * slider from 0 to 360 minutes in steps of 5. While the dialog is open the value lives in the
 * field time. Slider moves update it and redraw the info text through draw_window. Only OK writes
 * it back, sends the parameter set through the Api application object and redraws the
 * SystemFragment list. The on/off row of the shared text_slider_button layout is hidden.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Windverzoegerung_CAG extends Alert_Window {

    /**
     * Working copy of the minutes; cag_para is left unchanged until OK.
     */
    int time;

    public Windverzoegerung_CAG(final Context context,final CAG_Parameter cag_para, final SystemFragment systemFragment) {

        //PopupDark
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.windyyy);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.windverzoegerung));


        alert = builder.create();
        // Shown before views are looked up, because the layout views are only reachable after
        // show().
        alert.show();
        alert.setCanceledOnTouchOutside(false);



        time = cag_para.Windverzoegerung_Minuten;

        ((TextView)alert.findViewById(R.id.info_tv)).setLines(4);
        draw_window(context);


        // A range of 0 to 360 in steps of 5 gives 72 steps, so 73 selectable values, starting at
        // the stored minutes.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0,360,5,time,context.getString(R.string.einheit_min));
        final View slider_field = alert.findViewById(R.id.slider_field_1);
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para,slider_field,5);
        Custom_Slider.setBackgroundResource(3,(SeekBar) slider_field.findViewById(R.id.seekBar),context);
        //seekbar
        ((SeekBar) slider_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Stores the raw progress, lets Custom_Slider convert it and keeps time in step so
                // the info text updates while dragging.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);

                time = (int) slider_para.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Also syncs when a touch starts, so a tap without movement still updates time.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);

                time = (int) slider_para.value;
                draw_window(context);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });





        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing time back to cag_para.
                alert.cancel();
            }
        });


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cast to short rather than byte: the maximum of 360 is above the byte limit of
                // 127 but fits in a short.
                cag_para.Windverzoegerung_Minuten = (short) time;


                ((Api) context.getApplicationContext()).set_CAG_Parameter(cag_para);
                systemFragment.redrawListView();

                // The dialog closes only after the write-back and the list redraw.
                alert.cancel();
            }
        });






    }

    private void draw_window(Context context) {
        // Returns silently if called before the dialog exists.
        if(alert == null)return;
        String write = context.getResources().getString(R.string.wie_lange_soll_automatik_nach_windalarm);
        // Appends a blank line and then the current minutes; for example, time 45 gives the
        // prompt, an empty line and 45 followed by the minutes string.
        write += "\n\n"+time+ " " +context.getString(R.string.minuten);
        ((TextView)alert.findViewById(R.id.info_tv)).setText(write);
    }



}
