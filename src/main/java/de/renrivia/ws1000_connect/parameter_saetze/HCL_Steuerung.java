/*
 * A serializable record of start and end hour and minute, an end colour temperature and
 * brightness, a valid flag, a power-up flag and three dummy bytes.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class HCL_Steuerung implements Serializable {
    public byte valid;
    public byte start_time_hour;
    public byte start_time_minute;
    public byte end_time_hour;
    public byte end_time_minute;
    public short end_colorTemp;
    public byte end_brightness;
    public byte enable_on_pwr_up;
    public byte dummy_1;
    public byte dummy_2;
    public byte dummy_3;

}
