/*
 * Each IG_Parameter holds the settings of one installation channel as public, serializable fields.
 * Static filters pick channels out of a list by their numeric type codes, and most of the int
 * constants are those codes. Other constants identify list kinds, scene kinds, button kinds, send
 * behaviours and alarm categories. A caller builds an ArrayList of IG_Parameter and passes it to a
 * filter such as get_Auf_Ab_Liste or get_List_KNX. The filter walks the list in order and returns
 * a new list of the matching objects, leaving the input untouched. A few helpers work on raw node
 * addresses instead, adding or removing a fixed offset of 130000 and testing for it.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import android.content.Context;

import custom_classes.Tools;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java object serialization writes every non-static field, including both KNX_Field members and
 * all scene arrays, so KNX_Field must be serializable as well or writing an IG_Parameter throws
 * NotSerializableException. Renaming or retyping a public field changes the serialized form, which
 * affects reading data that was written before the change. The constructors take an Android
 * Context but never store it, so no Context ends up in the serialized state.
 */
public class IG_Parameter implements Serializable {

    /**
     * These are identifiers for kinds of channel lists, numbered 625 to 649.
     * LIST_OF_Temperaturregler (639) and LIST_OF_KNX_ALARM (640) sit out of order among their
     * neighbours. When adding a kind, check this block and the older List_of_ block (600–624)
     * further down for a free number, because two kinds with the same value cannot be told apart
     * by an equality test.
     */
    public static final int LIST_OF_WEATHER_STATIONS = 625;
    public static final int LIST_OF_SENSORS=626;
    public static final int LIST_OF_KNX_LUEFTER=627;
    public static final int LIST_OF_RF_COMPATIBLE_ROUTER=628;
    public static final int LIST_OF_SCENES=629;

    public static final int LIST_OF_OUTPUT_SCENES=630;
    public static final int LIST_OF_MOTION_DETECTORS=631;
    public static final int LIST_OF_Temperaturregler=639;
    public static final int LIST_OF_SMOKE_DETECTORS=632;
    public static final int LIST_OF_RF_ROUTER = 633;
    public static final int List_of_ALL_RF_Types = 634;
    public static final int List_of_UM_Types_With_Scenes = 635;
    public static final int List_of_UpDown_Types_With_Scenes = 636;
    public static final int LIST_OF_AWS_EVENTS = 637;
    public static final int LIST_OF_AWS_TYPEN = 638;



    public static final int LIST_OF_KNX_ZENTRAL = 641;
    public static final int LIST_OF_KNX_BLOCK_A = 642;
    public static final int LIST_OF_KNX_BLOCK_B = 643;
    public static final int LIST_OF_KNX_BLOCK_C = 644;
    public static final int LIST_OF_KNX_ANTRIEBE = 645;
    public static final int LIST_OF_KNX_LICHTER = 646;
    public static final int LIST_OF_KNX_ANZEIGE_BEDIEUNG = 647;
    public static final int LIST_OF_KNX_SENSOREN =648;
    public static final int LIST_OF_KNX_ALARMMELDUNGEN = 649;
    public static final int LIST_OF_KNX_ALARM = 640;

    /**
     * These are the scene kinds for the scene_type field. SCENE_TYPE_DEFUALT is 0, which is also
     * the initial value of scene_type, so a freshly built channel reports this kind until it is
     * set. The other kinds run from 1 to 6 without gaps.
     */
    public static final int SCENE_TYPE_STANDARD = 1;
    public static final int SCENE_TYPE_DEFUALT = 0;
    public static final int SCENE_TYPE_RGB = 2;
    public static final int SCENE_TYPE_VALUE = 3;
    public static final int SCENE_TYPE_TEXT = 4;
    public static final int SCENE_TYPE_COLOR_TEMP = 5;
    public static final int SCENE_TYPE_TEMPERATURE = 6;


    /**
     * Zero is the default value of an unassigned int, so a channel built with the no-argument
     * constructor has this sub type. isOutput returns false for it. get_List_Kanalreihenfolge
     * excludes only seven specific codes, so it still keeps such a channel.
     */
    public static final int SLOT_TYPE_NUMBER_UNKNOWN = 0;
    /**
     * These are the wired up/down codes: inputs are in the 200s and outputs in the 2000s. Each
     * family has an UNUSABLE code and a USABLE code one higher (200/201, 2000/2001). The concrete
     * output kinds 2010–2013 and 2017 are what get_List_Antriebsliste, get_Auf_Ab_Liste and
     * isOutput compare against.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_UNUSABLE_IN = 200;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_UNUSABLE_OUT = 2000;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_IN = 201;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_OUT = 2001;
    /**
     * get_List_EXT_Taster collects the button input kinds 202 to 205 together with USABLE_IN 201,
     * and leaves out UNUSABLE_IN 200. isOutput answers false for each of these codes.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_UD_TASTER_IN = 202;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_TOGGLE_TASTER_IN = 203;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_ON_TASTER_IN = 204;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_OFF_TASTER_IN = 205;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT = 2010;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT = 2011;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT = 2012;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT = 2013;
    public static final int SLOT_TYPE_NUMBER_WIRED_UPDOWN_TUER_SCHIEBE_OUT = 2017;

    /**
     * The VK input codes are 130 and 131. VK_TYPE_UD_KEY further down is 132, the next number, and
     * get_List_INT_Taster selects 131 and 132 together while skipping 130.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_VK_UNUSABLE_IN = 130;
    public static final int SLOT_TYPE_NUMBER_WIRED_VK_USABLE_IN = 131;

    /**
     * The on-board sensor code 3500 lies outside the radio range (3000–3350) and the KNX range
     * (4000s). Among the type-specific filters, only getAG_Installation_Parameter_List_Sensor
     * names it.
     */
    public static final int SLOT_TYPE_NUMBER_ON_BOARD_TYPE_TH = 3500;


    /**
     * Wired binary inputs use 100 to 109; BINARY_IN (102) is declared a few lines below but
     * belongs to the same range. get_List_Multi_Eingang keeps every declared code here except
     * UNUSABLE_IN 100. get_List_Kanalreihenfolge excludes USABLE_IN 101 and AUTORESET_IN 108.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_UNUSABLE_IN = 100;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_IN = 101;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_BEWEGUNGSMELDER_IN = 103;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_RAUCHMELDER_IN = 104;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_KLIMAMELDER_IN = 105;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ZUKONTAKT_IN = 107;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_AUTORESET_IN = 108;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_SICHERHEIT_IN = 109;

    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_BINARY_IN = 102;


    /**
     * Wired binary outputs use 1000 to 1016. get_List_Multi_Ausgang and isOutput accept all of
     * them except that get_List_Multi_Ausgang drops UNUSABLE_OUT 1000. The individual kinds
     * (light, heating, gutter heating, ventilation, climate, dimmed light, alarm) are spread
     * across the type filters further down.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_UNUSABLE_OUT = 1000;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_OUT = 1001;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT = 1010;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT = 1011;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_GUTTER_HEATING_OUT = 1012;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT = 1013;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT = 1014;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT = 1015;
    public static final int SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_ALARM_OUT = 1016;


    /**
     * getWeather_station_list selects this USABLE code 901 together with KNX_WETTERDATEN_SAMMLER
     * 4300. The UNUSABLE code 900 appears in no filter.
     */
    public static final int SLOT_TYPE_NUMBER_WIRED_P03_UNUSABLE_IN = 900;
    public static final int SLOT_TYPE_NUMBER_WIRED_P03_USABLE_IN = 901;


