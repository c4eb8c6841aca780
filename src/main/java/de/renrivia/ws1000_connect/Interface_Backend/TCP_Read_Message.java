/*
 * Decodes binary messages from a backend in two framings: TCP protocol messages, dispatched on the
 * command byte at index 19, and USART-style messages, dispatched on the byte at index 21 with
 * their payload starting at index 22. For each framing, a static dispatcher picks a reader. The
 * reader parses a fixed big-endian byte layout from a start offset, writes the results into the
 * shared Server_Info or into objects fetched from the Api instance, and returns a status code,
 * slot index or parameter type. The dispatcher then uses that value to decide which Api callback
 * to fire. Many layouts end in an extended-flag byte that chains optional extension blocks, and
 * the readers test these blocks in a fixed order. Parameter and data records are handed to
 * Transformation classes as a ByteBuffer positioned just after their version and type bytes.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Every decoding method is static, so the dispatchers are called on the class and keep no
 * per-instance state between messages; all state lives in Server_Info and Api.
 */
public class TCP_Read_Message
{

	private ByteBuffer buffer;

	//--------------------------------------------------------------------------------------------------------------------------------------
	//-------------------------MEthoden zum Zerlegen der Pakete von Backend ------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------------------------

	public static void analyze_TCP_Protocol_Mesaage(Socket_TCP socket_tcp,Server_Info server_info,byte[] message,Api master)
    {
        // Set only by the update-process branch, where a value of 1 means the phase was recognised
        // and server info should be refreshed.
        int error=0;
        int ret_val;

        // The command byte sits at index 19, so every TCP payload starts at index 20, and each
        // reader receives this as its start offset.
        int cmd_Type = 20;
        // The header carries a device id at byte 3 and a six-byte MAC at bytes 4 to 9. Each byte
        // is masked with 0xFF into an unsigned short, for example 0xAB becomes 171 rather than
        // -85, so that the array compares correctly with the client MAC arrays in the state-ack
        // and status-string readers.
        int device_id = message[3]&0xFF;
        short[] device_mac = {(short)(message[4]&0xFF),(short)(message[5]&0xFF),(short)(message[6]&0xFF),(short)(message[7]&0xFF),(short)(message[8]&0xFF),(short)(message[9]&0xFF)};

        int res0 = message[17]&0xFF;
        int res1 = message[18]&0xFF;
        int command = message[19]&0xFF;
        // Each case either calls a reader and forwards its result to an Api callback, or only
        // logs. The cases that only log are acknowledgements that need no data, or commands that
        // this side never expects to receive.
        switch (command)
        {
            // read_PING returns 1 on success and -1 on a rejected version or module count, so
            // PING_Received fires only after Server_Info has been fully updated.
            case 1://COMMAND_CLIENT_PING
                ret_val = read_PING(socket_tcp,server_info, message,master,cmd_Type);
                if(ret_val>=0)
                {
                    master.PING_Received();
                }
                break;
            case 2:Log.e("ws1000","Error Klient hat ein Pong empfangen");
                break;
            case 3: Log.v("ws1000","lese Server Information");
                Log.e("ws1000","Error Klient hat ein COMMAND_GET_SERVER_INFORMATION empfangen");break;
            case 4://COMMAND_GET_SERVER_INFORMATION_ACK
                Log.v("ws1000","lese Server Information_ack");
                ret_val = read_server_info(socket_tcp,server_info, message,master,cmd_Type);
                if(ret_val>=0)
                    master.Server_Info_received();
                break;
            case 5:Log.e("ws1000","Error Klient hat ein COMMAND_GET_CLIENT_INFORMATION empfangen");break;
            case 6://COMMAND_GET_CLIENT_INFORMATION_ACK
                ret_val =  read_Client_Info(socket_tcp,server_info, message,master,cmd_Type);
                if(ret_val>=0)
                    master.Client_Info_Received(ret_val);
                break;

            case 8://COMMAND_SET_CLIENT_STATE_ACK
                // The reader fills this six-entry array from the payload. The log runs before the
                // result check, so after a rejected message it prints the zeros the array was
                // created with.
                short[] read_mac = new short[6];
                ret_val = read_client_state_ack(socket_tcp,server_info, message,master,(short)device_id,device_mac,cmd_Type,read_mac);
                Log.v("ws1000","COMMAND_SET_CLIENT_STATE_ACK: " +read_mac[0]+ ", "+ read_mac[1]+", "+ read_mac[2] +", "+ read_mac[3] +", "+ read_mac[4] +", "+ read_mac[5]+", ");
                if(ret_val>=0)
                {
                    // ret_val here is the index of the matched client in server_info.clients; -1
                    // for a bad version and -2 for an unknown client both suppress the callback.
                    master.Client_Set_State_Ack_Received(ret_val,read_mac);
                }
                break;
            case 18:Log.v("ws1000","COMMAND_SET_DISPLAY_BRIGHTNESS_ACK received");
            {
                break;
            }
            case 20://COMMAND_SAVE_KONFIG_ACK
                Log.v("ws1000","COMMAND_SAVE_KONFIG_ACK received");
                ret_val = read_Set_Konfig_Ack(socket_tcp,server_info,master,cmd_Type,message);
                break;

            case 14://COMMAND_SET_SERVER_TO_FACTORY_SETTINGS_ACK
                // Receives three raw payload bytes from the reader, and the dispatcher passes them
                // on only when the reader returned 1.
                short[] std_setting = new short[3];
                ret_val = read_Set_Server_to_Factory_Settings_Ack(socket_tcp,server_info, master,cmd_Type,message,std_setting);
                if(ret_val>=0)
                    master.Client_Set_Server_To_Factory_Settings_Received(std_setting);
                break;

            case 54://Systemzustand
            {
                // Server_Info_received is called whatever the reader returned, so it also fires
                // when the protocol version was rejected and no fields were updated.
                ret_val = read_System_State(socket_tcp,server_info,master,cmd_Type,message);
                master.Server_Info_received();
                break;
            }

            case 10://COMMAND_CLIENT_STATUS_STRING_ACK
                // The reader appends the decoded status text to this builder, so it holds text,
                // not a MAC, when the callback runs.
                StringBuilder client_mac = new StringBuilder();
                ret_val = read_client_statu_string_ack(socket_tcp,server_info, message,master,(short)device_id,device_mac,cmd_Type,client_mac);
                if(ret_val>=0)
                {
                    master.Client_Status_String_Received(ret_val,client_mac);
                    Log.v("ws1000","Status String von Klienten empfangen: " + ret_val + client_mac.toString());
                }
                break;

            case 16:Log.v("ws1000","COMMAND_RESET_DEVICE_ACK received");
            {
                break;
            }
            case 55://Passwort-Rueckmeldung
            {
                // The password feedback callback gets either the raw success byte from the payload
                // or -1 when the protocol version is rejected.
                ret_val = read_Need_PW(socket_tcp,server_info,master,cmd_Type,message);
                master.PW_Feedback_Received(ret_val);
                break;
            }
            case 24:Log.v("ws1000","COMMAND_SET_TIME_AND_DATE_ACK received");
            {
                break;
            }
            case 26:Log.v("ws1000","COMMAND_SET_LANGUAE_ACK received");
            {
                break;
            }
            case 44://Uhrzeit und Datum
            {
                // A null result means only that the protocol version was rejected. When the server
                // reports no valid time, the reader still returns a fixed fallback date.
                Calendar cal = read_get_time_ack(socket_tcp,server_info,master,cmd_Type,message);
                if(cal!=null)
                    master.Server_Time_received(cal);
                break;
            }
            case 28:Log.v("ws1000","COMMAND_SET_LOCATION_ACK received");
            {
                break;
            }
            case 30:Log.v("ws1000","COMMAND_SET_SAFETY_ACK received");
            {
                break;
            }
            case 32:Log.v("ws1000","COMMAND_SET_TONE_ACK received");
            {
                break;
            }
            case 36:Log.v("ws1000","COMMAND_SET_INTERNET_ACK received");
            {
                break;
            }
            case 38:Log.v("ws1000","COMMAND_SET_TIME_ZONE_ACK received");
            {
                break;
            }
            case 42://Update-Prozess
            {
                // The reader returns 1 for update phases 0, 6 and 7, 0 for any other phase and -1
                // for a bad version, so only the recognised phases trigger a refresh.
                error=read_UPdate_Proecess_Ack(socket_tcp,server_info,master,cmd_Type,message);
                if(error==1)
                    master.Server_Info_received();
                break;
            }
            case 22:Log.v("ws1000","COMMAND_INTERNER_BEREICH_ACK received");
            {
                break;
            }
            case 40:
            {
                Log.v("ws1000","COMMAND_SET_FLAG_FOR_MODE_ACK received");
                break;
            }
            case 48:
            {
                Log.v("ws1000","COMMAND_SET_ETHERNET_ON_OFF_ACK received");
                break;
            }
            case 50://Ethernet-IP
            {
                // The reader's return value is not checked; on failure it has already cleared
                // last_read_IP, and listeners are notified either way.
                read_Ethernet_ip(socket_tcp,server_info,master,cmd_Type,message);
                master.Server_Info_received();
                break;
            }
            // Unknown command numbers are only logged, and no Api state changes.
            default:Log.e("ws1000","Error unbekanntes Kommando über TCP Kommunikation empfangen");
        }
    }

