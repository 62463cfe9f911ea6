package model;

/** An entry of the language spinner: the language code and the label shown. */
public final class LanguageItem {
    public String code;
    public String label;
}
