/*
 * Draws an analog clock face for a Calendar handed in through set_Time, rather than reading the
 * system clock. onDraw builds the size-dependent layout on the first draw and again after a
 * resize, fills the background black, then draws the numerals, the hour and minute hands and a
 * white hub. All of these go through one shared Paint that each step sets up for itself. Seconds
 * have no hand: the numerals turn blue one by one as the seconds pass each five-second mark, and
 * with no time set only the background and hub appear.
 */
package de.renrivia.ws1000_connect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;

public class Analog_Clock extends View {

    private int width = 0;
    private int height;
    private int padding = 0;
    private int fontSize = 0;
    private int numeralSpacing = 0;
    private int handTruncation;
    private int hourHandTruncation = 0;
    private int radius = 0;
    private Paint paint;
    private boolean isInit;
    private int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private Rect rect = new Rect();
    /**
     * Time to display; while it is null, no numerals or hands are drawn. The object is kept by
     * reference, so a later change to it shows only after the next redraw.
     */
    Calendar c = null;

    public Analog_Clock(Context context) {
        super(context);
    }

    public Analog_Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Analog_Clock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the time and requests a redraw; View.invalidate is meant to be called on the UI
     * thread.
     */
    public void set_Time(Calendar c){
        this.c = c;
        invalidate(); // neu zeichnen
    }

