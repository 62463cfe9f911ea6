package locales;

import android.os.LocaleList;

/** Stand-in for AndroidX's platform locale list wrapper. */
public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}
