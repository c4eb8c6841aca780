/*
 * Holds a calendar date and time in small integer fields with the ranges noted beside them. It
 * also provides getWeekday_String, which maps a weekday index from 0 to 6 to a localized short
 * name through the app's string resources.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import android.content.Context;

import de.renrivia.ws1000_connect.R;

public class Event_Time {

    public short   year    ;

    public byte   weekday  ;
    public byte   month   ;    //[1-12]
    public byte   day    ;    //[1-31]
    public byte   hour   ;    //[0-23]
    public byte   minute ;    //[0-59]
    public byte   seconds ;   //[0-59]

    public Event_Time() {}

    /**
     * The day parameter shadows the day field, and the method does not read weekday either, so the
     * result depends only on the argument. 0 gives R.string.mo, 6 gives R.string.so, and any other
     * value, such as 7 or -1, gives "-".
     */
    public String getWeekday_String(Context context, int day){
        switch(day){
            case 0:return context.getResources().getString(R.string.mo);
            case 1:return context.getResources().getString(R.string.di);
            case 2:return context.getResources().getString(R.string.mi);
            case 3:return context.getResources().getString(R.string.doo);
            case 4:return context.getResources().getString(R.string.fr);
            case 5:return context.getResources().getString(R.string.sa);
            case 6:return context.getResources().getString(R.string.so);
            default: return "-";
        }
    }
}
