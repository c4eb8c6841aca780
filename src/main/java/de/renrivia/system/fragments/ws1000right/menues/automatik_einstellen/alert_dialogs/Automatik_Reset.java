/*
 * Shows a yes/no dialog for two automatic-reset options stored in ag_para. Both explanatory texts
 * come from Detail_Texte_AG using ag_para and cag_para. Each option has a yes and a no button.
 * Clicking one activates it and deactivates its partner, so each pair works like a two-way choice
 * held in the buttons' activated state. Only OK copies the two yes states into ag_para, sends the
 * set through the Api and redraws the SystemFragment list. Cancel discards the choices.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Automatik_Reset extends Alert_Window {

	/**
	 * cag_para is used only to build the two texts and is never modified or sent.
	 */
	public Automatik_Reset(Context context, AG_Parameter ag_para, CAG_Parameter cag_para, final SystemFragment systemFragment) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
		builder.setIcon(R.drawable.restart);
		builder.setView(R.layout.ja_nein);
		builder.setTitle(context.getResources().getString(R.string.automatik_reset));
		alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		final Api ws1000 = (Api) context.getApplicationContext();



		//Texte ausgeben
		final TextView eins_tv = (TextView) alert.findViewById(R.id.eins_tv);
		eins_tv.setText(Detail_Texte_AG.automtik_reset_clock(context,ag_para,cag_para));

		final TextView zwei_tv = (TextView) alert.findViewById(R.id.zwei_tv);
		// The second text view is set visible so that both option rows appear in this layout.
		zwei_tv.setVisibility(View.VISIBLE);
		zwei_tv.setText(Detail_Texte_AG.automtik_reset_delay(context,ag_para,cag_para));


		final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
		final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);

		final Button zwei_button_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
		final Button zwei_button_nein = (Button) alert.findViewById(R.id.zwei_button_nein);

		// Each click sets both buttons of its pair explicitly, so exactly one of the two is active
		// after any click.
		eins_button_ja.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				eins_button_ja.setActivated(true);
				eins_button_nein.setActivated(false);
			}
		});

		eins_button_nein.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				eins_button_ja.setActivated(false);
				eins_button_nein.setActivated(true);
			}
		});

		zwei_button_ja.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zwei_button_ja.setActivated(true);
				zwei_button_nein.setActivated(false);
			}
		});

		zwei_button_nein.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zwei_button_ja.setActivated(false);
				zwei_button_nein.setActivated(true);
			}
		});
//--------------------------------------------------------------------------------------------------------------------------------------------------
		final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
		abbrechen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});

		// The initial states are set after the listeners are attached. Each pair starts with
		// exactly one active button, matching its stored flag.
		eins_button_ja.setActivated(ag_para.Automatik_Reset_Zeitpunkt_Enabled);
		eins_button_nein.setActivated(!ag_para.Automatik_Reset_Zeitpunkt_Enabled);
		zwei_button_ja.setActivated(ag_para.Automatik_Reset_Dealay_Enabled);
		zwei_button_nein.setActivated(!ag_para.Automatik_Reset_Dealay_Enabled);


		final Button OK = (Button) alert.findViewById(R.id.OK);
		OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only the yes buttons are read. The no button always holds the opposite state, so
				// it carries no extra information.
				ag_para.Automatik_Reset_Zeitpunkt_Enabled=eins_button_ja.isActivated();
				ag_para.Automatik_Reset_Dealay_Enabled=zwei_button_ja.isActivated();
				// The full parameter set is sent and the list redrawn before the dialog closes.
				ws1000.set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});

	}

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

}
