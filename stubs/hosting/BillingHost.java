package hosting;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Set;

/**
 * Stand-in for three AndroidX holders under one name: the activity's view binding (content is
 * the toolbar), the set of top-level destination ids (kept by none: no Up button is drawn), and
 * the app's "sharedPrefs" preferences (content is the SharedPreferences).
 */
public final class BillingHost {
    public final Object content;

    public BillingHost(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.content = toolbar;
    }

    public BillingHost(Set topLevelIds) {
        this.content = null;
    }

    public BillingHost(Context context) {
        this.content = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }
}
