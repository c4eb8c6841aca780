/*
 * Builds and drives the settings screen for one connected device slot, ig_para. getList turns the
 * slot's IG_Parameter and its latest State_Status into SystemList rows chosen by Slot_Super_Typ,
 * and onItemClick opens the matching edit dialog, or a channel overview fragment, for the tapped
 * row. While the fragment is resumed, runnable_refresh_status_funk asks Api to reload this slot's
 * state every 1000 ms. Received_State keeps only the answers for this slot, passes readings to an
 * open adjustment dialog and rebuilds the rows. The list field is the one object the adapter from
 * buildListView holds, so redrawListView refills it in place. channel_list is filled as a side
 * effect of getList and later decides whether the channel-assignment row opens a dialog or a new
 * fragment.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.An_Dimmwert;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Drehrichtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Einschlatverhalten_Dimmen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Fahrtzeit;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Justieren;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Lamellenwendung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.MSG_Steuerung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manuell_Richtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Max_Dimmwert;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Min_Dimmwert;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Tastertyp;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Tuchstraffung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Zurodung_Slot;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Uses members inherited from SystemFragment (ig_para, status, handler, alert_window, adapter,
 * runnable_testmode, position_in_der_liste and mcallback_right), none of which is declared here.
 * getList dereferences ig_para without a check, so it must be set before any list is built.
 */
public class Funkverbindung_Parameter extends SystemFragment {

    /**
     * Row identifiers given to each SystemList and compared in onItemClick against the clicked
     * view's id, so every value must stay distinct. No constant here takes the values 17 to 19.
     */
    public static final int ID_PRODUCT_TYPE = 1;
    public static final int ID_CONNECTION_STATE = 2;
    public static final int ID_ART_DER_AUTOMATIK_SWITCH = 3;
    public static final int ID_ART_DER_AUTOMATIK_MSG = 4;
    public static final int ID_ART_DER_AUTOMATIK_LUEFTUNG = 5;
    public static final int ID_NAME = 6;
    public static final int ID_FAHRZEIT = 7;
    public static final int ID_DREHRICHTUNG = 8;
    public static final int ID_MANUELL_MENUE = 9;
    public static final int ID_MANUELLRICHTUNG = 10;
    public static final int ID_LAMELLENWENDUNG = 11;
    public static final int ID_TUCHSTRAFFUNG = 12;
    public static final int ID_ZUKONTAKT = 13;
    public static final int ID_MSG_STEUERUNG = 14;
    public static final int ID_JUSTIEREN_T = 15;
    public static final int ID_JUSTIEREN_TH = 16;
    public static final int ID_MIN_DIMM = 20;
    public static final int ID_MAX_DIMM = 21;
    public static final int ID_EINSCHALTVERHALTEN = 22;
    public static final int ID_AN_DIMMWERT = 23;
    public static final int ID_ANTRIEBSGRUPPEN = 24;
    public static final int ID_TASTER_TYP_TASTER_SINGLE = 25;
    public static final int ID_TASTER_TYP_TASTER_1 = 26;
    public static final int ID_TASTER_TYP_TASTER_2 = 27;
    public static final int ID_TASTER_TYP_TASTER_3 = 28;
    public static final int ID_TASTER_TYP_TASTER_4 = 29;
    /**
     * Rows currently shown. getList clears and refills this same instance, and buildListView
     * passes it to the adapter, so the adapter and this field always refer to one object.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();
    /**
     * Kept apart from alert_window so that Received_State can push fresh temperature and humidity
     * readings into an open adjustment dialog. It stays null until an adjustment row is tapped
     * while a State_Status is available.
     */
    Justieren justierenalert = null;
    /**
     * Channel labels written by getList for some device types. An empty list makes the
     * channel-assignment row open the Antriebsgruppen dialog, and a non-empty one opens
     * Handtaster_Kanal_Uebersciht with these labels.
     */
    ArrayList<String> channel_list = new ArrayList<String>();

    /**
     * Removes the pending reload so the periodic status polling stops while the fragment is
     * paused. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable_refresh_status_funk);
    }

    /**
     * Polling loop that runs on the inherited handler. Each run asks Api to reload the state
     * stored at this slot's array index, which is the same index Received_State compares with its
     * position argument, and then schedules itself again.
     */
    protected Runnable runnable_refresh_status_funk = new Runnable() {
        @Override
        public void run() {
            Api api = (Api) getActivity().getApplicationContext();
            if (ig_para != null) {
                api.Reload_State(api.getIndexOffArray(ig_para));
            }
            // Reschedules even when ig_para is null, so the loop keeps running at a 1000 ms period
            // until onPause removes it.
            handler.postDelayed(runnable_refresh_status_funk, 1000);
        }
    };

    @Override
    public void onResume() {
        // Removing first guarantees that at most one copy is pending; a second post would double
        // the reload rate. The first reload follows after 100 ms rather than a full second, so
        // fresh values arrive soon after the screen appears.
        super.onResume();
        handler.removeCallbacks(runnable_refresh_status_funk);
        handler.postDelayed(runnable_refresh_status_funk, 100);
    }

    public static final int BEFORE_ZERO = 5;
    public static final int AFTER_ZERO = 3;

