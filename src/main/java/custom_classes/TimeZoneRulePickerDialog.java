/*
 * A time picker dialog repurposed as a single-column list picker. After it is attached, it hides
 * the minute spinner and divider by looking up internal view ids through reflection, then relabels
 * the hour spinner with the given strings. Confirming calls onValueSet with the selected index as
 * the hour. The body of onValueSet is empty here, so callers override it.
 */
package custom_classes;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_TimeZone;

import java.lang.reflect.Field;

public class TimeZoneRulePickerDialog extends TimePickerDialog {
    private static final int TIME_PICKER_INTERVAL=5;
    private TimePicker mTimePicker;
    private  String[] strings;
    WS_Setup_TimeZone parent;

    /**
     * hour is the index initially selected. Minute is fixed at 0 and 24-hour mode is used. The
     * listener is null because onClick handles the buttons itself.
     */
    public TimeZoneRulePickerDialog(Context context, WS_Setup_TimeZone parent, String[] strings ,int hour) {
      // theme 2: holo dark dialog theme
      super(context,2,null,hour,0,true);

      this.strings = strings;
      this.parent = parent;

    }

    @Override
    public void updateTime(int hourOfDay,int minuteOfHour) {
      // mTimePicker is only assigned in onAttachedToWindow, so this and onClick need the dialog to
      // have been shown first.
      mTimePicker.setCurrentHour(hourOfDay);
      mTimePicker.setCurrentMinute(minuteOfHour);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case BUTTON_NEGATIVE:
                cancel();
                break;
            case BUTTON_POSITIVE:
                // The current hour is the hour spinner's value, which here is an index into
                // strings.
                onValueSet(mTimePicker.getCurrentHour(),mTimePicker.getCurrentMinute());
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
      super.onAttachedToWindow();
      try
      {
        // Any missing internal id or failed cast lands in the catch below, leaving the picker with
        // its stock hours and minutes.
        Class<?> idClass = Class.forName("com.android.internal.R$id");
        Field timePicker = idClass.getField("timePicker");
        mTimePicker = (TimePicker)findViewById(timePicker.getInt(null));
        Field field = idClass.getField("minute");

        NumberPicker mMinuteSpinner = (NumberPicker)mTimePicker.findViewById(field.getInt(null));
        mMinuteSpinner.setVisibility(View.GONE);
        Field divider = idClass.getField("divider");

        TextView mDivider = (TextView)mTimePicker.findViewById(divider.getInt(null));
        mDivider.setVisibility(View.GONE);


        // the hour spinner shows the given strings instead of hours
        Field fieldH = idClass.getField("hour");
        NumberPicker mHourSpinner = (NumberPicker)mTimePicker.findViewById(fieldH.getInt(null));
        mHourSpinner.setMinValue(0);
        if(strings.length > 0) {
          mHourSpinner.setMaxValue(strings.length-1);
        }else{
          mHourSpinner.setMaxValue(0);
        }
        // Blocks focus on the spinner's text field, so the entry can only be changed by scrolling,
        // not by typing.
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setDisplayedValues(strings);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    public void onValueSet(int hour,int minute){

    }
}
