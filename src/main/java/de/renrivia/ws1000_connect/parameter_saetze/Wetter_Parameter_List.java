/*
 * Wraps a single type code taken from the TYPE_ constants, numbered 0 to 10, and set once in the
 * constructor. The constructor does not check the range, so any int is accepted.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Wetter_Parameter_List {

    public static final int TYPE_REGEN = 0;
    public static final int TYPE_HELLIGKEIT = 1;
    public static final int TYPE_WINDSTAERKE = 2;
    public static final int TYPE_AUSSENTEMPERATUR = 3;

    public static final int TYPE_SENSOR_TEMP = 4;
    public static final int TYPE_SENSOR_RH = 5;
    public static final int TYPE_SENSOR_CO_2 = 6;
    public static final int TYPE_WINDSTAERKE_S_1 = 7;
    public static final int TYPE_WINDSTAERKE_S_2 = 8;

    public static final int TYPE_WINDSTAERKE_S_3 = 9;
    public static final int TYPE_WINDSTAERKE_S_4 = 10;

    public int type;
    public Wetter_Parameter_List ( int type){
        this.type = type;
    }
}
