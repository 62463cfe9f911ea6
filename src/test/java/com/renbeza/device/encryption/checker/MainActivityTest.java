package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.Toolbar;

import androidx.navigation.fragment.NavHostFragment;

import base.ToolbarSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheCheckScreenUnderItsToolbarTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(activity.activityDelegate().actionBar instanceof ToolbarSupport);
        assertEquals(activity.getString(R.string.label_check_screen), toolbar.getTitle().toString());
        assertEquals(R.style.Theme_App, activity.getThemeResId());
        Fragment host = activity.getFragmentManager().findFragmentById(R.id.nav_host);
        Fragment shown = ((NavHostFragment) host).getChildFragmentManager().findFragmentById(R.id.nav_host);
        assertTrue(shown instanceof EncryptionCheckActivity);
        assertTrue(shown.getView().isShown());
    }
}
