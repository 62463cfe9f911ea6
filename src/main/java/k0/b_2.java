package k0;

import android.widget.Toast;

import com.renbeza.device.encryption.checker.SupportFragment;

/**
 * The bridge from billing to the support screen (b is the SupportFragment): c shows a message
 * there. The billing stand-in also hands product details in one (b is the list).
 */
public final class b_2 {
    public final Object b;

    public b_2(Object b) {
        this.b = b;
    }

    public void c(String message) {
        Toast.makeText(((SupportFragment) b).context, message, Toast.LENGTH_LONG).show();
    }
}