    /**
     * Radio (ELR1) codes live in the 3000s and also come in UNUSABLE/USABLE pairs one apart
     * (3000/3001, 3100/3101, 3200/3201, 3220/3221). get_List_RF_Router_Compatible compares these
     * against Slot_Super_Typ, while the other filters compare against Slot_Sub_Typ. A code here
     * may therefore be checked against either field, depending on the filter.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_UNUSABLE = 3000;
    public static final int SLOT_TYPE_NUMBER_ELR1_USABLE = 3001;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_UNUSABLE = 3100;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_USABLE = 3101;
    /**
     * The remote kinds are 3150 to 3154. getRemoliste keeps only 3150, while is_used_rf_slot and
     * get_List_RF_Router_Compatible accept all five. isOutput lists 3150 as false and lets the
     * other four reach its default false.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_REMO = 3150;
    public static final int SLOT_TYPE_NUMBER_ELR1_REMO_PRO = 3151;
    public static final int SLOT_TYPE_NUMBER_ELR1_REMO_B2 = 3152;
    public static final int SLOT_TYPE_NUMBER_ELR1_REMO_P1 = 3153;
    public static final int SLOT_TYPE_NUMBER_ELR1_REMO_P2 = 3154;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG = 3110;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA = 3111;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG = 3112;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT = 3113;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_DACHRINNE = 3114;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_ALARM = 3115;
    public static final int SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM = 3116;
    public static final int SLOT_TYPE_NUMBER_ELR1_DIMMER = 3260;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_UNUSABLE = 3200;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_USABLE = 3201;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE = 3202;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL = 3203;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO = 3206;
    public static final int SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE = 3207;
    public static final int SLOT_TYPE_NUMBER_ELR1_N_MSG_UNUSABLE= 3220;
    public static final int SLOT_TYPE_NUMBER_ELR1_N_MSG_USABLE=   3221;
    /**
     * The two step-heating codes appear together in every filter that names either one:
     * get_Auf_Ab_Liste, get_List_Heizung, get_Scenen_Outputs, isOutput and is_used_rf_slot, and,
     * as super types, get_List_RF_Router_Compatible.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG = 3270;
    public static final int SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG = 3271;

    /**
     * Radio ventilation devices use 3250 to 3257. get_List_Lueftung and get_List_KNX_Lueftung both
     * pick WL800, WFL, WL610, VM_ALZL and VM_FLHZ. Plain VM (3255) appears only in
     * get_List_RF_Router_Compatible, as a super type, and in isOutput.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_WL800 = 3250;
    public static final int SLOT_TYPE_NUMBER_ELR1_WFL = 3251;
    public static final int SLOT_TYPE_NUMBER_ELR1_WL610 = 3252;
    public static final int SLOT_TYPE_NUMBER_ELR1_VM = 3255;
    public static final int SLOT_TYPE_NUMBER_ELR1_VM_ALZL = 3256;
    public static final int SLOT_TYPE_NUMBER_ELR1_VM_FLHZ = 3257;
    /**
     * The radio sensor codes 3300–3302 are picked up by getAG_Installation_Parameter_List_Sensor
     * and by is_used_rf_slot. get_List_RF_Router_Compatible also accepts them, but as super types.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_RFT = 3300;
    public static final int SLOT_TYPE_NUMBER_ELR1_RFTH = 3301;
    public static final int SLOT_TYPE_NUMBER_ELR1_RFTHCO2 = 3302;
    /**
     * get_List_Router selects this router code, and is_used_rf_slot counts it as an in-use radio
     * slot. It is not among the super types that get_List_RF_Router_Compatible accepts.
     */
    public static final int SLOT_TYPE_NUMBER_ELR1_ROUTER = 3350;

    /**
     * Scene channels have this code. get_List_Scences returns only these channels. The
     * _With_scenes and _With_Scene variants append them after their base lists.
     */
    public static final int SLOT_TYPE_NUMBER_SCENE = 3600;

    /**
     * get_AWS_Events collects channels with 300, and get_Scenen_Outputs accepts 301 as a scene
     * target. The KNX code 4170 further down is a separate value that no filter here names.
     */
    public static final int SLOT_TYPE_NUMBER_EVENT_HANDLER_ANWESENHEITSSIMULATOR = 300;
    public static final int SLOT_TYPE_NUMBER_GUI_ANWESENHEITSSIMULATOR = 301;

    //KNX


    public static final int SLOT_TYPE_NUMBER_KNX_UNUSABLE = 4000;
    /**
     * get_List_Kanalreihenfolge excludes KNX_USABLE 4001, while get_List_Funktionsblock excludes
     * KNX_UNUSABLE 4000 instead. Which of the two a channel carries therefore decides which of
     * these lists drops it.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_USABLE = 4001;
    /**
     * The KNX actuator kinds use 4002 to 4010: four drive kinds followed by five light kinds.
     * get_List_KNX_Antriebe and get_List_KNX_Lichter split them along that line, and get_List_KNX
     * and isOutput accept all nine.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_JALOUSIE = 4002;
    public static final int SLOT_TYPE_NUMBER_KNX_MARKISE = 4003;
    public static final int SLOT_TYPE_NUMBER_KNX_ROLLO = 4004;
    public static final int SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL = 4005;
    public static final int SLOT_TYPE_NUMBER_KNX_LICHT = 4006;
    public static final int SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN = 4007;
    public static final int SLOT_TYPE_NUMBER_KNX_LICHT_RGB = 4008;
    public static final int SLOT_TYPE_NUMBER_KNX_LICHT_RGBW = 4009;
    public static final int SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR = 4010;

    /**
     * The display codes run from 4500 to 4512 and skip 4502. The input codes below mirror them at
     * +100 (4503 pairs with 4603, 4512 with 4612), and 4602 is used for EINGABE_SCENE.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_1_0 = 4500;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_SYMBOL = 4501;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_255 = 4503;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_100 = 4504;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_360 = 4505;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_OV = 4506;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_MV = 4507;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_FLOAT = 4508;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_OV = 4509;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_MV = 4510;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_FLOAT = 4511;
    public static final int SLOT_TYPE_NUMBER_KNX_ANZEIGE_TEXT = 4512;

    /**
     * get_Scenen_Outputs accepts every input code here as a scene target but none of the 45xx
     * display codes. get_List_KNX and get_List_KNX_Bedienanzeige_Anzeige include both sets.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_1_0 = 4600;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_SYMBOL = 4601;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_SCENE = 4602;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_255 = 4603;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_100 = 4604;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_360 = 4605;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_OV = 4606;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_MV = 4607;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_FLOAT = 4608;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_OV = 4609;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_MV = 4610;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_FLOAT = 4611;
    public static final int SLOT_TYPE_NUMBER_KNX_EINGABE_TEXT = 4612;

    /**
     * Only get_List_Temperaturregler collects 4400 on its own. get_List_KNX and get_Scenen_Outputs
     * also include it, but get_List_KNX_Sensoren does not.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_TEMPERATUR_NEBENSTELLE=4400;

    /**
     * getWeather_station_list names 4300. The three other codes in the 4300s appear in no filter,
     * and none of the four is in get_List_KNX, so is_Type_Of_Knx returns false for all of them.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_TIME_DATE = 4301;
    public static final int SLOT_TYPE_NUMBER_KNX_STANDORT = 4302;
    public static final int SLOT_TYPE_NUMBER_KNX_SONNENSTAND = 4303;
    public static final int SLOT_TYPE_NUMBER_KNX_WETTERDATEN_SAMMLER = 4300;

    /**
     * Of the filters here, only get_List_KNX includes the two KNX button codes.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_AUF_AB_TASTER = 4100;
    public static final int SLOT_TYPE_NUMBER_KNX_TOGGLE_TASTER = 4101;

    /**
     * get_Scenen_Outputs always keeps 4701 and 4702. It keeps 4700 only when one of its feedback
     * flags is set, and that check happens in the switch's default branch.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_EIN_AUS = 4701;
    public static final int SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_LANG_KURZ = 4700;
    public static final int SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_SCHALTEN_DIMMEN=4702;

    /**
     * Neither these signal codes (4361–4363) nor 4350 is compared against by any filter here.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_EXTERN_SIRENE = 4361;
    public static final int SLOT_TYPE_NUMBER_KNX_EXTERN_BLITZ = 4362;
    public static final int SLOT_TYPE_NUMBER_KNX_INTER_SIGNAL = 4363;
    public static final int SLOT_TYPE_NUMBER_KNX_SICHERHEITSMODUL = 4350;

    /**
     * These are single-bit flags, so they can be combined with | and tested with &. For example,
     * siren plus flash gives 1 | 2 = 3, and (3 & EXTERNE_BLITZLICHT_BIT_MASK) != 0 is true. All
     * five together make 31, which still fits in a signed byte.
     */
    public static final byte EXTERNE_SIRENE_BIT_MASK = 1;
    public static final byte EXTERNE_BLITZLICHT_BIT_MASK = 2;
    public static final byte INTENRENES_SIGNAL_BIT_MASK = 4;
    public static final byte BLINKEN_DISPLAY_BIT_MASK = 8;
    public static final byte TON_BIT_MASK_BIT_MASK = 16;

    /**
     * The KNX sensor codes 4200–4203 are the whole set that get_List_KNX_Sensoren returns. The
     * same four also appear in getAG_Installation_Parameter_List_Sensor and get_List_KNX.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_T = 4200;
    public static final int SLOT_TYPE_NUMBER_KNX_TH = 4201;
    public static final int SLOT_TYPE_NUMBER_KNX_THCO2 = 4202;
    public static final int SLOT_TYPE_NUMBER_KNX_THVOC = 4203;

    public static final int SLOT_TYPE_NUMBER_KNX_SCENEN_OBJEKT = 4150;

    public static final int SLOT_TYPE_NUMBER_KNX_ANWESENHEITSSIMULATOR = 4170;

    /**
     * get_List_KNX_Alarm, get_List_KNX_Zentral and get_List_KNX_Alarmmeldungen each select exactly
     * one code from this group (4151, 4152 and 4680). WL610 (4050) and LUEFTER (4051) appear in
     * the ventilation-related filters.
     */
    public static final int SLOT_TYPE_NUMBER_KNX_WL610 = 4050;
    public static final int SLOT_TYPE_NUMBER_KNX_LUEFTER = 4051;
    public static final int SLOT_TYPE_NUMBER_KNX_ZENTRAL = 4152;
    public static final int SLOT_TYPE_NUMBER_KNX_ALARM = 4151;
    public static final int SLOT_TYPE_NUMBER_KNX_ALARMMELDUNG = 4680;







