package androidx.recyclerview.widget;

/** Stand-in for AndroidX's LinearLayoutManager: it only carries the orientation of the rows. */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
