package de.renrivia.startpage.window_alerts;

import android.app.Fragment;

/**
 * Leeres Fragment als Platzhalter, wenn ein Container nichts anzeigen soll.
 */
public class Dummy extends Fragment {
}
