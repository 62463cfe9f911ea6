package base;

/** Stand-in for AppCompat's saved-state provider of an activity; it keeps no state of its own. */
public final class StateSaver {
    public final BaseActivity activity;

    public StateSaver(BaseActivity activity) {
        this.activity = activity;
    }
}
