package base;

/** Stand-in for AppCompat's action bar: the base of the decor's bar and the toolbar's. */
public abstract class ActionBar {
    /** Called on a bar that another bar replaces; this base holds nothing to release. */
    public void onDestroy() {
    }
}
