package locales;

/** Stand-in for AndroidX's LocaleListCompat. */
public final class LocaleListHolder {
    public final PlatformLocaleList list;

    public LocaleListHolder(PlatformLocaleList list) {
        this.list = list;
    }

    public String toLanguageTags() {
        return list.locales.toLanguageTags();
    }
}
