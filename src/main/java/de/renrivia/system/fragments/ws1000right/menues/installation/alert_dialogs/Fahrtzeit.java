/*
 * Dialog for editing five travel times of the given IG_Parameter as decimal text: runterfahrzeit,
 * hochfahrzeit, reversierungfahrzeit, nulllagefahrzeit and Totfahrzeit. Slot_Sub_Typ selects the
 * titles of the first two rows and whether the reversing row is visible. Each field is filled and
 * hinted with its current value, limited by a DecimalDigitsInputFilter, and has its cursor placed
 * at the end. On OK each field is parsed on its own, the set is stored through the Api, the list
 * is redrawn and the dialog closes. Cancel closes without writing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom_classes.DecimalDigitsInputFilter;
import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Fahrtzeit extends Alert_Window {

    /**
     * These limits are the two arguments, in the order (BEFORE_ZERO, AFTER_ZERO), of every
     * DecimalDigitsInputFilter in this dialog.
     */
    public static final int AFTER_ZERO = 3;
    public static final int BEFORE_ZERO = 5;

    public Fahrtzeit(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_schedule_white_18dp);
        builder.setView(R.layout.fahrzeit_layout);
        builder.setTitle(context.getResources().getString(R.string.fahrzeit));
        alert = builder.create();
        alert.show();

        ((Api) context.getApplicationContext()).get_IG_Parameter_List_By_List_Type(617);

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.cancel();
            }
        });
        alert.setCanceledOnTouchOutside(false);
        String fahrzeit1Text = "";
        String fahrzeit2Text = "";
        // The reversing row starts hidden and is made visible only for sub-types 2012 and 3207.
        // INVISIBLE keeps its space in the layout, unlike GONE.
        int visibility = View.INVISIBLE;

        // Titles depend on the drive sub-type; the reversing time row is only shown for some of them
        switch (ig_para.Slot_Sub_Typ) {

            // A sub-type not listed below leaves both titles as empty strings and the reversing
            // row invisible; its fields are still filled and saved.
            case 2010:
            case 2017:
            case 3203:
                fahrzeit1Text = context.getResources().getString(R.string.hochfahrzeit);
                fahrzeit2Text = context.getResources().getString(R.string.schliessen_fahrzeit);
                break;

            case 2011:
            case 2013:
            case 3202:
            case 3206:
                fahrzeit1Text = context.getResources().getString(R.string.ausfahrzeit);
                fahrzeit2Text = context.getResources().getString(R.string.einfahrzeit);
                break;

            case 2012:
            case 3207:
                fahrzeit1Text = context.getResources().getString(R.string.ausfahrzeit);
                fahrzeit2Text = context.getResources().getString(R.string.einfahrzeit);
                visibility = View.VISIBLE;
                break;
        }


        final EditText fahrzeit1edit = (EditText) alert.findViewById(R.id.fahrzeit1_edit);
        fahrzeit1edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        ((TextView) alert.findViewById(R.id.fahrzeit1_title)).setText(fahrzeit1Text);
        // Row 1 edits runterfahrzeit and row 2 edits hochfahrzeit, and the OK handler reads them
        // back in the same pairing. String.valueOf turns a stored 30 into "30.0", and that text is
        // also used as the hint.
        fahrzeit1edit.setText(String.valueOf(ig_para.runterfahrzeit));
        fahrzeit1edit.setHint(String.valueOf(ig_para.runterfahrzeit));

        // Puts the cursor at the end at once. The posted runnable below does it again after the
        // current UI work, once the dialog is fully set up.
        if (fahrzeit1edit.getText().length() > 0) {
            fahrzeit1edit.setSelection(fahrzeit1edit.getText().length());
        }

        // The filter is installed after setText, so the prefilled value is not passed through it;
        // only later edits are.
        fahrzeit1edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(BEFORE_ZERO, AFTER_ZERO)});

        fahrzeit1edit.post(new Runnable() {
            @Override
            public void run() {
                fahrzeit1edit.setSelection(fahrzeit1edit.getText().length());
            }
        });

        fahrzeit1edit.setSingleLine(true);

        final EditText fahrzeit2edit = (EditText) alert.findViewById(R.id.fahrzeit2_edit);
        fahrzeit2edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        ((TextView) alert.findViewById(R.id.fahrzeit2_title)).setText(fahrzeit2Text);
        fahrzeit2edit.setText(String.valueOf(ig_para.hochfahrzeit));
        fahrzeit2edit.setHint(String.valueOf(ig_para.hochfahrzeit));

        if (fahrzeit2edit.getText().length() > 0) {
            fahrzeit2edit.setSelection(fahrzeit2edit.getText().length());
        }

        fahrzeit2edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(BEFORE_ZERO, AFTER_ZERO)});

        fahrzeit2edit.post(new Runnable() {
            @Override
            public void run() {
                fahrzeit2edit.setSelection(fahrzeit2edit.getText().length());
            }
        });

        fahrzeit2edit.setSingleLine(true);


        final LinearLayout fahrzeit3Layout = (LinearLayout) alert.findViewById(R.id.Reversierfahrzeit);

        // Uses the visibility chosen in the switch above.
        fahrzeit3Layout.setVisibility(visibility);


        final EditText fahrzeit3edit = (EditText) alert.findViewById(R.id.fahrzeit3_edit);
        fahrzeit3edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        ((TextView) alert.findViewById(R.id.fahrzeit3_title)).setText(context.getResources().getString(R.string.revesierfahrzeit));
        fahrzeit3edit.setText(String.valueOf(ig_para.reversierungfahrzeit));
        fahrzeit3edit.setHint(String.valueOf(ig_para.reversierungfahrzeit));

        if (fahrzeit3edit.getText().length() > 0) {
            fahrzeit3edit.setSelection(fahrzeit3edit.getText().length());
        }

        fahrzeit3edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(BEFORE_ZERO, AFTER_ZERO)});

        fahrzeit3edit.post(new Runnable() {
            @Override
            public void run() {
                fahrzeit3edit.setSelection(fahrzeit3edit.getText().length());
            }
        });

        fahrzeit3edit.setSingleLine(true);

        final EditText fahrzeit4edit = (EditText) alert.findViewById(R.id.fahrzeit4_edit);
        fahrzeit4edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        ((TextView) alert.findViewById(R.id.fahrzeit4_title)).setText(context.getResources().getString(R.string.nulllagefahrzeit));
        fahrzeit4edit.setText(String.valueOf(ig_para.nulllagefahrzeit));
        fahrzeit4edit.setHint(String.valueOf(ig_para.nulllagefahrzeit));

        if (fahrzeit4edit.getText().length() > 0) {
            fahrzeit4edit.setSelection(fahrzeit4edit.getText().length());
        }

        fahrzeit4edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(BEFORE_ZERO, AFTER_ZERO)});

        fahrzeit4edit.post(new Runnable() {
            @Override
            public void run() {
                fahrzeit4edit.setSelection(fahrzeit4edit.getText().length());
            }
        });

        fahrzeit4edit.setSingleLine(true);


        final EditText fahrzeit5edit = (EditText) alert.findViewById(R.id.fahrzeit5_edit);
        fahrzeit5edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);


        final LinearLayout zusatzFahrzeitLayout = (LinearLayout) alert.findViewById(R.id.zusatzFahrzeitLayout);


        ((TextView) alert.findViewById(R.id.fahrzeit5_title)).setText(context.getResources().getString(R.string.Totfahrzeit));
        fahrzeit5edit.setText(String.valueOf(ig_para.Totfahrzeit));
        fahrzeit5edit.setHint(String.valueOf(ig_para.Totfahrzeit));


        if (fahrzeit5edit.getText().length() > 0) {
            fahrzeit5edit.setSelection(fahrzeit5edit.getText().length());
        }

        // The extra row holding Totfahrzeit is always shown, whatever the sub-type.
        zusatzFahrzeitLayout.setVisibility(View.VISIBLE);


        fahrzeit5edit.setSingleLine(true);

        // As with the other rows, the filter comes after setText and so only limits later edits.
        fahrzeit5edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(BEFORE_ZERO, AFTER_ZERO)});


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each parse has its own try, so a field that fails, such as empty text or a lone
                // ".", keeps only its own old value and logs. Text "12.5" stores 12.5.
                try {
                    ig_para.runterfahrzeit = Float.parseFloat(fahrzeit1edit.getText().toString());
                } catch (Exception e) {
                    Log.e("ws1000", "falsches Format");
                }

                try {
                    ig_para.hochfahrzeit = Float.parseFloat(fahrzeit2edit.getText().toString());
                } catch (Exception e) {
                    Log.e("ws1000", "falsches Format");
                }

                try {
                    // Parsed even while its row is hidden, so the prefilled value is simply
                    // written back.
                    ig_para.reversierungfahrzeit = Float.parseFloat(fahrzeit3edit.getText().toString());
                } catch (Exception e) {
                    Log.e("ws1000", "falsches Format");

                }

                try {
                    ig_para.nulllagefahrzeit = Float.parseFloat(fahrzeit4edit.getText().toString());
                } catch (Exception e) {
                    Log.e("ws1000", "falsches Format");

                }


                try {
                    ig_para.Totfahrzeit = Float.parseFloat(fahrzeit5edit.getText().toString());
                } catch (Exception e) {
                    Log.e("ws1000", "falsches Format");

                }

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);

                // The set is stored before the redraw, so the list shows the new times.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
