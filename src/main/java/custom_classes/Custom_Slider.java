/*
 * Static helpers that prepare a slider layout whose SeekBar sits beside text labels for minimum,
 * maximum, midpoint and, in some layouts, quarter marks, each label followed by the unit in
 * einheit. The slider works in integer steps: most setters set the SeekBar maximum to (max - min)
 * / aufloesung, and the conversion methods at the end map between a real value and a step with
 * value = min + progress * aufloesung. Labels and SeekBar are looked up by ID inside the passed
 * view, so setters expect the slider's container. The background methods instead expect the
 * SeekBar itself.
 */
package custom_classes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds no state: every member is static, so the same helpers serve any number of slider layouts.
 */
public class Custom_Slider {

    /**
     * Type codes accepted by setBackgroundResource. A code without a matching case there, such as
     * ID_STANDARD, leaves the slider unchanged.
     */
    public static final int ID_TEMP_BACKGROUND = 1;
    public static final int ID_GRAY_BACKGROUND = 2;
    public static final int ID_BLUEBACKGROUND = 3;
    public static final int ID_STANDARD = 4;
    public static final int ID_RGB_BACKGROUND = 5;
    public static final int ID_BLACK_WHITE = 6;
    public static final int ID_FARBTEMPERATUR = 7;
    public static final int ID_RED = 8;
    public static final int ID_GREEN = 9;
    public static final int ID_BLUE = 10;

