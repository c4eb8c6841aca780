package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Lesezeichen implements Serializable {
    /**
     * Nothing in this class enforces these length limits.
     */
    static final public int MAX_URL_LENGTH = 512;
    static final public int MAX_NAME_LEGNTH = 20;
    static final public int MESSAGE_TYPE_VERSION = 1;


    public String url;
    public String name;
    public int x = 0;
    public int y = 0;                                 // position in pixeln, in welche bild der website zu anfang gezeigt wird
    public int zommfactor_in_percent = 100;           // zommfaktor in % - 100 = normale größe
    public int fullsreen;                             // = 1 soll die website im fullscreen angezeigt werden, 0 = im white layout
    public int type;
    public int checksumme;
    public int reserve_2;
    public int reserve_3;
    public int reserve_4;
    public int reserve_5;
    public int reserve_6;
    public int reserve_7;
    public int reserve_8;
    public int reserve_9;

    /**
     * name stays null here and in the other constructors. Only url and the view settings are set.
     */
    public Lesezeichen() {
        url = "";
        x = 0;
        y = 0;
        zommfactor_in_percent = 100;
    }

    /**
     * url is stored exactly as passed, so a null url stays null.
     */
    public Lesezeichen(int x, int y, int zommfactor_in_percent, String url) {
        this.x = x;
        this.y = y;
        this.zommfactor_in_percent = zommfactor_in_percent;
        this.url = url;
    }

    public Lesezeichen(String url) {
        this.url = url;
        x = 0;
        y = 0;
        zommfactor_in_percent = 100;
    }
}
