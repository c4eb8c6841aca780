/*
 * Holds one set of weather readings as public fields, most of them short values, each with a
 * matching byte status field, plus five indoor sensor records. The constructor creates a new
 * Innentemp_Sensor for each of the five slots so none is null. Unlike the other records in this
 * package, it does not implement Serializable.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Wetterdaten_Global {

    public static final int MESSAGE_TYPE_VERSION = 1;
    public static final int RESERVE_SIZE = 75;
    /**
     * Defined here but not used as a default; fields without an initializer start at 0, not -1.
     */
    public static final int UNBEKANNTER_MESSWERT = -1;

    public static final int MAX_INNENSENSOREN = 5;
    public static final int MAX_LENGTH_TEXT_UVI = 14;

    /**
     * As shorts, these readings are limited to -32768 to 32767 in their stored unit.
     */
    public short Breite_In_Dezi_Grad;
    public short Laenge_In_Dezi_Grad;

    public short Elevation_In_Dezi_Grad;
    public short Azimut_In_Dezi_Grad;
    public short Lichtfarbe;

    public short Aussentemp_In_Dezi_Grad;
    public short Luftfeuchigkeit_in_Promill;
    public short Luftdruck_in_deca_Pa;
    public short Taupunkt_Temperatur_In_Dezi_Grad;
    public short Luftfeuchtigkeit_Absolut_deci_g_kg;
    public short Luftfeuchtigkeit_Absolut_deci_g_m3;

    public short Wind_in_deziMpro_Sek;
    public short Wind_Richtung_In_Dezi_Grad;
    public short Wind_1_In_dezi_Mpro_Sek;
    public short Wind_2_In_dezi_Mpro_Sek;
    public short Wind_3_In_dezi_Mpro_Sek;
    public short Wind_4_In_dezi_Mpro_Sek;

    public short  Aussenluftpartikel_in_ppm;
    public short  VOC_in_ppm;

    public short  Aussen_CO2_IN_ppm;

    public short  UV_Index;

    public short Waermestrahlung_1_deci_W_m2; // Sensor eins , Sensoren 1-4
    public short Waermestrahlung_2_deci_W_m2;
    public short Waermestrahlung_3_deci_W_m2;
    public short Waermestrahlung_4_deci_W_m2;

    public Innentemp_Sensor [] innensenor = new Innentemp_Sensor [MAX_INNENSENSOREN];

    /**
     * Unlike the other readings, these start at non-zero values. 32500 still fits in a short,
     * while Helligkeit_in_Lux is an int and so can exceed 32767.
     */
    public short Aussentemp_mit_Offset_in_deziGrad = 100;
    public int Helligkeit_in_Lux = 300;
    public byte Regen_Alarm_Flag = (byte)0x01; // aktiv
    public short Regen_In_deci_l_h = 0x01;
    public short Luftfeuchigkeit_mit_Offset_in_Promill = 32500;
    public byte  Tag_Nacht_Flag;
    public byte  Nachtrueckkuehlung_Aktiv;
    public byte  Bewegungsmelder_Aktiv;
    public byte  Frostalarm_aktiv;
    public byte  Rauchalarm;
    public byte FlagReserve_2;
    public byte Notbetrieb_Akiv;
    public byte FlagReserve_3;
    public byte Fensterfahrbegrenzung_Aktiv;
    public byte Windalarm;

    public byte Aussentemp_Status;
    public byte Windrichtung_Status;
    public byte Wind_Status;
    public byte Regen_Alarm_Status;
    public byte Helligkeit_Status;
    public byte Lichtfarbe_Status;
    public byte Koordinaten_Status;
    public byte Sonnenstand_Status;
    public byte Luftfeuchtigkkei_Status;
    public byte Taupunkt_Remperatur_Status;
    public byte Luftfeuchtigkeit_Absolut_Status_deci_g_kg;
    public byte Luftfeuchtigkeit_Absolut_deci_g_m3_Status;
    public byte Luftdruck_Status;
    public byte Regen_in_deci_l_h_Status;
    public byte  Waermestrahlung_1_Status_W_m2_Status;
    public byte  Waermestrahlung_2_Status_W_m2_Status;
    public byte  Waermestrahlung_3_Status_W_m2_Status;
    public byte  Waermestrahlung_4_Status_W_m2_Status;
    public byte  Wind_1_Status;
    public byte  Wind_2_Status;
    public byte  Wind_3_Status;
    public byte  Wind_4_Status;
    public byte Aussenluftpartikel_in_ppm_Status;
    public byte VOC_in_ppm_Status;
    public byte Aussen_CO2_In_ppm_Status;
    public byte UV_Index_Status;
    public byte UVI_Text_Status;
    /**
     * Starts as null, and its length is not checked against MAX_LENGTH_TEXT_UVI (14).
     */
    public String UVI_Text;

    /**
     * 75 zero bytes, not read or written by this class.
     */
    public byte  []Reserve = new byte[RESERVE_SIZE];


    public Wetterdaten_Global(){
        for (int i = 0; i < MAX_INNENSENSOREN; i++) {
            innensenor[i] = new Innentemp_Sensor();
        }
    }

}
