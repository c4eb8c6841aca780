/*
 * Holds a colour both as red, green and blue components and as one position on a 0 to 120 slider
 * scale, plus a separate white value. shortToRGB turns a position into full-strength components in
 * six bands of 20, and rgbToshort turns components back into a position from the dominant channel
 * and one other channel's ratio to it. Constructors and set_new_value keep rgb_value and the three
 * components consistent by running one conversion; white never enters either conversion and is
 * only set or copied directly.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class RGB implements Serializable
{
    /**
     * Dividing 120 by 6 gives the 20-step bands both conversions use, and 255f/20f, which is
     * 12.75, is the change of one channel per step.
     */
    public static final int MAX_RGB_VALUE_IN_SLIDER = 120;
    /**
     * Indices into the three-element array returned by shortToRGB.
     */
    public final static int RED     = 0;
    public final static int GREEN   = 1;
    public final static int BLUE    = 2;
    public short rgb_value;
    public short red;
    public short green;
    public short blue;
    public short white;

    public RGB(){}

    public RGB(short red,short green,short blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        // rgb_value is derived from the given components, while white keeps its default of 0.
        rgb_value = rgbToshort(this.red,this.green,this.blue);
    }

    public RGB(short red,short green,short blue,short white)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.white = white;
        rgb_value = rgbToshort(this.red,this.green,this.blue);
    }

    public RGB(RGB rgb)
    {
        this.rgb_value = rgb.rgb_value;
        this.red = rgb.red;
        this.green = rgb.green;
        this.blue = rgb.blue;
        this.white = rgb.white;
    }

    public RGB(short rgb)
    {
        rgb_value = rgb;
        // Decodes the position into components; white stays 0 in this constructor.
        short[] temp = shortToRGB(rgb_value);
        red = temp[RED];
        green = temp[GREEN];
        blue = temp[BLUE];
    }

    public RGB(short rgb,short white)
    {
        rgb_value = rgb;
        short[] temp = shortToRGB(rgb_value);
        red = temp[RED];
        green = temp[GREEN];
        blue = temp[BLUE];
        this.white = white;
    }

    /**
     * Replaces the position and recomputes red, green and blue; white is left unchanged.
     */
    public void set_new_value(short rgb)
    {
        this.rgb_value = rgb;
        short[] temp = shortToRGB(this.rgb_value);

        this.red = temp[RED];
        this.green = temp[GREEN];
        this.blue = temp[BLUE];
    }

    /**
     * Copies all five fields as stored, without recomputing rgb_value from the components.
     */
    public void copy_rgb(RGB rgb)
    {
        this.rgb_value = rgb.rgb_value;
        this.red = rgb.red;
        this.green = rgb.green;
        this.blue = rgb.blue;
        this.white = rgb.white;
    }

    /**
     * In each band of 20 one channel is 255, one is 0 and the third ramps by 12.75 per step, so 20
     * gives (0,0,255), 40 (255,0,255), 60 (255,0,0), 80 (255,255,0), 100 (0,255,0), and both 0 and
     * 120 give (0,255,255). For 30 the second band yields red round(10*12.75) = 128, green 0, blue
     * 255. Inputs below 0 or above 120 push the ramping channel past 255.
     */
    static public short[] shortToRGB(short rgb)
    {
        short[] temp = new short[3];

        if(rgb<=MAX_RGB_VALUE_IN_SLIDER/6)
        {
            temp[RED] = 0;
            temp[GREEN] = (short)Math.round(((MAX_RGB_VALUE_IN_SLIDER/6)-(rgb))*255f/20f);
            temp[BLUE] = 255;
        }
        else if(rgb<=2*MAX_RGB_VALUE_IN_SLIDER/6)
        {
            temp[RED] = (short)Math.round(((rgb)-(MAX_RGB_VALUE_IN_SLIDER/6))*(255f/20f));
            temp[GREEN] = 0;
            temp[BLUE] = 255;
        }
        else if(rgb<=3*MAX_RGB_VALUE_IN_SLIDER/6)
        {
            temp[RED] = 255;
            temp[GREEN] = 0;
            temp[BLUE] = (short)Math.round(((3*MAX_RGB_VALUE_IN_SLIDER/6)-(rgb))*255f/20f);
        }
        else if(rgb<=4*MAX_RGB_VALUE_IN_SLIDER/6)
        {
            temp[RED] = 255;
            temp[GREEN] = (short)Math.round(((rgb)-(3*MAX_RGB_VALUE_IN_SLIDER/6))*(255f/20f));
            temp[BLUE] = 0;
        }
        else if(rgb<=5*MAX_RGB_VALUE_IN_SLIDER/6)
        {
            temp[RED] = (short)Math.round(((MAX_RGB_VALUE_IN_SLIDER*5/6)-(rgb))*255f/20f);
            temp[GREEN] = 255;
            temp[BLUE] = 0;
        }
        else
        {
            temp[RED] = 0;
            temp[GREEN] = 255;
            temp[BLUE] = (short)Math.round(((rgb)-(5*MAX_RGB_VALUE_IN_SLIDER/6))*(255f/20f));
        }
        return temp;
    }

    static public short rgbToshort(RGB rgb)
    {
        return rgbToshort(rgb.red,rgb.green,rgb.blue);
    }

    static public short rgbToshort(int red,int green,int blue)
    {
        int rgb = 0;
        int MaxColour = 0;

        // Equal components, all zero included, return (short)0xffff, which is -1 and lies outside
        // the 0 to 120 scale.
        if (red==green && red==blue)
            return (short)0xffff;

        // Ties go by the order of the checks below: red first, then blue, then green. So
        // (255,0,255) takes the red branch and gives 60 - 20 = 40, and (0,255,255) takes the blue
        // branch and gives 20 - 20 = 0, matching what shortToRGB returns for those positions.
        MaxColour=red;

        if (green>red)
            MaxColour=green;
        if (blue>MaxColour)
            MaxColour=blue;

        // The position starts at the dominant channel's centre, 60 for red, 20 for blue and 100
        // for green, and moves by 20 times one other channel's ratio to it; (255,255,0) gives 60 +
        // round(20*255/255) = 80.
        if (MaxColour == red)
        {
            if (green>blue)
                rgb = 60 +  Math.round((float)(20f*green /red));
            else if (green==blue)
                rgb = 60;
            else //(green<blue)
                rgb =  60 - Math.round((float)(20*blue)/red);
        }
        else if (MaxColour == blue)
        {
            if (green>red)
                rgb =  20  - Math.round((float)(20*green)/blue);
            else if (green==red)
                rgb = 20;
            else //(green<red)
                rgb =  20 + Math.round((float)(20*red)/blue);
        }
        else if (MaxColour == green)
        {
            if (blue>red)
                rgb  = 100 + Math.round((float)(20 * blue)/green) ;
            else if (blue==red)
                rgb = 100;
            else //(blue<red)
                rgb = 100 -  Math.round((float)(20 * red)/green) ;
        }

        // Folds a result outside 0 to 120 back by one full turn of 120.
        if (rgb>120)
            rgb-=120;
        else if(rgb<0)
            rgb+=120;

        return (short)(rgb);
    }
}
