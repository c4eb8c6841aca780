/*
 * Limits what can be typed into a text field to numbers that pass a single bound check. filter
 * builds the text as it would read after the edit and returns null to accept it. Anything else,
 * including text that does not parse as a number, gets an empty replacement, which rejects the
 * edit; an out-of-bound number also shows a toast naming the range.
 */
package custom_classes;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import de.renrivia.ws1000_connect.R;

public class CustomRangeInputFilter implements InputFilter {

    private double minValue;
    private double maxValue;
    private Context context;

    public CustomRangeInputFilter(double minValue, double maxValue, Context context){
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {

            // Removes the replaced span of dest, then inserts source at dstart: dest "5" with "0"
            // typed at 1 gives "50". A lone "-" is accepted so a negative number can be started.
            String sourcestring = dest.toString().substring(0,dstart) + dest.toString().substring(dend, dest.toString().length());
            String newValueString = sourcestring.substring(0,dstart) + source.toString() + sourcestring.substring(dstart, sourcestring.length());

            if(newValueString.equals("-"))
                return null;

            double newValue = Double.parseDouble (newValueString);

            if (isBelowMax (minValue, maxValue, newValue))
                return null;

            Toast.makeText(context, context.getResources().getString(R.string.eingebener_wert_liegt_auuserhalb_des_gueltign_bereichs) + " [" + minValue + " - "+ maxValue+ "]",Toast.LENGTH_LONG).show();

        }
        catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return "";

    }
    /**
     * Checks only one bound. With max 100 the value must not exceed 100; with a negative max, such
     * as -5 with min -20, it must instead be at least the min.
     */
    private boolean isBelowMax(double a, double b, double c){
        if(b < 0){
            Log.v("ws1000", "c >= b: "+ c + ", "+ b);
            return c >= a;
        }
        return c <= b;
    }

    private boolean isInRange(double a, double b, double c) {

        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
