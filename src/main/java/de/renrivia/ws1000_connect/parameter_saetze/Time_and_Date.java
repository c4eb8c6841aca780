/*
 * Plain holder for a date and time split into int fields.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Time_and_Date {
    public int hour;
    public int minutes;
    public int seconds;
    public int month;
    public int year;
    public int day;
}
