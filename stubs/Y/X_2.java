package Y;

import fragments.ScreenFragment;

/**
 * Stand-in for an AndroidX fragment operation: the fragment whose view it changes (c) and the
 * state that view ends in (a: View.VISIBLE, View.INVISIBLE, View.GONE, or C.g.REMOVED).
 */
public final class X_2 {
    public final int a;
    public final ScreenFragment c;

    public X_2(int finalState, ScreenFragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }
}
