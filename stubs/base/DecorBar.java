package base;

/** Stand-in for AppCompat's window-decor action bar; only its presence is checked. */
public final class DecorBar extends ActionBar {
}
