package base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Window;

/**
 * Stand-in for AppCompat's activity delegate: it knows the activity's action bar, which is the
 * window decor's own bar when the theme asks for one, or the toolbar that was put in its place.
 */
public final class ActivityDelegate {
    public final Object host;
    public ActionBar actionBar;
    public LayoutInflater cachedInflater;
    public CharSequence title;
    public final WindowCallback windowCallback = new WindowCallback();

    public ActivityDelegate(Activity activity) {
        host = activity;
        title = activity.getTitle();
    }

    /** Installs the window decor; a theme with a window action bar gives the decor's bar. */
    public void prepareDecor() {
        Window window = ((Activity) host).getWindow();
        window.getDecorView();
        if (actionBar == null && window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new DecorBar();
        }
    }

    /** Rebuilds the options menu for the bar now in place. */
    public void refresh() {
        ((Activity) host).invalidateOptionsMenu();
    }

    /** Where the window's menu events go: the bar's menu callback, once a toolbar is the bar. */
    public static final class WindowCallback {
        public Object barCallback;
    }
}
