/*
 * Shows a value-entry dialog for a manual-control field and returns what the user confirms through
 * a callback. The constructor picks an input type, filter and hint from the field's Slot_Sub_Typ
 * and the current State_Status, storing numeric bounds in minimalwert and maximalwert. OK and the
 * keyboard's enter/done action run the same validation: sub-type 0x1204 passes the raw text to
 * Text_Changed_Changed, while every other sub-type parses a double, rejects values outside the
 * bounds with a toast, and otherwise passes it to Value_Changed. The dialog closes after a
 * successful confirmation, and register_callback must be called beforehand for the result to be
 * reported.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.CustomRangeInputFilter;
import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Input_Key extends Alert_Window {
   /**
    * Bounds for numeric input, set by the constructor's sub-type branch and used both by the input
    * filter and by the check on confirm; they stay 0 for sub-type 0x1204, where no range check
    * runs.
    */
   private float minimalwert = 0;
   private float maximalwert = 0;
	public Interface_Callback interface_callback = null;

	/**
	 * Text entries go to Text_Changed_Changed and numeric entries to Value_Changed; a confirmation
	 * calls at most one of them.
	 */
	public interface Interface_Callback {
		public void Value_Changed(double value);
        public void Text_Changed_Changed(String Value);
	}

	/**
	 * Replaces any earlier listener; if none is set, a confirmed entry still closes the dialog but
	 * is reported nowhere.
	 */
	public void register_callback(Interface_Callback callback) {
		this.interface_callback = callback;
	}
	public Input_Key(final Context context, final IG_Parameter ig_para,State_Status status,ManuellFragment manuell_fragment)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
		builder.setIcon(R.drawable.ic_keyboard_white_18dp);

		builder.setView(R.layout.enter_name);
		builder.setTitle(R.string.wert);

		// Shown before any lookup, because the layout views only exist once show() has created the
		// dialog's content.
		alert  = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		
		

		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = alert.getWindow().getAttributes().height;
		// Five sevenths of the screen width, e.g. 1400 px gives 1000 px; the height stays
		// unchanged.
		alert.getWindow().setLayout(5*width/7, height);
		((ImageButton) alert.findViewById(R.id.zeit_info_button)).setVisibility(View.INVISIBLE);
		final Button ok= (Button) alert.findViewById(R.id.OK);
		ok.setText(context.getResources().getString(R.string.bestaetigen));

        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);

        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

		// Sub-types 0x1200 and 0x1203 share scaling and formatting, and differ only in how the raw
		// status value is decoded. With a stored Minimalwert of 50, the lower bound becomes 5.0.
		if (ig_para.Slot_Sub_Typ == 0x1203 || ig_para.Slot_Sub_Typ == 0x1200) {

            // float limits are stored in tenths
            minimalwert = (int) (ig_para.knx_field_type_specific.float_field.Minimalwert) / 10.0f;
            maximalwert = (int) (ig_para.knx_field_type_specific.float_field.Maximalwert) / 10.0f;

            float value = 0;
            // 0x1200 splits the value into a high byte (bits 8-15) and a low byte and decodes them
            // as a two-byte KNX DPT 9 float; 0x1203 reinterprets the raw bits as an IEEE 754
            // float.
            if (ig_para.Slot_Sub_Typ == 0x1200)
                value = (float) KNX_DPT_Converter.knx_knxDpt9ToFloat((int) ((status.CMD_FB_In_Out_Value & 0xff00) >> 8), (int) ((status.CMD_FB_In_Out_Value & 0xff)));
            else if (ig_para.Slot_Sub_Typ == 0x1203)
                value = Float.intBitsToFloat((int) status.CMD_FB_In_Out_Value);

            // The decoded value is converted with the field's two conversion factors before being
            // shown.
            value = (float) KNX_DPT_Converter.knx_unscaleDouble(value, ig_para.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_para.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

            editKeyword.setFilters(new InputFilter[]{new CustomRangeInputFilter(minimalwert, maximalwert, context)});
            editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // Up to three decimals, no trailing zeros, and a fixed '.' separator whatever the
            // device locale, so the hint reads like input Double.parseDouble accepts: 21.5 gives
            // "21.5", and 20.0 gives "20".
            DecimalFormat df = new DecimalFormat("#.###");

            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
            dfs.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(dfs);
            String text = df.format(value) + "";

            // The current value is only offered as a hint, and only when its state flag is
            // nonzero; nothing is put into the field itself.
            if (status.CMD_FB_In_Out_Value_State != 0)
                editKeyword.setHint(text);

        }
        else {
			if (ig_para.Slot_Sub_Typ == 0x1204) {
                // free text input
                editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                // At most 14 characters; no numeric range applies, so the bounds keep their
                // initial 0.
                editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                if(status.CMD_FB_In_Out_Text_State !=0)
                    editKeyword.setHint(status.CMD_FB_In_Out_Text);

            }
            else if (ig_para.Slot_Sub_Typ==0x11FF) {
                // Bounds come from default_field through a short cast, and the raw status value is
                // shown as the hint.
                minimalwert =(short)(ig_para.knx_field_type_specific.default_field.Minimalwert);
                maximalwert =(short)(ig_para.knx_field_type_specific.default_field.Maximalwert);
                editKeyword.setFilters(new InputFilter[]{new CustomRangeInputFilter(minimalwert, maximalwert, context)});
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                if(status.CMD_FB_In_Out_Value_State !=0)
                    editKeyword.setHint(""+status.CMD_FB_In_Out_Value);
            }
            else if (ig_para.Slot_Sub_Typ==0x1202) {
                // Same handling as the branch above, but the bounds go through an int cast.
                minimalwert =(int)(ig_para.knx_field_type_specific.default_field.Minimalwert);
                maximalwert =(int)(ig_para.knx_field_type_specific.default_field.Maximalwert);
                editKeyword.setFilters(new InputFilter[]{new CustomRangeInputFilter(minimalwert, maximalwert, context)});
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                if(status.CMD_FB_In_Out_Value_State !=0)
                    editKeyword.setHint(""+status.CMD_FB_In_Out_Value);

            }
			else {
				// Any other sub-type uses the default_field bounds without a cast.
				minimalwert = ig_para.knx_field_type_specific.default_field.Minimalwert;
				maximalwert = ig_para.knx_field_type_specific.default_field.Maximalwert;
				editKeyword.setFilters(new InputFilter[]{new CustomRangeInputFilter(minimalwert, maximalwert, context)});
				  editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
				  if(status.CMD_FB_In_Out_Value_State !=0)
					editKeyword.setHint(""+status.CMD_FB_In_Out_Value);
			}
        }

	     // Posted so it runs after the view is laid out, placing the cursor at the end of any
	     // text.
	     editKeyword.post(new Runnable(){ 
                
	            @Override 
	            public void run() { 
	                editKeyword.setSelection(editKeyword.getText().length()); 
	            } 
	     }); 
		 editKeyword.setSingleLine(true);
		
		// The layout's ets_name button has no use in this dialog and is removed.
		Button ets_name= (Button) alert.findViewById(R.id.ets_name);
		ets_name.setVisibility(View.GONE);

		final Button cancel= (Button) alert.findViewById(R.id.abbrechen);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});
		// The text sub-type reports the string unchanged, even when empty; numeric sub-types must
		// parse and lie within the inclusive bounds. Example with bounds 5.0 and 30.0: entering 31
		// shows the toast with [5.0 - 30.0] and the dialog stays open, while 21.5 is reported and
		// the dialog closes.
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try	 {
                    String Value = editKeyword.getText().toString();
                    if (ig_para.Slot_Sub_Typ==0x1204) {
                        if (interface_callback != null)
                                interface_callback.Text_Changed_Changed(Value);
                        alert.cancel();
                    }
                    else
                            {
                                double Dval= Double.parseDouble(Value);
                                if ((float) Dval < minimalwert || (float) Dval > maximalwert) {
                                    CharSequence text = context.getResources().getString(R.string.eingebener_wert_liegt_auuserhalb_des_gueltign_bereichs) + " [" + minimalwert + " - " + maximalwert + "]";
                                    int duration = Toast.LENGTH_LONG;
                                    Toast toast = Toast.makeText(context, text, duration);
                                    toast.show();
                                } else {
                                    if (interface_callback != null) {
                                        interface_callback.Value_Changed(Dval);
                                    }
                                    alert.cancel();
                                }
                            }
                    }
						
				catch(NumberFormatException nfe) {
				    CharSequence text = context.getResources().getString(R.string.ungueltige_eingabe);
				    int duration = Toast.LENGTH_LONG;
				    Toast toast = Toast.makeText(context, text, duration);
				    toast.show();
				}
			}
		});

		editKeyword.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Triggered by an Enter key event or by the IME done action, and runs the
                        // same checks as OK.
                        if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||
                                actionId==EditorInfo.IME_ACTION_DONE
                                ) {
                            try {

                                String Value = editKeyword.getText().toString();
                                // As with OK, a text entry confirmed from the keyboard reports the
                                // value and closes the dialog.
                                if (ig_para.Slot_Sub_Typ==0x1204) {
                                    if (interface_callback != null) {
                                        interface_callback.Text_Changed_Changed(Value);
                                    }
                                    alert.cancel();
                                }
                                else {



                                    double Dval = Double.parseDouble(Value);

                                    if ((float) Dval < minimalwert || (float) Dval > maximalwert) {
                                        CharSequence text = context.getResources().getString(R.string.eingebener_wert_liegt_auuserhalb_des_gueltign_bereichs) + " [" + minimalwert + " - " + maximalwert + "]";
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(context, text, duration);
                                        toast.show();
                                        // Returning false after a rejected value lets the default
                                        // editor action run, and the dialog stays open.
                                        return false;
                                    }


                                    if (interface_callback != null) {
                                        interface_callback.Value_Changed(Dval);
                                    }
                                    alert.cancel();
                                }
                            } catch (NumberFormatException nfe) {
                                CharSequence text = context.getResources().getString(R.string.ungueltige_eingabe);
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(context, text, duration);
                                toast.show();
                            }
                            // The action is consumed after a success or after the invalid-input
                            // toast.
                            return true;
                        }
                        // Other editor actions are left to the default handling.
                        return false;
                    }
                }
        );


	}
}
