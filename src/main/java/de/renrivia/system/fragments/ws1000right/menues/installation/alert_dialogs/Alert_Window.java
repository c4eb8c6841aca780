/*
 * Base class holding the AlertDialog that each dialog subclass creates and closes.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.support.v7.app.AlertDialog;

public class Alert_Window{
    public AlertDialog alert;

}
