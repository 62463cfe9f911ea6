/*
 * Robolectric tests for what the check screen shows at launch and for the one-time copy of the
 * avbctl asset into the app's files directory. The first test also checks that a later launch
 * leaves an existing copy alone once the assetsMoved flag is set. The second saves a language
 * before launch and checks the translated additions.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Spinner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionCheckTest {
    @Test
    public void checkScreenFillsItsTextsAndSpinnersAndCopiesAvbctlOnce() throws Exception {
        MainActivity activity = AppScreens.launch();
        EncryptionCheckActivity screen = (EncryptionCheckActivity) AppScreens.shown(activity);

        assertEquals(activity.getString(R.string.description), screen.binding.descriptionText.getText().toString());
        // The notice is two string resources placed inside fixed English sentences.
        assertEquals("Storage encryption is read from " + activity.getString(R.string.notice_x1) + ". Verity and verification need "
                + activity.getString(R.string.notice_x2) + ".", screen.binding.noticeText.getText().toString());
        assertEquals(activity.getString(R.string.check_title), screen.titleText.getText().toString());
        Spinner languages = screen.languageSpinner;
        // Seven language entries; with no saved language the first is plainly "Device".
        assertEquals(7, languages.getAdapter().getCount());
        assertEquals("Device", languages.getAdapter().getItem(0));
        // Eight check methods, with avbctl library selected by default.
        assertEquals(8, screen.labelSpinner.getAdapter().getCount());
        assertEquals("avbctl library", screen.labelSpinner.getSelectedItem());

        File avbctl = new File(activity.getFilesDir(), "avbctl");
        try (InputStream asset = activity.getAssets().open("avbctl")) {
            // The copy must match the packaged asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(avbctl.toPath()));
        }
        assertTrue(activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getBoolean("assetsMoved", false));
        // The file is overwritten and the app relaunched. If it still holds "kept", the second
        // launch skipped the copy because the flag was set.
        Files.write(avbctl.toPath(), "kept".getBytes());
        AppScreens.launch();
        assertEquals("kept", new String(Files.readAllBytes(avbctl.toPath())));
    }

    @Test
    public void anotherLanguageAddsTheTranslationNotes() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Written with commit() before launch, so the saved language is already there when
        // MainActivity starts.
        app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("language", "de").commit();
        MainActivity activity = AppScreens.launch();
        EncryptionCheckActivity screen = (EncryptionCheckActivity) AppScreens.shown(activity);

        // Launching with a saved code applies it as the JVM-wide default locale.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(activity.getString(R.string.description) + activity.getString(R.string.description_translated)
                + activity.getString(R.string.description_translated_note), screen.binding.descriptionText.getText().toString());
        // With a language saved, the first entry adds the label_device text in parentheses.
        assertEquals("Device (" + activity.getString(R.string.label_device) + ")", screen.languageSpinner.getAdapter().getItem(0));
    }
}