    /**
     * The security group codes run without gaps from 150 to 159, and no filter in this class
     * compares against them.
     */
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_NICHT_VERWENDEN = 150;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_EINBRUCHMELDER = 151;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_SABOTAGEMELDER = 152;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_VERSCHLUSSMELDER = 153;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_STOERUNGSMELDER = 154;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_UEBERFALLMELDER = 155;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_TECHNISCHER_MELDER_1 = 156;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_TECHNISCHER_MELDER_2 = 157;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_SONSTIGE = 158;
    public static final int SLOT_TYPE_NUMBER_SM_GROUP_SCHARFSCHALT_TEXTE = 159;

    /**
     * These are the alarm report categories. Zero means not used, 1 and 2 are the two hull
     * categories, 10 to 40 go up in steps of ten, and the two technical categories are 60 and 61.
     * The values are compared for equality, so a new category only needs a value that no other
     * category uses.
     */
    public static final int ALARMMELDUNGS_TYP_NICHT_VERWENDEN = 0;
    public static final int ALARMMELDUNGS_TYP_AUSSENHAUT = 1;
    public static final int ALARMMELDUNGS_TYP_INNENHAUT = 2;
    public static final int ALARMMELDUNGS_TYP_SABOTAGEMELDER = 10;
    public static final int ALARMMELDUNGS_TYP_VERSCHLUSSMELDER = 20;
    public static final int ALARMMELDUNGS_TYP_STOERUNGSMELDER = 30;
    public static final int ALARMMELDUNGS_TYP_UEBERFALLMELDER = 40;
    public static final int ALARMMELDUNGS_TYP_TECH_MELDER_1 = 60;
    public static final int ALARMMELDUNGS_TYP_TECH_MELDER_2 = 61;

    /**
     * This key code, 132, directly follows the VK input codes 130/131. get_List_INT_Taster
     * compares it against Slot_Sub_Typ even though the name does not start with SLOT_TYPE_NUMBER.
     */
    public static final int VK_TYPE_UD_KEY = 132;


    public short slot_version;
    /**
     * Both addresses start at 0. The static helpers below relate a modified address to its
     * original by adding or subtracting 130000, so original 5000012 corresponds to modified
     * 5130012. is_valid_node_type reads only the original.
     */
    public long Node_Adress_original = 0;
    public long Node_Adress_modified = 0;
    /**
     * get_List_RF_Router_Compatible keeps only channels whose index here is 0. Since the field
     * starts at 0, a channel that never sets it always passes that part of the test.
     */
    public byte sub_channel_index = 0;
    public int Checksumme;
    /**
     * Slot_Sub_Typ is the code that almost every filter compares; only
     * get_List_RF_Router_Compatible reads Slot_Super_Typ. The constructor that takes a Context and
     * one type code sets only Slot_Sub_Typ and leaves Slot_Super_Typ at 0.
     */
    public int Slot_Super_Typ;
    public int Slot_Sub_Typ;

    public int RX_Time_Out_In_MS;


    /**
     * These arrays have eight entries, the value of MAX_NUM_OF_KEYS_PER_CHANNEL and
     * MAX_NUM_OF_TASTERTYP, but they are sized with the literal. The three-argument constructor
     * fills Handtaster_Eingaenge with HANDTASTER_IST_FREI (65535). The other constructors leave
     * zeros, which equal HANDTASTER_INACTIVE.
     */
    public int[] Handtaster_Eingaenge = new int[8];
    public int[] Handtaster_EingaengeCSel = new int[8];
    public byte[] Handtaster_Typ = new byte[8];

    /**
     * Both router arrays hold 16 entries, the value of ROUTER_ARRAY_LENGTH, and are also sized
     * with the literal. They form an original/modified pair in the same way as the two node
     * address fields.
     */
    public long[] Router_Arrray_original = new long[16];
    public long[] Router_Array_modified = new long[16];


    /**
     * The three-argument constructor sets hochfahrzeit to 240 and runterfahrzeit to 242. The other
     * three times stay 0, and the other constructors leave all five at 0.
     */
    public float hochfahrzeit;
    public float runterfahrzeit;
    public float reversierungfahrzeit;
    public float Totfahrzeit;
    public float nulllagefahrzeit;
    public int index;

    /**
     * scene_type starts at 0, which equals SCENE_TYPE_DEFUALT.
     */
    public int scene_type = 0;
    public byte GUI_Alarm_Zugangsbereich_A;
    public byte GUI_Alarm_Zugangsbereich_B;

    /**
     * Every scene array has 24 entries, the value of MAX_SCENES_PER_CHANNEL, but is sized with the
     * literal, so changing the constant alone does not resize them. scene_Text starts as 24 null
     * references rather than empty strings.
     */
    public short[] scene_auto_mode = new short[24];

    public int[] scene_mapping= new int[24];
    public int [] Scene_Position = new int[24];
    public int[] Scene_Lamelle = new int[24];
    public short[] scene_rgb_red = new short[24];
    public short[] scene_rgb_green= new short[24];
    public short[] scene_rgb_blue= new short[24];
    public short[] scene_rgb_white= new short[24];
    public long[] scene_val = new long[24];
    public String[] scene_Text=new String[24];
    public byte[] scene_farbtemperatur_setting_mode_mask=new byte[24];
    public byte[] scene_sequence_number= new byte[24];
    public short[] scene_farbtemperatur= new short[24];
    public byte[] scene_hvac_mode= new byte[24];
    public byte[] scene_hvac_prio= new byte[24];




    public int Sicherheitskontakt_Slot_Nummer;
    public int index_Slot_Antriebsgruppe;
    public int Zukontakt_Slot_NUmmer;
    public int MotionDetector_Slot_Nummer;

    public byte checksum_error_on_init;

    /**
     * These flags start as false whichever constructor runs. Only the two display flags further
     * down are switched on, and only by the three-argument constructor.
     */
    public boolean drehrichtung_inv_enabled;
    public boolean tuchstraffung_enabled;
    public boolean Dauer_Auf_Enabled;
    public boolean manuell_richtung_enabled;
    public boolean einschaltverhalten_auf_an_dimmwert;

    public int luefter_1_Slot_Nummer;
    public short an_dimmwert;
    public short max_dimmwert;
    public short min_dimmwert;
    public int Temp_Offset_in_deziGrad;
    public short RH_Offset_in_Promill;
    public int Prod_Info_1;


    public long Produkt_typ;
    public short[] productversion=new short[3];
    public byte dummy_1;
    public byte dummy_2;
    public byte dummy_3;

    /**
     * getAntriebslisteManuell keeps channels with Man_Display_Enabled true, and
     * getAntriebslisteStartMenue keeps those with Start_seite_Display_Enabled true. Only the
     * three-argument constructor sets both flags; otherwise they stay false until assigned.
     */
    public boolean Man_Display_Enabled;
    public boolean Start_seite_Display_Enabled;

    public int Output_Refresh_Time_In_Ms;
    public short lamellenwendung_status;

    /**
     * The three values for lamellenwendung_status run from 0 to 2 without gaps. Since the field is
     * a short, comparing it against these int constants widens it first.
     */
    public static final int IG_LAMELLENWENDUNG_NIE = 0;
    public static final int IG_LAMELLENWENDUNG_NACH_POS_FAHRT = 1;
    public static final int IG_LAMELLENWENDUNG_NACH_JEDER_FAHRT = 2;

    /**
     * The two Context constructors set slot_name in this object, and get_Scenen_Outputs reads its
     * bedienung feedback flags. The KNX_Field is created with the object, so it is not null on a
     * fresh object.
     */
    public KNX_Field knx_field_type_specific = new KNX_Field();



    public static final int MESSAGE_TYPE_VERSION=2;


    /**
     * Reserve below is sized with RESERVE_SIZE, 400 bytes. RESERVE_SIZE_V1 (114) is a second,
     * smaller size kept next to it.
     */
    public static final int RESERVE_SIZE=400;
    public static final int RESERVE_SIZE_V1 = 114;

    public static final int MAX_SCENES_PER_CHANNEL=24;

    public byte[] Reserve =new byte[RESERVE_SIZE];

    /**
     * This is a second, separate KNX_Field instance next to knx_field_type_specific, so changing
     * one does not touch the other.
     */
    public KNX_Field knx_field_type_buffered = new KNX_Field();

    /**
     * get_List_Funktionsblock compares knx_blocknumber as a short. A channel that never gets a
     * block number stays in block 0, and a query for block 0 returns it.
     */
    public short knx_nummer;
    public short knx_blocknumber;

    public static final int SCENE_SIZE_VALUE_FIELD=336;

