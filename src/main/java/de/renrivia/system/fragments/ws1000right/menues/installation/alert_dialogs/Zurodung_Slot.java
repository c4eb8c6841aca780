/*
 * Shows a radio-button list, built and opened by the constructor, for choosing which sensor slot
 * is linked to ig_para, or none. Slot_Sub_Typ decides three things: the title, which candidate
 * list is fetched from the Api, and which slot number field is read and written. That three-way
 * choice appears twice and both copies must stay aligned. Each button's id is its list index, with
 * a placeholder for no selection at index 0. OK maps the chosen index back to a slot number via
 * getIndexOffArray, stores it and saves the parameters.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Zurodung_Slot extends Alert_Window
{
	/**
	 * checked_id starts at 0xffff as a not-found marker. sensor_nummer holds the slot number being
	 * edited.
	 */
	int                 sensor_nummer, checked_id = 0xffff;

	public Zurodung_Slot(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder                     builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
		final ArrayList<IG_Parameter>           sensor_list;
		IG_Parameter none_parameter;
		
		builder.setIcon(R.drawable.ic_add_circle_white_18dp);
		builder.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);

		final Api api = (Api)context.getApplicationContext();

		none_parameter = new IG_Parameter();

		if(ig_para.Slot_Sub_Typ == 2017)
		{
			builder.setTitle(context.getResources().getString(R.string.zu_kontakt));

			sensor_list         = api.get_IG_Parameter_List_By_List_Type(616);

			sensor_nummer       = ig_para.Zukontakt_Slot_NUmmer;

			none_parameter.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_sensor);
		}
		else
		if(ig_para.Slot_Sub_Typ == 4050)
		{
			builder.setTitle(context.getResources().getString(R.string.wl_350_610));

			sensor_list         = api.get_IG_Parameter_List_By_List_Type(627);

			sensor_nummer       = ig_para.luefter_1_Slot_Nummer;

			none_parameter.knx_field_type_specific.slot_name = context.getResources().getString(R.string.keine_lueftung);
		}
		else
		{
			builder.setTitle(context.getResources().getString(R.string.sicherheitskontakt));

			sensor_list         = api.get_IG_Parameter_List_By_List_Type(615);

			sensor_nummer       = ig_para.Sicherheitskontakt_Slot_Nummer;

			none_parameter.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_sensor);
		}

		// Puts the no-selection entry first and shifts every candidate up by one, so radio id 0
		// always means none.
		sensor_list.add(0, none_parameter);

		alert = builder.create();
		alert.show();

		alert.setCanceledOnTouchOutside(false);

		// Hides the motor test area of the shared layout; INVISIBLE still keeps its space.
		alert.findViewById(R.id.motortest_layout).setVisibility(View.INVISIBLE);

        final RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);

        // Converts a 5 dp bottom margin to pixels for the current screen density.
        params.setMargins(0, 0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        for(int i = 0;i < sensor_list.size();i++)
        {
            RadioButton button = new RadioButton(context);

			button.setLayoutParams(params);

            button.setText(sensor_list.get(i).knx_field_type_specific.slot_name);

            button.setId(i);

            button.setTextColor(Tools.colorStateList);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
			button.setButtonTintList(Tools.colorStateList);

			rg.addView(button);

            // Preselects the entry whose array index equals the stored slot number. If several
            // match, the last one wins.
            if(sensor_nummer == api.getIndexOffArray(sensor_list.get(i)))
            {
                checked_id = i;
            }
        }

		// Without a match, the none entry at id 0 is checked.
		if(checked_id == 0xffff) checked_id = 0;

        rg.check(checked_id);

		((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
		});

		((Button)alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                checked_id = rg.getCheckedRadioButtonId();

                // Id 0 is stored as 0xffff for no sensor. Any other id is mapped back to that
                // candidate's array index.
                if(checked_id == 0)
			    {
					sensor_nummer = 0xffff;
			    }
			    else
			    {
					sensor_nummer = api.getIndexOffArray(sensor_list.get(checked_id));
			    }

                // An dieser Stelle in das eigentliche IG_Parameter Objekt schreiben
				if(ig_para.Slot_Sub_Typ == 2017)
				{
					ig_para.Zukontakt_Slot_NUmmer = sensor_nummer;
				}
				else
				if(ig_para.Slot_Sub_Typ == 4050)
				{
					ig_para.luefter_1_Slot_Nummer = sensor_nummer;
				}
				else
				{
					ig_para.Sicherheitskontakt_Slot_Nummer = sensor_nummer;
				}

				((Api)context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();

				alert.cancel();
			}
		});
	}
}
