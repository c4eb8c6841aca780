/*
 * Shows a modal yes/no dialog that edits the single flag Warm_Zuluft_Sperre_Enable of an AG
 * parameter set. The constructor builds and shows the dialog from the ja_nein layout, picks the
 * prompt text from type, and wires the two first-row buttons as a pair whose activated state is
 * the current choice. Only OK copies that state into ag_para, sends the set through the
 * application's Api, redraws the fragment's list and closes. Cancel closes without touching
 * ag_para.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class Zulufttemperatur extends Alert_Window
{
	int type;
	
	public Zulufttemperatur (final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder (context,R.style.PopupThemeDark);

		builder.setIcon (R.drawable.thermometer);

		builder.setView (R.layout.ja_nein);
		builder.setTitle (context.getResources ().getString (R.string.zulufttemperatur));

		alert = builder.create ();
		// The dialog is shown before any findViewById call, because an AlertDialog built with
		// setView only gets its content views once it has been created and shown.
		alert.show ();
		// A touch outside no longer dismisses the dialog, so a stray tap cannot drop a pending
		// choice.
		alert.setCanceledOnTouchOutside (false);

		// The ja_nein layout holds two yes/no rows, and this dialog uses only the first; GONE also
		// removes the hidden row's space.
		alert.findViewById (R.id.zweier_layout).setVisibility (View.GONE);

		this.type = type;

		TextView eins_tv = ((TextView) alert.findViewById (R.id.eins_tv));

		// The type picks the prompt: 1 gives the close text, 3, 4 or 8 give the no-ventilation
		// text, and 9 gives the flap text. Any other value leaves eins_tv with the layout's own
		// text.
		if (type == 1)
			eins_tv.setText(context.getResources().getString(R.string.schließen_wenn_zulufttemp_hoeher));

		else if (type == 3 || type == 4 || type == 8)
			eins_tv.setText(context.getResources().getString(R.string.keine_lueftung_wenn_zulufttemp_hoeher));

		else if (type == 9)
			eins_tv.setText(context.getResources().getString(R.string.klappe_schliessen_wenn_zuluft_hoher));



		final Button eins_button_ja = ((Button) alert.findViewById (R.id.eins_button_ja));
		final Button eins_button_nein = ((Button) alert.findViewById (R.id.eins_button_nein));
		final Button zwei_button_ja = ((Button) alert.findViewById (R.id.zwei_button_ja));
		final Button zwei_button_nein = ((Button) alert.findViewById (R.id.zwei_button_nein));



		// Yes and no behave like radio buttons: each click activates one button and clears the
		// other. The OK handler later reads only eins_button_ja.
		eins_button_ja.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View v)
			{
				eins_button_ja.setActivated (true);
				eins_button_nein.setActivated (false);
			}
		});



		eins_button_nein.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View view)
			{
				eins_button_ja.setActivated (false);
				eins_button_nein.setActivated (true);
			}
		});



		final Button button_abbrechen = ((Button) alert.findViewById (R.id.abbrechen));
		button_abbrechen.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View view)
			{
				alert.cancel ();
			}
		});



		// The buttons are preset from the stored flag, so pressing OK without a click writes the
		// same value back.
		eins_button_ja.setActivated (ag_para.Warm_Zuluft_Sperre_Enable);
		eins_button_nein.setActivated (!ag_para.Warm_Zuluft_Sperre_Enable);



		((Button) alert.findViewById (R.id.OK)).setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View view)
			{
				// The flag is written first, then the whole set is sent, then the list is redrawn
				// so it shows the new value.
				ag_para.Warm_Zuluft_Sperre_Enable = eins_button_ja.isActivated ();

				((Api) context.getApplicationContext ()).set_AG_Parameter (ag_para);

				// liste neu aufbauen
				systemFragment.redrawListView ();

				alert.cancel ();
			}
		});
	}
}