    /**
     * Recomputes every row from ig_para and status on each call, which happens once per matching
     * state update, and clears list first so that rows are never added twice. The shared texts
     * (serial, version, routing, connection status, temperature, humidity and safety-contact name)
     * are built first. A switch on Slot_Super_Typ then chooses which rows to add and in what
     * order. The method also sets the activity's navigation title to the slot name and shows the
     * back button, and it returns the same list object it filled.
     */
    public ArrayList<SystemList> getList() {

        Api api = (Api) getActivity().getApplicationContext();
        Context mContext = getActivity();

        // text_sub_typ starts empty, and the fall-through cases below depend on that: they test
        // its length to decide whether an earlier case has already set the label.
        String text_sub_typ = "";
        String info_text = "";
        String temperatur_text = "";
        String feuchte_text = "";
        String name = "";

        String temp_messwert_with_offset = "";

        String seriennummer = "";
        String version = "";
        String routing_ueber = "";
        String messwert = "---";

        // The temperature unit from resources, appended after every formatted temperature value.
        String einheit_temperatur = getString(R.string.einheit_temperatur);

        // Forces '.' as the decimal separator whatever the device locale, with exactly one decimal
        // digit: a value of 215 tenths becomes "21.5".
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        // Clearing here lets the same list object be filled again on every refresh without
        // collecting duplicate rows.
        list.clear();

        // Keeps the lowest 25 bits of the original node address and pads the result to at least
        // eight digits. For example, 0x2000005 masks to 5 and prints as "00000005". The largest
        // possible value, 0x1FFFFFF, is 33554431 and also fits in eight digits.
        seriennummer = String.format("%08d", (ig_para.Node_Adress_original & 0x1FFFFFFL));
        // Major, minor and patch are joined with dots, so {3, 7, 1} gives "3.7.1". Each component
        // is cast to int so that it prints as a number.
        version = (int) ig_para.productversion[0] + "." + (int) ig_para.productversion[1] + "." + (int) ig_para.productversion[2];

        // Router tables are searched only when Node_Adress_modified is non-zero; otherwise the
        // routing text stays "---". The search looks for the original node address in the
        // Router_Arrray_original of every parameter of list type 633.
        if (ig_para.Node_Adress_modified != 0) {
            routing_ueber = "---";

            ArrayList<IG_Parameter> parameter_array_group = api.get_IG_Parameter_List_By_List_Type(633);
            for (int cunt_kanaele = 0; cunt_kanaele < parameter_array_group.size(); cunt_kanaele++) {
                for (int loop = 0; loop < parameter_array_group.get(cunt_kanaele).Router_Arrray_original.length; loop++) {
                    // On a match, the text names the router slot and the 1-based channel, so a
                    // match at index 2 gives channel 3. The break leaves only the inner loop, so
                    // later routers are still checked and a later match replaces an earlier text.
                    if (parameter_array_group.get(cunt_kanaele).Router_Arrray_original[loop] == ig_para.Node_Adress_original) {
                        routing_ueber = "" + parameter_array_group.get(cunt_kanaele).knx_field_type_specific.slot_name + " " + getActivity().getResources().getString(R.string.kanal) + ": " + (loop + 1);
                        break;
                    }
                }
            }
        } else {
            routing_ueber = "---";
        }


        // Detail text of the product-type row: serial, version and routing. The router case
        // further down rebuilds it without the routing part.
        info_text = getActivity().getResources().getString(R.string.seriennummer) + " " + seriennummer + ", " +
                getActivity().getResources().getString(R.string.version) + " " + version + ", " +
                getActivity().getResources().getString(R.string.routing_ueber) + "  " + routing_ueber;

        // Becomes the detail of the connection-status row. It is passed into
        // Is_Client_OF_Slot_Online before this method appends anything, and when that call returns
        // false nothing more is appended here.
        StringBuilder funkstatus = new StringBuilder();

        if (status != null && status instanceof State_Status) {

            if (((Api) getActivity().getApplicationContext()).Is_Client_OF_Slot_Online(ig_para, funkstatus)) {

                // An RX_Timeout_Connection_Status of 1 shows "OK" for every type. Otherwise the
                // firmware version decides between an outdated-version text and a receive-timeout
                // text. The version is compared as major*100+minor against a threshold for each
                // type: for 3201, version 3.6 gives 306, which is below 307 and reports outdated,
                // while 3.7 gives 307 and reports a timeout.
                switch (ig_para.Slot_Super_Typ) {
                    case 3201: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            if ((ig_para.productversion[0] * 100) + ig_para.productversion[1] < 307) {
                                funkstatus.append(getString(R.string.version_veraltet));
                            } else {
                                funkstatus.append(getString(R.string.empfangs_timeout));
                            }
                        }
                        break;
                    }

                    // The three sensor types share the threshold 103, so a failed link on any
                    // version below 1.3 is reported as outdated.
                    case 3300:
                    case 3301:
                    case 3302: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            if ((ig_para.productversion[0] * 100) + ig_para.productversion[1] < 103) {
                                funkstatus.append(getString(R.string.version_veraltet));
                            } else {
                                funkstatus.append(getString(R.string.empfangs_timeout));
                            }
                        }
                        break;
                    }
                    // Threshold 500, so versions below 5.0 count as outdated. Only 3270 is listed
                    // here; 3271, which shares rows with 3270 below, goes to the default case.
                    case 3270: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            if ((ig_para.productversion[0] * 100) + ig_para.productversion[1] < 500) {
                                funkstatus.append(getString(R.string.version_veraltet));
                            } else {
                                funkstatus.append(getString(R.string.empfangs_timeout));
                            }
                        }
                        break;
                    }
                    // Threshold 108, so versions below 1.8 count as outdated.
                    case 3150: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            if ((ig_para.productversion[0] * 100) + ig_para.productversion[1] < 108) {
                                funkstatus.append(getString(R.string.version_veraltet));
                            } else {
                                funkstatus.append(getString(R.string.empfangs_timeout));
                            }
                        }
                        break;
                    }
                    // Threshold 505, so versions below 5.5 count as outdated.
                    case 3101: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            if ((ig_para.productversion[0] * 100) + ig_para.productversion[1] < 505) {
                                funkstatus.append(getString(R.string.version_veraltet));
                            } else {
                                funkstatus.append(getString(R.string.empfangs_timeout));
                            }
                        }
                        break;
                    }
                    // Every other super type, 3221 among them, has no version check: any status
                    // other than 1 is shown as a receive timeout.
                    default: {
                        if (((State_Status) status).RX_Timeout_Connection_Status == 1) {
                            funkstatus.append("OK");
                        } else {
                            funkstatus.append(getString(R.string.empfangs_timeout));
                        }
                        break;
                    }
                }
            }
        } else {
            // Reached when there is no State_Status to read, so the status row shows four dashes
            // instead of a verdict.
            funkstatus.append("----");
        }

        // Display name of the current sub type, produced by Tools and shown as the detail of the
        // automatic-mode rows.
        String art_der_automatik = Tools.get_default_Name(getActivity(), ig_para.Slot_Sub_Typ, -1);

        // The value 65535 selects the no-sensor text. Any other value is looked up as a slot
        // number, and a slot that Api does not return leaves the name empty.
        switch (ig_para.Sicherheitskontakt_Slot_Nummer) {
            case 65535: {
                name = getActivity().getResources().getString(R.string.kein_sensor);
                break;
            }
            default: {
                IG_Parameter temp_para = api.get_IG_parameter(ig_para.Sicherheitskontakt_Slot_Nummer);
                if (temp_para != null) {
                    name = temp_para.knx_field_type_specific.slot_name;
                } else {
                    name = "";
                }
                break;
            }
        }

        // This part reads status as a State_Status only after the same instanceof check used above.
        boolean is_temperatur_there = status instanceof State_Status && ((State_Status) status).GUI_Temp_Status == 1;

        // Both readings are stored in tenths of a degree, so 215 and 230 read "21.5" and "23.0",
        // each followed by the unit. Without a reading, both show "---".
        if (is_temperatur_there) {

            messwert = df.format((((float)((State_Status) status).GUI_Temp_In_Dezi_Degree) / 10))+" "+einheit_temperatur;
            temp_messwert_with_offset = df.format((float)(((float)((State_Status) status).GUI_Temp_In_Dezi_Degreee_With_Offset) / 10));
            temp_messwert_with_offset+=" "+einheit_temperatur;

        } else {
            messwert = "---";
            temp_messwert_with_offset = "---";
        }

        // Always built, falling back to dashes, because the adjustment rows show this text whether
        // or not the sensor has a reading.
        temperatur_text = mContext.getResources().getString(R.string.gemessene_temperatur)+" " + messwert + ", " +mContext.getString(R.string.angezeigte_temperatur)+" " + temp_messwert_with_offset;

        // Empty when no State_Status is present. Otherwise humidity is stored in per mille: 456 in
        // the offset field is cast to float and shows as 45.6 %.
        feuchte_text = !(status instanceof State_Status) ? "" : mContext.getResources().getString(R.string.gemessene_feuchte)+" "+(((State_Status) status).GUI_RH_In_Promill / 10)+" %, "+mContext.getString(R.string.angezeigte_feuchte)+" " + (((float)((State_Status) status).GUI_RH_in_Promill_With_Offset) / 10) + " %";

        // Each case adds its rows in display order. Most cases start with two info rows built with
        // false as the first argument: the product type with serial, version and routing, then the
        // connection status. Several cases fall through: one case sets text_sub_typ and lets the
        // next case check text_sub_typ.length() == 0, so only the first label set survives.
        switch (ig_para.Slot_Super_Typ) {
            case 3101: {

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.rf_relais);

                // is_info_field is set after construction on both leading rows; the constructor
                // call itself does not set it.
                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.art_der_automatik), ID_ART_DER_AUTOMATIK_SWITCH, true, true, art_der_automatik, position_in_der_liste));

                // A slot with super type 3101 and sub type 3101 shows only the three top rows,
                // with no name or manual-menu row.
                if (ig_para.Slot_Sub_Typ != 3101) {
                    list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                    list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                }
                break;
            }
            case 3201:
            case 3221: {

                // Prefix for the MSG-control row. The yes/no text for Dauer_Auf_Enabled is
                // appended only in the cases below that add that row.
                String sollen_mit_dem = getActivity().getResources().getString(R.string.sollen_mit_dem_antriebsausgang_msg_gesteuert_werden) + ": ";

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.rf_msg);

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.art_der_automatik), ID_ART_DER_AUTOMATIK_MSG, true, true, art_der_automatik, position_in_der_liste));

                // Only sub types 3202, 3203, 3206 and 3207 get the drive rows: name, manual menu,
                // travel time, rotation direction, MSG control and manual direction. Other sub
                // types, such as 3201, keep the three top rows plus whatever the checks below add.
                // This case has no break, but it is the last case in its switch, so nothing
                // follows it.
                switch (ig_para.Slot_Sub_Typ) {
                    case 3202:
                    case 3203:
                    case 3206:
                    case 3207: {
                        list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                        list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                        list.add(new SystemList(mContext.getResources().getString(R.string.fahrzeit), ID_FAHRZEIT, true, true, Detail_Texte.get_Fahrzeit(mContext, ig_para), position_in_der_liste));
                        list.add(new SystemList(mContext.getResources().getString(R.string.drehrichtung_inv_enabled), ID_DREHRICHTUNG, true, true, Detail_Texte.get_Drehrichtung(mContext, ig_para), position_in_der_liste));
                        sollen_mit_dem = sollen_mit_dem + Tools.Boolean_To_String(getActivity(), ig_para.Dauer_Auf_Enabled);
                        list.add(new SystemList(mContext.getResources().getString(R.string.msg_steuerung), ID_MSG_STEUERUNG, true, true, sollen_mit_dem, position_in_der_liste));
                        list.add(new SystemList(mContext.getResources().getString(R.string.manuellrichtung), ID_MANUELLRICHTUNG, true, true, Detail_Texte.get_Manuell_Richtung(mContext,ig_para), position_in_der_liste));
                    }
                }

                // The slat-turning row appears only for sub type 3207.
                if (ig_para.Slot_Sub_Typ == 3207) {
                    list.add(new SystemList(mContext.getResources().getString(R.string.lamellenwendung_status), ID_LAMELLENWENDUNG, true, true, Detail_Texte.get_Lamellenwendung(mContext, ig_para), position_in_der_liste));
                }

                // The fabric-tension row appears only for sub type 3202.
                if (ig_para.Slot_Sub_Typ == 3202) {
                    list.add(new SystemList(mContext.getResources().getString(R.string.tuchstraffung_enabled), ID_TUCHSTRAFFUNG, true, true, Detail_Texte.get_Tuchstraffung(mContext, ig_para), position_in_der_liste));
                }

                // Every sub type except 3201 gets the safety-contact row, including sub types
                // outside the four listed above.
                if (ig_para.Slot_Sub_Typ != 3201) {
                    list.add(new SystemList(mContext.getResources().getString(R.string.sicherheitskontakt), ID_ZUKONTAKT, true, true, name, position_in_der_liste));
                }

                break;
            }
            case 3255: {

                // The product label here is a fixed string rather than a resource. This type gets
                // the ventilation automatic-mode row, whose dialog offers sub types 3256 and 3257.
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": RF-VM";

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.art_der_automatik), ID_ART_DER_AUTOMATIK_LUEFTUNG, true, true, art_der_automatik, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.sicherheitskontakt), ID_ZUKONTAKT, true, true, name, position_in_der_liste));
                break;
            }
            case 3260: {

                // Dimmer rows: name, manual menu, minimum, maximum, switch-on behaviour and
                // switch-on value.
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.rf_dimmer);

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));

                // The value is cast to int so that it prints as a whole number followed by a
                // percent sign.
                String min_dimm_text = getString(R.string.minimaler_manueller_dimmwert) + ": " + (int) ig_para.min_dimmwert + "%";
                list.add(new SystemList(mContext.getResources().getString(R.string.min_dimmwert), ID_MIN_DIMM, true, true, min_dimm_text, position_in_der_liste));

                String max_dimm_text = getString(R.string.maximaler_manueller_dimmwert) + ": " + (int) ig_para.max_dimmwert + "%";
                list.add(new SystemList(mContext.getResources().getString(R.string.max_dimmwert), ID_MAX_DIMM, true, true, max_dimm_text, position_in_der_liste));

                // einschaltverhalten_auf_an_dimmwert chooses the label inside the quotes. The same
                // flag then decides whether the An-Dimmwert row is clickable and whether it shows
                // the stored value or repeats this switch-on text.
                String einschalt_wert = getString(ig_para.einschaltverhalten_auf_an_dimmwert ? R.string.an_dimmwert : R.string.letzten_wert);
                String einschalt_text = getString(R.string.beim_einschalten_auf) + " \"" + einschalt_wert + "\" " + getString(R.string.dimmen_);
                list.add(new SystemList(mContext.getResources().getString(R.string.einschaltverhalten), ID_EINSCHALTVERHALTEN, true, true, einschalt_text, position_in_der_liste));

                if (ig_para.einschaltverhalten_auf_an_dimmwert) {
                    String an_dimm_text = getString(R.string.dimmwert_beim_manuellen_einschalten) + ": " + (int) ig_para.an_dimmwert + "%";
                    list.add(new SystemList(mContext.getResources().getString(R.string.an_dimmwert), ID_AN_DIMMWERT, true, true, an_dimm_text, position_in_der_liste));
                } else {
                    // without "An-Dimmwert" switch-on behaviour the entry is shown but not clickable
                    list.add(new SystemList(false, mContext.getResources().getString(R.string.an_dimmwert), ID_AN_DIMMWERT, true, true, einschalt_text, position_in_der_liste));
                }
                break;
            }
            // Both relay variants show the same rows. They differ only in the connection-status
            // check above, where 3270 has a version threshold and 3271 does not.
            case 3270:
            case 3271: {

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.rf_relais);

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                break;
            }
            // Single-sensor variant: the adjustment row uses ID_JUSTIEREN_T and shows only the
            // temperature text.
            case 3300: {

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": WGT";

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.justieren), ID_JUSTIEREN_T, true, true, temperatur_text, position_in_der_liste));
                break;
            }
            // Sets the WGTH label and falls through into 3302, whose length check then keeps this
            // label instead of the CO2 one.
            case 3301: {
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": WGTH";
            }
            case 3302: {

                if (text_sub_typ.length() == 0) {
                    text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": WGTHCO2";
                }
                // Temperature and humidity on two lines. When no State_Status is present,
                // feuchte_text is empty and the second line stays blank.
                String justieren_text = temperatur_text + "\n" + feuchte_text;

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.justieren), ID_JUSTIEREN_TH, true, true, justieren_text, position_in_der_liste));

                break;
            }
            // Router: writes 16 channel labels numbered 1 to 16 before building the rows, so
            // tapping the channel row opens the channel overview fragment.
            case 3350: {         //Router


                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": RF-Router";

                this.channel_list.clear();

                for (int loop = 0; loop < 16; loop++) {
                    channel_list.add("Router " +getActivity().getString(R.string.kanal)+ " " + (loop + 1));
                }

                // Replaces the shared info text with a version that has no routing part.
                info_text = getActivity().getResources().getString(R.string.seriennummer) + " " + seriennummer + ", " +
                        getActivity().getResources().getString(R.string.version) + " " + version;


                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.router_kanaele), ID_ANTRIEBSGRUPPEN, true, true, "", position_in_der_liste));
                break;
            }
            // Writes eight channel labels and falls through into 3151. text_sub_typ is no longer
            // empty there, so the 32-channel list in that case is skipped.
            case 3150: {

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": Remo8";
                this.channel_list.clear();

                for (int loop = 0; loop < 8; loop++) {

                    channel_list.add("REMO8 " +getActivity().getString(R.string.kanal)+ " " + (loop + 1));
                }
            }
            // Remo devices get no connection-status row. Reached directly, this case writes 32
            // channel labels, numbered 1 to 32.
            case 3151: {

                if (text_sub_typ.length() == 0) {
                    text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": Remo pro";
                    this.channel_list.clear();

                    for (int loop = 0; loop < 32; loop++) {
                        channel_list.add("REMO Pro " +getActivity().getString(R.string.kanal)+ " " + (loop + 1));
                    }
                }

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, "", position_in_der_liste));
                break;
            }
            // 3250 and 3252 set their own labels and fall through to 3251, which adds the shared
            // rows. Each length check keeps the first label set, so 3250 stays WL800 and 3252
            // stays WL610.
            case 3250: {
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.wl800);
            }
            case 3252: {
                if (text_sub_typ.length() == 0) {
                    text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": WL610";
                }
            }
            case 3251: {

                if (text_sub_typ.length() == 0) {
                    text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": " + getActivity().getResources().getString(R.string.wfl);
                }

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                SystemList list_temp1 = new SystemList(false, getString(R.string.funk_status), ID_CONNECTION_STATE, true, true, funkstatus.toString(), position_in_der_liste);
                list_temp1.is_info_field = true;
                list.add(list_temp1);
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(mContext,ig_para), position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.justieren), ID_JUSTIEREN_T, true, true, temperatur_text, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.sicherheitskontakt), ID_ZUKONTAKT, true, true, name, position_in_der_liste));

                break;
            }
            // channel_list is cleared and left empty, so this device's channel row opens the
            // Antriebsgruppen dialog rather than the overview fragment.
            case 3153: {
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": Corlo RF P1";
                this.channel_list.clear();
                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                String test_string = "";

                // Handtaster_Typ[0] chooses the button-type text: 2, 4 and 3 each have a label,
                // and any other value leaves it empty.
                switch (ig_para.Handtaster_Typ[0]) {

                    case 2: {
                        test_string = getActivity().getResources().getString(R.string.um_taster);
                        break;
                    }
                    case 4: {
                        test_string = getActivity().getResources().getString(R.string.aus_taster);
                        break;
                    }
                    case 3:
                    {
                        test_string = getActivity().getResources().getString(R.string.ein_taster);
                        break;
                    }
                }

                // Built with true as the first argument, unlike the info rows.
                // ID_TASTER_TYP_TASTER_SINGLE makes onItemClick open the button-type dialog with
                // the single-type title.
                list.add(new SystemList(true, getString(R.string.tastertyp), ID_TASTER_TYP_TASTER_SINGLE, true, true, test_string, position_in_der_liste));

                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));

                // This slot's index in Api's array. The drives below list a button input by this
                // same index, which is how they are matched to this device.
                int temp_indexOffArray = api.getIndexOffArray(ig_para);
                ArrayList<IG_Parameter> parameter_array = null ;

                // The list type is 623 when Handtaster_Typ[0] is 2 and 636 otherwise. onItemClick
                // repeats the same choice when it opens the group dialog, so both places must
                // change together.
                switch (ig_para.Handtaster_Typ[0]) {

                    default: {
                        parameter_array = api.get_IG_Parameter_List_By_List_Type(636);
                        break;
                    }
                    case 2: {
                        parameter_array = api.get_IG_Parameter_List_By_List_Type(623);
                        break;
                    }
                }

                String Antriebe_string = "";
                // Checks input positions 0 to 7 of every candidate. A drive that holds this index
                // in two positions is named twice. Names are joined by ", ", so two matches give
                // "A, B"; with no match the text becomes "--".
                for (int temp_counter = 0; temp_counter < parameter_array.size(); temp_counter++) {

                    for (int loop = 0; loop < 8; loop++) {
                        if (parameter_array.get(temp_counter).Handtaster_Eingaenge[loop] == temp_indexOffArray) {

                            if (Antriebe_string.length() > 0) {
                                Antriebe_string += ", ";
                            }
                            Antriebe_string += parameter_array.get(temp_counter).knx_field_type_specific.slot_name;
                        }
                    }
                }

                if (Antriebe_string.equals("")) {
                    Antriebe_string = "--";
                }

                list.add(new SystemList(mContext.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, Antriebe_string, position_in_der_liste));
                break;
            }
            case 3154: {
                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": Corlo RF P2";
                String test_string = "";
                String antriebe_info = "";
                // With Handtaster_Typ[0] equal to 1, the device is one double button: channel_list
                // is emptied, which leads to the dialog path, and the assigned drives are listed
                // from list type 636 as for 3153. Any other value treats it as two single buttons
                // and writes two labels (left and right key), leaving antriebe_info empty.
                switch (ig_para.Handtaster_Typ[0]) {

                    case 1: {

                        channel_list.clear();
                        test_string = getActivity().getResources().getString(R.string.doppltaster);
                        int temp_indexOffArray = api.getIndexOffArray(ig_para);
                        ArrayList<IG_Parameter> parameter_array = api.get_IG_Parameter_List_By_List_Type(636);
                        String Antriebe_string = "";
                        for (int temp_counter = 0; temp_counter < parameter_array.size(); temp_counter++) {

                            for (int loop = 0; loop < 8; loop++) {
                                if (parameter_array.get(temp_counter).Handtaster_Eingaenge[loop] == temp_indexOffArray) {

                                    if (Antriebe_string.length() > 0) {
                                        Antriebe_string += ", ";
                                    }
                                    Antriebe_string += parameter_array.get(temp_counter).knx_field_type_specific.slot_name;
                                }
                            }
                        }

                        if (Antriebe_string.equals("")) {
                            Antriebe_string = "--";
                        }

                        antriebe_info = Antriebe_string;

                        break;
                    }
                    default:
                    case 2: {
                        test_string = getActivity().getResources().getString(R.string.zwei_einzeltaster);
                        channel_list.clear();
                        channel_list.add(getActivity().getResources().getString(R.string.linke_taste));
                        channel_list.add(getActivity().getResources().getString(R.string.rechte_taste));
                        break;
                    }
                }

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);

                list.add(new SystemList(true, getString(R.string.tastertyp), ID_TASTER_TYP_TASTER_1, true, true, test_string, position_in_der_liste));

                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, antriebe_info, position_in_der_liste));
                break;
            }
            // channel_list always ends with four entries, two per channel. A double button adds
            // its channel label plus the literal "Nu", while two single buttons add separate up
            // and down labels. Channel 1 reads Handtaster_Typ[0] and channel 2 reads
            // Handtaster_Typ[2], matching the argument pairs (0,1) and (2,3) that onItemClick
            // passes to the Tastertyp dialog.
            case 3152: {

                text_sub_typ = getActivity().getResources().getString(R.string.funkmodul_typ) + ": RF-B2-UP";
                this.channel_list.clear();
                String test_string1 = "";
                String test_string2 = "";

                if (ig_para.Handtaster_Typ[0] == 1) {
                    test_string1 = getActivity().getResources().getString(R.string.doppltaster);
                    channel_list.add(getActivity().getString(R.string.kanal)+" 1");
                    channel_list.add("Nu");
                } else {
                    test_string1 = getActivity().getResources().getString(R.string.zwei_einzeltaster);
                    channel_list.add(getActivity().getString(R.string.kanal)+" 1"+" "+getString(R.string.auf));
                    channel_list.add(getActivity().getString(R.string.kanal)+" 1"+" "+getString(R.string.ab));
                }

                if (ig_para.Handtaster_Typ[2] == 1) {
                    test_string2 = getActivity().getResources().getString(R.string.doppltaster);
                    channel_list.add(getActivity().getString(R.string.kanal)+" 2");
                    channel_list.add("Nu");
                } else {
                    test_string2 = getActivity().getResources().getString(R.string.zwei_einzeltaster);
                    channel_list.add(getActivity().getString(R.string.kanal)+" 2"+" "+getString(R.string.auf));
                    channel_list.add(getActivity().getString(R.string.kanal)+" 2"+" "+getString(R.string.ab));
                }

                SystemList list_temp = new SystemList(false, text_sub_typ, ID_PRODUCT_TYPE, true, true, info_text, position_in_der_liste);
                list_temp.is_info_field = true;
                list.add(list_temp);
                list.add(new SystemList(true, (getString(R.string.tastertyp) + " " + getString(R.string.kanal) + " 1"), ID_TASTER_TYP_TASTER_1, true, true, test_string1, position_in_der_liste));
                list.add(new SystemList(true, (getString(R.string.tastertyp) + " " + getString(R.string.kanal) + " 2"), ID_TASTER_TYP_TASTER_2, true, true, test_string2, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
                list.add(new SystemList(mContext.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, "", position_in_der_liste));

                break;
            }
            // Unknown super types are only logged. Apart from the navigation updates, the screen
            // stays empty because list was cleared above.
            default: {
                Log.e("ws1000", "unbekannter funkteilnehemer" + ig_para.Slot_Super_Typ);
                break;
            }
        }

        ((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(ig_para.knx_field_type_specific.slot_name);
        ((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);

        // Returns the field itself, which is the same object the adapter displays.
        return list;
    }

    @Override
    public void Received_State(State state, int position) {

        super.Received_State(state, position);

        Api api = ((Api)getActivity().getApplicationContext());

        // position is compared with this slot's array index, the same index the refresh runnable
        // asks Api to reload.
        if (ig_para == null || (!(state instanceof State_Status)) ||  api.getIndexOffArray(ig_para) != position) {
            return;
        }

        // Only an adjustment dialog opened on this screen exists here; other dialogs in
        // alert_window receive no live values.
        if (justierenalert != null) {
            boolean is_temperatur_there = ((State_Status) status).GUI_Temp_Status == 1;
            boolean is_rh_there = ((State_Status) status).GUI_RH_Status == 1;
            justierenalert.refresh_values(((State_Status) status).GUI_Temp_In_Dezi_Degree, is_temperatur_there, ((State_Status) status).GUI_RH_In_Promill, is_rh_there, api.get_IG_parameter(position));
        }

        redrawListView();
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(int position) {
        ListView list_view = this.getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, final long row_id) {

        if (list.get(pos).isClickable == false) {
            return;
        }

        switch (view.getId()) {

            case ID_NAME: {

                // The empty branch does nothing while a dialog is open. It is the same guard that
                // the other cases write with break.
                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                } else {
                    alert_window = new Name(getActivity(), ig_para, this);
                }
                break;
            }
            case ID_ART_DER_AUTOMATIK_SWITCH: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Removing before posting with zero delay ensures exactly one runnable_testmode is
                // pending when the dialog opens.
                handler.removeCallbacks(runnable_testmode);
                handler.postDelayed(runnable_testmode, 0);

                // The dialog offers one fresh IG_Parameter per selectable sub type, built from its
                // type number: 3101 and 3110 to 3116 here, in that order.
                ArrayList<IG_Parameter> tempArray = new ArrayList<IG_Parameter>();
                tempArray.add(new IG_Parameter(getActivity(), 3101));
                tempArray.add(new IG_Parameter(getActivity(), 3110));
                tempArray.add(new IG_Parameter(getActivity(), 3111));
                tempArray.add(new IG_Parameter(getActivity(), 3112));
                tempArray.add(new IG_Parameter(getActivity(), 3113));
                tempArray.add(new IG_Parameter(getActivity(), 3114));
                tempArray.add(new IG_Parameter(getActivity(), 3115));
                tempArray.add(new IG_Parameter(getActivity(), 3116));

                alert_window = new Art_des_Ausgangs(getActivity(), ig_para, this, tempArray, getResources().getString(R.string.art_der_automatik), 1);
                break;
            }
            case ID_ART_DER_AUTOMATIK_MSG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                handler.removeCallbacks(runnable_testmode);
                handler.postDelayed(runnable_testmode, 0);

                // Five MSG sub types, with 3207 listed before 3206. The last argument is 2 here,
                // where the other two automatic-mode dialogs pass 1.
                ArrayList<IG_Parameter> tempArray = new ArrayList<IG_Parameter>();
                tempArray.add(new IG_Parameter(getActivity(), 3201));
                tempArray.add(new IG_Parameter(getActivity(), 3202));
                tempArray.add(new IG_Parameter(getActivity(), 3203));
                tempArray.add(new IG_Parameter(getActivity(), 3207));
                tempArray.add(new IG_Parameter(getActivity(), 3206));

                alert_window = new Art_des_Ausgangs(getActivity(), ig_para, this, tempArray, getResources().getString(R.string.art_der_automatik), 2);

                break;
            }
            case ID_ART_DER_AUTOMATIK_LUEFTUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Two candidate sub types. Unlike the switch and MSG cases, runnable_testmode is
                // not restarted here.
                ArrayList<IG_Parameter> tempArray = new ArrayList<IG_Parameter>();
                tempArray.add(new IG_Parameter(getActivity(), 3256));
                tempArray.add(new IG_Parameter(getActivity(), 3257));
                alert_window = new Art_des_Ausgangs(getActivity(), ig_para, this, tempArray, getResources().getString(R.string.art_der_automatik), 1);
                break;
            }
            case ID_FAHRZEIT: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Fahrtzeit(getActivity(), ig_para, Funkverbindung_Parameter.this);

                break;
            }
            case ID_DREHRICHTUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Restarts runnable_testmode, as the automatic-mode cases do, before opening the
                // rotation-direction dialog.
                handler.removeCallbacks(runnable_testmode);
                handler.postDelayed(runnable_testmode, 0);
                alert_window = new Drehrichtung(getActivity(), ig_para, this);

                break;
            }
            case ID_MANUELL_MENUE: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Manual_Menue(getActivity(), ig_para, this);
                break;
            }
            case ID_MANUELLRICHTUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Restarts runnable_testmode before opening the manual-direction dialog.
                handler.removeCallbacks(runnable_testmode);
                handler.postDelayed(runnable_testmode, 0);
                alert_window = new Manuell_Richtung(getActivity(), ig_para, this);

                break;
            }
            case ID_LAMELLENWENDUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Lamellenwendung(getActivity(), ig_para, this);
                break;
            }
            case ID_TUCHSTRAFFUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Tuchstraffung(getActivity(), ig_para, this);
                break;
            }
            case ID_ZUKONTAKT: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }
                alert_window = new Zurodung_Slot(getActivity(), ig_para, this);
                break;
            }
            case ID_MSG_STEUERUNG: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new MSG_Steuerung(getActivity(), ig_para, this);
                break;
            }
            case ID_JUSTIEREN_T: {

                // Uses justierenalert and its own showing-guard instead of alert_window, so that
                // Received_State can keep it updated. Without a State_Status nothing opens. Each
                // presence flag is true only when its status field equals 1.
                if (justierenalert != null && justierenalert.alert != null && justierenalert.alert.isShowing() == true) {
                    break;
                }

                if (status instanceof State_Status) {
                    boolean is_temperatur_there = ((State_Status) status).GUI_Temp_Status == 1;
                    boolean is_rh_there = ((State_Status) status).GUI_RH_Status == 1;
                    justierenalert = new Justieren(getActivity(), ig_para, this, ((State_Status) status).GUI_Temp_In_Dezi_Degree, is_temperatur_there, ((State_Status) status).GUI_RH_In_Promill, is_rh_there, false, false);
                }
                break;
            }
            case ID_JUSTIEREN_TH: {

                if (justierenalert != null && justierenalert.alert != null && justierenalert.alert.isShowing() == true) {
                    break;
                }

                if (status instanceof State_Status) {
                    boolean is_temperatur_there = ((State_Status) status).GUI_Temp_Status == 1;
                    boolean is_rh_there = ((State_Status) status).GUI_RH_Status == 1;
                    // Same as ID_JUSTIEREN_T except that the second-to-last constructor argument
                    // is true; this row exists only for super types 3301 and 3302.
                    justierenalert = new Justieren(getActivity(), ig_para, this, ((State_Status) status).GUI_Temp_In_Dezi_Degree, is_temperatur_there, ((State_Status) status).GUI_RH_In_Promill, is_rh_there, true, false);
                }
                break;
            }
            case ID_MIN_DIMM: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Min_Dimmwert(getActivity(), ig_para, this);

                break;
            }
            case ID_MAX_DIMM: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Max_Dimmwert(getActivity(), ig_para, this);

                break;
            }
            case ID_EINSCHALTVERHALTEN: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Einschlatverhalten_Dimmen(getActivity(), ig_para, this);

                break;
            }
            case ID_AN_DIMMWERT: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new An_Dimmwert(getActivity(), ig_para, this);

                break;
            }
            case ID_ANTRIEBSGRUPPEN: {

                // An empty channel_list (3153, or 3154 with Handtaster_Typ[0] equal to 1) leads to
                // the Antriebsgruppen dialog. Any other content leads to the overview fragment
                // instead.
                if (channel_list.size()==0) {
                    if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                        break;
                    }

                    int group_type = 0;

                    // Same list-type choice as getList: 623 when Handtaster_Typ[0] is 2, and 636
                    // for every other value.
                    switch (ig_para.Handtaster_Typ[0]) {

                        default: {
                            group_type = 636;
                            break;
                        }
                        case 2: {
                            group_type = 623;
                            break;
                        }
                    }

                    // Super type 3350 overrides the button-based choice with list type 628,
                    // whatever Handtaster_Typ holds.
                    switch (ig_para.Slot_Super_Typ) {

                        case 3350: {         //Router
                            group_type = 628;
                            break;
                        }

                    }

                    alert_window = new Antriebsgruppen(getActivity(), ig_para, this, group_type, true);
                } else {

                    // Hands the channel labels and this slot's index to a new
                    // Handtaster_Kanal_Uebersciht through the base-class callback. The keys
                    // "number_channels" and "POITION_TAG" must match what that fragment reads.
                    SystemFragment temp_fragment = new Handtaster_Kanal_Uebersciht();

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("number_channels", channel_list);
                    bundle.putInt("POITION_TAG", (((Api) getActivity().getApplicationContext()).getIndexOffArray(ig_para)));
                    temp_fragment.setArguments(bundle);
                    mcallback_right.callback_right(temp_fragment, "");

                }
                break;
            }


            case ID_TASTER_TYP_TASTER_SINGLE:
            // Single-button and channel-1 taps share one dialog built with arguments 0 and 1. For
            // sub type 3152 the dialog buttons are titled up and down, and a single-type tap also
            // sets the single-type title.
            case ID_TASTER_TYP_TASTER_1: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                alert_window = new Tastertyp(getActivity(), ig_para, this, 0, 1);
                if (ig_para.Slot_Sub_Typ == 3152) {
                    ((Tastertyp) alert_window).set_Title_Button(getString(R.string.auf),getString(R.string.ab));
                }

                if (view.getId() == ID_TASTER_TYP_TASTER_SINGLE) {
                    ((Tastertyp) alert_window).set_Single_Type(getString(R.string.tastertyp));
                }
                break;
            }
            case ID_TASTER_TYP_TASTER_2: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Second button pair, arguments 2 and 3, matching Handtaster_Typ[2], which getList
                // reads for channel 2 of 3152.
                alert_window = new Tastertyp(getActivity(), ig_para, this, 2, 3);
                if (ig_para.Slot_Sub_Typ == 3152) {
                    ((Tastertyp) alert_window).set_Title_Button(getString(R.string.auf),getString(R.string.ab));
                }
                break;
            }
            case ID_TASTER_TYP_TASTER_3: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Third button pair, arguments 4 and 5, with the same up/down titles for sub type
                // 3152.
                alert_window = new Tastertyp(getActivity(), ig_para, this, 4, 5);

                if (ig_para.Slot_Sub_Typ == 3152) {
                    ((Tastertyp) alert_window).set_Title_Button(getString(R.string.auf),getString(R.string.ab));
                }
                break;
            }

            case ID_TASTER_TYP_TASTER_4: {

                if (alert_window != null && alert_window.alert != null && alert_window.alert.isShowing() == true) {
                    break;
                }

                // Fourth button pair, arguments 6 and 7, with the same up/down titles for sub type
                // 3152.
                alert_window = new Tastertyp(getActivity(), ig_para, this, 6, 7);

                if (ig_para.Slot_Sub_Typ == 3152) {
                    ((Tastertyp) alert_window).set_Title_Button(getString(R.string.auf),getString(R.string.ab));
                }
                break;
            }

        }
    }


}
