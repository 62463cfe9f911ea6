package hosting;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Set;

/**
 * Stand-in for three AndroidX holders under one name: the activity's view binding (content is
 * the toolbar), the set of top-level destination ids, and the app's "sharedPrefs" preferences
 * (content is the SharedPreferences).
 */
public final class BillingHost {
    public final Object content;
    public final Set topLevelIds;

    public BillingHost(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.content = toolbar;
        this.topLevelIds = null;
    }

    public BillingHost(Set topLevelIds) {
        this.content = null;
        this.topLevelIds = topLevelIds;
    }

    public BillingHost(Context context) {
        this.content = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        this.topLevelIds = null;
    }
}
