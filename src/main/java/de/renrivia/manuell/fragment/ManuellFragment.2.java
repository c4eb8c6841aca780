package de.renrivia.manuell.fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.View;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Automatik_Flag;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

/**
 * Manual-control screen for one device, identified by manuell_parameter.ig_parameter. It receives
 * callbacks from the HVAC mode, RGB slider, key input, symbol input and password dialogs.
 */
public class ManuellFragment extends Fragment implements HVAC_Mode_Buttons.Interface_Callback, RGB_Slider_Field.Interface_Callback, Input_Key.Interface_Callback, Symbol_Input_Buttons.Interface_Callback, Passworteingabe.Interface_PW {
	
	/**
	 * Must be set before any click arrives, because the mode branches look up their buttons
	 * through it.
	 */
	View mainVew;
	private Manuell_Parameter manuell_parameter;

	/**
	 * While nonzero, taps on the sequence buttons "1" to "8" are ignored, so a long press does not
	 * also toggle a sequence.
	 */
	int long_clicked = 0;
	// Handles the buttons of the manual-control screen, dispatched by the view's tag:
	// automatic/manual mode, HCL, fan, RGB colour presets and sequence toggles.
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {


			// Needs the fragment to be attached; getActivity() is null otherwise. The application
			// context must be the Api instance.
			Api modbus_api = (Api) getActivity().getApplicationContext();
			// This array position addresses the device in both flag writes and manual commands.
			short index = (short) modbus_api.getIndexOffArray(manuell_parameter.ig_parameter);
			// A new flag object on every click, so each write carries only the one field its
			// branch sets.
			Automatik_Flag automatik_flag = new Automatik_Flag();

			// Every tag must be a non-null String, or equals() is called on null. A tag matching
			// no branch sends nothing.
			if (view.getTag().equals("Manuell_Button")) {

				// For sub-type 4350 the mode buttons do nothing: nothing is sent and no view
				// changes.
				if (manuell_parameter.ig_parameter.Slot_Sub_Typ != 4350) {
					// The wire value and the local status use different codes: manual sends 2 and
					// stores 0, auto sends 1 and stores 2.
					automatik_flag.automatic_flag = 2;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.auto_taster_auto_menue).setActivated(false);
					mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(true);
					manuell_parameter.status.GUI_DF_Automatic_Mode = 0;
				}

			} else if (view.getTag().equals("Auto_Button")) {
				if (manuell_parameter.ig_parameter.Slot_Sub_Typ != 4350) {
					automatik_flag.automatic_flag = 1;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.auto_taster_auto_menue).setActivated(true);
					mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(false);
					manuell_parameter.status.GUI_DF_Automatic_Mode = 2;
				}
			} else if (view.getTag().equals("Auto_Sperre_Button")) {
				// Toggles on the local status, where 2 means set. It sends 2 to clear or 1 to set,
				// then flips the status to match.
				if (manuell_parameter.status.GUI_DF_Automatiksperre == 2) {
					automatik_flag.automatik_sperre = 2;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setActivated(false);
					manuell_parameter.status.GUI_DF_Automatiksperre = 0;
				} else {
					automatik_flag.automatik_sperre = 1;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setActivated(true);
					manuell_parameter.status.GUI_DF_Automatiksperre = 2;
				}

			} else if (view.getTag().equals("HVAC_Modus")) {
				(new HVAC_Mode_Buttons(getActivity(), manuell_parameter)).register_callback(ManuellFragment.this);


			} else if (view.getTag().equals("Auto_Reset_Button")) {
				// Sends only the reset code. Local status and views are left as they are and are
				// not refreshed here.
				automatik_flag.automatic_flag = 3;
				modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);


			} else if (view.getTag().equals("HCL_ON_Off_Button")) {
				Log.v("ws1000", "hcl on off button");
				// Same 2/0 toggle as the automatic lock. Refresh_Views() then redraws from the
				// updated status.
				if (manuell_parameter.status.GUI_DF_HCL_Start_Stopp == 2) {
					manuell_parameter.status.GUI_DF_HCL_Start_Stopp = 0;
					automatik_flag.hcl_on_off = 2;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				} else {
					manuell_parameter.status.GUI_DF_HCL_Start_Stopp = 2;
					automatik_flag.hcl_on_off = 1;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				}
				Refresh_Views();

			} else if (view.getTag().equals("Fan_Auto")) {
				Log.v("ws1000", "fan on off button");
				if (manuell_parameter.status.GUI_DF_Fancoil_Auto == 2) {
					manuell_parameter.status.GUI_DF_Fancoil_Auto = 0;
					automatik_flag.fan_auto = 2;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);

				} else {
					manuell_parameter.status.GUI_DF_Fancoil_Auto = 2;
					automatik_flag.fan_auto = 1;
					modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				}
				Refresh_Views();

			} else if (view.getTag().equals("Frost_Alrm_Button")) {
				// Frost alarm is one-way: it always sends 2 and keeps no local state.
				automatik_flag.frostflag = 2;
				modbus_api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);

			} else if (view.getTag().equals("Alarmmeldungen")) {
				Log.v("ws1000", "TAG_ALARMMELDUNGEN");
				// Only these two hosts can show the alarm window. Under any other activity the tap
				// does nothing.
				if (getActivity() instanceof StartpageActivity) {
					((StartpageActivity) getActivity()).show_alam_wind();
				} else if(getActivity() instanceof ManuellActivity) {
					((ManuellActivity) getActivity()).show_alam_wind();
				}


			} else if (view.getTag().equals("RED")) {

				// Sets bits 1 to 3 (0xE = 0b1110) and keeps bit 0 and all higher bits. For
				// example, 0x01 becomes 0x0F.
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0xFF;
				manuell_parameter.status.sh_target_rgb_green = 0x00;
				manuell_parameter.status.sh_target_rgb_blue = 0x00;

				// The preset branches differ only in their RGB values. White and position are
				// copied from the current status, but their valid fields are 0, so
				// set_rgb_new_value supplies the new colour.
				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				modbus_api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("GREEN")) {
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0x00;
				manuell_parameter.status.sh_target_rgb_green = 0xff;
				manuell_parameter.status.sh_target_rgb_blue = 0x00;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				modbus_api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("BLUE")) {
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0x00;
				manuell_parameter.status.sh_target_rgb_green = 0x00;
				manuell_parameter.status.sh_target_rgb_blue = 0xFF;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				modbus_api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("WHITE")) {
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0xFF;
				manuell_parameter.status.sh_target_rgb_green = 0xff;
				manuell_parameter.status.sh_target_rgb_blue = 0xFF;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				modbus_api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("1")) {

				if (long_clicked == 0) {
					Log.v("ws1000", "sende sequenz nummer: 1");
					// Tag n flips bit n-1 of the mask (0x01 up to 0x80). The whole mask is sent,
					// not the single bit. For example, with mask 0x05, tapping "2" gives 0x07 and
					// tapping "3" after that gives 0x03.
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x01;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("2")) {
				if (long_clicked == 0) {

					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x02;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("3")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x04;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("4")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x08;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("5")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x10;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("6")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x20;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("7")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x40;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("8")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x80;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					modbus_api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			}


		}
	};

}
