/*
 * Tests the device settings on the WS1000 tab, one setting per test. Each test opens
 * WS_SetupFragment in the system screen, changes a setting through its dialog, and then checks the
 * command frame found by lastCommand or the device's system record and puts, the host state
 * (locale, ringer mode), and the master row text. Changing the language restarts SystemActivity,
 * so that test waits for a new activity instance before reading anything. The display test puts a
 * picture and a text file on the device's SD path to check the file chooser.
 */
package de.renrivia.system.setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44-49: the WS1000 tab's device settings (WS_SetupFragment and its dialogs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup1SettingsTest extends Setup1Path {

    /**
     * Container id used for every row lookup and row click on the settings page.
     */
    private static final int MASTER = R.id.master_fragment;

    private String string(int id) {
        return host.current.getString(id);
    }

    private void openSettings() {
        openSystem();
        master(WS_SetupFragment.class);
    }

    /**
     * Fetches record 0 of DT_SYSTEM afresh on each call, so polling lambdas see later updates.
     */
    private byte[] system() {
        return device.record(WS1000StandIn.DT_SYSTEM, 0);
    }

    /**
     * Reads a zero-terminated ISO-8859-1 text of at most len bytes, the same way as in the
     * internet test.
     */
    private static String str(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && b[end] != 0) end++;
        return new String(b, off, end - off, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void job44_languageIsSentAndTheScreenRestartsInIt() {
        openSettings();
        assertEquals(string(R.string.sprache) + " | " + string(R.string.deutsch), row(MASTER, string(R.string.sprache)));
        click(MASTER, WS_SetupFragment.ID_SPRACHE);
        Dialog d = dialog();
        // The device starts in German, so the German button must be checked when the dialog opens.
        assertTrue(((RadioButton) d.findViewById(R.id.germany_button)).isChecked());
        d.findViewById(R.id.england_flag).performClick();
        d.findViewById(R.id.OK).performClick();

        Activity before = host.current;
        // The language change recreates the screen. Waiting for a different SystemActivity
        // instance makes sure the later texts come from the new one.
        assertTrue(host.runUntil(() -> host.current != before && host.current instanceof SystemActivity, 10000));
        assertEquals("en", host.current.getResources().getConfiguration().locale.getLanguage());
        // Reads 4 big-endian bytes at offset 116. The language name follows separately in the 20
        // bytes at offset 96.
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(system()).getInt(116) == 2, 5000));   // language id 2: English
        assertEquals("English", str(system(), 96, 20));
        // The fragment belongs to the new activity, so the master pane is asserted again before
        // rows are read.
        master(WS_SetupFragment.class);
        assertEquals(string(R.string.sprache) + " | " + string(R.string.english), row(MASTER, string(R.string.sprache)));
        assertTrue(host.texts().contains("Settings"));                      // the system screen in English

        host.current.onBackPressed();                                        // the start page in English
        assertTrue(host.reaches(StartpageActivity.class, 10000));
        // The start page, reached by going back, must also be in English, so the language carries
        // across activities.
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("Start page", "Manual")));

        enterSystem();                                                       // then French
        master(WS_SetupFragment.class);
        click(MASTER, WS_SetupFragment.ID_SPRACHE);
        dialog().findViewById(R.id.france_flag).performClick();
        dialog().findViewById(R.id.OK).performClick();
        Activity english = host.current;
        assertTrue(host.runUntil(() -> host.current != english && host.current instanceof SystemActivity, 10000));
        master(WS_SetupFragment.class);
        assertTrue(host.texts().contains("Paramètres"));
        host.current.onBackPressed();
        assertTrue(host.reaches(StartpageActivity.class, 10000));
        assertTrue(host.texts().contains("Page d'accueil"));
        ListView start = ListFragmentMain.listview;                          // and the manual list
        // The entry is found by its French name "Manuel" in the static list and its position is
        // tapped, so the check does not depend on the list order.
        int manual = ListFragmentMain.mauell_parameter_list.indexOf(ListFragmentMain.mauell_parameter_list.stream()
                .filter(p -> "Manuel".equals(p.name)).findFirst().get());
        start.performItemClick(start.getAdapter().getView(manual, null, start), manual, manual);
        assertTrue(host.reaches(ManuellActivity.class, 10000));
        assertTrue(host.texts().contains("Entraînements"));
    }

    @Test
    public void job44_theLanguageStoredOnTheDeviceAppliesAtStart() {
        // The device holds language id 4 before host.start, so the app must take the language from
        // the device at startup, without any dialog.
        device.setLanguage(4);                                               // Italian
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.texts().toString(), host.runUntil(() -> host.texts().containsAll(Arrays.asList("Pagina iniziale", "Manuale")), 5000));
    }

    @Test
    public void job45_displayPreviewsBrightnessAndStoresAutoNightScreenSaverAndPicture() throws Exception {
        // The process id in the name keeps runs apart. notiz.txt is not a picture, and the chooser
        // must leave it out.
        File pictures = new File("/tmp/s1p" + ProcessHandle.current().pid());
        pictures.mkdirs();
        new File(pictures, "garten.png").createNewFile();
        new File(pictures, "notiz.txt").createNewFile();
        try {
            device.setSdCardPath(pictures.getPath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            openSettings();
            click(MASTER, WS_SetupFragment.ID_BILDSCHIRM);
            Dialog d = dialog();
            d.findViewById(R.id.helligkeits_autom_switch).performClick();        // automatic brightness off
            SeekBar bar = d.findViewById(R.id.helligkeit_seekbar);
            // With automatic brightness off, the slider opens at 80 before any drag.
            assertEquals(80, bar.getProgress());
            // A drag is simulated by calling the listener's start and stop around setProgress.
            // During the drag, a 0x11 frame with byte 21 = 0 previews the value at byte 22.
            SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
            drag.onStartTrackingTouch(bar);
            bar.setProgress(40);
            assertTrue("preview", host.runUntil(() -> lastCommand(0x11) != null && lastCommand(0x11)[21] == 0 && lastCommand(0x11)[22] == 40, 5000));
            drag.onStopTrackingTouch(bar);

            d.findViewById(R.id.raum_dunkel_switch).performClick();              // off at night
            d.findViewById(R.id.ruleButton).performClick();
            AlertDialog saver = (AlertDialog) ShadowDialog.getLatestDialog();
            choose(saver, 3);                                                     // show pictures
            saver.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            d.findViewById(R.id.einzelbild).performClick();                       // a single picture
            d.findViewById(R.id.einzelbild_auswahl).performClick();
            AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
            // Only garten.png is offered. OK without a tap confirms that single entry, as the
            // button text then shows.
            assertEquals(1, files.getListView().getAdapter().getCount());
            files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertEquals("garten.png", ((Button) d.findViewById(R.id.einzelbild_auswahl)).getText().toString());
            d.findViewById(R.id.okButton).performClick();

            // A 0x11 frame with byte 21 = 1 is the stored setting, not the preview sent during the
            // drag.
            assertTrue(host.runUntil(() -> lastCommand(0x11)[21] == 1, 5000));
            byte[] set = lastCommand(0x11);
            assertEquals(40, set[22]);   // brightness
            assertEquals(0, set[23]);    // automatic off
            assertEquals(3, set[24]);    // screen saver: pictures
            assertEquals(1, set[28]);    // off at night
            assertTrue(host.runUntil(() -> !device.receivedPuts(WS1000StandIn.DT_SYSTEM).isEmpty(), 5000));
            List<byte[]> puts = device.receivedPuts(WS1000StandIn.DT_SYSTEM);
            // The last put is taken because more than one system put may reach the device.
            byte[] put = puts.get(puts.size() - 1);
            assertEquals(1, put[731]);                                            // single picture only
            assertEquals("garten.png", str(put, 732, 20));
            // The row detail is everything after the first " | ": the saver line, a line break,
            // then the brightness.
            assertEquals(string(R.string.bildschirmschoner) + ": " + string(R.string.bilder_anzeigen) + "\n"
                            + string(R.string.helligkeit) + ": 40 %",
                    row(MASTER, string(R.string.bildschirm)).split(" \\| ", 2)[1]);
        } finally {
            new File(pictures, "garten.png").delete();
            new File(pictures, "notiz.txt").delete();
            pictures.delete();
        }
    }

    @Test
    public void job46_dateAndTimeAreSetOnTheDeviceAndItsClockShowsThem() {
        openSettings();
        click(MASTER, WS_SetupFragment.ID_ZEIT_UND_DATUM);
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.datum_picker)).updateDate(2027, 2, 15);
        TimePicker time = d.findViewById(R.id.zeit_picker);
        time.setHour(9);
        time.setMinute(30);
        // Zeit_Button sends date and time together. The year goes out as a big-endian short at
        // byte 21, followed by single bytes for month, day, hour and minute.
        d.findViewById(R.id.Zeit_Button).performClick();

        assertTrue(waitCommand(0x17, 5000));
        byte[] set = lastCommand(0x17);
        assertEquals(2027, ByteBuffer.wrap(set).getShort(21));
        assertEquals(2, set[23]);   // March, counted from 0
        assertEquals(15, set[24]);
        assertEquals(9, set[25]);
        assertEquals(30, set[26]);
        String title = string(R.string.zeit_und_datum);
        // The regex accepts minute 30 or 31 and any seconds, because the clock keeps running
        // between setting and checking. (?s) lets .* match across the line break before the date.
        assertTrue(rows(MASTER).toString(), host.runUntil(() -> row(MASTER, title).matches("(?s).* \\| 09:3[01]:\\d\\d\n15\\.03\\.2027"), 8000));
    }

    @Test
    public void job47_timeZoneIsChosenByPlaceAndSent() {
        openSettings();
        String title = string(R.string.zeitzone);
        assertEquals(title + " | Europa, Berlin", row(MASTER, title));         // the device's indices 7 / 5
        click(MASTER, WS_SetupFragment.ID_ZEITZONE);
        Dialog d = dialog();
        assertEquals(string(R.string.nach_ort), ((Button) d.findViewById(R.id.field1Button)).getText().toString());
        assertEquals("Berlin", ((Button) d.findViewById(R.id.field3Button)).getText().toString());
        d.findViewById(R.id.field3Button).performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The place wheel is a framework TimePicker found through its system id "timePicker". Its
        // hour value selects the city, so 20 picks Vienna.
        TimePicker wheel = picker.findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"));
        wheel.setHour(20);                                                         // Vienna
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Wien", ((Button) d.findViewById(R.id.field3Button)).getText().toString());
        d.findViewById(R.id.okButton).performClick();

        assertTrue(waitCommand(0x25, 5000));
        byte[] set = lastCommand(0x25);
        assertEquals(0, set[22]);                       // not a custom zone
        // The region index 7 (Europe, as in the starting row) and the city index 20 follow as
        // big-endian ints. The zone ID text is in the 50 bytes at offset 35.
        assertEquals(7, ByteBuffer.wrap(set).getInt(27));
        assertEquals(20, ByteBuffer.wrap(set).getInt(31));
        assertEquals("Europe/Vienna", str(set, 35, 50));
        // The system record must then hold the same zone ID at offset 13, and the row shows the
        // city's local name.
        assertTrue(host.runUntil(() -> "Europe/Vienna".equals(str(system(), 13, 50)), 5000));
        assertEquals(title + " | Europa, Wien", row(MASTER, title));
    }

    @Test
    public void job48_locationIsChosenFromTheCityListAndSent() {
        openSettings();
        click(MASTER, WS_SetupFragment.ID_STANDORT);
        Dialog d = dialog();
        d.findViewById(R.id.stadt_button).performClick();
        NumberPicker city = d.findViewById(R.id.city_picker);
        city.setValue(15);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand,
        // as a user scroll would trigger it.
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 15);     // Leipzig
        d.findViewById(R.id.Standort_Bestaetigen_Button).performClick();

        assertTrue(waitCommand(0x1B, 5000));
        ByteBuffer set = ByteBuffer.wrap(lastCommand(0x1B));
        assertEquals(1, set.get(21));                   // chosen by city
        // Big-endian ints follow the choice flag: the city index at 26, then the east degrees and
        // minutes, then the north degrees and minutes.
        assertEquals(15, set.getInt(26));
        assertEquals(12, set.getInt(30));               // 12° 22' east
        assertEquals(22, set.getInt(34));
        assertEquals(51, set.getInt(38));               // 51° 20' north
        assertEquals(20, set.getInt(42));

        click(MASTER, WS_SetupFragment.ID_STANDORT);    // opens again on the chosen city
        Dialog again = dialog();
        // The dialog must be a new instance, so the restored city and longitude come from stored
        // state, not from a reused view.
        assertNotSame(d, again);
        assertEquals(15, ((NumberPicker) again.findViewById(R.id.city_picker)).getValue());
        assertEquals(12, ((NumberPicker) again.findViewById(R.id.picker_oestliche_laenge_1)).getValue());
    }

    @Test
    public void job49_clickSoundIsSwitchedOffAndStored() {
        device.setAudio(true, false);
        openSettings();
        String title = string(R.string.tastenton);
        assertEquals(title + " | " + string(R.string.an), row(MASTER, title));
        click(MASTER, WS_SetupFragment.ID_TASTENTON);
        Dialog d = dialog();
        assertTrue(((RadioButton) d.findViewById(R.id.tastenton_an)).isChecked());
        d.findViewById(R.id.tastenton_aus).performClick();
        d.findViewById(R.id.OK).performClick();

        assertTrue(host.runUntil(() -> !device.receivedPuts(WS1000StandIn.DT_SYSTEM).isEmpty(), 5000));
        List<byte[]> puts = device.receivedPuts(WS1000StandIn.DT_SYSTEM);
        // The int at offset 120 of the last system put drops to 0 for off. The host's ringer is
        // also switched to silent.
        assertEquals(0, ByteBuffer.wrap(puts.get(puts.size() - 1)).getInt(120));
        AudioManager audio = (AudioManager) host.current.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // The dialog closes itself after OK, and the row then reads off.
        assertFalse(d.isShowing());
        assertEquals(title + " | " + string(R.string.aus), row(MASTER, title));
    }
}
