/*
 * Lists the output command codes as int constants within one byte. Several names share a code (UP
 * and ON 0x02, MOTOR_TEST_UP and MOTOR_TEST_ON 0x01, MOTOR_TEST_DOWN and MOTOR_TEST_OFF 0x06, STOP
 * and OFF 0x0A), so a received code cannot tell such pairs apart.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

public class Output_Commands {
    /**
     * 0xFE and 0xFF lie above every other code here; in a signed Java byte they read as -2 and -1,
     * so compare them only after masking with 0xFF.
     */
    public static final int OUTPUT_COMMAND_DUMMY = 0xFE;
    public static final int OUTPUT_COMMAND_INIT = 0xFF;

    public static final int OUTPUT_COMMAND_DO_NOTHING = 0x00;
    /**
     * Because UP and ON are equal, a Java switch cannot use both as case labels; the same holds
     * for the other shared pairs.
     */
    public static final int OUTPUT_COMMAND_UP = 0X02;
    public static final int OUTPUT_COMMAND_ON = 0X02;
    public static final int OUTPUT_COMMAND_PERMANENT_UP = 0X03;
    public static final int OUTPUT_COMMAND_IMPULS_UP = 0X04;
    public static final int OUTPUT_COMMAND_IMPULS_TOP = 0X05;
    public static final int OUTPUT_COMMAND_DOWN = 0X07;
    public static final int OUTPUT_COMMAND_MOTOR_TEST_DOWN = 0X06;  // Nicht ändern!!!
    public static final int OUTPUT_COMMAND_MOTOR_TEST_OFF = 0X06;   // ist das selbe
    public static final int OUTPUT_COMMAND_MOTOR_TEST_UP = 0X01;
    public static final int OUTPUT_COMMAND_MOTOR_TEST_ON = 0X01;

    public static final int OUTPUT_COMMAND_IMPULS_DOWN = 0X08;
    public static final int OUTPUT_COMMAND_IMPULS_BOTTOM = 0X09;
    public static final int OUTPUT_COMMAND_STOP = 0X0A;
    public static final int OUTPUT_COMMAND_OFF = 0X0A;                              //Ausschalten
    public static final int OUTPUT_COMMAND_POSITION = 0x0B;
    public static final int OUTPUT_COMMAND_TOTMANN_STOP = 0x0C;
    public static final int OUTPUT_COMMAND_RETRIGGER_UP = 0x0D;
    public static final int OUTPUT_COMMAND_RETRIGGER_DOWN = 0x0E;
    public static final int OUTPUT_COMMAND_TOGGLE = 0x11;

    public static final int OUTPUT_COMMAND_PERMANENT_DOWN = 0x12;
    public static final int OUTPUT_COMMAND_DIMM_UP = 0x13;
    public static final int OUTPUT_COMMAND_DIMM_DOWN = 0x14;
    public static final int OUTPUT_COMMAND_DIMM_STOP = 0x15;

    /**
     * The DES group spans 0x16 to 0x1B but is not declared in numeric order: DES_UP is 0x17,
     * DES_PERMANENT_UP 0x18 and DES_MOTOR_TEST_DOWN 0x19.
     */
    public static final int OUTPUT_COMMAND_DES_MOTOR_TEST_UP = 0x16;
    public static final int OUTPUT_COMMAND_DES_MOTOR_TEST_DOWN = 0x19;

    public static final int OUTPUT_COMMAND_DES_PERMANENT_UP = 0x18;
    public static final int OUTPUT_COMMAND_DES_UP = 0x17;

    public static final int OUTPUT_COMMAND_DES_DOWN = 0x1A;
    public static final int OUTPUT_COMMAND_DES_SUN_PROTECTION = 0x1B;

    public static final int OUTPUT_COMMAND_STEP_UP = 0x1C;
    public static final int OUTPUT_COMMAND_STEP_DOWN = 0x1D;
    public static final int OUTPUT_COMMAND_STEP = 0x1E;

    public static final int OUTPUT_COMMAND_DIMM_TOGGLE = 0x1F;

    public static final int OUTPUT_COMMAND_REACTION_TIME_IMPULS_UP = 0x20;
    public static final int OUTPUT_COMMAND_REACTION_TIME_IMPULS_DOWN = 0x21;

    public static final int OUTPUT_COMMAND_MOTOR_TEST_POSITION = 0x22;
    /**
     * 0x24 has no constant here, so RGBW 0x23 is followed directly by COLOR_TEMPERATURE 0x25.
     */
    public static final int OUTPUT_COMMAND_RGBW = 0x23;
    public static final int OUTPUT_COMMAND_COLOR_TEMPERATURE = 0x25;
    public static final int OUTPUT_COMMAND_INPUT_VALUE = 0x26;
    public static final int OUTPUT_COMMAND_INPUT_TEXT= 0x27;

}
