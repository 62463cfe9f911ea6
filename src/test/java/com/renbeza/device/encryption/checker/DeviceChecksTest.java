/*
 * Robolectric tests for the check screen's storage-encryption and verity results. Each test sets
 * device state with AppScreens.device as key=value entries, opens MainActivity, clicks a button on
 * the shown EncryptionCheckActivity and then reads the texts, text colors and icons of the result
 * rows. The verity helper reopens the screen on every call, so each method pick starts fresh, and
 * the activity and screen fields always point at the latest launch. When device entries change
 * within a test, the next click reads the new entries without a relaunch.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
    /**
     * Set by open(). Any assertion after a verity(...) call reads the activity and screen that
     * call opened.
     */
    private MainActivity activity;
    private EncryptionCheckActivity screen;

    /**
     * Launches MainActivity and casts the fragment it shows to the check screen, replacing both
     * fields each time.
     */
    private void open() {
        activity = AppScreens.launch();
        screen = (EncryptionCheckActivity) AppScreens.shown(activity);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Resolves the color through the current activity, so it compares directly with
     * getCurrentTextColor as an ARGB int.
     */
    private int color(int id) {
        return activity.getColor(id);
    }

    /** On a newly opened screen, picks a method and taps the verity button; returns verity, verification and summary. */
    private List<String> verity(String method) {
        // Opens a new screen on each call, so no spinner pick or result from an earlier call
        // carries over.
        open();
        Spinner methods = screen.labelSpinner;
        // Loops to the adapter's count but reads screen.labels, so both must list the same entries
        // in the same order. Entries that are not LabelItem are skipped. With no break the last
        // match wins, and if no value equals method the default pick stays.
        for (int i = 0; i < methods.getAdapter().getCount(); i++) {
            if (screen.labels.get(i) instanceof model.LabelItem && ((model.LabelItem) screen.labels.get(i)).value.equals(method)) {
                methods.setSelection(i);
            }
        }
        // Lets the spinner's selection callback run before the tap, so the screen's selected
        // method is updated first.
        AppScreens.settle();
        // The verity check is started by the back button; the assertion makes sure the button is
        // on screen before it is clicked.
        assertTrue(screen.backButton.isShown());
        screen.backButton.performClick();
        // Order of the returned list: verity row, verification row, summary row.
        return Arrays.asList(text(screen.verityText), text(screen.verificationText), text(screen.verityResultText));
    }

    @Test
    public void storageEncryptionShowsStatusAndCryptoProperties() throws Exception {
        // State encrypted with type file yields "ENCRYPTED - FILE BASED ENCRYPTION": the state and
        // a text for the type, joined by " - ".
        AppScreens.device("ro.crypto.state=encrypted", "ro.crypto.type=file");
        open();
        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The status is set after launch and before the click, so it is read when nextButton is
        // pressed, not at startup.
        shadowOf(policy).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER);
        screen.nextButton.performClick();

        // The placeholder is hidden once a result is shown.
        assertEquals(View.GONE, screen.placeholderView.getVisibility());
        assertEquals("ACTIVE_PER_USER", text(screen.storageEncryptionText));
        assertEquals(color(R.color.green), screen.storageEncryptionText.getCurrentTextColor());
        assertEquals(R.drawable.ic_storage_encrypted, shadowOf(screen.storageEncryptionIcon.getDrawable()).getCreatedFromResId());
        assertEquals("ENCRYPTED - FILE BASED ENCRYPTION", text(screen.cryptoStateText));
        assertEquals(activity.getString(R.string.crypto_encrypted), text(screen.cryptoResultText));
        assertEquals(color(R.color.green), screen.cryptoResultText.getCurrentTextColor());
        assertEquals(R.drawable.ic_crypto_encrypted, shadowOf(screen.cryptoStateIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.cryptoResultText.getVisibility());
    }

    @Test
    public void storageEncryptionBranches() throws Exception {
        AppScreens.device("ro.crypto.state=unencrypted");
        open();
        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE);
        screen.nextButton.performClick();
        assertEquals("INACTIVE", text(screen.storageEncryptionText));
        assertEquals(color(R.color.red), screen.storageEncryptionText.getCurrentTextColor());
        assertEquals(R.drawable.ic_storage_unencrypted, shadowOf(screen.storageEncryptionIcon.getDrawable()).getCreatedFromResId());
        // With no ro.crypto.type entry the type part is empty, which leaves "UNENCRYPTED - " with
        // the separator and nothing after it.
        assertEquals("UNENCRYPTED - ", text(screen.cryptoStateText));
        assertEquals(activity.getString(R.string.crypto_unencrypted), text(screen.cryptoResultText));
        assertEquals(color(R.color.red), screen.cryptoResultText.getCurrentTextColor());

        // Changed without reopening, so the next click reads the new state. For unsupported the
        // text is the state alone, and the result falls back to crypto_unknown with the
        // unencrypted icon.
        AppScreens.device("ro.crypto.state=unsupported");
        screen.nextButton.performClick();
        assertEquals("UNSUPPORTED", text(screen.cryptoStateText));
        assertEquals(activity.getString(R.string.crypto_unknown), text(screen.cryptoResultText));
        assertEquals(R.drawable.ic_crypto_unencrypted, shadowOf(screen.cryptoStateIcon.getDrawable()).getCreatedFromResId());
    }

    /** Of the machine's own files: /proc/mounts has no read-only /system, /proc/cmdline disables nothing. */
    @Test
    public void eachMethodReadsItsOwnInput() throws Exception {
        String enabled = "ENABLED";
        String disabled = "DISABLED";
        String one = "ONLY ONE OF THE TWO IS ENABLED";
        // First setup: avb reports verity on and verification off with algorithm none; the boot
        // properties give verity mode enforcing and boot state orange.
        AppScreens.device("root=granted", "avb.verity=enabled", "avb.verification=disabled", "avb.algorithm=none",
                "ro.boot.veritymode=enforcing", "ro.boot.verifiedbootstate=orange");
        // avbctl follows avb.verity and avb.verification: ENABLED, then DISABLED, then the mixed
        // summary.
        assertEquals(Arrays.asList(enabled, disabled, one), verity("AVBCTL LIBRARY"));
        // With avb.algorithm=none, avbtool gives both rows DISABLED although avb.verity is
        // enabled. The second setup has no algorithm entry, and there it gives both rows ENABLED.
        assertEquals(Arrays.asList(disabled, disabled, disabled), verity("AVBTOOL"));
        assertEquals(Arrays.asList(disabled, disabled, "DISABLED - FSTAB HAS NOT BEEN MODIFIED"), verity("FSTAB MOUNT"));
        // As the note above says, /proc/cmdline disables nothing, so both rows read ENABLED.
        assertEquals(Arrays.asList(enabled, enabled, enabled), verity("KERNEL COMMAND LINE"));
        assertEquals(Arrays.asList(disabled, enabled, one), verity("EXECUTE MOUNT COMMAND"));
        assertEquals(Arrays.asList(disabled, disabled, disabled), verity("EXECUTE SYSTEM MOUNT"));
        // getprop maps veritymode=enforcing to verity ENABLED and verifiedbootstate=orange to
        // verification DISABLED.
        assertEquals(Arrays.asList(enabled, disabled, one), verity("GETPROP RO.BOOT"));
        // A mixed result colors the summary orange. Both DISABLED gives red (next lines), and both
        // ENABLED gives green.
        assertEquals(color(R.color.orange), screen.verityResultText.getCurrentTextColor());
        assertEquals(Arrays.asList(disabled, disabled, disabled), verity("BOOT IMAGE INTEGRITY"));
        assertEquals(color(R.color.red), screen.verityResultText.getCurrentTextColor());

        // Second setup: verity and verification are enabled, verity mode is logging and boot state
        // is green. Root stays granted, since a denied root turns the rows UNKNOWN.
        AppScreens.device("root=granted", "avb.verity=enabled", "avb.verification=enabled",
                "ro.boot.veritymode=logging", "ro.boot.verifiedbootstate=green");
        assertEquals(Arrays.asList(enabled, enabled, enabled), verity("AVBCTL LIBRARY"));
        assertEquals(Arrays.asList(enabled, enabled, enabled), verity("AVBTOOL"));
        assertEquals(color(R.color.green), screen.verityResultText.getCurrentTextColor());
        assertEquals(R.drawable.ic_verification_enabled, shadowOf(screen.verificationIcon.getDrawable()).getCreatedFromResId());
        // The mount command goes from DISABLED/ENABLED in the first setup to both DISABLED here.
        assertEquals(Arrays.asList(disabled, disabled, disabled), verity("EXECUTE MOUNT COMMAND"));
        // veritymode=logging reads as verity DISABLED, while boot state green reads as
        // verification ENABLED.
        assertEquals(Arrays.asList(disabled, enabled, one), verity("GETPROP RO.BOOT"));
    }

    @Test
    public void pickingAMethodChangesTheCheck() throws Exception {
        AppScreens.device("root=granted", "avb.verification=disabled", "ro.boot.verifiedbootstate=green");
        open();
        // Before any pick the selected method is the first one. It is held in upper case, though
        // the spinner shows it in lower case.
        assertEquals("AVBCTL LIBRARY", screen.selectedMethod);
        // avb.verification=disabled would make avbctl report DISABLED, so ENABLED here, which
        // comes from verifiedbootstate=green, shows that the picked getprop method ran.
        assertEquals("ENABLED", verity("GETPROP RO.BOOT").get(1));
        assertEquals("GETPROP RO.BOOT", screen.selectedMethod);
    }

    @Test
    public void refusedRootAndMissingAvbctl() throws Exception {
        // A denied root makes both rows UNKNOWN in orange, with the verity_unknown text
        // upper-cased as the summary and a root_denied toast.
        AppScreens.device("root=denied");
        List<String> rows = verity("AVBTOOL");
        assertEquals(Arrays.asList("UNKNOWN", "UNKNOWN", activity.getString(R.string.verity_unknown).toUpperCase()), rows);
        assertEquals(color(R.color.orange), screen.verityText.getCurrentTextColor());
        assertEquals(R.drawable.ic_verification_unknown, shadowOf(screen.verificationIcon.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.root_denied), ShadowToast.getTextOfLatestToast());

        AppScreens.device("root=granted");
        // The assertTrue checks that the copied avbctl existed and was deleted. The copy is made
        // only while the assetsMoved flag is unset, so the relaunch inside verity() does not bring
        // it back.
        assertTrue(new java.io.File(activity.getFilesDir(), "avbctl").delete());
        verity("AVBCTL LIBRARY");
        assertEquals(activity.getString(R.string.avbctl_not_found), text(screen.verityResultText));
    }
}
