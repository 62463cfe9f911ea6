/*
 * Builds a screen of status icons and texts, a language spinner and a label spinner, and offers
 * helpers that run shell commands, including a bundled avbctl binary run through su.
 * createContentView inflates the layout and creates the binding; onViewCreated then reads that
 * binding, gives each of three buttons an EncryptionCheckClickHandler, and fills both spinners
 * from string arrays. On first run it copies avbctl from the assets into the files directory and
 * records this in the "assetsMoved" preference. runAvbctl later makes that copied file executable
 * and runs it. The language comes from preferences and falls back to the system locale tags.
 */
package com.renbeza.device.encryption.checker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;

import databinding.EncryptionCheckBinding;

import fragments.FragmentHost;
import fragments.ScreenFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import app.encryption.AppPreferences;
import app.encryption.EncryptionCheckClickHandler;
import app.encryption.LanguageSelectListener;

import locales.ConfigurationLocales;
import locales.LocaleListHolder;
import locales.PlatformLocaleList;

import model.LabelItem;
import model.LanguageItem;

import widget.SpinnerListener;

public class EncryptionCheckActivity extends ScreenFragment {
    public EncryptionCheckBinding binding;
    public View placeholderView;
    public Spinner languageSpinner;
    public Button backButton;
    public Context context;
    public Button nextButton;
    public TextView titleText;
    public BaseActivity hostActivity;

    public ImageView storageEncryptionIcon;

    public ImageView cryptoStateIcon;

    public ImageView verityIcon;

    public ImageView verificationIcon;

    public TextView storageEncryptionText;

    public TextView cryptoStateText;

    public TextView cryptoResultText;

    public TextView verityText;

    public TextView verificationText;

    public Spinner labelSpinner;
    /**
     * Holds one LanguageItem per entry of the language string array, in the spinner's order, so a
     * spinner position indexes the matching code and label.
     */
    public ArrayList languages;
    /**
     * Holds one LabelItem per label array entry, in step with the label spinner's positions.
     */
    public ArrayList labels;
    public TextView verityResultText;
    public AppPreferences appPreferences;
    /**
     * Mirrors the "assetsMoved" preference and is true once avbctl has been copied into the files
     * directory.
     */
    public boolean avbctlAvailable;
    /**
     * Paired by index with encryptionStatusLabels, so status 3 reads as "ACTIVE" and 5 as
     * "ACTIVE_PER_USER".
     */
    public final Integer[] encryptionStatusCodes = {0, 1, 2, 3, 4, 5};
    public final String[] encryptionStatusLabels = {"UNSUPPORTED", "INACTIVE", "ACTIVATING", "ACTIVE", "ACTIVE_DEFAULT_KEY", "ACTIVE_PER_USER"};
    /**
     * Holds the saved "language" preference, or the system locale tags when that value is empty;
     * it is set in onViewCreated.
     */
    public String currentLanguage;
    public SharedPreferences preferences;
    /**
     * Editor for the "sharedPrefs" store, kept as a field so the same store read for
     * "languageLabel" can be written later.
     */
    public SharedPreferences.Editor preferencesEditor;
    public String deviceLanguage;
    public String selectedMethod;
    /**
     * Returns "" for null or empty input and otherwise the text upper-cased in the default locale;
     * for example "active" becomes "ACTIVE".
     */
    public static String formatResult(String str) {
        if(TextUtils.isEmpty(str))
            return "";

        return str.toUpperCase();
    }

