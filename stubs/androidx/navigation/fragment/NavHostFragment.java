package androidx.navigation.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import graph.DestinationGraph;

import navcontext.NavigationContext;

import navigation.NavigationController;

/**
 * Stand-in for AndroidX Navigation's NavHostFragment, over the framework's android.app.Fragment:
 * it reads the graph that its tag's navGraph attribute names, owns the controller and shows each
 * destination's fragment in its own view. With defaultNavHost it is the activity's primary
 * navigation fragment, whose back stack the back press pops (base.BaseActivity).
 */
public class NavHostFragment extends Fragment {
    public NavigationController navController;
    private int graphId;
    private boolean defaultNavHost;

    /** The navigation controller of the activity's navigation host. */
    public static NavigationController findNavController(Activity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).navController;
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
    }

    public static NavigationController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).navController;
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        String name = context.getPackageName();
        // aapt gives defaultNavHost the lower id (declared first), as obtainStyledAttributes needs.
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{
                context.getResources().getIdentifier("defaultNavHost", "attr", name),
                context.getResources().getIdentifier("navGraph", "attr", name)});
        defaultNavHost = values.getBoolean(0, false);
        graphId = values.getResourceId(1, 0);
        values.recycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavigationController(new NavigationContext(getActivity()), getChildFragmentManager(), getId());
        navController.impl.setGraph(DestinationGraph.inflate(getActivity(), graphId));
        if (defaultNavHost) {
            getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }
}
