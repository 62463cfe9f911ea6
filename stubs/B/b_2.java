package B;

import android.graphics.Typeface;

/** Stand-in for AndroidX's font callback: h gets the font once it is retrieved. */
public abstract class b_2 {
    public abstract void h(Typeface typeface);
}
