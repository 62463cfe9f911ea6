package app.encryption;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's "sharedPrefs" preferences: the saved language and whether avbctl was copied. */
public final class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }
}
