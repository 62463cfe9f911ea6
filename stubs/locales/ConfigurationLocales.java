package locales;

import android.content.res.Configuration;
import android.os.LocaleList;

/** Stand-in for AndroidX's ConfigurationCompat: the configuration's locales. */
public final class ConfigurationLocales {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