    public static final int ROUTER_ARRAY_LENGTH = 16;
    public static final int SCENE_ROUTER_ARAY_SIZE = 409;

    public static final int MAX_NUM_OF_TASTERTYP = 8;
    public static final int MAX_NUM_OF_KEYS_PER_CHANNEL = 8;



    /**
     * The button types run from 0 to 4: NU is 0, DOPPEL 1, UM 2, AN 3 and AUS 4. All of them fit
     * in a byte.
     */
    public static final int IG_TASTER_TYP_UM = 2;
    public static final int IG_TASTER_TYP_NU = 0;
    public static final int IG_TASTER_TYP_AN= 3;
    public static final int IG_TASTER_TYP_AUS= 4;

    public static final int IG_TASTER_TYP_DOPPEL= 1;

    /**
     * By the names, the tens digit matches what a press sends (0 for DRUECKEN_1, 10 for
     * DRUECKEN_0) and the units digit what a release does. UMSCHALTEN, at 20, starts a third
     * group.
     */
    public static final int SENDEVERHALTEN_DRUECKEN_1_LOS_0 = 0;
    public static final int SENDEVERHALTEN_DRUECKEN_1_LOS_NICHTS = 1;
    public static final int SENDEVERHALTEN_DRUECKEN_0_LOS_1 = 10;
    public static final int SENDEVERHALTEN_DRUECKEN_0_LOS_NICHTS = 11;
    public static final int SENDEVERHALTEN_UMSCHALTEN = 20;




    /**
     * As an int, 0xFFFFFFFF is -1, so HANDTASTER_ACTIVE equals -1 and stays -1 when widened to
     * long. HANDTASTER_IST_FREI is 65535, the value the three-argument constructor writes into
     * every Handtaster_Eingaenge entry.
     */
    public static final int HANDTASTER_ACTIVE = 0xFFFFFFFF;
    public static final int HANDTASTER_INACTIVE = 0x00000000;
    public static final int HANDTASTER_IST_FREI = 0x0000FFFF;

    /**
     * The List_of_ identifiers run without gaps from 600 to 624, and the LIST_OF_ block near the
     * top continues from 625.
     */
    public static final int List_of_Fenster_Types = 600;
    public static final int List_of_Rollo_Types= 601;
    public static final int List_of_Markise_Types = 602;
    public static final int List_of_Jalousie_Types = 603;
    public static final int List_of_Licht_Types = 604;
    public static final int List_of_Klima_Types = 605;
    public static final int List_of_KNX_Types = 606;
    public static final int List_of_Lueftung_Types = 607;
    public static final int List_of_Heizung_Types = 608;
    public static final int List_of_Dachrinnen_Types = 609;
    public static final int List_of_Alarm_Types = 610;
    public static final int List_of_UpDown_Types = 611;

    public static final int List_of_MFOut_Types = 612;
    public static final int List_of_MFIn_Types = 613;
    public static final int List_of_Manuell_Types = 614;
    public static final int List_of_Sicherzeitkontakt_Types = 615;
    public static final int List_of_Zukontakt_Types = 616;
    public static final int List_of_All_Types = 617;
    public static final int List_of_Ext_Types = 618;
    public static final int List_of_Int_Types = 619;
    public static final int List_of_Antrieb_Types = 620;
    public static final int List_of_Used_RF_Types= 621;
    public static final int List_of_Channel_Order= 622;
    public static final int List_of_UM_Types = 623;
    public static final int List_of_Remotes= 624;


    /**
     * Leaves every field at its Java default or initializer, so Slot_Sub_Typ is 0 and both display
     * flags are false. is_Type_Of_Knx uses this constructor to build a throwaway probe object.
     */
    public IG_Parameter(){

    }

    /**
     * Sets only the sub type, plus a default name from Tools.get_default_Name with -1 as the third
     * argument. The super type stays 0 and both display flags stay false, so
     * getAntriebslisteManuell and getAntriebslisteStartMenue drop this channel until those flags
     * are set. The Context is used only for the name lookup.
     */
    public IG_Parameter(Context context, int slot_Sub_Typ){
        Slot_Sub_Typ = slot_Sub_Typ;
        knx_field_type_specific.slot_name = Tools.get_default_Name(context, slot_Sub_Typ, -1);
    }

    /**
     * Sets both type codes and the default name, and marks all eight Handtaster_Eingaenge entries
     * as HANDTASTER_IST_FREI. It also gives hochfahrzeit 240 and runterfahrzeit 242 and turns on
     * both display flags. The remaining fields keep their initializers.
     */
    public IG_Parameter(Context context, int slot_Sub_Typ, int slot_Super_Typ){
        Slot_Sub_Typ = slot_Sub_Typ;
        Slot_Super_Typ = slot_Super_Typ;
        knx_field_type_specific.slot_name = Tools.get_default_Name(context, slot_Sub_Typ, -1);

        for(int i=0;i<Handtaster_Eingaenge.length;i++){
            Handtaster_Eingaenge[i] = HANDTASTER_IST_FREI;
        }

        hochfahrzeit = 240;
        runterfahrzeit = 242;
        runterfahrzeit = 242;
        hochfahrzeit = 240;
        // With both flags on, a channel from this constructor passes getAntriebslisteManuell and
        // getAntriebslisteStartMenue unless a caller clears the flags.
        Man_Display_Enabled = true;
        Start_seite_Display_Enabled = true;
    }


/**
 * Returns true when Node_Adress_original has any bit set above bit 24. For example, 0x2000005
 * masks to 0x2000000, which shifts to 1, so the result is true; 0x1FFFFFF masks to 0, so the
 * result is false. A negative address has its sign bit set and also returns true. A null kanal
 * throws NullPointerException.
 */
public static boolean is_valid_node_type(IG_Parameter kanal){
    //Typ steht in den Bits oberhalb der 25-Bit-Knotenadresse
    if ((kanal.Node_Adress_original & ~0x1ffffffL) >>> 25 != 0) {
        return true;
    }else{
        return false;
    }
}

/**
 * Adds 130*1000 = 130000. The int product is widened to long in the addition, so 7000042 becomes
 * 7130042. There is no check, so applying it twice adds 260000.
 */
public static long IG_Parameter_Calculate_Modified_Adress (long original_Adress){
    return original_Adress+130*1000;
}

    /**
     * Subtracts 130000, undoing the helper above: 7130042 becomes 7000042. An argument below
     * 130000 gives a negative result, with no error.
     */
    public static long IG_Parameter_Calculate_Original_Adress (long original_Adress){
        return original_Adress-130*1000;
    }

    /**
     * Keeps the low 25 bits (33554431 = 2^25 − 1) and takes the remainder by one million. It
     * returns 1 when that remainder is at least 130000 and 0 otherwise, as a long. For example,
     * 5130012 leaves remainder 130012 and returns 1, while 5000012 leaves 12 and returns 0. The
     * upper bits that is_valid_node_type tests are ignored here.
     */
    public static long IG_Parameter_Calculate_Is_Node_Adress_Modified(long Adress){
        long Knoten = Adress&33554431;
        if((Knoten % 1000000) >= 130*1000){
            return 1;
        }else{
            return 0;
        }
    }


