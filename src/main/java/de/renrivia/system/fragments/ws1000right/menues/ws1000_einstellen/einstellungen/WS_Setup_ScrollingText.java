/*
 * Shows a modal dialog with a radio group for the scrolling-text option. The group's listener
 * records the checked button id in checkedButton, which the confirm button reads. Confirm asks the
 * parent fragment to redraw its list and closes the dialog; the abort button only closes it.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

public class WS_Setup_ScrollingText {

    final WS_SetupFragment parent;
    private Api api;
    private Context context;
    private RadioGroup radioGroup;
    private Button tastentonButton;
    /**
     * Stays 0 until the user checks a radio button, then holds that button's view id.
     */
    private int checkedButton = 0;
    private Button abort;

    public WS_Setup_ScrollingText(final Context context, WS_SetupFragment parent)
    {
        this.parent = parent;
        this.context = context;
        api = (Api) context.getApplicationContext();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.formattext);
        builder.setView(R.layout.lauftexte);
        builder.setTitle(context.getResources().getString(R.string.texte));

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        radioGroup = (RadioGroup)alert.findViewById(R.id.radiogroup_texte);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedButton = checkedId;
            }
        });

        /* Texte Button */
        tastentonButton = (Button)alert.findViewById(R.id.TexteButton);
        tastentonButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only when a button was checked and it is not the one with id texte_an.
                if (checkedButton != 0 && checkedButton != R.id.texte_an) {
                    int selected = checkedButton;
                }

                // The redraw runs whatever option was checked, and then the dialog closes.
                parent.redrawListView();
                alert.cancel();
            }
        });

        /* Texte Abbrechen Button */
        abort = (Button)alert.findViewById(R.id.Texte_abbrechen);
        abort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here changes nothing and leaves the parent list as it was.
                alert.cancel();
            }
        });
    }
}
