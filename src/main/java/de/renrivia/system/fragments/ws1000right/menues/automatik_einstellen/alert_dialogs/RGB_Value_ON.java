/*
 * Dialog for editing the rgb_an color of an AG_Parameter set, with an optional white share. The
 * constructor builds and shows the dialog. It then sets up a color-bar slider, whose touches open
 * an RGB_Slider_Field picker that reports back through RGB_Value_Changed, and, when requested, a
 * white slider. Every edit changes the shared working rgb and calls draw_window, which refreshes
 * the info texts and tints the first slider with the current color. Only OK writes rgb into
 * ag_para, sends the set through Api.set_AG_Parameter and redraws the fragment's list. Abbrechen
 * just closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;

/**
 * Implements RGB_Slider_Field.Interface_Callback so that the picker opened from the first slider
 * can push channel values back into this dialog.
 */
public class RGB_Value_ON extends Alert_Window implements RGB_Slider_Field.Interface_Callback {
    /**
     * Working color changed by all controls; it only reaches ag_para.rgb_an when OK copies it
     * over.
     */
    RGB rgb;
    /**
     * When true, the white-share slider and its info line are shown and kept up to date; it does
     * not change after construction.
     */
    boolean with_white = false;
    /**
     * Kept so that draw_window can be called from RGB_Value_Changed, which receives no context.
     */
    private Context context;

    public RGB_Value_ON(final Context context, final AG_Parameter ag_para, boolean with_white, final SystemFragment systemFragment) {
        this.with_white = with_white;

        //Dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.rgb_color);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.rgb_wert_an));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        rgb = new RGB(ag_para.rgb_an);
        this.context = context;

        // Slider 1 spans 0 to 120 in steps of 1 and starts at the position that rgbToshort derives
        // from the current color; moving it maps back to a color through set_new_value.
        final Slider_Para_Number slider_para_1 = new Slider_Para_Number(0, 120, 1, RGB.rgbToshort(rgb), "");
        View slider_1 = alert.findViewById(R.id.slider_field_1);
        // The on/off row of the shared layout is not used by this dialog.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para_1, slider_1, 0);
        Custom_Slider.setBackgroundResource(5, (SeekBar) slider_1.findViewById(R.id.seekBar), context);
        // Every touch event is consumed by returning true, so the SeekBar does not get these
        // events for dragging. Pressing dims the bar to half opacity. Releasing restores it and
        // opens an RGB_Slider_Field preloaded with the current red, green and blue, with this
        // dialog registered as its callback.
        alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar).setOnTouchListener(new View.OnTouchListener() { //OnTouchListener SeekBar
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.5);
                        return true;
                    case MotionEvent.ACTION_UP:
                        RGB_Slider_Field rgb_red_slider = new RGB_Slider_Field(context, rgb.red, rgb.green, rgb.blue);
                        rgb_red_slider.register_callback(RGB_Value_ON.this);
                        v.setAlpha((float) 1.0);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha((float) 1.0);
                        return true;
                }
                return true;
            }
        });


        ((SeekBar) slider_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//listener
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {//Wenn der Slider nicht vom Benutzer bewegt wird z.B. jokey Automatik, wird der OnProgress Listener nicht ausgeführt !
                    slider_para_1.progress = progress;
                    slider_para_1.value = Custom_Slider.progressToValue(slider_para_1); //hier wird der wahre value bestimmt
                    // The slider value, at most 120, is cast to short and turned into red, green
                    // and blue by set_new_value before redrawing.
                    rgb.set_new_value((short) slider_para_1.value);
                    draw_window(context);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // At the start of a drag, applies the bar's current progress the same way
                // onProgressChanged does.
                slider_para_1.progress = seekBar.getProgress();
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1); //hier wird der wahre value bestimmt
                rgb.set_new_value((short) slider_para_1.value);
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Without white nothing here touches field_2, so it keeps the visibility set in the
        // layout.
        View slider_2 = alert.findViewById(R.id.field_2);
        if (with_white) {
            slider_2.setVisibility(View.VISIBLE);

            // White is stored as 0..255 but shown as 0..100 %, and integer division truncates,
            // e.g. white 128 gives 12800 / 255 = 50 %.
            final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, rgb.white * 100 / 255, "%");
            slider_2 = alert.findViewById(R.id.slider_field_2);
            Custom_Slider.setParamter(slider_para_2, slider_2, 2); //Slider Weissanteil
            Custom_Slider.setBackgroundResource(6, (SeekBar) slider_2.findViewById(R.id.seekBar), context);

            ((SeekBar) slider_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    slider_para_2.progress = progress;
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2); //hier wird der wahre value bestimmt
                    // Converts the percentage back to 0..255 with truncation: 50 % gives 127, so a
                    // round trip through the slider can lose a little. Unlike slider 1 there is no
                    // fromUser check, so any progress change updates rgb.white.
                    rgb.white = (short) (slider_para_2.value * 255 / 100);
                    draw_window(context);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    slider_para_2.progress = seekBar.getProgress();
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2); //hier wird der wahre value bestimmt
                    rgb.white = (short) (slider_para_2.value * 255 / 100);
                    draw_window(context);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only place where the edited color reaches ag_para; it is then sent
                // via set_AG_Parameter, and the system fragment's list is redrawn to show it.
                ag_para.rgb_an.copy_rgb(rgb);
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
        draw_window(context);
    }//ENDE Constuctor


    /**
     * Refreshes the dialog from rgb: the color description, the white-share text when with_white
     * is set, and the tint of slider 1. Does nothing if no dialog exists.
     */
    private void draw_window(Context context) {
        if (alert == null) return;

        String rgb_string = Detail_Texte_AG.rgb_on(context, rgb, false);
        ((TextView) alert.findViewById(R.id.info_tv)).setText(rgb_string);


        if (with_white) {
            String weissanteil_string = Detail_Texte_AG.weissanteil(context, rgb);
            ((TextView) alert.findViewById(R.id.info_tv_2)).setText(weissanteil_string);
        }


        // Packs an opaque ARGB int, with alpha 255 in the top byte followed by red, green and
        // blue; e.g. red 255, green 128, blue 0 gives 0xFFFF8000. Shifts bind tighter than |, so
        // no parentheses are needed.
        int value = 255 << 24 | rgb.red << 16 | rgb.green << 8 | rgb.blue << 0;
        // Slider 1 shows the chosen color as its background, and the next line makes its thumb
        // fully transparent, so the bar acts as a color swatch rather than a position marker.
        Custom_Slider.setBackgroundResource_with_color(value, (SeekBar) alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar), this.context);
        ((SeekBar) alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar)).getThumb().setAlpha(0);
    }


    @Override
    public void RGB_Value_Changed(int typ, int value) {
        // typ selects the channel: 0 is red, 1 green, 2 blue. Any other typ changes nothing but
        // still redraws.
        switch (typ) {
            case 0:
                rgb.red = (short) value;
                break;
            case 1:
                rgb.green = (short) value;
                break;
            case 2:
                rgb.blue = (short) value;
                break;
        }
        draw_window(context);
    }
}
