/*
 * Shows a modal color picker with three sliders from 0 to 255 for red, green and blue, and a
 * non-clickable button whose background previews the mixed color. Each slider listener stores its
 * channel in a shared field and repaints the preview from all three fields, so dragging updates
 * the preview live. Only when a slider is released is the channel index (0 red, 1 green, 2 blue)
 * and its value passed to the registered callback. The dialog is built and shown inside the
 * constructor, so register_callback can only be called afterwards; until then, releasing a slider
 * just logs an error.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

public class RGB_Slider_Field extends Alert_Window{

    Manuell_Parameter   manuell_parameter;
    Button              Color_Button;

    /**
     * Current channel values, written by the slider listeners and read together by draw_Buttons to
     * paint the preview.
     */
    int                 red;
    int                 green;
    int                 blue;

    /**
     * Receives channel changes on slider release; stays null until register_callback is called.
     */
    public  Interface_Callback interface_callback = null;

    /**
     * Picks each starting channel from the status: bit 0x08 selects red, 0x04 green and 0x02 blue.
     * The target state is checked first, then the sfb state, and a channel defaults to 0 when
     * neither has its bit set. For example, a target state of 0x08 and an sfb state of 0x06 give
     * target red plus sfb green and blue.
     */
    public RGB_Slider_Field(Context context,Manuell_Parameter manuell_parameter){
        int r = 0;
        int g = 0;
        int b = 0;

        if((manuell_parameter.status.sh_target_rgbw_state & 0x08)!=0)
        {
            r = manuell_parameter.status.sh_target_rgb_red;
        }
        else
        if((manuell_parameter.status.sfb_rgbw_state & 0x08)!=0)
        {
            r = manuell_parameter.status.sfb_rgb_red;
        }

        if((manuell_parameter.status.sh_target_rgbw_state & 0x04)!=0)
        {
            g = manuell_parameter.status.sh_target_rgb_green;
        }
        else
        if((manuell_parameter.status.sfb_rgbw_state & 0x04)!=0)
        {
            g = manuell_parameter.status.sfb_rgb_green;
        }

        if((manuell_parameter.status.sh_target_rgbw_state & 0x02)!=0)
        {
            b = manuell_parameter.status.sh_target_rgb_blue;
        }
        else
        if((manuell_parameter.status.sfb_rgbw_state & 0x02)!=0)
        {
            b = manuell_parameter.status.sfb_rgb_blue;
        }

        RGB_Slider_Field(context,r,g,b);
    }

    /**
     * Opens the dialog directly with the given channel values.
     */
    public  RGB_Slider_Field(Context c, int red, int green, int blue)
    {

        RGB_Slider_Field(c,red,green,blue);
    }


    public void register_callback(Interface_Callback interface_callback)
    {
        this.interface_callback = interface_callback;
    }

    /**
     * A void method that shares the class name; both constructors call it to build, show and wire
     * the dialog.
     */
    public void RGB_Slider_Field(Context c, int red, int green, int blue)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.PopupThemeDark);

        builder.setIcon(R.drawable.rgb_color);
        builder.setView(R.layout.rgb_slider_layout);
        builder.setTitle(R.string.rgb);

        manuell_parameter = manuell_parameter;

        // The dialog is shown before any findViewById call, because its content views only exist
        // once it has been created.
        alert=builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        int displayWidth = c.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = alert.getWindow().getAttributes().height;

        // Sets the width to five sevenths of the screen and keeps the window's current height; a
        // 1400 px wide display gives a 1000 px dialog.
        alert.getWindow().setLayout((5 * displayWidth) / 7, displayHeight);

        Color_Button = (Button)alert.findViewById(R.id.color_button);
        // The button only displays the color and does not react to taps.
        Color_Button.setClickable(false);


        this.red = red;

        Slider_Para_Number para;

        // Each slider runs from 0 to 255 in steps of 1, so every channel fits in one byte of the
        // color built by draw_Buttons.
        para = new Slider_Para_Number(0,255,1,red,"");
        Custom_Slider.setParamter(para,alert.findViewById(R.id.slider_field_red),0);
        SeekBar red_seebar = ((SeekBar) alert.findViewById(R.id.slider_field_red).findViewById(R.id.seekBar));
        Custom_Slider.setBackgroundResource(8, red_seebar,c);
        red_seebar.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {

                // Reads the value from the seek bar rather than from the progress argument, then
                // repaints the preview using the other two stored channels.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    RGB_Slider_Field.this.red = seekBar.getProgress();

                    draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                    RGB_Slider_Field.this.red = seekBar.getProgress();

                    draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                }

                // Only the release of the slider reports to the callback, so a drag sends one
                // value rather than every step.
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    if(RGB_Slider_Field.this.interface_callback!=null)
                    {
                        RGB_Slider_Field.this.interface_callback.RGB_Value_Changed(0,seekBar.getProgress());
                    }
                    else
                    {
                        Log.e("ws1000","Error interface callback not registered");
                    }
                }
            });

        this.green = green;

        para = new Slider_Para_Number(0,255,1,green,"");
        Custom_Slider.setParamter(para,alert.findViewById(R.id.slider_field_gruen),0);
        SeekBar green_seebar = ((SeekBar) alert.findViewById(R.id.slider_field_gruen).findViewById(R.id.seekBar));
        Custom_Slider.setBackgroundResource(9, green_seebar,c);
        green_seebar.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    RGB_Slider_Field.this.green = seekBar.getProgress();

                    draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                    RGB_Slider_Field.this.green = seekBar.getProgress();

                    draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                }

                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    if(RGB_Slider_Field.this.interface_callback!=null)
                    {
                        // Index 1 tells the callback that green changed.
                        RGB_Slider_Field.this.interface_callback.RGB_Value_Changed(1,seekBar.getProgress());
                    }
                    else
                    {
                        Log.e("ws1000","Error interface callback not registered");
                    }
                }
            });

        this.blue = blue;

        para = new Slider_Para_Number(0,255,1,blue,"");
        Custom_Slider.setParamter(para,alert.findViewById(R.id.slider_field_blau),0);

        SeekBar blue_seebar = ((SeekBar) alert.findViewById(R.id.slider_field_blau).findViewById(R.id.seekBar));
        Custom_Slider.setBackgroundResource(10, blue_seebar,c);
        blue_seebar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        RGB_Slider_Field.this.blue = seekBar.getProgress();

                        draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {

                        RGB_Slider_Field.this.blue = seekBar.getProgress();

                        draw_Buttons(RGB_Slider_Field.this.red,RGB_Slider_Field.this.green,RGB_Slider_Field.this.blue);
                    }

                    public void onStopTrackingTouch(SeekBar seekBar)
                    {
                        if(RGB_Slider_Field.this.interface_callback!=null)
                        {
                            // Index 2 tells the callback that blue changed.
                            RGB_Slider_Field.this.interface_callback.RGB_Value_Changed(2,seekBar.getProgress());
                        }
                        else
                        {
                            Log.e("ws1000","Error interface callback not registered");
                        }
                    }
                });


        (alert.findViewById(R.id.abbrechen)).setVisibility(View.INVISIBLE);

        Button OK = (Button)alert.findViewById(R.id.OK);
        OK.setText(c.getResources().getString(R.string.fenster_schliesssen));

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the dialog without sending any extra value; values were already reported
                // each time a slider was released.
                RGB_Slider_Field.this.alert.cancel();
            }
        });



        // Paints the preview once with the starting values, since no listener has fired yet.
        draw_Buttons(red,green,blue);
    }


    /**
     * Builds an opaque color from the three channels and sets it as a rounded, white-bordered
     * background on the preview button.
     */
    private void draw_Buttons(int red,int green,int blue) {


        // Alpha is forced to 0xFF and each channel is shifted into its byte; red 255, green 128
        // and blue 0 give 0xFFFF8000.
        int argb = 0x00000000/*A*/|0xFF000000/*A*/|(red << 16)/*R*/|(green << 8)/*G*/|(blue << 0)/*B*/;


        // All three gradient stops use the same color, so the gradient paints as a solid fill.
        int[] cols = new int[3];
        for (int i = 0; i < cols.length; i++) {
            cols[i] = argb;
        }


        GradientDrawable drawableLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, cols);
        drawableLeft.setCornerRadius(4);
        drawableLeft.setStroke(2, Color.WHITE);

        Color_Button.setBackground(drawableLeft);

    }


    //--------------------------------------
    public interface Interface_Callback
    {
        /**
         * Called with index 0, 1 or 2 for red, green or blue and a value from 0 to 255.
         */
        void RGB_Value_Changed(int index,int value);
    }
}
