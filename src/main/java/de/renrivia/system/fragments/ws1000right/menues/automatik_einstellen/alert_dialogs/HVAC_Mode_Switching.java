/*
 * Shows a dialog for editing the start mode settings of one entry in
 * `ag_parameter.hvac_Zeitschaltung`. The three stored values (use flag, mode and priority) are
 * copied into fields, and each button changes only those copies. After every change,
 * `draw_Buttons` rebuilds the view. A `Temperaturregler` is built from `ig_parameter` and the
 * current copies, and it decides which buttons are visible, clickable and which images they show.
 * Only OK writes the copies back into `ag_parameter` and notifies the callback registered through
 * `register_callback`; cancelling discards every change.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

public class HVAC_Mode_Switching extends Alert_Window
{
	public HVAC_Mode_Switching (final Context context, final IG_Parameter ig_parameter, final AG_Parameter ag_parameter, final int HVAC_index)
	{
		// The dialog is shown before any view lookups, because `findViewById` on an `AlertDialog`
		// only finds content views once the dialog has been shown and its layout inflated.
		alert = new AlertDialog.Builder (context, R.style.PopupThemeDark)
						.setIcon (R.drawable.timelapse)
						.setView (R.layout.hvac_button_window)
						.setTitle (R.string.hvac)
						.create();

		alert.show();
		alert.setCanceledOnTouchOutside (false);

		this.ig_parameter = ig_parameter;

		HAVC_Umschlatung_Start_Verwenden = ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Umschaltung_Start_Verwenden;
		// The mode is stored as a signed byte, so masking restores its unsigned value: 131 is
		// stored as -125, and -125 & 0xFF gives 131 again.
		hvac_start = ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Modus_Start & 0xFF;

		// When `temperaturnebenstelle.modus` is 1, the stored priority is ignored and 2 is used
		// instead; pressing OK then saves 2.
		if (ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == 1)
			hvac_prio_start = 2;
		else
			hvac_prio_start = ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Prio_Start;

		alert.findViewById (R.id.modus_start_ll).setVisibility (View.VISIBLE);

		alert.findViewById (R.id.modusumschlatung_start_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// Toggles between 0 and 1; any nonzero stored value also switches to 0.
				HAVC_Umschlatung_Start_Verwenden = HAVC_Umschlatung_Start_Verwenden == 0 ? (byte) 1 : (byte) 0;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.komfort_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				hvac_start = 1;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.standby_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				hvac_start = 2;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.eco_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				hvac_start = 3;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.gebaudeschutz_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				hvac_start = 4;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.komfortverlaengerung_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// Komfortverlängerung is mode 131; `draw_Buttons` shows it by activating both the
				// Komfort and the Verlängerung button.
				hvac_start = 131;
				draw_Buttons (context);
			}
		});

		alert.findViewById (R.id.prioritat_button).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// Cycles 2 → 1 → 3 → 2; any other starting value jumps to 2.
				if (hvac_prio_start ==2)
					hvac_prio_start = 1;
				else if (hvac_prio_start ==1)
					hvac_prio_start = 3;
				else
					hvac_prio_start = 2;

				draw_Buttons (context);
			}
		});

		Button b = (Button) alert.findViewById (R.id.abbrechen);
		b.setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				alert.cancel();
			}
		});

		b = (Button) alert.findViewById (R.id.OK);
		// Replaces the layout's OK label with the confirm text.
		b.setText (context.getResources().getString (R.string.bestaetigen));
		b.setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// All three copies are written together, so pressing OK also saves values the user
				// never touched.
				ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Umschaltung_Start_Verwenden = HAVC_Umschlatung_Start_Verwenden;
				ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Modus_Start = (byte) hvac_start;
				ag_parameter.hvac_Zeitschaltung[HVAC_index].HAVC_Prio_Start= (byte) hvac_prio_start;

				// The values are saved to `ag_parameter` even without a callback; only the
				// notification is skipped and logged.
				if (interface_callback != null)
					interface_callback.HVAC_Mode_changed (HVAC_index);
				else
					Log.e ("ws1000", "Error interface callback not registered");

				alert.cancel();
			}
		});

		final ImageButton info_Btn = alert.findViewById (R.id.prio_info_button);
		// This visibility is provisional; `draw_Buttons` resets it from the priority visibility
		// flag on every redraw.
		info_Btn.setVisibility (View.VISIBLE);
		info_Btn.setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder (context, R.style.PopupTheme);
				builder.setIcon (R.drawable.licht_ein);
				builder.setMessage (context.getResources().getString (R.string.der_modus_kann_ueber_zwei_acht_bit_objekte));
				// The empty listener leaves the button's default behaviour, which just closes the
				// info dialog.
				builder.setPositiveButton (context.getResources().getString (R.string.weiter), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick (DialogInterface dialogInterface, int i)
					{

					}
				});

				builder.setTitle (context.getResources().getString (R.string.information));
				final AlertDialog dialog = builder.create();
				dialog.show();
				dialog.setCanceledOnTouchOutside (false);
			}
		});

		// Initial draw after all listeners are attached, so the first view matches the values
		// loaded above.
		draw_Buttons (context);
	}

	/**
	 * Redraws every mode button from the current working copies; call it after any change to
	 * `hvac_start`, `hvac_prio_start` or the use flag.
	 */
	private void draw_Buttons (Context context)
	{
		// A fresh `Temperaturregler` is built on each redraw, so its flags always reflect the
		// current mode and priority rather than the stored ones.
		Temperaturregler temp = new Temperaturregler (ig_parameter, hvac_start, hvac_prio_start);

		alert.findViewById (R.id.komfort_button).setVisibility (temp.hvac.Button_Komfort_Is_Visible ? View.VISIBLE : View.INVISIBLE);
		alert.findViewById (R.id.standby_button).setVisibility (temp.hvac.Button_Standby_Is_Visible ? View.VISIBLE : View.INVISIBLE);
		alert.findViewById (R.id.eco_button).setVisibility (temp.hvac.Button_Eco_Is_Visible ? View.VISIBLE : View.INVISIBLE);
		alert.findViewById (R.id.gebaudeschutz_button).setVisibility (temp.hvac.Button_Gebaeudeschutz_Is_Visible ? View.VISIBLE : View.INVISIBLE);
		// The Verlängerung button is hidden on every redraw whatever the controller says, while
		// its clickability and image are still set below.
		alert.findViewById (R.id.komfortverlaengerung_button).setVisibility (View.INVISIBLE);
		alert.findViewById (R.id.prioritat_button).setVisibility (temp.hvac.Button_Priroität_Is_Visible ? View.VISIBLE : View.INVISIBLE);
		alert.findViewById (R.id.prio_info_button).setVisibility (temp.hvac.Button_Priroität_Is_Visible ? View.VISIBLE : View.INVISIBLE);

		alert.findViewById (R.id.komfort_button).setClickable (temp.hvac.Button_Komfort_Is_Clickable);
		alert.findViewById (R.id.standby_button).setClickable (temp.hvac.Button_Standby_Is_Clickable);
		alert.findViewById (R.id.eco_button).setClickable (temp.hvac.Button_Eco_Is_Clickable);
		alert.findViewById (R.id.gebaudeschutz_button).setClickable (temp.hvac.Button_Gebaeudeschutz_Is_Clickable);
		alert.findViewById (R.id.komfortverlaengerung_button).setClickable (temp.hvac.Button_Komfortverlaengerung_Is_Clickable);
		alert.findViewById (R.id.prioritat_button).setClickable (temp.hvac.Button_Priorität_Is_Clickable);

		((ImageButton) alert.findViewById (R.id.komfort_button)).setImageResource (temp.hvac.Button_Komfort_Imge_Id);
		((ImageButton) alert.findViewById (R.id.standby_button)).setImageResource (temp.hvac.Button_Standby_Imge_Id);
		((ImageButton) alert.findViewById (R.id.eco_button)).setImageResource (temp.hvac.Button_Eco_Imge_Id);
		((ImageButton) alert.findViewById (R.id.gebaudeschutz_button)).setImageResource (temp.hvac.Button_Gebaeudeschutz_Imge_Id);
		((ImageButton) alert.findViewById (R.id.komfortverlaengerung_button)).setImageResource (temp.hvac.Button_Komfortverlaengerung_Imge_Id);

		((Button) alert.findViewById (R.id.prioritat_button)).setText (context.getResources().getString (R.string.prioritaet) + "\n" + temp.hvac.Button_Priorität_Text);
		((Button) alert.findViewById (R.id.prioritat_button)).setAllCaps (false);

		// Clears all highlights first, so only the current mode stays activated after the switch.
		alert.findViewById (R.id.komfort_button).setActivated (false);
		alert.findViewById (R.id.standby_button).setActivated (false);
		alert.findViewById (R.id.eco_button).setActivated (false);
		alert.findViewById (R.id.gebaudeschutz_button).setActivated (false);
		alert.findViewById (R.id.komfortverlaengerung_button).setActivated (false);

		// A mode outside 1–4 and 131 leaves no button activated.
		switch (hvac_start)
		{
			case 1: //Komfort
				alert.findViewById (R.id.komfort_button).setActivated (true);
				break;

			case 2: //Standby
				alert.findViewById (R.id.standby_button).setActivated (true);
				break;

			case 3: //Eco
				alert.findViewById (R.id.eco_button).setActivated (true);
				break;

			case 4: //Gebäudeschutz
				alert.findViewById (R.id.gebaudeschutz_button).setActivated (true);
				break;

			case 131: //Komforteverlaenerung
				alert.findViewById (R.id.komfort_button).setActivated (true);
				alert.findViewById (R.id.komfortverlaengerung_button).setActivated (true);
				break;
		}


		// 0 hides the start mode field; any nonzero value shows it.
		if (HAVC_Umschlatung_Start_Verwenden == 0)
		{
			alert.findViewById (R.id.hvac_start_field).setVisibility (View.GONE);
			((Button) alert.findViewById (R.id.modusumschlatung_start_button)).setText (context.getResources().getString (R.string.nicht_verwenden));
		}
		else
		{
			alert.findViewById (R.id.hvac_start_field).setVisibility (View.VISIBLE);
			((Button) alert.findViewById (R.id.modusumschlatung_start_button)).setText (context.getResources().getString (R.string.verwenden));
		}
	}

	/**
	 * Working copies edited by the buttons; they reach `ag_parameter` only when OK is pressed.
	 */
	IG_Parameter ig_parameter;
	int hvac_start;
	public byte HAVC_Umschlatung_Start_Verwenden = 0;
	int hvac_prio_start;

	public interface Interface_Callback
	{
		void HVAC_Mode_changed (int HVAC_index);
	}

	/**
	 * Stays null until `register_callback` is called. Registering after construction still works,
	 * because it is read only when OK is clicked.
	 */
	public Interface_Callback interface_callback = null;

	public void register_callback (Interface_Callback cb)
	{
		interface_callback = cb;
	}
}
