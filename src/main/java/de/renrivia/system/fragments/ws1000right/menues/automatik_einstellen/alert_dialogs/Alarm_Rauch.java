/*
 * Shows a yes/no dialog that edits the Rauchalarm_Enabled flag of an AG_Parameter set, asking the
 * question from the bei_rauchmeldung_relais_schliessen string. The buttons act as an exclusive
 * pair, starting from the stored flag. OK writes 1 or 0 back, sends the set through the
 * application's Api and redraws the SystemFragment list. Cancel closes the dialog without changing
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

public class Alarm_Rauch extends Alert_Window{
	
	public Alarm_Rauch(final Context c, final AG_Parameter ag_para, final SystemFragment systemFragment){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(c,R.style.PopupThemeDark);
		
		builder.setIcon(R.drawable.bewegungsmelder_weiss);
		builder.setView(R.layout.ja_nein);
		builder.setTitle(c.getResources().getString(R.string.rauchmelder));
		alert = builder.create();
		
		alert.show();
		// Taps outside the dialog do not dismiss it.
		alert.setCanceledOnTouchOutside(false);

		((TextView) alert.findViewById(R.id.zwei_tv)).setVisibility(View.GONE);
		// The second question row is hidden but still takes up its space.
		alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);
		
		((TextView) alert.findViewById(R.id.eins_tv)).setText(c.getResources().getString(R.string.bei_rauchmeldung_relais_schliessen));
		
		final Button button_ja_eins 	= (Button) 	alert.findViewById(R.id.eins_button_ja);
		final Button button_nein_eins 	= (Button) 	alert.findViewById(R.id.eins_button_nein);

		button_ja_eins.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Yes and no deactivate each other, so one answer stays marked.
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
				// Leaves ag_para untouched; the button states are read only on OK.
				alert.cancel();
			}
		});
		
		// Nonzero means yes; zero means no.
		button_ja_eins.setActivated(ag_para.Rauchalarm_Enabled !=0);
		button_nein_eins.setActivated(ag_para.Rauchalarm_Enabled ==0);
		
		((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Normalises the flag to 1 or 0.
				ag_para.Rauchalarm_Enabled = button_ja_eins.isActivated() ? (byte) 1 : 0 ;
				
				((Api) c.getApplicationContext()).set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});
		
	}

}
