/*
 * Holds one package-private status type byte and two type constants.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class State {
	public static final int STATE_TYPE_STD 		= 1;
	public static final int STATE_TYPE_WETTER 	= 2;
	
	byte statustype;
}
