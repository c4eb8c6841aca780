package de.renrivia.ws1000_connect.GUI_Parameter;

import custom_classes.Custom_Slider;

public class Slider_Para_Float {
    public float max;  // maximaler wert
    public float min; // minimaler wert
    public float aufloesung; // aufloesung wenn gewollt 0.1%

    public int progress; // um grafisch anzuzeigen
    public float value; // aktueller wert

    public String einheit; // %; C; K;...

    public Slider_Para_Float(float min, float max, float aufloesung, float value, String einheit) {
        this.max = max;
        this.min = min;
        this.aufloesung = aufloesung;
        this.value = value;
        // ValueToProgress receives this object, so min, max, aufloesung and value are assigned
        // first. einheit is still null during that call.
        this.progress = Custom_Slider.ValueToProgress(this);
        this.einheit = einheit;
    }
}
