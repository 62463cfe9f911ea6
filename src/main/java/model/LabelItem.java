package model;

/** An entry of the check-method spinner: the name shown and the method's value. */
public final class LabelItem {
    public String name;
    public String value;
}
