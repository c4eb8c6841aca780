/*
 * Converts values between the raw forms used on a KNX bus and the numbers shown to the user. The
 * first four methods rescale 0–255 bytes to and from 0–360 or 0–100 ranges. flotToKnxDpt9 and
 * knx_knxDpt9ToFloat encode and decode the two-byte float, which holds a sign bit, a 4-bit
 * exponent and an 11-bit two's-complement mantissa, with value = 0.01 × mantissa × 2^exponent.
 * knx_scaleFloat and knx_unscaleDouble undo each other: one divides by a factor chosen by subtype
 * and by an offset, the other multiplies by both.
 */
package custom_classes;

import android.util.Log;

public class KNX_DPT_Converter {

    // function to convert from one unit to another in kNX
    public static int knx_conv_byte_to_360(int value) {
        // Example: 128 gives 128 × 360 / 255 = 180.7, which rounds to 181. Nothing clamps the
        // input, so values outside 0–255 map proportionally.
        return Math.round(value * 360f / 255f);
    }

    public static int knx_conv_360_to_byte(int value) {
        // Example: 180 gives 127.5, which Math.round rounds up to 128, so 181 → 128 → 181 goes
        // back and forth consistently.
        return Math.round(value * 255f / 360f);
    }

    /**
     * No range check, so 100 maps to 255 and larger inputs go past a byte.
     */
    public static int knx_conv_100_to_255(int value) {
        // Rounds to the nearest integer.
        // 50 → 127.5 → 128.
        return Math.round((value * 255f / 100f));
    }

    public static int knx_conv_255_to_100(int value) {
        // Rounds half up in integer arithmetic by looking at the remainder of 100 × value divided
        // by 255. Example: 191 gives 19100 = 74 × 255 + 230, and since 230 ≥ 128 the result is 75.
        // With 128 the remainder is 50, so the result stays 50.
        int save = 100 * value;
        int rest = save % 255;
        int result = save / 255;
        if (rest >= 128) {
            result++;
        }
        return result;
    }

    /**
     * Returns {high byte, low byte}, or null when out of range. The limits are 2047 × 2^15 / 100
     * and −2048 × 2^15 / 100, the largest magnitudes the format can hold.
     */
    public static short[] flotToKnxDpt9(float value) {
        Log.v("ws1000", "send value mantissa pf: " + value);
        // check value range:
        if (value < -671088.64 || value > 670760.96) {
            Log.e("ElsnerElektronik", "wrong Float Format @ FunctionsFromCorlo" + value);
            return null;
        }
        // check the sign of the value:
        short sign = 0;
        // NaN fails both range comparisons and lands here as well. It encodes as 0x00 0x00.
        if (!(value >= 0)) {
            // the received sign is negative, set sign variable
            sign = 1;
            // make number to a positive number for the following operation
            value = -value;
        }
        // calc value
        float value_s1 = (float) (value * 100.0);
        // determine the exponent
        byte exponent = 0;
        // Halves the scaled magnitude until it fits in 11 bits, counting the halvings as the
        // exponent. Example: 21.5 → 2150 > 2047, so exponent 1 and 1075.
        while (value_s1 > 2047) {
            exponent++;
            value_s1 = value_s1 / 2;
        }
        // The exponent field has only four bits, so 15 is its maximum.
        if (exponent > 15) {
            Log.e("ElsnerElektronik", "wrong Float Format @ FunctionsFromCorlo (2)");
            return null;
        }

        // if decimals are available: round off
        int value_s1_int = (int) (value_s1 + 0.5);

        // Without this, a zero mantissa with the sign bit set would decode as −2048 × 2^exponent /
        // 100 instead of 0.
        if (value_s1_int == 0) {
            sign = 0;
        }

        int value_s1_int_full = value_s1_int;
        Log.v("ws1000", "send value mantissa: s" + value_s1_int_full);

        // get the mantissa from the actual int
        if (sign == 1) {
            // build the complement2 and add it Note: this is a negative number
            value_s1_int = ~value_s1_int + 1;
        }
        // apply the lower 11 Bit (m0-m10)
        // if the mantissa is negative, this will provide the complement
        value_s1_int = value_s1_int & 2047;

        Log.v("ws1000", "send value mantissa: " + value_s1_int);
        // byte_1 holds mantissa bits 0–7, and byte_0 packs sign (bit 7), exponent (bits 3–6) and
        // mantissa bits 8–10 (bits 0–2). Example: 21.5 → 0x0C 0x33. For −1.0 the value 100 becomes
        // 2048 − 100 = 1948, giving 0x87 0x9C.
        short byte_1 = (short) (value_s1_int & 255);
        Log.v("ws1000", "send value mantissa: " + byte_1);
        short byte_0 = (short) ((short) (sign << 7) | (short) (exponent << 3) | (short) (value_s1_int >> 8) & 255);
        short[] result = {byte_0, byte_1};
        return result;
    }