    // Binds the views, wires the click and selection listeners and fills both spinners
    @Override
    public final void onViewCreated(View view){
        FragmentHost fragmentHost = this.host;
        // hostActivity stays null while the fragment has no host.
        hostActivity = fragmentHost == null ? null : fragmentHost.activity;
        // The context comes from the host, and the string lookups, preferences and asset copy
        // below all depend on it.
        context = hostContext();

        // Locale.getDefault reflects any earlier Locale.setDefault, such as the one
        // MainActivity.attachBaseContext makes from the saved or system language.
        Locale locale = Locale.getDefault();
        deviceLanguage = locale.getLanguage();
        // Any language whose code contains "en" gets a single string; every other language gets
        // three strings joined with no separator.
        String contentDescription = deviceLanguage.contains("en")? stringRes(2131886182) : stringRes(2131886182) + stringRes(2131886307) + stringRes(2131886181);
        // binding is assigned only in createContentView, so that method must have run before this
        // one or this access throws.
        binding.descriptionText.setText(contentDescription);

        // The (?i) flag makes the placeholders match in any case, so "X1" is replaced too; x1 is
        // handled first, so an x2 inside its replacement text would be replaced by the second
        // pass.
        String txt = binding.noticeText.getText().toString().replaceAll("(?i)x1", context.getString(2131886167));
        txt = txt.replaceAll("(?i)x2", context.getString(2131886166));
        binding.noticeText.setText(txt);

        // Copies the binding's views into fields so that other methods, such as setResultsVisible,
        // can reach them; placeholderView is the binding's contentView.
        nextButton = binding.nextButton;
        storageEncryptionIcon = binding.storageEncryptionIcon;
        cryptoStateIcon = binding.cryptoStateIcon;
        storageEncryptionText = binding.storageEncryptionText;
        cryptoStateText = binding.cryptoStateText;
        cryptoResultText = binding.cryptoResultText;
        backButton = binding.backButton;
        placeholderView = binding.contentView;
        verityIcon = binding.verityIcon;
        verificationIcon = binding.verificationIcon;
        verityText = binding.verityText;
        verificationText = binding.verificationText;
        verityResultText = binding.verityResultText;
        languageSpinner = binding.languageSpinner;
        labelSpinner = binding.labelSpinner;
        // Reset to "AVBCTL" every time the view is created.
        selectedMethod = "AVBCTL";
        titleText = binding.titleText;
        titleText.setText(context.getString(2131886321));
        // The three buttons share the EncryptionCheckClickHandler class, each built with this
        // fragment and its own int: 0 for next, 1 for back and 2 for the check-status button.
        nextButton.setOnClickListener(new EncryptionCheckClickHandler(this, 0));

        backButton.setOnClickListener(new EncryptionCheckClickHandler(this, 1));

        binding.checkStatusButton.setOnClickListener(new EncryptionCheckClickHandler(this, 2));

        // The preferences field of AppPreferences supplies both the saved language and the
        // "assetsMoved" flag.
        appPreferences = new AppPreferences(context);
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        LocaleList localeListCompat = ConfigurationLocales.getLocales(systemConfig);
        LocaleListHolder initialList = new LocaleListHolder(new PlatformLocaleList(localeListCompat));
        // System locale tags from the platform configuration, used only when no language is saved.
        String initLanguage = initialList.toLanguageTags();

        // A saved language wins; an empty value falls back to the system locale tags.
        currentLanguage = appPreferences.preferences.getString("language", "");
        avbctlAvailable = appPreferences.preferences.getBoolean("assetsMoved", false);
        if (currentLanguage.isEmpty())
            currentLanguage = initLanguage;

        // The "sharedPrefs" store holds the label text of the chosen language, which is read below
        // to restore the spinner position.
        preferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // In right-to-left layouts the language spinner gets a different background drawable.
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            languageSpinner.setBackgroundResource(2131230989);
        }

        Configuration systemConfigInner = Resources.getSystem().getConfiguration();
        LocaleList localeListCompatInner = ConfigurationLocales.getLocales(systemConfigInner);
        LocaleListHolder initialListInner = new LocaleListHolder(new PlatformLocaleList(localeListCompatInner));
        String initLanguageInner = initialListInner.toLanguageTags();

        // Each entry must contain a "~"; without one, split(...)[1] throws
        // ArrayIndexOutOfBoundsException, and an empty array makes the rawLanguages[0] access
        // throw.
        String[] rawLanguages = context.getResources().getStringArray(2130903040);

