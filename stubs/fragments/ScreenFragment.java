package fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;

/**
 * Stand-in for AndroidX's Fragment, over the framework's fragments. It extends
 * android.app.DialogFragment so that the dialog fragment stand-in (ScreenDialogFragment) can
 * build on it; a screen that is put in a container shows its view there, as the framework does
 * by itself.
 */
public class ScreenFragment extends DialogFragment {
    public FragmentHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = new FragmentHost((BaseActivity) getActivity());
    }

    public final Context hostContext() {
        return host == null ? null : host.activity;
    }

    public final String stringRes(int id) {
        return getString(id);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }
}
