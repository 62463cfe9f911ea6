package app.billing;

import android.widget.Toast;

import com.renbeza.device.encryption.checker.SupportFragment;

/** The bridge from billing to the support screen: showMessage shows a message there. */
public final class SupportCallback {
    public final SupportFragment fragment;

    public SupportCallback(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public void showMessage(String message) {
        Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
    }
}
