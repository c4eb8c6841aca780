/*
 * Static helpers shared across the app, grouped around the device protocol and the UI. The text
 * helpers read and write fixed-width text fields in a ByteBuffer. They always move the buffer by
 * exactly len bytes, so the fields that follow stay aligned, and they pick the charset from
 * Api.utf_texte unless a method names ISO-8859-1. The name and image lookups turn a Slot_Sub_Typ,
 * a group index or a symbol number into a string or drawable resource id. Symbol drawables are
 * found by the name x_NNNN_form through getIdentifier, and 0 means no image. The remaining methods
 * query the device, display and network.
 */
package custom_classes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

/**
 * Sammlung statischer Hilfsfunktionen: Texte fester Breite im Protokoll, Symbole, Standardnamen,
 * Geraete- und Netzwerkinfos.
 */
public class Tools {

    //deaktiviert das Kontextmenue (Kopieren, Einfuegen usw.) der Eingabefelder
    public static final ActionMode.Callback actionmodeedittext = new ActionMode.Callback() {
        // Returning false here cancels the action mode before it starts, so the copy and paste bar
        // never appears. The other callbacks are only reached once a mode exists.
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // Not reached while onCreateActionMode returns false; false means nothing changed.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // False leaves the item unhandled; with no mode created, no item can be clicked anyway.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        // Nothing to release, since no mode was ever set up.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    /**
     * The first state set that matches wins, and the empty set matches every state, so it must
     * stay last. Checked views get opaque white; all others get white at alpha 200 of 255.
     */
    public static final ColorStateList colorStateList = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
            new int[]{Color.WHITE, Color.argb(200, 255, 255, 255)});

