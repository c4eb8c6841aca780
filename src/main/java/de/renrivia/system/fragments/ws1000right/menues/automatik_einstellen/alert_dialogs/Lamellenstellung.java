/*
 * Shows a dialog for editing the slat positions stored in an AG_Parameter set: one fixed
 * percentage and four percentages tied to the degree ranges 0–15, 15–30, 30–45 and 45–90. The
 * constructor copies the set's values into fields, builds and shows the dialog, then wires a
 * toggle, five sliders and two buttons. Their listeners update those fields and call draw_window
 * to refresh visibility and labels. While the user drags, the four range values are kept strictly
 * descending. Nothing reaches the parameter set until OK, which writes the values back, hands the
 * set to Api.set_AG_Parameter, has the SystemFragment redraw its list and closes the dialog.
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

/**
 * The alert field used throughout is inherited from Alert_Window; the constructor sets it once and
 * every other method only reads it.
 */
public class Lamellenstellung extends Alert_Window {


    /**
     * Working copy of Jalousie_Elevation_Enabled, flipped by the on_off button; when
     * Sonne_Schliessen_Status is 2 it decides which panel draw_window shows.
     */
    boolean lamelle_sonne = false;
    /**
     * Working copy of Lamellen_Pos_Fix, shown as a percentage in the title label; no ordering rule
     * applies to it.
     */
    int lameelle_fix = 0;
    /**
     * These four are working copies of Lamellen_Pos_1 to 4, and the slider listeners keep each at
     * least one above the next. With 80, 60, 40, 20, dragging the 30–45 slider to 70 snaps it back
     * to 59.
     */
    int lameelle_bis_15 = 0;
    int lameelle_bis_30 = 0;
    int lameelle_bis_45 = 0;
    int lameelle_bis_90 = 0;

    /**
     * The set being edited; draw_window reads its Sonne_Schliessen_Status, and only the OK handler
     * changes its fields.
     */
    AG_Parameter ag_para;

