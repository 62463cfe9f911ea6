package navigation;

import android.os.Bundle;

/** Stand-in for AndroidX Navigation's NavAction. */
public final class NavigationAction {
    public final int destinationId;
    public Bundle defaultArguments;
    public NavigationOptions navOptions;

    public NavigationAction(int destinationId) {
        this.destinationId = destinationId;
    }
}
