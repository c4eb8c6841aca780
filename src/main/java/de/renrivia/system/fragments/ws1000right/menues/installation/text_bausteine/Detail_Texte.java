/*
 * Turns configuration values from an IG_Parameter, or raw numbers, into localized display texts
 * built from Android string resources. Scene texts go through get_scene_value_combined: it checks
 * the scene's auto-mode bits first, then, by Slot_Sub_Typ, asks get_scene_value_1 for the main
 * value, get_scene_value_2 for a second value (slat, colour, air mode, colour temperature) and
 * get_scene_value_3 for the white channel, joining the parts with newlines. The other methods
 * format alarm and signal durations (seconds, or minutes above a limit that differs per field),
 * yes/no flags, and drive direction and travel-time texts. The class keeps no state of its own,
 * but get_scene_value_combined can overwrite scene_val entries on the parameter set it is given.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine;

import android.content.Context;
import android.util.Log;

import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Detail_Texte {


	/**
	 * Picks a label by ig_para.Slot_Sub_Typ and appends val. The percent cases print val unscaled,
	 * so the caller must already pass 0 to 100. An unknown sub type is logged and returns an empty
	 * string, as does 4612, whose text get_scene_value_combined reads from scene_Text instead.
	 */
	public static String get_scene_value_1(Context context,IG_Parameter ig_para, long val)
	{
		String result = "";

		switch (ig_para.Slot_Sub_Typ)
		{
		case 2010:
		case 2011:
		case 2012:
		case 2013:
		case 3202:
		case 3203:
		case 3206:
		case 3207:
		case 4002:
		case 4003:
		case 4004:
		case 4005:
		case 4700:
			result = context.getResources().getString(R.string.fahrposition) + ": "+ val +"%";
			break;
		case 3270:
		case 3271:
			result = context.getResources().getString(R.string.heizung) + ": "+ val +"%";
			break;
		case 3260:
		case 4007:
			result = context.getResources().getString(R.string.helligkeit) + ": "+ val + "%";
			break;
		case 301:
		case 1010:
		case 1011:
		case 1012:
		case 1013:
		case 1014:
		case 3110:
		case 3111:
		case 3112:
		case 3113:
		case 3114:
		case 4006:
		case 4701:
			// Any nonzero val counts as on, not just 1.
			if (val != 0)
				result = context.getResources().getString(R.string.an);
			else
				result = context.getResources().getString(R.string.aus);
			break;
		case 4051:
			if (val == 0)
				result = context.getResources().getString(R.string.aus);
			else
				result = context.getResources().getString(R.string.lueftungsstufe)+ ": "+ val;
			break;
		case 3250:
		case 3251:
		case 3252:
		case 3256:
		case 3257:
			result = context.getResources().getString(R.string.lueftungsstaerke) + ": "+ val + "%";
			break;
		case 4702:
			// For 4702 the feedback-A flag decides the format: a brightness percentage when it is
			// set, plain on/off when it is zero.
			if (ig_para.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden != 0)
				result = context.getResources().getString(R.string.helligkeit) + ": " + val + "%";
			else
			{
				if (val != 0)
					result = context.getResources().getString(R.string.an);
				else
					result = context.getResources().getString(R.string.aus);
			}
			break;
		case 4008:
		case 4009:
			// When brightness is not adjustable, result stays empty and the caller gets only the
			// secondary colour text after the newline.
			if (ig_para.knx_field_type_specific.default_field.helligkeit_einstellbar != 0)
				result = context.getResources().getString(R.string.helligkeit) + ": " + (int)val + "%";
			break;
		case 4010:
			result = context.getResources().getString(R.string.helligkeit) + ": " + (int)val + "%";
			break;

         case 4600:
        	 // 4600 shows the on/off texts configured in default_field rather than resource
        	 // strings, so the output depends on what the user entered.
        	 if (val != 0)
 				result = ig_para.knx_field_type_specific.default_field.name_text_on_A;
 			else
 				result = ig_para.knx_field_type_specific.default_field.name_text_off_B;
        	 break;
         case 4601:
         case 4603:
         case 4610:
        	 // The unit text is appended directly after the number with no space. A unit such as
        	 // "°C" has to carry its own leading space if one is wanted.
        	 result = context.getResources().getString(R.string.wert) + ": " + (int)val + ig_para.knx_field_type_specific.default_field.name_text_einheit;
        	 break;
         case 4602:
        	 result = context.getResources().getString(R.string.an);
        	 break;
         case 4604:
        	 result = context.getResources().getString(R.string.wert) + ": " + KNX_DPT_Converter.knx_conv_255_to_100((int)val) + ig_para.knx_field_type_specific.default_field.name_text_einheit;
        	 break;
         case 4605:
        	 result = context.getResources().getString(R.string.wert) + ": " + KNX_DPT_Converter.knx_conv_360_to_byte((int)val) + ig_para.knx_field_type_specific.default_field.name_text_einheit;
        	 break;
         case 4606:
         case 4609:
        	 result = context.getResources().getString(R.string.wert) + ": " + val + ig_para.knx_field_type_specific.default_field.name_text_einheit;
        	 break;
         case 4607:
        	 // signed 16 bit value
        	 result = context.getResources().getString(R.string.wert) + ": " + (short)(int)val + ig_para.knx_field_type_specific.default_field.name_text_einheit;
        	 break;
         case 4608:
         {
        	   // "#.#" with English symbols and '.' as separator gives at most one fractional
        	   // digit and drops a zero fraction, whatever the device locale is. For example, 3.0
        	   // prints as "3" and 21.46 as "21.5".
        	   DecimalFormat f = new DecimalFormat ("#.#");
        	    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
	            symbols.setDecimalSeparator('.');
	            f.setDecimalFormatSymbols(symbols);
        	 // KNX DPT 9 value: high byte and low byte
        	 float fval = (float) KNX_DPT_Converter.knx_knxDpt9ToFloat((int) ((0xff00L & val) >> 8), (int) (0xffL & val));
        	 // fval was decoded from bits 8 to 15 of val as the high byte and bits 0 to 7 as the
        	 // low byte (0x0C1A gives 0x0C and 0x1A); higher bits are ignored. The unit comes from
        	 // float_field, not default_field.
        	 result = context.getResources().getString(R.string.wert) + ": " + f.format(fval) + ig_para.knx_field_type_specific.float_field.name_text_einheit;
        	 // Verbose log of the formatted text next to the raw value, useful when checking the
        	 // DPT 9 decoding.
        	 Log.v("ws1000", "neu wert: " + result + "value_1: " + val);
        	 break;
         }
         case 4611:
         {
        	   DecimalFormat f = new DecimalFormat ("#.#");
        	    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
	            symbols.setDecimalSeparator('.');
	            f.setDecimalFormatSymbols(symbols);
        	 // The low 32 bits of val are read as IEEE 754 float bits, not as a number. For
        	 // example, 0x3F800000 becomes 1.0 and is shown as "1".
        	 float fval = Float.intBitsToFloat((int)val);
        	 result = context.getResources().getString(R.string.wert) + ": " + f.format(fval) + ig_para.knx_field_type_specific.float_field.name_text_einheit;
        	 break;
         }
         case 4612:
        	 break;
         default:
        	 // Unknown sub types only log and fall through, so the caller receives an empty string
        	 // rather than an exception.
        	 Log.e("ws1000", "error unkbeaknnter Slotsubtype bei Scene");
        	 break;
		}
		return result;
	}

	/**
	 * The shorter overloads all route to the five-argument version and pass zero for the parts
	 * that the chosen sub type does not read.
	 */
	public static String get_scene_value_2(Context context,int Slot_Sub_Typ, int val)
	{
		return get_scene_value_2( context, Slot_Sub_Typ, val,0,0,0);
	}
	public static String get_scene_value_2(Context context,int Slot_Sub_Typ, RGB RGB_Daten)
	{
		return get_scene_value_2( context, Slot_Sub_Typ,0, RGB_Daten.red,RGB_Daten.green,RGB_Daten.blue);
	}
	public static String get_scene_value_2(Context context,int Slot_Sub_Typ, int red,int green,int blue)
	{
		return get_scene_value_2( context, Slot_Sub_Typ,0, red,green,blue);	
	}
	/**
	 * val is used for slat position, colour temperature and the ventilation mode codes; red, green
	 * and blue are used only for 4008 and 4009. Sub types not listed return an empty string.
	 */
	public static String get_scene_value_2(Context context,int Slot_Sub_Typ, int val,int red,int green,int blue)
	{
		String result = "";
		switch(Slot_Sub_Typ)
		{
		case 2012:
		case 3207:
		case 4002:
		case 4700:
			result = context.getResources().getString(R.string.lamellenstellung) +": " + val + "%";
			break;
		case 4008:
		case 4009:
			// Each channel is scaled from 0 to 255 into a whole percent with integer division. For
			// example, red 128 gives 12800 / 255 = 50%, and 255 gives 100%.
			result = "r: "+ ((int)red*100 / 255) +"%" + ",g: "+ ((int)green*100 / 255) +"%" + ",b: "+ ((int)blue*100 / 255) +"%";
			break;
		case 4010:
			result = context.getResources().getString(R.string.farbtemperatur)+ ": " + val + "K";
			break;
		case 3250:
			// Only the exact code compared here selects the abluft text and any other value falls
			// to the second text. The compared code differs per sub type: 0x46 for 3250 and 3251,
			// 0x48 for 3252 and 3257, 0x41 for 3256.
			if (val == 0x46)
				result = context.getResources().getString(R.string.abluft);
			else
				result = context.getResources().getString(R.string.umluft);
			break;
		case 3252:
			if (val == 0x48)
				result = context.getResources().getString(R.string.abluft);
			else
				result = context.getResources().getString(R.string.umluft);
			break;
		case 3256:
			if (val == 0x41)
				result = context.getResources().getString(R.string.abluft);
			else
				result = context.getResources().getString(R.string.zuluft);
			break;
		case 3251:
			
			// 3251 prefixes the flap label and then reports open or closed from the same 0x46
			// comparison.
			String left = context.getResources().getString(R.string.zuluftklappe) +": ";
			if (val == 0x46)
				result = left+ context.getResources().getString(R.string.offen);
			else
				result =  left +context.getResources().getString(R.string.geschlossen);
			break;
		case 3257:
			if (val == 0x48)
				result = context.getResources().getString(R.string.heizung);
			else
				result = context.getResources().getString(R.string.frischluft);
			break;	
		}
		return result;
	}

	/**
	 * Only sub type 4009 produces text. It scales white from 0 to 255 into a whole percent, for
	 * example 255 gives 100% and 64 gives 25%; every other type returns an empty string.
	 */
	public static String get_scene_value_3(Context context,int Slot_Sub_Typ, int white_val)
	{
		String Result = "";
		switch(Slot_Sub_Typ)
		{
		
		case 4009:
			Result = "w: " + (int)white_val*100 / 255 + "%";
			break;
		}
		return Result;
	}

	/**
	 * Bit 0x04 is tested before 0x08, so if both are set the activate text wins; with neither set
	 * the result is empty. Scene_Nummer must be a valid index into scene_auto_mode.
	 */
	public static String get_scene_value_auto_sperre(Context context,IG_Parameter ig_para, int Scene_Nummer )
	{
		String result = "";


			if ((ig_para.scene_auto_mode[Scene_Nummer] & 0x04) == 0x04)
			{
				result = context.getResources().getString(R.string.auto_sperre) + " " +context.getResources().getString(R.string.aktivieren);
			}
			else if ((ig_para.scene_auto_mode[Scene_Nummer] & 0x08)== 0x08)
			{
				result = context.getResources().getString(R.string.auto_sperre)+" " +context.getResources().getString(R.string.deaktivieren);
			}

		return result;
	}

	
	/**
	 * Builds the full text for one scene. Auto-mode bit 0x01 (activate) or 0x02 (deactivate)
	 * replaces the value display entirely; only when neither is set does the sub type decide which
	 * scene arrays are formatted.
	 */
	public static String get_scene_value_combined(Context context,IG_Parameter ig_para, int Scene_Nummer )
	{
		String result = "";


		if ((ig_para.scene_auto_mode[Scene_Nummer] & 0x01) == 0x01)
		{
			result = context.getResources().getString(R.string.automatik_aktivieren);
		}
		else if ((ig_para.scene_auto_mode[Scene_Nummer] & 0x02)== 0x02)
		{
			result = context.getResources().getString(R.string.automatik_deaktivieren);
		}
		else
		{
			switch(ig_para.Slot_Sub_Typ)
			{
			case 2012:
			case 3207:
			case 4002:
				
				// For these blind types Scene_Position is the travel percentage and Scene_Lamelle
				// the slat percentage, one per line.
				result = get_scene_value_1(context,ig_para, ig_para.Scene_Position[Scene_Nummer]) + "\n" + get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.Scene_Lamelle[Scene_Nummer]);
				
				break;
			case 3250:
			case 3252:
			case 3256:
			case 3257:
				// For the ventilation types the arrays swap roles: Scene_Lamelle feeds the
				// strength percentage and Scene_Position carries the mode code that
				// get_scene_value_2 compares.
				result = get_scene_value_1(context,ig_para,ig_para.Scene_Lamelle[Scene_Nummer]) + "\n" + get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.Scene_Position[Scene_Nummer]);
				break;
			case 3251:
				// 3251 shows only the flap state and has no strength line.
				result = get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.Scene_Position[Scene_Nummer]);
				break;
			case 4051:
				result = get_scene_value_1(context,ig_para,ig_para.Scene_Lamelle[Scene_Nummer]);
				break;
			case 4600:
			case 4601:
			case 4603:
			case 4604:
			case 4605:
			case 4606:
			case 4607:
			case 4609:
			case 4610:
				// When the value is not adjustable, scene_val on the passed object is overwritten
				// with Startwert before formatting. This changes the caller's data, not only the
				// text.
				if (ig_para.knx_field_type_specific.default_field.Wert_Einstellbar == 0){ig_para.scene_val[Scene_Nummer] = ig_para.knx_field_type_specific.default_field.Startwert;}
				// get_scene_value_1 receives scene_val rather than Scene_Position for the generic
				// value fields.
				result = get_scene_value_1(context,ig_para, ig_para.scene_val[Scene_Nummer]);
				break;
			case 4602:
				result = context.getResources().getString(R.string.an);
				break;
			case 4608:
			case 4611:
				// Same fixed start-value rule as above, but it reads the flags and start value
				// from float_field.
				if (ig_para.knx_field_type_specific.float_field.Wert_Einstellbar == 0){ig_para.scene_val[Scene_Nummer] = ig_para.knx_field_type_specific.float_field.Startwert;}
				result = get_scene_value_1(context,ig_para, ig_para.scene_val[Scene_Nummer]);
				break;
			case 4008:
			case 4009:
				
				// Brightness goes on the first line and the RGB percentages on the second; 4009
				// then adds the white percentage after a comma on that second line.
				result = get_scene_value_1(context,ig_para,ig_para.Scene_Position[Scene_Nummer]) + "\n" + get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.scene_rgb_red[Scene_Nummer],ig_para.scene_rgb_green[Scene_Nummer],ig_para.scene_rgb_blue[Scene_Nummer]);
				if (ig_para.Slot_Sub_Typ == 4009)
				{
					result += ", " + get_scene_value_3(context, ig_para.Slot_Sub_Typ, ig_para.scene_rgb_white[Scene_Nummer]);
				}
				break;
			case 4010:
				// Mask bit 0x01 switches to describing setting modes instead of a colour
				// temperature. Within it, 0x02 (HCL on) takes precedence over 0x04 (HCL off), and
				// 0x08 adds a sequence list on its own line.
				if (((ig_para.scene_farbtemperatur_setting_mode_mask[Scene_Nummer] & 0x01) == 0x01))
				{
					result = "";
					
					if (((ig_para.scene_farbtemperatur_setting_mode_mask[Scene_Nummer] & 0x02) == 0x02))
					{
						result = context.getResources().getString(R.string.hcl)+ " " +context.getResources().getString(R.string.an);
					}
					else
					{
						if (((ig_para.scene_farbtemperatur_setting_mode_mask[Scene_Nummer] & 0x04) == 0x04))
						{
							result = context.getResources().getString(R.string.hcl)+ " " +context.getResources().getString(R.string.aus);
						}
					}
					if (((ig_para.scene_farbtemperatur_setting_mode_mask[Scene_Nummer] & 0x08) == 0x08))
					{
						if (!result.equals(""))
							result += "\n";
						result +=context.getResources().getString(R.string.sequenz)+ ": ";
						// Each of the low 8 bits of scene_sequence_number lists its 1-based
						// position. For example, 0x05 gives "1 3 " with a trailing space.
						for(int i = 0; i < 8;i++)
						{
							if (((ig_para.scene_sequence_number[Scene_Nummer] >> i) & 0x01) != 0)
							{
								result += "" + (i+1) + " ";
							}
						}

					}
					// With only bit 0x01 set and no HCL or sequence bit, the text falls back to
					// the keep-current-value message.
					if (result.equals(""))
						result = context.getResources().getString(R.string.wert_beibehalten);
				}
				else
				{
					// scene_farbtemperatur is passed as val, so get_scene_value_2 prints it with a
					// "K" suffix under 4010.
					result = get_scene_value_1(context,ig_para,ig_para.Scene_Position[Scene_Nummer]) + "\n" + get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.scene_farbtemperatur[Scene_Nummer]) ;
				}
				break;
			case 4612:
				// 4612 shows the stored scene text as is, with no label.
				result = ig_para.scene_Text[Scene_Nummer];
				break;
			case 4700:
				// For 4700 each feedback flag controls one line: A gives the position line and B
				// the slat line. With both flags zero the result is empty.
				if (ig_para.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden != 0)
				{
					result = get_scene_value_1(context,ig_para,ig_para.Scene_Position[Scene_Nummer]);
				}
				else
				{
					result ="";
				}
				if (ig_para.knx_field_type_specific.bedienung.rueckmeldung_b_verwenden != 0)
				{
					if (!result.equals(""))
						result += "\n";
					result += get_scene_value_2(context,ig_para.Slot_Sub_Typ,ig_para.Scene_Lamelle[Scene_Nummer]);

				}
				break;
			default:
				// Other sub types show only the primary value from Scene_Position;
				// get_scene_value_1 returns an empty string for sub types it does not know.
				result = get_scene_value_1(context,ig_para, ig_para.Scene_Position[Scene_Nummer]);
				break;
				
			} // end switch

		}

		return result;
	}

	/**
	 * Reports whether manual key direction is reversed, using manuell_richtung_enabled only, with
	 * no null check on ig_para.
	 */
	public static String get_Tasterrichtung(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if(ig_para.manuell_richtung_enabled)
		{
			result = context.getResources().getString(R.string.gedreht);
		}
		else
		{
			result = context.getResources().getString(R.string.normal);		
		}

		return result;
	}
	/**
	 * ig_para only gates the call (null gives an empty string). ig is the scene run on central
	 * activation; its slot_name is shown, and null produces the "no scene" wording.
	 */
	public static String get_aktivierung_scene_bei_zentralfunktion(Context context,IG_Parameter ig_para,IG_Parameter ig)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig !=null)
		{
			result = context.getResources().getString(R.string.bei_aktivierung_der_zentralfunktion_wird) + " "+ig.knx_field_type_specific.slot_name +" " + context.getResources().getString(R.string.ausgefuehrt);
		}
		else
		{
			result = context.getResources().getString(R.string.bei_aktivierung_der_zentralfunktion_wird) + " " +context.getResources().getString(R.string.keine)+ " " +context.getResources().getString(R.string.szene)+ " " +context.getResources().getString(R.string.ausgefuehrt);
		}

		return result;
	}


	/**
	 * Same pattern as the central-function text, using the alarm-activation phrase.
	 */
	public static String get_aktivierung_scene_bei_alarm(Context context,IG_Parameter ig_para,IG_Parameter ig)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig !=null)
		{
			result = context.getResources().getString(R.string.bei_aktivierung_des_alarms_wird) + " " +ig.knx_field_type_specific.slot_name+" " +context.getResources().getString(R.string.ausgefuehrt);
		}
		else
		{
			result = context.getResources().getString(R.string.bei_aktivierung_des_alarms_wird) + " " +context.getResources().getString(R.string.keine) + " " +context.getResources().getString(R.string.szene) +" "+context.getResources().getString(R.string.ausgefuehrt);
		}

		return result;
	}
	/**
	 * Up to 100 is shown as seconds, above that as the value divided by 60 in minutes.
	 * ig_para.knx_field_type_specific must not be null, because only ig_para itself is checked.
	 */
	public static String get_scharfschaltverzeogerung_extern(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_verzoegerung <= 100)
		{
			result = context.getString(R.string.verzoegerte_scharfschaltung_der_alarmanlage) + " " + (int)ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_verzoegerung + context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.verzoegerte_scharfschaltung_der_alarmanlage) + " " + ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_verzoegerung / 60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * Same seconds/minutes split as the arming delay, but with a limit of 120.
	 */
	public static String get_dauer_alarmverzoegerung(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig_para.knx_field_type_specific.sicherungsmodul.dauer_alarm_verzoegerung <= 120)
		{
			result = context.getString(R.string.aktivierung_des_alarms_nach) + " " + (int)ig_para.knx_field_type_specific.sicherungsmodul.dauer_alarm_verzoegerung+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.aktivierung_des_alarms_nach) + " " + ig_para.knx_field_type_specific.sicherungsmodul.dauer_alarm_verzoegerung  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * Limit of 120 before the text switches from seconds to minutes.
	 */
	public static String get_dauer_scharfschaltquittierung(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_quittierung <= 120)
		{

			result = context.getString(R.string.dauer_der_anzeige_fuer_die_erfolgreiche_schaarfschaltung) + " " + (int)ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_quittierung + context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.dauer_der_anzeige_fuer_die_erfolgreiche_schaarfschaltung) + " " + ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_quittierung / 60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * This field allows up to 240 before the text switches to minutes.
	 */
	public static String get_dauer_fehlermeldung(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig_para.knx_field_type_specific.sicherungsmodul.dauer_fehler_meldung <= 240)
		{
			result = context.getString(R.string.dauer_anzeige_fehlermeldung) + " " + (int)ig_para.knx_field_type_specific.sicherungsmodul.dauer_fehler_meldung+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.dauer_anzeige_fehlermeldung) + " " + ig_para.knx_field_type_specific.sicherungsmodul.dauer_fehler_meldung / 60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * Unlike the sibling duration methods, this one logs when ig_para is null before returning an
	 * empty string.
	 */
	public static String get_dauer_ext_blitzlicht(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
		{
			Log.e("ws1000","error: ig para == null");
			return result; 
		}

		if (ig_para.knx_field_type_specific.signalgeber.dauer_an <= 60)
		{
			result = context.getString(R.string.externes_blitzlicht_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.externes_blitzlicht_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * The signal-device duration texts all read signalgeber.dauer_an and switch to minutes above
	 * 60; only the leading phrase differs.
	 */
	public static String get_dauer_ext_sirene(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		if (ig_para.knx_field_type_specific.signalgeber.dauer_an <= 60)
		{
			result = context.getString(R.string.externes_sirene_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.externes_sirene_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	public static String get_dauer_interner_Signalgeber(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		if (ig_para.knx_field_type_specific.signalgeber.dauer_an <= 60)
		{
			result = context.getString(R.string.interne_sirene_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.interne_sirene_aktivieren_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	public static String get_dauer_blinken_display(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		if (ig_para.knx_field_type_specific.signalgeber.dauer_an <= 60)
		{
			result = context.getString(R.string.display_blinkt_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.display_blinkt_für) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	public static String get_dauer_alarmton(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		if (ig_para.knx_field_type_specific.signalgeber.dauer_an <= 60)
		{
			result = context.getString(R.string.alarmton_ausloesen) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an+ context.getResources().getString(R.string.einheit_sek);
		}
		else
		{
			result = context.getString(R.string.alarmton_ausloesen) + " " + ig_para.knx_field_type_specific.signalgeber.dauer_an  /60+ context.getResources().getString(R.string.einheit_min);
		}
		return result;
	}
	/**
	 * Deactivation counterpart of the alarm-activation text, with the same null handling for
	 * ig_para and ig.
	 */
	public static String get_deaktivierung_scene_bei_alarm(Context context,IG_Parameter ig_para,IG_Parameter ig)
	{
		String result = "";

		if (ig_para == null)
			return result;

		if (ig !=null)
		{
			result = context.getResources().getString(R.string.bei_deaktivierung_des_alarms_wird) + " " +ig.knx_field_type_specific.slot_name + " " + context.getResources().getString(R.string.ausgefuehrt);
		}
		else
		{
			result = context.getResources().getString(R.string.bei_deaktivierung_des_alarms_wird) + " " +context.getResources().getString(R.string.keine) + " " +context.getResources().getString(R.string.szene)+ " "+context.getResources().getString(R.string.ausgefuehrt);
		}

		return result;
	}

	/**
	 * Returns two lines, one for showing the slot in the manual menu and one for the start page,
	 * each ending in yes or no.
	 */
	public static String get_Manuell_Menue(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		String man = "";
		String start = "";

		if (ig_para.Man_Display_Enabled)
			man = context.getResources().getString(R.string.ja);
		else
			man = context.getResources().getString(R.string.nein);

		if (ig_para.Start_seite_Display_Enabled)
			start = context.getResources().getString(R.string.ja);
		else
			start = context.getResources().getString(R.string.nein);

		result = context.getResources().getString(R.string.soll)+" "+ig_para.knx_field_type_specific.slot_name + " " + context.getResources().getString(R.string.im_manuell_menue_angezeigt_werden) + " " + man + "\n" + context.getResources().getString(R.string.soll)+" "+ig_para.knx_field_type_specific.slot_name + " " + context.getResources().getString(R.string.im_startmenue_angezeigt_werden) + " " + start;


		return result;

	}
	/**
	 * Any nonzero byte, including negative values, gives yes.
	 */
	public static String get_Zugangsbereich(Context context,byte val)
	{
		String result = "";

		if (val != 0)
			result = context.getResources().getString(R.string.ja);
		else
			result = context.getResources().getString(R.string.nein);

		return result;

	}

	
	public static String get_Schliessen_ZUgangsbereich(Context context,byte val)
	{
		String result = "";

		if (val != 0)
			result = context.getResources().getString(R.string.ja);
		else
			result = context.getResources().getString(R.string.nein);

		return result;

	}
	
	public static String get_Alarmierung_nach_beendigung(Context context,byte val)
	{
		String result = "";

		if (val != 0)
			result = context.getResources().getString(R.string.ja);
		else
			result = context.getResources().getString(R.string.nein);

		return result;

	}
	
	/**
	 * Maps the security-module input type codes to their texts. Codes not listed are logged and
	 * return an empty string.
	 */
	public static String get_SM_TYpe(Context context,int Type)
	{
		String result = "";
		
		switch(Type) 
		{
		case 0:
			result = context.getResources().getString(R.string.nicht_verwenden);
			break;
		case 1:
			result = context.getResources().getString(R.string.als_einbruchmelder_aussenhaut);
			break;	
		case 2:
			result = context.getResources().getString(R.string.als_einbruchmelder_innenraum);
			break;
		case 10:
			result = context.getResources().getString(R.string.als_sabotagemelder);
			break;	
		case 20:
			result = context.getResources().getString(R.string.als_verschlussmelder);
			break;	
		case 30:
			result = context.getResources().getString(R.string.als_stoerungsmelder);
			break;	
		case 40:
			result = context.getResources().getString(R.string.als_ueberfallmelder);
			break;	
		case 60:
			result = context.getResources().getString(R.string.als_technischer_melder_1);
			break;	
		case 61:
			result = context.getResources().getString(R.string.als_technischer_melder_2);
			break;	
		default:
			result = "";
			Log.e("ws1000","unknown sm Type: " + Type);
			break;
		}
		
		return result;
	}
	/**
	 * val is in seconds and picks the largest fitting unit with truncating integer division. 0
	 * means none, up to 120 shows seconds, up to 7200 minutes, up to 432000 hours, and beyond that
	 * days. For example, 300 gives 5 min, 7201 gives 2 h and 500000 gives 5 days.
	 */
	public static String get_Alarm_Reaktivierung(Context context,int val)
	{
		String result = "";
		Log.v("ws1000","zeit: " + val);
		if (val == 0)
		{
			result = context.getResources().getString(R.string.keine);
		}
		else
		{
			if (val <= 120)
			{
				result = context.getResources().getString(R.string.für) + " " +  val + context.getResources().getString(R.string.einheit_sek);
			}
			else
			{
				if (val <= 60*60*2)
				{
					result = context.getResources().getString(R.string.für) + " " +val/60 + context.getResources().getString(R.string.einheit_min);

				}
				else
				{
					if (val <= 60*60*24*5)
					{
						result = context.getResources().getString(R.string.für) + " " + val / 60 / 60 + context.getResources().getString(R.string.einheit_std);
					}
					else
					{
						result = context.getResources().getString(R.string.für) + " " + val / 60 / 60 / 24+ " " + context.getResources().getString(R.string.einheit_tag);
					}
				}

			}
		}
		
		return result;
	}
	/**
	 * The manual flag maps to opposite words by type: for 2017 a set flag means close, while for
	 * 2010, 3203 and 4005 it means open. All other types, including default, use extend or
	 * retract.
	 */
	public static String get_Manuell_Richtung(Context context,IG_Parameter ig_para)
	{
		String result = "";

		if (ig_para == null)
			return result; 

		String direction = "";
		switch (ig_para.Slot_Sub_Typ)
		{
		case 2017: 
			if (ig_para.manuell_richtung_enabled){direction = context.getResources().getString(R.string.schliessen);}
			else{direction = context.getResources().getString(R.string.oeffnen);}
			break;
		case 2010:
		case 3203:
		case 4005:
			if (ig_para.manuell_richtung_enabled){direction = context.getResources().getString(R.string.oeffnen);}
			else{direction = context.getResources().getString(R.string.schliessen);}
			break;
		case 2011:
		case 2012:
		case 2013:
		case 3202:
		case 3206:
		case 3207:
		case 4002:
		case 4003:
		case 4004:
			
			if (ig_para.manuell_richtung_enabled){direction = context.getResources().getString(R.string.ausfahren);}
			else{direction = context.getResources().getString(R.string.einfahren);}
			break;

		default:
			{
				if (ig_para.manuell_richtung_enabled){direction = context.getResources().getString(R.string.ausfahren);}
				else{direction = context.getResources().getString(R.string.einfahren);}
			}
		}
		
		result = context.getResources().getString(R.string.beim_druecken_der_taste) + " " + context.getResources().getString(R.string.soll_der_antrieb) + " " + direction;
		
		return result;
	}

	public static String get_Art_des_Ausgangs(Context context,IG_Parameter ig_para)
	{
		// The output type name comes from Tools.get_default_Name for the current sub type.
		String result = context.getResources().getString(R.string.art_des_ausgangs) + ": " + Tools.get_default_Name(context, ig_para.Slot_Sub_Typ,-1); 
		
		return result;

	}
	
	/**
	 * Only the codes 0, 1 and 2 produce text; any other byte returns an empty string.
	 */
	public static String get_Zugriff_App(Context context,byte val)
	{
		String result = "";

		if (val == (byte)0x00)
		{
			result = context.getString(R.string.ohne_passwort);
		}
		else if (val == (byte)0x01)
		{
			result = context.getString(R.string.mit_passwort);
		}
		else if (val == (byte)0x02)
		{
			result = context.getString(R.string.nein).toLowerCase();
		}

		return result;
	}
	
	public static String get_typ_anzeigen(Context context,int val)
	{
		String result = "";
		
		if (val != 0)
        	result = context.getResources().getString(R.string.ja);
		else
			result = context.getResources().getString(R.string.nein);
				
		return result;	
	}
	public static String get_Gruppe_anzeigen(Context context,int val)
	{
		String result = "";
		
		// Nonzero shows the group as displayed, zero as not used.
		if (val != 0)
        	result = context.getResources().getString(R.string.wird_angezeigt);
		else
			result = context.getResources().getString(R.string.wird_nicht_verwendet);
		
		
		return result;	
	}
	/**
	 * The first label is always paired with runterfahrzeit and the second with hochfahrzeit. The
	 * reversing time appears only for 2012 and 3207. For sub types not listed both labels are
	 * empty, so those entries begin with ": ".
	 */
	public static String get_Fahrzeit(Context context,IG_Parameter ig_para)
	{
		String direction_1_name = "";
		String direction_2_name = "";
		String direction_3_name = "";
		switch (ig_para.Slot_Sub_Typ)
		{

		case 2010:
		case 2017:
		case 3203:
			
			direction_1_name = context.getResources().getString(R.string.hochfahrzeit);
			direction_2_name = context.getResources().getString(R.string.schliessen_fahrzeit);
			break;
		case 2012:
		case 3207:
			direction_1_name = context.getResources().getString(R.string.ausfahrzeit);
			direction_2_name = context.getResources().getString(R.string.einfahrzeit);
			direction_3_name = context.getResources().getString(R.string.revesierfahrzeit) + ": " + ig_para.reversierungfahrzeit + "s,  ";
			break;
		case 2011:
		case 2013:
		case 3202:
		case 3206:
			direction_1_name = context.getResources().getString(R.string.ausfahrzeit);
			direction_2_name =context.getResources().getString(R.string.einfahrzeit);
			break;
		default:
			break;
		}
		
		// All times are printed as stored with an "s" suffix and are not converted to larger
		// units.
		String result = direction_1_name + ": " + ig_para.runterfahrzeit + "s,  " + direction_2_name + ": " + ig_para.hochfahrzeit + "s, " + direction_3_name +
				context.getResources().getString(R.string.nulllagefahrzeit) + ": " + ig_para.nulllagefahrzeit + "s,  " + context.getResources().getString(R.string.Totfahrzeit)+ ": " + ig_para.Totfahrzeit + "s";
		
        return result;
	}
	
	/**
	 * Appends into builders owned by the caller rather than returning a value. For sub types not
	 * listed both builders stay unchanged, so get_Drehrichtung then shows only its label.
	 */
	public static void get_Drehrichtung_name(StringBuilder direction_name_1,StringBuilder direction_name_2,Context context,IG_Parameter ig_para)
	{
		switch(ig_para.Slot_Sub_Typ)
		{
		case 2017:
			direction_name_1.append(context.getResources().getString(R.string.oeffnet_bei_a));
			direction_name_2.append(context.getResources().getString(R.string.oeffnet_bei_b));
			break;
		case 2011:
		case 2012:
		case 2013:
		case 3202:
		case 3206:
		case 3207:
			direction_name_1.append(context.getResources().getString(R.string.faehrt_bei_a_ein));
			direction_name_2.append(context.getResources().getString(R.string.faehrt_bei_b_ein));
			break;
		case 2010:
		case 3203:
			direction_name_1.append(context.getResources().getString(R.string.schließt_bei_a));
			direction_name_2.append(context.getResources().getString(R.string.schließt_bei_b));
			break;
		}
	}

	public static String get_Drehrichtung(Context context,IG_Parameter ig_para)
	{

		StringBuilder direction_name_1 = new StringBuilder();
		StringBuilder direction_name_2 = new StringBuilder();

		
		get_Drehrichtung_name(direction_name_1,direction_name_2, context, ig_para);
		
		
		// The inversion flag selects the B-side text; otherwise the A-side text is used.
		if (ig_para.drehrichtung_inv_enabled == false)
		{
			return context.getResources().getString(R.string.verhalten_des_antriebs_bei_betaetigung_der_tasten) + ": " + direction_name_1.toString();
		}
		else
		{
		return context.getResources().getString(R.string.verhalten_des_antriebs_bei_betaetigung_der_tasten) + ": " + direction_name_2.toString();
		}
		
	}
	/**
	 * Only status values 0, 1 and 2 are described; any other value returns an empty string.
	 */
	public static String get_Lamellenwendung(Context context,IG_Parameter ig_para)
	{
		String result = "";
		if (ig_para.lamellenwendung_status == 0)
			result =  context.getResources().getString(R.string.lamellen_wenden) + ": " + context.getResources().getString(R.string.nie);
		else if (ig_para.lamellenwendung_status == 1)
			result = context.getResources().getString(R.string.lamellen_wenden) + ": " + context.getResources().getString(R.string.bei_beschattung);
		else if (ig_para.lamellenwendung_status == 2)
			result = context.getResources().getString(R.string.lamellen_wenden) + ": " + context.getResources().getString(R.string.nach_jeder_fahrt);


		return result;
	}

	/**
	 * Answers yes or no to the cloth-tensioning question from tuchstraffung_enabled.
	 */
	public static String get_Tuchstraffung(Context context,IG_Parameter ig_para)
	{
		String result = "";
		if (ig_para.tuchstraffung_enabled == false)
			result = context.getResources().getString(R.string.soll_das_tuch_nach_erreichen) + ": " + context.getResources().getString(R.string.nein);
		else
			result = context.getResources().getString(R.string.soll_das_tuch_nach_erreichen) + ": " + context.getResources().getString(R.string.ja);

		return result;
	}
	

}
