/*
 * Robolectric tests for MainActivity's startup screen and for switching languages. Picking a
 * language on the check screen saves its code and label in sharedPrefs, finishes the activity and
 * starts a restart intent, and the relaunched activity applies that locale. Launching with a saved
 * language changes the JVM-wide default locale, so every test resets it afterwards.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.Toolbar;

import base.ToolbarSupport;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same preference file the app reads at launch, so tests can seed or inspect the saved
     * language.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

    @After
    public void restoreLocale() {
        // A launch with "de" leaves Locale.getDefault German for the whole JVM; resetting it keeps
        // later tests in US English.
        Locale.setDefault(Locale.US);
    }

    private static void pick(EncryptionCheckActivity screen, String label) {
        Spinner spinner = screen.languageSpinner;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Matches the shown label exactly, such as "Deutsch" or "English (US)". With no break
            // the last equal label wins.
            if (spinner.getAdapter().getItem(i).equals(label)) {
                spinner.setSelection(i);
            }
        }
        // The spinner's selection listener runs when the main looper drains, and that is where the
        // save and restart take place.
        AppScreens.settle();
    }

    @Test
    public void startShowsTheCheckScreenUnderItsToolbarTitle() {
        MainActivity activity = AppScreens.launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(activity.activityDelegate().actionBar instanceof ToolbarSupport);
        assertEquals(activity.getString(R.string.label_check_screen), toolbar.getTitle().toString());
        assertEquals(R.style.Theme_App, activity.getThemeResId());
        assertTrue(AppScreens.shown(activity) instanceof EncryptionCheckActivity);
        assertTrue(AppScreens.shown(activity).getView().isShown());
    }

    @Test
    public void pickedLanguageIsSavedAndTheRestartUsesIt() {
        MainActivity activity = AppScreens.launch();
        EncryptionCheckActivity screen = (EncryptionCheckActivity) AppScreens.shown(activity);
        // Checked before the pick, so the later isFinishing shows that the pick is what finished
        // the activity.
        assertFalse(activity.isFinishing());

        pick(screen, "Deutsch");
        assertEquals("de", preferences.getString("language", null));
        assertEquals("Deutsch", preferences.getString("languageLabel", null));
        assertTrue(activity.isFinishing());
        // The intent the pick started; building MainActivity from it replays the restart.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        AppScreens.settle();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Deutsch", ((EncryptionCheckActivity) AppScreens.shown(restarted)).languageSpinner.getSelectedItem());
    }

    @Test
    public void pickOfTheCurrentLanguageRestartsOnlyForAnotherLabel() {
        // Seeds the saved state so that "English" matches both the current code and the current
        // label.
        preferences.edit().putString("language", "en").putString("languageLabel", "English").commit();
        MainActivity activity = AppScreens.launch();
        pick((EncryptionCheckActivity) AppScreens.shown(activity), "English");
        // Same label as saved: only a toast appears, with no finish and no restart intent.
        assertEquals("Language is already English", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With preferences cleared nothing is saved, so "English (US)" counts as a change and is
        // stored under the tag "en-US".
        preferences.edit().clear().commit();
        activity = AppScreens.launch();
        pick((EncryptionCheckActivity) AppScreens.shown(activity), "English (US)");
        assertEquals("en-US", preferences.getString("language", null));
        assertEquals("English (US)", preferences.getString("languageLabel", null));
        assertTrue(activity.isFinishing());
    }
}
