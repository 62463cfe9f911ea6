package base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import controller.NavigationControllerImpl;

import java.util.ArrayList;

import saved.SavedStateRegistry;

/**
 * Stand-in for AndroidX's AppCompatActivity (with the ComponentActivity under it), over the
 * framework's android.app.Activity: a saved-state registry, listeners told when the context is
 * ready, the delegate that puts a toolbar in the action bar's place, and a back press that pops
 * the default navigation host's back stack before it finishes the activity.
 */
public class BaseActivity extends Activity {
    public final StateController stateController = new StateController();
    private final ArrayList<ContextReadyListener> contextListeners = new ArrayList<>();
    private ActivityDelegate delegate;

    public final void addContextListener(ContextReadyListener listener) {
        contextListeners.add(listener);
    }

    public final ActivityDelegate activityDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextReadyListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        Fragment host = getFragmentManager().getPrimaryNavigationFragment();
        NavigationControllerImpl navigation = host instanceof NavHostFragment ? ((NavHostFragment) host).navController.impl : null;
        if (navigation != null && navigation.backQueue.size() > 1
                && navigation.popBackStackInternal(navigation.backQueue.last().destination.node.id, true, false)) {
            navigation.dispatchOnDestinationChanged();
            return;
        }
        super.onBackPressed();
    }

    /** Holds the activity's saved-state registry. */
    public static final class StateController {
        public final SavedStateRegistry registry = new SavedStateRegistry();
    }
}
