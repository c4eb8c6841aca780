package de.renrivia.system.installation;

import de.renrivia.system.SystemPath;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

/** splash -> start page -> "System" -> SystemActivity -> Installation tab -> left row -> right list -> dialog. */
public abstract class InstallPath extends SystemPath {

    /** Runs the program from its start to the Installation tab of the system screen. */
    protected SystemActivity openInstallation() {
        SystemActivity activity = openSystem();
        tab(R.id.installation_button);
        return activity;
    }
}
