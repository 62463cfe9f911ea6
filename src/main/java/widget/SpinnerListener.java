/*
 * Writes the value of the label entry at the picked position into the activity's selectedMethod.
 * The spinner's entries must therefore be in the same order as the activity's labels list.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

import com.renbeza.device.encryption.checker.EncryptionCheckActivity;

import model.LabelItem;

/** Kind 1, the check-method spinner: the picked entry's value becomes the selected method. */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final EncryptionCheckActivity fragment;

    public SpinnerListener(int kind, EncryptionCheckActivity fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A position past the end of labels throws, and an entry that isn't a LabelItem fails the
        // cast.
        fragment.selectedMethod = ((LabelItem) fragment.labels.get(position)).value;
    }

    /**
     * selectedMethod keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
