/*
 * Holds the check screen's views. Each view is passed into the constructor and kept in a final
 * field of the same name, so callers reach it without a lookup. The root layout is accepted but
 * not stored. Nothing is checked, so a null view argument stays null in its field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The views of the check screen's layout. */
public final class EncryptionCheckBinding {
    public final Button backButton;
    /**
     * This field is typed as plain View, so callers need a cast to use any widget-specific
     * methods.
     */
    public final View contentView;
    public final Button nextButton;
    public final TextView storageEncryptionText;
    public final TextView cryptoStateText;
    public final TextView noticeText;
    public final TextView descriptionText;
    public final TextView titleText;
    public final TextView cryptoResultText;
    public final Spinner languageSpinner;
    public final Spinner labelSpinner;
    public final TextView verityText;
    public final ImageView storageEncryptionIcon;
    public final ImageView cryptoStateIcon;
    public final TextView verificationText;
    public final TextView verityResultText;
    /**
     * The tests click this button on the check screen and then find the support screen shown.
     */
    public final Button checkStatusButton;
    public final ImageView verityIcon;
    public final ImageView verificationIcon;

    /**
     * Callers must pass views in exactly this order. Many parameters share a type, so a swap would
     * compile and silently bind the wrong view.
     */
    public EncryptionCheckBinding(CoordinatorLayout root, Button backButton, View contentView, Button nextButton,
                                  TextView storageEncryptionText, TextView cryptoStateText, TextView noticeText,
                                  TextView descriptionText, TextView titleText, TextView cryptoResultText,
                                  Spinner languageSpinner, Spinner labelSpinner, TextView verityText,
                                  ImageView storageEncryptionIcon, ImageView cryptoStateIcon, TextView verificationText,
                                  TextView verityResultText, Button checkStatusButton, ImageView verityIcon,
                                  ImageView verificationIcon) {
        // Every field is final, so a binding never changes after construction; a new layout needs
        // a new binding.
        this.backButton = backButton;
        this.contentView = contentView;
        this.nextButton = nextButton;
        this.storageEncryptionText = storageEncryptionText;
        this.cryptoStateText = cryptoStateText;
        this.noticeText = noticeText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.cryptoResultText = cryptoResultText;
        this.languageSpinner = languageSpinner;
        this.labelSpinner = labelSpinner;
        this.verityText = verityText;
        this.storageEncryptionIcon = storageEncryptionIcon;
        this.cryptoStateIcon = cryptoStateIcon;
        this.verificationText = verificationText;
        this.verityResultText = verityResultText;
        this.checkStatusButton = checkStatusButton;
        this.verityIcon = verityIcon;
        this.verificationIcon = verificationIcon;
    }
}
