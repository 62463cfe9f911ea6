package base;

import android.app.Activity;
import android.widget.Toolbar;

import com.google.android.gms.internal.play_billing.k1_2;

/** Stand-in for AppCompat's toolbar action bar: the toolbar shows the title and its menu items reach the activity. */
public final class ToolbarSupport extends k1_2 {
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
