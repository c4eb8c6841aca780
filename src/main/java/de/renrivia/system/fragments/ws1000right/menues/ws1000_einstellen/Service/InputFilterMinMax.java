package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects a keystroke unless the whole field, read as an int, stays within [min, max]. The bounds
 * may be passed in either order.
 */
class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Die neue Eingabe zusammensetzen, einschließlich des bereits vorhandenen Textes
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));

            // Überprüfen, ob die zusammengesetzte Eingabe im gewünschten Bereich liegt
            if (isInRange(min, max, input))
                return null; // Erlaubt die Eingabe
        } catch (NumberFormatException nfe) {
            // Falsches Format, Eingabe wird entweder nicht akzeptiert oder durch leeren String ersetzt
        }
        // Returning "" drops the new input, while returning null keeps it unchanged.
        return "";
    }

    // Hilfsfunktion zum Überprüfen, ob der Wert im gewünschten Bereich liegt
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