    /**
     * Parses the periodic status message: a module table for the control units, followed by change
     * counters that let the app decide which parameter sets to fetch again. Returns 1, or -1 on a
     * bad version or too many modules.
     */
    private static int read_PING(Socket_TCP socket_tcP_handler, Server_Info server_info, byte[] message, Api master, int zaehler)
    {
        ByteBuffer buffer;
        int E7Bit;
        int slot_id;
        int return_value = 1;
        byte gui_device_id;
        // ByteBuffer uses big-endian order by default, so getShort and getInt take the most
        // significant byte first. Reading past the end throws BufferUnderflowException, which is
        // not caught here and reaches the caller of the dispatcher.
        buffer = ByteBuffer.wrap(message,zaehler,message.length-zaehler);
        server_info.TCP_Protocol_Version =  (short)( buffer.get()&0xFF);
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }

        server_info.Write_Flag = (short)( buffer.get()&0xFF);

        // Module counts up to 31 are accepted; 32 or more abort the parse before any client entry
        // is touched.
        server_info.anzahl_module =  (short)( buffer.get()&0xFF);
        if(server_info.anzahl_module>31)
        {
            Log.e("ws1000","Error: Backend prozess hat zu viele Control Units!!!!");
            return -1;
        }


        // The first 30 client entries are blanked before the table is applied, so any slot that is
        // not listed in this ping reads as empty. learnmode is blanked to 255 rather than 0. The
        // loop requires server_info.clients to hold at least 30 entries.
        for(int i1=0;i1<30;i1++)
        {
            server_info.clients[i1].modul_ID=0;
            server_info.clients[i1].State_Serial=0;
            server_info.clients[i1].State_TCP=0;
            server_info.clients[i1].Error_Code=0;
            server_info.clients[i1].learnmode=255;
            server_info.clients[i1].fequenzbandauslastung=0;
            server_info.clients[i1].systemmenue_active=0;
            server_info.clients[i1].sperrobjekt_ausgang=0;
            server_info.clients[i1].reserve_4=0;
            server_info.clients[i1].reserve_5=0;

        }

        // Each record starts with a slot byte followed by 11 data bytes. For slots 0 to 29 these
        // are module id, serial state, TCP state, a 2-byte error code and six single bytes, giving
        // 1+1+1+2+6 = 11.
        for(int i=0;i<server_info.anzahl_module;i++)
        {
            slot_id = buffer.get()&0xFF;
            if(slot_id<30)
            {
                server_info.clients[slot_id].modul_ID =  buffer.get()&0xFF;


                server_info.clients[slot_id].State_Serial =  buffer.get()&0xFF;
                server_info.clients[slot_id].State_TCP =  buffer.get()&0xFF;
                server_info.clients[slot_id].Error_Code = (int) buffer.getShort()&0xFFFF;
                server_info.clients[slot_id].learnmode= (short)( buffer.get()&0xFF);

                server_info.clients[slot_id].fequenzbandauslastung= (short)( buffer.get()&0xFF);
                server_info.clients[slot_id].systemmenue_active= (short)( buffer.get()&0xFF);
                server_info.clients[slot_id].sperrobjekt_ausgang= (short)( buffer.get()&0xFF);

                server_info.clients[slot_id].reserve_4= (short)( buffer.get()&0xFF);
                server_info.clients[slot_id].reserve_5= (short)( buffer.get()&0xFF);
                // counter_error_state is not blanked above, so it accumulates across pings. It
                // resets to 0 only when both the serial and TCP states equal 2, and otherwise
                // rises by one per ping up to a cap of 100; a counter at 99 becomes 100 and then
                // stays there.
                if(server_info.clients[slot_id].State_Serial==2 && server_info.clients[slot_id].State_TCP==2)
                {
                    server_info.clients[slot_id].counter_error_state=0;
                }
                else
                {
                    if(server_info.clients[slot_id].counter_error_state<100)
                        server_info.clients[slot_id].counter_error_state++;
                }
            }
            else if(slot_id==255)
            {
                // Slot 255 describes this GUI device and also spans 11 bytes: 1+1+1+2+1+1+1+3. The
                // E7Bit reads only advance the buffer; of these fields, only the screensaver value
                // and the current operation mode are stored.
                gui_device_id =  buffer.get();

                E7Bit = (int) buffer.get()&0xFF;
                E7Bit = (int) buffer.get()&0xFF;

                E7Bit = (int) buffer.getShort()&0xFFFF;


                E7Bit = Api.DEVICE_TYPE;

                E7Bit = (int) buffer.get()&0xFF;


                server_info.screeensaver=  3;


                server_info.screeensaver =   (short) (buffer.get()&0xFF);

                server_info.actual_operation_mode =  (short) (buffer.get()&0xFF);

                E7Bit =  buffer.get();
                E7Bit =  buffer.get();
                E7Bit =  buffer.get();

            }
        }

