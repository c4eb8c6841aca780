/*
 * Shows a modal dialog for editing three condensation settings held in an AG_Parameter set: an
 * on/off flag, a U-value slider and a recirculation percentage slider. The constructor copies the
 * stored values into working fields, builds the dialog and wires a toggle button, two sliders,
 * cancel and OK. Every interaction changes a working field and then calls draw_window, which
 * rewrites both info texts and shows or hides the slider areas by the flag. Only the OK handler
 * copies the working fields back into ag_para, hands the set to Api and asks the SystemFragment to
 * redraw its list. Cancel leaves ag_para unchanged.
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
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Kondenswasser extends Alert_Window
{
    /**
     * Working copy of the enable flag, flipped by the on_off button and written back only on OK.
     */
    boolean kondenswasser ;
    /**
     * Working U-value, kept in step with the first slider whose range is set from 1 to 3.
     */
    float u_value;
    /**
     * Working recirculation percentage, held at 10 or more by the second slider's listeners; OK
     * stores it as a byte, which fits since the slider tops out at 100.
     */
    int umluft_kondens;
    int type;

    public Kondenswasser(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
    {
        super ();
        AlertDialog .Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark );
        builder.setIcon ( R.drawable.gui_df_umluft_kondenzwasserreduzierung );
        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.kondenswasser));
        // The dialog is shown before any findViewById call because an AlertDialog's content views
        // do not exist until show(), so the lookups below would return null otherwise.
        alert = builder.create ( );
        alert.show();
        // Touching outside does not close the dialog; it ends only through the cancel or OK
        // buttons.
        alert.setCanceledOnTouchOutside(false);

        this .kondenswasser = ag_para.Kondenswasser_Enabled ;
        this .u_value = ag_para.U_Wert_Kondenswasser ;
        this .umluft_kondens = ag_para.Vent_Stufen_Umluft_Kondenswasser ;
        this .type = type ;

        // Runs after the working fields are loaded so the first texts and visibilities reflect the
        // stored values.
        draw_window ( context);

        alert.findViewById ( R.id.on_off ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // XOR with true inverts the flag; redrawing then swaps the button label and the
                // visibility of the slider areas.
                kondenswasser ^= true ;
                draw_window(context );
            }
        } );

            ((TextView ) alert.findViewById(R.id.frage_ja_nein )).setText ( context.getResources().getString(R.string.kondenswasservermeidung_durch_umluft ));

            // U-Wert Slider
            final Slider_Para_Float slider_para = new Slider_Para_Float(1, 3, (float) 0.1, u_value, "");
            // The slider view is set up from slider_para, whose starting value is the stored
            // u_value.
            final View sliderView_1 = alert.findViewById(R.id.slider_field_1 ) ;
            Custom_Slider.setParamter(slider_para, sliderView_1, false);
            SeekBar drehzahl_slider = (SeekBar) sliderView_1.findViewById(R.id.seekBar);
            Custom_Slider.setBackgroundResource(3, drehzahl_slider, context);

            // Umluft Slider (%)
            final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, umluft_kondens , "%");
            final View sliderView_2 = alert.findViewById(R.id.slider_field_2);
            Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
            SeekBar druckzwischen_slider = (SeekBar) sliderView_2.findViewById(R.id.seekBar);
            Custom_Slider.setBackgroundResource(3, druckzwischen_slider, context );


        ((SeekBar ) sliderView_1.findViewById(R.id.seekBar ) ).setOnSeekBarChangeListener( new SeekBar .OnSeekBarChangeListener () {
            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser)
            {
                // Progress is turned back into a value through slider_para so u_value follows the
                // thumb, and the info text is rebuilt on each step.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue( slider_para );
                u_value = slider_para.value ;
                draw_window(context );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Syncing on touch start as well means a tap without dragging still updates
                // u_value and the text.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue( slider_para );
                u_value = slider_para.value ;
                draw_window(context );
            }

            @Override
            public void onStopTrackingTouch( SeekBar seekBar )
            {

            }
        } );


        ( (SeekBar ) sliderView_2.findViewById(R.id.seekBar ) ).setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
                {
                    slider_para_2.progress = progress;
                    slider_para_2.value = Custom_Slider.progressToValue( slider_para_2 );
                    // The cast drops any fraction, so the working percentage is always whole.
                    umluft_kondens = (int ) slider_para_2.value ;
                    // clamp to a minimum of 10 %
                    if( umluft_kondens < 10  )
                    {
                        // Example: dragging to 4 gives 4 < 10, so the value becomes 10, progress
                        // is recomputed from 10 and setParamter redraws the slider, which moves
                        // the thumb back to the 10 % position.
                        umluft_kondens = 10 ;
                        slider_para_2.value =  umluft_kondens ;
                        slider_para_2.progress =  Custom_Slider.ValueToProgress( slider_para_2 );
                        Custom_Slider.setParamter( slider_para_2, sliderView_2, 3 );
                    }
                    draw_window( context);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar )
                {
                    slider_para_2.progress = seekBar.getProgress();
                    slider_para_2.value = Custom_Slider.progressToValue( slider_para_2 );
                    umluft_kondens = (int ) slider_para_2.value ;
                    // clamp to a minimum of 10 %
                    if( umluft_kondens < 10  )
                    {
                        // Same floor as in onProgressChanged, so a touch that starts below 10 % is
                        // raised to 10 % at once.
                        umluft_kondens = 10 ;
                        slider_para_2.value =  umluft_kondens ;
                        slider_para_2.progress =  Custom_Slider.ValueToProgress( slider_para_2 );
                        Custom_Slider.setParamter( slider_para_2, sliderView_2, 3 );
                    }
                    draw_window( context);
                }

                @Override
                public void onStopTrackingTouch( SeekBar seekBar )
                {

                }
            } );

        ( ( Button ) alert.findViewById( R.id.abbrechen ) ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Discards the working fields; nothing has been written to ag_para.
                alert.cancel ( );
            }
        } );

        ( ( Button ) alert.findViewById( R.id.OK ) ) .setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Copies all three working values back into the shared parameter set before it is
                // sent through the application's Api.
                ag_para .U_Wert_Kondenswasser = u_value ;
                ag_para .Kondenswasser_Enabled = kondenswasser ;
                ag_para .Vent_Stufen_Umluft_Kondenswasser = (byte) umluft_kondens ;
                ( (Api ) context .getApplicationContext()).set_AG_Parameter( ag_para );
                // Redraws the fragment's list so it shows the values just saved.
                systemFragment.redrawListView ( );
                alert.cancel ( );
            }
        } );

    }

    /**
     * Refreshes the dialog from the working fields: sets both info texts and the toggle label and
     * visibilities.
     */
    private void draw_window(Context context )
    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols( Locale.ENGLISH );
        DecimalFormat decim_1 = new DecimalFormat("0.0");
        symbols.setDecimalSeparator('.');
        decim_1.setDecimalFormatSymbols( symbols );

        // Guards against the dialog not having been created yet.
        if ( alert == null )
        {
            return;
        }

        // Both texts are rebuilt from the current values, so each slider move updates its own
        // explanation.
        String text_3 = Detail_Texte_AG .kondenswasser_1 ( context, u_value );
        (( TextView ) alert.findViewById(R.id.info_tv) ).setText( text_3 );

        text_3 = Detail_Texte_AG .kondenswasser_2 ( context, umluft_kondens );
        (( TextView ) alert.findViewById(R.id.info_tv_2) ).setText( text_3 );

        Button button = (Button) alert.findViewById(R.id.on_off);
        // When enabled, slider_field_1, field_2 and info_tv are visible and the button reads "ja";
        // when disabled they are removed from the layout with GONE and the button reads "nein".
        if (kondenswasser )
        {
            alert.findViewById ( R.id.slider_field_1 ).setVisibility(View.VISIBLE);
            alert.findViewById ( R.id.field_2 ).setVisibility(View.VISIBLE);
            ( (TextView ) alert.findViewById(R.id.info_tv )).setVisibility(View.VISIBLE);
            button .setText ( context .getResources ( ).getString ( R.string.ja ) );
        }
        else
        {
            alert.findViewById ( R.id.slider_field_1 ).setVisibility(View.GONE);
            alert.findViewById ( R.id.field_2 ).setVisibility(View.GONE);
            ( (TextView ) alert.findViewById(R.id.info_tv )).setVisibility(View.GONE);
            button .setText( context .getResources ( ).getString( R.string.nein ) );
        }
    }
}
