/*
 * Robolectric test for the verity rows when su cannot be run: the back button starts the check,
 * both rows show "~", and the summary is the root_required text upper-cased.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs with no su on the PATH (the pom's no-su execution). */
@RunWith(RobolectricTestRunner.class)
public class NoRootTest {
    @Test
    public void withoutSuTheRowsSayRootIsNeeded() {
        MainActivity activity = AppScreens.launch();
        EncryptionCheckActivity screen = (EncryptionCheckActivity) AppScreens.shown(activity);
        screen.backButton.performClick();
        assertEquals("~", screen.verityText.getText().toString());
        assertEquals("~", screen.verificationText.getText().toString());
        assertEquals(activity.getString(R.string.root_required).toUpperCase(), screen.verityResultText.getText().toString());
    }
}
