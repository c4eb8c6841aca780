/*
 * Shows a yes/no dialog, opened at once by the constructor, for the Zugangsbereich flag of alarm
 * channel 'A' or 'B'. The toggle button's activated state holds the pending choice. OK writes it
 * as 1 or 0 into Zugangsbereich_A or Zugangsbereich_B, passes the parameters to
 * Api.set_IG_Parameter and redraws the SystemFragment list. Abbrechen closes without writing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Zugangsbereich extends Alert_Window
{
	Button button_verwenden;
	private boolean alarmton_enabled = false;

	public Zugangsbereich(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final char channel)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);

		builder.setIcon(R.drawable.sirene_weiss);
		builder.setView(R.layout.toggle_button);
		builder.setTitle(context.getResources().getString(R.string.zugangsbereich) + " " + context.getResources().getString(R.string.alarmmeldung) + " " + channel);

		alert = builder.create();

		alert.show();

		alert.setCanceledOnTouchOutside(false);

		// Any nonzero stored value counts as enabled. For any other channel the flag stays false,
		// so the button starts at nein.
		if(channel == 'A')
		{
			alarmton_enabled = ig_para.knx_field_type_specific.alarm.Zugangsbereich_A != 0;
		}
		else
		if(channel == 'B')
		{
			alarmton_enabled = ig_para.knx_field_type_specific.alarm.Zugangsbereich_B != 0;
		}

		((TextView)alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.soll_der_melder_bei_externer_scharfschaltung));

		button_verwenden = (Button)alert.findViewById(R.id.on_off);

		if(alarmton_enabled)
		{
			button_verwenden.setText(context.getResources().getString(R.string.ja));
			button_verwenden.setActivated(true);
		}
		else
		{
			button_verwenden.setText(context.getResources().getString(R.string.nein));
			button_verwenden.setActivated(false);
		}

		button_verwenden.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click flips activated and relabels the button ja or nein; nothing is stored
				// until OK.
				v.setActivated(!v.isActivated());

				if(v.isActivated())
					((Button)v).setText(context.getResources().getString(R.string.ja));
				else
					((Button)v).setText(context.getResources().getString(R.string.nein));
			}
		});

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
				// For an unknown channel only an error is logged, but the parameters are still
				// saved and the list redrawn.
				if(channel == 'A')
				{
					ig_para.knx_field_type_specific.alarm.Zugangsbereich_A = (byte) (button_verwenden.isActivated() ? 1:0);
				}
				else
				if(channel == 'B')
				{
					ig_para.knx_field_type_specific.alarm.Zugangsbereich_B = (byte) (button_verwenden.isActivated() ? 1:0);
				}
				else
				{
					Log.e("ws1000", "alarmnumber unknown: "+channel);
				}

				((Api)context.getApplicationContext()).set_IG_Parameter(ig_para);
				systemFragment.redrawListView();

				alert.cancel();
			}
		});
	}
}
