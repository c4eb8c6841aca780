/*
 * Shows a dialog that edits two percentages stored in an AG_Parameter set: the drive position and,
 * optionally, the slat position from its ZeitNachtschliessen_Zeitoeffnen fields. The constructor
 * copies both stored bytes into the fields fahrpositon and lampositon and wires one 0–100 % slider
 * to each. Each slider event updates its field and calls draw_window to rewrite the description
 * texts. Nothing reaches ag_para until OK: OK stores both fields, passes the whole set to the
 * application's Api object and redraws the calling fragment's list. Abbrechen only cancels, so
 * ag_para keeps its old values.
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

public class Fahrpositon_Zeitschaltuhr extends Alert_Window {

    /**
     * When true, the second position row is made visible and draw_window also fills the slat text;
     * it is set from the constructor argument.
     */
    boolean with_lamelle=false;
    /**
     * Working copies of the two percentages; the sliders edit them and only the OK handler writes
     * them to ag_para.
     */
    int fahrpositon, lampositon;


    public Fahrpositon_Zeitschaltuhr(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, boolean with_lamelle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.fahrposition);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(  context.getResources().getString(R.string.fahrposition));
        alert = builder.create();
        // The dialog is shown before any findViewById call, because an AlertDialog installs its
        // content view only when it is shown, and the lookups below would otherwise return null.
        alert.show();
        alert.setCanceledOnTouchOutside(false);


        // Must be assigned before the first draw_window call below, which reads it to decide
        // whether to fill the slat text.
        this.with_lamelle = with_lamelle;

        fahrpositon = ag_para.ZeitNachtschliessen_Zeitoeffnen_FahrPos;
        lampositon = ag_para.ZeitNachtschliessen_Zeitoeffen_LamPos;




        // The slat row is revealed only here; without the lamella option the layout's default
        // visibility applies, yet OK still writes lampositon back with its loaded value unless its
        // slider was moved.
        if(with_lamelle){
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
        }


        draw_window(context);

        // Both sliders span 0 to 100 with 1 as the step argument and start at the stored value, so
        // a stored drive position of 40 puts the thumb at 40 %.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0,100,1,fahrpositon,"%");
        final View fahrpositon_field = alert.findViewById(R.id.slider_field_1);

        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0,100,1,lampositon,"%");
        final View lamellen_field = alert.findViewById(R.id.slider_field_2);

        // The shared layout's on/off control has no role in this dialog, so it is hidden while
        // keeping its space.
        alert.findViewById(R.id.on_off).setVisibility(View.INVISIBLE);

        Custom_Slider.setParamter(slider_para,fahrpositon_field,5);
        Custom_Slider.setBackgroundResource(2,(SeekBar) fahrpositon_field.findViewById(R.id.seekBar),context);


        Custom_Slider.setParamter(slider_para_2,lamellen_field,5);
        Custom_Slider.setBackgroundResource(2,(SeekBar) lamellen_field.findViewById(R.id.seekBar),context);



        ((SeekBar) fahrpositon_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is turned back into a value through the slider parameters, and the
                // result becomes the new field value, for example 65 becomes the int 65.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int)slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Also handled on touch start, so the text matches the thumb position even before
                // the thumb moves.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int)slider_para.value;

                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ((SeekBar) lamellen_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lampositon = (int)slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lampositon = (int)slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        Button abbrechen_button = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert.cancel();
            }
        });

        Button OK_button = (Button) alert.findViewById(R.id.OK);

        OK_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values stay within 0 to 100, so the byte cast keeps them unchanged; for
                // example, 100 is stored as 100.
                ag_para.ZeitNachtschliessen_Zeitoeffnen_FahrPos = (byte)fahrpositon;
                ag_para.ZeitNachtschliessen_Zeitoeffen_LamPos = (byte) lampositon;

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);

                // Runs after set_AG_Parameter has received the updated set, so the fragment's list
                // summary shows the new positions.
                systemFragment.redrawListView();
                alert.cancel();

            }
        });

    }


  /**
   * Builds the drive text from fahrpositon and, when with_lamelle is set, the slat text from
   * lampositon; it returns at once if there is no dialog.
   */
  private void draw_window(Context context){
      if(alert == null) return;

      String fahrpo=  Detail_Texte_AG.Fahrpostion(context,fahrpositon);

      TextView text1 = (TextView) alert.findViewById(R.id.info_tv);
      text1.setText(fahrpo);

      if(with_lamelle){
          String lampostext =  Detail_Texte_AG.Lamellenpostion(context,lampositon);

          TextView text2 = (TextView) alert.findViewById(R.id.info_tv_2);
          text2.setText(lampostext);
      }

  }


}
