package androidx.navigation.fragment;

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
 * destination's fragment in its own view.
 */
public class NavHostFragment extends Fragment {
    public NavigationController navController;
    private int graphId;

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
        int attr = context.getResources().getIdentifier("navGraph", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        graphId = values.getResourceId(0, 0);
        values.recycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavigationController(new NavigationContext(getActivity()), getChildFragmentManager(), getId());
        navController.impl.setGraph(DestinationGraph.inflate(getActivity(), graphId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }
}
