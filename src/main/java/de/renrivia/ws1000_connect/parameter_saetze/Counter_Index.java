/*
 * Serializable set of int counters, one per parameter or data set. All start at 0 except
 * Alarm_State_Counter and Gruppenaufbau_Counter, which start at -1. Parameter_Version (1) has
 * package-private access, unlike the public counters.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class Counter_Index implements Serializable{
        public int Alarm_State_Counter=-1;

	int Parameter_Version = 1;

	public int IG_Parameter_Counter=0;//InterneGrupppe
	public int AG_Parameter_Counter=0;//Globale Grupppen
	public int CAG_Parameter_Counter=0;//ClientGlobaleGruppe
        public int System_Parmater_Counter=0;

        public int Klient_Info_Counter=0;

        public int Lesezeichen_Counter=0;
        public int Display_Mapping_Order_Counter =0;

        public int Wetterparameter_Counter = 0;

        public int Gruppenaufbau_Counter=-1;
}
