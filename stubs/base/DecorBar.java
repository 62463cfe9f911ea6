package base;

import com.google.android.gms.internal.play_billing.k1_2;

/** Stand-in for AppCompat's window-decor action bar; only its presence is checked. */
public final class DecorBar extends k1_2 {
}