    /**
     * Both arguments must be 0–255, since byte_lsb is OR'ed in unmasked. Example: 0x87, 0x9C gives
     * mantissa 1948 with the sign set; extended, that is −100, and with exponent 0 this gives
     * −1.0.
     */
    public static double knx_knxDpt9ToFloat(int byte_msb, int byte_lsb) {
        // get the mantissa
        int mantissa = ((byte_msb & 0b00000111) << 8) | (byte_lsb);

        // get the decimal place;
        int decimal_place = (byte_msb & 0b01111000) >> 3;
        // get the negative sign on mantissa
        if ((byte_msb & 0b10000000) != 0) {
            // sign-extend the 11-bit mantissa: set all bits above bit 10
            mantissa = mantissa | (~(0b11111111111) & 0xFFFFFFFF);
        }

        // multiply the mantissa by 2^exponent:
        for (int i = decimal_place; i != 0; i--) {
            // shift to left
            mantissa = mantissa << 1;
        }
        return (mantissa / 100d);
    }

    // calculates the float in the next decimal place lower:
    public static float knx_scaleFloat(float double_in, int dpt_subtype, int ETS4_offset) {
        // The subtype picks a signed power of ten to divide by. Case 0 and unknown subtypes only
        // divide by ETS4_offset. The offset is an int promoted to float, so 0 yields Infinity or
        // NaN rather than an exception. Example: 0.5 with subtype 22 and offset 1 gives 0.5 / 0.01
        // = 50.
        switch (dpt_subtype) {
            case 0:
                return double_in / ETS4_offset;
            case 1:
                double_in = (float) (double_in / -0.0001);
                return double_in / ETS4_offset;
            case 2:
                double_in = (float) (double_in / 0.0001);
                return double_in / ETS4_offset;
            case 11:
                double_in = (float) (double_in / -0.001);
                return double_in / ETS4_offset;
            case 12:
                double_in = (float) (double_in / 0.001);
                return double_in / ETS4_offset;
            case 21:
                double_in = (float) (double_in / -0.01);
                return double_in / ETS4_offset;
            case 22:
                double_in = (float) (double_in / 0.01);
                return double_in / ETS4_offset;
            case 32:
                double_in = (float) (double_in / 0.1);
                return double_in / ETS4_offset;
            case 31:
                double_in = (float) (double_in / -0.1);
                return double_in / ETS4_offset;
            case 41:
                double_in = (float) (double_in / -1f);
                return double_in / ETS4_offset;
            case 51:
                double_in = (float) (double_in / -10f);
                return double_in / ETS4_offset;
            case 52:
                double_in = (float) (double_in / 10f);
                return double_in / ETS4_offset;
            case 61:
                double_in = (float) (double_in / -100f);
                return double_in / ETS4_offset;
            case 62:
                double_in = (float) (double_in / 100f);
                return double_in / ETS4_offset;
            case 71:
                double_in = (float) (double_in / -1000f);
                return double_in / ETS4_offset;
            case 72:
                double_in = (float) (double_in / 1000f);
                return double_in / ETS4_offset;
            case 81:
                double_in = (float) (double_in / -10000f);
                return double_in / ETS4_offset;
            case 82:
                double_in = (float) (double_in / 10000f);
                return double_in / ETS4_offset;
            default:
                return double_in / ETS4_offset;
        }
    }

    /**
     * Mirrors knx_scaleFloat with multiplication, so 50 with subtype 22 and offset 1 gives 0.5
     * again, up to float rounding.
     */
    public static float knx_unscaleDouble(float double_in, int dpt_subtype, int ETS4_offset) {
        switch (dpt_subtype) {
            case 0:
                return double_in * ETS4_offset;
            case 1:
                double_in = (float) (double_in * -0.0001);
                return double_in * ETS4_offset;
            case 2:
                double_in = (float) (double_in * 0.0001);
                return double_in * ETS4_offset;
            case 11:
                double_in = (float) (double_in * -0.001);
                return double_in * ETS4_offset;
            case 12:
                double_in = (float) (double_in * 0.001);
                return double_in * ETS4_offset;
            case 21:
                double_in = (float) (double_in * -0.01);
                return double_in * ETS4_offset;
            case 22:
                double_in = (float) (double_in * 0.01);
                return double_in * ETS4_offset;
            case 32:
                double_in = (float) (double_in * 0.1);
                return double_in * ETS4_offset;
            case 31:
                double_in = (float) (double_in * -0.1);
                return double_in * ETS4_offset;
            case 41:
                double_in = (float) (double_in * -1f);
                return double_in * ETS4_offset;
            case 51:
                double_in = (float) (double_in * -10f);
                return double_in * ETS4_offset;
            case 52:
                double_in = (float) (double_in * 10f);
                return double_in * ETS4_offset;
            case 61:
                double_in = (float) (double_in * -100f);
                return double_in * ETS4_offset;
            case 62:
                double_in = (float) (double_in * 100f);
                return double_in * ETS4_offset;
            case 71:
                double_in = (float) (double_in * -1000f);
                return double_in * ETS4_offset;
            case 72:
                double_in = (float) (double_in * 1000f);
                return double_in * ETS4_offset;
            case 81:
                double_in = (float) (double_in * -10000f);
                return double_in * ETS4_offset;
            case 82:
                double_in = (float) (double_in * 10000f);
                return double_in * ETS4_offset;
            default:
                return double_in * ETS4_offset;
        }
    }
}
