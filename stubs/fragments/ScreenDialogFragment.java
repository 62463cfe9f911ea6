package fragments;

import android.os.Bundle;

/**
 * Stand-in for AndroidX's DialogFragment, on the framework's DialogFragment under ScreenFragment:
 * the framework's dialog, arguments, onStart and dismiss serve as they are.
 */
public class ScreenDialogFragment extends ScreenFragment {
    /** A dialog dismissed while its view was made has nothing left to show its view in. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }
}