    /**
     * Collects channels with sub type 107, the same selection get_List_Zukontakt makes. Like every
     * list filter here, it walks the input by index, keeps input order and adds the same objects
     * rather than copies. An empty input gives an empty list; a null list or a null element throws
     * NullPointerException.
     */
    public static ArrayList<IG_Parameter> getAG_Installation_Parameter_List_Zukontakt(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> zukontakt_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ZUKONTAKT_IN){
                zukontakt_Liste.add(installations_Para.get(i));
            }
        }
        return  zukontakt_Liste;
    }

    /**
     * Gathers temperature/humidity sensor channels of all three technologies into one list: radio
     * 3300–3302, on-board 3500 and KNX 4200–4203. Everything is tested in one condition, so each
     * channel is added at most once.
     */
    public static ArrayList<IG_Parameter> getAG_Installation_Parameter_List_Sensor(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Sensor_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_RFT)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_RFTH)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_RFTHCO2)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ON_BOARD_TYPE_TH)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_TH)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_T)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THCO2)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THVOC)
            ){
                Sensor_Liste.add(installations_Para.get(i));
            }
        }

        return Sensor_Liste;
    }

    /**
     * Keeps only wired up/down outputs: the five concrete kinds (2010–2013 and 2017) plus
     * USABLE_OUT 2001. UNUSABLE_OUT 2000 is left out. The separate if blocks test different codes,
     * so no channel is added twice, and the result follows input order.
     */
    public static ArrayList<IG_Parameter> get_List_Antriebsliste(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Antrieb_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT) ||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_TUER_SCHIEBE_OUT)||
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT)) {
                Antrieb_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT) {
                Antrieb_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT) {
                Antrieb_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_OUT){
                Antrieb_Liste.add(installations_Para.get(i));
            }



        }
        return  Antrieb_Liste;


    }
    /**
     * Collects wired up/down inputs 201–205, meaning the usable input and the four button kinds.
     * UNUSABLE_IN 200 is left out.
     */
    public static ArrayList<IG_Parameter> get_List_EXT_Taster(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Taster_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_TOGGLE_TASTER_IN){
                Taster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_UD_TASTER_IN){
                Taster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_OFF_TASTER_IN){
                Taster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_ON_TASTER_IN){
                Taster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_IN){
                Taster_Liste.add(installations_Para.get(i));
            }

        }
        return  Taster_Liste;


    }

    /**
     * Keeps VK_TYPE_UD_KEY 132 and WIRED_VK_USABLE_IN 131 and leaves out 130. Matches of both
     * codes appear in input order, not grouped by code.
     */
    public static ArrayList<IG_Parameter> get_List_INT_Taster(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Taster_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == VK_TYPE_UD_KEY){
                Taster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_VK_USABLE_IN){
                Taster_Liste.add(installations_Para.get(i));
            }


        }
        return  Taster_Liste;


    }


    /**
     * Keeps every wired binary output except UNUSABLE_OUT 1000. The order of the if blocks does
     * not matter, because each channel matches at most one of them and the result follows the
     * input.
     */
    public static ArrayList<IG_Parameter> get_List_Multi_Ausgang(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Ausgang_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_GUTTER_HEATING_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_ALARM_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_OUT){
                Ausgang_Liste.add(installations_Para.get(i));
            }

        }
        return  Ausgang_Liste;


    }





    /**
     * Keeps every wired binary input except UNUSABLE_IN 100, which includes the motion, smoke,
     * climate, door-contact, auto-reset and security kinds.
     */
    public static ArrayList<IG_Parameter> get_List_Multi_Eingang(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Eingang_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_BEWEGUNGSMELDER_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_BINARY_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_RAUCHMELDER_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_KLIMAMELDER_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ZUKONTAKT_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_SICHERHEIT_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_AUTORESET_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_IN){
                Eingang_Liste.add(installations_Para.get(i));
            }

        }
        return  Eingang_Liste;


    }

        /**
         * A code counts as KNX only if it appears in this condition. KNX_USABLE 4001, KNX_UNUSABLE
         * 4000, 4150, 4170, the 4300s group and 4350–4363 are not included. A new KNX kind must be
         * added here to show up in this list and in is_Type_Of_Knx.
         */
        public static ArrayList<IG_Parameter> get_List_KNX(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_JALOUSIE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_MARKISE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ROLLO)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_AUF_AB_TASTER)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_TOGGLE_TASTER)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGB)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGBW)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_T)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_TH)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THCO2)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THVOC)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_TEMPERATUR_NEBENSTELLE)

                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_1_0)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_SYMBOL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_255)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_100)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_360)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_TEXT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ALARMMELDUNG)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_1_0)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_SYMBOL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_SCENE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_255)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_100)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_360)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_TEXT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_EIN_AUS)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_LANG_KURZ)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_SCHALTEN_DIMMEN)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ZENTRAL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ALARM)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LUEFTER)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_WL610)
                    ) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Wraps the code in a one-element list holding a fresh IG_Parameter and runs get_List_KNX on
     * it, so the answer always follows that condition. For example, 4006 returns true and 4001
     * returns false. Each call allocates one probe object and two lists.
     */
    public static boolean is_Type_Of_Knx(int type){
        ArrayList<IG_Parameter> kanal_Type = new ArrayList<>();
        IG_Parameter knx_Kanal = new IG_Parameter();
        knx_Kanal.Slot_Sub_Typ = type;
        kanal_Type.add(knx_Kanal);
        ArrayList<IG_Parameter> KNX_Liste = get_List_KNX(kanal_Type);

        if(KNX_Liste.size()!=0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps only KNX_ALARM 4151. The separate alarm reports (4680) are collected by
     * get_List_KNX_Alarmmeldungen.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_ALARM(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ALARM)) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }
    /**
     * Keeps only KNX_ZENTRAL 4152.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Zentral(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ZENTRAL)) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Keeps the four KNX drive kinds (4002–4005) plus KNX_LUEFTER 4051. KNX_WL610 4050 is not
     * included.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Antriebe(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_JALOUSIE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_MARKISE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ROLLO)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LUEFTER)) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Keeps the five KNX light kinds, 4006 to 4010: switched, dimmed, RGB, RGBW and colour
     * temperature.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Lichter(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if((installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGB)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGBW)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR)
            ) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Keeps 28 codes: the three operation kinds 4700–4702, the twelve display codes 4500–4512
     * (4502 does not exist) and the thirteen input codes 4600–4612.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Bedienanzeige_Anzeige(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_LANG_KURZ)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_EIN_AUS)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_SCHALTEN_DIMMEN)

                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_1_0)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_SYMBOL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_255)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_100)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_8_BIT_0_360)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_16_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_32_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ANZEIGE_TEXT)

                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_1_0)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_SYMBOL)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_SCENE)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_255)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_100)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_360)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_OV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_MV)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_FLOAT)
                    ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_EINGABE_TEXT)
            ) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Keeps the KNX sensors 4200–4203. TEMPERATUR_NEBENSTELLE 4400 is not included; it has its own
     * filter, get_List_Temperaturregler.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Sensoren(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_T)
                            ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_TH)
                            ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THCO2)
                            ||(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_THVOC)
            ) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }

    /**
     * Keeps only KNX_ALARMMELDUNG 4680.
     */
    public static ArrayList<IG_Parameter> get_List_KNX_Alarmmeldungen(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> KNX_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ALARMMELDUNG)
            ) {
                KNX_Liste.add(installations_Para.get(i));
            }
        }
        return  KNX_Liste;
    }
    /**
     * Keeps channels whose knx_blocknumber equals block_number and whose sub type is not
     * KNX_UNUSABLE 4000. Only those two fields are checked, so non-KNX channels in the same block
     * also pass. Channels never given a block number sit in block 0.
     */
    public static ArrayList<IG_Parameter> get_List_Funktionsblock(ArrayList<IG_Parameter> kanalListe,short block_number) {
        ArrayList<IG_Parameter> Funktionsblock_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<kanalListe.size();i++){
            if((kanalListe.get(i).knx_blocknumber == block_number)&&(kanalListe.get(i).Slot_Sub_Typ!=SLOT_TYPE_NUMBER_KNX_UNUSABLE)) {
                Funktionsblock_Liste.add(kanalListe.get(i));
            }
        }
        return  Funktionsblock_Liste;
    }

    /**
     * Keeps only KNX_TEMPERATUR_NEBENSTELLE 4400.
     */
    public static ArrayList<IG_Parameter> get_List_Temperaturregler(ArrayList<IG_Parameter> kanalListe) {
        ArrayList<IG_Parameter> Temperaturregler_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<kanalListe.size();i++){
            if(kanalListe.get(i).Slot_Sub_Typ ==SLOT_TYPE_NUMBER_KNX_TEMPERATUR_NEBENSTELLE) {
                Temperaturregler_Liste.add(kanalListe.get(i));
            }
        }
        return  Temperaturregler_Liste;
    }

    /**
     * Combines the radio alarm switch 3115 and the wired alarm output 1016 with the wired motion
     * detector input 103, so the result can mix outputs and inputs.
     */
    public static ArrayList<IG_Parameter> get_List_Alarm(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> Alarm_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_ALARM){//Funk
                Alarm_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_ALARM_OUT){//Wired
                Alarm_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ ==SLOT_TYPE_NUMBER_WIRED_BIN_BEWEGUNGSMELDER_IN){
                Alarm_Liste.add(installations_Para.get(i));
            }
        }
        return  Alarm_Liste;


    }

    /**
     * Starts from the new list that get_Auf_Ab_Liste returns and appends scene channels (3600) in
     * a second pass. Scenes therefore always come after the device channels, whatever their
     * position in the input, and the input list is not changed.
     */
    public static ArrayList<IG_Parameter> get_Auf_Ab_Liste_With_scenes(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> UpDOwn_Liste = new ArrayList<IG_Parameter>();
        UpDOwn_Liste = get_Auf_Ab_Liste(installations_Para);

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_SCENE){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
        }


        return  UpDOwn_Liste;
    }





    /**
     * Collects a broad set of wired, radio and KNX channels: dimmers, step heating, lights,
     * heating, climate, ventilation, and window, awning, blind, shutter and door drives. It leaves
     * out KNX RGB, RGBW and colour-temperature lights, which get_List_Licht does include. Each if
     * block tests a different code, so a channel is added at most once.
     */
    public static ArrayList<IG_Parameter> get_Auf_Ab_Liste(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> UpDOwn_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){

            // The result keeps input order. The if blocks are grouped by device kind only for
            // readability, and reordering them does not change the output.
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT) {//Wired Licht dimmen
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG) {//Funk Stufenheizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG) {//Funk Stufenheizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_DIMMER) {//Funk Dimmer
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM) {//Funk Licht dimmen
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN) {//KNX Licht+ Dimmen
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT) {//Wired Licht
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT) {//Funk Licht
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT) {//KNX Licht
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT){//Heizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG){//Funk Heizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT){//Wired Klimageraet
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //Funk Klimageraet
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //Wired Luefter dimmbar
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //KNX Wl610
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_KNX_WL610){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //Funk Luefter dimmbar
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG){
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT) {//WIred Rollo
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO) {//Funk Rollo
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ROLLO) {//KNX Rollo
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE) {//Funk Jalousie
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_JALOUSIE) {//KNX Jalousie
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT) {//WIred Jalousie
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT) {//Wired Markise
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE) {//Funk Markise
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_MARKISE) {//KNX Markise
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT) {//Wired Fenster
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL) {//Funk Fenster
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL) {//KNX Fenster
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_TUER_SCHIEBE_OUT) {//WIred Tuer
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL610) {//Funk WL610
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_FLHZ) {//Funk Lueftung
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL800) {//Funk Lueftung
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_ALZL) {//Funk Lueftung
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LUEFTER) {//KNX Lueftung
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WFL) {//Funk Lueftung
                UpDOwn_Liste.add(installations_Para.get(i));
            }

        }
        return  UpDOwn_Liste;
    }

    /**
     * Every code here also appears in get_Auf_Ab_Liste. Left out are step heating, KNX dimmed
     * light, all drive kinds, the radio ventilation devices and KNX_LUEFTER. What remains is 13
     * switch and dimmer codes plus KNX WL610.
     */
    public static  ArrayList<IG_Parameter> get_Um_Taster_Liste(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> UpDOwn_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM) {//Funk Ausgang Dimmen
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_DIMMER) {//Funk Ausgang Dimmen
                UpDOwn_Liste.add(installations_Para.get(i));
            }

            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT) {//Wired Ausgang Dimmbar
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT) {//Wired Licht
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT) {//Funk Licht
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT) {//Knx Schaltaktor
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG) {//Funk Heizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT) {//Wired Heizung
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //Wired Luefter dimmbar
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT){//Wired Klima
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG){//Funk Luefter
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            //KNX Wl610
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_KNX_WL610){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ ==  SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA){//Funk Klima
                UpDOwn_Liste.add(installations_Para.get(i));
            }

        }
        return  UpDOwn_Liste;
    }

    /**
     * Works like get_Auf_Ab_Liste_With_scenes but builds on get_Um_Taster_Liste. Scene channels
     * are appended after all switchable channels.
     */
    public static  ArrayList<IG_Parameter> get_Um_Taster_Liste_With_Scene(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> UpDOwn_Liste = new ArrayList<IG_Parameter>();
        UpDOwn_Liste = get_Um_Taster_Liste(installations_Para);

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_SCENE){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
        }


        return  UpDOwn_Liste;
    }

    /**
     * Returns only scene channels (3600), in input order. An input without scenes gives an empty
     * list.
     */
    public static  ArrayList<IG_Parameter> get_List_Scences(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> UpDOwn_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_SCENE){
                UpDOwn_Liste.add(installations_Para.get(i));
            }
        }


        return  UpDOwn_Liste;
    }

    /**
     * Unlike the other filters, this one compares Slot_Super_Typ and also requires
     * sub_channel_index 0, so sub channels at other indices are skipped. ELR1_USABLE 3001,
     * ELR1_ROUTER 3350 and all UNUSABLE codes are not in the accepted set.
     */
    public static  ArrayList<IG_Parameter> get_List_RF_Router_Compatible(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> RF_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            //nur Unterkanal 0 eines Geraets
            if((installations_Para.get(i).sub_channel_index == 0) && (
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_USABLE) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_WFL) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_WL800) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_WL610) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_VM) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_RFT) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_RFTH) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_RFTHCO2) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_USABLE) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_N_MSG_USABLE) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_DIMMER) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_REMO) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_REMO_PRO) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_REMO_B2) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_REMO_P1) ||
                    (installations_Para.get(i).Slot_Super_Typ == SLOT_TYPE_NUMBER_ELR1_REMO_P2)
            )) {
                RF_Liste.add(installations_Para.get(i));
            }
        }
        return  RF_Liste;
    }

    /**
     * Defines which radio sub types count as in use: the concrete ELR1 kinds, SWITCH_USABLE,
     * MSG_USABLE, the remotes and the router. ELR1_USABLE 3001, every UNUSABLE code, N_MSG
     * 3220/3221 and plain VM 3255 return false. get_List_All_Funk and get_List_Used_Funk both
     * depend on this set.
     */
    private static boolean is_used_rf_slot(  int type) {
        if(
                (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_USABLE) ||
                (type == SLOT_TYPE_NUMBER_ELR1_WFL) ||
                (type == SLOT_TYPE_NUMBER_ELR1_WL800) ||
                (type == SLOT_TYPE_NUMBER_ELR1_WL610) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_VM_ALZL) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_VM_FLHZ) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_RFT) ||
                (type == SLOT_TYPE_NUMBER_ELR1_RFTH) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_RFTHCO2) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL) ||
                (type == SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE) ||
                (type == SLOT_TYPE_NUMBER_ELR1_MSG_USABLE) ||
                (type == SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE) ||
                (type == SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_DIMMER) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_DACHRINNE) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_ALARM) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_SWITCH_USABLE) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_REMO) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_REMO_PRO) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_REMO_B2) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_REMO_P1) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_REMO_P2) ||
                        (type == SLOT_TYPE_NUMBER_ELR1_ROUTER)


        ){
            return true;
        }else{
            return false;
        }


    }

    /**
     * Keeps everything is_used_rf_slot accepts and additionally keeps ELR1_USABLE 3001, so the
     * result is always a superset of get_List_Used_Funk for the same input.
     */
    public static  ArrayList<IG_Parameter> get_List_All_Funk(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> RF_Liste = new ArrayList<IG_Parameter>();
        for (int i = 0; i < installations_Para.size(); i++) {
            if (
                    (is_used_rf_slot(installations_Para.get(i).Slot_Sub_Typ) || (installations_Para.get(i).Slot_Sub_Typ == IG_Parameter.SLOT_TYPE_NUMBER_ELR1_USABLE))
            ) {
                RF_Liste.add(installations_Para.get(i));
            }
        }
        return  RF_Liste;
    }

    /**
     * Keeps exactly the sub types that is_used_rf_slot accepts. A channel still at ELR1_USABLE
     * 3001 is not included.
     */
    public static  ArrayList<IG_Parameter> get_List_Used_Funk(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> RF_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if (
                    (is_used_rf_slot(installations_Para.get(i).Slot_Sub_Typ))
            ) {
                RF_Liste.add(installations_Para.get(i));
            }
        }
        return  RF_Liste;
    }

    /**
     * Keeps only ELR1_ROUTER 3350.
     */
    public static  ArrayList<IG_Parameter> get_List_Router(ArrayList<IG_Parameter> installations_Para) {
        ArrayList<IG_Parameter> RF_Liste = new ArrayList<IG_Parameter>();
        for(int i=0;i<installations_Para.size();i++){
            if (
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_ROUTER)
            ) {
                RF_Liste.add(installations_Para.get(i));
            }
        }
        return  RF_Liste;
    }


    /**
     * Combines the wired (2010), KNX (4005) and radio (3203) window kinds. They appear mixed in
     * input order, not grouped by technology.
     */
    public static  ArrayList<IG_Parameter> get_List_Fenster(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Fenster_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT) {//Wired Ausgang
                Fenster_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL) {//KNX Fenster
                Fenster_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL) {//Funk
                Fenster_Liste.add(installations_Para.get(i));
            }


        }
        return  Fenster_Liste;
    }

    /**
     * Combines the wired (2011), KNX (4003) and radio (3202) awning kinds, in input order.
     */
    public static  ArrayList<IG_Parameter> get_List_Markise(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Markise_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT) {//Wired Ausgang
                Markise_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_MARKISE) {//KNX Markise
                Markise_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE) {//Funk
                Markise_Liste.add(installations_Para.get(i));
            }

        }
        return  Markise_Liste;
    }

    /**
     * Combines the wired (2013), KNX (4004) and radio (3206) shutter kinds, in input order.
     */
    public static  ArrayList<IG_Parameter> get_List_Rollladen(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Rollo_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT) {//Wired Ausgang
                Rollo_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_ROLLO) {//KNX Rollo
                Rollo_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO) {//Funk
                Rollo_Liste.add(installations_Para.get(i));
            }

        }
        return  Rollo_Liste;
    }

    /**
     * Combines the wired (2012), KNX (4002) and radio (3207) blind kinds, in input order.
     */
    public static  ArrayList<IG_Parameter> get_List_Jalousie(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Jalousie_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT) {//Wired Ausgang
                Jalousie_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_JALOUSIE) {//KNX Jalousie
                Jalousie_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE) {//Funk
                Jalousie_Liste.add(installations_Para.get(i));
            }

        }
        return  Jalousie_Liste;
    }

    /**
     * Combines wired gutter heating 1012 and the radio switch 3114. No KNX code is included.
     */
    public static  ArrayList<IG_Parameter> get_List_Dachrinne(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Dachrinne_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_GUTTER_HEATING_OUT) {//Wired Ausgang
                Dachrinne_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_DACHRINNE) {//Funk
                Dachrinne_Liste.add(installations_Para.get(i));
            }

        }
        return  Dachrinne_Liste;
    }

    /**
     * Combines wired heating 1011 with the radio heating switch 3110 and both radio step heatings,
     * 3270 and 3271.
     */
    public static  ArrayList<IG_Parameter> get_List_Heizung(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Heizung_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT) {//Wired Ausgang
                Heizung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG) {//Funk
                Heizung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG) {//Funk
                Heizung_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG) {//Funk
                Heizung_Liste.add(installations_Para.get(i));
            }

        }
        return  Heizung_Liste;
    }

    /**
     * Combines wired climate 1014 and the radio climate switch 3111.
     */
    public static  ArrayList<IG_Parameter> get_List_Klima(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Klima_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT) {//Wired Ausgang
                Klima_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA) {//Funk
                Klima_Liste.add(installations_Para.get(i));
            }

        }
        return  Klima_Liste;
    }

    /**
     * Keeps ten light codes: wired 1010 and 1015, radio 3113, 3116 and 3260, and KNX 4006 to 4010.
     * Unlike get_Auf_Ab_Liste, this includes the KNX RGB, RGBW and colour-temperature lights.
     */
    public static  ArrayList<IG_Parameter> get_List_Licht(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Light_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT) {//Wired Ausgang
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT) {//Wired Ausgang
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN) {//Knx Licht dimmen
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT) {//Knx Licht
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_DIMMER) {//Funk Licht dimmen
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM) {//Funk Licht dimmen
                Light_Liste.add(installations_Para.get(i));
            }
            if(installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT) {//Funk Switch
                Light_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGB) {
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_RGBW) {
                Light_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR) {
                Light_Liste.add(installations_Para.get(i));
            }


        }
        return  Light_Liste;
    }

    /**
     * Combines wired ventilation 1013, the radio switch 3112, the five radio ventilation devices
     * and KNX_LUEFTER 4051. KNX_WL610 4050 is not included.
     */
    public static  ArrayList<IG_Parameter> get_List_Lueftung(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Lueftung_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT) {//Wired Ausgang
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL800) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL610) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_ALZL) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_LUEFTER) {//KNX Lueftung
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_FLHZ) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WFL) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

        }
        return  Lueftung_Liste;
    }

    /**
     * Matches only the five ELR1 ventilation codes (3250, 3251, 3252, 3256 and 3257) and tests no
     * KNX code. The result equals get_List_Lueftung minus the wired output, the radio switch and
     * KNX_LUEFTER.
     */
    public static  ArrayList<IG_Parameter> get_List_KNX_Lueftung(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Lueftung_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL800) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WL610) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_ALZL) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }
            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_VM_FLHZ) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

            if (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_ELR1_WFL) {//Funk
                Lueftung_Liste.add(installations_Para.get(i));
            }

        }
        return  Lueftung_Liste;
    }

    /**
     * Works by exclusion: it drops 2001, 201, 131, 4001, 1001, 108 and 101 and keeps everything
     * else. UNUSABLE codes, 0 and any unknown code therefore pass.
     */
    public static  ArrayList<IG_Parameter> get_List_Kanalreihenfolge(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Aktor_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_OUT) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_IN) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_VK_USABLE_IN) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_KNX_USABLE) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_OUT) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_BIN_AUTORESET_IN) &&
                    (installations_Para.get(i).Slot_Sub_Typ != SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_IN)){
                Aktor_Liste.add(installations_Para.get(i));
            }
        }
        return  Aktor_Liste;
    }

    /**
     * Keeps only wired security inputs, 109.
     */
    public static  ArrayList<IG_Parameter> get_List_Sicherheitskontakt(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Aktor_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_SICHERHEIT_IN)
           ){
                Aktor_Liste.add(installations_Para.get(i));
            }
        }
        return  Aktor_Liste;
    }


    /**
     * Keeps only wired door-contact inputs, 107, the same selection
     * getAG_Installation_Parameter_List_Zukontakt makes.
     */
    public static  ArrayList<IG_Parameter> get_List_Zukontakt(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Zutkontakt_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            if(
                    (installations_Para.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_WIRED_BIN_ZUKONTAKT_IN)
                ){
                Zutkontakt_Liste.add(installations_Para.get(i));
            }
        }
        return  Zutkontakt_Liste;
    }

    /**
     * Filters on the Man_Display_Enabled flag alone, so any list can be passed in. Channels built
     * without the three-argument constructor carry false unless the flag was set.
     */
    public static  ArrayList<IG_Parameter> getAntriebslisteManuell(ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> antriebsliste_manuell = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if(antrieb_Liste.get(i).Man_Display_Enabled==true){
                antriebsliste_manuell.add(antrieb_Liste.get(i));
            }
        }
        return  antriebsliste_manuell;
    }

    /**
     * Works like getAntriebslisteManuell but tests Start_seite_Display_Enabled.
     */
    public static  ArrayList<IG_Parameter> getAntriebslisteStartMenue(ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> antriebsliste_Start = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if(antrieb_Liste.get(i).Start_seite_Display_Enabled==true){
                antriebsliste_Start.add(antrieb_Liste.get(i));
            }
        }
        return  antriebsliste_Start;
    }






    /**
     * Keeps only ELR1_REMO 3150. The other remote kinds, 3151 to 3154, are not included.
     */
    public static ArrayList<IG_Parameter> getRemoliste(ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> remo_liste = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if((antrieb_Liste.get(i).Slot_Sub_Typ==IG_Parameter.SLOT_TYPE_NUMBER_ELR1_REMO)){
                remo_liste.add(antrieb_Liste.get(i));
            }
        }

        return remo_liste;
    }



    /**
     * Combines the wired weather input 901 and the KNX weather data collector 4300.
     */
    public static ArrayList<IG_Parameter> getWeather_station_list (ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> weather_station_list = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if((antrieb_Liste.get(i).Slot_Sub_Typ==IG_Parameter.SLOT_TYPE_NUMBER_WIRED_P03_USABLE_IN)||(antrieb_Liste.get(i).Slot_Sub_Typ==IG_Parameter.SLOT_TYPE_NUMBER_KNX_WETTERDATEN_SAMMLER)){
                weather_station_list.add(antrieb_Liste.get(i));
            }
        }

        return weather_station_list;
    }



    /**
     * Keeps only wired motion detector inputs, 103.
     */
    public static ArrayList<IG_Parameter> getBewegungsmelder (ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> Bewegungsmelder_Liste = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if(antrieb_Liste.get(i).Slot_Sub_Typ==IG_Parameter.SLOT_TYPE_NUMBER_WIRED_BIN_BEWEGUNGSMELDER_IN){
                Bewegungsmelder_Liste.add(antrieb_Liste.get(i));
            }
        }

        return Bewegungsmelder_Liste;
    }


