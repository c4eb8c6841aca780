/*
 * Asks yes or no whether automatic retraction applies when the outside temperature drops below the
 * set value, and saves the answer as ag_para.Aussentemp_Sperre_Einfahr_Enabled. The dialog uses a
 * two-row yes/no layout. The second row is hidden, and the first row's two buttons act as an
 * exclusive pair through their activated state. The pair starts from the stored flag. OK writes
 * back whether "yes" is activated, sends the set through Api and redraws the system list; cancel
 * changes nothing.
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

public class Verhalten extends Alert_Window
{

    public Verhalten(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_settings_white_18dp);
        builder.setView(R.layout.ja_nein);

        builder.setTitle(context.getResources().getString(R.string.verhalten));


        alert = builder.create();
        alert.show();
        // Tapping outside does not close the dialog; it closes through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);

        //region screen elemente
        (alert.findViewById(R.id.zwei_tv)).setVisibility(View.INVISIBLE);
        (alert.findViewById(R.id.zweier_layout)).setVisibility(View.INVISIBLE);
        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.bei_unterschreiten_der_eingestellten_aussentemp_einfahren));

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);

        final Button zweiButtonJa = (Button) alert.findViewById(R.id.zwei_button_ja);
        final Button zweiButtonNein = (Button) alert.findViewById(R.id.zwei_button_nein);
        //endregion
        //region event listener
        eins_button_ja.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Exactly one of the pair is activated at any time; the OK handler relies on this
                // when it reads only the "yes" button.
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });
        eins_button_nein.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });
        //region abbrechen und ok
        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                alert.cancel();
            }
        });
        //endregion
        //endregion
        //region status buttons
        eins_button_ja.setActivated(ag_para.Aussentemp_Sperre_Einfahr_Enabled);
        eins_button_nein.setActivated(!ag_para.Aussentemp_Sperre_Einfahr_Enabled);
        //endregion
        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The answer is taken from the button state, not from a separate field, so ag_para
                // changes only when OK is pressed.
                ag_para.Aussentemp_Sperre_Einfahr_Enabled = eins_button_ja.isActivated();

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }

}
