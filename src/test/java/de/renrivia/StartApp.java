package de.renrivia;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.startpage.activities_fragments.StartpageActivity;

/**
 * Starts the program under Robolectric, its Android host here, against the device on 127.0.0.1
 * (start the stand-in first, see README), and prints what the main screen shows. Not a test: the
 * README's start command runs it through main().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Host host = new Host().start();
        boolean reached = host.reaches(StartpageActivity.class, 60000);
        host.runUntil(() -> false, 3000);
        System.out.println("screen: " + host.current.getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        if (!reached) {
            throw new AssertionError("the start page was not reached");
        }
    }
}
