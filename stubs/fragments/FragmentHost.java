package fragments;

import base.BaseActivity;

/** Stand-in for AndroidX's fragment host callback: the activity that hosts a fragment. */
public final class FragmentHost {
    public final BaseActivity activity;

    public FragmentHost(BaseActivity activity) {
        this.activity = activity;
    }
}
