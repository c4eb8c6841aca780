/*
 * Runs a modal dialog for editing two delays of a CAG parameter set, Ausfahrverzoegerung and
 * Einfahrverzoegerung, in minutes, each with its own slider and text. The constructor copies the
 * stored delays into fields. It hides the on/off row and shows both slider areas and an info
 * button. It then wires listeners that update the fields and call draw_window to rewrite the
 * texts. Only OK writes the fields back into the passed object, sends it through the Api and
 * redraws the fragment's list; Abbrechen discards the edits.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Fahrverzoegerung extends Alert_Window {

    /**
     * Working copies of the two delays in minutes: extension_delay holds Ausfahrverzoegerung and
     * retraction_dealy holds Einfahrverzoegerung.
     */
    int extension_delay;
    int retraction_dealy;


    public Fahrverzoegerung(final Context context, CAG_Parameter para, final SystemFragment sf){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.timelapse);

        builder.setView(R.layout.text_slider_button);

        builder.setTitle(context.getResources().getString(R.string.fahrverzoegerungen));

        // The dialog is shown first so that findViewById below can reach the layout's views.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // This is the same object as para, so the OK handler edits the caller's parameter set.
        CAG_Parameter cag_para = para;

        extension_delay = cag_para.Ausfahrverzoegerung_in_min;
        retraction_dealy = cag_para.Einfahrverzoegerung_in_min;


        // This dialog has no on/off state, so field_2 is shown once here and never hidden;
        // draw_window only rewrites texts.
        alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
        draw_window(context);

        //hier kein On/Off Knopf anzeigen
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        // The info button opens a second, separate dialog with both explanatory texts and does not
        // touch the delays.
        ImageButton ib = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        ib.setVisibility(View.VISIBLE);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                builder.setIcon(R.drawable.licht_ein);

                String txt1 = context.getResources().getString(R.string.ausfahrverzoegerung) + " " +
                        context.getResources().getString(R.string.ausfahrverzoegerung_info_text);
                String txt2 = context.getResources().getString(R.string.einfahrverzoegerung) + "  " +
                        context.getResources().getString(R.string.einfahrverzoegerung_infotext);
                // A blank line separates the two texts.
                builder.setMessage(txt1 + "\n\n" + txt2);
                // The empty handler still lets the button close the info dialog, because
                // AlertDialog buttons dismiss it by default.
                builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setTitle(context.getResources().getString(R.string.information));

                AlertDialog alert_2 = builder.create();
                alert_2.show();
                alert_2.setCanceledOnTouchOutside(false);
            }
        });

        //Ausfahrverzögerung
        final Slider_Para_Number slider_para = new Slider_Para_Number(1, 240, 1, extension_delay, context.getResources().getString(R.string.einheit_min));
        // The Ausfahrverzoegerung slider is built from 1, 240, step 1, the stored delay and the
        // minute unit string.
        View view = alert.findViewById(R.id.slider_field_1);  //den ganzen Bereich
        Custom_Slider.setParamter(slider_para, view, 3);
        SeekBar sb = (SeekBar) view.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(3,sb, context); //mache aus dem Seekbar den Slider

        //Einfahrverzögerung
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(1, 240, 1, retraction_dealy, context.getResources().getString(R.string.einheit_min));
        // The Einfahrverzoegerung slider uses the same bounds and step.
        View view2 = alert.findViewById(R.id.slider_field_2);  //den ganzen Bereich
        Custom_Slider.setParamter(slider_para_2, view2, 3);

        sb = (SeekBar) view2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(3,sb, context); //mache aus dem Seekbar den Slider


        //SeekBar Listener
        sb = (SeekBar) view.findViewById(R.id.seekBar);
        // sb now points back at the first slider after the second one was styled, so this listener
        // belongs to Ausfahrverzoegerung.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored before the conversion because progressToValue reads it from
                // slider_para; the value is truncated to whole minutes, and the texts are redrawn
                // on every move.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                extension_delay = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start syncs as well, so a tap that does not move the thumb still refreshes
                // the value and the text.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                extension_delay = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb = (SeekBar) view2.findViewById(R.id.seekBar);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same flow for Einfahrverzoegerung, with the result stored in retraction_dealy.
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                retraction_dealy = (int) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                retraction_dealy = (int) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Abbrechen button
        Button button = (Button) alert.findViewById(R.id.abbrechen);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching cag_para, so the edits are dropped.
                alert.cancel();
            }
        });
        //OK button
        button = (Button) alert.findViewById(R.id.OK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Werte in die Parameter übernehmen
                cag_para.Ausfahrverzoegerung_in_min = extension_delay;
                cag_para.Einfahrverzoegerung_in_min = retraction_dealy;

                //den CAG informieren
                ((Api) context.getApplicationContext()).set_CAG_Parameter(cag_para);
                // The Api gets the new set before the list is redrawn and the dialog closes.
                sf.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Rewrites both info texts from the current delays and returns early while alert is null;
     * unlike the Fahrbegrenzung dialog, it changes no visibility or button state.
     */
    private void draw_window(Context context){
        if(alert==null) return;
        //Allgemeinen Informationen ausfüllen
        String s = Detail_Texte_CAG.Fahrverzoegerung_1(context, extension_delay);
        ((TextView) alert.findViewById(R.id.info_tv)).setText(s);

        s = Detail_Texte_CAG.Fahrverzoegerung_2(context, retraction_dealy);
        ((TextView) alert.findViewById(R.id.info_tv_2)).setText(s);
    }
}
