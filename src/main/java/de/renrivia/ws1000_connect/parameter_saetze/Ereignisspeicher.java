/*
 * Holds one event-store entry: a type code, message texts, an Event_Time, and slot and channel
 * identifiers. The two-argument constructor marks the entry as EREIGNIS_ART_SCHARFSCHALTUNG, and
 * the eight-argument constructor marks it as EREIGNIS_ART_ALARMMELDUNG. The empty constructor
 * leaves ereignis at 0, which equals EREIGNIS_ART_ALARMMELDUNG.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Ereignisspeicher  {

    public final static int EREIGNIS_ART_ALARMMELDUNG = 0;
    public final static int EREIGNIS_ART_SCHARFSCHALTUNG = 1;
    public final static int EREIGNIS_ART_SONSTIGE = 2;

    public final static int MESSAGE_TYPE_VERSION = 1;

    /**
     * The default 0 is the same value as EREIGNIS_ART_ALARMMELDUNG, so an entry from the empty
     * constructor reads as an alarm message.
     */
    public short ereignis = 0;
    public String meldung_text= "";
    public String meldung_name_channel_melder= "";

    /**
     * Both argument constructors replace this default with the passed reference. Passing null
     * leaves event_time null.
     */
    public Event_Time event_time=new Event_Time();

    public String slot_name= "";
    public short  symbol_id_slot=0;

    public short  symbol_id_channel=0;

    public short alarmmledungsnmmer=0;
    public byte  alarmmledungschannel= 0;

    public Ereignisspeicher(){

    }

    /**
     * Only the text and time are set. The name, slot and symbol fields keep their declaration
     * defaults of "" and 0.
     */
    public Ereignisspeicher(String meldung_text, Event_Time event_time){
        ereignis = EREIGNIS_ART_SCHARFSCHALTUNG;

        this.meldung_text 		= meldung_text;
        this.event_time   		= event_time;
    }

    /**
     * Stores every argument as given. Strings and event_time are kept by reference.
     */
    public Ereignisspeicher(String meldung_text, String meldung_name_channel_melder, Event_Time event_time,
                            String slot_name, short symbol_id_slot, short symbol_id_channel, short alarmmledungsnmmer, byte alarmmledungschannel){
        ereignis = EREIGNIS_ART_ALARMMELDUNG;

        this.meldung_text 		   = meldung_text;
        this.meldung_name_channel_melder = meldung_name_channel_melder;

        this.event_time   		  = event_time;
        this.slot_name			  =	slot_name;
        this.symbol_id_slot		  = symbol_id_slot;
        this.symbol_id_channel	  = symbol_id_channel;

        this.alarmmledungsnmmer   = alarmmledungsnmmer;
        this.alarmmledungschannel = alarmmledungschannel;
    }

}
