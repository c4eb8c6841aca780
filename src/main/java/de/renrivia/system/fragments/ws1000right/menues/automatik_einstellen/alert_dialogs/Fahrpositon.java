/*
 * Shows a dialog with one slider for the time-independent travel position Fahr_Pos_Zeitunabhaengig
 * of an AG_Parameter set, given as a percentage. The stored value is copied into a field. The
 * slider listener updates that field and calls draw_window to refresh the info text. Only OK
 * writes the value back as a byte, hands the set to the Api application object and redraws the
 * fragment's list. Abbrechen closes the dialog and leaves ag_para unchanged.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class Fahrpositon extends Alert_Window{

     /**
      * Working copy edited by the slider; ag_para itself is only touched in the OK handler.
      */
     int fahrpositon;

    public Fahrpositon(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.fahrposition);
        alert_builder.setView(R.layout.text_slider_button);
        String title = context.getResources().getString(R.string.fahrposition);
        alert_builder.setTitle(title);
        alert = alert_builder.create();
        // The dialog is shown before findViewById is used, since its content view is set up on
        // show; outside touches are ignored.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        fahrpositon = ag_para.Fahr_Pos_Zeitunabhaengig;

        // Fills the info text with the stored position before the slider is wired, so it is
        // correct before any touch.
        draw_window(context);

        // The range is 0 to 100 in steps of 1, starting at the stored value; every value in that
        // range fits a byte, so the cast on OK keeps it unchanged.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, fahrpositon, "%");
        View slider_field = alert.findViewById(R.id.slider_field_1);
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para, slider_field, 5);

        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_field.findViewById(R.id.seekBar), context);


        SeekBar sb2 = (SeekBar) slider_field.findViewById(R.id.seekBar);
        sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is mapped back to a value through the slider parameters, truncated to
                // int and shown at once.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int) slider_para.value;
                draw_window(context);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Takes the current progress so the text refreshes as soon as a touch begins, even
                // without movement.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });







        Button button_abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        button_abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });


        Button button_ok = (Button) alert.findViewById(R.id.OK);
        button_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The only point where the edited position reaches ag_para, so cancelling keeps
                // the stored position.
                ag_para.Fahr_Pos_Zeitunabhaengig = (byte) fahrpositon;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    private void draw_window(Context context) {
        // alert is assigned before draw_window is first called, so this guard only matters for
        // calls made without a dialog.
        if(alert == null){
            return;
        }


        String info = Detail_Texte_AG.Fahrpostion(context, fahrpositon);
        TextView info_tv = (TextView) alert.findViewById(R.id.info_tv);
        info_tv.setText(info);
    }
}
