/*
 * Stand-in for the WS1000 home-automation controller, written from the app's own
 * Interface_Backend code (Socket_TCP, TCP_Read_Message, TCP_Send_Message, Transformation_*) and
 * Api (Data_Download_Handler, check_parameterlist, send_*), for tests and trial runs.
 *
 * It listens on 127.0.0.1 only (default port 4242, the port the app dials), sends PING frames,
 * answers the command and MT protocols with the byte layouts those classes read, keeps every
 * parameter set in memory, stores what the app puts, and applies manual commands, automatic
 * flags and setup commands to the state it serves. Plain java.*, no Android, no app classes.
 *
 * Run alone:  java -cp <classes> stubs.WS1000StandIn [--port N] [--code CODE] [--verbose]
 * (a line "screensaver" on its input starts the device's screen saver)
 */
package stubs;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class WS1000StandIn implements AutoCloseable {

    public static final int DEFAULT_PORT = 4242;

    // MT data types (byte [23] of an MT frame)
    public static final int DT_IG = 1, DT_AG = 2, DT_CAG = 3, DT_SYSTEM = 4, DT_BOOKMARK = 5,
            DT_DISPLAY_ORDER = 6, DT_WEATHER_PARAM = 7, DT_GROUP_LAYOUT = 9, DT_GROUP = 10,
            DT_MANUAL = 20, DT_STATUS = 21, DT_WEATHER = 22, DT_AUTO_FLAG = 23, DT_AUTO_FLAGS = 24, DT_EVENTS = 27;

    // The configuration: slot index = position in this table. {Slot_Sub_Typ, Slot_Super_Typ, manual list, start page}
    public static final int SLOT_BLIND = 0, SLOT_SHUTTER = 1, SLOT_WINDOW = 2, SLOT_LIGHT = 3, SLOT_DIMMER = 4,
            SLOT_RGB = 5, SLOT_THERMOSTAT = 6, SLOT_INPUT_SWITCH = 7, SLOT_INPUT_PERCENT = 8, SLOT_ALARM = 9,
            SLOT_SECURITY = 10, SLOT_WEATHER = 11, SLOT_PRESENCE = 12,
            SLOT_GROUP_GENERAL = 13, SLOT_GROUP_BURGLARY = 14, SLOT_GROUP_OPEN = 15, // alarm groups 150, 151, 153
            SLOT_WIRED_DRIVE = 16, SLOT_WIRED_CONTACT = 17, SLOT_WIRED_OUTPUT = 18, SLOT_WIRED_BUTTON = 19, // analog board
            SLOT_GROUP_BUTTON = 20, SLOT_RADIO = 21,                        // group button, free radio slot (radio module)
            SLOT_SCENE = 22, SLOT_ROOM_SENSOR = 23, SLOT_SIREN = 24, SLOT_FLASH = 25, SLOT_SIGNAL = 26, // scene, KNX TH sensor, signal outputs
            SLOT_ARMING_TEXTS = 27,                                         // security module arming texts (159)
            SLOT_RGBW = 28, SLOT_COLOUR_TEMP = 29, SLOT_INPUT_SYMBOL = 30, SLOT_INPUT_SCENE = 31, SLOT_INPUT_TEXT = 32, // manual page
            SLOT_PRESENCE_EVENT = 33,                                       // presence simulation program (event handler 300)
            SLOT_FAN = 34, SLOT_HEATING = 35, SLOT_AIR_CON = 36, SLOT_GUTTER = 37, SLOT_ALARM_OUTPUT = 38, // automatic settings
            SLOT_GROUP_PANIC = 39;                                          // security alarm group 155 (panic)
    static final int[][] SLOT_TYPES = {
            {4002, 4002, 1, 1}, {4004, 4001, 1, 1}, {4005, 4001, 1, 0}, {4006, 4001, 1, 1}, {4007, 4001, 1, 1},
            {4008, 4001, 1, 0}, {4400, 4001, 1, 1}, {4600, 4001, 1, 0}, {4604, 4001, 1, 0}, {4680, 4680, 1, 0},
            {4350, 4350, 1, 1}, {4300, 4001, 0, 0}, {301, 301, 1, 0},
            {150, 150, 0, 0}, {151, 151, 0, 0}, {153, 153, 0, 0},        // security alarm groups
            {2012, 2000, 0, 0}, {109, 100, 0, 0}, {1001, 1000, 0, 0}, {202, 200, 0, 0}, {132, 130, 0, 0}, {3001, 3001, 0, 0},
            {3600, 3600, 0, 0}, {4201, 4001, 0, 0}, {4361, 4361, 0, 0}, {4362, 4362, 0, 0}, {4363, 4363, 0, 0}, {159, 159, 0, 0},
            {4009, 4001, 1, 0}, {4010, 4001, 1, 0}, {4601, 4001, 1, 0}, {4602, 4001, 1, 0}, {4612, 4001, 1, 0},
            {300, 300, 0, 0},
            {4051, 4001, 0, 0}, {1011, 1000, 0, 0}, {1014, 1000, 0, 0}, {1012, 1000, 0, 0}, {1016, 1000, 0, 0}, // fan, heating, air con, gutter, alarm
            {155, 155, 0, 0}};
    static final String[] SLOT_NAMES = {"Jalousie Wohnen", "Rollladen Kueche", "Fenster Bad", "Licht Flur",
            "Dimmer Essen", "LED Streifen", "Heizung Wohnen", "Schalter Garten", "Pumpe Leistung", "Alarm Terrasse",
            "Sicherungsmodul", "Wetterstation", "Anwesenheit",
            "Allgemeine Alarme", "Einbruch", "Offene Melder",
            "Jalousie Buero", "Sicherheitskontakt Tuer", "Ausgang 1", "Taster Buero", "Gruppentaste 1", "Funk frei",
            "Szene Abend", "Raumfuehler Buero", "Sirene aussen", "Blitzlicht aussen", "Signalgeber innen", "Scharfschalttexte",
            "RGBW Bad", "Lichtfarbe Buero", "Wetterlage Symbol", "Szene Kino", "Anzeige Text",
            "Abendprogramm",
            "Luefter Bad", "Heizung Keller", "Klima Buero", "Dachrinne Nord", "Alarmausgang",
            "Ueberfall"};
    public static final int SLOTS = SLOT_TYPES.length, BOOKMARKS = 4;
    public static final String DISARM_CODE = "1234"; // security module's own disarm code (IG record)

    static final int IG_LEN = 1261, AG_LEN = 523, CAG_LEN = 2057, SYS_LEN = 2904, BM_LEN = 588, WP_LEN = 89,
            GL_LEN = 294, GROUP_LEN = 2278, STATUS_LEN = 222, WSLOT_LEN = 141, WEATHER_LEN = 297, EVENT_LEN = 68;
    static final byte[] CLIENT_MAC = {2, 0, 0, 0, 0, 0x10};
    /** Modules by client number: KNX module (3), analog board (2), radio module (1), each with its MAC. */
    static final int[] MODULE_IDS = {3, 2, 1};
    static final byte[][] MODULE_MACS = {CLIENT_MAC, {2, 0, 0, 0, 0, 0x11}, {2, 0, 0, 0, 0, 0x12}};
    private final int[] learnModes = {255, 255, 255};                // PING learnmode per module (1 on, 254 off again)
    private boolean knxModule = true;                                 // false: KNX module absent (modul_ID 0)

    private final int requestedPort;
    private final boolean verbose;
    private ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    private volatile Thread acceptThread;
    private int connectionCount;

    // ---- device state (guarded by this) ----
    private final Map<Integer, byte[]> params = new HashMap<>();      // key type<<16 | index
    private final Map<Integer, Integer> versions = new HashMap<>();
    private final int[] counters = new int[11];                       // by data type; [0] alarm index
    private byte[][] status;
    private byte[] weatherSlot, weather, autoFlags;
    private final LinkedList<byte[]> events = new LinkedList<>();
    private long clockOffsetMs;
    private int screensaver;
    private String updateState = "U_UP";
    private boolean productionTestDone = true;
    private boolean bluetoothAvailable;
    private int ambientLight = 300, infraredLight = 10;
    private volatile boolean pinging = true;
    private final Map<String, Map<Integer, byte[]>> sdCard = new HashMap<>();

    // ---- log for tests ----
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, List<byte[]>> puts = new HashMap<>();
    private final Map<Integer, byte[]> lastManual = new HashMap<>();

    public WS1000StandIn() { this(DEFAULT_PORT, null, false); }

    public WS1000StandIn(int port, String accessCode) { this(port, accessCode, false); }

    /** port 0 picks a free port (see getPort()); accessCode null or "" = no code required. */
    public WS1000StandIn(int port, String accessCode, boolean verbose) {
        this.requestedPort = port;
        this.verbose = verbose;
        int base = (int) ((System.currentTimeMillis() / 1000) % 1_000_000_000L); // new config per instance
        Arrays.fill(counters, base);
        counters[0] = 0;
        initConfig();
        setAccessCode(accessCode);
    }

    // ======================================================================= configuration

    private synchronized void initConfig() {
        params.clear();
        versions.clear();
        for (int i = 0; i < SLOTS; i++) {
            put(DT_IG, i, 2, igRecord(i));
            put(DT_AG, i, 2, new byte[AG_LEN]);
            if (SLOT_TYPES[i][0] == 300) params.get(DT_AG << 16 | i)[257] = 2;   // event type 2: presence simulation
            if (SLOT_TYPES[i][0] == 4010 || SLOT_TYPES[i][0] == 4400) params.get(DT_AG << 16 | i)[257] = (byte) (SLOT_TYPES[i][0] == 4010 ? 1 : 3); // event type 1: HCL, 3: HVAC switching
        }
        put(DT_CAG, 0, 2, new byte[CAG_LEN]);
        put(DT_SYSTEM, 0, 2, systemRecord());
        for (int i = 0; i < BOOKMARKS; i++) put(DT_BOOKMARK, i, 1, new byte[BM_LEN]);
        put(DT_BOOKMARK, 0, 1, bookmark("Startseite", "http://127.0.0.1/start.html"));
        put(DT_BOOKMARK, 1, 1, bookmark("Hilfe", "http://127.0.0.1/hilfe.html"));
        ByteBuffer order = ByteBuffer.allocate(4 * (SLOTS + BOOKMARKS));
        for (int list = 0; list < 2; list++) for (int i = 0; i < SLOTS + BOOKMARKS; i++) order.putShort((short) i);
        put(DT_DISPLAY_ORDER, 0, 1, order.array());
        put(DT_WEATHER_PARAM, 0, 1, weatherParams());
        put(DT_GROUP_LAYOUT, 0, 1, groupLayout());
        initStatus();
    }

    // Groups (type 10): central, temperature, 2 floors, output, input, 2 rooms; floor i holds room i.
    static final int[] GROUP_COUNTS = {1, 1, 2, 1, 1, 2};          // central, temperature, floors, outputs, inputs, rooms
    static final String[] GROUP_NAMES = {"Zentral", "Heizung", "Erdgeschoss", "Obergeschoss", "Lichter", "Taster", "Wohnzimmer", "Kinderzimmer"};
    public static final int GROUPS = GROUP_NAMES.length, GROUP_FLOOR = 2, GROUP_ROOM = 6;

    /** Group layout (type 9): change counter, count, kinds enabled, counts, start indices, kind order, order lists. */
    private static byte[] groupLayout() {
        ByteBuffer b = ByteBuffer.allocate(40 + 6 + 222 + 4);
        b.putShort(4, (short) GROUPS);
        for (int k = 0, start = 0; k < 6; start += GROUP_COUNTS[k], k++) {
            b.put(6 + k, (byte) 1).put(12 + k, (byte) GROUP_COUNTS[k]).putShort(18 + 2 * k, (short) start);
        }
        for (int i = 0; i < 10; i++) b.put(30 + i, (byte) (i < 6 ? i : -1));
        for (int k = 0, p = 40; k < 5; k++) for (int i = 0; i < GROUP_COUNTS[k]; i++) b.put(p++, (byte) i);
        return b.array();
    }

    /** Group record (type 10): kind, name, shown, symbol, 500 member flags, 500 display positions. */
    private static byte[] groupRecord(int index) {
        ByteBuffer b = ByteBuffer.allocate(GROUP_LEN);
        if (index >= GROUPS) return b.array();
        int kind = 0;
        for (int k = 0, start = 0; k < 6; start += GROUP_COUNTS[k], k++) if (index >= start) kind = k + 1;
        b.put(0, (byte) kind).put(21, (byte) 1);
        str(b, 1, GROUP_NAMES[index], 20);
        if (kind == 3) b.putShort(24 + 2 * (GROUP_ROOM + index - GROUP_FLOOR), (short) 1);
        for (int i = 0; i < 500; i++) b.putShort(1024 + 2 * i, (short) i);
        return b.array();
    }

    private void put(int type, int index, int version, byte[] rec) {
        params.put(type << 16 | index, rec);
        versions.put(type << 16 | index, version);
    }

    private static boolean isDrive(int sub) { return sub >= 4002 && sub <= 4005; }

    private static boolean isLight(int sub) { return (sub >= 4006 && sub <= 4010) || sub == 301 || sub == 3600 || sub == 4151 || sub == 4152; }

    private byte[] igRecord(int slot) {
        int sub = SLOT_TYPES[slot][0];
        ByteBuffer b = ByteBuffer.allocate(IG_LEN);
        b.put(0, (byte) 2).put(1, (byte) 1);                          // slot_version, productversion
        b.putInt(17, SLOT_TYPES[slot][1]).putInt(21, sub);            // Slot_Super_Typ, Slot_Sub_Typ
        b.put(25, (byte) SLOT_TYPES[slot][2]).put(26, (byte) SLOT_TYPES[slot][3]); // manual list, start page
        if (isDrive(sub) || sub == 2012) b.putInt(39, 30000).putInt(45, 28000); // travel times up/down in ms
        for (int o = 58; o <= 64; o += 2) b.putShort(o, (short) 0xFFFF); // no contact/sensor slots
        b.putShort(66, (short) slot);
        b.put(71, (byte) 100).put(72, (byte) 100);                    // max / on dimming value
        for (int i = 0; i < 8; i++) b.putShort(74 + 2 * i, (short) 0xFFFF); // wall-button inputs free
        int sceneType = sceneType(sub);                               // scene table: type, 24 entries unused
        b.put(130, (byte) sceneType);
        for (int i = 0; i < 24; i++) b.putShort(131 + new int[]{3, 5, 8, 7, 17, 8, 5}[sceneType] * i, (short) 0xFFFF);
        if (sub >= 4000 && sub < 5000) b.put(539, (byte) 65).put(540, (byte) slot); // KNX block A
        for (int base : new int[]{545, 699}) {                        // specific and buffered KNX field
            str(b, base, SLOT_NAMES[slot], 24);
            knxBlock(b, base + 26, sub);
        }
        return b.array();
    }

    /** Layout of an output's scene entries: 1 position / slats, 2 RGB(W), 3 value, 4 text, 5 colour temperature, 6 HVAC. */
    private static int sceneType(int sub) {
        if (sub == 4008 || sub == 4009) return 2;
        if (sub == 4010) return 5;
        if (sub == 4400) return 6;
        if (sub == 4612) return 4;
        if (sub >= 4600 && sub <= 4611) return 3;
        return isDrive(sub) || isLight(sub) || sub == 2012 || sub == 1001 ? 1 : 0;
    }

    private static void knxBlock(ByteBuffer b, int p, int sub) {
        switch (sub) {
            case 4600: str(b, p + 14, "Ein", 14); str(b, p + 30, "Aus", 14); b.putInt(p + 54, 1).put(p + 58, (byte) 1); break;
            case 4604: str(b, p, "%", 14); b.putInt(p + 54, 100).put(p + 58, (byte) 1); break;
            case 4007: case 4008: case 4009: b.putInt(p + 54, 100).put(p + 60, (byte) 1); break;
            case 4612: b.put(p + 58, (byte) 1); break;                                       // text, editable
            case 4010: b.putInt(p, 2700).putInt(p + 4, 6500).put(p + 12, (byte) 1); break;  // 2700..6500 K, HCL
            case 4601:                                                                       // values 0..2: symbols 1..3
                for (int i = 0; i < 3; i++) b.put(p + i, (byte) i).put(p + 10 + i, (byte) i).putShort(p + 20 + 2 * i, (short) (i + 1)).put(p + 40 + i, (byte) i);
                break;
            case 4602: b.put(p, (byte) 5).put(p + 1, (byte) 1); break;                        // scene 5, storable by long press
            case 4400:
                b.put(p, (byte) 2).put(p + 1, (byte) 1).put(p + 2, (byte) 2).put(p + 3, (byte) 1)
                        .put(p + 4, (byte) 0xFF).put(p + 5, (byte) 0xFB);
                short[] lim = {160, 280, 30, 30, 160, 280, 160, 280, 160, 280, 160, 280, 150, 250, 150, 250, 50, 120, 250, 350};
                for (int i = 0; i < lim.length; i++) b.putShort(p + 6 + 2 * i, lim[i]);   // shift limit: magnitude (the app negates min)
                break;
            case 4680: b.put(p, (byte) 1); str(b, p + 1, "Tuer offen", 14); b.put(p + 23, (byte) 0x18); break;
            case 4361: case 4362: case 4363: b.put(p, (byte) 1).putInt(p + 1, 60); break;   // signal output: used, 60 s on
            case 159:
                str(b, p, "Bereit", 14); str(b, p + 14, "Nicht bereit", 14); str(b, p + 28, "Verzoegerung", 14);
                str(b, p + 42, "Intern scharf", 14); str(b, p + 56, "Extern scharf", 14);
                break;
            case 4350:
                str(b, p, "Keine Melder", 14); str(b, p + 14, "KNX Reset", 14); str(b, p + 28, "Reset", 14);
                str(b, p + 42, DISARM_CODE, 8); b.put(p + 50, (byte) 1);
                b.putShort(p + 51, (short) 30).putShort(p + 53, (short) 30).putShort(p + 55, (short) 5).putShort(p + 57, (short) 5);
                break;
            default: break;
        }
    }

    private static byte[] systemRecord() {
        ByteBuffer b = ByteBuffer.allocate(SYS_LEN);
        b.putInt(1, 11).putInt(5, 7).putInt(9, 5); str(b, 13, "Europe/Berlin", 50); // time zone
        b.put(63, (byte) 1).putInt(64, 13);                                          // coordinates / country
        b.putInt(80, 52).putInt(84, 31).putInt(72, 13).putInt(76, 24);
        str(b, 96, "Deutsch", 20); b.putInt(116, 1).putInt(120, 1).putInt(124, 1).putInt(128, 80);
        b.putInt(137, 300).put(141, (byte) 1);
        b.putInt(254, BOOKMARKS).putInt(258, 20).putInt(262, SLOTS).putInt(266, 1);
        str(b, 698, "/sdcard", 20);
        b.put(718, (byte) 1).put(719, (byte) 50).put(762, (byte) 1);
        return b.array();
    }

    private static byte[] bookmark(String name, String url) {
        ByteBuffer b = ByteBuffer.allocate(BM_LEN);
        str(b, 4, name, 20); str(b, 24, url, 512); b.putInt(544, 100);   // zoom 100 %
        return b.array();
    }

    private static byte[] weatherParams() {
        ByteBuffer b = ByteBuffer.allocate(WP_LEN);
        for (int o = 0; o < 42; o += 2) b.putShort(o, (short) 0xFFFF);   // 5 indoor + 16 outdoor sensor slots
        for (int o = 43; o < 69; o += 2) b.putShort(o, (short) 0xFFFF);  // after the Time_Synch_Mode byte at 42
        b.putShort(0, (short) SLOT_THERMOSTAT);                          // indoor sensor 1
        for (int o : new int[]{10, 12, 14, 16, 20, 22, 24, 26, 30, 32, 49, 65, 67}) b.putShort(o, (short) SLOT_WEATHER);
        return b.array();
    }

    private void initStatus() {
        status = new byte[SLOTS][];
        autoFlags = new byte[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            ByteBuffer s = ByteBuffer.allocate(STATUS_LEN);
            int sub = SLOT_TYPES[i][0];
            s.put(52, (byte) 1).put(53, (byte) 1);                         // slot / client connection ok
            if (isDrive(sub)) { autoFlags[i] = 2; s.put(0, (byte) 2).put(58, (byte) 10).put(82, (byte) 10); }
            if (sub == 4005) s.put(3, (byte) 3);                             // window: frost alarm pending (red)
            if (sub == 4010) s.putShort(96, (short) 4000).putShort(98, (short) 4000).put(101, (byte) 0xFF);
            if (sub == 4008 || sub == 4009) s.put(86, (byte) 1).put(87, (byte) 255).put(88, (byte) 160).put(89, (byte) 60)
                    .put(91, (byte) 1).put(92, (byte) 255).put(93, (byte) 160).put(94, (byte) 60);
            if (sub == 4400) {
                s.put(65, (byte) 1).putShort(66, (short) 205).putShort(68, (short) 205)
                        .put(70, (byte) 1).putShort(71, (short) 450).putShort(73, (short) 450)
                        .putShort(103, (short) 210).put(105, (byte) 1).put(106, (byte) 1).put(107, (byte) 1).put(108, (byte) 1);
                short[] sp = {210, 0, 210, 240, 190, 260, 170, 280, 70, 350};
                for (int k = 0; k < sp.length; k++) s.putShort(109 + 2 * k, sp[k]);
            }
            if (sub == 4600 || sub == 4604) s.put(129, (byte) 1).putInt(130, sub == 4604 ? 40 : 0);
            if (sub == 4350) s.put(173, (byte) 1).put(174, (byte) 1).put(175, (byte) 1);
            status[i] = s.array();
        }
        ByteBuffer w = ByteBuffer.allocate(WSLOT_LEN);                   // weather slot (sub-version 1)
        w.put(0, (byte) 1).putShort(1, (short) 123).putShort(3, (short) 123).put(5, (byte) 1).putInt(6, 25000)
                .put(11, (byte) 1).put(16, (byte) 1).putShort(17, (short) 620).putShort(19, (short) 620)
                .put(24, (byte) 1).putShort(25, (short) 52).put(27, (byte) 1).putShort(28, (short) 32)
                .put(30, (byte) 1).putShort(31, (short) 2250).put(33, (byte) 1).putShort(34, (short) 3)
                .put(39, (byte) 1).putShort(40, (short) 1800).putShort(42, (short) 350)
                .put(44, (byte) 1).putShort(45, (short) 134).putShort(47, (short) 525)
                .put(64, (byte) 1).putShort(65, (short) 10130).put(88, (byte) 1);
        str(w, 89, "mittel", 14);
        weatherSlot = w.array();
        ByteBuffer g = ByteBuffer.allocate(WEATHER_LEN);                 // global weather data
        g.put(0, (byte) 1).put(1, (byte) 1).putShort(2, (short) 205).putShort(4, (short) 205)
                .put(6, (byte) 1).putShort(7, (short) 450).putShort(9, (short) 450);
        g.put(110, (byte) 1).putShort(111, (short) 123).putShort(113, (short) 123).put(115, (byte) 1).putInt(116, 25000)
                .put(121, (byte) 1).put(126, (byte) 1).putShort(127, (short) 620).putShort(129, (short) 620)
                .put(134, (byte) 1).putShort(135, (short) 52).put(137, (byte) 1).putShort(138, (short) 32)
                .put(140, (byte) 1).putShort(141, (short) 2250).put(143, (byte) 1).putShort(144, (short) 3)
                .put(149, (byte) 1).putShort(150, (short) 1800).putShort(152, (short) 350)
                .put(154, (byte) 1).putShort(155, (short) 134).putShort(157, (short) 525)
                .put(183, (byte) 1).putShort(184, (short) 10130).put(207, (byte) 1);
        str(g, 208, "mittel", 14);
        weather = g.array();
        events.clear();
        addEvent(2, "Neustart", "", -1);
    }

    // ======================================================================= server

    public synchronized WS1000StandIn start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 5);
        running = true;
        Thread t = new Thread(this::acceptLoop, "ws1000-standin-accept");
        t.setDaemon(true);
        t.start();
        acceptThread = t;
        return this;
    }

    public int getPort() { return server == null ? requestedPort : server.getLocalPort(); }

    @Override
    public void close() {
        running = false;
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        try { if (acceptThread != null) acceptThread.join(2000); } catch (InterruptedException ignored) { } // port free only once accept() has returned
        for (Conn c : conns) c.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                synchronized (this) { connectionCount++; }
                Conn c = new Conn(s);
                conns.add(c);
                Thread r = new Thread(c::readLoop, "ws1000-standin-conn");
                r.setDaemon(true);
                r.start();
            } catch (IOException e) {
                if (running) log("accept failed: " + e);
            }
        }
    }

    private void log(String s) { if (verbose) System.out.println("[WS1000StandIn] " + s); }

    private final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile boolean open = true, refused = false;

        Conn(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
            Thread p = new Thread(() -> {                    // PING right away, then about every second
                while (open) {
                    if (pinging) send(pingFrame());
                    try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
                }
            }, "ws1000-standin-ping");
            p.setDaemon(true);
            p.start();
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int len = in.readUnsignedShort();
                    byte[] f = new byte[len + 2];
                    f[0] = (byte) (len >> 8);
                    f[1] = (byte) len;
                    in.readFully(f, 2, len);
                    received.add(f.clone());
                    if (verbose) log("rx " + (f[2] == 1 ? "command " + (f[19] & 0xFF) : "MT type " + f[21] + " data " + f[23]
                            + " index " + ((f[19] & 0xFF) << 8 | (f[20] & 0xFF))) + ", " + f.length + " bytes");
                    if (refused || f.length < 22) continue;
                    if (f[2] == 1) handleCommand(this, f); else if (f[2] == 0 && f.length >= 24) handleMt(this, f);
                }
            } catch (EOFException | java.net.SocketTimeoutException e) {
                log("link closed");
            } catch (IOException e) {
                if (open) log("read failed: " + e);
            } finally {
                close();
            }
        }

        synchronized void send(byte[] f) {
            if (!open) return;
            try { out.write(f); out.flush(); } catch (IOException e) { close(); }
        }

        /** Sends the frame and half-closes; the reader then waits (2 s at most) for the app to hang up. */
        synchronized void sendAndClose(byte[] f) {
            if (!open) return;
            try { out.write(f); out.flush(); socket.shutdownOutput(); socket.setSoTimeout(2000); } catch (IOException ignored) { }
            open = false;
            refused = true;
        }

        void close() {
            open = false;
            try { socket.close(); } catch (IOException ignored) { }
            conns.remove(this);
        }
    }

    // ======================================================================= frames

    /** Command-protocol frame: header, [19] command, [20] version 1, payload, crc 0. */
    private static byte[] cmdFrame(int cmd, int moduleId, byte[] mac, byte[] payload) {
        byte[] f = new byte[22 + payload.length];
        f[2] = 1;
        f[3] = (byte) moduleId;
        if (mac != null) System.arraycopy(mac, 0, f, 4, 6);
        f[10] = 5;
        f[19] = (byte) cmd;
        f[20] = 1;
        System.arraycopy(payload, 0, f, 21, payload.length);
        return lengths(f);
    }

    private static byte[] cmdFrame(int cmd, byte[] payload) { return cmdFrame(cmd, 7, null, payload); }

    /** MT-protocol frame: header, [19..20] index, [21] type, [22] version, [23] data type, record, 0, 99. */
    private static byte[] mtFrame(int index, int type, int version, int dt, byte[] rec) {
        byte[] f = new byte[26 + rec.length];
        f[3] = 7;
        f[10] = 5;
        f[19] = (byte) (index >> 8);
        f[20] = (byte) index;
        f[21] = (byte) type;
        f[22] = (byte) version;
        f[23] = (byte) dt;
        System.arraycopy(rec, 0, f, 24, rec.length);
        f[f.length - 1] = 99;
        return lengths(f);
    }

    private static byte[] lengths(byte[] f) {
        int l1 = f.length - 2, l2 = f.length - 19;
        f[0] = (byte) (l1 >> 8); f[1] = (byte) l1; f[17] = (byte) (l2 >> 8); f[18] = (byte) l2;
        return f;
    }

    private synchronized byte[] pingFrame() {
        int active = 0, total = 0;
        for (int i = 0; i < SLOTS; i++) for (int ch = 149; ch <= 150; ch++) {
            if (status[i][ch] != 0) total++;
            if (status[i][ch] == 2) active++;
        }
        ByteBuffer b = ByteBuffer.allocate(1 + 1 + 12 * (MODULE_IDS.length + 1) + 28 + 7 + 13 + 1);
        b.put((byte) 1).put((byte) (MODULE_IDS.length + 1));                  // Write_Flag, entries
        for (int m = 0; m < MODULE_IDS.length; m++)                           // clients: module, serial+TCP ok, learn mode
            b.put((byte) m).put((byte) (knxModule || MODULE_IDS[m] != 3 ? MODULE_IDS[m] : 0)).put((byte) 2).put((byte) 2).putShort((short) 0)
                    .put((byte) learnModes[m]).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        b.put((byte) 255).put((byte) 1).put((byte) 0).put((byte) 0).putShort((short) 0).put((byte) 0)
                .put((byte) screensaver).put((byte) screensaver).put((byte) 0).put((byte) 0).put((byte) 0);
        for (int dt : new int[]{DT_IG, DT_AG, DT_CAG, DT_SYSTEM, DT_BOOKMARK, DT_DISPLAY_ORDER, DT_WEATHER_PARAM}) b.putInt(counters[dt]);
        b.put((byte) 2).putInt(counters[DT_GROUP_LAYOUT]).putShort((short) 4);              // extension 2: groups
        b.put((byte) 3).put((byte) active).put((byte) total).put((byte) 0).put((byte) counters[0])
                .put((byte) (active > 0 ? 1 : 0)).put((byte) (active > 0 ? 1 : 0)).put((byte) 0).put((byte) 0).put((byte) 0)
                .putShort((short) 9);                                         // extension 3: alarm figures
        b.put((byte) 0);                                                      // no further extension
        return cmdFrame(1, Arrays.copyOf(b.array(), b.position()));
    }

    // ======================================================================= command protocol

    private void handleCommand(Conn c, byte[] f) {
        int cmd = f[19] & 0xFF;
        byte[] reply;
        synchronized (this) {
            reply = command(c, cmd, f);
        }
        if (reply != null) c.send(reply);
    }

    private byte[] command(Conn c, int cmd, byte[] f) {
        ByteBuffer in = ByteBuffer.wrap(f);
        byte[] sys = params.get(DT_SYSTEM << 16);
        switch (cmd) {
            case 2: {                                                         // PONG: access code at [32..39]
                String need = sys[753] != 0 ? str(sys, 754, 8) : "";
                if (!need.isEmpty() && f.length >= 40 && !need.equals(str(f, 32, 8))) {
                    log("access code refused");
                    c.sendAndClose(cmdFrame(55, new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
                }
                return null;
            }
            case 3:                                                           // server information
                return cmdFrame(4, ByteBuffer.allocate(10).putInt(1234567890).put((byte) MODULE_IDS.length).putShort((short) SLOTS)
                        .put((byte) BOOKMARKS).put((byte) ((productionTestDone ? 1 : 0) | (bluetoothAvailable ? 2 : 0))).put((byte) 0).array());
            case 5: {                                                         // client information
                int m = f[21] & 0xFF;
                if (m >= MODULE_IDS.length) return null;
                return cmdFrame(6, ByteBuffer.allocate(24).put((byte) m).putInt(1001 + m).put((byte) 1).put((byte) 2).put((byte) 3)
                        .putShort((short) SLOTS).putShort((short) 0).putInt(0).put((byte) (knxModule || MODULE_IDS[m] != 3 ? MODULE_IDS[m] : 0))
                        .put(MODULE_MACS[m]).put((byte) 0).array());
            }
            case 7: {                                                         // set client state (module by MAC [11..16]) -> echo
                int m = 0;
                for (int i = 0; i < MODULE_IDS.length; i++) if (Arrays.equals(MODULE_MACS[i], Arrays.copyOfRange(f, 11, 17))) m = i;
                if (f[21] == 1 || f[21] == 2) learnModes[m] = f[21] == 1 ? 1 : 254;   // learn / KNX programming mode
                if (MODULE_IDS[m] == 1 && f[21] == 1) learn();
                return cmdFrame(8, MODULE_IDS[m], MODULE_MACS[m], new byte[]{f[21], f[22], f[23], f[24], f[25], f[26], 0});
            }
            case 9: {                                                         // status string
                byte[] s = "KNX module ok".getBytes(StandardCharsets.ISO_8859_1);
                ByteBuffer b = ByteBuffer.allocate(3 + s.length).putShort((short) s.length).put(s).put((byte) 0);
                return cmdFrame(10, 3, CLIENT_MAC, b.array());
            }
            case 0x0D: {                                                      // factory settings (access code kept)
                byte[] code = Arrays.copyOfRange(sys, 753, 762);
                initConfig();
                System.arraycopy(code, 0, params.get(DT_SYSTEM << 16), 753, code.length);
                for (int i = 1; i < counters.length; i++) counters[i]++;
                return cmdFrame(14, new byte[]{f[21], f[22], f[23], 0});
            }
            case 0x11:                                                        // display / screen saver
                ByteBuffer.wrap(sys).putInt(128, f[22] & 0xFF).putInt(124, f[23]).putShort(132, (short) (f[24] & 0xFF))
                        .put(134, f[28]).put(135, f[29]).put(136, f[30]);
                screensaver = f[27] & 0xFF;
                counters[DT_SYSTEM]++;
                return ack(18);
            case 0x13: return konfig(f, sys);
            case 0x17:                                                        // date and time (month 0-based)
                Calendar cal = new GregorianCalendar(in.getShort(21), f[23], f[24], f[25], f[26], f[27]);
                clockOffsetMs = cal.getTimeInMillis() - System.currentTimeMillis();
                return ack(24);
            case 0x19:                                                        // language: id travels in [22..25]
                int lang = in.getInt(22);
                if (lang >= 1 && lang <= 4) setLanguage(lang);
                return ack(26);
            case 0x1B: System.arraycopy(f, 21, sys, 63, 25); counters[DT_SYSTEM]++; return ack(28);   // location
            case 0x1D: System.arraycopy(f, 21, sys, 88, 8); counters[DT_SYSTEM]++; return ack(30);    // system code
            case 0x1F: System.arraycopy(f, 21, sys, 120, 4); counters[DT_SYSTEM]++; return ack(32);   // click tone
            case 0x23:                                                        // internet (password bytes kept as sent)
                System.arraycopy(f, 21, sys, 141, 17); System.arraycopy(f, 38, sys, 158, 96); sys[718] = f[134];
                counters[DT_SYSTEM]++;
                return ack(36);
            case 0x25: System.arraycopy(f, 22, sys, 0, 63); counters[DT_SYSTEM]++; return ack(38);    // time zone
            case 0x27: if (f[21] == 1) weather[172] = f[22]; return ack(40);                          // emergency mode
            case 0x2F: sys[718] = f[21]; counters[DT_SYSTEM]++; return ack(48);                       // Wi-Fi on/off
            case 0x29: return update(f);
            case 0x2B: {                                                      // time
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
                return cmdFrame(44, new byte[]{1, 0, (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
                        (byte) now.get(Calendar.SECOND), (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.MONTH),
                        (byte) (now.get(Calendar.YEAR) >> 8), (byte) now.get(Calendar.YEAR), 0, 0});
            }
            case 0x31: {                                                      // Ethernet IP
                byte[] p = new byte[18];
                byte[] ip = "127.0.0.1".getBytes(StandardCharsets.ISO_8859_1);
                System.arraycopy(ip, 0, p, 1, ip.length);
                return cmdFrame(50, p);
            }
            case 0x35:                                                        // system state
                return cmdFrame(54, ByteBuffer.allocate(9).putShort((short) ambientLight).putShort((short) infraredLight).putInt(35500).array());
            case 0x0F: return ack(16);
            case 0x15: return ack(22);
            default: return null;                                             // 0x33, 0x38, 0x39: no answer known
        }
    }

    private static byte[] ack(int id) { return cmdFrame(id, new byte[]{0}); }

    /** Radio module learn mode on: teaches in a radio drive on the first free radio slot. */
    private void learn() {
        for (int i = 0; i < SLOTS; i++) {
            byte[] r = params.get(DT_IG << 16 | i);
            if (ByteBuffer.wrap(r).getInt(21) != 3001) continue;
            ByteBuffer.wrap(r).putInt(4, 0x1234567).putInt(8, 0x1234567).putInt(17, 3201).putInt(21, 3201);
            str(ByteBuffer.wrap(r), 545, "Funk Antrieb", 24);
            counters[DT_IG]++;
            return;
        }
    }

    private byte[] update(byte[] f) {
        int action = f[21], src = f[22];
        String pre = src == 2 ? "C_" : src == 1 ? "W_" : src == 0 ? "G_" : "U_";
        switch (action) {
            case 0: break;
            case 1: case 2: updateState = src == 2 ? "C_NC" : pre + "NS"; break;   // no SD card / no server here
            case 3: case 8: updateState = pre + "NF"; break;
            case 4: updateState = "U_CA"; break;
            case 6: updateState = str(f, 23, 512); break;
            default: break;
        }
        byte[] p = new byte[515];
        p[0] = 0;                                                           // phase 0: state text follows
        byte[] s = updateState.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(s, 0, p, 2, Math.min(s.length, 511));
        return cmdFrame(42, p);
    }

    /** SD card / configurations: 1 save, 2 load, 3 delete, 8 check, 10 restore savepoint, others check. */
    private byte[] konfig(byte[] f, byte[] sys) {
        int action = f[21], pos = ByteBuffer.wrap(f).getInt(22);
        String name = str(f, 30, 20);
        int result = 8;
        if (action == 1) {
            if (pos < 0 || pos >= 20 || name.isEmpty()) result = 5;
            else {
                Map<Integer, byte[]> snap = new HashMap<>();
                params.forEach((k, v) -> snap.put(k, v.clone()));
                sdCard.put(name, snap);
                str(ByteBuffer.wrap(sys), 278 + 20 * pos, name, 20);
                result = 1;
            }
        } else if (action == 2 || action == 10) {
            Map<Integer, byte[]> snap = sdCard.get(name);
            if (snap == null) result = 6;
            else {
                byte[] card = Arrays.copyOfRange(sys, 278, 718);                // the card's list of configurations and its path stay
                snap.forEach((k, v) -> params.put(k, v.clone()));
                System.arraycopy(card, 0, params.get(DT_SYSTEM << 16), 278, card.length);
                str(ByteBuffer.wrap(params.get(DT_SYSTEM << 16)), 678, name, 20);  // last loaded configuration
                for (int i = 1; i < counters.length; i++) counters[i]++;
                result = 2;
            }
        } else if (action == 3) {
            result = sdCard.remove(name) == null ? 7 : 3;
            for (int i = 0; i < 20; i++)
                if (name.equals(str(params.get(DT_SYSTEM << 16), 278 + 20 * i, 20))) Arrays.fill(params.get(DT_SYSTEM << 16), 278 + 20 * i, 298 + 20 * i, (byte) 0);
        }
        if (result == 1 || result == 3) counters[DT_SYSTEM]++;
        byte[] p = new byte[30];
        p[0] = (byte) result;
        p[8] = 1;
        System.arraycopy(f, 30, p, 9, 20);
        return cmdFrame(20, p);
    }

    // ======================================================================= MT protocol

    private void handleMt(Conn c, byte[] f) {
        int index = (f[19] & 0xFF) << 8 | (f[20] & 0xFF);
        int type = f[21], version = f[22], dt = f[23];
        byte[] rec = Arrays.copyOfRange(f, 24, Math.max(24, f.length - 2));
        byte[] reply = null;
        synchronized (this) {
            if (type == 4) {                                                  // parameter get
                byte[] r = params.get(dt << 16 | index);
                if (r == null && dt == DT_GROUP && index < 64) put(DT_GROUP, index, 1, r = groupRecord(index));
                if (r != null && dt == DT_GROUP_LAYOUT) ByteBuffer.wrap(r).putInt(0, counters[DT_GROUP_LAYOUT]); // change counter = PING's
                if (r != null) reply = mtFrame(index, 5, versions.get(dt << 16 | index), dt, r);
            } else if (type == 2) {                                           // parameter put
                if (params.containsKey(dt << 16 | index) || dt == DT_GROUP) {
                    put(dt, index, version, rec);
                    puts.computeIfAbsent(dt, k -> new ArrayList<>()).add(rec);
                    int ctr = dt == DT_GROUP ? DT_GROUP_LAYOUT : dt;
                    if (ctr < counters.length) counters[ctr]++;
                    reply = mtFrame(index, 3, version, dt, new byte[0]);
                }
            } else if (type == 8) {                                           // data get
                reply = dataGet(index, dt);
            } else if (type == 6) {                                           // data put
                if (dt == DT_MANUAL && rec.length > 0 && index < SLOTS) { lastManual.put(index, rec); manual(index, rec); }
                if (dt == DT_AUTO_FLAG && rec.length >= 7) autoFlag(index, rec);
                reply = mtFrame(index, 7, version, dt, new byte[0]);
            }
        }
        if (reply != null) c.send(reply);
    }

    private byte[] dataGet(int index, int dt) {
        switch (dt) {
            case DT_STATUS:
                if (index >= SLOTS) return null;
                boolean w = slotType(index) == 4300 || slotType(index) == 901;
                byte[] body = w ? weatherSlot : status[index];
                byte[] rec = new byte[1 + body.length];
                rec[0] = (byte) (w ? 1 : 0);                                 // sub-version
                System.arraycopy(body, 0, rec, 1, body.length);
                return mtFrame(index, 9, 1, DT_STATUS, rec);
            case DT_WEATHER: return mtFrame(index, 9, 1, DT_WEATHER, weather);
            case DT_AUTO_FLAGS: return mtFrame(index, 9, 1, DT_AUTO_FLAGS, autoFlags.clone());
            case DT_EVENTS: {
                ByteBuffer b = ByteBuffer.allocate(2 + EVENT_LEN * events.size()).putShort((short) events.size());
                for (byte[] e : events) b.put(e);
                return mtFrame(index, 9, 1, DT_EVENTS, b.array());
            }
            default: return null;
        }
    }

    private int slotType(int slot) { return ByteBuffer.wrap(params.get(DT_IG << 16 | slot)).getInt(21); }

    private String slotName(int slot) { return str(params.get(DT_IG << 16 | slot), 545, 24); }

    /** Applies a manual command (record = frame from [24]; [0] operation) to the slot's status. */
    private void manual(int slot, byte[] r) {
        ByteBuffer s = ByteBuffer.wrap(status[slot]);
        int op = r[0] & 0xFF, sub = slotType(slot);
        int dir = (op == 0x55 || op == 0x50 || op == 0x75 || op == 0x70 || op == 0x4D) ? 1
                : (op == 0x44 || op == 0x4E || op == 0x64 || op == 0x6E || op == 0x6D) ? 2
                : (op == 0x53 || op == 0x54 || op == 0x73 || op == 0x74) ? 3 : 0;
        s.put(85, (byte) op);                                                // actual_GUI_Command
        if (sub == 4350 && dir != 0) {                                       // security module: arm / disarm
            if (op < 0x60) return;                                           // on the release codes only (press: 'U', 'D', 'S')
            int state = dir == 1 ? 3 : dir == 2 ? 2 : 1;
            if (s.get(173) != state) addEvent(1, state == 3 ? "Extern scharf" : state == 2 ? "Intern scharf" : "Unscharf", "", slot);
            s.put(173, (byte) state);
            if (state == 1) {
                s.put(169, (byte) 0);
                for (int i = 0; i < SLOTS; i++) if (SLOT_TYPES[i][0] >= 150 && SLOT_TYPES[i][0] <= 159) status[i][169] = 0;
            }
            return;
        }
        if (dir != 0) {
            autoFlags[slot] = 0;
            s.put(0, (byte) 0);
            int out = dir == 1 ? 2 : dir == 2 ? (isLight(sub) ? 10 : 7) : 10;
            s.put(58, (byte) out).put(82, (byte) out);
            if (isLight(sub)) {
                if (dir != 3) pos(s, dir == 1 ? params.get(DT_IG << 16 | slot)[72] & 0xFF : 0);
            } else if (dir != 3) {
                pos(s, dir == 1 ? 0 : 100);
                if (sub == 4002) s.put(57, (byte) (dir == 1 ? 0 : 100)).put(84, (byte) (dir == 1 ? 0 : 100));
            }
            return;
        }
        switch (op) {
            case 0x42: case 0x41:                                            // position / motor-test position
                pos(s, r[1] & 0xFF);
                s.put(57, r[2]).put(84, r[2]).put(58, (byte) 0x0B).put(82, (byte) 0x0B);
                autoFlags[slot] = 0; s.put(0, (byte) 0);
                break;
            case 0x52:                                                       // RGBW
                for (int k = 0; k < 4; k++) if (r[1 + 2 * k] != 0) s.put(87 + k, r[2 + 2 * k]).put(92 + k, r[2 + 2 * k]);
                s.put(86, (byte) 1).put(91, (byte) 1);
                if (r.length > 10 && r[9] != 0) pos(s, r[10] & 0xFF);
                break;
            case 0x46:                                                       // colour temperature
                if (r[1] != 0) s.put(96, r[2]).put(97, r[3]).put(98, r[2]).put(99, r[3]);
                if (r[4] != 0) pos(s, r[5] & 0xFF);
                break;
            case 0x5A:                                                       // HCL sequences 1..8: enable mask
                if (r[1] != 0) s.put(100, r[2]);
                break;
            case 0x4B: thermostat(s, r); break;
            case 0x86: if (r[1] != 0) s.put(129, (byte) 1).put(130, r[2]).put(131, r[3]).put(132, r[4]).put(133, r[5]); break;
            case 0x76: if (r[1] != 0) { s.put(134, (byte) 1); System.arraycopy(r, 2, status[slot], 135, 14); } break;
            case 0x77:                                                       // acknowledge alarm A (65), B (66), all (0)
                for (int ch = 0; ch < 2; ch++) {
                    if (r[2] != 0 && r[2] != 65 + ch) continue;
                    int st = status[slot][149 + ch];
                    if (st == 2 || st == 4) { status[slot][149 + ch] = (byte) (st == 4 ? 0 : 1); counters[0]++; }
                }
                if (r[2] == 0) s.put(169, (byte) 1);
                break;
            default: break;
        }
    }

    private static void pos(ByteBuffer s, int p) { s.put(56, (byte) p).put(83, (byte) p); }

    /** Thermostat ('K'): [1] sub-command, [2] mode, [3..] value. */
    private static void thermostat(ByteBuffer s, byte[] r) {
        int cmd = r[1] & 0xFF, mode = r[2];
        if ((cmd == 1 || cmd == 2 || cmd == 3) && r[3] != 0) s.put(cmd == 2 ? 108 : 107, r[4]);   // HVAC mode, prio 1/2
        else if (cmd == 0x30 && r[3] != 0) s.put(57, r[4]).put(84, r[4]);
        else if (cmd == 0x20 || cmd == 0x10 || cmd == 0x11 || cmd == 0x14 || cmd == 0x15) {
            int off = mode == 0 ? 103 : mode >= 1 && mode <= 9 ? 109 + 2 * (mode - 1) : mode == 16 ? 127 : 103;
            int v = cmd == 0x20 ? (r[3] != 0 ? ByteBuffer.wrap(r).getShort(4) : s.getShort(off))
                    : s.getShort(off) + (cmd == 0x10 || cmd == 0x11 ? 5 : -5);
            s.putShort(off, (short) v);
            if (off != 103 && off != 111) s.putShort(103, (short) v);
        }
    }

    /** Automatic flag put: [0] auto, [1] frost, [2] motor test, [3] auto lock, [4] actor lock, [5] HCL, [6] fan auto. */
    private void autoFlag(int slot, byte[] r) {
        int[] off = {0, 3, -1, 33, 34, 36, 37};
        for (int k = 0; k < 7; k++) {
            int a = r[k];
            if (a == 0 || off[k] < 0 || (a < 3 && slot >= SLOTS)) continue;
            byte v = (byte) (a == 1 || a == 3 ? 2 : 0);                   // the app reads 2 as set (auto, lock, HCL, fan auto)
            for (int i = (a >= 3 ? 0 : slot); i <= (a >= 3 ? SLOTS - 1 : slot); i++) {
                status[i][off[k]] = v;
                if (k == 0) autoFlags[i] = v;
            }
        }
    }

    private void addEvent(int kind, String text, String detail, int slot) {
        ByteBuffer e = ByteBuffer.allocate(EVENT_LEN);
        e.put((byte) kind);
        str(e, 1, text, 14); str(e, 15, detail, 14);
        putTime(e.position(29));
        if (slot >= 0) str(e, 37, slotName(slot), 24);
        events.addFirst(e.array());
        while (events.size() > 50) events.removeLast();
    }

    /** The device clock as an event time: hour, minute, seconds, weekday (0 Monday), day, month (0-based), year. */
    private void putTime(ByteBuffer b) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        b.put((byte) now.get(Calendar.HOUR_OF_DAY)).put((byte) now.get(Calendar.MINUTE)).put((byte) now.get(Calendar.SECOND))
                .put((byte) ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7)).put((byte) now.get(Calendar.DAY_OF_MONTH))
                .put((byte) now.get(Calendar.MONTH)).putShort((short) now.get(Calendar.YEAR));
    }

    // ======================================================================= strings

    private static void str(ByteBuffer b, int off, String s, int len) {
        byte[] v = s == null ? new byte[0] : s.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < len; i++) b.put(off + i, i < v.length ? v[i] : 0);
    }

    private static String str(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && end < b.length && b[end] != 0) end++;
        return new String(b, off, end - off, StandardCharsets.ISO_8859_1).trim();
    }

    // ======================================================================= for tests

    /** Every frame received from the app, in order (copies). */
    public List<byte[]> received() { synchronized (received) { return new ArrayList<>(received); } }

    /** Records (frame bytes from [24], without the 0/99 tail) of every parameter put of that data type. */
    public synchronized List<byte[]> receivedPuts(int dataType) { return new ArrayList<>(puts.getOrDefault(dataType, List.of())); }

    /** Last manual command for the slot: frame bytes from [24] ([0] = operation), or null. */
    public synchronized byte[] lastManualCommand(int slot) { return lastManual.get(slot); }

    /** Current parameter record (DT_IG ... DT_GROUP) as served on a get, or null. */
    public synchronized byte[] record(int dataType, int index) {
        byte[] r = params.get(dataType << 16 | index);
        return r == null ? null : r.clone();
    }

    /** Current slot status as served (222 bytes; 141 weather bytes for the weather slot). */
    public synchronized byte[] status(int slot) { return (slotType(slot) == 4300 ? weatherSlot : status[slot]).clone(); }

    public synchronized int automaticFlag(int slot) { return autoFlags[slot]; }

    /** PING counter of a parameter set (DT_IG ... DT_WEATHER_PARAM, DT_GROUP_LAYOUT; 0 = alarm index). */
    public synchronized int counter(int dataType) { return counters[dataType]; }

    public synchronized int connectionCount() { return connectionCount; }

    public boolean isConnected() { return !conns.isEmpty(); }

    /** Sets the code the PONG must carry (system record: app access on + code); null/"" = none. */
    public synchronized void setAccessCode(String code) {
        byte[] sys = params.get(DT_SYSTEM << 16);
        boolean on = code != null && !code.isEmpty();
        sys[753] = (byte) (on ? 1 : 0);
        str(ByteBuffer.wrap(sys), 754, on ? code : "", 8);
        counters[DT_SYSTEM]++;
    }

    /** Production test state in the server information (default: done); false opens the display's production test. */
    public synchronized void setProductionTestDone(boolean done) { productionTestDone = done; }

    /** Bluetooth flag (bit 1) of the server information: the display has a Bluetooth adapter for speakers. */
    public synchronized void setBluetoothAvailable(boolean available) { bluetoothAvailable = available; }

    /** false: no KNX module, only analog board and radio module (the system record's module flags KNX 0, radio 1, board 1). */
    public synchronized void setKnxModule(boolean present) {
        knxModule = present;
        byte[] sys = params.get(DT_SYSTEM << 16);
        sys[762] = (byte) (present ? 1 : 0);
        sys[763] = sys[764] = (byte) (present ? 0 : 1);
        counters[DT_SYSTEM]++;
    }

    /** Light sensor readings served in the system state (default ambient 300, infrared 10). */
    public synchronized void setBrightness(int ambient, int infrared) { ambientLight = ambient; infraredLight = infrared; }

    /** false: sends no more PINGs (the link stays open), true: PINGs again. */
    public void setPinging(boolean on) { pinging = on; }

    /** SD card path of the system record (20 bytes; default /sdcard). */
    public synchronized void setSdCardPath(String path) {
        str(ByteBuffer.wrap(params.get(DT_SYSTEM << 16)), 698, path, 20);
        counters[DT_SYSTEM]++;
    }

    /** The alarm group slot (150 ...) for a 4680 channel's module type (0 general, 1/2 burglary), or -1. */
    private int groupSlot(int moduleType) {
        int sub = moduleType == 0 ? 150 : moduleType == 1 || moduleType == 2 ? 151 : -1;
        for (int i = 0; i < SLOTS; i++) if (SLOT_TYPES[i][0] == sub) return i;
        return -1;
    }

    /** Start-page order: the given entries (slot i, bookmark SLOTS + j) first, the others after them. */
    public synchronized void setStartPageOrder(int... entries) {
        ByteBuffer b = ByteBuffer.wrap(params.get(DT_DISPLAY_ORDER << 16));
        int n = SLOTS + BOOKMARKS, next = entries.length;
        List<Integer> first = new ArrayList<>();
        for (int e : entries) first.add(e);
        for (int i = 0; i < n; i++) b.putShort(2 * (n + i), (short) (first.contains(i) ? first.indexOf(i) : next++));
        counters[DT_DISPLAY_ORDER]++;
    }

    /** System access code (system record 88..95) that guards the system menu; "" = none. */
    public synchronized void setSystemCode(String code) {
        str(ByteBuffer.wrap(params.get(DT_SYSTEM << 16)), 88, code, 8);
        counters[DT_SYSTEM]++;
    }

    /** System record flags: AV mode (720, volume control) and Bluetooth speaker (2599). */
    public synchronized void setAudio(boolean avMode, boolean bluetooth) {
        byte[] sys = params.get(DT_SYSTEM << 16);
        sys[720] = (byte) (avMode ? 1 : 0);
        sys[2599] = (byte) (bluetooth ? 1 : 0);
        counters[DT_SYSTEM]++;
    }

    /** Outdoor temperature sensor fault (weather data status -1) or valid again. */
    public synchronized void setOutdoorSensorFault(boolean fault) { weather[110] = (byte) (fault ? -1 : 1); }

    /** Key / contact state of a wired input slot (status byte 81, bit 0: closed), as its contact would set it. */
    public synchronized void setKeyState(int slot, int state) { status[slot][81] = (byte) state; }

    /** Makes the slots members of a group (type 10 record), as the installer would. */
    public synchronized void setGroupMembers(int group, int... slots) {
        byte[] r = params.get(DT_GROUP << 16 | group);
        if (r == null) put(DT_GROUP, group, 1, r = groupRecord(group));
        for (int s : slots) ByteBuffer.wrap(r).putShort(24 + 2 * s, (short) 1);
    }

    /** Stores the language on the device (system record: id 1 German, 2 English, 3 French, 4 Italian, and its name). */
    public synchronized void setLanguage(int lang) {
        byte[] sys = params.get(DT_SYSTEM << 16);
        ByteBuffer.wrap(sys).putInt(116, lang);
        str(ByteBuffer.wrap(sys), 96, new String[]{"Deutsch", "English", "Francais", "Italiano"}[lang - 1], 20);
        counters[DT_SYSTEM]++;
    }

    /** Sets the device clock, as the date-and-time setting does. */
    public synchronized void setClock(Calendar time) { clockOffsetMs = time.getTimeInMillis() - System.currentTimeMillis(); }

    /** Starts the screen saver as the device does after its switch-off time: the PING asks for the saver chosen in the system record. */
    public synchronized void startScreenSaver() { screensaver = ByteBuffer.wrap(params.get(DT_SYSTEM << 16)).getShort(132); }

    /** Writes bytes into a slot's status from offset on, as the device's own sensors and logic would. */
    public synchronized void setStatus(int slot, int offset, byte... values) {
        System.arraycopy(values, 0, status[slot], offset, values.length);
    }

    /** Raises or clears alarm channel A (or B) of a 4680 slot, as a detector would; stamps its time, logs the event. */
    public synchronized void setAlarm(int slot, boolean channelB, boolean on) {
        int ch = channelB ? 1 : 0;
        status[slot][149 + ch] = (byte) (on ? 2 : 0);
        status[slot][167 + ch] = (byte) (on ? 1 : 0);
        if (on) putTime(ByteBuffer.wrap(status[slot]).position(151 + 8 * ch));   // event_time_a / _b
        int group = groupSlot(params.get(DT_IG << 16 | slot)[571 + 39 * ch]);  // channel's module type -> group
        if (on && group >= 0) status[group][169] = 2;                            // group alert state: active
        if (on) addEvent(0, str(params.get(DT_IG << 16 | slot), 571 + 1 + 39 * ch, 14), "", slot);
        counters[0]++;
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String code = null;
        boolean verbose = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--code")) code = args[++i];
            else if (args[i].equals("--verbose")) verbose = true;
        }
        WS1000StandIn d = new WS1000StandIn(port, code, verbose).start();
        System.out.println("WS1000 stand-in listening on 127.0.0.1:" + d.getPort()
                + (code == null ? " (no access code)" : " (access code required)"));
        Runtime.getRuntime().addShutdownHook(new Thread(d::close));
        System.out.println("Type 'screensaver' to start the device's screen saver.");
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) if (in.nextLine().trim().equals("screensaver")) d.startScreenSaver();
        Thread.currentThread().join();
    }
}
