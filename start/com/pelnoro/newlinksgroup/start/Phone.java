package com.pelnoro.newlinksgroup.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelnoro.newlinksgroup.activity.OpenerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part under Robolectric: starts the activities that the app asks for, and runs
 * the main looper while the app waits for its server.
 */
public final class Phone {

    public Activity front;
    public final List<Activity> opened = new ArrayList<>();

    /**
     * Starts the app from its launcher, as a tap on its icon does.
     */
    public Activity launch() {
        return open(new Intent(Intent.ACTION_MAIN).setClass(app(), OpenerActivity.class));
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            // The intent must name its component: the activity class is loaded by that name, so an
            // intent without a component fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so it is fully shown
            // before it becomes the one in front.
            front = Robolectric.buildActivity(type, intent).setup().get();
            opened.add(front);
            return front;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, opening each activity the app starts, until done holds or the time is up.
     */
    public boolean runUntil(BooleanSupplier done, long millis) {
        // The limit is wall-clock time. Each pass moves the looper 100 ms but sleeps only 20 ms of
        // real time, so looper time runs ahead.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Peek first so that intents for other packages stay queued and are never opened. Only
            // one activity is opened per pass.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app().getPackageName())) {
                open(shadowOf(app()).getNextStartedActivity());
            }
            if (done.getAsBoolean()) {
                return true;
            }
            // The pause lets the app's background threads, such as its calls to the server, make
            // progress in real time.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keep the interrupt flag set for the caller; an interrupt ends the wait as if the
                // time ran out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
