package custom_classes;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Laesst nur Dezimalzahlen mit hoechstens digitsBeforeZero Stellen vor und digitsAfterZero Stellen
 * nach dem Punkt zu, z.B. (5, 3): "12345.678".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text nach der Eingabe: dest[dstart, dend) wird durch source[start, end) ersetzt
        String neuer_text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (pattern.matcher(neuer_text).matches())
            return null;
        return "";
    }
}