    /**
     * set parameters
     * @param sPnl : Slider_Para_Number
     * @param view : view
     */
    public static void setParamter(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue)).setText(String.valueOf(sPnl.max )+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue)).setText(String.valueOf(sPnl.min)+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.secondValue)).setText(String.valueOf(((sPnl.max - sPnl.min) / 4) + sPnl.min)  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.thirdValue)).setText(String.valueOf((((int)(sPnl.max - sPnl.min)) * 3 / 4)+ sPnl.min) + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }

    /**
     * Fills the same five labels as the two-argument version, then blanks some according to id. 5
     * keeps all five, 3 clears the quarter labels, 2 clears the midpoint and quarter labels, and 0
     * clears every label; any other id keeps all five. The SeekBar is set up the same way in every
     * case.
     */
    public static void setParamter(Slider_Para_Number sPnl, View view, int id){
        ((TextView) view.findViewById(R.id.maxValue)).setText(String.valueOf(sPnl.max )+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue)).setText(String.valueOf(sPnl.min)+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        // The three-quarter label casts the span to int before multiplying, so its fraction is
        // dropped: a span of 10 gives 10 * 3 / 4 = 7, not 7.5.
        if(id == 5 ){
            ((TextView) view.findViewById(R.id.secondValue)).setText(String.valueOf(((sPnl.max - sPnl.min) / 4) + sPnl.min)  + " " + sPnl.einheit);
            ((TextView) view.findViewById(R.id.thirdValue)).setText(String.valueOf((((int)(sPnl.max - sPnl.min)) * 3 / 4)+ sPnl.min) + " " + sPnl.einheit);
        }

        else if(id == 3){
            ((TextView) view.findViewById(R.id.secondValue)).setText("");
            ((TextView) view.findViewById(R.id.thirdValue)).setText("");
        }

        else if (id == 2){
            ((TextView) view.findViewById(R.id.nullValue)).setText("");
            ((TextView) view.findViewById(R.id.secondValue)).setText("");
            ((TextView) view.findViewById(R.id.thirdValue)).setText("");

        }
        //custom deleted all text
        else if(id == 0){
            ((TextView) view.findViewById(R.id.minValue)).setText("");
            ((TextView) view.findViewById(R.id.maxValue)).setText("");
            ((TextView) view.findViewById(R.id.nullValue)).setText("");
            ((TextView) view.findViewById(R.id.secondValue)).setText("");
            ((TextView) view.findViewById(R.id.thirdValue)).setText("");
        }


        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }

    /**
     * set parameter
     * @param sPnl : Slider_Para_Number
     * @param view : view
     */
    public static void setParameter_Three(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText(String.valueOf(sPnl.max )+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText(String.valueOf(sPnl.min)+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }

    /**
     * set parameter for light dimm
     * @param sPnl : Slider_Para_Number
     * @param view : view
     */
    public static void setParamter_Hell(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText("100 " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText("8 " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText( "50 " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }


    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParamter(Slider_Para_Float sPnl, View view){

        // Pattern "#" with at most two fraction digits prints whole numbers without a decimal
        // part, e.g. 20.0 as "20" and 12.5 as "12.5". The English symbols with '.' keep the
        // separator a dot whatever the device locale.
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat format = new DecimalFormat("#");
        formatSymbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(formatSymbols);
        format.setMaximumFractionDigits(2);
        ((TextView) view.findViewById(R.id.maxValue)).setText(format.format(sPnl.max )+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue)).setText(format.format(sPnl.min)+ " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue)).setText(format.format(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.secondValue)).setText(format.format(((sPnl.max - sPnl.min) / 4) + sPnl.min)  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.thirdValue)).setText(format.format(((sPnl.max - sPnl.min)* 3 / 4)+ sPnl.min) + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress(sPnl.progress);

    }

    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParamter(Slider_Para_Float sPnl, View view, boolean sliderThree){

        ((TextView) view.findViewById(R.id.maxValue)).setText(sPnl.max  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue)).setText(sPnl.min  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue)).setText((float)Math.round((sPnl.min + ((sPnl.max - sPnl.min) / 2)) *10)/10 + " " + sPnl.einheit);
        // Quarter labels here use the plain string form of the unrounded result, while the
        // midpoint above is rounded to one decimal: a midpoint of 1.25 becomes 12.5, rounds to 13
        // and divides back to 1.3. With sliderThree false the quarter labels are blanked.
        if (sliderThree){
            ((TextView) view.findViewById(R.id.secondValue)).setText(((sPnl.max - sPnl.min) / 4) + sPnl.min  + " " + sPnl.einheit);
            ((TextView) view.findViewById(R.id.thirdValue)).setText((((sPnl.max - sPnl.min) * 3) / 4)+ sPnl.min + " " + sPnl.einheit);
        }
        else {
            ((TextView) view.findViewById(R.id.secondValue)).setText("");
            ((TextView) view.findViewById(R.id.thirdValue)).setText("");
        }

        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress(sPnl.progress);

    }


    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParameter_Three(Slider_Para_Float sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText(sPnl.max  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText(sPnl.min  + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText((float)Math.round((sPnl.min + ((sPnl.max - sPnl.min) / 2)) *10)/10 + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress(sPnl.progress);

    }

    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParameter_manuell(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText( String.valueOf(sPnl.max ) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText( String.valueOf(sPnl.min) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }

    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParameter_manuell_invers(Slider_Para_Number sPnl, View view){

        // Fixed one-decimal pattern with a '.' separator for the thousands form, so 2500 is shown
        // as "2.5".
        DecimalFormat format = new DecimalFormat("0.0");
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        formatSymbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(formatSymbols);

        // Values of 1000 and above are shown in thousands with " k" before the unit. A
        // non-multiple such as 2500 goes through float division and the format as "2.5 k", while
        // an exact multiple is divided directly without the format.
        if(sPnl.max >= 1000){

            if(sPnl.max % 1000 != 0){

                ((TextView) view.findViewById(R.id.maxValue_three)).setText( format.format((float) sPnl.max / 1000) + " k"+ sPnl.einheit);

            }else {

                ((TextView) view.findViewById(R.id.maxValue_three)).setText( String.valueOf(sPnl.max / 1000)  + " k" + sPnl.einheit);
            }

        }else {

            ((TextView) view.findViewById(R.id.maxValue_three)).setText( String.valueOf(sPnl.max)  + " " + sPnl.einheit);

        }

        // Same thousands scaling as for the maximum, applied to the minimum label.
        if(sPnl.min >= 1000){

            if(sPnl.min % 1000 != 0){

                ((TextView) view.findViewById(R.id.minValue_three)).setText( format.format((float) sPnl.min / 1000) + " k"+ sPnl.einheit);

            }else {

                ((TextView) view.findViewById(R.id.minValue_three)).setText( String.valueOf(sPnl.min / 1000)  + " k" + sPnl.einheit);
            }

        }else {

            ((TextView) view.findViewById(R.id.minValue_three)).setText( String.valueOf(sPnl.min)  + " " + sPnl.einheit);

        }

        // The midpoint is truncated to int so the same % 1000 test applies: min 1000 and max 4000
        // give 2500, shown as "2.5 k" plus the unit. Below 1000 it prints as a plain integer.
        int value = (int) (sPnl.min + ((sPnl.max - sPnl.min) / 2));
        if(value >= 1000){

            if(value % 1000 != 0){

                ((TextView) view.findViewById(R.id.nullValue_three)).setText( format.format((float) value / 1000) + " k"+ sPnl.einheit);

            }else {

                ((TextView) view.findViewById(R.id.nullValue_three)).setText( String.valueOf(value / 1000) + " k" + sPnl.einheit);
            }

        }else {

            ((TextView) view.findViewById(R.id.nullValue_three)).setText( String.valueOf(value)  + " " + sPnl.einheit);

        }

        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));
        (( SeekBar)view.findViewById(R.id.seekBar)).setProgress((int) sPnl.progress);

    }

    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParameter_manuell_tv(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.minValue_three)).setText( String.valueOf(sPnl.max) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.maxValue_three)).setText( String.valueOf(sPnl.min) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);

    }

    /**
     * Sets the three labels and the SeekBar maximum but leaves the current progress as it is.
     */
    public static void setParameter_manuell_invers_tv(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText( String.valueOf(sPnl.max ) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText( String.valueOf(sPnl.min) + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText(String.valueOf(sPnl.min + ((sPnl.max - sPnl.min) / 2)) + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));

    }

    /**
     * Shows a fixed 0 to 100 scale with an empty midpoint label, whatever min and max are. Only
     * the SeekBar maximum comes from the parameters, and progress is not changed.
     */
    public static void setParameter_manuell_invers_tv_hundred_percent(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText( "100 " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText( "0" + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.nullValue_three)).setText("");
        // Swaps the scale views: scale_seekbar is taken out of the layout with GONE while
        // scale_seekbar_third becomes visible.
        view.findViewById(R.id.scale_seekbar).setVisibility(View.GONE);
        view.findViewById(R.id.scale_seekbar_third).setVisibility(View.VISIBLE);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));

    }

    /**
     * set parameter
     * @param sPnl
     * @param view : view
     */
    public static void setParameter_manuell_invers_tv(Slider_Para_Float sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText( sPnl.max + " " + sPnl.einheit);
        ((TextView) view.findViewById(R.id.minValue_three)).setText( sPnl.min + " " + sPnl.einheit);
        // Rounds the midpoint to one decimal: min 0 and max 0.5 give 0.25, then 2.5, rounded to 3,
        // then 0.3.
        float value = (float)Math.round((sPnl.min + ((sPnl.max - sPnl.min) / 2)) *10)/10;
        ((TextView) view.findViewById(R.id.nullValue_three)).setText(value + " " + sPnl.einheit);
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));

    }

    /**
     * Blanks all three labels and sets only the SeekBar maximum; progress is not changed.
     */
    public static void setParameter_manuell_without_tv(Slider_Para_Number sPnl, View view){

        ((TextView) view.findViewById(R.id.maxValue_three)).setText( "");
        ((TextView) view.findViewById(R.id.minValue_three)).setText( "");
        ((TextView) view.findViewById(R.id.nullValue_three)).setText("");
        (( SeekBar)view.findViewById(R.id.seekBar)).setMax((int) ((sPnl.max - sPnl.min) / sPnl.aufloesung));

    }

    /**
     * Sets Background details of slider
     * @param type : 6 = black white background, 7 = FarbTemperatur Background, 8 = RGB_RED backgound, 9 = RGB_GREEN backgound, 10 = RGB_BLUE backgound
     * @param view :view
     */
    public static void setBackgroundResource(int type, View view, Context context){

        // Each case casts view to SeekBar, so the view passed here must be the SeekBar itself. A
        // type with no case falls through without changing anything.
        switch (type){

            // Every case except ID_RGB_BACKGROUND only swaps the progress drawable for a resource
            // and keeps the current thumb.
            case ID_TEMP_BACKGROUND :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_temp_progress, null));
                break;

            case ID_GRAY_BACKGROUND :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_gray_progress, null));
                break;

            case ID_BLUEBACKGROUND :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_blue_progress, null));
                break;

            // Hides the sibling scale_seekbar found through the parent; INVISIBLE keeps its space
            // in the layout. A seven-stop gradient from color0 to color6, drawn right to left, is
            // built in code instead of loaded as a resource.
            case ID_RGB_BACKGROUND :
                ((View) view.getParent()).findViewById(R.id.scale_seekbar).setVisibility(View.INVISIBLE);
                GradientDrawable shape = new GradientDrawable(
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        new int[] {
                                ContextCompat.getColor(context, R.color.color0),
                                ContextCompat.getColor(context, R.color.color1),
                                ContextCompat.getColor(context, R.color.color2),
                                ContextCompat.getColor(context, R.color.color3),
                                ContextCompat.getColor(context, R.color.color4),
                                ContextCompat.getColor(context, R.color.color5),
                                ContextCompat.getColor(context, R.color.color6),
                        });
                // Corner radius and stroke width are in pixels; a 1 px light gray stroke outlines
                // the track. This case alone also replaces the thumb, with the dark variant.
                shape.setCornerRadius(4);
                shape.setStroke(1,Color.LTGRAY);
                ((SeekBar)view).setProgressDrawable(shape);
                ((SeekBar)view).setThumb(ResourcesCompat.getDrawable(context.getResources(),R.drawable.slider_progress_thumb_dark,null));
                break;

            case ID_BLACK_WHITE :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_black_progress, null));
                break;

            case ID_FARBTEMPERATUR :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_farb_color_progress, null));
                break;

            case ID_RED :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_rgb_red_progress, null));
                break;

            case ID_GREEN :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_rgb_green_progress, null));
                break;

            case ID_BLUE :
                ((SeekBar)view).setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.slider_rgb_blue_progress, null));
                break;

        }

    }

    /**
     * Sets Background details of slider
     * @param color : color value
     * @param view :view
     */
    public static void setBackgroundResource_with_color(int color, View view, Context context){

            ((View) view.getParent()).findViewById(R.id.scale_seekbar).setVisibility(View.INVISIBLE);
            // Three equal color stops give a solid fill, held in a GradientDrawable so the track
            // gets rounded corners and a stroke.
            GradientDrawable shape2 = new GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[] {
                            color,
                            color,
                            color,
                    });
            // Clearing the progress drawable and using the shape as background makes the whole
            // track show the one color, with no filled and unfilled parts.
            shape2.setCornerRadius(4);
            ((SeekBar)view).setProgressDrawable(null);
            ((SeekBar)view).setBackground(shape2);
            // Replaces the SeekBar's layout parameters with new RelativeLayout ones that fill the
            // parent, with 16 dp converted to pixels above and below. Rules or margins set earlier
            // for the SeekBar are lost.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, (int) Tools.convertDpToPixel((float) 16, context), 0, (int) Tools.convertDpToPixel((float) 16, context));
            ((SeekBar)view).setLayoutParams(params);
            // The stroke is set after the shape became the background; it still shows because the
            // same GradientDrawable object is in use.
            shape2.setStroke(2,Color.WHITE);

            ((SeekBar)view).setThumb(ResourcesCompat.getDrawable(context.getResources(),R.drawable.slider_progress_thumb_dark,null));


    }

    /**
     * converts a given value to the corresponding progress value
     * @param sldr_para absolute value which has to be converted to progress value
     * @return the seakbar cursor value
     */
    public static int ValueToProgress(Slider_Para_Number sldr_para){

        // Truncates toward zero, so a value between steps maps to the lower one: min 10,
        // aufloesung 0.5 and value 12.3 give 2.3 / 0.5 = 4.6, so progress 4.
        return (int)((sldr_para.value - sldr_para.min) / sldr_para.aufloesung) ;

    }

    public static int ValueToProgress_Round_Up(Slider_Para_Number sldr_para){

        // Rounds up instead, so the same 4.6 gives 5. The cast to double keeps the quotient's
        // fraction even when the fields are integers, so ceil can see it.
        int progress = (int) Math.ceil(((double)(sldr_para.value - sldr_para.min)) / sldr_para.aufloesung);
        Log.v("ws1000", "ValueToProgress_Round_Up: "+ progress + "value: "+ sldr_para.value +"aufloesung. " + sldr_para.aufloesung);
        return(progress) ;

    }

    /**
     * converts a given value to the corresponding progress value
     * @param sldr_para absolute value which has to be converted to progress value
     * @return the seakbar cursor value
     */
    public static int ValueToProgress(Slider_Para_Float sldr_para){

        // Float counterpart of the truncating conversion; progressToValue(Slider_Para_Float) maps
        // the step back.
        return (int)((sldr_para.value - sldr_para.min) / sldr_para.aufloesung) ;

    }

    /**
     * converts progress value to corresponding absolute value between min and max
     * @param sldr_par : deliverd Parameter of diffrent Slider
     * @return : the absolute value (real value)
     */
    public static int progressToValue(Slider_Para_Number sldr_par){

        // Inverse of ValueToProgress: min 10, progress 4 and aufloesung 0.5 give 12. Any
        // fractional result is truncated toward zero by the int cast.
        int value = (int) (sldr_par.min + sldr_par.progress * sldr_par.aufloesung);
        return value;

    }

    public static long progressToValueLong(Slider_Para_Number sldr_par){

        // Same formula with a long result, for values beyond the int range.
        long value =  (long) (sldr_par.min + sldr_par.progress * sldr_par.aufloesung);
        return value;

    }

    public static int steps_ToValue(Slider_Para_Number sldr_par){

       // Expresses progress as a percentage of steps: progress 2 of 8 gives 100 - (100 * 6) / 8 =
       // 25, and progress equal to steps gives 100.
       int value = (int) (100 - ((100 * (sldr_par.steps - sldr_par.progress)) / sldr_par.steps));
        return value;

    }

    /**
     * converts progress value to corresponding absolute value between min and max
     * @param sldr_par : deliverd Parameter of diffrent Slider
     * @return : the absolute value (real value)
     */
    public static float progressToValue(Slider_Para_Float sldr_par){

        // No rounding is applied, so the result keeps any float error from progress * aufloesung.
        return sldr_par.min + sldr_par.progress * sldr_par.aufloesung;

    }

}
