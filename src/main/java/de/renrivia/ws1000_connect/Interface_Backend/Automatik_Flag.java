package de.renrivia.ws1000_connect.Interface_Backend;

public class Automatik_Flag {
    /**
     * IGNORE, SET and RESET are actions for a single flag. 3 and 4 act on all slots at once
     * instead.
     */
    public static final int IGNORE_FLAG = 0;    //um bei den set und reset flags flags zu ignorieren
    public static final int SET_FLAG = 1;
    public static final int RESET_FLAG = 2;
    public static final int SET_FLAG_ALL_SLOTS = 0x03; // set flags auf alle slots über commando
    public static final int RESET_FLAG_ALL_SLOTS = 0x04; // reset flags auf alle slots über das commando

    public static final int Automatic_Flag_Version = 1;


    /**
     * All flags start at 0.
     */
    public byte automatic_flag = 0;
    public byte frostflag = 0;
    public byte motor_test_flag = 0;
    public byte automatik_sperre = 0;
    public byte aktor_sperre = 0;
    public byte hcl_on_off = 0;
    public byte fan_auto = 0;
}