    /**
     * The context's application object must be the Api, because the OK handler casts
     * getApplicationContext() to it.
     */
    public Lamellenstellung(final Context context, AG_Parameter ag_para, final SystemFragment systemFragment){

        AlertDialog.Builder alert_messege = new AlertDialog.Builder(context, R.style.PopupThemeDark);


        alert_messege.setIcon(R.drawable.blinds);

        alert_messege.setView(R.layout.laemllenstellung);

        alert_messege.setTitle(context.getResources().getString(R.string.lamellenstellung));

        // AlertDialog installs the setView layout only when it is shown, so findViewById on the
        // dialog would return null before this point.
        this.alert = alert_messege.create();
        this.alert.show();

        // Keeps a stray tap outside the dialog from closing it, so it is left through its buttons.
        alert.setCanceledOnTouchOutside(false);
        // This must be assigned before the draw_window call below, which reads its status field.
        this.ag_para = ag_para;

        this.lamelle_sonne = ag_para.Jalousie_Elevation_Enabled;
        this.lameelle_fix = ag_para.Lamellen_Pos_Fix;
        this.lameelle_bis_15 = ag_para.Lamellen_Pos_1;
        this.lameelle_bis_30 = ag_para.Lamellen_Pos_2;
        this.lameelle_bis_45 = ag_para.Lamellen_Pos_3;
        this.lameelle_bis_90 = ag_para.Lamellen_Pos_4;

        // Normalises the loaded values before the sliders are built, so they start in the
        // descending order that the listeners enforce. These three lines lift each value above the
        // one after it, working up from the 45–90 value; with all four at 0 they become 3, 2, 1,
        // 0.
        this.lameelle_bis_45 = Math.max(this.lameelle_bis_45, this.lameelle_bis_90+1);
        this.lameelle_bis_30 = Math.max(this.lameelle_bis_30, this.lameelle_bis_45+1);
        this.lameelle_bis_15 = Math.max(this.lameelle_bis_15, this.lameelle_bis_30+1);

        this.lameelle_bis_30 = Math.min(this.lameelle_bis_15-1, this.lameelle_bis_30);

        this.lameelle_bis_45 = Math.min(this.lameelle_bis_30+1, this.lameelle_bis_45);
        this.lameelle_bis_90= Math.min(this.lameelle_bis_45+1, this.lameelle_bis_90);


        // This first draw only sets visibility and text, so it can run before the sliders are
        // configured.
        draw_window(context);

        // Each Slider_Para_Number gets 0, 100, 1, the starting value and a percent unit. The
        // listeners keep its progress and value in step, and the OK handler reads the final values
        // from these objects rather than from the fields.
        final Slider_Para_Number slider_para_fix = new Slider_Para_Number( 0, 100, 1,this.lameelle_fix, "%" );
        final View slider_fix = alert.findViewById(R.id.slider_fix);
        final Slider_Para_Number slider_para_1 = new Slider_Para_Number( 0, 100, 1,this.lameelle_bis_15, "%" );
        final View slider_1 = this.alert.findViewById(R.id.slider_1);
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number( 0, 100, 1, this.lameelle_bis_30, "%" );
        final View slider_2 = this.alert.findViewById(R.id.slider_2);
        final Slider_Para_Number slider_para_3 = new Slider_Para_Number( 0, 100, 1, this.lameelle_bis_45, "%" );
        final View slider_3 = this.alert.findViewById(R.id.slider_3);
        final Slider_Para_Number slider_para_4 = new Slider_Para_Number( 0, 100, 1, this.lameelle_bis_90, "%" );
        final View slider_4 = this.alert.findViewById(R.id.slider_4);


        // Toggling only flips the working flag and redraws; ag_para sees the change only on OK.
        this.alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                lamelle_sonne = !lamelle_sonne;
                draw_window(context);
            }
        });


        // setParamter pushes a slider's parameter into its view: once here for the initial state,
        // and again in the listeners whenever a value has been clamped.
        Custom_Slider.setParamter(slider_para_fix,slider_fix , 5 );
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_fix.findViewById(R.id.seekBar), context);

        Custom_Slider.setParamter(slider_para_1, slider_1, 3 );
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_1.findViewById(R.id.seekBar), context);

        Custom_Slider.setParamter(slider_para_2, slider_2, 3 );
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_2.findViewById(R.id.seekBar), context);

        Custom_Slider.setParamter(slider_para_3, slider_3, 3 );
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_3.findViewById(R.id.seekBar), context);

        Custom_Slider.setParamter(slider_para_4, slider_4, 3 );
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_4.findViewById(R.id.seekBar), context);


        ((SeekBar)slider_fix.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The fixed slider is not limited by any other slider. It just converts the new
            // progress to a value, stores it and redraws the title percentage.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_fix.progress = progress;
                slider_para_fix.value = Custom_Slider.progressToValue(slider_para_fix);
                lameelle_fix = (int) slider_para_fix.value;
                draw_window(context);

            }

            // Repeats the same update when a touch begins, so a touch that does not move the thumb
            // still records the current position.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                slider_para_fix.progress = seekBar.getProgress();
                slider_para_fix.value = Custom_Slider.progressToValue(slider_para_fix);
                lameelle_fix = (int) slider_para_fix.value;
                draw_window(context);

            }

            // Nothing to do on release; the value was already stored while dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((SeekBar)slider_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The 0–15 slider can only go down to one above the 15–30 value. With bis_30 at 60,
            // dragging it to 40 gives 61.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_1.progress = progress;
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);
                lameelle_bis_15 = (int) slider_para_1.value;
                if(lameelle_bis_15 < lameelle_bis_30+1){
                    lameelle_bis_15 = lameelle_bis_30+1;
                    slider_para_1.value = lameelle_bis_15;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    // Writing the clamped progress back through setParamter moves the thumb to
                    // match the corrected value instead of leaving it where the finger put it.
                    Custom_Slider.setParamter(slider_para_1, slider_1 , 3 );

                }
                draw_window(context);

            }

            // Applies the same clamp as onProgressChanged when a touch starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                slider_para_1.progress = seekBar.getProgress();
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);
                lameelle_bis_15 = (int) slider_para_1.value;
                if(lameelle_bis_15 < lameelle_bis_30+1){
                    lameelle_bis_15 = lameelle_bis_30+1;
                    slider_para_1.value = lameelle_bis_15;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    Custom_Slider.setParamter(slider_para_1, slider_1 , 3 );

                }
                draw_window(context);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((SeekBar)slider_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The 15–30 slider is bounded on both sides: first it is capped at one below the 0–15
            // value, then raised to one above the 30–45 value. With neighbours 80 and 40, dragging
            // to 90 gives 79 and dragging to 30 gives 41.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lameelle_bis_30 = (int) slider_para_2.value;
                if(lameelle_bis_30 > lameelle_bis_15-1){
                    lameelle_bis_30 = lameelle_bis_15-1;
                    slider_para_2.value = lameelle_bis_30;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, slider_2 , 3 );

                }
                // This check runs after the upper cap, so if the two bounds ever crossed, the
                // lower bound would be the one kept.
                if(lameelle_bis_30 < lameelle_bis_45 +1){
                    lameelle_bis_30 = lameelle_bis_45 +1;
                    slider_para_2.value = lameelle_bis_30;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, slider_2 , 3 );

                }
                draw_window(context);

            }

            // Repeats both clamps at the start of a touch.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lameelle_bis_30 = (int) slider_para_2.value;
                if(lameelle_bis_30 > lameelle_bis_15-1){
                    lameelle_bis_30 = lameelle_bis_15-1;
                    slider_para_2.value = lameelle_bis_30;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, slider_2 , 3 );
                }
                if(lameelle_bis_30 < lameelle_bis_45 +1){
                    lameelle_bis_30 = lameelle_bis_45 +1;
                    slider_para_2.value = lameelle_bis_30;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, slider_2 , 3 );

                }
                draw_window(context);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar)slider_3.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The 30–45 slider follows the same two-sided rule. With 60 above and 20 below, every
            // drag is held between 21 and 59.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_3.progress = progress;
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                lameelle_bis_45 = (int) slider_para_3.value;
                if(lameelle_bis_45 > lameelle_bis_30-1){
                    lameelle_bis_45 = lameelle_bis_30-1;
                    slider_para_3.value = lameelle_bis_45;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, slider_3 , 3 );

                }
                if(lameelle_bis_45 < lameelle_bis_90 +1){
                    lameelle_bis_45 = lameelle_bis_90 +1;
                    slider_para_3.value = lameelle_bis_45;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, slider_3 , 3 );

                }
                draw_window(context);

            }

            // Same two clamps, applied when a touch starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                slider_para_3.progress = seekBar.getProgress();
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                lameelle_bis_45 = (int) slider_para_3.value;
                if(lameelle_bis_45 > lameelle_bis_30-1){
                    lameelle_bis_45 = lameelle_bis_30-1;
                    slider_para_3.value = lameelle_bis_45;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, slider_3 , 3 );

                }
                if(lameelle_bis_45 < lameelle_bis_90 +1){
                    lameelle_bis_45 = lameelle_bis_90 +1;
                    slider_para_3.value = lameelle_bis_45;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, slider_3 , 3 );

                }
                draw_window(context);


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar)slider_4.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The 45–90 slider has only an upper bound, one below the 30–45 value; its low end is
            // left to the slider's own range.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_4.progress = progress;
                slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);
                lameelle_bis_90 = (int) slider_para_4.value;
                if(lameelle_bis_90 > lameelle_bis_45-1){
                    lameelle_bis_90 = lameelle_bis_45-1;
                    slider_para_4.value = lameelle_bis_90;
                    slider_para_4.progress = Custom_Slider.ValueToProgress(slider_para_4);
                    Custom_Slider.setParamter(slider_para_4, slider_4 , 3 );

                }
                draw_window(context);

            }

            // Applies the same cap when a touch starts.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_4.progress = seekBar.getProgress();
                slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);
                lameelle_bis_90 = (int) slider_para_4.value;
                if(lameelle_bis_90 > lameelle_bis_45-1){
                    lameelle_bis_90 = lameelle_bis_45-1;
                    slider_para_4.value = lameelle_bis_90;
                    slider_para_4.progress = Custom_Slider.ValueToProgress(slider_para_4);
                    Custom_Slider.setParamter(slider_para_4, slider_4 , 3 );

                }
                draw_window(context);

            }

            // Nothing to do on release; the value was already stored while dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener( new View.OnClickListener() {
            // Closing here discards the edits, since they lived only in the fields and slider
            // parameters and ag_para still holds its earlier values.
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        ((Button)alert.findViewById(R.id.OK)).setOnClickListener( new View.OnClickListener() {
            // Order matters: ag_para is updated first so that the Api receives the edited set, and
            // the fragment's list is redrawn before the dialog closes.
            @Override
            public void onClick(View button) {

                ag_para.Jalousie_Elevation_Enabled = lamelle_sonne;
                // A byte holds 0 to 127 unchanged, and the sliders were built with 0 and 100 as
                // their first two arguments, so the narrowing cast keeps these percentages as they
                // are.
                ag_para.Lamellen_Pos_Fix = (byte)(int) slider_para_fix.value;
                ag_para.Lamellen_Pos_1 = (byte)(int) slider_para_1.value;
                ag_para.Lamellen_Pos_2 = (byte)(int) slider_para_2.value;
                ag_para.Lamellen_Pos_3 = (byte)(int) slider_para_3.value;
                ag_para.Lamellen_Pos_4 = (byte)(int) slider_para_4.value;

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);

                systemFragment.redrawListView();
                alert.cancel();
            }

        });

    }


    /**
     * Refreshes section visibility, the toggle caption and all labels from the current fields;
     * every listener calls it after changing state.
     */
    private void draw_window(Context context){

        // Guards against a call made before the dialog exists.
        if(this.alert ==null) return;

        // Sonne_Schliessen_Status picks the layout. Status 1 shows only the fixed position. Status
        // 2 shows the on/off row and then either the lammelle_hoehe panel or the fixed position,
        // depending on lamelle_sonne. Status 0 or any other value leaves section visibility as it
        // already is.
        if(ag_para.Sonne_Schliessen_Status!= 0){
            if(ag_para.Sonne_Schliessen_Status == 1) {

                this.alert.findViewById(R.id.lamellenstellung_variabel).setVisibility(View.GONE);
                this.alert.findViewById(R.id.lamellenstellung_fix).setVisibility(View.VISIBLE);
                this.alert.findViewById(R.id.lammelle_hoehe).setVisibility(View.GONE);

            }else if(ag_para.Sonne_Schliessen_Status == 2){
                this.alert.findViewById(R.id.lamellenstellung_variabel).setVisibility(View.VISIBLE);
                // The button caption mirrors the flag: ja when the lammelle_hoehe panel is shown,
                // nein when the fixed position is shown.
                Button butto_on_off = (Button) this.alert.findViewById(R.id.on_off);
                if(this.lamelle_sonne){
                    this.alert.findViewById(R.id.lammelle_hoehe).setVisibility(View.VISIBLE);
                    this.alert.findViewById(R.id.lamellenstellung_fix).setVisibility(View.GONE);
                    butto_on_off.setText(context.getResources().getString(R.string.ja));
                }else {
                    this.alert.findViewById(R.id.lammelle_hoehe).setVisibility(View.GONE);
                    this.alert.findViewById(R.id.lamellenstellung_fix).setVisibility(View.VISIBLE);
                    butto_on_off.setText(context.getResources().getString(R.string.nein));
                }
            }
        }

        ((TextView) this.alert.findViewById(R.id.title_lamellesnstellung)).setText(context.getResources().getString(R.string.lamellenstellung) + ": " + this.lameelle_fix + "%");
        ((TextView) this.alert.findViewById(R.id.title_lamellesnstellung_1)).setText("0° "+ context.getResources().getString(R.string.bis)+" 15°: ");
        ((TextView) this.alert.findViewById(R.id.title_lamellesnstellung_2)).setText("15° "+ context.getResources().getString(R.string.bis)+" 30°: ");
        ((TextView) this.alert.findViewById(R.id.title_lamellesnstellung_3)).setText("30° "+context.getResources().getString(R.string.bis)+" 45°: ");
        ((TextView) this.alert.findViewById(R.id.title_lamellesnstellung_4)).setText("45° "+context.getResources().getString(R.string.bis)+" 90°: ");
        ((TextView) this.alert.findViewById(R.id.val_1)).setText(this.lameelle_bis_15 + "%");
        ((TextView) this.alert.findViewById(R.id.val_2)).setText(this.lameelle_bis_30 +"%" );
        ((TextView) this.alert.findViewById(R.id.val_3)).setText(this.lameelle_bis_45 + "%");
        ((TextView) this.alert.findViewById(R.id.val_4)).setText(this.lameelle_bis_90 + "%");

    }

}