        // Seven 4-byte counters follow the module table. Klient_Info_Counter is not sent
        // separately and mirrors the system parameter counter.
        server_info.IG_Parameter_Counter = buffer.getInt();
        server_info.AG_Parameter_Counter= buffer.getInt();
        server_info.CAG_Parameter_Counter= buffer.getInt();
        server_info.System_Paramter_Counter= buffer.getInt();
        server_info.Klient_Info_Counter =server_info.System_Paramter_Counter;
        server_info.Lesezeichen_Counter= buffer.getInt();
        server_info.Display_Mapping_Order_Counter= buffer.getInt();
        server_info.Wetter_Parameter_Counter =  buffer.getInt();
        // The extension chain is tested in order: block 2 holds a 4-byte counter and a 2-byte
        // length expected to be 4, and block 3 holds nine single bytes and a length expected to be
        // 9. Each block ends with the next flag, so block 3 is only reached directly or after
        // block 2. A length mismatch is only logged and does not move the buffer.
        int new_extended_flag =  buffer.get()&0xFF;
        int packet_size;
        if(new_extended_flag==2) //erste Erweiterung
        {
            server_info.Gruppenaufbau_Paramter_Counter =  buffer.getInt();
            packet_size =   buffer.getShort();
            if(packet_size!=4)
                Log.e("ws1000","Fehler im extended Packet 2 bei Ping Laenge unglich 4!"+packet_size);
            new_extended_flag =  buffer.get()&0xFF;
        }
        if(new_extended_flag==3)
        {
            server_info.Alarm_Number_Alarms_Active = (short) (buffer.get()&0xFF);
            server_info.Alarm_Number_Alarms_Total = (short) (buffer.get()&0xFF);
            server_info.Alarm_Number_Sicherungsmodul = (short) (buffer.get()&0xFF);
            server_info.Alarm_Index_Counter = (short) (buffer.get()&0xFF);
            server_info.Alarm_Blinking_Active = buffer.get();
            server_info.Alarm_Sound_Active = buffer.get();
            server_info.error_scharfschaltung = buffer.get();
            server_info.scharfschlatquittierung = buffer.get();
            server_info.alarmverzoegerung = buffer.get();
            packet_size =   buffer.getShort();
            if(packet_size!=9)
                Log.e("ws1000","Fehler im extended Packet 3 bei Ping Laenge unglich 4!: "+packet_size);
            new_extended_flag =  buffer.get()&0xFF;
            if(new_extended_flag>2)
                Log.e("ws1000","unbekanntes extedend packet im Ping enthalten: "+new_extended_flag);

        }

