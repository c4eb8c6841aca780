/*
 * Plain holder for a byte buffer, its length and an IP address; the getters just return the public
 * fields.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import java.net.InetAddress;

public class Data_Package {

    public byte[] data;
    public int  length;
    public InetAddress ip_Adresse;

    public byte[] getData(){
        return data;
    }
    public int getLength(){
        return length;
    }
    public InetAddress getAddress(){
        return ip_Adresse;
    }

}
