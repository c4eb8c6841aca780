/*
 * Builds one list row per Manuell_Parameter and picks how to show its live status from the slot
 * sub-type in ig_parameter. Each getView call inflates the row, sets the channel name and symbol,
 * and then a switch fills the value field and, for sensor types, the description field. Sub-types
 * not listed keep the inflated defaults. While status.have_to_refresh_in_list is set, the branches
 * blank the value, show a start value or hide the symbol instead of showing a reading.
 * build_Sensor_Text turns one reading and its status into a single text line for the humidity,
 * temperature and CO2 branches.
 */
package de.renrivia.manuell.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter over the shared Manuell_Parameter list, showing read-only status rows.
 */
public class ArrayAdapterAnzeigeList extends ArrayAdapter<Manuell_Parameter> {

	/**
	 * Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's built-in
	 * row inflation is never used.
	 */
	public ArrayAdapterAnzeigeList(Context context, ArrayList<Manuell_Parameter> antriebe_Parameter_List) {
		super(context, 0, antriebe_Parameter_List);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Get the data item for this position
		final Manuell_Parameter manuell_Parameter = getItem(position);

		// A fresh view is inflated for every row
		View view = LayoutInflater.from(getContext()).inflate(R.layout.anzeige_list_item, parent, false);

		TextView name_text = (TextView) view.findViewById(R.id.kanal_name);

		name_text.setText(manuell_Parameter.ig_parameter.knx_field_type_specific.slot_name);

		// The channel icon comes from the sub-type together with the configured symbol_id, so the
		// same symbol_id can give different icons for different sub-types.
		int symbol_id = Tools.getImage(manuell_Parameter.ig_parameter.Slot_Sub_Typ,
				manuell_Parameter.ig_parameter.knx_field_type_specific.symbol_id, getContext(), false);

		ImageView im = (ImageView) view.findViewById(R.id.kanalsymbol);
		im.setImageResource(symbol_id);

		TextView text_value = (TextView) view.findViewById(R.id.values_field);
		TextView description_field = (TextView) view.findViewById(R.id.decsription_field);

		// The sub-type decides the row format. Only the listed values are handled, and any other
		// value leaves name and icon as the only content.
		switch (manuell_Parameter.ig_parameter.Slot_Sub_Typ) {
		// On/off channel: the description line is removed and the value is shown as an on or off
		// symbol plus text.
		case 4500:
			description_field.setVisibility(View.GONE);

			// A pending refresh hides the left symbol and blanks the text, so no stale value is
			// shown.
			if (manuell_Parameter.status.have_to_refresh_in_list) {
				ImageView left_value_symbol = (ImageView) view.findViewById(R.id.value_symbol_left);
				left_value_symbol.setVisibility(View.INVISIBLE);
				text_value.setText("");

			} else if (manuell_Parameter.status.CMD_FB_In_Out_Value_State != 0) {
				// Any nonzero value counts as on and shows symbol_on with name_text_on_A. Zero
				// shows symbol_off with name_text_off_B.
				if (manuell_Parameter.status.CMD_FB_In_Out_Value != 0) {
					int symbol_id_for_on = Tools.get_Symbol_For_ETS_Zuordung(
							manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.symbol_on,
							getContext(), 0);

					ImageView left_value_symbol = (ImageView) view.findViewById(R.id.value_symbol_left);
					left_value_symbol.setImageResource(symbol_id_for_on);

					text_value.setText(
							manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.name_text_on_A);
					ImageView i = (ImageView) view.findViewById(R.id.value_symbol_left);
					i.setVisibility(View.VISIBLE);
				} else {
					int symbol_id_for_off = Tools.get_Symbol_For_ETS_Zuordung(
							manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.symbol_off,
							getContext(), 0);

					ImageView left_value_symbol = (ImageView) view.findViewById(R.id.value_symbol_left);
					left_value_symbol.setImageResource(symbol_id_for_off);

					text_value.setText(
							manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.name_text_off_B);

					ImageView i = (ImageView) view.findViewById(R.id.value_symbol_left);
					i.setVisibility(View.VISIBLE);

				}
			} else {
				// The state flag is zero, so no valid value has arrived yet, and "---" is shown
				// without a symbol.
				ImageView left_value_symbol = (ImageView) view.findViewById(R.id.value_symbol_left);
				left_value_symbol.setVisibility(View.INVISIBLE);
				text_value.setText("---");
			}

			break;
		// Numeric channels: the raw value is shown with the configured unit, after a conversion
		// that depends on the sub-type.
		case 4503:
		case 4504:
		case 4505:
		case 4506:
		case 4507:
		case 4509:
		case 4510:

			// Sub-types without a special case below show the raw value unchanged.
			long value = (long) manuell_Parameter.status.CMD_FB_In_Out_Value;

			long startwert = manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;

			// 4504 passes the raw value through knx_conv_255_to_100, and 4505 passes it through
			// knx_conv_byte_to_360.
			if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4504) {
				value = KNX_DPT_Converter.knx_conv_255_to_100(
						(int) manuell_Parameter.status.CMD_FB_In_Out_Value);

			} else if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4505) {
				value = KNX_DPT_Converter.knx_conv_byte_to_360(
						(int) manuell_Parameter.status.CMD_FB_In_Out_Value);
			} else if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4507) {
				// The short cast keeps the low 16 bits as a signed number, for example raw 65535
				// becomes -1. Startwert is narrowed the same way so both display alike.
				value = (short) manuell_Parameter.status.CMD_FB_In_Out_Value;
				startwert = (short) manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;

			} else if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4510) {
				// The int cast keeps the low 32 bits as signed, for example raw 4294967295 becomes
				// -1.
				value = (int) manuell_Parameter.status.CMD_FB_In_Out_Value;
				startwert = (int) manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
			}

			// The live value is shown only when its state flag is set and no refresh is pending.
			// Otherwise the configured Startwert is shown, for example state 0 with Startwert 20
			// and unit "%" gives "20 %".
			if ((manuell_Parameter.status.CMD_FB_In_Out_Value_State != 0)
					&& (manuell_Parameter.status.have_to_refresh_in_list == false)) {
				text_value.setText(value + " "
						+ manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.name_text_einheit);

			} else {
				text_value.setText(startwert + " "
						+ manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.name_text_einheit);

			}
			break;

		// Humidity plus temperature sensors: two labels in the description field, with two
		// readings beside them.
		case 4201:
		case 3301:
		case 3500:

			// luftfeuchtigkeit
			String text_sensor_rh = "";
			String text_beschreibung_rh = getContext().getResources().getString(R.string.luftfeuchtigkeit) + ":";
			// Humidity arrives in per mille and is divided by 10 for percent, for example 455
			// gives 45.5, which build_Sensor_Text renders as "45.5   %".
			text_sensor_rh = build_Sensor_Text(
					(float) manuell_Parameter.status.GUI_RH_in_Promill_With_Offset / 10, "%",
					manuell_Parameter.status.GUI_RH_Status);

			// temperatur
			String text_sensor_temp = "";
			String text_beschreibung_temp = getContext().getResources().getString(R.string.temperatur) + ":";
			// Temperature arrives in tenths of a degree, for example 215 becomes 21.5 before
			// formatting.
			text_sensor_temp = build_Sensor_Text(
					(float) manuell_Parameter.status.GUI_Temp_In_Dezi_Degreee_With_Offset / 10,
					getContext().getResources().getString(R.string.einheit_temperatur),
					(short) manuell_Parameter.status.GUI_Temp_Status);

			// The labels always end in ":", so both label lines are kept and joined by a line
			// break.
			String text_beschreibung = "";

			if (text_beschreibung_rh.equals("") == false) {
				text_beschreibung = text_beschreibung_rh + "\n";
			} else {
				text_beschreibung = text_beschreibung_rh;
			}

			text_beschreibung += text_beschreibung_temp;

			// Ausgabe beschreibung
			description_field.setText(text_beschreibung);

			// The readings are joined the same way. An empty humidity text contributes neither
			// text nor line break.
			String text_sensor = "";
			if (text_sensor_rh.equals("") == false) {
				text_sensor = text_sensor_rh + "\n";
			} else {
				text_sensor = text_sensor_rh;
			}
			text_sensor += text_sensor_temp;

			// Ausgabe alle sensoervlaues
			if (manuell_Parameter.status.have_to_refresh_in_list) {
				text_value.setText("");
			} else {
				text_value.setText(text_sensor);
			}

			break;

		// CO2 (or VOC for 4203), humidity and temperature on up to three lines.
		case 4202:
		case 4203:
		case 3302:

			// co2
			String text_sensor_co2_A_30 = "";
			String text_beschreibung_co2_A_30;
			// Only 4203 is labelled VOC. The reading still comes from GUI_CO2_in_ppm with the ppm
			// unit.
			if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4203) {
				text_beschreibung_co2_A_30 = getContext().getResources().getString(R.string.voc) + ":";
			} else {
				text_beschreibung_co2_A_30 = getContext().getResources().getString(R.string.co2) + ":";

			}
			// The CO2 value is passed unscaled, unlike humidity and temperature, which are divided
			// by 10.
			text_sensor_co2_A_30 = build_Sensor_Text(manuell_Parameter.status.GUI_CO2_in_ppm,
					getContext().getString(R.string.ppm), manuell_Parameter.status.GUI_CO2_in_Status);

			// luftfeuchtigkeit
			String text_sensor_rh_A_30 = "";
			String text_beschreibung_rh_A_30 = getContext().getResources().getString(R.string.luftfeuchtigkeit) + ":";
			text_sensor_rh_A_30 = build_Sensor_Text(
					(float) manuell_Parameter.status.GUI_RH_in_Promill_With_Offset / 10, "%",
					manuell_Parameter.status.GUI_RH_Status);

			// temperatur
			String text_sensor_temp_A_30 = "";
			String text_beschreibung_temp_A_30 = getContext().getResources().getString(R.string.temperatur) + ":";
			text_sensor_temp_A_30 = build_Sensor_Text(
					(float) manuell_Parameter.status.GUI_Temp_In_Dezi_Degreee_With_Offset / 10,
					getContext().getResources().getString(R.string.einheit_temperatur),
					(short) manuell_Parameter.status.GUI_Temp_Status);

			String text_beschreibung_A_30 = "";

			if (text_beschreibung_co2_A_30.equals("") == false) {
				text_beschreibung_A_30 = text_beschreibung_co2_A_30 + "\n";
			} else {
				text_beschreibung_A_30 = text_beschreibung_co2_A_30;
			}
			if (text_beschreibung_rh_A_30.equals("") == false) {
				text_beschreibung_A_30 += text_beschreibung_rh_A_30 + "\n";
			} else {
				text_beschreibung_A_30 += text_beschreibung_rh_A_30;
			}

			text_beschreibung_A_30 += text_beschreibung_temp_A_30;

			// Ausgabe beschreibung
			description_field.setText(text_beschreibung_A_30);

			String text_sensor_A_30 = "";

			if (text_sensor_co2_A_30.equals("") == false) {
				text_sensor_A_30 = text_sensor_co2_A_30 + "\n";

			} else {
				text_sensor_A_30 = text_sensor_co2_A_30;
			}

			// A line break is added before the temperature only if some text has accumulated, so
			// an empty CO2 and humidity pair adds no leading blank line.
			text_sensor_A_30 += text_sensor_rh_A_30;

			if (text_sensor_A_30.equals("") == false) {
				text_sensor_A_30 += "\n";
			}

			text_sensor_A_30 += text_sensor_temp_A_30;

			// Ausgabe alle sensoervlaues
			if (manuell_Parameter.status.have_to_refresh_in_list) {
				text_value.setText("");
			} else {
				text_value.setText(text_sensor_A_30);
			}

			break;

		// Temperature-only sensors: one label and one reading.
		case 3300:
		case 4200:

			// temperatur
			String text_beschreibung_nur_temp = getContext().getResources().getString(R.string.temperatur) + ":";
			String text_sensor_nur_temp = build_Sensor_Text(
					(float) manuell_Parameter.status.GUI_Temp_In_Dezi_Degreee_With_Offset / 10,
					getContext().getResources().getString(R.string.einheit_temperatur),
					(short) manuell_Parameter.status.GUI_Temp_Status);

			// Ausgabe beschreibung
			description_field.setText(text_beschreibung_nur_temp);

			if (manuell_Parameter.status.have_to_refresh_in_list) {
				text_value.setText("");
			} else {
				text_value.setText(text_sensor_nur_temp);
			}

			break;

		// Alarm channel: the texts for alarm A and alarm B appear when their state is nonzero, one
		// per line. If neither is active the value is empty.
		case 4680:
			if (manuell_Parameter.status.have_to_refresh_in_list) {
				text_value.setText("");
			} else {
				String alarm_help_text = "";
				if (manuell_Parameter.status.SH_Alarm_State_A != 0) {
					alarm_help_text = manuell_Parameter.ig_parameter.knx_field_type_specific.alarm.name_text_on_A;
				}
				if (manuell_Parameter.status.SH_Alarm_State_B != 0) {
					if (alarm_help_text.equals("") == false) {
						alarm_help_text += "\n";
					}
					alarm_help_text += manuell_Parameter.ig_parameter.knx_field_type_specific.alarm.name_text_on_B;
				}

				text_value.setText(alarm_help_text);
			}

			break;
		// The position value 255 shows "---". Any other nonzero value shows the "on" string, and
		// zero shows "off".
		case 4151:
			if (manuell_Parameter.status.have_to_refresh_in_list) {
				text_value.setText("");
			} else {
				if (manuell_Parameter.status.SFB_Position_In_Percent == 255) {

					text_value.setText("---");
				} else if (manuell_Parameter.status.SFB_Position_In_Percent != 0) {
					text_value.setText(getContext().getResources().getString(R.string.an));
				} else {
					text_value.setText(getContext().getResources().getString(R.string.aus));
				}
			}
			break;

		// Float channels: the raw value is decoded to a float, scaled by the two conversion
		// factors, then formatted.
		case 4511:
		case 4508:

			float value_db = 0;

			// For 4508 the low 16 bits are split into high and low byte, for example raw 0x0C1A
			// gives 0x0C and 0x1A, for the DPT 9 conversion. For 4511 the low 32 bits are read as
			// IEEE 754 float bits, so 0x3F800000 gives 1.0.
			if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4508) {
				// bytes umwandeln
				value_db = (float) KNX_DPT_Converter.knx_knxDpt9ToFloat(
						(int) ((manuell_Parameter.status.CMD_FB_In_Out_Value & 0xFF00) >> 8),
						(int) (manuell_Parameter.status.CMD_FB_In_Out_Value & 0xFF));

			}

			else if (manuell_Parameter.ig_parameter.Slot_Sub_Typ == 4511) {
				// bytes umwandeln
				value_db = Float.intBitsToFloat((int) manuell_Parameter.status.CMD_FB_In_Out_Value);

			}

			Log.v("ws1000", "umrechungsfaktor_a: "
					+ (int) manuell_Parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a
					+ "umrechungsfaktor_b: "
					+ manuell_Parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
			// umrechnen
			value_db = KNX_DPT_Converter.knx_unscaleDouble(value_db,
					manuell_Parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a,
					manuell_Parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

			// "#.#" prints at most one decimal and drops a trailing zero: 3.0 gives "3", and 21.25
			// gives "21.2" under the default half-even rounding. The English symbols force '.' as
			// separator whatever the device locale.
			DecimalFormat decimalFormat = new DecimalFormat("#.#");
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
			otherSymbols.setDecimalSeparator('.');
			decimalFormat.setDecimalFormatSymbols(otherSymbols);

			// With no valid state or a pending refresh the value is blank, not a start value.
			if ((manuell_Parameter.status.CMD_FB_In_Out_Value_State != 0)
					&& (manuell_Parameter.status.have_to_refresh_in_list == false)) {
				text_value.setText(
						decimalFormat.format(value_db) + " " + manuell_Parameter.ig_parameter.knx_field_type_specific.default_field.name_text_einheit);
			} else {
				text_value.setText("");
			}
			break;

		// Text channel: the received string is shown as it is, once its own text state flag is
		// set.
		case 4512:
			if ((manuell_Parameter.status.CMD_FB_In_Out_Text_State != 0)
					&& (manuell_Parameter.status.have_to_refresh_in_list == false)) {

				String text_seite_c = manuell_Parameter.status.CMD_FB_In_Out_Text;
				text_value.setText(text_seite_c);
			} else {
				text_value.setText("");
			}
			break;

		// Symbol channel: the value field is hidden, and the value is shown by swapping the
		// channel icon for the symbol of its range.
		case 4501:
			text_value.setVisibility(View.GONE);

			ImageView kanal_symbol = (ImageView) view.findViewById(R.id.kanalsymbol);

			int symbol_to_show = 0;
			if (((manuell_Parameter.status.CMD_FB_In_Out_Value_State != 0)
					&& (manuell_Parameter.status.have_to_refresh_in_list == false))) {
				boolean value_found_symbol = false;
				// The ten ranges are checked in order with inclusive bounds, and the first match
				// wins, for example value 15 with ranges [0,10] and [11,20] picks the second
				// symbol. All three arrays need at least ten entries.
				for (int i = 0; i < 10; i++) {
					if ((manuell_Parameter.status.CMD_FB_In_Out_Value >= manuell_Parameter.ig_parameter.knx_field_type_specific.feld_symbol.startbereich[i])
							&& (manuell_Parameter.status.CMD_FB_In_Out_Value <= manuell_Parameter.ig_parameter.knx_field_type_specific.feld_symbol.endbereich[i])) {
						symbol_to_show = Tools.get_Symbol_For_ETS_Zuordung(
								manuell_Parameter.ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[i],
								getContext(), 0);
						value_found_symbol = true;
						break;
					}
				}

				if (value_found_symbol == true) {
					kanal_symbol.setVisibility(View.VISIBLE);

					ImageView aktuelles_symbol = (ImageView) view.findViewById(R.id.kanalsymbol);

					aktuelles_symbol.setImageResource(symbol_to_show);
				} else {
					// If no range contains the value, the icon is hidden instead of showing a
					// wrong one.
					kanal_symbol.setVisibility(View.INVISIBLE);
				}
			} else {
				kanal_symbol.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;

		}

		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		view.setClickable(true);

		// Return the completed view to render on screen
		return view;

	}

	/**
	 * Formats one sensor reading by its status. The result is empty for status 0 or an unknown
	 * status, so callers can drop the line.
	 */
	private String build_Sensor_Text(float value, String einheit, short sensor_status) {

		String text_sensor = "";
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
		// "0.0" always prints exactly one decimal, for example 21 gives "21.0". The separator is
		// forced to '.' as in getView.
		DecimalFormat df = new DecimalFormat("0.0");
		otherSymbols.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(otherSymbols);

		switch (sensor_status) {
		case 0:
			break;

		case 1:
			// "%3s" left-pads the unit to three characters, so "%" becomes "  %", which lines up
			// short units in the multi-line text.
			text_sensor = df.format(value) + " " + String.format("%3s", einheit);
			break;

		// Status -1 marks a sensor fault and shows the localized error text instead of a number.
		case -1:
			text_sensor = getContext().getResources().getString(R.string.fehler_unbek);
			break;

		// Any other status is logged and yields an empty string.
		default:
			Log.e("ws1000", "Fehler unbekannter status");
			break;

		}

		return text_sensor;

	}
}
