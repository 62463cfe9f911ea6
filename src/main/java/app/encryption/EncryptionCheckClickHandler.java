/*
 * Fills the host activity's result views with one of three outcomes, picked by an action code
 * fixed at construction: a storage encryption check, a device integrity check, or a move to
 * another navigation destination. The encryption check reads the DevicePolicyManager storage
 * encryption status and the ro.crypto.state and ro.crypto.type properties. The integrity check
 * first runs su as a probe, and only a zero exit leads to the method switch keyed by
 * activity.selectedMethod. Each method fills a verity row and a verification row, then a summary
 * whose text and color come from how many of the two passed (0, 1 or 2). Every path writes
 * straight into views and flags owned by the activity, and onClick blocks its thread while child
 * processes and file reads finish. Any action code other than 0 or 1 navigates from the current
 * back-stack destination, using the action, arguments and options that destination provides.
 */
package app.encryption;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.system.Os;
import android.system.OsConstants;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.renbeza.device.encryption.checker.EncryptionCheckActivity;

import compat.Bundles;
import compat.ColorResources;

import controller.NavigationControllerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;

import navcontext.NavigationContext;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.NavigationAction;
import navigation.NavigationController;
import navigation.NavigationOptions;

import kotlin.Pair;

/**
 * One instance is bound to a single action code and host activity for its whole life, so every
 * click on the view it is attached to repeats the same branch of onClick.
 */