        languages = new ArrayList();
        // Non-English devices get a translated suffix in parentheses; English ones get none.
        String msg = deviceLanguage.contains("en")? "" : " (" + stringRes(2131886157) + ")";
        // The first entry is the device-language choice: every "XX" becomes the system locale tags
        // and " (YYY)" becomes that suffix, so "CODE:XX~Device (YYY)" with tags "de-DE" yields
        // code "de-DE" and a label ending in the translated suffix.
        rawLanguages[0] = rawLanguages[0].replace("XX", initLanguageInner).replace(" (YYY)", msg);

        String[] languageArray = new String[rawLanguages.length];
        for (int i = 0; i < rawLanguages.length; i++) {
            // The entry is split on "~" and the code loses its "CODE:" prefix, so "CODE:fr~French"
            // gives the code "fr" and the label "French".
            String code = rawLanguages[i].split("~")[0].replace("CODE:", "");
            String label = rawLanguages[i].split("~")[1];
            languageArray[i] = label;
            LanguageItem item = new LanguageItem();
            item.code = code;
            item.label = label;
            languages.add(item);
        }

        // Spinner positions line up with languages because languageArray and the list were filled
        // in the same loop.
        ArrayAdapter languageAdapter = new ArrayAdapter(context, 17367049, languageArray);
        languageSpinner.setAdapter(languageAdapter);

        // The stored label, which defaults to "Device", chooses the starting position.
        String savedLanguageText = preferences.getString("languageLabel", "Device");

        // Picks the first label that contains the saved text as a substring; with no match,
        // position 0 (the device-language entry) stays selected. For example, a saved "Device"
        // matches the first entry.
        int languageSelectedIndex = 0;
        for (int i = 0; i < languages.size(); i++) {
            LanguageItem lang = (LanguageItem) languages.get(i);
            if (lang.label.contains(savedLanguageText)) {
                languageSelectedIndex = i;
                break;
            }
        }