        // Reaching this point always yields 1; unknown trailing extension flags are logged but do
        // not fail the ping.
        return return_value;
    }



    /**
     * Reads one client's identity record and returns its slot index, which the dispatcher passes
     * to Client_Info_Received, or -1 on a bad version or an out-of-range slot. Fields are read by
     * hand with a running index, so a short message throws ArrayIndexOutOfBoundsException out of
     * this method.
     */
    private static int read_Client_Info(Socket_TCP socket_tcP_handler,Server_Info server_info,byte[] message,Api master,int offset)
    {
        int slot_id;
        int ptr   =offset;

        server_info.TCP_Protocol_Version = (short) message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }


        // The slot byte is read signed, so bytes from 0x80 up become negative and fail the lower
        // bound, just as values at or above the array length fail the upper bound.
        slot_id=message[ptr++];
        if(slot_id<0 || slot_id>=server_info.clients.length)
        {
            Log.e("ws1000","Klient NUmmer ist zu hoch");
            return -1;
        }

        // The serial number is assembled big-endian with shifts of 24, 16, 8 and 0; for example,
        // bytes 00 00 01 02 give 258.
        server_info.clients[slot_id].seriennummer =0;
        server_info.clients[slot_id].seriennummer |=  ((message[ptr++]&0xFF) << (int) (24-((0)*8)));
        server_info.clients[slot_id].seriennummer |=  ((message[ptr++]&0xFF) << (int) (24-((1)*8)));
        server_info.clients[slot_id].seriennummer |=  ((message[ptr++]&0xFF) << (int) (24-((2)*8)));
        server_info.clients[slot_id].seriennummer |=  ((message[ptr++]&0xFF) << (int) (24-((3)*8)));

        server_info.clients[slot_id].software_version[0] = (int)message[ptr++]&0xFF;
        server_info.clients[slot_id].software_version[1] = (int)message[ptr++]&0xFF;
        server_info.clients[slot_id].software_version[2] = (int)message[ptr++]&0xFF;

        server_info.clients[slot_id].anzahl_slots = 0;
        // A 16-bit big-endian value uses shifts of 8 then 0, so bytes 01 2C give 300.
        server_info.clients[slot_id].anzahl_slots |= (((int)message[ptr++]&0xFF)<<(8-((0)*8)));
        server_info.clients[slot_id].anzahl_slots |= (((int)message[ptr++]&0xFF)<<(8-((1)*8)));

        server_info.clients[slot_id].start_inidzie_in_para_liste=0;
        server_info.clients[slot_id].start_inidzie_in_para_liste |= (((int)message[ptr++]&0xFF)<<(8-((0)*8)));
        server_info.clients[slot_id].start_inidzie_in_para_liste |= (((int)message[ptr++]&0xFF)<<(8-((1)*8)));

        server_info.clients[slot_id].produkt_typ = 0;
        server_info.clients[slot_id].produkt_typ |= (((int)message[ptr++]&0xFF)<<(24-((0)*8)));
        server_info.clients[slot_id].produkt_typ |= (((int)message[ptr++]&0xFF)<<(24-((1)*8)));
        server_info.clients[slot_id].produkt_typ |= (((int)message[ptr++]&0xFF)<<(24-((2)*8)));
        server_info.clients[slot_id].produkt_typ |= (((int)message[ptr++]&0xFF)<<(24-((3)*8)));

        server_info.clients[slot_id].modul_ID = (int)message[ptr++]&0xFF;

        server_info.clients[slot_id].MAC_Adresse[0] = (short)(message[ptr++]&0xFF);
        server_info.clients[slot_id].MAC_Adresse[1] = (short)(message[ptr++]&0xFF);
        server_info.clients[slot_id].MAC_Adresse[2] = (short)(message[ptr++]&0xFF);
        server_info.clients[slot_id].MAC_Adresse[3] = (short)(message[ptr++]&0xFF);
        server_info.clients[slot_id].MAC_Adresse[4] = (short)(message[ptr++]&0xFF);
        server_info.clients[slot_id].MAC_Adresse[5] = (short)(message[ptr++]&0xFF);

        // Extension 1 carries the three group address bytes plus two more bytes that are read only
        // to move past them; it is followed by the next flag. Extension 2 can follow it or stand
        // alone.
        byte new_extended_flag =  message[ptr++] ;
        if(new_extended_flag==1) {
            server_info.clients[slot_id].Hauptgruppen_Adresse = (short) (message[ptr++] & 0xFF);
            server_info.clients[slot_id].Mittelgruppen_Adresse = (short) (message[ptr++] & 0xFF);
            server_info.clients[slot_id].Gruppen_Adresse = (short) (message[ptr++] & 0xFF);
            byte byte_offset = message[ptr++];
            byte res_1 =message[ptr++];
            new_extended_flag = message[ptr++];
        }
        if(new_extended_flag==2)
        {
            // The product name always occupies a fixed 25-byte field, and its two trailing bytes
            // are consumed before the next flag is read.
            byte[] temp = new byte[25];


            for(int i=0;i<temp.length;i++)
            {
                temp[i] = message[ptr++];
            }
            server_info.clients[slot_id].Productname = Tools.ByteArray_To_String(temp);
            if(!server_info.clients[slot_id].Productname.equals(""))
                Log.v("ws1000","Productname: "+ server_info.clients[slot_id].Productname);
            byte array_flag = message[ptr++] ;
            byte padding = message[ptr++] ;
            new_extended_flag = message[ptr++];

            if(new_extended_flag>2)
                Log.v("ws1000","Error unbekannte Extended Packet in der GUI etnhalten 2 " +new_extended_flag);
        }
        return slot_id;
    }






    /**
     * Reads the server's identity: serial numbers, capacity limits, capability bits and optional
     * MAC and serial extensions. Returns 1, or -1 on a bad version.
     */
    private static int read_server_info(Socket_TCP socket_tcP_handler,Server_Info server_info,byte[] message,Api master,int offset)
    {
        ByteBuffer buffer;
        int read_value = 1;

        byte new_extended_flag;



        buffer = ByteBuffer.wrap(message,offset,message.length-offset);
        server_info.TCP_Protocol_Version =  (short)( buffer.get());
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }

        // The 32-bit serial is masked into a long so that values with the top bit set stay
        // positive, then zero-padded to 10 digits; 42 becomes "0000000042" and 0xFFFFFFFF becomes
        // "4294967295".
        server_info.seriennummer_sw = String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);

        // All four serial fields default to the software serial, and only the extension blocks
        // below overwrite them.
        server_info.seriennummer_hw = server_info.seriennummer_sw;
        server_info.seriennummer_sd_card= server_info.seriennummer_sw;
        server_info.seriennummer_in_flash_config=server_info.seriennummer_sw;
        Log.v("ws1000","eriennummer: "+server_info.seriennummer_hw);

        // The cast binds before the mask, so the stored value is still the unsigned byte in the
        // range 0 to 255.
        server_info.Max_Clients = (short) buffer.get()&0xFF;

        server_info.Max_Slots = (int) buffer.getShort() &0xFFFF;
        server_info.max_lesezeichen = (int) buffer.get()&0xFF;


        // Bit 0 of this byte is the production-test flag and bit 1 the Bluetooth flag; the
        // remaining bits are ignored.
        byte temp_byte = buffer.get();
        server_info.produktionstest_done_flag = (byte)((temp_byte>>0)&0x1);
        server_info.bluetoothavailable = (byte)((temp_byte>>1)&0x1);

        //ext extendes Packet

        new_extended_flag = buffer.get();
        // Flags 0 and 1 select a chained layout without length fields. Every other value,
        // including negative bytes, selects the layout with per-block lengths and a block count in
        // the message's last byte.
        if(new_extended_flag==0 || new_extended_flag ==1)
        {
            if(new_extended_flag==1)
            {
                // Each MAC string is taken from a 17-byte field, in the order ETH0 then WLAN0, and
                // this order must match the sender.
                server_info.MAC_ETH0 = Tools.ByteArray_To_Iso_String(buffer,17);
                server_info.MAC_WLAN0 = Tools.ByteArray_To_Iso_String(buffer,17);

                // Within the chained layout, a second flag of 1 adds only the SD card serial, and
                // 2 adds the SD card, hardware and flash-config serials, each as a 4-byte unsigned
                // value. The byte after them is consumed and not interpreted.
                new_extended_flag = buffer.get();
                if(new_extended_flag ==1)
                {
                    server_info.seriennummer_sd_card =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                    Log.v("ws1000","eriennummer_sd: "+server_info.seriennummer_sd_card);
                }
                if(new_extended_flag ==2)
                {
                    server_info.seriennummer_sd_card =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                    Log.v("ws1000","eriennummer_sd: "+server_info.seriennummer_sd_card);
                    server_info.seriennummer_hw =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                    Log.v("ws1000","eriennummer_sw: "+server_info.seriennummer_sw);
                    server_info.seriennummer_in_flash_config =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                    Log.v("ws1000","seriennummer_in_flash_config: "+server_info.seriennummer_in_flash_config);
                }
                buffer.get();
            }
        }
        else
        {
            // das letzte Byte der Nachricht enthaelt die Anzahl der extended Packets
            byte extended_count = message[message.length-1];
            int known_extended;
            // Block 2 holds two 17-byte MAC fields, so its length field is expected to be 17 + 17
            // = 34.
            if(new_extended_flag ==2)
            {
                server_info.MAC_ETH0 = Tools.ByteArray_To_Iso_String(buffer,17);
                server_info.MAC_WLAN0 = Tools.ByteArray_To_Iso_String(buffer,17);
                if((buffer.getShort()&0xFFFF)!=34)
                    Log.e("ws1000","fehler laenge extemded packet hat unerwartete laenge");
                new_extended_flag = buffer.get();
                known_extended = 1;
            }
            else
                known_extended = 0;
            if(new_extended_flag ==3)
            {
                // Block 3 holds three 4-byte serials, hence the expected length of 3 × 4 = 12.
                server_info.seriennummer_sd_card =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                Log.v("ws1000","eriennummer_sd: "+server_info.seriennummer_sd_card);
                server_info.seriennummer_hw =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                Log.v("ws1000","eriennummer_sw: "+server_info.seriennummer_sw);
                server_info.seriennummer_in_flash_config =String.format("%010d", (long)buffer.getInt()&0xFFFFFFFFL);
                Log.v("ws1000","seriennummer_in_flash_config: "+server_info.seriennummer_in_flash_config);
                if((buffer.getShort()&0xFFFF)!=12)
                    Log.e("ws1000","fehler laenge extemded packet hat unerwartete laenge");
                known_extended++;
            }
            // When both blocks are present, known_extended is 2, the last message byte must be 2,
            // and the byte after the parsed blocks must also read 2; a mismatch in either check is
            // only logged.
            if(known_extended!=extended_count)
                Log.e("ws1000","es sind nciht alle extended in Serverinof bekannt");
            else if(buffer.get()!=known_extended)
                Log.e("ws1000","fehler anzahl extendeds ist falsch");
        }

        return read_value;
    }


    /**
     * Matches the acknowledging client by module id and header MAC, copies the MAC from the
     * payload into read_mac, and returns the client's index: -1 for an uninitialised client table
     * or a bad version, -2 when no client matches.
     */
    private static int read_client_state_ack(Socket_TCP socket_tcP_handler,Server_Info server_info,byte[] message,Api master,short slot_id,short[] mac,int offset,short[] read_mac)
    {

        int ptr   =offset;
        if(server_info.clients==null)
        {
            Log.e("ws1000", "client not initilaized..");
            return -1;
        }

        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }

        int client_id = -1;
        // The first client whose module id and full six-entry MAC both equal the header values
        // wins. Because the header MAC is stored as unsigned shorts, a match requires the client
        // MAC arrays to hold unsigned values as well.
        for(int i=0;i<server_info.clients.length;i++)
        {
            if(server_info.clients[i].modul_ID==slot_id)
            {
                if(Arrays.equals(server_info.clients[i].MAC_Adresse , mac))
                {//klient gefunden
                    client_id = i;
                    break;
                }
            }
        }
        if(client_id==-1)
        {
            Log.e("ws1000","unknown client: " + slot_id + "with mac: "+mac.toString());
            return -2;
        }
        // These bytes are copied without 0xFF masking, so payload values from 0x80 up are stored
        // as negative shorts, unlike the header MAC.
        read_mac[0] = (short) message[ptr++];
        read_mac[1] = (short) message[ptr++];
        read_mac[2] = (short) message[ptr++];
        read_mac[3] = (short) message[ptr++];
        read_mac[4] = (short) message[ptr++];
        read_mac[5] = (short) message[ptr++];

        byte new_extended_flag1 =  message[ptr++];


        return client_id;


    }

    /**
     * Copies three payload bytes into the caller's array as signed shorts and returns 1, or -1
     * when the client table is missing or the version is rejected.
     */
    private static int read_Set_Server_to_Factory_Settings_Ack(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message,short[] standard)
    {

        int ptr   =offset;
        if(server_info.clients==null)
        {
            Log.e("ws1000", "client not initilaized..");
            return -1;
        }

        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        standard[0] = (short) message[ptr++];
        standard[1] = (short) message[ptr++];
        standard[2] = (short) message[ptr++];

        byte new_extended_flag1 =  message[ptr++];


        return 1;


    }


    /**
     * Updates the server's update_state text according to the reported phase. Returns 1 for phases
     * 0, 6 and 7, 0 for other phases and -1 for a bad version; the dispatcher refreshes only on 1.
     */
    private static int read_UPdate_Proecess_Ack(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message)
    {

        int read_value = 1;
        int ptr   =offset;
        byte new_extended_flag1;
        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        int phase = message[ptr++];
        // The extension flag precedes the phase payload here, so the buffer is wrapped only after
        // it has been consumed.
        new_extended_flag1 = message[ptr++];

        ByteBuffer buffer = ByteBuffer.wrap(message,ptr,message.length-ptr);

        if(phase==7)
        {
            master.get_Server_Info().update_state = "U_IE_100";
        }

        else if(phase==0 ||phase==6)
        {
            // Phases 0 and 6 carry a 512-byte text field that replaces update_state, while phase 7
            // stores a fixed status string without reading the buffer.
            master.get_Server_Info().update_state =  Tools.ByteArray_To_Iso_String(buffer,512);
        }
        else//unbekannt....
        {
            read_value = 0;
        }



        new_extended_flag1 =  buffer.get();//extenden...

        return read_value;

    }


    /**
     * Stores the Ethernet IP text reported by the server. Returns 0 on success, -3 when the server
     * reports failure and -1 on a bad version, although the dispatcher ignores this result.
     */
    private static int read_Ethernet_ip(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] data)
    {

        int read_value = 0;
        byte new_extended_flag1;

        int ptr   =offset;

        server_info.TCP_Protocol_Version = (short)data[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        int received =  (byte) data[ptr++];
        ByteBuffer buffer = ByteBuffer.wrap(data,ptr,data.length-ptr);

        // The 16-byte IP field is read before the status is checked, so the buffer position is the
        // same on both branches when the trailing flag is read.
        String str = Tools.ByteArray_To_Iso_String(buffer,16);
        if(received==0)
        {
            server_info.last_read_IP = str;
        }
        else
        {
            // On failure the previous address is cleared rather than kept, so readers of
            // last_read_IP see an empty string instead of a stale address.
            server_info.last_read_IP = "";
            read_value = -3;
        }
        new_extended_flag1 =  buffer.get();//extenden...

        return read_value;

    }






    /**
     * Reads board sensor values into Server_Info. Returns 0, or -1 on a bad version, though the
     * dispatcher calls Server_Info_received in both cases.
     */
    private static int read_System_State(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message)
    {

        byte new_extended_flag;
        int ptr   =offset;
        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        // Each brightness value is a 16-bit big-endian unsigned number; bytes 01 F4 give 500.
        int helligkeit_ambient = (int)((((int) message[ptr++]& 0xFF)<<8)| (int) (message[ptr++] & 0xFF));
        int helligkeit_infrared = (int)((((int) message[ptr++]& 0xFF)<<8)| (int) (message[ptr++] & 0xFF));
        int temperatur = 0;
        temperatur |=  ((message[ptr++]&0xFF) << (24-((0)*8)));
        temperatur |=  ((message[ptr++]&0xFF) << (24-((1)*8)));
        temperatur |=  ((message[ptr++]&0xFF) << (24-((2)*8)));
        temperatur |=  ((message[ptr++]&0xFF) << (24-((3)*8)));
        // Integer division truncates toward zero, so a raw value of 45678 becomes 45 and -1500
        // becomes -1.
        temperatur  =temperatur/1000;


        server_info.helligkeit_ambient = helligkeit_ambient;
        server_info.helligkeit_infrared = helligkeit_infrared;
        server_info.temperatur_platine = temperatur;
        new_extended_flag =  message[ptr++];//extenden...

        return 0;


    }


    /**
     * Returns the password success byte read signed, so values from 0x80 up come back negative, or
     * -1 on a bad version. The eight bytes after it are read only to move past them.
     */
    private static int read_Need_PW(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message)
    {

        byte new_extended_flag;
        int ptr   =offset;
        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        int success = message[ptr++];
        byte padding2 =  message[ptr++];
        byte padding3 =  message[ptr++];
        byte padding4 =  message[ptr++];
        byte padding5 =  message[ptr++];
        byte padding6 =  message[ptr++];
        byte padding7 =  message[ptr++];
        byte padding8 =  message[ptr++];
        byte reserve =  message[ptr++];

        new_extended_flag =  message[ptr++];//extenden...

        return success;


    }

    /**
     * Builds a Calendar from the server's clock fields. When the server reports no valid time, it
     * clears time_and_date_ok and returns a fixed fallback date; it returns null only for a bad
     * version.
     */
    private static Calendar read_get_time_ack(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message)
    {

        int ptr   =offset;
        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return null;
        }

        int is_read = message[ptr++];
        byte padding_0 = message[ptr++];
        Calendar ret_cal;
        if(is_read!=0)
        {
            master.time_and_date_ok = true;
            byte std = message[ptr++];
            byte min = message[ptr++];
            byte sec = message[ptr++];
            byte th = message[ptr++];
            byte mo = message[ptr++];
            // The year is 16-bit big-endian, so bytes 07 E4 give 2020.
            int year_hi = (short)(message[ptr++]&0xFF)<<8;
            int year_lo = (int)((short)(message[ptr++]&0xFF)<<0);
            byte res = message[ptr++];
            // GregorianCalendar treats month 0 as January, and the month byte is passed unchanged,
            // so the wire value is used as a zero-based month.
            ret_cal  = new GregorianCalendar(year_hi | year_lo,mo,th,std,min,sec);
        }
        else
        {
            master.time_and_date_ok = false;
            // The fallback is midnight on 1 January 2020, since month 0 is January; callers can
            // tell it apart only through master.time_and_date_ok.
            ret_cal  = new GregorianCalendar(2020,0,1,0,0,0);
        }
        byte padding8 = message[ptr++];
        return ret_cal;

    }


    /**
     * Shows the user a short toast describing the outcome of a configuration save, load or delete,
     * chosen by the action byte, and always returns 1 unless the client table is missing or the
     * version is rejected. Toast.makeText needs a thread with a Looper, so this path depends on
     * which thread the caller runs on.
     */
    private static int read_Set_Konfig_Ack(Socket_TCP socket_tcP_handler,Server_Info server_info,Api master,int offset,byte[] message)
    {

        int ptr   =offset;
        byte new_extended_flag1;
        if(server_info.clients==null)
        {
            Log.e("ws1000", "client not initilaized..");
            return -1;
        }
        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }
        byte action = message[ptr++];
        byte res_1 =  message[ptr++];
        byte res_2 =  message[ptr++];
        byte res_3 =  message[ptr++];
        byte res_4 =  message[ptr++];
        byte res_5 =  message[ptr++];
        byte res_6 =  message[ptr++];
        byte res_7 =  message[ptr++];
        // The file name starts after the action byte, seven reserved bytes and this byte, and it
        // always spans a fixed 20-byte field.
        byte new_filename =  message[ptr++];

        byte[] temp = new byte[20];
        System.arraycopy(message,ptr,temp,0,temp.length);
        String filename = Tools.ByteArray_To_String(temp);

        // Actions 1 to 3 report success and actions 4 to 7 report failure. Each message is the
        // file name followed by a localised phrase.
        if(action==2)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.geladen), Toast.LENGTH_SHORT).show();
        else if(action==1)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.gesichert), Toast.LENGTH_SHORT).show();
        else if(action==3)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.gelöscht), Toast.LENGTH_SHORT).show();
        else if(action==4)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.nicht_geichert), Toast.LENGTH_SHORT).show();
        else if(action==5)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.nicht_geichert_max), Toast.LENGTH_SHORT).show();
        else if(action==6)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.nicht_geladen), Toast.LENGTH_SHORT).show();
        else if(action==7)
            Toast.makeText(master.getApplicationContext(), filename+" "+master.getResources().getString(R.string.nicht_gelöscht), Toast.LENGTH_SHORT).show();
        else if(action==8)
        {

        }
        else if(action==9)
        {
            // The missing-SD-card message is shown only while the current activity is a
            // SystemActivity, so other screens stay silent.
            if(Api.currentActivity!=null) {
                if (Api.currentActivity instanceof SystemActivity)
                    Toast.makeText(master.getApplicationContext(), "" + master.getResources().getString(R.string.keine_sd_karte_gefunden), Toast.LENGTH_SHORT).show();
            }

        }

        else
            Log.e("ws1000","unbekannte action:"+action);
        new_extended_flag1 =  message[ptr++];
        return 1;


    }



    /**
     * Finds the client in the same way as read_client_state_ack and appends its status text to
     * read_mac. Returns the client index, -1 for a missing table or bad version, and -2 for an
     * unknown client.
     */
    private static int read_client_statu_string_ack(Socket_TCP socket_tcP_handler,Server_Info server_info,byte[] message,Api master,short slot_id,short[] mac,int offset,StringBuilder read_mac)
    {

        int ptr   =offset;
        if(server_info.clients==null)
        {
            Log.e("ws1000", "client not initilaized..");
            return -1;
        }

        server_info.TCP_Protocol_Version= (short)message[ptr++];
        if(server_info.TCP_Protocol_Version>1)
        {
            Log.e("ws1000","falsche TCP Protokollversion");
            return -1;
        }

        int client_id = -1;
        for(int i=0;i<server_info.clients.length;i++)
        {
            if(server_info.clients[i].modul_ID==slot_id)
            {
                if(Arrays.equals(server_info.clients[i].MAC_Adresse , mac))
                {//klient gefunden
                    client_id = i;
                    break;
                }
            }
        }
        if(client_id==-1)
        {
            Log.e("ws1000","unknown client: " + slot_id + "with mac: "+mac.toString());
            return -2;
        }
        // The text length is a 16-bit big-endian prefix, so bytes 00 0C mean 12 bytes of text
        // follow. A length that runs past the end of the message makes ByteBuffer.wrap throw
        // IndexOutOfBoundsException, which is not caught here.
        int str_lang  = (message[ptr++]&0xFF)<<8;
        str_lang |= (message[ptr++]&0xFF);
        ByteBuffer buffer = ByteBuffer.wrap(message,ptr,str_lang);
        read_mac.append(Tools.ByteArray_To_Iso_String(buffer,str_lang));

        // The extension flag sits directly after the text, so it is located from the length prefix
        // rather than from a fixed offset.
        byte new_extended_flag1 =  message[ptr+str_lang];


        return client_id;


    }













    //----------------------------get Stuff-USART-----------------------------------------------
    public static void analyze_USART_PROTOCOLL_Message(byte[] backend_buffer,Server_Info server_info,Api master)
    {
        // dummy is overwritten three times, and only the last value is kept: a 16-bit big-endian
        // index from bytes 19 and 20, for example 00 05 giving 5. It identifies the slot or record
        // and is passed to the readers and callbacks.
        int dummy;

        dummy= (int) backend_buffer[17]&0xFF;
        dummy= (int) backend_buffer[18]&0xFF;
        dummy =  (int) ((((int) backend_buffer[19] & 0xFF) << 8)+ ((int) (backend_buffer[20] & 0xFF)));

        // The command byte is read signed and the payload starts at index 22, directly after it.
        byte command = backend_buffer[21];
        int result;
        switch(command)
        {
            case 0://MT_IDENT_REQUEST
                Log.v("ws1000","MT_IDENT_REQUEST empfangen n.I. ....");
                // An acknowledgement is sent back only when the identification reader returns 0,
                // which includes requests for any index other than 0.
                result = MT_IDENT_REQUEST_Received(backend_buffer,22,dummy,server_info);
                if(result==0)
                {
                    TCP_Send_Message.send_MT_IDENT_ACK(master.tcp_socket,master);
                }
                break;
            case 1://MT_IDENT_ACK
                Log.v("ws1000","MT_IDENT_ACK ACK empfangen n.I. ....");
                break;

            case 4://MT_PARAM_GET
                Log.v("ws1000","MT_PARAM_ GET empfangen n.I. ....");
                break;
            case 3://MT_PARAM_PUT
                Log.v("ws1000","MT_PARAM_PUT ACK empfangen n.I. ....");
                break;
            case 2:
            case 5:
                // Commands 2 and 5 share one decoder. Its return value equals the parameter type
                // code and selects the callback; the indexed types get the record index, and 0 or
                // -1 fall through to the error log.
                result = MT_PARAM_Received(backend_buffer,22,dummy,master);
                if(result==1) {
                    master.IG_Parameter_Recieved(dummy);
                }
                else if(result ==2) {
                    master.AG_Parameter_Received(dummy);
                }
                else if(result==3) {
                    master.CAG_Parameter_Recieved();
                }
                else if(result == 6) {
                    master.Display_Mapping_Order_Received();
                }
                else if(result == 7) {
                    master.Wetter_Parameter_received();
                }
                else if(result == 4) {
                    master.System_Parameter_Received();
                }
                else if(result == 5) {
                    master.Lesezeichen_Received(dummy);
                }
                else if(result == 9) {
                    master.Grupenaufbau_received();
                }
                else if(result == 10) {
                    master.Grupppen_Zuordnungen_Received(dummy);
                }
                else Log.e("ws1000","Parameterpacket fehlerfhat......................");
                break;
            case 7:
                break;
            case 8://MT_DATA_GET
                Log.v("ws1000","MT_DATA_GET empfangen n.I. ....");
                break;
            // Command 6 has no statements of its own and falls through, so it is handled exactly
            // like command 9.
            case 6:

            case 9:
                // The data decoder returns the data type code (21, 22, 24 or 27) on success and -1
                // otherwise, and only those four codes reach a callback.
                result = MT_DATA_Received(backend_buffer,22,dummy,master);
                if(result==21) {
                    master.Status_Received(dummy);
                }
                else if(result == 27)
                {
                    master.Ereignidsspeciher_Received();
                }
                else if(result == 22)
                {
                    master.Wetter_Daten_Recieved();
                }
                else if(result == 24)
                {
                    master.Automatic_Falgs_All_Slots_Received();
                }
                else Log.e("ws1000","Datenpacket fehlerhaft ................."+command);
                break;
            default: Log.e("ws1000"," Error unknown command received");
        }
    }


    /**
     * Validates an identification request and stores the server's three-part software version.
     * Returns 0 when it is accepted or when the index is not 0, and -1 when the protocol version
     * or major software version is too high.
     */
    private static int MT_IDENT_REQUEST_Received(byte[] backend_buffer,int offset,int index,Server_Info server_info)
    {
        int ptr=offset;
        int dummy;
        int version;
        int error=0;

        // The 32-bit filter value is assembled big-endian but is only logged.
        dummy =  (((int) backend_buffer[ptr++])& 0xFF) << (24-((0)*8));
        dummy |= (((int) backend_buffer[ptr++])& 0xFF) << (24-((1)*8));
        dummy |= (((int) backend_buffer[ptr++])& 0xFF) << (24-((2)*8));
        dummy |= (((int) backend_buffer[ptr++])& 0xFF) << (24-((3)*8));
        Log.v("ws1000","Slotnummer : " +index);
        Log.v("ws1000","filter : " + dummy);
        // Only index 0 is inspected further; any other index returns 0 at once, and the dispatcher
        // then acknowledges it without having read the version bytes.
        if(index==0)
            error=0;
        else
            return error;
        version = backend_buffer[ptr++];
        if(version>1)
        {
            Log.e("ws1000","Error falsche USART Protokollversion: "+version);
            // A bad version marks the result but does not stop parsing, so the software version
            // fields are still overwritten.
            error = -1;
        }

        int version0 = backend_buffer[ptr++];
        int version1 = backend_buffer[ptr++];
        int version2 = backend_buffer[ptr++];
        server_info.softwareVersion[0] = (byte) version0;
        server_info.softwareVersion[1] = (byte) version1;
        server_info.softwareVersion[2] = (byte) version2;

        // Major versions above 2 are rejected; since the byte is signed, values from 0x80 up are
        // negative and pass this check.
        if(server_info.softwareVersion[0]>2)
        {
            Log.e("ws1000","Fehler ungültige Serverversion");
            error = -1;
        }
        int ext_flag = backend_buffer[ptr++];
        if(ext_flag!=0)
        {
            Log.v("ws1000","ext wird nicht unterstuettzz");
        }

        byte noch = backend_buffer[ptr++];



        return error;
    }



    /**
     * Decodes a data record: a version byte, then a type byte, then the type-specific body.
     * Returns the type code once the body has been transferred into the matching Api object, and
     * -1 for any unknown type, unknown version or caught decoding error.
     */
    private static int MT_DATA_Received(byte[] backend_buffer,int offset,int index,Api master)
    {
        int ptr=offset,len;
        int version,sub_version;

        version = backend_buffer[ptr++];
        int dt_message = backend_buffer[ptr++];
        switch(dt_message)
        {
            case 0:Log.w("ws1000","Fehler spezifischer Parametersatz unbekannnt");break;
            case 22://Wetterdaten
                // Every body length runs from the current position to the end of the message, so
                // each transformer receives the whole remainder.
                len = backend_buffer.length-ptr;
                if(version != 1)
                    Log.e("ws1000","unbekannte Wetterdatenversionsnummer!!");
                else
                {
                    Wetterdaten_Global wetterdaten_global = master.get_Wetterdaten_global();
                    try {
                        Transformation_Wetterdaten_Global.C_Struct_to_Java_Class( ByteBuffer.wrap(backend_buffer,ptr,len),wetterdaten_global);
                        return 22;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","IndexOutOfBoundsException error" + e.toString());};
                }
                break;
            case 21://Statusdaten
                 // Status records carry a sub-version byte before the body: 0 means a status slot
                 // and 1 means a weather-data slot. Both return 21, so the dispatcher treats them
                 // alike.
                 sub_version = backend_buffer[ptr++];
                len = backend_buffer.length-ptr;
                if(sub_version == 0)
                {
                    if(version != 1)
                        Log.e("ws1000","unbekannte Statusversionsnummer!!");
                    else
                    {
                        // The fetched slot is cast to State_Status, so get_Status_Slot must return
                        // that subtype for this argument; otherwise a ClassCastException is
                        // thrown, and only IndexOutOfBoundsException is caught here.
                        State slot = master.get_Status_Slot(index,1);
                        try {
                            Transformation_Status_Slot.C_Struct_to_Java_Class( ByteBuffer.wrap(backend_buffer,ptr,len),(State_Status)slot);
                            return 21;
                        }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};

                    }
                }
                else if(sub_version == 1)
                {
                    Log.v("ws1000","wetterdaten slot erhalten");
                    if(version != 1)
                        Log.e("ws1000","unbekannte Statusversionsnummer!!");
                    else
                    {
                        State slot = master.get_Status_Slot(index,2);
                        try {
                            Transfromation_Wetterdaten_Slot.C_Struct_to_Java_Class( ByteBuffer.wrap(backend_buffer,ptr,len),(State_Wetterdaten)slot);
                            return 21;
                        }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};

                    }
                }
                else
                    Log.e("ws1000","unbekanntet subtyp im Status");
                break;
            case 24://DT_AUTOMATIC_FLAG_OF_ALL_SLOTS
                len = backend_buffer.length-ptr;
                if(version != 1)
                    Log.e("ws1000","unbekannte DT_AUTOMATIC_FLAG_OF_ALL_SLOTSversionsnummer!!");
                else
                {
                    // One signed byte is read into each entry of the Api's existing array, so the
                    // array length fixes how many bytes are needed. Too few bytes raises
                    // BufferUnderflowException, which is caught and leaves the earlier entries
                    // already overwritten.
                    short[] combined = master.get_Automatic_Flags_All();
                    try {
                        ByteBuffer buffer2 = ByteBuffer.wrap(backend_buffer,ptr,len);
                        for(int i=0;i<combined.length;i++)
                            combined[i] = (short) buffer2.get();

                        return 24;
                    }catch(IndexOutOfBoundsException | BufferUnderflowException e) {Log.e("ws1000","error" + e.toString());};

                }
                break;
            case 27://Ereignisspeicher
            {
                len = backend_buffer.length-ptr;
                // A version above 1 means the backend is newer than the app, and a version below 1
                // means it is older; each sets its own flag on the Api and returns -1.
                if(version > 1)
                {
                    master.new_app_version_available = true;
                    Log.e("ws1000","unbekannte Parametversionsnummer");
                }
                else if(version >= 1)
                {

                    ArrayList<Ereignisspeicher> ereignisspeichers = master.get_Ereignisspeicher_list();
                    // The list is cleared first, so its size is then 0, and first_time is true
                    // whenever the count is not zero. Every event is therefore created fresh and
                    // appended in wire order.
                    ereignisspeichers.clear();

                    ByteBuffer buffer2 = ByteBuffer.wrap(backend_buffer,ptr,len);
                    // The event count is a signed 16-bit value, so counts above 32767 are negative
                    // and the loop does not run.
                    short events = buffer2.getShort();
                    boolean first_time = false;
                    if(ereignisspeichers.size()!= events)
                    {
                        ereignisspeichers.clear();
                        first_time = true;
                    }
                    Log.v("ws10000","ereignisspeicher received 3: "+ events);
                    for(int i=0;i<events;i++)
                        try {
                            if(first_time) {
                                Ereignisspeicher ereignisspeicher = new Ereignisspeicher();
                                Transformation_Ereignisspeicher.C_Struct_to_Java_Class(buffer2, ereignisspeicher);
                                Log.v("ws10000","ereignissepcher : " + i +", " + ereignisspeicher.meldung_text);
                                ereignisspeichers.add(ereignisspeicher);
                            }
                            else
                                Transformation_Ereignisspeicher.C_Struct_to_Java_Class(buffer2,ereignisspeichers.get(i));

                        }catch(Exception e){Log.e("ws1000","error dt_ereignissepicehr " +e.toString());return 27;}
                    return 27;
                }
                else
                {
                    master.new_ws1000_version_available = true;
                    Log.e("ws1000","veraltette Veriosnummer auf WS1000!");
                }
            }
            break;
            default:Log.w("ws1000","Fehler unbkeannter Parametersatz");break;
        }
        return -1;
    }

    /**
     * Decodes a parameter record: a version byte, a type byte and a body. Returns the type code on
     * success, 0 for type 0 and -1 otherwise. Unknown versions of the IG, AG, CAG, bookmark and
     * system parameter sets also raise new_app_version_available.
     */
    private static int MT_PARAM_Received(byte[] backend_buffer,int offset,int index,Api master)
    {
        ByteBuffer buffer;
        int ptr=offset,len;
        int return_value=-1;
        int version;

        version = backend_buffer[ptr++];

        int dt_message = backend_buffer[ptr++];
        len = backend_buffer.length-ptr;

        switch(dt_message)
        {
            case 0:
                Log.w("ws1000","Fehler spezifischer Parametersatz unbekannnt");
                return 0;

            case 1://IG-Parameter
                if(version==1)
                {
                    // Versions 1 and 2 of the IG parameters use different transformers on the same
                    // list. The record index selects the list entry, and an index past the end is
                    // caught by the generic catch.
                    ArrayList<IG_Parameter> IG = master.get_IG_Parameter_List_By_List_Type(617);
                    try {
                        Transformation_IG_Parameter_Old.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),IG.get(index));
                        return_value=1;
                    }catch(Exception e){Log.e("ws1000","error dt_ig " +e.toString());}
                }
                else if(version ==2)
                {
                    ArrayList<IG_Parameter> IG = master.get_IG_Parameter_List_By_List_Type(617);
                    try {
                        Transformation_IG_Parameter.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),IG.get(index));
                        return_value=1;
                    }catch(Exception e){Log.e("ws1000","error dt_ig " +e.toString());}

                }
                else {
                    master.new_app_version_available = true;
                    Log.e("ws1000", "unbekannte Parametversionsnummer");
                }
                break;
            case 7://Wetterparameter
                if(version != 1)
                    Log.e("ws1000","unbekannte Wetterparameter Versionssnummer!!");
                else
                {
                    Log.v("ws1000","Wetterparameter empfangen!!");
                    Wetterparameter wetterparameter = master.get_Wetter_Parameter();
                    try {
                        Transformation_Wetterparameter.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),wetterparameter);
                        return_value=7;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};

                }
                break;
            case 2://AG-Parameter
                if(version==2)
                {
                    // The AG record is fetched by index before decoding, so the transformer writes
                    // directly into the object the Api already holds.
                    AG_Parameter ag_parameter= master.get_AG_Parameter(index);
                    try {        Transformation_AG_Parameter.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),ag_parameter);
                        return_value=2;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};
                }
                else {
                    Log.e("ws1000", "unbekannte AG  Parameterversionsnummer: "+version+"!!");
                    master.new_app_version_available = true;
                }
                break;
            case 3://CAG-Parameter
                if(version == 1)
                {
                    Log.v("ws1000","CAG_Para empfangen V1!!");
                    CAG_Parameter cag_parameter= master.get_CAG_Parameter();
                    try {
                        // Version 1 of the CAG parameters goes through a separate V1 entry point,
                        // and version 2 through the current one; both fill the same object.
                        Transformation_CAG_Parameter.C_Struct_to_Java_Class_V1(  ByteBuffer.wrap(backend_buffer,ptr,len),cag_parameter);
                        return_value=3;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};
                }
                else if(version == 2)
                {
                    Log.v("ws1000","CAG_Para empfangen!!");
                    CAG_Parameter cag_parameter= master.get_CAG_Parameter();
                    try {
                        Transformation_CAG_Parameter.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),cag_parameter);
                        return_value=3;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};
                }
                else {
                    Log.e("ws1000", "unbekannte CAG Parameterversion V2!!");
                    master.new_app_version_available = true;
                }
                break;
            case 5://Lesezeichen
                if(version == 1)
                {
                    Lesezeichen lesezeichen = master.get_Lesezeichen(index);
                    try {
                        Transformation_Lesezeichen.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),lesezeichen);
                        return_value=5;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error bei DT_SYSTEM_PARAMETER" + e.toString());};
                }
                else {
                    Log.e("ws1000", "unbekannte DT_LESEZEICHEN_PARAMETER Parameterversion!!");
                    master.new_app_version_available = true;
                }
                break;
            case 6://Display Mapping Order
                if(version == 1)
                {
                    Log.v("ws1000","Display Mapping Order empfangen!!");
                    // Both arrays must already exist, since their lengths set how many shorts to
                    // read. With lengths 3 and 2, five big-endian shorts (10 bytes) are read;
                    // entries 0 to 2 go to the manual order and 3 to 4 to the start-page order.
                    short[] IG = master.get_Display_Mapping_Order_Manuell_Array();
                    short[] AG = master.get_Display_Mapping_Order_Startseite_Array();
                    short[] combined = (IG != null && AG != null) ? new short[IG.length + AG.length] : null;

                    if(IG != null && AG != null) {
                        try {
                            buffer = ByteBuffer.wrap(backend_buffer,ptr,len);
                            ShortBuffer ib = buffer.asShortBuffer();
                            // read values into combined array
                            ib.get(combined);

                            System.arraycopy(combined,0,IG,0,IG.length);
                            System.arraycopy(combined,IG.length,AG,0,AG.length);
                            return_value = 6;
                        } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
                            Log.e("ws1000", "error" + e.toString());
                        }
                        ;
                    }
                    else
                        Log.e("ws1000","mapping order array ist noch  null");
                }
                else {
                    Log.e("ws1000", "unbekannte Display Mapping Order!!");
                }
                break;
            case 4://DT_SYSTEM_PARAMETER

                if(version==2)
                {
                    System_Parameter system_parameter= master.get_System_Parameter();
                    // Version 2 uses the current system transformer and version 1 the older one;
                    // both return 4, so the caller cannot tell which layout was applied.
                    try {        Transformation_System.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),system_parameter,master);
                        return_value=4;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error bei DT_SYSTEM_PARAMETER" + e.toString());};
                }
                else if(version==1)
                {
                    Log.e("ws1000", "System Parameterversion veraltet!!");
                    System_Parameter system_parameter= master.get_System_Parameter();
                    try {        Transformation_System_Old.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len), system_parameter,master);
                        return_value=4;
                    }catch(IndexOutOfBoundsException e1) {Log.e("ws1000","error bei DT_SYSTEM_PARAMETER" + e1.toString());};
                }
                else {
                    Log.e("ws1000", "unbekannte System Parameterversion!!");
                    master.new_app_version_available = true;
                }
                break;

            case 9://Gruppenaufbau
                if(version != 1)
                    Log.e("ws1000","unbekannte DT_GRUPPEN_AUFBAU_PARAMETER Versionssnummer!!");
                else
                {
                    Log.v("ws1000","Gruppenaufbau - Paramter empfangen!!");
                    Gruppen_Aufbau gruppen_aufbau= master.get_GruppenAufbau_Parameter();
                    try {
                        Transformation_Gruppenaufbau.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),gruppen_aufbau);
                        return_value=9;
                    }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());};

                }
                break;
            case 10://Gruppenzuordnung
                if(version != 1)
                    Log.e("ws1000","unbekannte DT_GRUPPEN_ZUORNUNG Versionssnummer!!");
                else
                {
                    // A null result for this index skips decoding and leaves the return value at
                    // -1, so no callback fires and nothing is logged.
                    Gruppen_Zuordnungen gruppen_zuordnungen= master.get_GruppeZurodung_Parameter(index);
                    if(gruppen_zuordnungen!=null)
                    {
                        try {
                            Transformation_Gruppen_Zuordnungen.C_Struct_to_Java_Class(  ByteBuffer.wrap(backend_buffer,ptr,len),gruppen_zuordnungen);
                            return_value=10;
                        }catch(IndexOutOfBoundsException e) {Log.e("ws1000","error" + e.toString());}
                    }
                }
                break;

            default:Log.w("ws1000","Fehler unbkeannter Parametersatz");break;
        }
        return return_value;
    }
}
