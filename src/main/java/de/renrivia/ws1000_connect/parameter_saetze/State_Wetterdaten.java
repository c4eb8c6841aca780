/*
 * Holds weather readings as public fields, most paired as a byte status followed by a short value,
 * with no methods, so other code fills and reads them directly.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class State_Wetterdaten extends State
{
    public final static int MESSAGE_TYPE_VERSION = 1;
    public final static int MAX_LENGTH_TEXT_UVI = 14;
    public final static int RESERVE_SIZE = 38;
    /**
     * Both text-length constants equal 14.
     */
    public final static int MAX_UVI_TEXT_LEGNTH = 14;

    public byte Sonnenstand_Status;
    public short Azimut_In_Dezi_Grad;
    public short Elevation_In_Dezi_Grad;

    public byte Koordinaten_Status;
    public short Laenge_In_Dezi_Grad;
    public short Breite_In_Dezi_Grad;

    public byte Wind_Status;
    public short Wind_in_deziMpro_Sek;

    public byte Windrichtung_Status;
    public short Wind_Richtung_In_Dezi_Grad;

    public byte Luftfeuchtigkkei_Status;
    public short Luftfeuchigkeit_in_Promill;

    public byte Aussentemp_Status;
    public short Aussentemp_In_Dezi_Grad;

    public byte Helligkeit_Status;
    public short Lichtfarbe;

    public byte Regen_Alarm_Status;
    public byte Regen_in_mm_Status;


    public byte Tag_Nacht_Flag;

    /**
     * Non-zero initial values begin here (-300, 32500, 300, 1 and 1), so a fresh instance is not
     * all zero; 32500 still fits a short, whose maximum is 32767.
     */
    public short Aussentemp_mit_Offset_in_deziGrad = -300;

    public short Luftfeuchigkeit_mit_Offset_in_Promill = 32500;

    /**
     * Typed int, unlike the short readings, so values above 32767 fit.
     */
    public int Helligkeit_in_Lux = 300;

    public byte Regen_Alarm_Flag = 1;
    public short Regen_In_mm = 1;

    public short Luftdruck;
    public byte Luftdruck_Status;

    public byte RX_Timeout_Connection_Status;

    public byte Taupunkt_Temperatur_Status;
    public short Taupunkt_Temperatur_In_Dezi_Grad;

    /**
     * 38 bytes, the same size as the reserve in State_Status, but taken from this class's own
     * RESERVE_SIZE.
     */
    public byte[] Reserve = new byte[RESERVE_SIZE];
    public byte     Aussen_CO2_In_ppm_Status;
    public short    Aussen_CO2_IN_ppm;

    public byte     Lichtfarbe_Status;



    public byte     Luftfeuchtigkeit_Absolut_g_m3_Status;
    public short    Luftfeuchtigkeit_Absolut_g_m3;

    public byte     Luftfeuchigkeit_Absolut_g_kg_Status;
    public short    Luftfeuchtigkeit_Absolut_g_kg;

    public byte     Aussenluftpartikel_in_ppm_Status;
    public short    Aussenluftpartikel_in_ppm;

    public byte       VOC_in_ppm_Status;
    public short      VOC_in_ppm;

    public byte       UV_Index_Status;
    public short        UV_Index;
    public byte       UVI_Text_Status;
    /**
     * Stays null unless other code assigns it.
     */
    public String     UVI_Text;

    /**
     * Four repeated groups follow, each with a wind status and value and a Waermestrahlung status
     * and value, numbered 1 to 4.
     */
    public byte     Wind_1_Status;
    public short    Wind_1_In_dezi_Mpro_Sek;

    public byte     Waermestrahlung_1_Status_W_m2_Status;
    public short    Waermestrahlung_1_W_m2;


    public byte     Wind_2_Status;
    public short    Wind_2_In_dezi_Mpro_Sek;

    public byte     Waermestrahlung_2_Status_W_m2_Status;
    public short    Waermestrahlung_2_W_m2;

    public byte     Wind_3_Status;
    public short    Wind_3_In_dezi_Mpro_Sek;

    public byte     Waermestrahlung_3_Status_W_m2_Status;
    public short    Waermestrahlung_3_W_m2;

    public byte     Wind_4_Status;
    public short    Wind_4_In_dezi_Mpro_Sek;

    public byte     Waermestrahlung_4_Status_W_m2_Status;
    public short    Waermestrahlung_4_W_m2;
}
