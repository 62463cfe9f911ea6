package fragments;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for an AndroidX fragment operation: the fragment whose view it changes and the state
 * that view ends in (View.VISIBLE, View.INVISIBLE, View.GONE, or REMOVED).
 */
public final class FragmentOperation {
    public static final int REMOVED = -1;

    public final int finalState;
    public final ScreenFragment fragment;

    public FragmentOperation(int finalState, ScreenFragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }

    /** Puts a view in its final state. */
    public static void applyState(View view, int state) {
        if (state == REMOVED) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }
}
