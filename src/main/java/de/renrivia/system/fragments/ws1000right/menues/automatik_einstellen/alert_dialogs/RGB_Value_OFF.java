/*
 * Shows a modal dialog for editing the colour stored in ag_para.rgb_aus, and optionally its white
 * share, on a working RGB copy. The first slider does not react to dragging. Its touch listener
 * dims it on press and opens an RGB_Slider_Field picker on release. The picker reports each
 * channel change back through RGB_Value_Changed, which updates the copy and redraws the info text
 * and the bar colour. Only OK copies the edited colour into ag_para, sends it through the Api
 * application object and redraws the fragment's list.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;

public class RGB_Value_OFF extends Alert_Window implements RGB_Slider_Field.Interface_Callback
{
/**
 * Kept because RGB_Value_Changed receives no context, yet it must redraw.
 */
private Context context; //Saved when creating alertWindow
boolean with_white = false;
RGB rgb;

public RGB_Value_OFF(Context context, AG_Parameter ag_para, boolean with_white, SystemFragment systemFragment)
{
	AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark); // Theme = Popup
	builder.setIcon(R.drawable.rgb_color); //Icon
	builder.setView(R.layout.text_slider_button);
	builder.setTitle(context.getResources().getString(R.string.rgb_wert_aus));
	alert = builder.create();
	alert.show();
	alert.setCanceledOnTouchOutside(false);

	// A separate RGB object, so edits made before Cancel never reach ag_para.rgb_aus.
	rgb = new RGB(ag_para.rgb_aus);
	this.with_white = with_white;
	this.context = context;

	// Slider 1
	final Slider_Para_Number slider_para = new Slider_Para_Number(0, 120, 1, RGB.rgbToshort(rgb), "");
	final View slider_field_1 = alert.findViewById(R.id.slider_field_1);
	// An/Aus-Schalter ausblenden
	alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
	Custom_Slider.setParamter(slider_para, slider_field_1, 0);
	short rgb_off_red = rgb.red;
	short rgb_off_green = rgb.green;
	short rgb_off_blue = rgb.blue;
	// Returning true for every event consumes the touch, so the SeekBar never handles the gesture
	// itself. Pressing dims it to half opacity, and releasing restores it.
	alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar).setOnTouchListener(new View.OnTouchListener()
	{
		@Override
		public boolean onTouch ( View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(0.5f);
					return true;
				case MotionEvent.ACTION_UP:
					// A new picker is built from the current channels on each release and reports
					// back to this dialog.
					RGB_Slider_Field slider = new RGB_Slider_Field(context, rgb.red, rgb.green, rgb.blue);
					slider.register_callback(RGB_Value_OFF.this);
					v.setAlpha(1);
					return true;
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(1);
					return true;
				default:
					return true;
			}
		}
	});
	((SeekBar) slider_field_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser)
		{
			// Only changes marked as coming from the user are written into the colour.
			if (fromUser)
			{
				slider_para.progress = progress;
				slider_para.value = Custom_Slider.progressToValue(slider_para);
				rgb.set_new_value((short) slider_para.value);
				draw_window(context);
			}
		}

		@Override
		public void onStartTrackingTouch ( SeekBar seekBar)
		{
			slider_para.progress = seekBar.getProgress();
			slider_para.value = Custom_Slider.progressToValue(slider_para);
			rgb.set_new_value((short) slider_para.value);
			draw_window(context);
		}

		@Override
		public void onStopTrackingTouch ( SeekBar seekBar)
		{

		}
	});

	// Slider 2 für RGB_Value_OFF mit weißem Wert
    View field_2 = alert.findViewById(R.id.field_2);
	if (with_white)
	{
		field_2.setVisibility(View.VISIBLE);
		// The stored white channel (0..255) is shown as a percentage, e.g. 128 * 100 / 255 = 50
		// with integer division.
		final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, rgb.white * 100 / 255, "%");
		final View slider_field_2 = alert.findViewById(R.id.slider_field_2);
		Custom_Slider.setParamter(slider_para_2, slider_field_2, 2);
		Custom_Slider.setBackgroundResource(6, (SeekBar) slider_field_2.findViewById(R.id.seekBar), context);
		((SeekBar) slider_field_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser)
			{
				slider_para_2.progress = progress;
				slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
				// Converted back to 0..255 and truncated by the short cast: 50 % becomes 127, so
				// opening and confirming can shift the stored white value by one.
				rgb.white = (short) (slider_para_2.value * 255 / 100);
				draw_window(context);
			}

			@Override
			public void onStartTrackingTouch ( SeekBar seekBar)
			{
				slider_para_2.progress = seekBar.getProgress();
				slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
				rgb.white = (short) (slider_para_2.value * 255 / 100);
				draw_window(context);
			}

			@Override
			public void onStopTrackingTouch ( SeekBar seekBar)
			{

			}
		});
	}

	((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick ( View v)
		{
			alert.cancel();
		}
	});
	((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick ( View v)
		{
			// copy_rgb takes over the edited channels before the parameters are sent and the list
			// is redrawn.
			ag_para.rgb_aus.copy_rgb(rgb);
			((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
			systemFragment.redrawListView();
			alert.cancel();
		}
	});
	// Initial draw, so the text and bar colour show the stored colour before any interaction.
	draw_window(context);
}

private void draw_window(Context context)
{
	if (alert == null)
		return;
	String info = Detail_Texte_AG.rgb_off(context, rgb, false);
	TextView infoTextView = (TextView) alert.findViewById(R.id.info_tv);
	infoTextView.setText(info);

	if (with_white)
	{
		String info_2 = Detail_Texte_AG.weissanteil(context, rgb);
		TextView infoTextView_2 = (TextView) alert.findViewById(R.id.info_tv_2);
		infoTextView_2.setText(info_2);
	}

	// Seekbar Hintergrund soll der eingestellten Farbe entsprechen
	Custom_Slider.setBackgroundResource_with_color(0xFF000000 | (rgb.red << 16) | (rgb.green << 8) | (rgb.blue << 0),
			(SeekBar) alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar), this.context);
	// Seekbar Thumb ausblenden
	((SeekBar)alert.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar)).getThumb().setAlpha(0);
}

@Override
public void RGB_Value_Changed(int red, int color_value)
{
	// The first argument is a channel index: 0 red, 1 green, 2 blue. Any other index changes
	// nothing but still redraws.
	switch (red)
	{
		case 0:
			rgb.red = (short) color_value;
			break;
		case 1:
			rgb.green = (short) color_value;
			break;
		case 2:
			rgb.blue = (short) color_value;
			break;
	}
	draw_window(context);
}
}
