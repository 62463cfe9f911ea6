package C;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's fragment-operation state: puts a view in its final state. */
public final class g {
    public static final int REMOVED = -1;

    public static void a(View view, int state) {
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
