package de.renrivia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.ws1000_connect.Api;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part under Robolectric: launches the app's start activity, runs the main
 * looper while the app's socket threads work, and starts the activities that the app asks for.
 */
public class Host {
    public Activity current;
    private ActivityController<? extends Activity> controller;

    /** Starts SplashscreenActivity in the display's device mode, which dials 127.0.0.1. */
    public Host start() {
        Api.DEVICE_TYPE = Api.WS_1000;
        controller = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        current = controller.get();
        return this;
    }

    /** Runs the looper, following started activities, until the condition holds or time runs out. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Starts the activity that the current one asked for, as the host would. */
    public void follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // A finishing screen is paused before the next one starts and stopped and destroyed after it, as on Android.
                ActivityController<? extends Activity> previous = controller != null && controller.get() == current && current.isFinishing() ? controller : null;
                if (previous != null) {
                    previous.pause();
                }
                controller = Robolectric.buildActivity(type, next).setup();
                current = controller.get();
                if (previous != null) {
                    previous.stop().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public boolean reaches(Class<? extends Activity> type, long millis) {
        return runUntil(() -> type.isInstance(current), millis);
    }

    /** Pauses and resumes the current screen, as when the display goes dark and lights up again. */
    public void pauseAndResume() {
        controller.pause().resume();
    }

    /** The texts that the current screen shows. */
    public List<String> texts() {
        return texts(current.getWindow().getDecorView());
    }

    /** The visible texts inside that view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