public final class EncryptionCheckClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs the encryption check, 1 runs the integrity check, and
     * any other value navigates.
     */
    public final int action;
    /**
     * Host whose views, flags, string lookups and helper methods all branches read and write; it
     * is also handed to NavHostFragment.findNavController in the navigation branch.
     */
    public final EncryptionCheckActivity activity;

    /**
     * Stores both values unchanged; nothing is checked here, so an unexpected action code simply
     * lands in the navigation branch on click.
     */
    public EncryptionCheckClickHandler(EncryptionCheckActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * The clicked view v is never read; only the stored action decides the work. Each branch ends
     * with its own return or throw, so no branch falls through into the next one.
     */
    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The placeholder is hidden first so it does not stay on screen while the rows
                // below are filled.
                activity.placeholderView.setVisibility(View.GONE);
                // getSystemService can return null, and then rawState falls back to 0 instead of
                // calling through a null manager.
                DevicePolicyManager policyManager = (DevicePolicyManager) activity.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                int rawState = policyManager != null ? policyManager.getStorageEncryptionStatus() : 0;
                // The position found in encryptionStatusCodes indexes encryptionStatusLabels and
                // also picks the row color further down, so the two arrays must be parallel and
                // must contain rawState; lastIndexOf returns -1 when the value is absent.
                int encryptionState = Arrays.asList(activity.encryptionStatusCodes).lastIndexOf(rawState);
                activity.storageEncryptionText.setText(activity.encryptionStatusLabels[encryptionState]);
                // Both properties come back through runCommand, and every comparison below uses
                // exact equals on what it returns, so only the literal values named in this method
                // select a special case.
                String encryptCheck = EncryptionCheckActivity.runCommand("getprop ro.crypto.state");
                String encryptLevel = EncryptionCheckActivity.runCommand("getprop ro.crypto.type");
                // Example: state "encrypted" with type "file" gives "encrypted - File Based
                // Encryption", and type "block" gives "Full Disk Encryption". State "unsupported"
                // with an empty type gives just "unsupported", because the separator and the
                // unmapped type are both empty. Any other type is shown as it was read.
                String prettyCheck = EncryptionCheckActivity.formatResult(encryptCheck + (encryptCheck.equals("unsupported") ? "" : " - ") + (encryptLevel.equals("file") ? "File Based Encryption" : (encryptLevel.equals("block") ? "Full Disk Encryption" : encryptLevel)));
                activity.cryptoStateText.setText(prettyCheck);
                // These two resource ids give the red and green used by every branch of this
                // method, so rows from different checks share a palette.
                int colorRed = ColorResources.getColor(activity.context, 2131100437);
                int colorGreen = ColorResources.getColor(activity.context, 2131099763);
                // Three outcomes: "encrypted" is green with text 2131886170, "unencrypted" is red
                // with text 2131886288, and any other value, empty included, is red with text
                // 2131886320. Both non-encrypted outcomes share icon 2131230883.
                if (encryptCheck.equals("encrypted")) {
                    activity.cryptoStateIcon.setImageResource(2131230885);
                    activity.cryptoResultText.setText(2131886170);
                    activity.cryptoStateText.setTextColor(colorGreen);
                    activity.cryptoResultText.setTextColor(colorGreen);
                } else if (encryptCheck.equals("unencrypted")) {
                    activity.cryptoStateIcon.setImageResource(2131230883);
                    activity.cryptoResultText.setText(2131886288);
                    activity.cryptoStateText.setTextColor(colorRed);
                    activity.cryptoResultText.setTextColor(colorRed);
                } else {
                    activity.cryptoStateIcon.setImageResource(2131230883);
                    activity.cryptoResultText.setText(2131886320);
                    activity.cryptoStateText.setTextColor(colorRed);
                    activity.cryptoResultText.setTextColor(colorRed);
                }
                // Positions 0 and 1 in encryptionStatusCodes get red and icon 2131230882, and
                // position 2 and above get green and icon 2131230884; for example a status found
                // at index 3 is green. This row is decided apart from the crypto properties, so
                // the two rows can disagree.
                if (encryptionState < 2) {
                    activity.storageEncryptionIcon.setImageResource(2131230882);
                    activity.storageEncryptionText.setTextColor(colorRed);
                } else {
                    activity.storageEncryptionIcon.setImageResource(2131230884);
                    activity.storageEncryptionText.setTextColor(colorGreen);
                }
                // The crypto result text is made visible only after its text and color are final,
                // so it never shows a partly filled state.
                activity.cryptoResultText.setVisibility(View.VISIBLE);
                return;
            }
            case 1:
                // The results area is shown before the su probe, so it is visible even on the
                // early-return paths below.
                activity.setResultsVisible(true);
                // The same red as in case 0, so a disabled row here and an unencrypted row there
                // share a color.
                int colorRed = ColorResources.getColor(activity.context, 2131100437);
                // The warning color marks the unknown outcome and the one-of-two summary in every
                // method.
                int colorWarning = ColorResources.getColor(activity.context, 2131100440);
                int colorGreen = ColorResources.getColor(activity.context, 2131099763);
                // Exit code of the "su" probe; -1 when it could not be run at all
                int exitCode;
                Process rootProcess = null;
                try {
                    // Runtime.exec throws IOException when su cannot be started at all, which ends
                    // in the -1 branch. If su opens a shell, the exit line written to its stdin
                    // ends it, so waitFor returns with su's exit status.
                    rootProcess = Runtime.getRuntime().exec("su");
                    OutputStream os = rootProcess.getOutputStream();
                    os.write("exit\n".getBytes());
                    os.flush();
                    // waitFor blocks the calling thread until su ends; an interrupt while waiting
                    // is handled the same way as a start failure.
                    exitCode = rootProcess.waitFor();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    // Start failures and interrupts are both folded into -1, which the first check
                    // below handles on its own.
                    exitCode = -1;
                } finally {
                    // destroy runs in finally, so the child is released on every path, including
                    // after an exception thrown mid-write.
                    if (rootProcess != null) {
                        rootProcess.destroy();
                    }
                }
                // When su could not be run, both rows turn green with "~" and the summary shows
                // text 2131886161. No method-specific check runs, and the return skips the
                // selectedMethod switch.
                if (exitCode == -1) {
                    activity.verificationText.setTextColor(colorGreen);
                    activity.verificationIcon.setImageResource(2131230878);
                    activity.verityText.setTextColor(colorGreen);
                    activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                    activity.verityText.setText(EncryptionCheckActivity.formatResult("~"));
                    activity.verificationText.setText(EncryptionCheckActivity.formatResult("~"));
                    activity.verityResultText.setText(EncryptionCheckActivity.formatResult(activity.getString(2131886161)));
                    activity.verityResultText.setTextColor(colorGreen);
                    activity.verityResultText.setVisibility(View.VISIBLE);
                    return;
                }
                // Any nonzero exit shows toast 2131886297 and marks both rows "unknown" in the
                // warning color with summary 2131886160; this display is the same one the inner
                // default case uses.
                if (exitCode != 0) {
                    Context context = activity.context;
                    Toast.makeText(context, context.getString(2131886297), Toast.LENGTH_SHORT).show();
                    activity.verificationText.setTextColor(colorWarning);
                    activity.verificationIcon.setImageResource(2131230880);
                    activity.verityText.setTextColor(colorWarning);
                    activity.verityIcon.setColorFilter(colorWarning, PorterDuff.Mode.MULTIPLY);
                    activity.verityText.setText(EncryptionCheckActivity.formatResult("unknown"));
                    activity.verificationText.setText(EncryptionCheckActivity.formatResult("unknown"));
                    activity.verityResultText.setText(EncryptionCheckActivity.formatResult(activity.getString(2131886160)));
                    activity.verityResultText.setTextColor(colorWarning);
                    activity.verityResultText.setVisibility(View.VISIBLE);
                    return;
                }
                // Only a zero su exit gets here. A String switch on null throws
                // NullPointerException, so selectedMethod must be set before the click; a value
                // matching no case falls to the default branch.
                switch (activity.selectedMethod) {
                    case "AVBTOOL": {
                        // The colors are read again from the same resource ids as above, so every
                        // method case starts from the same palette.
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        boolean avbtoolEnabled = false;
                        try {
                            // ProcessBuilder passes each argument as given, with no shell
                            // involved; the image path is the system partition's by-name block
                            // device.
                            ProcessBuilder builder = new ProcessBuilder("avbtool", "info_image", "--image", "/dev/block/bootdevice/by-name/system");
                            // stderr is merged into stdout, so error lines printed by avbtool are
                            // scanned by the loop too, and a failing run just leaves the flag
                            // false.
                            builder.redirectErrorStream(true);
                            Process process = builder.start();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            // The scan stops at the first marker found, so the order of lines
                            // matters: if "Verification disabled" comes before any "Hashtree
                            // descriptors enabled" line, the flag stays false.
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                if (line.contains("Verification disabled")) {
                                    break;
                                }
                                if (line.contains("Hashtree descriptors enabled")) {
                                    avbtoolEnabled = true;
                                    break;
                                }
                            }
                            reader.close();
                            process.destroy();
                        } catch (IOException e) {
                        }
                        String verityResult;
                        String verificationResult;
                        int enabledCount;
                        // Here one flag drives both rows, so enabledCount can only be 0 or 2, and
                        // the one-of-two warning summary below is never reached in this case.
                        if (avbtoolEnabled) {
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount = 2;
                        } else {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                            enabledCount = 0;
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        // Summary mapping used by every method: 0 passes give red text 2131886165,
                        // exactly 1 gives warning text 2131886290, and 2 gives green text
                        // 2131886169. For example, verity passing and verification failing leaves
                        // the count at 1, which gives the warning.
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        // Only the summary text goes through formatResult here; the row texts were
                        // already set from the resource strings above.
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "AVBCTL LIBRARY": {
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        boolean avbctlFound = false;
                        // When avbctlAvailable is false the file scan is skipped, and the
                        // not-found text is set below.
                        if (activity.avbctlAvailable) {
                            // listFiles returns null when the files directory cannot be listed,
                            // and that case is treated like an empty directory.
                            File fileOrDir = new File(activity.context.getFilesDir().getPath());
                            File[] files = fileOrDir.listFiles();
                            if (files != null && files.length > 0) {
                                String workingDir = files[0].getPath();
                                // The first entry whose path contains "avbctl" triggers both
                                // queries; the break after it ensures they run once per click even
                                // if several entries match.
                                for (File file : files) {
                                    if (file.getPath().contains("avbctl")) {
                                        int enabledCount;
                                        // runAvbctl is given the subcommands with a leading space.
                                        // The raw strings it returns are shown in the rows through
                                        // formatResult, not replaced by resource strings as the
                                        // other methods do.
                                        String verityResult = activity.runAvbctl(" get-verity");
                                        String verificationResult = activity.runAvbctl(" get-verification");
                                        // Only an exact "enabled" counts; any other reply,
                                        // including an empty one, makes the row red and adds
                                        // nothing to the count.
                                        if (verityResult.equals("enabled")) {
                                            activity.verityText.setTextColor(colorGreen);
                                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                                            enabledCount = 1;
                                        } else {
                                            activity.verityText.setTextColor(colorRed);
                                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                                            enabledCount = 0;
                                        }
                                        if (verificationResult.equals("enabled")) {
                                            activity.verificationText.setTextColor(colorGreen);
                                            activity.verificationIcon.setImageResource(2131230878);
                                            enabledCount++;
                                        } else {
                                            activity.verificationText.setTextColor(colorRed);
                                            activity.verificationIcon.setImageResource(2131230877);
                                        }
                                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                                        // Same 0/1/2 summary mapping as the other methods,
                                        // computed from the two exact-match tests above.
                                        if (enabledCount != 1) {
                                            if (enabledCount != 2) {
                                                verityResult = activity.getString(2131886165);
                                                activity.verityResultText.setTextColor(colorRed);
                                            } else {
                                                verityResult = activity.getString(2131886169);
                                                activity.verityResultText.setTextColor(colorGreen);
                                            }
                                        } else {
                                            verityResult = activity.getString(2131886290);
                                            activity.verityResultText.setTextColor(colorWarning);
                                        }
                                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                                        avbctlFound = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // With no avbctl entry found, only the summary text changes, to
                        // 2131886173. The verity and verification rows and the summary color keep
                        // whatever an earlier click left in them.
                        if (!avbctlFound) {
                            activity.verityResultText.setText(2131886173);
                        }
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "FSTAB MOUNT": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        boolean verityEnabled = false;
                        try {
                            // /proc/mounts is read line by line. Only the first line that contains
                            // "/system" and " ro," is split on whitespace and checked for a field
                            // starting with "verity". Example: "/dev/block/dm-0 /system ext4
                            // ro,seclabel 0 0" splits into six fields, none of which starts with
                            // "verity", so the flag stays false.
                            File file = new File("/proc/mounts");
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new FileReader(file));
                                String line;
                                while ((line = br.readLine()) != null) {
                                    if (line.contains("/system") && line.contains(" ro,")) {
                                        String[] tokens = line.split("\\s+");
                                        int tokenCount = tokens.length;
                                        int tokenIndex = 0;
                                        while (true) {
                                            if (tokenIndex >= tokenCount) {
                                                break;
                                            }
                                            String token = tokens[tokenIndex];
                                            if (token.startsWith("verity")) {
                                                verityEnabled = true;
                                                break;
                                            }
                                            tokenIndex++;
                                        }
                                        // Only the first read-only /system mount is inspected
                                        break;
                                    }
                                }
                                br.close();
                            }
                        } catch (IOException e) {
                        }
                        // The count starts at zero here and rises once for each row that passes,
                        // so the summary below follows the same 0/1/2 rule.
                        int enabledCount = 0;
                        String verityResult;
                        String verificationResult;
                        if (verityEnabled) {
                            enabledCount = 1;
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                        } else {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                        }
                        boolean verifyEnabled = false;
                        try {
                            // This second pass re-reads /proc/mounts from the start, with the same
                            // first-read-only-/system-line rule, this time looking for a field
                            // that starts with "verify".
                            File file = new File("/proc/mounts");
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new FileReader(file));
                                String line;
                                while (true) {
                                    if ((line = br.readLine()) == null) {
                                        break;
                                    } else if (line.contains("/system") && line.contains(" ro,")) {
                                        String[] tokens = line.split("\\s+");
                                        int tokenCount = tokens.length;
                                        int tokenIndex = 0;
                                        while (true) {
                                            if (tokenIndex >= tokenCount) {
                                                break;
                                            }
                                            String token = tokens[tokenIndex];
                                            if (token.startsWith("verify")) {
                                                verifyEnabled = true;
                                                break;
                                            }
                                            tokenIndex++;
                                        }
                                        // Only the first read-only /system mount is inspected
                                        break;
                                    }
                                }
                                br.close();
                            }
                        } catch (IOException e) {
                        }
                        // The verification row depends only on the second pass, so the two rows
                        // can disagree; the count then lands on 1 and the summary shows the
                        // warning.
                        if (verifyEnabled) {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        } else {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        // A missing /etc/fstab or a read error leaves fstabModified false, so the
                        // summary then says "fstab has not been modified". Any line containing
                        // "verity" or "verified" sets the flag and stops the scan.
                        boolean fstabModified = false;
                        try {
                            File file = new File("/etc/fstab");
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new FileReader(file));
                                while (true) {
                                    String line = br.readLine();
                                    if (line == null) {
                                        break;
                                    } else if (line.contains("verity") || line.contains("verified")) {
                                        fstabModified = true;
                                        break;
                                    }
                                }
                                br.close();
                            }
                        } catch (IOException e) {
                        }
                        // The summary color was already set from the tally; this line only adds
                        // the fstab suffix to the text. Example: both rows pass and /etc/fstab has
                        // a matching line, which gives text 2131886169 followed by " - fstab has
                        // been modified".
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult + (fstabModified ? " - fstab has been modified" : " - fstab has not been modified")));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "KERNEL COMMAND LINE": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        boolean dmVerityFalse = false;
                        try {
                            // Only the first line of /proc/cmdline is read, and the flag is set
                            // when either of the two disabled markers appears in it.
                            File file = new File("/proc/cmdline");
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new FileReader(file));
                                String line = br.readLine();
                                if (line != null && (line.contains("dm_verity=false") || line.contains("androidboot.veritymode=disabled"))) {
                                    dmVerityFalse = true;
                                }
                                br.close();
                            }
                        } catch (IOException e) {
                        }
                        int enabledCount = 0;
                        String verityResult;
                        String verificationResult;
                        // This test is the reverse of the others: a marker being present makes the
                        // row red, and its absence makes it green and adds to the count. So a
                        // missing file or a read error counts as enabled.
                        if (dmVerityFalse) {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                        } else {
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            enabledCount++;
                        }
                        boolean dmVerityModeFalse = false;
                        try {
                            // The file is opened a second time to look for two other markers, and
                            // the verification row depends only on these.
                            File file = new File("/proc/cmdline");
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new FileReader(file));
                                String line = br.readLine();
                                if (line != null && (line.contains("androidboot.dm_veritymode=disabled") || line.contains("androidboot.boot.veritymode=disabled"))) {
                                    dmVerityModeFalse = true;
                                }
                                br.close();
                            }
                        } catch (IOException e) {
                        }
                        // Example: a command line containing "androidboot.veritymode=disabled" but
                        // neither marker of the second pair gives a red verity row, a green
                        // verification row, a count of 1, and so the warning summary.
                        if (dmVerityModeFalse) {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        } else {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "EXECUTE MOUNT COMMAND": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        boolean mountEnabled = false;
                        try {
                            // "mount" runs with no arguments and only its stdout is read. Both
                            // substrings are tested because "verified" does not contain "verify";
                            // the first line matching either one stops the scan.
                            Process process = Runtime.getRuntime().exec("mount");
                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            String line;
                            while (true) {
                                line = reader.readLine();
                                if (line == null) {
                                    break;
                                } else if (line.contains("verify") || line.contains("verified")) {
                                    mountEnabled = true;
                                    break;
                                }
                            }
                            reader.close();
                            process.destroy();
                        } catch (IOException e) {
                            // A failure to start or read mount is printed and leaves mountEnabled
                            // false, so the verity row turns red.
                            e.printStackTrace();
                        }
                        int enabledCount = 0;
                        String verityResult;
                        String verificationResult;
                        if (mountEnabled) {
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 1;
                        } else {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                        }
                        boolean verificationNone = false;
                        try {
                            // Runtime.exec splits this single string on whitespace into a command
                            // and its arguments, with no shell. Only stdout is read, so lines
                            // avbtool writes to stderr are not scanned.
                            Process process = Runtime.getRuntime().exec("avbtool info_image /dev/block/bootdevice/by-name/system");
                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            String line;
                            while (true) {
                                line = reader.readLine();
                                if (line == null) {
                                    break;
                                } else if (line.contains("Verification: none")) {
                                    verificationNone = true;
                                    break;
                                }
                            }
                            reader.close();
                            process.destroy();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A "Verification: none" line turns the verification row green and adds to
                        // the count. Without it, including when avbtool fails to run, the row is
                        // red.
                        if (verificationNone) {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        } else {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "EXECUTE SYSTEM MOUNT": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        int enabledCount;
                        String verityResult;
                        String verificationResult;
                        // Each row passes when systemMountContains returns true for its keyword.
                        if (EncryptionCheckActivity.systemMountContains("verity")) {
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 1;
                        } else {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 0;
                        }
                        // The two lookups are independent, so a mount matching "verity" but not
                        // "verified" gives a count of 1 and the warning summary.
                        if (EncryptionCheckActivity.systemMountContains("verified")) {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        } else {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        // Same 0/1/2 summary mapping, fed by the two systemMountContains results.
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "GETPROP RO.BOOT": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        int enabledCount;
                        String verityResult;
                        String verificationResult;
                        // Matching is by substring on whatever runCommand returns, so any value
                        // containing "enforcing" turns the verity row green.
                        String verityMode = EncryptionCheckActivity.runCommand("getprop ro.boot.veritymode");
                        if (verityMode.contains("enforcing") || verityMode.contains("enforcing-")) {
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 1;
                        } else {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 0;
                        }
                        // Only values containing "green" or "yellow" pass. Example: "orange" or an
                        // empty result makes the verification row red, so together with an
                        // enforcing veritymode the count is 1.
                        String verifyState = EncryptionCheckActivity.runCommand("getprop ro.boot.verifiedbootstate");
                        if (verifyState.contains("green") || verifyState.contains("yellow")) {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        } else {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "BOOT IMAGE INTEGRITY": {
                        activity.setResultsVisible(true);
                        colorRed = ColorResources.getColor(activity.context, 2131100437);
                        colorWarning = ColorResources.getColor(activity.context, 2131100440);
                        colorGreen = ColorResources.getColor(activity.context, 2131099763);
                        int enabledCount;
                        String verityResult;
                        String verificationResult;
                        try {
                            // Nothing is read from the partition: the row turns green if opening
                            // the block device read-only and seeking to offset 4096 both succeed.
                            // Any exception, such as an ErrnoException for denied access, makes
                            // the row red with a count of 0.
                            FileDescriptor systemPartition = Os.open("/dev/block/bootdevice/by-name/system", OsConstants.O_RDONLY, 0);
                            try {
                                Os.lseek(systemPartition, 4096L, OsConstants.SEEK_SET);
                            } finally {
                                // Closing in finally releases the descriptor even when lseek
                                // throws; an exception from close itself also reaches the outer
                                // catch and counts as failure.
                                Os.close(systemPartition);
                            }
                            verityResult = activity.context.getString(2131886169);
                            activity.verityText.setTextColor(colorGreen);
                            activity.verityIcon.setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 1;
                        } catch (Exception e) {
                            verityResult = activity.context.getString(2131886165);
                            activity.verityText.setTextColor(colorRed);
                            activity.verityIcon.setColorFilter(colorRed, PorterDuff.Mode.MULTIPLY);
                            enabledCount = 0;
                        }
                        boolean veritymodeEnforcing = false;
                        try {
                            // All lines are read until an enforcing value is found. Example: "...
                            // androidboot.veritymode=enforcing androidboot.x=y" splits so that
                            // parse[1] is "enforcing androidboot.x=y", and its first
                            // space-separated word "enforcing" sets the flag.
                            BufferedReader reader = new BufferedReader(new FileReader("/proc/cmdline"));
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                if (line.contains("androidboot.veritymode=")) {
                                    // The split argument is a regular expression, so each "." in
                                    // it matches any character. If the marker ends the line, split
                                    // drops the trailing empty string, parse[1] is out of range,
                                    // and the catch below leaves the flag false.
                                    String[] parse = line.split("androidboot.veritymode=");
                                    if (parse[1].split(" ")[0].equals("enforcing")) {
                                        veritymodeEnforcing = true;
                                        break;
                                    }
                                }
                            }
                            reader.close();
                        } catch (Exception e) {
                        }
                        if (veritymodeEnforcing) {
                            verificationResult = activity.context.getString(2131886169);
                            activity.verificationText.setTextColor(colorGreen);
                            activity.verificationIcon.setImageResource(2131230878);
                            enabledCount++;
                        } else {
                            verificationResult = activity.context.getString(2131886165);
                            activity.verificationText.setTextColor(colorRed);
                            activity.verificationIcon.setImageResource(2131230877);
                        }
                        activity.verityText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult(verificationResult));
                        if (enabledCount != 1) {
                            if (enabledCount != 2) {
                                verityResult = activity.getString(2131886165);
                                activity.verityResultText.setTextColor(colorRed);
                            } else {
                                verityResult = activity.getString(2131886169);
                                activity.verityResultText.setTextColor(colorGreen);
                            }
                        } else {
                            verityResult = activity.getString(2131886290);
                            activity.verityResultText.setTextColor(colorWarning);
                        }
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(verityResult));
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                    // A selectedMethod that matches no case gets the same toast and "unknown"
                    // warning display as a nonzero su exit.
                    default: {
                        Context context = activity.context;
                        Toast.makeText(context, context.getString(2131886297), Toast.LENGTH_SHORT).show();
                        activity.verificationText.setTextColor(colorWarning);
                        activity.verificationIcon.setImageResource(2131230880);
                        activity.verityText.setTextColor(colorWarning);
                        activity.verityIcon.setColorFilter(colorWarning, PorterDuff.Mode.MULTIPLY);
                        activity.verityText.setText(EncryptionCheckActivity.formatResult("unknown"));
                        activity.verificationText.setText(EncryptionCheckActivity.formatResult("unknown"));
                        activity.verityResultText.setText(EncryptionCheckActivity.formatResult(activity.getString(2131886160)));
                        activity.verityResultText.setTextColor(colorWarning);
                        activity.verityResultText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // All method cases break out of the inner switch to here, which ends the integrity
                // branch without reaching the navigation code.
                return;
            default:
                // Any action code other than 0 or 1 navigates. The controller's impl holds the
                // back queue and the root graph, which the rest of this branch reads.
                NavigationController navController = NavHostFragment.findNavController(this.activity);
                NavigationContext graph = navController.navigationContext;
                NavigationControllerImpl navigationControllerImpl = navController.impl;
                // The current destination is the top back-stack entry, or the root graph when the
                // back queue is empty; it is null only when neither exists.
                Destination currentDestination = navigationControllerImpl.backQueue.isEmpty() ? navigationControllerImpl.rootGraph : ((BackStackEntry) navigationControllerImpl.backQueue.last()).destination;
                if (currentDestination != null) {
                    // A non-null action replaces the default id with its own destination id and
                    // brings its default arguments and navigation options.
                    NavigationAction action = currentDestination.getAction();
                    // Without an action the action id itself is used as the destination
                    int destId = 2131296318;
                    NavigationOptions options = null;
                    Bundle args = null;
                    if (action != null) {
                        destId = action.destinationId;
                        args = action.defaultArguments;
                        options = action.navOptions;
                        // args stays null when the action carries no default arguments. Otherwise
                        // a bundle built by Bundles.bundleOf receives the defaults before navigating.
                        if (args != null) {
                            args = Bundles.bundleOf(new Pair[0]);
                            args.putAll(action.defaultArguments);
                        }
                    }
                    // A destination id of 0 is accepted only as a pop-only request. It needs
                    // options with a popUpToId other than -1; otherwise the code falls through to
                    // the exception at the end.
                    if (destId == 0 && options != null) {
                        boolean popUpToInclusive = options.popUpToInclusive;
                        int popUpToId = options.popUpToId;
                        if (popUpToId != -1) {
                            // popBackStackInternal reports whether anything was popped, and
                            // destination listeners are notified only in that case. The branch
                            // returns either way, without navigating.
                            if (!(popUpToId == -1) && navigationControllerImpl.popBackStackInternal(popUpToId, popUpToInclusive, false)) {
                                navigationControllerImpl.dispatchOnDestinationChanged();
                            }
                            return;
                        }
                    }
                    if (destId != 0) {
                        // A destination that cannot be found from the current one is an error. The
                        // message differs depending on whether the id came from an action or was
                        // used directly.
                        Destination node = navigationControllerImpl.findDestination(destId, null);
                        if (node == null) {
                            String destinationName = Destination.getDisplayName(graph, destId);
                            if (action == null) {
                                throw new IllegalArgumentException("Navigation action/destination " + destinationName + " cannot be found from the current destination " + currentDestination);
                            }
                            // The message names id 2131296318 as the action that referenced the
                            // missing destination.
                            throw new IllegalArgumentException("Navigation destination " + destinationName + " referenced from action " + Destination.getDisplayName(graph, 2131296318) + " cannot be found from the current destination " + currentDestination);
                        }
                        // The arguments passed are null when the action had no defaults or there
                        // was no action; the options may be null as well.
                        navigationControllerImpl.navigate(node, args, options);
                        return;
                    }
                    // Reached when the destination id is 0 and no options were present, or their
                    // popUpToId was -1.
                    throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
                }
                // Reached only when the back queue is empty and the root graph is null, meaning no
                // navigation graph has been set on the controller.
                throw new IllegalStateException("No current destination found. Ensure a navigation graph has been set for NavController " + navController + '.');
        }
    }
}
