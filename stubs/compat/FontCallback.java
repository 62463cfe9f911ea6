package compat;

import android.graphics.Typeface;

/** Stand-in for AndroidX's font callback: onFontRetrieved gets the font once it is retrieved. */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);
}
