/*
 * Input filter that keeps only those characters of an edit that each match the given pattern on
 * their own. filter tests every inserted character separately through isCharAllowed. If all of
 * them pass, it returns null so the edit is accepted unchanged; otherwise it returns just the
 * passing characters, copying spans when the source is Spanned. With the pattern [0-9], pasting
 * 1a2 inserts 12.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class InputFilterRegex implements InputFilter {

    private Pattern pattern;

    /**
     * The regex must match a single character, because matches() is run on one-character strings.
     */
    public InputFilterRegex(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
     public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean ok = true;
        StringBuilder filtered = new StringBuilder(end - start);

        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isCharAllowed(c)) {
                filtered.append(c);
            } else {
                ok = false;
            }
        }

        if (ok) {
            return null;
        }
        if (source instanceof Spanned) {
            SpannableString spannableString = new SpannableString(filtered);
            TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, spannableString, 0);
            return spannableString;
        } else {
            return filtered;
        }
    }

    private boolean isCharAllowed(char c) {
        Matcher matcher = pattern.matcher(String.valueOf(c));
        return matcher.matches();

    }


}
