/*
 * Shows a dialog for choosing the output kind (Slot_Sub_Typ) of ig_para from auswahl_liste. It can
 * also show press-and-hold test buttons that send manual commands to the slot while held. The
 * entry whose Slot_Sub_Typ equals ig_para's is preselected. On OK, that entry's type is copied,
 * the name is reset to a default, the parameter is saved and the list is redrawn. OK, cancel and
 * the back key each call systemFragment.cancel_all_ruunables.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Art_des_Ausgangs extends Alert_Window
{
    /**
     * Radio id and index into auswahl_liste of the selection. It stays 0 when no entry matches, so
     * the first entry is preselected.
     */
    int checked_id;
    /**
     * MOTOR_TEST_NONE hides the whole test area, MOTOR_TEST_SINGLE shows one relay test button,
     * and MOTOR_TEST_DUAL shows buttons A and B under a motor test label.
     */
    public static final int MOTOR_TEST_NONE = 0;
    public static final int MOTOR_TEST_SINGLE = 1;
    public static final int MOTOR_TEST_DUAL = 2;


    public Art_des_Ausgangs(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final ArrayList<IG_Parameter>auswahl_liste, String display_lable, final int motor_test_buttons)
    {
        checked_id = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_add_circle_white_18dp);

        builder.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);  /*ZZToDO: Warum genügt hier nicht einfach "list_checkbox_layout" anzugeben ??*/

        builder.setTitle(display_lable);

        alert = builder.create();
        alert.show();


        alert.setCanceledOnTouchOutside(false);
        final View motor_test_layout = alert.findViewById(R.id.motortest_layout);
        if(motor_test_buttons == MOTOR_TEST_NONE)
        {
            // INVISIBLE hides the test area but keeps its space in the layout.
            motor_test_layout.setVisibility(View.INVISIBLE);
        }
        TextView motor_test_tv = (TextView) alert.findViewById(R.id.motor_test_tv);
        View radio_motor_a = alert.findViewById(R.id.radioMotorA);

        if(motor_test_buttons == MOTOR_TEST_SINGLE)
        {
            motor_test_tv.setText(context.getResources().getString(R.string.relaisfunktionstest));
            ((Button)radio_motor_a).setText(context.getResources().getString(R.string.schliessen));
        }
        else if(motor_test_buttons == MOTOR_TEST_DUAL)
        {
            motor_test_tv.setText(context.getResources().getString(R.string.motorfunktionstest));
            ((Button)radio_motor_a).setText("A");/* ZZToDO: String Ressource anlegen*/
        }

        // Pressing sends 'M' and releasing or cancelling sends 's', so the output only runs while
        // the button is held. The slot number is looked up again on each event.
        radio_motor_a.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction()) {
                    // Returning true on ACTION_DOWN makes Android deliver the later UP or CANCEL
                    // events of the same gesture to this listener.
                    case MotionEvent.ACTION_DOWN: {
                        v.setActivated(true);
                        short slot_number = (short) (((Api) context.getApplicationContext()).getIndexOffArray(ig_para));
                        Manual_Commands man_fahren = new Manual_Commands(slot_number);
                        man_fahren.Operation_Command = (byte) 'M';
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(man_fahren);
                        return true;
                    }
                    // CANCEL is handled like UP so a gesture that is taken away still sends the
                    // stop command.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        v.setActivated(false);
                        short slot_number = (short)(((Api)context.getApplicationContext()).getIndexOffArray(ig_para));
                        Manual_Commands man_fahren = new Manual_Commands(slot_number);
                        man_fahren.Operation_Command = (byte)'s';
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(man_fahren);
                        return true;
                    }
                }
                return false;
            }
        });

        View radio_motor_b = alert.findViewById(R.id.radioMotorB);
        if(motor_test_buttons == MOTOR_TEST_DUAL)
        {
            // Button B works like A but sends 'm' while held; it is active only in
            // MOTOR_TEST_DUAL.
            radio_motor_b.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            v.setActivated(true);
                            short slot_number = (short) (((Api) context.getApplicationContext()).getIndexOffArray(ig_para));
                            Manual_Commands man_fahren = new Manual_Commands(slot_number);
                            man_fahren.Operation_Command = (byte) 'm';
                            ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(man_fahren);
                            return true;
                        }
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: {
                            v.setActivated(false);
                            short slot_number = (short) (((Api) context.getApplicationContext()).getIndexOffArray(ig_para));
                            Manual_Commands man_fahren = new Manual_Commands(slot_number);
                            man_fahren.Operation_Command = (byte) 's';
                            ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(man_fahren);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        else
        {
            // Button B is hidden in MOTOR_TEST_NONE and MOTOR_TEST_SINGLE.
            radio_motor_b.setVisibility(View.INVISIBLE);
        }



        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Runnables are stopped on back, and returning false lets the key's default
                // handling proceed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    systemFragment.cancel_all_ruunables();
                }
                return false;
            }
        });

        final RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
        params.setMargins(0 ,0 ,0 ,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
        RadioButton[] rb = new RadioButton [auswahl_liste.size()];
        for(int i = 0; i < auswahl_liste.size(); i++)
        {
            rb[i] = new RadioButton(context);
            rb[i].setLayoutParams(params);
            rb[i].setText(auswahl_liste.get(i).knx_field_type_specific.slot_name);
            rb[i].setId(i);
            rb[i].setTextColor(Tools.colorStateList);
            rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            rb[i].setButtonTintList(Tools.colorStateList);  /*ZZToDo Check for LEGACY*/
            rg.addView(rb[i]);
            // Later entries overwrite earlier ones, so the last entry with an equal Slot_Sub_Typ
            // is preselected.
            if (ig_para.Slot_Sub_Typ == auswahl_liste.get(i).Slot_Sub_Typ)
            {
                checked_id = i;
            }
        }
        rg.check(checked_id);

        Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves ig_para unchanged but still stops the fragment's runnables.
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });

        Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The radio ids were set to list indexes, so the checked id selects the
                // auswahl_liste entry directly.
                checked_id = rg.getCheckedRadioButtonId();
                ig_para.Slot_Sub_Typ = auswahl_liste.get(checked_id).Slot_Sub_Typ;
                // The name is rebuilt from the new type and index_Slot_Antriebsgruppe, so any
                // earlier name is replaced.
                ig_para.knx_field_type_specific.slot_name = Tools.get_default_Name(context,ig_para.Slot_Sub_Typ,ig_para.index_Slot_Antriebsgruppe);
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });
    }
}