        languageSpinner.setSelection(languageSelectedIndex);
        // The listener receives the starting index and the saved label along with this fragment.
        languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this, languageSelectedIndex, savedLanguageText));

        // Copies avbctl only while the flag is false. The preference is written only after the
        // copy succeeds, so a failed copy throws a RuntimeException and leaves the stored flag
        // false for the next run.
        if (!avbctlAvailable) {
            try {
                avbctlAvailable = true;
                copyAvbctlAsset();
                appPreferences.preferences.edit().putBoolean("assetsMoved", avbctlAvailable).apply();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // The label spinner takes the same right-to-left background as the language spinner.
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            labelSpinner.setBackgroundResource(2131230989);
        }

        // Label entries are split on "~": the first part is shown in the spinner and the second is
        // kept as the LabelItem value, so every entry needs a "~".
        String[] rawLabels = context.getResources().getStringArray(2130903041);
        labels = new ArrayList();
        String[] labelArray = new String[rawLabels.length];
        for (int i = 0; i < rawLabels.length; i++) {
            String name = rawLabels[i].split("~")[0];
            String value = rawLabels[i].split("~")[1];
            labelArray[i] = name;
            LabelItem item = new LabelItem();
            item.name = name;
            item.value = value;
            labels.add(item);
        }

        ArrayAdapter labelAdapter = new ArrayAdapter(context, 17367049, labelArray);
        labelSpinner.setAdapter(labelAdapter);

        // The label spinner always starts at its first entry, unlike the language spinner, which
        // restores a saved position.
        labelSpinner.setSelection(0);

        labelSpinner.setOnItemSelectedListener(new SpinnerListener(1, this));

    }

    // Copies the bundled avbctl binary from the assets into the app's files directory
    public final void copyAvbctlAsset() throws IOException {
        InputStream inputStream = context.getAssets().open("avbctl");
        // Writes to <filesDir>/avbctl and replaces any existing file; this is the same path that
        // runAvbctl makes executable and runs.
        File outputFile = new File(context.getFilesDir(), "avbctl");

        OutputStream outputStream = Files.newOutputStream(outputFile.toPath());
        byte[] buffer = new byte[1024];
        int read;
        // Copies up to 1024 bytes per pass until read returns -1 at end of stream; a 2500-byte
        // asset takes three passes of 1024, 1024 and 452 bytes.
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }

        inputStream.close();
        outputStream.flush();
        outputStream.close();
    }

    /**
     * true hides the back button and the content view, and false shows them again.
     */
    public final void setResultsVisible(boolean value){
        backButton.setVisibility(value ? View.GONE : View.VISIBLE);
        placeholderView.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    /**
     * Runtime.exec splits the command on whitespace and uses no shell, so pipes and quotes are not
     * interpreted. Output lines are joined with no separator, so "a" and "b" give "ab". Only
     * standard output is read, and an IOException while starting or reading gives "error".
     */
    public static String runCommand(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                output.append(line);
            }
            reader.close();
            process.destroy();

            return output.toString();

        } catch (IOException e) {
            return "error";
        }
    }

    /** Whether the /system line of the mount command's output carries the keyword. */
    public static boolean systemMountContains(String keyword) {
        try {
            Process process = Runtime.getRuntime().exec("mount");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The spaces around /system keep mount points such as /system_ext from
                    // matching, and only the first matching line is tested.
                    if (line.contains(" /system ")) {
                        return line.contains(keyword);
                    }
                }
            } finally {
                // destroy runs whether or not a line matched; try-with-resources closes the reader
                // before this finally block.
                process.destroy();
            }
        } catch (IOException e) {
            // A failure to start or read mount gives false, the same result as output with no
            // /system line.
            return false;
        }
        return false;
    }

    // Makes the copied avbctl binary executable and runs the command through su
    public final String runAvbctl(String command){
        String outputString;
        // The chmod targets the path that copyAvbctlAsset writes, so the copy must have happened
        // for it to succeed.
        String setupCommands = "chmod 777 " + context.getFilesDir().getPath() + File.separator + "avbctl";
        try {
            Process rootShell = Runtime.getRuntime().exec("su");
            // With its input closed, the interactive root shell ends instead of waiting for
            // commands.
            rootShell.getOutputStream().close();
            Process setup = Runtime.getRuntime().exec(new String[]{"su", "-c", setupCommands});
            // waitFor makes the separate chmod finish before the binary is run.
            setup.waitFor();

            // The command is appended straight after the binary path, so callers must start it
            // with a space; " get-verity" runs "<filesDir>/avbctl get-verity". The && skips the
            // binary when chmod fails.
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", setupCommands + " && " + context.getFilesDir().getPath() + File.separator + "avbctl" + command});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            StringBuilder outputBuilder = new StringBuilder();
            String line;

            // Lines are joined without separators, and only standard output is read.
            while ((line = reader.readLine()) != null) {
                outputBuilder.append(line);
            }
            reader.close();

            // Waits for the command to exit after its output is drained and before it is
            // destroyed.
            process.waitFor();
            // Releases the three su processes and their streams.
            process.destroy();
            setup.destroy();
            rootShell.destroy();
            outputString = outputBuilder.toString();

        } catch (IOException | InterruptedException e) {
            Log.e("Error", e.toString());
            outputString = "enabled";
        }

        // An empty result, such as a command that prints nothing, is reported as "disabled".
        if (outputString.isEmpty())
            outputString = "disabled";

        return outputString;
    }
    /**
     * Inflates the layout and checks each required child in a fixed order; testId always holds the
     * id being checked, so the exception names the first missing view. The app bar, the scroll
     * view and two further text views must exist but are not passed to the binding. The root must
     * be a CoordinatorLayout or the cast throws.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container){
        int testId;
        View view = inflater.inflate(2131492911, container, false);
        testId = 2131296341;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131296341) != null) {
            testId = 2131296382;
            Button buttonBack = (Button) ViewBindings.findChildViewById(view, 2131296382);
            if (buttonBack != null) {
                testId = 2131296383;
                View contentView = ViewBindings.findChildViewById(view, 2131296383);
                if (contentView != null) {
                    testId = 2131296384;
                    Button buttonNext = (Button) ViewBindings.findChildViewById(view, 2131296384);
                    if (buttonNext != null) {
                        testId = 2131296433;
                        TextView storageEncryptionText = (TextView) ViewBindings.findChildViewById(view, 2131296433);
                        if (storageEncryptionText != null) {
                            testId = 2131296434;
                            TextView cryptoStateText = (TextView) ViewBindings.findChildViewById(view, 2131296434);
                            if (cryptoStateText != null) {
                                testId = 2131296507;
                                TextView noticeText = (TextView) ViewBindings.findChildViewById(view, 2131296507);
                                if (noticeText != null) {
                                    testId = 2131296515;
                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131296515);
                                    if (descriptionText != null) {
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                        testId = 2131296557;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131296557);
                                        if (titleView != null) {
                                            testId = 2131296665;
                                            TextView cryptoResultText = (TextView) ViewBindings.findChildViewById(view, 2131296665);
                                            if (cryptoResultText != null) {
                                                testId = 2131296677;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131296677);
                                                if (scrollView != null) {
                                                    testId = 2131296711;
                                                    Spinner languageSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131296711);
                                                    if (languageSpinner != null) {
                                                        testId = 2131296712;
                                                        Spinner labelSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131296712);
                                                        if (labelSpinner != null) {
                                                            testId = 2131296730;
                                                            TextView verityText = (TextView) ViewBindings.findChildViewById(view, 2131296730);
                                                            if (verityText != null) {
                                                                testId = 2131296733;
                                                                ImageView storageEncryptionIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296733);
                                                                if (storageEncryptionIcon != null) {
                                                                    testId = 2131296734;
                                                                    ImageView cryptoStateIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296734);
                                                                    if (cryptoStateIcon != null) {
                                                                        testId = 2131296732;
                                                                        TextView verificationText = (TextView) ViewBindings.findChildViewById(view, 2131296732);
                                                                        if (verificationText != null) {
                                                                            testId = 2131296735;
                                                                            TextView verityResultText = (TextView) ViewBindings.findChildViewById(view, 2131296735);
                                                                            if (verityResultText != null) {
                                                                                testId = 2131296740;
                                                                                Button checkStatusButton = (Button) ViewBindings.findChildViewById(view, 2131296740);
                                                                                if (checkStatusButton != null) {
                                                                                    testId = 2131296742;
                                                                                    TextView statusLabel = (TextView) ViewBindings.findChildViewById(view, 2131296742);
                                                                                    if (statusLabel != null) {
                                                                                        testId = 2131296775;
                                                                                        TextView methodLabel = (TextView) ViewBindings.findChildViewById(view, 2131296775);
                                                                                        if (methodLabel != null) {
                                                                                            testId = 2131296793;
                                                                                            ImageView verityIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296793);
                                                                                            if (verityIcon != null) {
                                                                                                testId = 2131296800;
                                                                                                ImageView verificationIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296800);
                                                                                                if (verificationIcon != null) {
                                                                                                    // This is the only assignment of binding, which
                                                                                                    // onViewCreated reads afterwards.
                                                                                                    binding = new EncryptionCheckBinding(coordinatorLayout, buttonBack, contentView, buttonNext, storageEncryptionText, cryptoStateText, noticeText, descriptionText, titleView, cryptoResultText, languageSpinner, labelSpinner, verityText, storageEncryptionIcon, cryptoStateIcon, verificationText, verityResultText, checkStatusButton, verityIcon, verificationIcon);
                                                                                                    return coordinatorLayout;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns testId into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(testId)));
    }
}
