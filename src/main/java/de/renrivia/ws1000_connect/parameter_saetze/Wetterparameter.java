/*
 * Serializable record of int slot assignments, one per outdoor weather value, plus five indoor
 * sensor slots, time sync settings, a checksum and 16 reserve bytes. It has no constructor, so
 * every number starts at 0 and the arrays hold zeros.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Wetterparameter  implements Serializable {

    public static final int MESSAGE_TYPE_VERSION = 1;

    public static final int WETTERANZEIGE_MAX_INNEN_SENSOREN = 5;

    public static final int RESERVE_SIZE = 16;
    public int Aussensensor_Regen_Alarm;
    public int Aussensensor_Temp;
    public int Aussensensor_Helligkeit;
    public int Aussensensor_Luftfeuchtigkeit_promill;
    public int Aussensensor_Regen_In_mm;
    public int Aussensensor_Wind;
    public int Aussensensor_Wind_Richtung;
    public int Aussensensor_Tag_Nacht;
    public int Aussensensor_UVI;
    public int Aussensensor_Azimut_Und_Elevation;
    public int Aussensensor_Lichtfarbe;
    public int Aussensensor_Koordinaten;
    public int Taupunkt_Slot;
    public int Luftfeuchigkeit_Absolut_deci_g_Kg;
    public int Luftfeuchigkeit_Absolut_deci_g_m3;
    public int Luftdruck_in_kPa_Slot;
    public int Windsensor_1;
    public int Windsensor_2;
    public int Windsensor_3;
    public int Windsensor_4;
    public int Aussenluftpartikel_in_ppm_Slot;
    public int VOC_in_ppm_Slot;
    public int CO2_Slot;
    public int UVI_Text_Slot;
    public int [] Innen_Sensor_Slot_Nummer = new int [WETTERANZEIGE_MAX_INNEN_SENSOREN];    // len wichtig !!!!!
    public int Waermestrahlung_1_Slot_W_m2;
    public int Waermestrahlung_2_Slot_W_m2;
    public int Waermestrahlung_3_Slot_W_m2;
    public int Waermestrahlung_4_Slot_W_m2;

     /**
      * Time_Synch_Slot is a short and Time_Synch_Mode is a byte, narrower than the int slot fields
      * above.
      */
     public short Time_Synch_Slot;
    public byte Time_Synch_Mode;

    /**
     * Not computed in this class; it stays 0 until set.
     */
    public int checksumme;

    public byte []Reserve = new byte[RESERVE_SIZE];
}
