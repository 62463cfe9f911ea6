package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import navcontext.NavigationContext;

import navigation.NavigationController;

/**
 * The base of the action bars, and helpers: a child view by id, the activity's navigation
 * controller, the display name of a resource id, and the EXECUTE SYSTEM MOUNT check.
 */
public abstract class k1_2 {
    /** Called on a bar that another bar replaces; this base holds nothing to release. */
    public void G() {
    }

    /** The first view with the id among the root's children and their descendants. */
    public static View l(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The navigation controller of the activity's navigation host. */
    public static NavigationController n(Activity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).navController;
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
    }

    /** The resource name of an id, or the number itself when it names no resource. */
    public static String q(NavigationContext context, int id) {
        if (id <= 0x00FFFFFF) {
            return String.valueOf(id);
        }
        try {
            return context.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** Whether the /system line of the mount command's output carries the keyword. */
    public static boolean z(String keyword) {
        try {
            Process process = Runtime.getRuntime().exec("mount");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(" /system ")) {
                        return line.contains(keyword);
                    }
                }
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
