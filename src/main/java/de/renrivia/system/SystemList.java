/*
 * A plain data holder for one entry of a menu or settings list, with public mutable fields that
 * are read and written directly rather than through accessors. Each constructor fills a different
 * subset of fields, and the rest keep their field defaults, so a caller picks the constructor that
 * matches the entry kind.
 */
package de.renrivia.system;

import android.text.SpannableStringBuilder;

public class SystemList {
    public boolean hasSubMenue = false;
    /**
     * Both default to 0; only the six- and seven-argument constructors set the list position.
     */
    public int id=0, position_in_der_liste;
    public boolean String_as_Subtitle=false;
    public boolean isClickable;
    public boolean is_info_field = false;

    public String type;
    public String name;
    public boolean visible = true;
    public boolean checkbox_selected =false, show_checkbox=false, single_choice=false, show_move = false;
    public SpannableStringBuilder spannableStringBuilder; // SpannableString zum Darstellen von Bols und Markern
    public int symbol_id;
    public int show_symbol=8; // show check or uncheck icon 8=gone 0 check
    public boolean show_pen_if_clickable=false;

    /**
     * Leaves isClickable false and name and type null, so every field must be assigned afterwards.
     */
    public SystemList(){}

    /**
     * The only constructor that takes clickability as a plain flag; all display flags below keep
     * their defaults.
     */
    public SystemList(boolean isClickable, String name, int id, boolean hasSubMenue, boolean String_as_Subtitle, String type, int position_in_der_liste){ // Für Aktoren
        this.hasSubMenue = hasSubMenue;
        this.name = name;
        this.id = id;
        this.String_as_Subtitle = String_as_Subtitle;
        this.type = type;
        this.position_in_der_liste = position_in_der_liste;
        this.isClickable = isClickable;
        this.is_info_field = false;
    }

    /**
     * type stays null and the list position stays 0; the entry is always clickable.
     */
    public SystemList(String name, int id, boolean hasSubMenue){ // Für das Systemmenü ohne Subtitel
        this.name = name;
        this.id = id;
        this.hasSubMenue = hasSubMenue;
        this.isClickable = true;
        this.is_info_field = false;
    }

    /**
     * The flag is inverted: passing true makes the entry non-clickable.
     */
    public SystemList(String name, int id, boolean hasSubMenue, boolean is_not_clickable){ // Für das Systemmenü ohne Subtitel
        this.name = name;
        this.id = id;
        this.hasSubMenue = hasSubMenue;
        this.isClickable = !is_not_clickable;
        this.is_info_field = false;
    }

    /**
     * Same fields as the seven-argument constructor except that clickability is fixed to true.
     */
    public SystemList(String name, int id, boolean hasSubMenue, boolean String_as_Subtitle, String type, int position_in_der_liste){ // Systemmenü
        this.hasSubMenue = hasSubMenue;
        this.name = name;
        this.id = id;
        this.String_as_Subtitle = String_as_Subtitle;
        this.type = type;
        this.position_in_der_liste = position_in_der_liste;
        this.isClickable = true;
        this.is_info_field = false;
    }
}
