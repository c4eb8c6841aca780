/*
 * Describes one menu list entry. Each constructor sets type and auto, and mostly name, from a
 * different source: a resource string picked by type, a parameter set with its status, a group
 * assignment, a group overview name, or a bookmark. References the chosen constructor does not set
 * stay null, so readers must check type before using ig_parameter, ag_parameter, status,
 * webViewPara or gruppen_zuordnungen. Every constructor sets is_clickable to true.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import android.content.Context;

import de.renrivia.ws1000_connect.R;

public class Manuell_Parameter
{
    static public final int MANUELL_MENUE_TYPE = 1;
    static public final int STARTESEITE_MENUE_TYPE = 2;

    static public final int TYPE_MANUELL_LINK	= 0;
    static public final int TYPE_SYSTEM_LINK	= 1;
    static public final int TYPE_ANTRIEB	    = 2;
    static public final int TYPE_EXPLORER	    = 3;
    static public final int TYPE_GRUPEENUEBERSICHT	    = 4;
    static public final int TYPE_GRUPPENZURODUNG	= 5;
    static public final short POS_UNKNOWN = 255;

    public String name;
    public int type;
    public boolean is_clickable = true;
    public int index_gruppe; // hält infos bei type 4 und 5 -> index des aktuellen eintrages
    public IG_Parameter ig_parameter;
    public AG_Parameter ag_parameter;
    public State_Status status;
    public byte auto;
    public Lesezeichen webViewPara;
    public Gruppen_Zuordnungen gruppen_zuordnungen;

    /**
     * Package-private and set by no constructor here, so it stays 0 unless code in the same
     * package assigns it.
     */
    short symbol_id = 0;

    public Manuell_Parameter(Context context , int type)
    {
        this.type = type;
        // The literals 0 and 1 equal TYPE_MANUELL_LINK and TYPE_SYSTEM_LINK; for any other type
        // the context is not read and name stays null.
        if(type==0)
            name = context.getResources().getString(R.string.manuell);
        else if(type==1)
            name = context.getResources().getString(R.string.system);

        auto = 0;
        is_clickable = true;
    }

    public Manuell_Parameter(IG_Parameter ig_parameter, AG_Parameter ag_parameter , State_Status status)
    {
        this.ig_parameter = ig_parameter;
        this.ag_parameter = ag_parameter;
        this.status = status;
        // Both ig_parameter and status are dereferenced, so null for either throws
        // NullPointerException; name comes from the slot name of the parameter set.
        name = ig_parameter.knx_field_type_specific.slot_name;
        type = TYPE_ANTRIEB;
        // auto is a copy of the value taken now, while status is kept by reference, so a later
        // change to the status object is not reflected in auto.
        auto = status.GUI_DF_Automatic_Mode;
        is_clickable = true;
    }

    public Manuell_Parameter(Gruppen_Zuordnungen ig_parameter , int index_gruppe)
    {
        name = ig_parameter.name;
        type = TYPE_GRUPPENZURODUNG;
        this.gruppen_zuordnungen = ig_parameter;
        this.index_gruppe = index_gruppe;
        auto = 0;
        is_clickable = true;
    }


    /**
     * name and index_gruppe come straight from the arguments; ig_parameter and the other
     * references stay null.
     */
    public Manuell_Parameter(Gruppen_Aufbau gruppen_aufbau,String name , int index_gruppe )
    {
        this.name = name;
        type = TYPE_GRUPEENUEBERSICHT;
        this.index_gruppe = index_gruppe;
        auto = 0;
        is_clickable = true;
    }

    /**
     * Same as the three-argument form, except that ag_parameter stays null.
     */
    public Manuell_Parameter(IG_Parameter ig_parameter, State_Status status)
    {
        this.ig_parameter = ig_parameter;
        this.status = status;
        name = ig_parameter.knx_field_type_specific.slot_name;
        type = TYPE_ANTRIEB;
        auto = status.GUI_DF_Automatic_Mode;
        is_clickable = true;
    }

    /**
     * name is taken from the bookmark; no Lesezeichen constructor sets name, so it is null unless
     * the caller filled it in first.
     */
    public Manuell_Parameter(Lesezeichen webViewPara)
    {
        this.webViewPara = webViewPara;
        name = webViewPara.name;
        type = TYPE_EXPLORER;
        auto = 0;
        is_clickable = true;
    }


}
