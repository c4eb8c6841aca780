/*
 * A plain serializable holder for indoor sensor values: temperature and humidity shorts, each raw
 * and with offset, four status bytes, two reserve ints and a CO2 reading.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Innentemp_Sensor implements Serializable {


    public short temp_in_dezi_grad;
    public short luftFeuchteInPromill;
    public short tempInDeeziGradMitOffset;
    public short luftFruchteInPromillMitOffset;
    public byte Sensor_Status;
    public byte temp_status;
    public byte LuftfeuchteStatus;
    public byte CO2Status;
    public int reserve_1;
    public int reserve_2;
    public short CO2_In_ppm;       // Wert des C02 Sensors in ppm
}
