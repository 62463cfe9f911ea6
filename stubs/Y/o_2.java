package Y;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragments.ScreenFragment;

/**
 * Stand-in for AndroidX's DialogFragment, on the framework's DialogFragment under ScreenFragment:
 * g0 is the dialog, g_2 the arguments, A() the start and K() the dismissal.
 */
public class o_2 extends ScreenFragment {
    public Dialog g0;
    public Bundle g_2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_2 = getArguments();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        g0 = getDialog();
        return inflater;
    }

    /** A dialog dismissed while its view was made has nothing left to show its view in. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onStart() {
        A();
    }

    /** Shows the dialog. */
    public void A() {
        super.onStart();
    }

    public final void K(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
