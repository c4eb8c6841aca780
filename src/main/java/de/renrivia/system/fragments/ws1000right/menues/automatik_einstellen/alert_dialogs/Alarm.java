/*
 * Shows a yes/no dialog that edits the Bewegungsalarm_Enabled flag of an AG_Parameter set, asking
 * the question from the soll_das_licht_bei_alarm string. The two buttons act as an exclusive pair
 * through their activated state, which starts from the stored flag. OK writes 1 for yes or 0 for
 * no, sends the set through the application's Api and redraws the SystemFragment list. The cancel
 * button closes the dialog without writing.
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

public class Alarm extends Alert_Window {
	
	public Alarm(final Context c, final AG_Parameter ag_para, final SystemFragment systemFragment){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(c,R.style.PopupThemeDark);
		
		builder.setIcon(R.drawable.ic_alarm_white_18dp);
		builder.setView(R.layout.ja_nein);
		builder.setTitle( c.getResources().getString(R.string.alarm));
		alert = builder.create();
		
		alert.show();
		// A tap outside the dialog does not close it.
		alert.setCanceledOnTouchOutside(false);
		
		((TextView) alert.findViewById(R.id.zwei_tv)).setVisibility(View.GONE);
		// Only the first question row of the ja_nein layout is used; GONE also frees the space of
		// the second row.
		alert.findViewById(R.id.zweier_layout).setVisibility(View.GONE);
		
		((TextView) alert.findViewById(R.id.eins_tv)).setText( c.getResources().getString(R.string.soll_das_licht_bei_alarm));
		
		final Button button_ja_eins 	= (Button) 	alert.findViewById(R.id.eins_button_ja);
		final Button button_nein_eins 	= (Button) 	alert.findViewById(R.id.eins_button_nein);
		final Button button_ja_zwei 	= (Button) 	alert.findViewById(R.id.zwei_button_ja);
		final Button button_nein_zwei 	= (Button) 	alert.findViewById(R.id.zwei_button_nein);

		button_ja_eins.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Activating one button deactivates the other, so exactly one answer is marked.
				button_ja_eins.setActivated(true);
				button_nein_eins.setActivated(false);
			}
		});
		button_nein_eins.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				button_ja_eins.setActivated(false);
				button_nein_eins.setActivated(true);
			}
		});
		
		
		((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
		
		// Any nonzero stored value counts as yes.
		button_ja_eins.setActivated(ag_para.Bewegungsalarm_Enabled!=0);
		button_nein_eins.setActivated(ag_para.Bewegungsalarm_Enabled==0);
		
		((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Normalises the flag to 1 or 0 from whichever button is active.
				ag_para.Bewegungsalarm_Enabled = button_ja_eins.isActivated() ? (byte) 1 : 0 ;
				
				((Api) c.getApplicationContext()).set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});
		
	}

}
