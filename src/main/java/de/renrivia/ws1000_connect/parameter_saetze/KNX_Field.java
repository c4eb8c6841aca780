/*
 * Groups the settings of one field as a tree of Serializable holders: two top-level values plus
 * one instance of every inner settings class, each built when a KNX_Field is created, so none of
 * these references starts null. The inner classes are non-static, so each instance belongs to an
 * enclosing KNX_Field, and serializing a KNX_Field writes the whole tree with it. KNX_Field has no
 * methods; callers read and write the public fields directly, and the constants fix array sizes.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class KNX_Field implements Serializable
{
    /**
     * Sets the length of all four arrays in Feld_Symbol, so 10 entries exist in each from
     * construction.
     */
    final public static int NUMBER_ANZEIGE_SYMBOL_BEREICHE = 10;
    public final static int MAX_ZUGANGSCODE_ENTSCHAERFUNG_LENGTH = 8;
    /**
     * Sets the byte length of Complete.data; with 128 the buffer holds indices 0 to 127.
     */
    final public static int  IG_PARAMETR_SIZE_TEXTFIEDLS    = 128;
    final public static int MAX_INPUT_TEXT_LENGTH = 14;
    final public static int MAX_MESSAGE_NAME_LENGTH = 14;
    final public static int MAX_CHANNEL_NAME_LENGTH = 24;

    /**
     * Every setting here comes as an A and a B field of the same type; the two name texts start as
     * empty strings, and every numeric field starts at 0.
     */
    public class Alarm implements Serializable
    {
        public String name_text_on_A	= "";
        public String name_text_on_B	= "";
        public short  symbol_A;
        public short  symbol_B;
        public byte  sicherheitsmodul_Typ_A;
        public byte  sicherheitsmodul_Typ_B;
        public short dauer_ext_blitzlicht_A;
        public short dauer_ext_blitzlicht_B;
        public short dauer_ext_sirene_A;
        public short dauer_ext_sirene_B;
        public short  dauer_int_signalgeber_A;
        public short dauer_int_signalgeber_B;
        public short dauer_display_blinken_A;
        public short dauer_display_blinken_B;
        public short dauer_display_alarmton_A;
        public short dauer_display_alarmton_B;
        public int Snooze_time_Alarm_A_In_S;
        public int Snooze_time_Alarm_B_In_S;

        public short  Send_Email_On_Event_A;			// 1-> Sendet Email bei auftreten eines Ereignisses, 0 -> keine Email senden
        public short  Send_Email_On_Event_B;

        public byte  Scharf_Schalten_Beim_Schliessen_A;
        public byte  Scharf_Schalten_Beim_Schliessen_B;

        public byte SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A;
        public byte SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B;

        public byte alarm_signal_mask_A; 				// Maks die bestimmt welche ausgänge bei einen Alarm reagieren
        public byte alarm_signal_mask_B; 				// Maks die bestimmt welche ausgänge bei einen Alarm reagieren
        public byte Zugangsbereich_A;      				// welchen Zugangsbereich müssen sie besitzen, um das Schalterelement zu sehen
        public byte Zugangsbereich_B;

        public short KNX_RX_Timeout_Value_A;				// Bestimmt die Zeit in sekunden, wo kein Status Telegramm auf einem Fehler deutet
        public short KNX_RX_Timeout_Value_B;
    }

    /**
     * The three texts start empty rather than null, and all numeric fields, including the 64-bit
     * Startwert, Minimalwert and Maximalwert, start at 0.
     */
    public class Default_Field implements Serializable
    {
        public  String  name_text_on_A		= "";
        public  String  name_text_off_B		= "";
        public  String name_text_einheit	= "";
        public  short  symbol_on;
        public  short  symbol_off;
        public byte  sendeverhalten_bei_on_off;   // gibt an ob nur bei A nur ein on / off mit L0 / L1 und B nur On / off mir L & L1 gesendet wird
        public long  Startwert;
        public long  Minimalwert;
        public long  Maximalwert;
        public byte  Wert_Einstellbar;
        public byte  helligkeit_einstellbar;
    }

    public class Zentral_Alarm implements Serializable
    {
        public short scenennummer_bei_0;
        public short scenennummer_bei_1;
    }

    /**
     * All four arrays share the length NUMBER_ANZEIGE_SYMBOL_BEREICHE, so any index from 0 to 9 is
     * valid in every one of them; each element starts at 0.
     */
    public class Feld_Symbol implements Serializable
    {
        public short[] startbereich = new short[NUMBER_ANZEIGE_SYMBOL_BEREICHE];
        public short[] endbereich = new short[NUMBER_ANZEIGE_SYMBOL_BEREICHE];
        public short[] symbol_fuer_wert = new short[NUMBER_ANZEIGE_SYMBOL_BEREICHE];
        public short[] wert_ausgabe = new short[NUMBER_ANZEIGE_SYMBOL_BEREICHE];
    }

    /**
     * Umrechnungsfaktor_b is an int and Umrechnungsfaktor_a a short, so they hold different
     * ranges; name_text_einheit starts empty and the long values start at 0.
     */
    public class Float_Field implements Serializable
    {
        public String  name_text_einheit = "";
        public long  Startwert;
        public long  Minimalwert;
        public long  Maximalwert;
        public byte  Wert_Einstellbar;
        public int   Umrechnungsfaktor_b;
        public short Umrechnungsfaktor_a;
    }

    public class Scene implements Serializable
    {
        public  short scenennummer;
        public  byte scenenspeicherung;			// speichert the gewählte WERT als Zeset
    }

    /**
     * name_on and name_off start as empty strings; the symbols and byte flags start at 0.
     */
    public class Bedienung implements Serializable
    {
        public String  name_on      = "";
        public String  name_off     = "";
        public short  symbol_on;
        public short  symbol_off;
        public byte  rueckmeldung_a_verwenden;
        public byte  rueckmeldung_b_verwenden;
    }

    /**
     * Unlike Default_Field and Float_Field, the limits here are int rather than long; every field
     * starts at 0.
     */
    public class Farbtemperatur implements Serializable
    {
        public int Maximalwert;
        public int Minimalwert;
        public short Helligkeitswerte_senden_delta_in_prozent;
        public short Farbtemperaturwerte_senden_delta_in_K;
        public byte hcl_verwenden;
    }

    public class Sonnenstand implements Serializable
    {
        public short Sendezyklus;
        public short Aenderung_senden_ab;
        public byte Sendeverhalten;
        public byte Sendeformat;					    // 1 Elevation / Winkel, 2 Elevation & Azimut, 3 Elevation & Azimut & Hornilloch
    }

    public class Luefter implements Serializable
    {
        public byte luefter_fancoil_stufenanzahl;
        public byte luefteransteuerung_dimmbar;	// wenn 1 -> sendet einen schieberegler -> wenn 0 sendet einen jet auf / zu pfeile
    }

    public class Wetterdaten implements Serializable
    {
        public short KNX_RX_Timeout_Value_Wind;			// Bestimmt die Zeit in sekunden, wo kein Status Telegramm auf einem Fehler deutet
        public short KNX_RX_Timeout_Value_Regen;
    }

    /**
     * Apart from the verwenden flags of Sicherungsmodul and Signalgeber, the shorts here are the
     * only non-zero numeric defaults in KNX_Field; the six byte settings still start at 0.
     */
    public class Temperaturnebenstelle implements Serializable
    {
        public byte modus;
        public byte regelungsart;
        public byte einstellungsart;
        public byte Temperatur_Modi_Umschaltung_Verwenden;
        public byte fancoil_steuerung_verwenden;
        public byte Temperatur_Sollwerte_Umschaltung_Verwenden;
        /**
         * Per their names these four are in tenths of a degree, so 200 to 300 spans 20.0 to 30.0
         * and the shift runs from -3.0 to +3.0.
         */
        public short Min_Basis_in_deci_grad = 200;
        public short Max_Basis_in_deci_grad = 300;
        public short Min_Basisverschiebung_in_deci_grad = -30;
        public short Max_Basisverschiebung_in_deci_grad = 30;
        /**
         * These pairs carry no unit in their names; each default pair has Min below Max, for
         * example 210 and 310 for Komfort heating, and the Min defaults rise from 210 to 420.
         */
        public short Min_Temp_Komfort_Heizen = 210;
        public short Max_Temp_Komfort_Heizen = 310;
        public short Min_Temp_Komfort_Kuehlen = 220;
        public short Max_Temp_Komfort_Kuehlen = 320;
        public short Min_Temp_Standby_Heizen = 230;
        public short Max_Temp_Standby_Heizen = 240;
        public short Min_Temp_Standby_Kuehlen = 250;
        public short Max_Temp_Standby_Kuehlen = 260;
        public short Min_Temp_Eco_Heizen = 270;
        public short Max_Temp_Eco_Heizen = 280;
        public short Min_Temp_Eco_Kuehlen = 290;
        public short Max_Temp_Eco_Kuehlen = 300;
        public short Min_Temp_Gebaudeschutz_Heizen = 310;
        public short Max_Temp_Gebaeudschutz_Heizen = 410;
        public short Min_Temp_Gebaudeschutz_Kuehlen = 420;
        public short Max_Temp_Gebaeudschutz_Kuehlen = 520;
    }

    /**
     * Each of the five texts starts as an empty string, so none is null before being set.
     */
    public class Scharfschalttexte implements Serializable
    {
        public String  unscharf_bereit		    = "";
        public String  unscharf_nicht_bereit    = "";
        public String  verzoegerung_aktiv		= "";
        public String intern_scharf  			= "";
        public String extern_scharf 			= "";
    }

    /**
     * The email masks are 16-bit shorts and the signal masks 8-bit bytes; Java bytes are signed,
     * so a signal mask with the top bit set, such as 0x80, reads back as -128 and needs & 0xFF to
     * be seen as 0 to 255.
     */
    public class Sicherungsmodul_Gruppen implements Serializable
    {
        public  short alarm_email_extern_scharf_mask;
        public  short alarm_email_intern_scharf_mask;
        public  short alarm_email_unscharf_mask;
        public  byte  alarm_signal_extern_scharf_mask;
        public  byte  alarm_signal_intern_scharf_mask;
        public  byte  alarm_signal_unscharf_mask;
    }

    /**
     * verwenden starts at 1 rather than 0, so the flag is already set on a fresh object; the four
     * durations start at 0 and the four texts start empty.
     */
    public class Sicherungsmodul implements Serializable
    {
        public byte verwenden = 1;
        public short dauer_scharfschalt_quittierung;
        public short dauer_scharfschalt_verzoegerung;
        public short dauer_alarm_verzoegerung;
        public short dauer_fehler_meldung;
        public String steuerung_reset	    = "";
        public String knx_reset		        = "";
        public String keine_melder 		    = "";
        public String Zugangscode_Entschaerfen		= "";
    }

    public class Signalgeber implements Serializable {
        /**
         * As in Sicherungsmodul, verwenden defaults to 1, while dauer_an is an int starting at 0.
         */
        public byte verwenden = 1;
        public int dauer_an;
    }

    /**
     * Raw buffer of IG_PARAMETR_SIZE_TEXTFIEDLS bytes, all zero when created.
     */
    public class Complete implements Serializable
    {
        public byte data[] = new byte[IG_PARAMETR_SIZE_TEXTFIEDLS];
    }

    /**
     * slot_name starts as an empty string rather than null, and symbol_id at 0.
     */
    public short symbol_id = 0;
    public String slot_name = "";
    /**
     * Each holder comes from a field initializer, which binds the inner instance to this
     * KNX_Field; all of them exist together whichever settings a field actually uses.
     */
    public Default_Field	   default_field  				= new Default_Field();
    public Zentral_Alarm  	   zentral_alarm 				= new Zentral_Alarm();
    public Alarm  			   alarm  						= new Alarm();
    public Feld_Symbol		   feld_symbol  				= new Feld_Symbol();
    public Float_Field		   float_field  				= new Float_Field();
    public Scene		   	   scene  						= new Scene();
    public Bedienung		   bedienung  					= new Bedienung();
    public Farbtemperatur	   farbtemperatur  				= new Farbtemperatur();
    public Sonnenstand	   	   sonnenstand  				= new Sonnenstand();
    public Luefter	   	   	   luefter  					= new Luefter();
    public Wetterdaten	   	   wetterdaten  				= new Wetterdaten();
    public Temperaturnebenstelle temperaturnebenstelle  	= new Temperaturnebenstelle();
    public Scharfschalttexte   scharfschalttexte  			= new Scharfschalttexte();
    public Sicherungsmodul_Gruppen   sicherungsmodul_gruppen  		= new Sicherungsmodul_Gruppen();
    public Sicherungsmodul     sicherungsmodul  			= new Sicherungsmodul();
    public Signalgeber         signalgeber  				= new Signalgeber();
    public Complete    		   complete  					= new Complete();
}
