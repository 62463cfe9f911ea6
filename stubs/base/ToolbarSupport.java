package base;

import android.app.Activity;
import android.widget.Toolbar;

/** Stand-in for AppCompat's toolbar action bar: the toolbar shows the title and its menu items reach the activity. */
public final class ToolbarSupport extends ActionBar {
    public final Toolbar toolbar;
    public final Toolbar.OnMenuItemClickListener menuCallback;

    public ToolbarSupport(Toolbar toolbar, CharSequence title, ActivityDelegate.WindowCallback windowCallback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
        menuCallback = item -> ((Activity) toolbar.getContext()).onOptionsItemSelected(item);
        toolbar.setOnMenuItemClickListener(menuCallback);
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
