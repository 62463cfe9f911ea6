package com.renbeza.device.encryption.checker;

import android.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Launches the app as Android does and finds what it shows; writes the device-state file. */
final class AppScreens {
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs what is posted to the main thread, layout passes included. */
    static void settle() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The fragment that the navigation host shows. */
    static Fragment shown(MainActivity activity) {
        Fragment host = activity.getFragmentManager().findFragmentById(R.id.nav_host);
        return ((NavHostFragment) host).getChildFragmentManager().findFragmentById(R.id.nav_host);
    }

    /** The device that stubs/bin and the avbctl asset read, one "key=value" a line. */
    static void device(String... lines) throws IOException {
        Files.write(Paths.get(System.getenv("DEVICE_STATE")), String.join("\n", lines).concat("\n").getBytes());
    }
}
