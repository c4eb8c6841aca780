/*
 * Shows a modal text-entry dialog that edits one of nine text fields of an IG_Parameter set,
 * chosen by a kind code. Every constructor forwards to the Name method. That method uses the kind
 * code to pick the title, prefill the field from knx_field_type_specific and set the length limit.
 * With knx set, a button offers the matching text from knx_field_type_buffered. Confirming with OK
 * or with the keyboard's Enter or Done writes the text back to knx_field_type_specific, sends the
 * set through the Api, redraws the SystemFragment list and closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Name extends Alert_Window {
    /**
     * Kind codes 1 to 9 select the title, the prefilled text, the length limit and the field
     * written back. The setup chain in Name and both save chains must be kept in step when a code
     * is added.
     */
    public static final int KIND_OF_NAME_SLOT = 1;
    public static final int KIND_OF_NAME_BEDIENUNG_ON = 2;
    public static final int KIND_OF_NAME_BEDIENUNG_OFF = 3;
    public static final int KIND_OF_NAME_DEFAULT_ON = 4;
    public static final int KIND_OF_NAME_DEFAULT_OFF = 5;
    public static final int KIND_OF_NAME_ON_ALARM = 6;
    public static final int KIND_OF_NAME_OFF_ALARM = 7;
    public static final int KIND_OF_NAME_FLOAT_EINHEIT = 8;
    public static final int KIND_OF_NAME_DEFAULT_EINHEIT = 9;
    /**
     * Starts as KIND_OF_NAME_SLOT and is overwritten by Name before anything reads it.
     */
    int kind_of_name = KIND_OF_NAME_SLOT;
    /**
     * True only for KIND_OF_NAME_SLOT. Together with knx, it decides whether the info button is
     * shown and whether its message includes the two-spaces hint.
     */
    boolean two_spaces_for_new_line = false;
    /**
     * Text from knx_field_type_buffered for the current kind, shown on the ets_name button when
     * knx is set. It is not filled for an unknown kind.
     */
    String name_knx ="";
    /**
     * Edits the slot name with no ETS button.
     */
    public Name(Context context, IG_Parameter ig_para, final SystemFragment systemFragment){
        Name(context,ig_para,systemFragment,false,KIND_OF_NAME_SLOT);
    }

    /**
     * Edits the slot name; knx decides whether the ETS button and the knx info text appear.
     */
    public Name(Context context, IG_Parameter ig_para, final SystemFragment systemFragment, boolean knx) {
        Name(context,ig_para,systemFragment,knx,KIND_OF_NAME_SLOT);

    }
    /**
     * All constructors end here and pass their arguments to the Name method, which does the whole
     * setup.
     */
    public Name(Context context, IG_Parameter ig_para, final SystemFragment systemFragment, boolean knx,int kind_of_name){
        Name(context,ig_para,systemFragment,knx,kind_of_name);
    }

    /**
     * The parameter kind_of_name shadows the field of the same name. The listeners below read the
     * final parameter, which holds the same value as the field.
     */
    public void Name(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final boolean knx, final int kind_of_name){
        this.kind_of_name = kind_of_name;
        Log.v("ws1000", "kind of name: " + this.kind_of_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        // The operation and default kinds share the name_bei_an and name_bei_aus titles, and both
        // unit kinds share the einheit title.
        if(kind_of_name == KIND_OF_NAME_SLOT) {
            two_spaces_for_new_line = true;
            builder.setTitle(R.string.name_);
        }else
        if(kind_of_name == KIND_OF_NAME_BEDIENUNG_ON) {
            builder.setTitle(context.getResources().getString(R.string.name_bei_an));
        }else
        if(kind_of_name == KIND_OF_NAME_BEDIENUNG_OFF) {
            builder.setTitle(context.getResources().getString(R.string.name_bei_aus));
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_ON){
            builder.setTitle(context.getResources().getString(R.string.name_bei_an));
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_OFF){
            builder.setTitle(context.getResources().getString(R.string.name_bei_aus));
        }else
        if(kind_of_name == KIND_OF_NAME_ON_ALARM){
            // The alarm titles append " A" or " B" to tell the two alarm texts apart.
            builder.setTitle(context.getResources().getString(R.string.text)+" "
                    +context.getResources().getString(R.string.bei_alarmmeldung) + " A");
        }else
        if(kind_of_name == KIND_OF_NAME_OFF_ALARM){
            builder.setTitle(context.getResources().getString(R.string.text)+" "
                    +context.getResources().getString(R.string.bei_alarmmeldung) + " B");
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_EINHEIT){
            builder.setTitle(context.getResources().getString(R.string.einheit));
        }else
        if(kind_of_name == KIND_OF_NAME_FLOAT_EINHEIT){
            builder.setTitle(context.getResources().getString(R.string.einheit));
        }else{
        // An unknown kind gets the plain name title. Further down it is logged as an error, and
        // the field is left unfilled.
        builder.setTitle(R.string.name_);
        }

        alert = builder.create();
        // The view lookups below need the dialog shown first, since the layout's views only exist
        // after that.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ImageButton zeit_info_button = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        // The info button appears only for slot names or knx-linked texts. Otherwise it is
        // INVISIBLE, so it is hidden but still takes up its space.
        if( two_spaces_for_new_line || knx ) {
            zeit_info_button.setVisibility(View.VISIBLE);

            zeit_info_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                    builder.setIcon(R.drawable.licht_ein);

                    String text = "";
                    // The message is built by appending. For a slot name with knx, the two-spaces
                    // hint comes first, then a blank line and the knx text. With knx alone, the
                    // message starts with the two line breaks.
                    if(two_spaces_for_new_line){
                        text += context.getResources().getString(R.string.zwei_aufeinanderfolgende_leerzeichen);
                    }
                    if(knx)
                        text += "\n\n" + context.getResources().getString(R.string.wird_der_name_geandert);
                    builder.setMessage(text);

                    // The button needs no action; pressing it closes only the info dialog and
                    // leaves the name dialog open.
                    builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.setTitle(context.getResources().getString(R.string.information));
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }
            });
        }else{
            zeit_info_button.setVisibility(View.INVISIBLE);
        }

        final Button OK = (Button) alert.findViewById(R.id.OK);
        OK.setText(context.getResources().getString(R.string.bestaetigen));
        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // slot names allow 24 characters, all other texts 14
        int leanght_of_name = 24;
        // The field shows the value from knx_field_type_specific, while name_knx takes the
        // matching value from knx_field_type_buffered. Only the specific value is written back on
        // save.
        if(kind_of_name == KIND_OF_NAME_SLOT){
            editKeyword.setText(ig_para.knx_field_type_specific.slot_name);
            name_knx = ig_para.knx_field_type_buffered.slot_name;
        } else
        if(kind_of_name == KIND_OF_NAME_BEDIENUNG_ON) {
            editKeyword.setText(ig_para.knx_field_type_specific.bedienung.name_on);
            name_knx = ig_para.knx_field_type_buffered.bedienung.name_on;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_BEDIENUNG_OFF) {
            editKeyword.setText(ig_para.knx_field_type_specific.bedienung.name_off);
            name_knx = ig_para.knx_field_type_buffered.bedienung.name_off;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_ON){
            editKeyword.setText(ig_para.knx_field_type_specific.default_field.name_text_on_A);
            name_knx = ig_para.knx_field_type_buffered.default_field.name_text_on_A;;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_OFF){
            editKeyword.setText(ig_para.knx_field_type_specific.default_field.name_text_off_B);
            name_knx = ig_para.knx_field_type_buffered.default_field.name_text_off_B;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_ON_ALARM){
            editKeyword.setText(ig_para.knx_field_type_specific.alarm.name_text_on_A);
            name_knx = ig_para.knx_field_type_buffered.alarm.name_text_on_A;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_OFF_ALARM){
            // This kind reads alarm.name_text_on_B, the same field the save chains write for it.
            editKeyword.setText(ig_para.knx_field_type_specific.alarm.name_text_on_B);
            name_knx = ig_para.knx_field_type_buffered.alarm.name_text_on_B;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_DEFAULT_EINHEIT){
            editKeyword.setText(ig_para.knx_field_type_specific.default_field.name_text_einheit);
            name_knx = ig_para.knx_field_type_buffered.default_field.name_text_einheit;
            leanght_of_name = 14;
        }else
        if(kind_of_name == KIND_OF_NAME_FLOAT_EINHEIT){
            editKeyword.setText(ig_para.knx_field_type_specific.float_field.name_text_einheit);
            name_knx = ig_para.knx_field_type_buffered.float_field.name_text_einheit;
            leanght_of_name = 14;
        }else{
            // For an unknown kind the field and name_knx are not filled, and the limit stays at
            // 24.
            Log.e("ws1000","Fehler unbekannter kind_of_name");
        }

        // Applies the limit chosen above: 24 for slot names and unknown kinds, 14 for every other
        // kind.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leanght_of_name)});
        // Posted so the cursor moves to the end of the prefilled text after the current setup has
        // finished.
        editKeyword.post(new Runnable(){
            public void run() { editKeyword.setSelection(editKeyword.getText().length());}});
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);


        final Button ets_name = (Button)alert.findViewById(R.id.ets_name);
        // Tapping the ETS button replaces the field content with the buffered text and puts the
        // cursor at its end. Without knx the button is GONE and takes no space.
        if(knx) {
            ets_name.setText(name_knx);
            ets_name.setVisibility(View.VISIBLE);
            ets_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editKeyword.setText(ets_name.getText());
                    editKeyword.setSelection(editKeyword.getText().length());
                }
            });
        }else{
            ets_name.setVisibility(View.GONE);
        }

        ((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // This chain is repeated in the editor action listener below; a change to one must also be
        // made in the other.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the field text into knx_field_type_specific for the current kind.
                // knx_field_type_buffered is never changed here.
                if(kind_of_name == KIND_OF_NAME_SLOT) {
                    ig_para.knx_field_type_specific.slot_name = editKeyword.getText().toString();
                } else
                if(kind_of_name == KIND_OF_NAME_BEDIENUNG_ON){
                    ig_para.knx_field_type_specific.bedienung.name_on = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_BEDIENUNG_OFF){
                    ig_para.knx_field_type_specific.bedienung.name_off = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_ON){
                    ig_para.knx_field_type_specific.default_field.name_text_on_A = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_OFF){
                    ig_para.knx_field_type_specific.default_field.name_text_off_B = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_ON_ALARM){
                    ig_para.knx_field_type_specific.alarm.name_text_on_A = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_OFF_ALARM){
                    ig_para.knx_field_type_specific.alarm.name_text_on_B = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_EINHEIT){
                    ig_para.knx_field_type_specific.default_field.name_text_einheit = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_FLOAT_EINHEIT){
                    ig_para.knx_field_type_specific.float_field.name_text_einheit = editKeyword.getText().toString();
                }else
                {
                    // For an unknown kind nothing is stored, but the unchanged set is still sent,
                    // the list is redrawn and the dialog is closed.
                    Log.e("ws1000","Fehler unbekannter kind_of_name");
                }
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The redraw follows the Api call so the list shows the new text.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });


    // Confirming from the keyboard saves exactly like OK, so the single-line field can be finished
    // without the button.
    editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Saves on an Enter key event or on the IME Done action. event is checked for null
            // because editor actions can arrive without a key event.
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) ) {
                if(kind_of_name == KIND_OF_NAME_SLOT) {
                    ig_para.knx_field_type_specific.slot_name = editKeyword.getText().toString();
                } else
                if(kind_of_name == KIND_OF_NAME_BEDIENUNG_ON){
                    ig_para.knx_field_type_specific.bedienung.name_on = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_BEDIENUNG_OFF){
                    ig_para.knx_field_type_specific.bedienung.name_off = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_ON){
                    ig_para.knx_field_type_specific.default_field.name_text_on_A = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_OFF){
                    ig_para.knx_field_type_specific.default_field.name_text_off_B = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_ON_ALARM){
                    ig_para.knx_field_type_specific.alarm.name_text_on_A = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_OFF_ALARM){
                    ig_para.knx_field_type_specific.alarm.name_text_on_B = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_DEFAULT_EINHEIT){
                    ig_para.knx_field_type_specific.default_field.name_text_einheit = editKeyword.getText().toString();
                }else
                if(kind_of_name == KIND_OF_NAME_FLOAT_EINHEIT){
                    ig_para.knx_field_type_specific.float_field.name_text_einheit = editKeyword.getText().toString();
                }else
                {
                    Log.e("ws1000","Fehler unbekannter kind_of_name");
                }
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
                // Returning true consumes the handled action after the dialog closes. Any other
                // action returns false and keeps default handling.
                return true;
            }
            return false;
        }
    });

    }

}