/**
 * Keeps only wired smoke detector inputs, 104.
 */
public static  ArrayList<IG_Parameter> getRauchalarm (ArrayList<IG_Parameter> antrieb_Liste){
    ArrayList<IG_Parameter> Rauchalarm_Liste = new ArrayList<IG_Parameter>();

    for(int i=0;i<antrieb_Liste.size();i++){
        if(antrieb_Liste.get(i).Slot_Sub_Typ==IG_Parameter.SLOT_TYPE_NUMBER_WIRED_BIN_RAUCHMELDER_IN){
            Rauchalarm_Liste.add(antrieb_Liste.get(i));
        }
    }

    return Rauchalarm_Liste;
}
    /**
     * Keeps only event-handler channels with code 300. The GUI code 301 is not included.
     */
    public static  ArrayList<IG_Parameter> get_AWS_Events(ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> Event_List_AWS = new ArrayList<IG_Parameter>();

        for(int i=0;i<antrieb_Liste.size();i++){
            if(
                 (antrieb_Liste.get(i).Slot_Sub_Typ == SLOT_TYPE_NUMBER_EVENT_HANDLER_ANWESENHEITSSIMULATOR)
               ){
                Event_List_AWS.add(antrieb_Liste.get(i));
            }
        }

        return Event_List_AWS;
    }
    /**
     * Delegates each decision to is_AWS_Typen, so the selected set changes only when that switch
     * changes.
     */
    public static  ArrayList<IG_Parameter> get_AWS_Typen(ArrayList<IG_Parameter> antrieb_Liste){
        ArrayList<IG_Parameter> Event_List_AWS = new ArrayList<IG_Parameter>();


        for(int i=0;i<antrieb_Liste.size();i++){
            if(is_AWS_Typen(antrieb_Liste.get(i))){
                Event_List_AWS.add(antrieb_Liste.get(i));
            }
        }

        return Event_List_AWS;
    }

    /**
     * Returns true for 15 codes: nine light kinds (wired 1010; radio 3113, 3116 and 3260; KNX 4006
     * to 4010) and six blind or shutter kinds. Awnings, windows and the wired dimmed light 1015
     * return false. Case labels must stay distinct constants, so adding a code already listed will
     * not compile.
     */
    public static boolean is_AWS_Typen(IG_Parameter parameter){
        switch(parameter.Slot_Sub_Typ){
            case (SLOT_TYPE_NUMBER_KNX_LICHT):
                return true;
            case (SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT):
                return true;
            case (SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT):
                return true;
            case (SLOT_TYPE_NUMBER_ELR1_SWITCH_DIMMEN_DUMM):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN):
                return true;
            case (SLOT_TYPE_NUMBER_ELR1_DIMMER):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_LICHT_RGB):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_LICHT_RGBW):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_JALOUSIE):
                return true;

            case (SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE):
                return true;
            case (SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT):
                return true;
            case (SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT):
                return true;
            case (SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO):
                return true;
            case (SLOT_TYPE_NUMBER_KNX_ROLLO):
                return true;


        }
        return false;
    }

    /**
     * Every listed case returns immediately, and any unlisted code falls through to false.
     * Unlisted codes include the radio switch kinds 3110–3116, the KNX displays, inputs and
     * sensors, and unknown values, so 2012 gives true while 3113 and 4500 give false. The explicit
     * false cases give the same answer as the fall-through.
     */
    public static boolean isOutput(IG_Parameter parameter){
        switch (parameter.Slot_Sub_Typ){
            case SLOT_TYPE_NUMBER_UNKNOWN:
                return false;
            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_UNUSABLE_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_OUT:
                return true;
            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT:
                return true;
            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT:
                return true;
            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT:
                return true;
            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_UNUSABLE_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_USABLE_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_GUTTER_HEATING_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LICHT_DIMMEN_DUMM_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_ALARM_OUT:
                return true;

            case SLOT_TYPE_NUMBER_WIRED_UPDOWN_TUER_SCHIEBE_OUT:
                return true;

            case SLOT_TYPE_NUMBER_ELR1_UNUSABLE:
                return true;


            case SLOT_TYPE_NUMBER_ELR1_USABLE:
                return true;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_UNUSABLE_IN:
                return false;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_USABLE_IN:
                return false;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_UD_TASTER_IN:
                return false;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_TOGGLE_TASTER_IN:
                return false;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_ON_TASTER_IN:
                return false;
            case  SLOT_TYPE_NUMBER_WIRED_UPDOWN_OFF_TASTER_IN:
                return false;
            case  SLOT_TYPE_NUMBER_ELR1_SWITCH_UNUSABLE:
                return false;
            case  SLOT_TYPE_NUMBER_ELR1_SWITCH_USABLE:
                return false;
            case  SLOT_TYPE_NUMBER_ELR1_REMO:
                return false;
            case SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL:
                return true;
            case SLOT_TYPE_NUMBER_KNX_MARKISE:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LICHT_RGB:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE:
                return true;
            case SLOT_TYPE_NUMBER_KNX_ROLLO:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LICHT_RGBW:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LICHT:
                return true;
            case SLOT_TYPE_NUMBER_KNX_JALOUSIE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_DIMMER:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_USABLE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_MSG_UNUSABLE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_N_MSG_USABLE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_N_MSG_UNUSABLE:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_WL800:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_WL610:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_WFL:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_VM:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_VM_FLHZ:
                return true;
            case SLOT_TYPE_NUMBER_ELR1_VM_ALZL:
                return true;
            case SLOT_TYPE_NUMBER_KNX_WL610:
                return true;
            case SLOT_TYPE_NUMBER_KNX_LUEFTER:
                return true;

        }
        return false;
    }

    /**
     * The grouped case labels share one add, so every listed code is kept. LANG_KURZ 4700 is not
     * among the labels and is handled in default: it is kept only when feedback a or b is
     * non-zero, so a=0 with b=1 is kept and both 0 is dropped. Every other code is dropped.
     */
    public static  ArrayList<IG_Parameter> get_Scenen_Outputs(ArrayList<IG_Parameter> installations_Para){
        ArrayList<IG_Parameter> Scenen_Liste = new ArrayList<IG_Parameter>();

        for (int i=0;i<installations_Para.size();i++){
            IG_Parameter kanal = installations_Para.get(i);
            switch (kanal.Slot_Sub_Typ){
                case SLOT_TYPE_NUMBER_WIRED_BIN_LIGHT_OUT:
                case SLOT_TYPE_NUMBER_WIRED_BIN_HEATING_OUT:
                case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_GUTTER_HEATING_OUT:
                case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_LUEFTUNG_OUT:
                case SLOT_TYPE_NUMBER_WIRED_BIN_ROOF_KLIMA_OUT:
                case SLOT_TYPE_NUMBER_WIRED_UPDOWN_AWNING_OUT:
                case SLOT_TYPE_NUMBER_WIRED_UPDOWN_BLIND_OUT:
                case SLOT_TYPE_NUMBER_WIRED_UPDOWN_ROLING_SHUTTER_OUT:
                case SLOT_TYPE_NUMBER_WIRED_UPDOWN_WINDOW_OUT:
                case SLOT_TYPE_NUMBER_ELR1_SWITCH_HEIZUNG:
                case SLOT_TYPE_NUMBER_ELR1_SWITCH_KLIMA:
                case SLOT_TYPE_NUMBER_ELR1_SWITCH_LUEFTUNG:
                case SLOT_TYPE_NUMBER_ELR1_SWITCH_LICHT:
                case SLOT_TYPE_NUMBER_ELR1_SWITCH_DACHRINNE:
                case SLOT_TYPE_NUMBER_ELR1_STUFENHEIZUNG:
                case SLOT_TYPE_NUMBER_ELR1_X_STUFEN_HEIZUNG:
                case SLOT_TYPE_NUMBER_ELR1_MSG_MARKISE:
                case SLOT_TYPE_NUMBER_ELR1_MSG_FENSTER_NORMAL:
                case SLOT_TYPE_NUMBER_ELR1_MSG_ROLLO:
                case SLOT_TYPE_NUMBER_ELR1_MSG_JALOUSIE:
                case SLOT_TYPE_NUMBER_ELR1_WL800:
                case SLOT_TYPE_NUMBER_ELR1_WFL:
                case SLOT_TYPE_NUMBER_ELR1_WL610:
                case SLOT_TYPE_NUMBER_ELR1_VM_ALZL:
                case SLOT_TYPE_NUMBER_ELR1_VM_FLHZ:
                case SLOT_TYPE_NUMBER_ELR1_DIMMER:
                case SLOT_TYPE_NUMBER_KNX_JALOUSIE:
                case SLOT_TYPE_NUMBER_KNX_MARKISE:
                case SLOT_TYPE_NUMBER_KNX_FENSTER_NORMAL:
                case SLOT_TYPE_NUMBER_KNX_ROLLO:
                case SLOT_TYPE_NUMBER_KNX_LICHT:
                case SLOT_TYPE_NUMBER_KNX_LICHT_DIMMEN:
                case SLOT_TYPE_NUMBER_KNX_LICHT_RGB:
                case SLOT_TYPE_NUMBER_KNX_LICHT_RGBW:
                case SLOT_TYPE_NUMBER_KNX_LICHT_FARBTEMPERATUR:
                case SLOT_TYPE_NUMBER_KNX_LUEFTER:
                case SLOT_TYPE_NUMBER_KNX_TEMPERATUR_NEBENSTELLE:
                case SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_EIN_AUS:
                case SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_SCHALTEN_DIMMEN:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_1_0:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_SYMBOL:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_SCENE:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_255:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_100:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_8_BIT_0_360:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_OV:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_MV:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_16_BIT_FLOAT:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_OV:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_MV:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_32_BIT_FLOAT:
                case SLOT_TYPE_NUMBER_KNX_EINGABE_TEXT:
                case SLOT_TYPE_NUMBER_GUI_ANWESENHEITSSIMULATOR:
                    Scenen_Liste.add(kanal);
                    break;
                default:
                    //Bedienung lang/kurz nur mit Rueckmeldung
                    if(kanal.Slot_Sub_Typ == SLOT_TYPE_NUMBER_KNX_BEDIEUNUNG_LANG_KURZ
                            && (kanal.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden != 0
                            || kanal.knx_field_type_specific.bedienung.rueckmeldung_b_verwenden != 0)){
                        Scenen_Liste.add(kanal);
                    }
                    break;
            }
        }
        return  Scenen_Liste;
    }




}
