package base;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import saved.SkuQuery;

/**
 * Stand-in for AndroidX's AppCompatActivity (with the ComponentActivity under it), over the
 * framework's android.app.Activity: a saved-state registry, listeners told when the context is
 * ready, and the delegate that puts a toolbar in the action bar's place.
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

    /** Holds the activity's saved-state registry. */
    public static final class StateController {
        public final Object registry = new SkuQuery();
    }
}
