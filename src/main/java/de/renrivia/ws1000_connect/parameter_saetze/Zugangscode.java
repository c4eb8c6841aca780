/*
 * Serializable holder for a single string field, initialized to the empty string.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Zugangscode implements Serializable {
    public String Zugangscode = ("");

    public Zugangscode(){
        Zugangscode = ("");
    }
}
