/*
 * Holds the range, step size, current value and unit for one integer slider setting, and derives
 * the slider position from them through Custom_Slider.ValueToProgress. The constructors differ in
 * how the step size is chosen: given explicitly, picked from the range width, or fixed at 1 for
 * the default 0 to 100 % slider. progress is computed only in the constructors.
 */
package de.renrivia.ws1000_connect.GUI_Parameter;

import custom_classes.Custom_Slider;

public class Slider_Para_Number {
    public long steps;
    public long max;  // maximaler wert
    public long min; // minimaler wert
    public long aufloesung; // aufloesung wenn gewollt 0.1%

    public long progress; // um grafisch anzuzeigen
    public long value; // aktueller wert

    public String einheit; // %; C; K;...

    // generator wenn die aufloesung gewünscht ist
    public Slider_Para_Number(int min, int max, int aufloesung, int value, String einheit) {
        this.max = max;
        this.min = min;
        this.aufloesung = aufloesung;
        this.value = value;
        this.einheit = einheit;
        // Runs last so that every other field is already set when this object is passed to
        // ValueToProgress.
        this.progress = Custom_Slider.ValueToProgress(this);
    }
    // aufloesung wird optimiert
    public Slider_Para_Number(int min, int max, int value, String einheit) {
        this.max = max;
        this.min = min;
        // Needs max and min, which is why they are assigned first; a range of 0 to 1000 gives a
        // step of 10.
        this.aufloesung = get_optimized_resloution(this);
        this.value = value;
        this.einheit = einheit;
        this.progress = Custom_Slider.ValueToProgress(this);
    }
    public Slider_Para_Number(long min, long max, long value, String einheit) {
        this.max = max;
        this.min = min;
        this.aufloesung = get_optimized_resloution(this);
        this.value = value;
        this.einheit = einheit;
        this.progress = Custom_Slider.ValueToProgress(this);
    }

    // geht von std aus
    public Slider_Para_Number(int value) {
        this.max = 100;
        this.min = 0;
        this.aufloesung = 1;
        this.value = value;
        this.einheit = "%";
        this.progress = Custom_Slider.ValueToProgress(this);
    }

    // auflösung nach größe des bereichs setzen
    public static int get_optimized_resloution(Slider_Para_Number para) {

        // Example: a range of 360 gives 1, 361 gives 10 and 50000 gives 1000.
        if (para.max - para.min <= 360) {
            return 1;
        } else if (para.max - para.min <= 3600) {
            return 10;
        } else if (para.max - para.min <= 36000) {
            return 100;
        } else if (para.max - para.min <= 360000) {
            return 1000;
        } else {
            return 10000;
        }
    }
}
