package hosting;

import android.app.Activity;
import android.os.Bundle;

import base.ActionBar;
import base.BaseActivity;
import base.ToolbarSupport;

import navcontext.NavigationContext;

import navigation.Destination;

/**
 * Stand-in for AndroidX Navigation's action-bar listener: it puts each new destination's label
 * on the activity's toolbar. (The top-level ids would decide an Up button, which it does not draw.)
 */
public final class DestinationListener {
    public final Activity activity;

    public DestinationListener(Activity activity, AppBarConfiguration topLevelDestinations) {
        this.activity = activity;
    }

    public void onChanged(NavigationContext context, Destination destination, Bundle arguments) {
        if (destination.label == null) {
            return;
        }
        ActionBar bar = ((BaseActivity) activity).activityDelegate().actionBar;
        if (bar instanceof ToolbarSupport) {
            ((ToolbarSupport) bar).setTitle(destination.label);
        } else {
            activity.setTitle(destination.label);
        }
    }
}
