/*
 * Dialog that edits the Regenautomatik values of an AG_Parameter set: an on/off switch,
 * fahrposition and, optionally, lammelle_position, both in percent. The constructor copies the
 * three values from ag_para into fields, then builds the two sliders and the toggle. Each change
 * updates a field and calls draw_window, which sets the button state, the texts and which sliders
 * are visible. The fields are written back to ag_para only when OK is pressed. The set is then
 * sent through Api.set_AG_Parameter and the fragment's list is redrawn.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Regenalarm_Automatik extends Alert_Window {
    /**
     * Working copies of the three Regenautomatik values; the dialog edits only these until OK is
     * pressed.
     */
    boolean regenautomatik_enabled;
    /**
     * When false, field_2 stays hidden even while the automatic is switched on.
     */
    boolean show_second_value;
    int fahrposition = 0;
    int lammelle_position = 0;


    public Regenalarm_Automatik(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, final boolean second_value) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.regen_ja);
        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.regenautomatik));
        alert = builder.create();//Create AlertDialog
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        regenautomatik_enabled = ag_para.Regenautomatik_Enable;
        fahrposition = ag_para.Regenautomatik_Fahrpostion;
        lammelle_position = ag_para.Regenautomatik_Lamellenposition;

        show_second_value = second_value;

        // Called before the sliders are configured, so the initial on/off state already decides
        // visibility; the next line then makes slider_field_2 visible on its own.
        draw_window(context);
        alert.findViewById(R.id.slider_field_2).setVisibility(View.VISIBLE);

        // The names are swapped: slider_para_2 feeds fahrposition and is bound to slider_field_1,
        // while slider_para_1 below feeds lammelle_position on slider_field_2.
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, fahrposition, "%");
        View slider = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para_2, slider, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider.findViewById(R.id.seekBar), context);


        ((SeekBar) slider.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // There is no fromUser check here, so every progress change, including ones not
                // made by touch, updates fahrposition and redraws.
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2); //hier wird der wahre value bestimmt
                fahrposition = (int) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress(); // !!!!!!!!!!!!!!!!!!!!   //Wenn Parameter von aussen am slider geändert werden. müssen sie hier wieder auf die Geräte bedingungen gebracht werden !!!!!!!!!!
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2); //hier wird der wahre value bestimmt
                fahrposition = (int) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Second slider with the same 0..100 % range and step 1, starting at the stored
        // lammelle_position; like the first, it updates and redraws on every progress change.
        final Slider_Para_Number slider_para_1 = new Slider_Para_Number(0, 100, 1, lammelle_position, "%");
        slider = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_1, slider, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider.findViewById(R.id.seekBar), context);


        ((SeekBar) slider.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                slider_para_1.progress = progress;
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1); //hier wird der wahre value bestimmt
                lammelle_position = (int) slider_para_1.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_1.progress = seekBar.getProgress(); // !!!!!!!!!!!!!!!!!!!!   //Wenn Parameter von aussen am slider geändert werden. müssen sie hier wieder auf die Geräte bedingungen gebracht werden !!!!!!!!!!
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1); //hier wird der wahre value bestimmt
                lammelle_position = (int) slider_para_1.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // The on/off button only flips the working flag; draw_window then updates its label and
        // which sliders are visible.
        alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regenautomatik_enabled = !regenautomatik_enabled;
                draw_window(context);
            }
        });


        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider ranges keep both positions within 0..100, so the byte casts leave the
                // values unchanged.
                ag_para.Regenautomatik_Enable = regenautomatik_enabled;
                ag_para.Regenautomatik_Fahrpostion = (byte) fahrposition;
                ag_para.Regenautomatik_Lamellenposition = (byte) lammelle_position;

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();

                alert.cancel();
            }
        });

    }//Ende Constructor

    /**
     * Rebuilds the dialog from the fields and returns early if there is no dialog. The info texts
     * are set in both states, even while info_tv is hidden.
     */
    private void draw_window(Context context) {
        String info_string = "";


        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        otherSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(otherSymbols);

        if (alert == null) return;

        Button regenautomatik_on_off_Button = (Button) alert.findViewById(R.id.on_off);
        regenautomatik_on_off_Button.setActivated(regenautomatik_enabled);

        // When on, info_tv and slider_field_1 are shown, and field_2 is shown only with
        // show_second_value. When off, info_tv is hidden and field_2 is removed.
        if (regenautomatik_enabled == true) {
            regenautomatik_on_off_Button.setText(context.getResources().getString(R.string.an));
            info_string = context.getResources().getString(R.string.bei_regen_auf_vorgegebene_position_fahren);
            alert.findViewById(R.id.info_tv).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            if (show_second_value) {
                alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            } else {
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            }
        } else {
            regenautomatik_on_off_Button.setText(context.getResources().getString(R.string.aus));
            info_string = context.getResources().getString(R.string.regenautomatik_wird_nicht_verwendet);
            alert.findViewById(R.id.info_tv).setVisibility(View.INVISIBLE);
            // With a second value the first slider is removed entirely; without one, INVISIBLE
            // keeps the space it occupies in the layout.
            if (show_second_value) {
                alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            } else {
                alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            }
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
        }

        ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.fahrposition) + ": " + fahrposition + "%");
        ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.lamellenstellung) + ": " + lammelle_position + "%");
        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(info_string);
    }
}
