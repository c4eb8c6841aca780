/*
 * Serializable timer entry with begin and end hour and minute bytes and seven day bytes. isActive
 * and getActivePeriodesCount look only at the day bytes.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Zeitschaltuhr implements Serializable {

    public String Zeitschaltuhr_Name;
    public byte Zeitraum_Ende_Stunde;
    public byte Zeitraum_Ende_Minute;
    public byte Zeitraum_Beginn_Stunde;
    public byte Zeitraum_Beginn_Minute;

    public byte [] Wochentag = new byte[7];
    public byte GTM_Type;

    /**
     * Returns true at the first non-zero day byte; all seven bytes zero gives false, whatever the
     * time window.
     */
    public static boolean isActive(Zeitschaltuhr zeitschaltuhr){
        for (int i = 0; i < zeitschaltuhr.Wochentag.length; i++) {
            if (zeitschaltuhr.Wochentag [i] != 0){
                return true;
            }
        }
        return false;
    }

    /**
     * An empty array gives 0, and a null element makes isActive throw NullPointerException.
     */
    public static int getActivePeriodesCount(Zeitschaltuhr[] zeitschaltuhren){
        int count = 0;
        for (int i = 0; i < zeitschaltuhren.length; i++) {
            if (isActive(zeitschaltuhren[i])){
                count++;
            }
        }
        return count;
    }
}
