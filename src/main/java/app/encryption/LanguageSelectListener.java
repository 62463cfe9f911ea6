/*
 * Saves the language picked in a list and restarts the screen so the new language applies. The
 * listener keeps the position and label that were current when it was built. Any other position
 * supplies a label and a code from activity.languages. The label goes to preferencesEditor under
 * languageLabel and the code to appPreferences under language, then the host activity is finished
 * and relaunched with its own intent.
 */
package app.encryption;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renbeza.device.encryption.checker.EncryptionCheckActivity;
import com.renbeza.device.encryption.checker.R;

import model.LanguageItem;

public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final EncryptionCheckActivity activity;
    public final String initialLabel;
    public final int initialPosition;

    public LanguageSelectListener(EncryptionCheckActivity activity, int position, String label) {
        this.activity = activity;
        this.initialPosition = position;
        this.initialLabel = label;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reporting the starting position again, such as when the list first announces its current
        // selection, saves nothing and triggers no restart.
        if (this.initialPosition != position) {
            EncryptionCheckActivity activity = this.activity;
            String label = ((LanguageItem) activity.languages.get(position)).label;
            String code = ((LanguageItem) activity.languages.get(position)).code;
            // When the code already matches currentLanguage, the label decides: the starting label
            // only gets a toast, while any other label is still saved and restarts the screen.
            if (!activity.currentLanguage.equals(code)) {
                activity.preferencesEditor.putString("languageLabel", label);
                activity.preferencesEditor.apply();
                activity.appPreferences.preferences.edit().putString("language", code).apply();
                // Restart the hosting activity so the new language takes effect
                Intent intent = activity.hostActivity.getIntent();
                // finish() runs before startActivity so the old instance is removed and a fresh
                // one is built from the same intent.
                activity.hostActivity.finish();
                activity.hostActivity.startActivity(intent);
            } else if (this.initialLabel.equals(label)) {
                String message =
                        activity.stringRes(R.string.label_language) + activity.stringRes(R.string.language_changed) + label;
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            } else {
                activity.preferencesEditor.putString("languageLabel", label);
                activity.preferencesEditor.apply();
                activity.appPreferences.preferences.edit().putString("language", code).apply();
                Intent intent = activity.hostActivity.getIntent();
                activity.hostActivity.finish();
                activity.hostActivity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
