/*
 * Dialog that chooses how one alarm channel ('A' or 'B') of an IG parameter is used in the
 * security module. It fills a radio group with nine labelled type codes and checks the one
 * matching the stored code. On OK it writes the chosen code back, clears dependent settings for
 * some codes, sends the parameter through Api.set_IG_Parameter and redraws the calling fragment.
 * Abbrechen cancels the fragment's runnables and closes without writing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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

public class Alarmmeldung_Sicherungsmodul_Typ extends Alert_Window {
    /**
     * Radio button index, shared between setup and the OK handler; it stays 0 (the first entry,
     * code 0) when the stored code matches no entry.
     */
    int checked_id=0;
    /**
     * Pairs each label with the code stored in the parameter; a pair's position in the list also
     * serves as its radio button ID.
     */
    ArrayList<SM_Type_Map>auswahl_liste = new ArrayList<>();
    public Alarmmeldung_Sicherungsmodul_Typ(final Context context, final IG_Parameter ig_para, final int chanel, final SystemFragment systemFragment) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.sirene_weiss);
        builder.setView(R.layout.list_checkbox_radiobutton);
        builder.setTitle(context.getResources().getString(R.string.verwendung_im_sicherheitsmodul));

        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        final RadioGroup rg = (RadioGroup)alert.findViewById(R.id.radioGroup_Antriebsarten);
        RadioGroup.LayoutParams rprms;
        rprms = new RadioGroup.LayoutParams(context, null);
        // One LayoutParams object is reused for every button; the 5 dip bottom margin is converted
        // to pixels for the current display density.
        rprms.setMargins(0, 0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,context.getResources().getDisplayMetrics()));
        RadioButton radiobtn;

/*
Liste der Sicherungsmodultypen:

    0 = ausgeschaltet

    1= Einbruchmelder_Außenhaut bleibt nach beendigung erhalten immer 0!!!

    2= Einbruchmelder Innenraum bleibt nach beendigung erhalten immer 0!!!

    10= Sabotagemelder

    20= verschlussmelde bleibt nach beendigung erhalten immer 0!!!

    30= störrungsmelde

    40= Überfallmelder

    60= technik Meldung

 */



        auswahl_liste.clear();
        // The order fixes the radio IDs 0 to 8. The codes are not contiguous, so stored code 30
        // maps to index 5 and 61 maps to index 8.
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.nicht_verwenden),0));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_einbruchmelder_aussenhaut),1));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_einbruchmelder_innenraum),2));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_sabotagemelder),10));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_verschlussmelder),20));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_stoerungsmelder),30));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_ueberfallmelder),40));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_technischer_melder_1),60));
        auswahl_liste.add(new SM_Type_Map(context.getString(R.string.als_technischer_melder_2),61));


        for (int i =0;i<auswahl_liste.size();i++) {
            radiobtn = new RadioButton(context);
            radiobtn.setLayoutParams(rprms);
            radiobtn.setText(auswahl_liste.get(i).type);
            // Using the list index as view ID lets getCheckedRadioButtonId index auswahl_liste
            // directly in the OK handler.
            radiobtn.setId(i);
            radiobtn.setTextColor(Tools.colorStateList);
            // The dimension is already in pixels, hence COMPLEX_UNIT_PX rather than scaling it
            // again.
            radiobtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            radiobtn.setButtonTintList(Tools.colorStateList);
            rg.addView(radiobtn);
            // chanel is an int compared against the char codes of 'A' and 'B'; any other value
            // logs once per added button and leaves index 0 checked.
            if (chanel == 'A'){
                if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == auswahl_liste.get(i).id) {
                    checked_id=i;
                }
            } else if (chanel == 'B') {
                    if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == auswahl_liste.get(i).id) {
                        checked_id=i;
                    }
            } else Log.e("ws1000","unbekannter Kanal in Alarmeldung: " + chanel);
        }

        // Checking happens after all buttons are added, so the checked ID refers to an existing
        // child of the group.
        rg.check(checked_id);
        Button abbrechen = (Button)alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike OK, cancelling also stops the fragment's pending runnables.
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });

        Button ok = (Button)alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                checked_id= rg.getCheckedRadioButtonId();

                if (chanel == 'A'){
                    // Codes are stored back as bytes; every listed code fits in a byte.
                    ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = (byte)auswahl_liste.get(checked_id).id;
                    // Codes 1, 2 and 20 force that channel's stays-after-end flag and snooze time
                    // to 0, as the code list above requires; other codes keep their current
                    // values.
                    if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A==1 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 2 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A ==  20){
                        ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A = 0;
                        ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_A_In_S=0;
                    }
                } else if(chanel == 'B'){
                    ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = (byte)auswahl_liste.get(checked_id).id;
                    if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B==1 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 2 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B ==  20){
                        ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B = 0;
                        ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_B_In_S=0;
                    }
                }
                // For an unknown channel nothing is written, but the parameter set is still sent
                // and the list redrawn.
                Api api = (Api)context.getApplicationContext();
                api.set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Plain label/code pair, used only to build the radio list and read the choice back.
     */
    class SM_Type_Map{
        public String type;
        public int id;

        public SM_Type_Map(String type, int id) {
            this.type = type;
            this.id = id;
        }
    }
}