    /**
     * Runs on the first onDraw and again when the size changes, because getWidth and getHeight are only known after layout.
     * Example: a 400 x 600 view gives min 400, radius 150, handTruncation 20 and
     * hourHandTruncation 57.
     */
    private void initClock() {
        height = getHeight();
        width = getWidth();
        padding = numeralSpacing + 50;
        fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        int min = Math.min(height, width);
        radius = min / 2 - padding;
        handTruncation = min / 20;
        hourHandTruncation = min / 7;
        paint = new Paint();
        isInit = true;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Layout values depend on the view size, which is zero before layout, so they are built on
        // the first draw and rebuilt whenever the size differs from the cached width and height.
        if (!isInit || width != getWidth() || height != getHeight()) {
            initClock();
        }
         canvas.drawColor(Color.BLACK);  //Hintergrund
        // Order matters: the hub is drawn last so it covers the base ends of the hands, which meet
        // at the centre.
        drawNumeral(canvas);
        drawHands(canvas);
        drawCenter(canvas);

    }
    // Bei Zeichnen der Zeiger
    private void drawHand(Canvas canvas, double loc, int type) {
        // loc is in minute units, 60 per full turn, and 0 maps to straight up because screen y
        // grows downward; for example loc 15 gives angle 0, pointing right at 3 o'clock.
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        paint.setStrokeWidth(2);
        paint.setColor(getResources().getColor(android.R.color.white));

        if (type == 0) { // Stundenzeiger
            // Radius ist maximal zu zeichnen mit linie
            int zeigerlaenge = (radius - handTruncation - hourHandTruncation);
            // Stundenzeiger
            Path path = new Path();
            path.reset();
            // (sin, -cos) is perpendicular to the hand direction (cos, sin), so these two points
            // lie 7 px either side of the centre and form a 14 px wide base.
            path.moveTo((width / 2) - (float) Math.sin(angle) * 7, (height / 2) + (float) Math.cos(angle) * 7);
            path.lineTo((width / 2) + (float) Math.sin(angle) * 7, (height / 2) - (float) Math.cos(angle) * 7);
            // The tip corners sit zeigerlaenge along the direction and 4 px either side, giving a
            // tapered shape; in the 400 x 600 example the hour hand is 150 - 20 - 57 = 73 px long.
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) + (float) Math.sin(angle) * 4,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) - (float) Math.cos(angle) * 4);
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) - (float) Math.sin(angle) * 4,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) + (float) Math.cos(angle) * 4);
            path.close();
            path.close();
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
        } else if (type == 1) { // Minutenzeiger
            int zeigerlaenge = (radius - handTruncation);
            Path path = new Path();
            path.reset();
            path.moveTo((width / 2) - (float) Math.sin(angle) * 5, (height / 2) + (float) Math.cos(angle) * 5);
            path.lineTo((width / 2) + (float) Math.sin(angle) * 5, (height / 2) - (float) Math.cos(angle) * 5);
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) + (float) Math.sin(angle) * 2,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) - (float) Math.cos(angle) * 2);
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) - (float) Math.sin(angle) * 2,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) + (float) Math.cos(angle) * 2);
            path.close();
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
        } else { // Sekundenzeiger
            int zeigerlaenge = (radius - handTruncation);
            Path path = new Path();
            path.reset();
            path.moveTo((width / 2) - (float) Math.sin(angle) * 2, (height / 2) + (float) Math.cos(angle) * 2);
            path.lineTo((width / 2) + (float) Math.sin(angle) * 2, (height / 2) - (float) Math.cos(angle) * 2);
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) + (float) Math.sin(angle) * 1,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) - (float) Math.cos(angle) * 1);
            path.lineTo((float) (width / 2 + Math.cos(angle) * zeigerlaenge) - (float) Math.sin(angle) * 1,
                    (float) (height / 2 + Math.sin(angle) * zeigerlaenge) + (float) Math.cos(angle) * 1);
            path.close();
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
        }
    }

    // Aufrufen der Zeichenfunktion der einzelnen Zeiger
    private void drawHands(Canvas canvas) {
        if(c == null){ // wenn nicht gesetzt dann einfach übergehen
            return;
        }
        // HOUR_OF_DAY runs 0 to 23, and subtracting 12 above 12 maps 13 to 1. Hours 0 and 12 stay
        // as they are, and both point straight up because 0 and 60 units give the same angle.
        float hour = c.get(Calendar.HOUR_OF_DAY);
        hour = hour > 12 ? hour - 12 : hour;
        // Hour position in minute units, with the minutes blended in: at 3:30 it is (3 + 0.5) * 5
        // = 17.5, halfway between the 3 and the 4.
        drawHand(canvas, (hour + c.get(Calendar.MINUTE) / 60f) * 5f, 0);
        drawHand(canvas, c.get(Calendar.MINUTE), 1);
    }

    // Zeichnen Zahlen auf Uhr
    private void drawNumeral(Canvas canvas) {
        paint.setTextSize(fontSize);
        if(c == null){ // wenn nicht gesetzt dann einfach übergehen
            return;
        }
        int sekunden = c.get(Calendar.SECOND);
        for (int number : numbers) {
            String tmp = String.valueOf(number);
            paint.getTextBounds(tmp, 0, tmp.length(), rect);
            // Numeral n turns blue once the seconds reach n * 5; at second 17, for example, 1, 2
            // and 3 are blue. Numeral 12 would need second 60, which never occurs, so second 59 is
            // the only time it lights, together with all the others.
            if ((sekunden >= number * 5) || sekunden == 59) {
                paint.setColor(getResources().getColor(android.R.color.holo_blue_dark));  //Ändern der Farbe der Stunden
            } else
                paint.setColor(getResources().getColor(android.R.color.white));
            double angle = Math.PI / 6 * (number - 3);
            // Centres the text on the point at radius: half its width is subtracted from x, and
            // half its height is added to y because drawText places text by its baseline.
            canvas.drawText(tmp, (int) (width / 2 + Math.cos(angle) * radius - rect.width() / 2),
                    (int) (height / 2 + Math.sin(angle) * radius + rect.height() / 2), paint);
        }
    }
    // Zeichnen Mittelpunkt der Uhr
    private void drawCenter(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        paint.setColor(getResources().getColor(android.R.color.white));
        canvas.drawCircle(width / 2, height / 2, 12, paint);
    }
    // Zeichnen Kreis der Uhr
    private void drawCircle(Canvas canvas) {
        paint.reset();
        paint.setColor(getResources().getColor(android.R.color.white));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2, height / 2, radius + padding - 10, paint);
    }
}
