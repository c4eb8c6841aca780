/*
 * Shows a correction-factor dialog that reuses the travel-time layout, hiding every row but the
 * first entry field. The entry is limited by DecimalDigitsInputFilter with 5 and 4, the same
 * values as BEFORE_ZERO and AFTER_ZERO, and the cursor is placed at its end. OK passes the given
 * ig_para to Api.set_IG_Parameter, redraws the fragment's list and closes the dialog; Cancel only
 * closes it.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import custom_classes.DecimalDigitsInputFilter;
import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Korrekturfaktor extends Alert_Window {


    public Korrekturfaktor(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_schedule_white_18dp);
        builder.setView(R.layout.fahrzeit_layout);
        builder.setTitle(context.getResources().getString(R.string.korrekturfaktor));

        alert = builder.create();
        // The layout's views are only found after the dialog is shown, so show comes first.
        alert.show();

        Button abrechnen = (Button) alert.findViewById(R.id.abbrechen);
        abrechnen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Hides the other rows of the shared travel-time layout so only the first field stays
        // visible.
        alert.findViewById(R.id.second_line).setVisibility(View.GONE);
        alert.findViewById(R.id.Reversierfahrzeit).setVisibility(View.GONE);
        alert.findViewById(R.id.fouth_line).setVisibility(View.GONE);
        alert.findViewById(R.id.zusatzFahrzeitLayout).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the unit's space, so the field's position does not
        // shift.
        alert.findViewById(R.id.first_m_unit).setVisibility(View.INVISIBLE);
        alert.setCanceledOnTouchOutside(false);

        String text = context.getString(R.string.korrekturfaktor) + ":";
        final EditText fahrzeit1edit = (EditText) alert.findViewById(R.id.fahrzeit1_edit);
        fahrzeit1edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        TextView fahrzeit1title = (TextView) alert.findViewById(R.id.fahrzeit1_title);
        fahrzeit1title.setText(text);

        fahrzeit1edit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 4)});
        // Posted so that it runs after the field is laid out, placing the cursor after any
        // existing text.
        fahrzeit1edit.post(new Runnable() {

            @Override
            public void run() {
                fahrzeit1edit.setSelection(fahrzeit1edit.getText().length());
            }
        });
        fahrzeit1edit.setSingleLine(true);
        Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    public static final int AFTER_ZERO = 4;
    public static final int BEFORE_ZERO = 5;


}
