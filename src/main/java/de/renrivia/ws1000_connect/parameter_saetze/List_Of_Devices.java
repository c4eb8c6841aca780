/*
 * Ten device slots as parallel arrays of 4-byte IPs, 6-byte MACs, and names starting null.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class List_Of_Devices implements Serializable
{
	public byte[][] IPs_of_Devices = new byte[10][4];
	public byte[][] Macs_of_Devices = new byte[10][6];
	public String[] Name_Of_Devices = new String[10];
}
