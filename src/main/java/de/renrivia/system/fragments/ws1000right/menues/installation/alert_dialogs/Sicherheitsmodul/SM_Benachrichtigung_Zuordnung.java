/*
 * Shows a dialog that assigns up to 16 e-mail recipients to alarm events, as a table with one row
 * per named recipient and three checkbox columns, and stores the choices as bit masks in an
 * IG_Parameter. The constructor only stores its inputs and enables every column through
 * elementsOFAlarmierung. A caller may then narrow columns or switch to single mode with set_all or
 * set_colum, and must do so before show(), because create_row reads that state while building
 * rows. show() presets each checkbox from bit row_nr of the mask chosen by channel. The OK handler
 * writes the checkboxes back into those masks, hands the parameters to Api.set_IG_Parameter and
 * redraws the SystemFragment list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class SM_Benachrichtigung_Zuordnung extends Alert_Window
{
	Button                  button_verwenden;
	private IG_Parameter    ig_para;
	private Context         context;
	private SystemFragment  systemFragment;
	private String          title, alarm_name = "";
	private boolean         use_email = false;
	private System_Parameter system_parameter;
	/**
	 * Selects the masks that are read and written. CHANNEL_SM uses three security module group
	 * masks, one per column. CHANNEL_A and CHANNEL_B each use a single Send_Email_On_Event mask
	 * for all three columns.
	 */
	private int channel;
	public final static int CHANNEL_SM = 0, CHANNEL_A=1, CHANNEL_B=2;
	public ElementsOFAlarmierung elementsOFAlarmierung = new ElementsOFAlarmierung();

	/**
	 * Datenklasse mit den "darzustellenden" Elementen
	 */
	public class ElementsOFAlarmierung
	{
		// Konstanten für die Belegung der Spalten
		public final static int POS_COLUMN_EXT_SCHARF = 0;
		public final static int POS_COLUMN_INT_SCHARF = 1;
		public final static int POS_COLUMN_UNSCHARF   = 2;

		/**
		 * MAX_ROWS matches the 16 bits of the short masks, one bit per recipient row. show()
		 * indexes email_user_name_dst up to MAX_ROWS - 1, so that array needs at least 16 entries.
		 */
		public final static int MAX_ROWS = 16;
		public final static int MAX_COLUMS = 3;

		public boolean title[] = new boolean[MAX_COLUMS];
		/**
		 * When field[row][col] is false, that row's checkbox is disabled. In single mode columns 0
		 * and 1 are hidden. Otherwise the checkbox is made unclickable and faded to 10 % alpha.
		 */
		public boolean field[][] = new boolean[MAX_ROWS][MAX_COLUMS];
		/**
		 * In single mode the header row is hidden and the dialog title changes. On OK with
		 * CHANNEL_SM, the third-column mask is also copied into the other two masks.
		 */
		public boolean single = false;

		/**
		 * Sets every cell and header flag to is_checked and single to its inverse. init(true)
		 * enables all columns in table mode. init(false) disables them all and switches to single
		 * mode, which leaves only the third column visible.
		 */
		void init(boolean is_checked)
		{
			for(int i = 0; i < MAX_COLUMS; i++)
			{
				set_colum(i, is_checked);
			}
			single = !is_checked;
		}

		public void set_all(boolean is_checked)
		{
			for(int i = 0; i < MAX_COLUMS; i++)
			{
				set_colum(i, is_checked);
			}
			single = !is_checked;
		}

		/**
		 * Sets the header flag and all MAX_ROWS cells of column pos, and leaves single unchanged.
		 * A pos outside 0..2 throws ArrayIndexOutOfBoundsException.
		 */
		public void set_colum(int pos, boolean is_checked)
		{
			title[pos] = is_checked;
			for(int i = 0; i < MAX_ROWS; i++)
			{
				field[i][pos] = is_checked;
			}
		}
	};

	public SM_Benachrichtigung_Zuordnung(final Context context, final IG_Parameter ig_para, System_Parameter system_parameter, final SystemFragment systemFragment, String title, int channel)
	{
		this.ig_para = ig_para;
		this.context = context;
		this.systemFragment = systemFragment;
		this.title = title;
		this.system_parameter = system_parameter;
		this.channel = channel;
		elementsOFAlarmierung.init(true);
	}

	/**
	 * Builds the dialog and shows it before any view lookup, because the dialog's content only
	 * exists once alert.show() has run.
	 */
	public void show()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);

		builder.setIcon(R.drawable.sirene_weiss);
		builder.setView(R.layout.signalgeber_zuordnung_empty);

		builder.setTitle(title);

		alert = builder.create();

		alert.show();

		// After this, only the Abbrechen and OK buttons close the dialog; a touch outside it does
		// not.
		alert.setCanceledOnTouchOutside(false);

		// This local title is the dialog's title view and hides the field of the same name.
		// this.title below still refers to the string passed to the constructor.
		TextView title = (TextView) alert.findViewById(android.support.coreui.R.id.title);

		title.setTypeface(Typeface.DEFAULT_BOLD);

		// The table is built only if at least one recipient name is non-empty. Otherwise the title
		// shows a prompt to enter an address and the header row is hidden.
		boolean has_values = false;

		for(int i=0;i < system_parameter.email_user_name_dst.length;i++)
		{
			if(!system_parameter.email_user_name_dst[i].equals(""))
			{
				has_values = true;
				break;
			}
		}
		final TableLayout ll_table = (TableLayout) alert.findViewById(R.id.table_layout);
		if(!has_values)
		{
			title.setText(context.getResources().getString(R.string.bitte_geben_sie_mindestens_eine_emialadresse_ein));
			alert.findViewById(R.id.table_layout_header).findViewById(R.id.title_row).setVisibility(View.GONE);
		}
		else
		{
			if (elementsOFAlarmierung.single)
				title.setText(context.getResources().getString(R.string.empfängerauswahl_bei) + " " + this.title + ":");
			else
				title.setText(context.getResources().getString(R.string.empfängeruaswahl_in_bezug_auf_den) + " " + this.title + ":");

			if (elementsOFAlarmierung.single)
			{
				alert.findViewById(R.id.table_layout_header).findViewById(R.id.title_row).setVisibility(View.GONE);
			}

			// create_row returns null for an empty name, so no row is added for it. For example,
			// names at 0 and 2 with 1 empty give two rows, tagged 0 and 2.
			for (int i = 0; i < ElementsOFAlarmierung.MAX_ROWS; i++)
			{
				View row = create_row(system_parameter.email_user_name_dst[i], i);

				if (row != null)
				{
					ll_table.addView(row);
				}
			}
		}

		((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
		});

		((Button)alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Looks each index up by its Integer tag. Indexes without a row keep their bits.
				// Disabled checkboxes still hold their preset state, so their bits are written
				// back unchanged.
				for(int row_nr = 0;row_nr < ElementsOFAlarmierung.MAX_ROWS;row_nr++)
				{
					View row_view = ll_table.findViewWithTag(row_nr);
					if(row_view != null)
					{
						if(SM_Benachrichtigung_Zuordnung.this.channel == CHANNEL_SM)
						{
							// Sets or clears bit row_nr to match the checkbox. For row 3 checked,
							// 0x0000 becomes 0x0008. Unchecked, 0x000F becomes ~0x0008 & 0x000F =
							// 0x0007. The cast to short keeps row 15 as the sign bit.
							SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask = (short)
									(((CheckBox) row_view.findViewById(R.id.checkbox_1)).isChecked()
											? ((0x0001 << row_nr) | SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask)
											: (~(0x0001 << row_nr) & SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask));

							SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask = (short)
									(((CheckBox) row_view.findViewById(R.id.checkbox_2)).isChecked()
											? ((0x0001 << row_nr) | SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask)
											: (~(0x0001 << row_nr) & SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask));

							SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask = (short)
									(((CheckBox) row_view.findViewById(R.id.checkbox_3)).isChecked()
											? ((0x0001 << row_nr) | SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask)
											: (~(0x0001 << row_nr) & SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask));
							//übernimmt bei einem Kanal alle Adressen von unscharf in die anderen
							if (elementsOFAlarmierung.single)
							{
								// This runs after each row, so the bits just written from
								// checkbox_1 and checkbox_2 are replaced. After the last row both
								// scharf masks equal the complete unscharf mask.
								SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask =
										SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask;

								SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask =
										SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask;
							}
						}
						else
						if(SM_Benachrichtigung_Zuordnung.this.channel == CHANNEL_A)
						{
							// Only checkbox_3 drives the single channel mask; create_row presets
							// all three checkboxes from that same bit.
							SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A = (short) (((CheckBox)row_view.findViewById(R.id.checkbox_3)).isChecked() ?
											((0x0001 << row_nr) | SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A) :
											(~(0x0001 << row_nr) & SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A));

							Log.v("ws100", "ig_para.Send_Email_On_Event_A: "+ SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A + ", " +
											"ischecked 1, "+ ((CheckBox)row_view.findViewById(R.id.checkbox_1)).isChecked() + ", " +
											"ischecked, 2"+ ((CheckBox)row_view.findViewById(R.id.checkbox_2)).isChecked() + ", " +
											"ischecked, "+ ((CheckBox)row_view.findViewById(R.id.checkbox_3)).isChecked());
						}
						else
						if(SM_Benachrichtigung_Zuordnung.this.channel == CHANNEL_B)
						{
							SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B = (short)
									(((CheckBox)row_view.findViewById(R.id.checkbox_3)).isChecked()
											? ((0x0001 << row_nr) | SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B)
											: (~(0x0001 << row_nr) & SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B));
							Log.v("ws100", "ig_para.Send_Email_On_Event_B: "+ SM_Benachrichtigung_Zuordnung.this.ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B + ", " +
											"ischecked, " +  ((CheckBox)row_view.findViewById(R.id.checkbox_3)).isChecked());
						}
					}
				}

				((Api)context.getApplicationContext()).set_IG_Parameter(ig_para);
                // ig_para was changed in place only inside this handler and then saved through the
                // Api, so closing with Abbrechen stores nothing.
                systemFragment.redrawListView();

				alert.cancel();
			}
		});
	}

	/**
	 * Inflates one recipient row and tags it with row_nr so the OK handler can find it. It presets
	 * the three checkboxes from the channel's masks and applies the enablement in
	 * elementsOFAlarmierung. Returns null for a null or empty name.
	 */
	private View create_row(String name, int row_nr)
	{
		LayoutInflater        mInflater;
		View                  view = null;

		// Für leere Empfänger wird keine Zeile angelegt
		if(name == null || name.equals("")) return view;

		mInflater   = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = mInflater.inflate(R.layout.row_lsit, null);

		view.setTag(row_nr);
		((TextView)view.findViewById(R.id.row_start_name)).setText(name);

		if (channel == CHANNEL_SM)
		{
			((CheckBox) view.findViewById(R.id.checkbox_1)).setChecked((ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_2)).setChecked((ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_3)).setChecked((ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_email_unscharf_mask & (0x0001 << row_nr)) != 0);
		}
		else
		if(channel == CHANNEL_A)
		{
			((CheckBox) view.findViewById(R.id.checkbox_1)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_2)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_3)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A & (0x0001 << row_nr)) != 0);
		}
		else
		if(channel == CHANNEL_B)
		{
			((CheckBox) view.findViewById(R.id.checkbox_1)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_2)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B & (0x0001 << row_nr)) != 0);
			((CheckBox) view.findViewById(R.id.checkbox_3)).setChecked((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B & (0x0001 << row_nr)) != 0);
		}

		// A disabled column 0 is hidden with its frame in single mode, and otherwise shown but
		// unclickable and faded. Column 1 below follows the same rule.
		if(!elementsOFAlarmierung.field[row_nr][0])
		{
			if(elementsOFAlarmierung.single)
			{
				view.findViewById(R.id.ll_1).setVisibility(View.GONE);
				view.findViewById(R.id.frame_1).setVisibility(View.GONE);
			}
			else
			{
				((CheckBox)view.findViewById(R.id.checkbox_1)).setClickable(false);
				((CheckBox)view.findViewById(R.id.checkbox_1)).setAlpha(0.10f);
			}
		}
		if(!elementsOFAlarmierung.field[row_nr][1])
		{
			if(elementsOFAlarmierung.single)
			{
				view.findViewById(R.id.ll_2).setVisibility(View.GONE);
				view.findViewById(R.id.frame_2).setVisibility(View.GONE);
			}
			else
			{
				((CheckBox)view.findViewById(R.id.checkbox_2)).setClickable(false);
				((CheckBox)view.findViewById(R.id.checkbox_2)).setAlpha(0.10f);
			}
		}
		// The third column is never hidden. In single mode it stays clickable even when its cell
		// is disabled.
		if(!elementsOFAlarmierung.field[row_nr][2] && !elementsOFAlarmierung.single)
		{
			((CheckBox)view.findViewById(R.id.checkbox_3)).setClickable(false);
			((CheckBox)view.findViewById(R.id.checkbox_3)).setAlpha(0.10f);
		}

		return view;
	}
}