    /**
     * Pressed views get gray and all others white; the empty catch-all set is again last.
     */
    public static final ColorStateList colorStateList_color = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
            new int[]{Color.GRAY, Color.WHITE});

    /**
     * One color for every state, so the tint does not react to pressed or checked.
     */
    public static final ColorStateList colorStateList_disabled = ColorStateList.valueOf(Color.LTGRAY);

    /**
     * Api.utf_texte waehlt UTF-8, sonst ISO-8859-1 fuer die Texte des Protokolls.
     */
    private static Charset zeichensatz() {
        // The flag is read on every call, so changing Api.utf_texte affects the next read or write
        // at once. Only the ISO variants bypass it.
        return Api.utf_texte ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
    }

    /**
     * Liest genau len Bytes; der Text endet beim ersten 0-Byte.
     */
    private static String lese_Text(ByteBuffer bb, int len, Charset charset) {
        // The buffer advances by len even when the text ends earlier, keeping the next field at
        // its fixed offset. ByteBuffer.get throws BufferUnderflowException if fewer than len bytes
        // remain.
        byte[] bytes = new byte[len];
        bb.get(bytes);
        return ByteArray_To_String(bytes, charset);
    }

    private static String ByteArray_To_String(byte[] bytes, Charset charset) {
        // Counts bytes up to the first 0; with no 0 byte the whole array is decoded. Example:
        // bytes 'A','B',0,'C' give "AB".
        int ende = 0;
        while (ende < bytes.length && bytes[ende] != 0) ende++;
        return new String(bytes, 0, ende, charset);
    }

    /**
     * Schreibt genau len Bytes: der Text wird abgeschnitten oder mit 0 aufgefuellt.
     */
    private static void schreibe_Text(ByteBuffer bb, String wert, int len, Charset charset) {
        // The limit len counts encoded bytes, not characters. Example: "Haus" with len 6 writes 4
        // bytes and 2 zero bytes; a 9-byte text with len 6 writes only its first 6 bytes and no 0.
        byte[] bytes = wert.getBytes(charset);
        int anzahl = Math.min(bytes.length, len);
        bb.put(bytes, 0, anzahl);
        // Pads with zero bytes so exactly len bytes are written and the reader can find the end of
        // the text.
        for (int i = anzahl; i < len; i++) bb.put((byte) 0);
    }

    /**
     * Reads a len-byte field at the buffer's current position in the charset chosen by
     * Api.utf_texte.
     */
    public static String ByteArray_To_String(ByteBuffer bb, int len) {
        return lese_Text(bb, len, zeichensatz());
    }

    /**
     * Decodes a whole array up to its first 0 byte, in the charset chosen by Api.utf_texte.
     */
    public static String ByteArray_To_String(byte[] bytes) {
        return ByteArray_To_String(bytes, zeichensatz());
    }

    /**
     * Always ISO-8859-1, whatever Api.utf_texte says, for fields whose charset is fixed.
     */
    public static String ByteArray_To_Iso_String(ByteBuffer bb, int len) {
        return lese_Text(bb, len, StandardCharsets.ISO_8859_1);
    }

    /**
     * Writes exactly len bytes at the buffer's current position; bb.put throws
     * BufferOverflowException if fewer remain.
     */
    public static void Add_String_In_Byte_Buffer(ByteBuffer bb, String wert, int len) {
        schreibe_Text(bb, wert, len, zeichensatz());
    }

    /**
     * Same as above, but always encoded in ISO-8859-1.
     */
    public static void Add_ISO_String_In_Byte_Buffer(ByteBuffer bb, String wert, int len) {
        schreibe_Text(bb, wert, len, StandardCharsets.ISO_8859_1);
    }

    /**
     * Kopiert den Text in ziel, hoechstens ziel.length Bytes; der Rest von ziel bleibt unveraendert.
     */
    public static void StringToByte_Array(String wert, byte[] ziel) {
        byte[] bytes = wert.getBytes(zeichensatz());
        // Copies min(text bytes, target length). Example: a 3-byte text into an 8-byte array fills
        // indexes 0 to 2 and adds no 0 byte.
        System.arraycopy(bytes, 0, ziel, 0, Math.min(bytes.length, ziel.length));
    }

    public static String Boolean_To_String(Context context, boolean wert) {
        // Maps true and false to the localized yes and no strings.
        return context.getResources().getString(wert ? R.string.ja : R.string.nein);
    }

    public static boolean isTablet(Context context) {
        // The size bits of screenLayout are compared as an ordered value, so both large and xlarge
        // screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // DENSITY_DEFAULT is 160 dpi. Example: 10 dp at 480 dpi gives 10 * 3 = 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Erste Adresse dieses Geraets, die keine Loopback-Adresse ist (IPv4 oder IPv6), sonst "".
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are tried in the order the system lists them, and the
            // first match wins. With useIPv4 false, any address that is not an Inet4Address
            // qualifies.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is logged, and the method falls through to return "".
            Log.e("ws1000", "keine IP Adresse: " + e.toString());
        }
        return "";
    }

    /**
     * Die drei Zahlen des versionName (z.B. "1.2.3") der laufenden App.
     */
    public static byte[] getVersionCode() {
        // Parts that are never parsed stay 0. That includes all three parts when the package
        // lookup fails.
        byte[] version = new byte[3];
        try {
            PackageInfo pinfo = Api.currentActivity.getPackageManager().getPackageInfo(Api.currentActivity.getPackageName(), 0);
            // The split treats the dot as a literal. Example: "1.2.3" gives 1, 2 and 3, and any
            // parts after the third are ignored. The cast keeps the low 8 bits, so 200 is stored
            // as the signed byte -56.
            String[] bestandteile = pinfo.versionName.split("\\.");
            for (int i = 0; i < version.length; i++) {
                version[i] = (byte) Integer.parseInt(bestandteile[i]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * MAC-Adresse der WLAN-Schnittstelle als 6 Bytes.
     */
    public static byte[] getMAcAddress(Api api) {
        WifiManager wifiManager = (WifiManager) api.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Expects six hex pairs separated by colons, such as "0a:1b:2c:3d:4e:5f".
        String[] teile = wifiManager.getConnectionInfo().getMacAddress().split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < mac.length; i++) {
            // Parsed as base 16 and cast to byte. Example: "0a" gives 10, and "ff" gives 255,
            // which is stored as -1.
            mac[i] = (byte) Integer.parseInt(teile[i], 16);
        }
        return mac;
    }

    /**
     * Standardname eines Kanals nach Slot_Sub_Typ. Eine Position im Funktionsblock > 0 wird
     * angehaengt (z.B. "Szene 3").
     */
    public static String get_default_Name(Context context, int slot_Sub_Typ, int position_in_funktionsblock) {
        int id;
        String zusatz = "";
        // Type codes that share a case share a name. Codes not listed fall to the range checks in
        // default.
        switch (slot_Sub_Typ) {
            case 100:
            case 130:
            case 150:
            case 200:
            case 900:
            case 1000:
            case 2000:
            case 3000:
            case 3100:
            case 3200:
            case 3220:
            case 4000:
                id = R.string.nicht_verwenden;
                break;
            case 101:
            case 131:
            case 201:
            case 1001:
            case 2001:
            case 3001:
            case 3101:
            case 3201:
            case 3221:
            case 4001:
                id = R.string.reserve;
                break;
            case 102:
                id = R.string.eingang;
                break;
            case 103:
                id = R.string.bewegungsmelder;
                break;
            case 104:
                id = R.string.rauchmelder;
                break;
            case 105:
            case 1014:
            case 3111:
                id = R.string.klimagerät;
                break;
            case 107:
            case 153:
                id = R.string.zu_kontakt;
                break;
            case 108:
                id = R.string.automatik_reset;
                break;
            case 109:
                id = R.string.sicherheitskontakt;
                break;
            case 132:
                id = R.string.gruppentaster;
                break;
            case 151:
                id = R.string.einbruchalarm;
                break;
            case 152:
                id = R.string.sabotagealarm;
                break;
            case 154:
                id = R.string.stoerung;
                break;
            case 155:
                id = R.string.ueberfall;
                break;
            case 156:
                id = R.string.technischer_melder_gruppe_1;
                break;
            case 157:
                id = R.string.technischer_melder_gruppe_2;
                break;
            case 158:
                id = R.string.sonstige;
                break;
            case 159:
                id = R.string.scharfschalttexte;
                break;
            case 202:
            case 4100:
                id = R.string.auf_ab_taster;
                break;
            case 203:
                id = R.string.um_taster;
                break;
            case 204:
                id = R.string.ein_taster;
                break;
            case 205:
                id = R.string.aus_taster;
                break;
            case 300:
            case 301:
            case 4170:
                id = R.string.anwesenheitssimulation;
                break;
            case 901:
            case 4300:
                id = R.string.wetter;
                break;
            case 1010:
            case 3113:
                id = R.string.licht;
                break;
            case 1011:
            case 3110:
            case 3270:
            case 3271:
                id = R.string.heizung;
                break;
            case 1012:
            case 3114:
                id = R.string.dachrinne;
                break;
            case 1013:
            case 3112:
            case 3255:
                id = R.string.lueftung;
                break;
            case 3256:
                id = R.string.lueftung;
                // The suffix goes between the resource name and the position. Example: type 3256
                // with position 2 gives the ventilation string + " ALZL 2".
                zusatz = " ALZL";
                break;
            case 3257:
                id = R.string.lueftung;
                zusatz = " FLHZ";
                break;
            case 1015:
            case 3116:
            case 3260:
            case 4007:
                id = R.string.licht_dimmbar;
                break;
            case 1016:
            case 3115:
            case 4151:
            case 4680:
                id = R.string.alarm;
                break;
            case 2010:
            case 3203:
            case 4005:
                id = R.string.fenster;
                break;
            case 2011:
            case 3202:
            case 4003:
                id = R.string.markise;
                break;
            case 2012:
            case 3207:
            case 4002:
                id = R.string.jalousie;
                break;
            case 2013:
            case 3206:
            case 4004:
                id = R.string.rolladen;
                break;
            case 2017:
                id = R.string.antrieb;
                break;
            case 3150:
            case 3151:
            case 3152:
            case 3153:
            case 3154:
                id = R.string.funkverbindung;
                break;
            case 3250:
                id = R.string.wl800;
                break;
            case 3251:
                id = R.string.wfl;
                break;
            case 3252:
            case 4050:
                id = R.string.wl_350_610;
                break;
            case 3300:
            case 4200:
                id = R.string.t_sensor;
                break;
            case 3301:
            case 3500:
            case 4201:
                id = R.string.th;
                break;
            case 3302:
            case 4202:
                id = R.string.thco2;
                break;
            case 4203:
                id = R.string.thvoc;
                break;
            case 3350:
                id = R.string.router_kanaele;
                break;
            case 3600:
            case 4150:
                id = R.string.szene;
                break;
            case 4006:
                id = R.string.licht_schaltbar;
                break;
            case 4008:
                id = R.string.rgb;
                break;
            case 4009:
                id = R.string.rgbw;
                break;
            case 4010:
                id = R.string.farbtemperatur;
                break;
            case 4051:
                id = R.string.luefter;
                break;
            case 4101:
                id = R.string.ein_aus_taster;
                break;
            case 4152:
                id = R.string.zentralfunktion;
                break;
            case 4301:
                id = R.string.zeit_und_datum;
                break;
            case 4302:
                id = R.string.standort;
                break;
            case 4303:
                id = R.string.sonnenhoehe;
                break;
            case 4350:
                id = R.string.sicherheitsmodul;
                break;
            case 4361:
                id = R.string.externe_sirene;
                break;
            case 4362:
                id = R.string.externes_blitzlicht;
                break;
            case 4363:
                id = R.string.interner_signalgeber;
                break;
            case 4400:
                id = R.string.temperaturregler;
                break;
            case 4700:
            case 4701:
            case 4702:
                id = R.string.bedienung;
                break;
            default:
                // Both ranges include their ends. Example: 4505 gives the display name, 4612 the
                // input name, and 4513 the unknown name.
                if (slot_Sub_Typ >= 4500 && slot_Sub_Typ <= 4512) {
                    id = R.string.anzeige;
                } else if (slot_Sub_Typ >= 4600 && slot_Sub_Typ <= 4612) {
                    id = R.string.eingabe;
                } else {
                    id = R.string.unbekannt;
                }
                break;
        }
        String name = context.getResources().getString(id) + zusatz;
        // A position of 0 or less adds no number. Example: type 4150 with position 3 gives the
        // scene string + " 3".
        if (position_in_funktionsblock > 0) {
            name = name + " " + position_in_funktionsblock;
        }
        return name;
    }

    /**
     * Standardname einer Gruppe: Art der Gruppierung (aus den Bereichen von Gruppen_Aufbau) und
     * laufende Nummer darin, z.B. "Raum 2".
     */
    public static String getGruppen_name(Context context, Gruppen_Zuordnungen gruppen_zuordnungen, Gruppen_Aufbau gruppen_aufbau, int index) {
        int id;
        int start;
        // Ranges are tested in this order, and the first one that holds the index wins. Each count
        // is masked to its low 8 bits, giving 0 to 255, and a count of 0 makes its range empty.
        if (index >= gruppen_aufbau.start_index_raueme && index < gruppen_aufbau.start_index_raueme + (gruppen_aufbau.number_raeume & 0xFF)) {
            id = R.string.raum;
            start = gruppen_aufbau.start_index_raueme;
        } else if (index >= gruppen_aufbau.start_index_stockwerke && index < gruppen_aufbau.start_index_stockwerke + (gruppen_aufbau.number_stockwerke & 0xFF)) {
            id = R.string.stockwerk;
            start = gruppen_aufbau.start_index_stockwerke;
        } else if (index >= gruppen_aufbau.start_index_eingaenge && index < gruppen_aufbau.start_index_eingaenge + (gruppen_aufbau.number_eingaenge & 0xFF)) {
            id = R.string.eingang;
            start = gruppen_aufbau.start_index_eingaenge;
        } else if (index >= gruppen_aufbau.start_index_ausgaenge && index < gruppen_aufbau.start_index_ausgaenge + (gruppen_aufbau.number_ausgaenge & 0xFF)) {
            id = R.string.ausgang;
            start = gruppen_aufbau.start_index_ausgaenge;
        } else if (index >= gruppen_aufbau.start_index_zentralfunktion && index < gruppen_aufbau.start_index_zentralfunktion + (gruppen_aufbau.number_zentralfunktion & 0xFF)) {
            id = R.string.zentralfunktion;
            start = gruppen_aufbau.start_index_zentralfunktion;
        } else if (index >= gruppen_aufbau.start_index_temperatur && index < gruppen_aufbau.start_index_temperatur + (gruppen_aufbau.number_temperatur & 0xFF)) {
            id = R.string.temperaturregler;
            start = gruppen_aufbau.start_index_temperatur;
        } else {
            // An index outside every range gets no default name.
            return "";
        }
        // The number counts from 1 inside the range. Example: rooms start at 10 with count 5, so
        // index 12 gives the room string + " 3".
        return context.getResources().getString(id) + " " + (index - start + 1);
    }

    /**
     * Symbol einer Gruppierungsart (Gruppen_Aufbau.GRUPPIERUNG_*).
     */
    public static int getSymbolGrupppen(int gruppierung) {
        // Any value not listed, including unknown ones, gets explorer_selector, so the result is
        // never 0.
        switch (gruppierung) {
            case Gruppen_Aufbau.GRUPPIERUNG_ZENTRAL:
                return R.drawable.ic_compare_arrows_white_18dp;
            case Gruppen_Aufbau.GRUPPIERUNG_TEMPERATUR:
                return R.drawable.innentemp_weiss;
            case Gruppen_Aufbau.GRUPPIERUNG_EBENE:
                return R.drawable.stairs;
            case Gruppen_Aufbau.GRUPPIERUNG_AUSGANG:
                return R.drawable.licht_weiss;
            case Gruppen_Aufbau.GRUPPIERUNG_EINGANG:
                return R.drawable.ic_settings_input_antenna_white_18dp;
            default:
                return R.drawable.explorer_selector;
        }
    }

    /**
     * Drawable x_NNNN_form des Symbols nummer (1 - 298), sonst 0 (kein Symbol).
     */
    private static int get_Symbol(int nummer, String form, Context context) {
        // Numbers outside 1 to 298 return 0 without any resource lookup.
        if (nummer < 1 || nummer > 298) return 0;
        // Example: 7 and "h" give "x_0007_h". Locale.ROOT keeps the digits ASCII on every device
        // locale.
        String name = String.format(Locale.ROOT, "x_%04d_%s", nummer, form);
        // getIdentifier returns 0 when no drawable of that name exists, so a missing file also
        // means no symbol.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int get_Symbol_For_Grupppenzuordung(int symbol_id, Context context) {
        // Uses the selector_color form, whose look follows the view's state.
        return get_Symbol(symbol_id, "selector_color", context);
    }

    /**
     * Wie oben; haengt den Namen der Symbolkategorie an kategorie an. Nummern ausserhalb der
     * Kategorien (z.B. 71 - 80) ergeben 0.
     */
    public static int get_Symbol_For_Grupppenzuordung(int symbol_id, StringBuffer kategorie, Context context) {
        // The category ranges are tested in order, and the climate category spans two ranges. The
        // name is appended only when a range matches. The returned id can still be 0 if the number
        // is outside 1 to 298 or the drawable is missing.
        int id;
        if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_BELEUCHTUNG_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_BELEUCHTUNG_BIS)
            id = R.string.beleuchtung;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_ANTRIEBE_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_ANTRIBE_BIS)
            id = R.string.antriebe;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_BEDIEUNG_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_BEDIEUNG_BIS)
            id = R.string.bedienung;
        else if ((symbol_id >= Gruppen_Zuordnungen.SYMBOLE_KLIMA_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_KLIMA_BIS)
                || (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_KLIMA_2_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_KLIMA_2_BIS))
            id = R.string.klima_kategroie;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_SENSOREN_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_SENSOREN_BIS)
            id = R.string.sensoren;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_MULTIMEDIA_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_MULTIMAEDIA_BIS)
            id = R.string.multimedia;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_SICHERHEIT_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_SICHERHEIT_BIS)
            id = R.string.sicherheit;
        else if (symbol_id >= Gruppen_Zuordnungen.SYMBOLE_HAUS_VON && symbol_id <= Gruppen_Zuordnungen.SYMBOLE_HAUS_BIS)
            id = R.string.haus;
        else
            return 0;
        kategorie.append(context.getResources().getString(id));
        return get_Symbol_For_Grupppenzuordung(symbol_id, context);
    }

    /**
     * Symbol eines KNX-Kanals. darstellung 0: Anzeige (x_NNNN_h), 1: Einstellungslisten
     * (x_NNNN_n), 2: Tasten mit Zustand (x_NNNN_selector_color). 0 = kein Symbol.
     */
    public static int get_Symbol_For_ETS_Zuordung(int symbol_id, Context context, int darstellung) {
        // Any value other than 0 and 1 takes the selector_color form, not only 2.
        switch (darstellung) {
            case 0:
                return get_Symbol(symbol_id, "h", context);
            case 1:
                return get_Symbol(symbol_id, "n", context);
            default:
                return get_Symbol(symbol_id, "selector_color", context);
        }
    }

    public static int getImage(int slot_Sub_Typ, int symbol_id, Context context) {
        // Defaults to the selector form used in list rows.
        return getImage(slot_Sub_Typ, symbol_id, context, true);
    }

    /**
     * Bild eines Kanals: das gewaehlte Symbol (als Selector fuer Listenzeilen, sonst x_NNNN_h),
     * ohne Symbol das feste Bild der Kanalart; 0 = kein Bild (z.B. KNX-Kanal ohne Symbol), das
     * setImageResource / setIcon ohne Ausnahme annehmen.
     */
    public static int getImage(int slot_Sub_Typ, int symbol_id, Context context, boolean selector) {
        // A chosen symbol takes priority over the type image. Symbol 0, a number out of range or a
        // missing drawable falls through to the switch. Example: type 1010 with symbol 0 gives
        // licht_weiss.
        int symbol = get_Symbol(symbol_id, selector ? "selector_color" : "h", context);
        if (symbol != 0) return symbol;
        switch (slot_Sub_Typ) {
            case 103:
                return R.drawable.bewegungsmelder_weiss;
            case 1010:
            case 3113:
                return R.drawable.licht_weiss;
            case 1011:
            case 3110:
            case 3270:
            case 3271:
                return R.drawable.heizung_weiss;
            case 1012:
            case 3114:
                return R.drawable.regen_ja;
            case 1013:
            case 3112:
            case 3250:
            case 3251:
            case 3252:
            case 3255:
            case 3256:
            case 3257:
                return R.drawable.windyyy;
            case 1014:
            case 3111:
                return R.drawable.klima_weiss;
            case 1015:
            case 3116:
            case 3260:
                return R.drawable.dimm;
            case 1016:
            case 3115:
                return R.drawable.sirene_weiss;
            case 2010:
            case 2017:
            case 3203:
                return R.drawable.fahrposition;
            case 2011:
            case 3202:
                return R.drawable.markise_aus_w;
            case 2012:
            case 3207:
                return R.drawable.jalousie_aus_w;
            case 2013:
            case 3206:
                return R.drawable.blinds;
            case 3300:
            case 3301:
            case 3302:
            case 3500:
                return R.drawable.innentemp_weiss;
            case 3600:
                return R.drawable.scene;
            default:
                // Every type not listed, including the KNX types, returns 0 when it has no symbol.
                return 0;
        }
    }
}
