package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of the activity's layout that the activity uses: its toolbar. */
public final class MainActivityBinding {
    public final MaterialToolbar toolbar;

    public MainActivityBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
