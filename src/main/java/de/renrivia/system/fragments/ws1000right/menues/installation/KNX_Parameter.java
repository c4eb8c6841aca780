/*
 * Builds and runs a settings list for a single KNX slot held in the inherited ig_para, then opens
 * an editor dialog or a child fragment when a row is tapped. getList clears the shared list field
 * and refills it with rows chosen by the slot's sub-type, tagging each row with one of the ID_
 * constants, and onItemClick switches on those same constants to pick the dialog or fragment.
 * While the fragment is resumed, a handler asks Api to reload this slot's state about once a
 * second. Received_State rebuilds the rows only when a State_Status for this slot's array index
 * arrives. Because getList always refills the same ArrayList that buildListView gave to the
 * adapter, redrawListView can refresh the screen without creating a new adapter.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Korrekturfaktor;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manuell_Richtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Masseinheit;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Max_Dimmwert;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Min_Dimmwert;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Scenen_Verknuepfung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Zurodung_Slot;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class KNX_Parameter extends SystemFragment  {

    /**
     * Row identifiers. getList passes one of these into each SystemList and onItemClick compares
     * the clicked view's id against them, so each behaviour needs its own value; every value in
     * this block is distinct, from 0 to 31 with gaps.
     */
    public static final int ID_STATUS= 5;
    public static final int ID_MANUELL_MENUE= 4;
    public static final int ID_SYMBOL_MAIN = 25;
    public static final int ID_SCENE_ON = 12;
    public static final int ID_SCENE_OFF = 13;
    public static final int ID_LUEFTER_ZUORDNEN = 9;
    public static final int ID_MANUELLRICHTUNG = 3;
    public static final int ID_NAME = 2;
    /**
     * The info heading rows in getList pass the literal 1 as their id, which equals this constant.
     */
    public static final int ID_FUNKTION = 1;
    public static final int ID_DEFAULT = 0;
    public static final int ID_MIN_DIMM = 10;
    public static final int ID_MAX_DIMM = 11;

    /**
     * Picked in onItemClick to open the symbol category fragment; the TAG_TYPE sent is 4, 5, 6 and
     * 7 for these four rows, while the main symbol row sends 1.
     */
    public static final int ID_SYMBOL_ON_DEFAULT = 26;
    public static final int ID_SYMBOL_OFF_DEFAULT = 27;
    public static final int ID_SYMBOL_ON_BEDIENUNG = 28;
    public static final int ID_SYMBOL_OFF_BEDIENUNG = 29;

    /**
     * The on/off name rows of the 4500/4600 branch; onItemClick opens the Name dialog with 4 for
     * the on row and 5 for the off row.
     */
    public static final int ID_NAME_DEFAULT_ON = 18;   public static final int ID_NAME_DEFAULT_OFF = 19;
    /**
     * The on/off name rows of the 4701/4702 branch, opening the Name dialog with 2 and 3.
     */
    public static final int ID_NAME_BEDIENUNG_ON = 16;
    public static final int ID_NAME_BEDIEUNNG_OFF = 17;
    public static final int ID_NAME_EINHEIT = 15;
    /**
     * Added only for sub-types 4002 to 4005, and then only when Slot_Super_Typ is 4002.
     */
    public static final int ID_ART_DES_AUSGANGS_ANTRIEB = 14;
    public static final int ID_KORREKTURFAKTOR = 6;
    public static final int ID_MASSEINHEIT_DEFAULT_FIELD = 7;

    /**
     * Used by the 4100/4101 branch for the row that lists the channels whose Handtaster_Eingaenge
     * point at this slot.
     */
    public static final int ID_ANTRIEBSGRUPPEN = 8;

    /**
     * The two alarm rows added only for sub-type 4680; each opens KNX_Alarmmeldung with its own
     * ALARM_X value.
     */
    public static final int ID_ALARMMEDLUNG_A = 30;
    public static final int ID_ALARMMEDLUNG_B = 31;

    /**
     * Argument key read in onCreateView; whoever opens this fragment stores the parent navigation
     * path under it, and getList appends the slot name to that path.
     */
    public static final String NAVIGATION_NAME_TAG = "NAVIGATION_NAME_TAG";

    /**
     * Unit name rows: the first holds default_field text and the second float_field text, and they
     * open the Name dialog with 9 and 8 respectively.
     */
    public static final int ID_NAME_DEFAULT_EINHEIT = 20;
    public static final int ID_NAME_FLOAT_EINHEIT = 21;

    /**
     * Rows on screen. getList clears and refills this same instance, and onItemClick reads it by
     * position, so the field must not be given a new list or the adapter and the click lookup
     * would see different data.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    /**
     * Path received through NAVIGATION_NAME_TAG; it stays empty when no argument is present. The
     * symbol rows in onItemClick assign a longer path back into it.
     */
    private String navigationtitle_name_top = "";
    /**
     * Full path shown in the navigation bar, set on every getList run and forwarded to the alarm
     * fragments as TAG_NAVIGATION_NAME.
     */
    private String navigationtitle_name ="";



    /**
     * Rebuilds the row list for ig_para and returns the list field itself, not a copy. Each switch
     * branch adds a non-clickable-looking heading row flagged is_info_field, then a name row,
     * mostly a channel symbol row and a manual menu row, followed by rows particular to that
     * sub-type. It also writes the navigation bar text and shows the back button, so it needs an
     * attached activity.
     */
    private ArrayList<SystemList> getList(){
        Context context = getActivity();


        // Clearing first keeps repeated calls from redraws and state updates from piling up
        // duplicate rows.
        list.clear();

        // Read here but used only by the 4100/4101 branch, for the lookup of list type 617 and
        // this slot's array index.
        Api appState = ((Api)getActivity().getApplicationContext());

        String blocknummer = "";
        try {
            // Turns the single block-number byte into a one-character string; for example the
            // value 65 becomes "A". UTF-8 is a charset every Java platform must support, so the
            // catch below should never run, and if it did blocknummer would stay empty.
            blocknummer = new String(new byte[]{(byte) ig_para.knx_blocknumber}, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Heading prefix shared by most branches, with knx_nummer shown one-based: block "A" with
        // knx_nummer 2 gives the block label followed by " A-3" and a newline.
        String titel_name = getString(R.string.block) + " " + blocknummer + "-" + (ig_para.knx_nummer +1) + "\n";

        String dialogname = "";
        String title = "";

        // Many cases fall through on purpose. The first case entered sets title, and each later
        // label only fills title while it is still empty, so the shared body at the end of the
        // group uses the label of the entry point. For sub-type 4005 the 4003 assignment is
        // skipped, title becomes the fenster text, and the checks at 4004 and 4002 leave it
        // unchanged.
        switch (ig_para.Slot_Sub_Typ){
            case 4010:
                title = getString(R.string.farbtemperatur);

            case 4008:
                if(title.equals(""))title = getString(R.string.rgb);


            case 4009:

                if(title.equals(""))title = getString(R.string.rgbw);


            case 4006:

                if(title.equals(""))title = getString(R.string.licht_schaltbar);


            case 4007:
                if(title.equals(""))title = getString(R.string.licht_dimmbar);

                // Shared body for sub-types 4006 to 4010: an output heading, the name, the channel
                // symbol, the manual menu and the minimum and maximum dimming rows. Unlike the
                // later branches, the name row here shows the local slot name without comparing it
                // to the buffered one.
                String text = getString(R.string.ausgang)+": "+ title;
                text = titel_name + text;
                // The heading uses the constructor with a leading false and id 1; setting
                // is_info_field afterwards is what marks it as the heading row.
                SystemList s = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, text, position_in_der_liste);
                s.is_info_field = true;
                list.add(s);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                // The symbol is resolved from the stored symbol_id through Tools; show_symbol is
                // set to 0 on every symbol row in this method.
                s_symbol_main.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main.show_symbol = 0;
                list.add(s_symbol_main);
                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                // The int cast drops any fraction, so a stored value of 37.9 would show as "37%".
                String list_text_min = getString(R.string.minimaler_manueller_dimmwert) +": "+ (int)ig_para.min_dimmwert + "%" ;
                list.add(new SystemList(context.getResources().getString(R.string.min_dimmwert), ID_MIN_DIMM, true, true, list_text_min, position_in_der_liste));

                String list_text_max = getString(R.string.maximaler_manueller_dimmwert) +": "+ (int)ig_para.max_dimmwert + "%" ;
                list.add(new SystemList(context.getResources().getString(R.string.max_dimmwert), ID_MAX_DIMM, true, true, list_text_max, position_in_der_liste));


                break;
            case 4003:
                title = getString(R.string.markise);

            case 4005:
                if(title.equals(""))title = getString(R.string.fenster);

            case 4004:
                if(title.equals(""))title = getString(R.string.rolladen);

            case 4002:
                if(title.equals(""))title = getString(R.string.jalousie);

                // Shared body for sub-types 4002 to 4005, which adds a direction row and the
                // manual menu row after the symbol.
                String text_aut = getString(R.string.ausgang)+": "+ title;
                text_aut = titel_name + text_aut;
                SystemList s_aut = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, text_aut, position_in_der_liste);
                s_aut.is_info_field = true;
                list.add(s_aut);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                // append the name from the ETS when it differs from the local one
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));
                SystemList s_symbol_main_aut = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_aut.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_aut.show_symbol = 0;
                list.add(s_symbol_main_aut);

                // Only a slot whose super-type is 4002 gets the output kind row; sub-types 4003 to
                // 4005 under another super-type show the same list without it.
                if(ig_para.Slot_Super_Typ == 4002) {
                    list.add(new SystemList(context.getResources().getString(R.string.art_des_ausgangs), ID_ART_DES_AUSGANGS_ANTRIEB, true, true, Detail_Texte.get_Art_des_Ausgangs(context, ig_para), position_in_der_liste));
                }

                list.add(new SystemList(context.getResources().getString(R.string.manuellrichtung), ID_MANUELLRICHTUNG, true, true, Detail_Texte.get_Manuell_Richtung(getActivity(), ig_para), position_in_der_liste));
                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                break;


            case 4609:
                title = getString(R.string.eingabe) +" 32bit";

            case 4509:
                if(title.equals(""))title = getString(R.string.anzeige) +" 32bit";

            case 4610:
                if(title.equals(""))title = getString(R.string.eingabe) +" +/- 32bit";

            case 4510:
                if(title.equals(""))title = getString(R.string.anzeige) +" +/- 32bit";

            case 4606:
                if(title.equals(""))title = getString(R.string.eingabe) +" 16bit";

            case 4506:
                if(title.equals(""))title = getString(R.string.anzeige) +" 16bit";

            case 4607:
                if(title.equals(""))title = getString(R.string.eingabe) +" +/- 16bit";

            case 4507:
                if(title.equals(""))title = getString(R.string.anzeige) +" +/- 16bit";

            case 4605:
                if(title.equals(""))title = getString(R.string.eingabe) +" 0-360";

            case 4505:
                if(title.equals(""))title = getString(R.string.anzeige) +" 0-360";

            case 4604:
                if(title.equals(""))title = getString(R.string.eingabe) +" 0-100";

            case 4504:
                if(title.equals(""))title = getString(R.string.anzeige) +" 0-100";

            case 4603:
                if(title.equals(""))title = getString(R.string.eingabe) +" 0-255";

            case 4503:
                if(title.equals(""))title = getString(R.string.anzeige) +" 0-255";

                // Shared body for the numeric input and display sub-types 4503 to 4510 and 4603 to
                // 4610. Here the heading holds only the type text, without the "Ausgang:" prefix
                // used by the output groups.
                String text_z = titel_name + title;
                SystemList s_z = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, text_z, position_in_der_liste);
                s_z.is_info_field = true;
                list.add(s_z);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_z = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_z.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_z.show_symbol = 0;
                list.add(s_symbol_main_z);

                // The unit text comes from default_field, and when the buffered unit differs it is
                // added on a second line in the same "(ETS: ...)" form as the name.
                String einheit_z = ig_para.knx_field_type_specific.default_field.name_text_einheit;
                if(!ig_para.knx_field_type_buffered.default_field.name_text_einheit.equals(ig_para.knx_field_type_specific.default_field.name_text_einheit)) einheit_z = einheit_z + "\n(ETS: " + ig_para.knx_field_type_buffered.default_field.name_text_einheit + ")";
                // This row carries ID_NAME_DEFAULT_EINHEIT, so tapping it edits the default_field
                // unit, whereas the float branch below uses ID_NAME_FLOAT_EINHEIT for its
                // float_field unit.
                list.add(new SystemList(context.getResources().getString(R.string.einheit), ID_NAME_DEFAULT_EINHEIT, true, true, einheit_z, position_in_der_liste));

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));


                break;

            case 4611:
                title = getString(R.string.eingabe) +" "  + getString(R.string.vier_byte_fliesskomma);

            case 4511:
                if(title.equals(""))title = getString(R.string.anzeige) +" "  + getString(R.string.vier_byte_fliesskomma);

            case 4608:
                if(title.equals(""))title = getString(R.string.eingabe) +" "  + getString(R.string.zwei_byte_fliesskomma);

            case 4508:
                if(title.equals(""))title = getString(R.string.anzeige) +" "  + getString(R.string.zwei_byte_fliesskomma);

                // Shared body for the floating-point sub-types 4508, 4511, 4608 and 4611; it
                // differs from the numeric group only in reading the unit from float_field.
                String text_float = titel_name + title;
                SystemList s_float = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, text_float, position_in_der_liste);
                s_float.is_info_field = true;
                list.add(s_float);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_floast = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_floast.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_floast.show_symbol = 0;
                list.add(s_symbol_main_floast);

                String einheit_float = ig_para.knx_field_type_specific.float_field.name_text_einheit;
                if(!ig_para.knx_field_type_buffered.float_field.name_text_einheit.equals(ig_para.knx_field_type_specific.float_field.name_text_einheit)) einheit_float = einheit_float + "\n(ETS: " + ig_para.knx_field_type_buffered.float_field.name_text_einheit + ")";
                list.add(new SystemList(context.getResources().getString(R.string.einheit), ID_NAME_FLOAT_EINHEIT, true, true, einheit_float, position_in_der_liste));


                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));



                break;
            // Sub-type 4700 has no fall-through partner, so title is set once and prefixed with
            // the block heading directly.
            case 4700:
                title = getString(R.string.bedienung) +" "  + getString(R.string.langzeit_kurzzeit);

                title = titel_name + title;
                SystemList s_langzeit = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_langzeit.is_info_field = true;
                list.add(s_langzeit);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_langzeit = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_langzeit.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_langzeit.show_symbol = 0;
                list.add(s_symbol_main_langzeit);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                break;

            case 4701:
                title = getString(R.string.bedienung) +" "  + getString(R.string.an_aus);

            case 4702:
                if(title.equals(""))title = getString(R.string.bedienung) +" "  + getString(R.string.schalten_dimmen);

                // Shared body for 4701 and 4702; besides the usual rows it adds names and symbols
                // for the on and off states, all read from the bedienung part of the slot.
                title = titel_name + title;
                SystemList s_bedien = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_bedien.is_info_field = true;
                list.add(s_bedien);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_bedienung = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_bedienung.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_bedienung.show_symbol = 0;
                list.add(s_symbol_main_bedienung);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                // When the buffered on-name differs, it is appended on a second line, for example
                // "Licht an" over "(ETS: An)".
                String name_an = ig_para.knx_field_type_specific.bedienung.name_on;
                if(!ig_para.knx_field_type_buffered.bedienung.name_on.equals(ig_para.knx_field_type_specific.bedienung.name_on)) name_an = name_an + "\n(ETS: " + ig_para.knx_field_type_buffered.bedienung.name_on + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_bei_an), ID_NAME_BEDIENUNG_ON, true, true, name_an, position_in_der_liste));

                String name_aus = ig_para.knx_field_type_specific.bedienung.name_off;
                if(!ig_para.knx_field_type_buffered.bedienung.name_off.equals(ig_para.knx_field_type_specific.bedienung.name_off)) name_aus = name_aus + "\n(ETS: " + ig_para.knx_field_type_buffered.bedienung.name_off + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_bei_aus), ID_NAME_BEDIEUNNG_OFF, true, true, name_aus, position_in_der_liste));


                // The symbol row label uses the plain local on-name, never the text with the
                // buffered suffix built above.
                SystemList s_symbol_an = new SystemList(context.getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.bedienung.name_on, ID_SYMBOL_ON_BEDIENUNG, true, true, "", position_in_der_liste);
                s_symbol_an.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.bedienung.symbol_on, getActivity() , 1);
                s_symbol_an.show_symbol = 0;
                list.add(s_symbol_an);

                SystemList s_symbol_aus = new SystemList(context.getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.bedienung.name_off, ID_SYMBOL_OFF_BEDIENUNG, true, true, "", position_in_der_liste);
                s_symbol_aus.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.bedienung.symbol_off, getActivity() , 1);
                s_symbol_aus.show_symbol = 0;
                list.add(s_symbol_aus);
                
                break;
            case 4612:
                title = getString(R.string.eingabe)+" " + getString(R.string.text);

            case 4512:

                if(title.equals(""))title = getString(R.string.anzeige)+" " + getString(R.string.text);

                // Shared body for 4512 and 4612, which adds no rows beyond the name, symbol and
                // manual menu.
                title = titel_name + title;
                SystemList s_text = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_text.is_info_field = true;
                list.add(s_text);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));


                SystemList s_symbol_main_text = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_text.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_text.show_symbol = 0;
                list.add(s_symbol_main_text);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));
                
                break;
            case 4600:
                title = getString(R.string.eingabe) + " 1/0";

            case 4500:
                if(title.equals(""))title = getString(R.string.anzeige) + " 1/0";

                // Shared body for 4500 and 4600; it adds names and symbols for the on and off
                // states read from default_field, using the name_text_on_A and name_text_off_B
                // fields.
                title = titel_name + title;
                SystemList s_const = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_const.is_info_field = true;
                list.add(s_const);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_const = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_const.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_const.show_symbol = 0;
                list.add(s_symbol_main_const);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                String name_an_default = ig_para.knx_field_type_specific.default_field.name_text_on_A;
                if(!ig_para.knx_field_type_buffered.default_field.name_text_on_A.equals(ig_para.knx_field_type_specific.default_field.name_text_on_A)) name_an_default = name_an_default + "\n(ETS: " + ig_para.knx_field_type_buffered.default_field.name_text_on_A + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_bei_an), ID_NAME_DEFAULT_ON, true, true, name_an_default, position_in_der_liste));
                String name_aus_default = ig_para.knx_field_type_specific.default_field.name_text_off_B;
                if(!ig_para.knx_field_type_buffered.default_field.name_text_off_B.equals(ig_para.knx_field_type_specific.default_field.name_text_off_B)) name_aus_default = name_aus_default + "\n(ETS: " + ig_para.knx_field_type_buffered.default_field.name_text_off_B + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_bei_aus), ID_NAME_DEFAULT_OFF, true, true, name_aus_default, position_in_der_liste));


                // As in the bedienung branch, the label uses the plain local name rather than the
                // text with the buffered suffix.
                SystemList s_symbol_an_default = new SystemList(context.getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.default_field.name_text_on_A, ID_SYMBOL_ON_DEFAULT, true, true, "", position_in_der_liste);
                s_symbol_an_default.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.default_field.symbol_on, getActivity() , 1);
                s_symbol_an_default.show_symbol = 0;
                list.add(s_symbol_an_default);

                SystemList s_symbol_aus_default = new SystemList(context.getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.default_field.name_text_off_B, ID_SYMBOL_OFF_DEFAULT, true, true, "", position_in_der_liste);
                s_symbol_aus_default.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.default_field.symbol_off, getActivity() , 1);
                s_symbol_aus_default.show_symbol = 0;
                list.add(s_symbol_aus_default);

                
                break;

            case 4601:
                title = getString(R.string.eingabe) + " " + getString(R.string.symbol);

            case 4501:
                if(title.equals(""))title = getString(R.string.anzeige) + " " + getString(R.string.symbol);

                // Shared body for 4501 and 4601, which adds only the standard rows.
                title = titel_name + title;
                SystemList s_symbol = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_symbol.is_info_field = true;
                list.add(s_symbol);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_symbol = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_symbol.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_symbol.show_symbol = 0;
                list.add(s_symbol_main_symbol);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                break;

                
            case 4400:

                // Sub-type 4400 is a single case with the standard rows only.
                title = getString(R.string.temperaturregler);
                title = titel_name + title;
                SystemList s_temp = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_temp.is_info_field = true;
                list.add(s_temp);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_temp = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_temp.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_temp.show_symbol = 0;
                list.add(s_symbol_main_temp);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                break;

            // Sub-type 4602 shows the scene input heading with the standard rows.
            case 4602:

                title = "";
                title = getString(R.string.eingabe) +" " + getString(R.string.szene);


                title = titel_name + title;
                SystemList s_scene = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_scene.is_info_field = true;
                list.add(s_scene);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));


                SystemList s_symbol_main_szene = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_szene.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity() , 1);
                s_symbol_main_szene.show_symbol = 0;
                list.add(s_symbol_main_szene);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));
                
                break;


            case 4101:
                title = getString(R.string.ein_aus_taster);

            case 4100:
                if(title.equals("")) title = getString(R.string.auf_ab_taster);

                // Shared body for 4100 and 4101. These branches show the local name directly and
                // add no symbol or manual menu row; instead they add a row listing linked
                // channels.
                title = titel_name + title;
                SystemList s_taster = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_taster.is_info_field = true;
                list.add(s_taster);
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));

                // Collects every parameter set of list type 617 whose Handtaster_Eingaenge array
                // holds this slot's array index, reading eight entries from each.
                ArrayList<IG_Parameter> list_aktor_extra = appState.get_IG_Parameter_List_By_List_Type(617);
                int the_current_slot_nummer = appState.getIndexOffArray(ig_para);
                String handtaster_eingaenge = "";
                for(int i = 0; i < list_aktor_extra.size(); i++){
                    for(int j = 0; j < 8; j++){
                        if(list_aktor_extra.get(i).Handtaster_Eingaenge[j] == the_current_slot_nummer){

                            // Joins matches with ", ", so two matching channels named X and Y give
                            // "X, Y", and no match leaves the row text empty.
                            if(handtaster_eingaenge.length() > 0)handtaster_eingaenge += ", ";
                            handtaster_eingaenge += list_aktor_extra.get(i).knx_field_type_specific.slot_name;


                        }
                    }
                }

                list.add(new SystemList(context.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, handtaster_eingaenge, position_in_der_liste));


                break;

            case 4051:
                // Sub-type 4051 gives a fan output heading with the local name, the symbol and the
                // manual menu row.
                title = getString(R.string.luefter);
                title = getString(R.string.ausgang) + " " + title;
                title = titel_name + title;
                SystemList s_luef = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_luef.is_info_field = true;
                list.add(s_luef);
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));

                SystemList s_symbol_main_lue = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_lue.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_lue.show_symbol = 0;
                list.add(s_symbol_main_lue);

                IG_Parameter para_zug = appState.get_IG_parameter(ig_para.luefter_1_Slot_Nummer);
                String name = "";
                if(para_zug == null){
                    name = getString(R.string.keine_lueftung);
                }else {

                    name = para_zug
                            .knx_field_type_specific.slot_name;
                }

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                break;

            case 4050:
                // Sub-type 4050 puts the fixed text "WL610" after the fan label in its heading.
                title = "WL610";


                title = getString(R.string.luefter)+ " " + title;

                title = titel_name + title;
                SystemList s_luef2 = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_luef2.is_info_field = true;
                list.add(s_luef2);
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));

                SystemList s_symbol_main_lue2 = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_lue2.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_lue2.show_symbol = 0;
                list.add(s_symbol_main_lue2);


                // Looks up the slot stored in luefter_1_Slot_Nummer; if Api returns null the row
                // shows the keine_lueftung text, otherwise that slot's local name.
                IG_Parameter para_zug2 = appState.get_IG_parameter(ig_para.luefter_1_Slot_Nummer);
                String name2 = "";
                if(para_zug2 == null){
                    name2 = getString(R.string.keine_lueftung);
                }else {

                    name2 = para_zug2
                            .knx_field_type_specific.slot_name;
                }
                // This branch has no manual menu row; its last row opens the Zurodung_Slot dialog
                // through ID_LUEFTER_ZUORDNEN.
                list.add(new SystemList(context.getResources().getString(R.string.wl_350_610), ID_LUEFTER_ZUORDNEN, true, true, name2, position_in_der_liste));

                break;

            case 4151:
                // The heading for 4151 and 4152 is only the alarm text, without the block prefix
                // that the other branches add.
                title = getString(R.string.alarm);
                SystemList s_zen_alarm = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_zen_alarm.is_info_field = true;
                list.add(s_zen_alarm);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_zen_alarm = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_zen_alarm.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_zen_alarm.show_symbol = 0;
                list.add(s_symbol_main_zen_alarm);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                // Each scene row resolves the stored scene number to a parameter set through Api
                // and lets Detail_Texte build the description from it; the bei_1 number feeds the
                // activation row and the bei_0 number the deactivation row.
                IG_Parameter para_sceen_a = appState.get_IG_parameter(ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_1);
                list.add(new SystemList(context.getResources().getString(R.string.aufruf_scene_bei_aktivierung), ID_SCENE_ON, true, true, Detail_Texte.get_aktivierung_scene_bei_alarm(getActivity(), ig_para, para_sceen_a), position_in_der_liste));
                IG_Parameter para_sceen_b = appState.get_IG_parameter(ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_0);
                list.add(new SystemList(context.getResources().getString(R.string.aufruf_scene_bei_deaktivierung), ID_SCENE_OFF, true, true, Detail_Texte.get_deaktivierung_scene_bei_alarm(getActivity(), ig_para, para_sceen_b), position_in_der_liste));

                break;
            case 4152:
                title = getString(R.string.alarm);
                SystemList s_zentral = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_zentral.is_info_field = true;
                list.add(s_zentral);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));

                SystemList s_symbol_main_zentral = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_zentral.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_zentral.show_symbol = 0;
                list.add(s_symbol_main_zentral);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                // Sub-type 4152 gets only the activation scene row, described by the
                // central-function text builder instead of the alarm one.
                IG_Parameter para_sceen_aktivierung = appState.get_IG_parameter(ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_1);
                list.add(new SystemList(context.getResources().getString(R.string.aufruf_scene_bei_aktivierung), ID_SCENE_ON, true, true, Detail_Texte.get_aktivierung_scene_bei_zentralfunktion(getActivity(), ig_para, para_sceen_aktivierung), position_in_der_liste));

                break;


            case 4200:
                title = getString(R.string.t_sensor);

            case 4201:
                if(title.equals(""))title = getString(R.string.th);

            case 4203:
                if(title.equals(""))title = getString(R.string.thvoc);

            case 4202:
                if(title.equals(""))title = getString(R.string.thco2);



                // Shared body for the sensor input sub-types 4200 to 4203, which shows the local
                // name directly.
                title = getString(R.string.eingang)+": "+ title;

                title = titel_name + title;
                SystemList s_temp2 = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_temp2.is_info_field = true;
                list.add(s_temp2);
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));

                SystemList s_symbol_main_sens = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_sens.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_sens.show_symbol = 0;
                list.add(s_symbol_main_sens);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));
                break;

            case 4680:

                title = getString(R.string.anzeige) + " " + getString(R.string.alarm);
                title = titel_name + title;
                SystemList s_alarm_anzeige = new SystemList(false, context.getResources().getString(R.string.funktion), 1, true, true, title, position_in_der_liste);
                s_alarm_anzeige.is_info_field = true;
                list.add(s_alarm_anzeige);
                dialogname  = ig_para.knx_field_type_specific.slot_name;
                if(!ig_para.knx_field_type_buffered.slot_name.equals(ig_para.knx_field_type_specific.slot_name)) dialogname = dialogname + "\n(ETS: " + ig_para.knx_field_type_buffered.slot_name + ")";
                list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, dialogname, position_in_der_liste));
                SystemList s_symbol_main_alarm_anzeige = new SystemList(context.getResources().getString(R.string.symbol) + " " + context.getResources().getString(R.string.kanal), ID_SYMBOL_MAIN, true, true, "", position_in_der_liste);
                s_symbol_main_alarm_anzeige.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(ig_para.knx_field_type_specific.symbol_id, getActivity(), 1);
                s_symbol_main_alarm_anzeige.show_symbol = 0;
                list.add(s_symbol_main_alarm_anzeige);

                list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(getActivity(), ig_para), position_in_der_liste));

                // Both alarm rows carry an empty value text; their content lives in the
                // KNX_Alarmmeldung fragment they open.
                list.add(new SystemList(context.getResources().getString(R.string.alarmmeldung) + " A", ID_ALARMMEDLUNG_A, true, true, "", position_in_der_liste));
                list.add(new SystemList(context.getResources().getString(R.string.alarmmeldung) + " B", ID_ALARMMEDLUNG_B, true, true, "", position_in_der_liste));

                break;

            default:
                // An unknown sub-type leaves the list empty after the clear, but the navigation
                // bar is still updated below.
                Log.e("ws1000", "Error unknown knx type");
                break;
        }



        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(navigationtitle_name = navigationtitle_name_top + "/" + ig_para.knx_field_type_specific.slot_name);
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);



        // Returns the field instance, which buildListView hands to the adapter; redrawListView
        // relies on that shared instance.
        return list;
    }

    /**
     * Rebuilds the rows only for a State_Status whose array index matches this slot, so updates
     * for other slots or other State kinds are ignored after the superclass has handled them.
     */
    public void Received_State(State s, int offArray){
        super.Received_State(s, offArray);

        Api appState = ((Api)getActivity().getApplicationContext());
        // ig_para can be null before a slot is assigned, and getIndexOffArray is only called once
        // it is set.
        if(ig_para != null){
            if (s instanceof State_Status) {

                if(appState.getIndexOffArray(ig_para) == offArray){

                    redrawListView();
                }
            }
        }
    }








    /**
     * Saves the parent navigation path from the arguments before the superclass builds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();

        Api appState = ((Api) getActivity().getApplicationContext());


        try {
            // getArguments returns null when no arguments were set; the resulting exception is
            // caught, logged at verbose level, and the top path stays empty.
            navigationtitle_name_top = extras.getString(NAVIGATION_NAME_TAG);
        }catch (Exception e){
            Log.v("ws1000", "kein navigation name gefunden");
        }


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Refills the shared list in place before the superclass redraw, so the existing adapter shows
     * the new rows.
     */
    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    /**
     * Builds a new adapter over the freshly filled list with the given offset and makes this
     * fragment the click handler, which routes taps to onItemClick.
     */
    @Override
    public void buildListView(int offset) {
        ListView lv = this.getListView();

        ArrayList<SystemList> list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, offset);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    /**
     * Stopping the refresh callback here ends the once-per-second reload loop while the fragment
     * is not in the foreground.
     */
    @Override
    public void onPause() {

        super.onPause();
        handler.removeCallbacks(runnable_refresh_status_knx);
    }





    /**
     * Removing before posting keeps a second chain from starting if onResume runs twice without an
     * onPause between; the first refresh comes after 100 ms.
     */
    @Override
    public void onResume() {
        super.onResume();

        handler.removeCallbacks(runnable_refresh_status_knx);
        handler.postDelayed(runnable_refresh_status_knx, 100);

    }


    /**
     * Each run asks Api to reload the state at this slot's index and then reposts itself, so
     * reloads repeat about once a second until onPause removes the callback.
     */
    protected Runnable runnable_refresh_status_knx = new Runnable() {
        @Override
        public void run() {

            Api appState = ((Api)getActivity().getApplicationContext());
            // With no slot set, the loop still reposts itself but requests nothing.
            if(ig_para != null){
                appState.Reload_State(appState.getIndexOffArray(ig_para));
            }

            handler.postDelayed(runnable_refresh_status_knx, 1000); // 1 sec
        }
    };








    /**
     * Opens the editor for the tapped row. Dialog rows set alert_window and leave newFragment
     * null, while symbol and alarm rows build a fragment with arguments; in both cases
     * mcallback_right is called at the end.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemFragment newFragment = null;
        // Rows flagged as not clickable are ignored before any dialog or fragment is created.
        if(list.get(position).isClickable == false)return;
        Bundle argsBundle = null;


        // The switch compares the clicked view's id with the ID_ values that getList put into each
        // row.
        switch (view.getId()){

            case ID_NAME:


                // If a dialog is already on screen, break leaves the switch without opening a
                // second one; the same guard opens every dialog case below.
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                // The Name dialog edits different texts depending on the trailing number: none for
                // the slot name, 2 and 3 for the bedienung names, 4 and 5 for the default_field
                // names, 9 and 8 for the default and float units.
                alert_window = new Name(getActivity(), ig_para, this, true);
                break;
            case ID_NAME_BEDIENUNG_ON:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 2);
                break;
            case ID_NAME_BEDIEUNNG_OFF:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 3);
                break;
            case ID_NAME_DEFAULT_ON:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 4);
                break;


            case ID_NAME_DEFAULT_OFF:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 5);
                break;

            case ID_NAME_DEFAULT_EINHEIT:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 9);
                break;

            case ID_NAME_FLOAT_EINHEIT:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Name(getActivity(), ig_para, this, true, 8);
                break;

            case ID_MANUELLRICHTUNG:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                // The inherited test-mode runnable is restarted at once, with any pending copy
                // removed first, before the direction dialog opens.
                handler.removeCallbacks(runnable_testmode);
                handler.postDelayed(runnable_testmode, 0);
                alert_window = new Manuell_Richtung(getActivity(), ig_para, this);
                break;
            case ID_LUEFTER_ZUORDNEN:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }

                // Opens the slot assignment dialog for the row that getList fills from
                // luefter_1_Slot_Nummer.
                alert_window = new Zurodung_Slot(getActivity(), ig_para, this);


                break;
            case ID_MANUELL_MENUE:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Manual_Menue(getActivity(), ig_para, this);

                break;
            // getList never adds ID_KORREKTURFAKTOR or ID_MASSEINHEIT_DEFAULT_FIELD rows, so these
            // two cases are reached only if such a row exists in the list.
            case ID_KORREKTURFAKTOR:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Korrekturfaktor(getActivity(), ig_para, this);


                break;
            case ID_MASSEINHEIT_DEFAULT_FIELD:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                alert_window = new Masseinheit(getActivity(), ig_para, this);


                break;

            case ID_ANTRIEBSGRUPPEN:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }

                // Chooses the list type and layout for the channel picker: 4100 gives type 611
                // with auswahl_unten true, 4101 gives type 623 with it false. Only those two
                // sub-types add this row, so the fallback of type 0 does not occur from this list.
                boolean auswahl_unten = false;
                int type = 0;
                switch (ig_para.Slot_Sub_Typ){
                    case 4100:
                        type = 611;
                        auswahl_unten = true;
                        break;
                    case 4101:
                        type = 623;
                        break;
                }

                alert_window = new Antriebsgruppen(getActivity(), ig_para, this, type, auswahl_unten);

                break;

            case ID_MIN_DIMM:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }

                alert_window = new Min_Dimmwert(getActivity(), ig_para, this);

                break;

            case ID_MAX_DIMM:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }

                alert_window = new Max_Dimmwert(getActivity(), ig_para, this);

                break;

            case ID_ART_DES_AUSGANGS_ANTRIEB:

                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                // Builds four template parameter sets for sub-types 4003, 4005, 4002 and 4004,
                // each named with a Tools default name, as the choices of the output kind dialog.
                ArrayList<IG_Parameter> list_art = new ArrayList<IG_Parameter>();


                IG_Parameter s_markise_evo = new IG_Parameter(getActivity(), 4003);
                s_markise_evo.knx_field_type_specific.slot_name = Tools.get_default_Name(getActivity(), 2011, -1);
                list_art.add(s_markise_evo);

                IG_Parameter s_fenster = new IG_Parameter(getActivity(), 4005);
                s_fenster.knx_field_type_specific.slot_name = Tools.get_default_Name(getActivity(), 2010, -1);
                list_art.add(s_fenster);

                IG_Parameter s_jalo = new IG_Parameter(getActivity(), 4002);
                s_jalo.knx_field_type_specific.slot_name = Tools.get_default_Name(getActivity(), 2012, -1);
                list_art.add(s_jalo);

                IG_Parameter luefter = new IG_Parameter(getActivity(), 4004);
                luefter.knx_field_type_specific.slot_name = Tools.get_default_Name(getActivity(), 2013, -1);
                list_art.add(luefter);


                String title = getResources().getString(R.string.art_des_ausgangs);
                // The dialog receives the current slot, the four choices and the output kind title
                // as its heading.
                alert_window = new Art_des_Ausgangs( getActivity(), ig_para,this, list_art, title, 0);

                break;


            case ID_SCENE_ON:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                // Scene choices come from list type 629; the last argument is 1 for the activation
                // row and 0 for the deactivation row, matching the scenennummer_bei_1 and
                // scenennummer_bei_0 fields that getList displays.
                ArrayList<IG_Parameter> list_sceen_a = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_List_Type(629);

                alert_window = new Scenen_Verknuepfung(getActivity(), ig_para, this, list_sceen_a, 1);
                break;

            case ID_SCENE_OFF:
                if(alert_window != null && alert_window.alert != null){
                    if(alert_window.alert.isShowing())break;
                }
                ArrayList<IG_Parameter> list_sceen_b = ((Api)getActivity().getApplicationContext()).get_IG_Parameter_List_By_List_Type(629);

                alert_window = new Scenen_Verknuepfung(getActivity(), ig_para, this, list_sceen_b, 0);
                break;
            case ID_SYMBOL_MAIN:

                // Symbol rows open the symbol category fragment; TAG_TYPE tells it which symbol is
                // picked, and POITION_TAG carries this fragment's list position.
                newFragment = new Kanal_Symbole_Kategorie();
                argsBundle = new Bundle();

                argsBundle.putInt("TAG_TYPE", 1);
                // The assignment inside the call also stores the extended path in
                // navigationtitle_name_top, so later titles in getList and in these cases start
                // from the longer path.
                argsBundle.putString("TAG_TITLE", navigationtitle_name_top = navigationtitle_name_top + "/"+ getResources().getString(R.string.symbol) + " " + getResources().getString(R.string.kanal));
                argsBundle.putInt("POITION_TAG", position_in_der_liste);
                newFragment.setArguments(argsBundle);
                break;



            case ID_SYMBOL_ON_BEDIENUNG:

                    newFragment = new Kanal_Symbole_Kategorie();
                    argsBundle = new Bundle();

                    argsBundle.putInt("TAG_TYPE", 6);
                    // The title ends with the plain local on-name from bedienung, matching the row
                    // label built in getList.
                    argsBundle.putString("TAG_TITLE", navigationtitle_name_top = navigationtitle_name_top + "/"+ getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.bedienung.name_on);
                    argsBundle.putInt("POITION_TAG", position_in_der_liste);
                    newFragment.setArguments(argsBundle);

                break;
            case ID_SYMBOL_OFF_BEDIENUNG:

                    newFragment = new Kanal_Symbole_Kategorie();
                    argsBundle = new Bundle();

                    argsBundle.putInt("TAG_TYPE", 7);
                    argsBundle.putString("TAG_TITLE", navigationtitle_name_top = navigationtitle_name_top + "/"+ getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.bedienung.name_off);
                    argsBundle.putInt("POITION_TAG", position_in_der_liste);
                    newFragment.setArguments(argsBundle);


                break;


            case ID_SYMBOL_ON_DEFAULT:

                newFragment = new Kanal_Symbole_Kategorie();
                argsBundle = new Bundle();

                argsBundle.putInt("TAG_TYPE", 4);
                // For the default_field symbols the title ends with name_text_on_A or
                // name_text_off_B, the same texts as the row labels.
                argsBundle.putString("TAG_TITLE", navigationtitle_name_top = navigationtitle_name_top + "/"+ getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.default_field.name_text_on_A);
                argsBundle.putInt("POITION_TAG", position_in_der_liste);
                newFragment.setArguments(argsBundle);

                break;
            case ID_SYMBOL_OFF_DEFAULT:

                newFragment = new Kanal_Symbole_Kategorie();
                argsBundle = new Bundle();

                argsBundle.putInt("TAG_TYPE", 5);
                argsBundle.putString("TAG_TITLE", navigationtitle_name_top = navigationtitle_name_top + "/"+ getResources().getString(R.string.symbol_bei) + " " + ig_para.knx_field_type_specific.default_field.name_text_off_B);
                argsBundle.putInt("POITION_TAG", position_in_der_liste);
                newFragment.setArguments(argsBundle);

                break;



            case ID_ALARMMEDLUNG_A:
                // Unlike the symbol rows, the alarm fragment gets this slot's array index in
                // POITION_TAG rather than position_in_der_liste.
                Api appState = ((Api)getActivity().getApplicationContext());
                newFragment = new KNX_Alarmmeldung();
                argsBundle = new Bundle();

                argsBundle.putInt("POITION_TAG", appState.getIndexOffArray(ig_para));
                // ALARM_X separates the two alarm messages: row A sends 65 and row B sends 66.
                argsBundle.putInt("ALARM_X", 65);
                // Passes the full path set by the last getList run, so the alarm fragment shows
                // the slot name in its navigation.
                argsBundle.putString("TAG_NAVIGATION_NAME", navigationtitle_name);

                newFragment.setArguments(argsBundle);

                break;
            case ID_ALARMMEDLUNG_B:
                Api appState2 = ((Api)getActivity().getApplicationContext());
                newFragment = new KNX_Alarmmeldung();
                argsBundle = new Bundle();

                argsBundle.putInt("POITION_TAG", appState2.getIndexOffArray(ig_para));
                argsBundle.putInt("ALARM_X", 66);
                argsBundle.putString("TAG_NAVIGATION_NAME", navigationtitle_name);

                newFragment.setArguments(argsBundle);

                break;

        }
        // Runs after every handled case, including dialog cases and unmatched ids, where
        // newFragment is still null and an empty tag is passed.
        mcallback_right.callback_right(newFragment, "");












    }











}
