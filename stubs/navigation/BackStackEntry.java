package navigation;

import android.os.Bundle;

/** Stand-in for AndroidX Navigation's NavBackStackEntry: a destination and its arguments. */
public final class BackStackEntry {
    public final Destination destination;
    public final ArgumentState argumentState;

    public BackStackEntry(Destination destination, Bundle arguments) {
        this.destination = destination;
        this.argumentState = new ArgumentState(arguments);
    }

    public static final class ArgumentState {
        private final Bundle arguments;

        ArgumentState(Bundle arguments) {
            this.arguments = arguments;
        }

        /** A copy of the arguments, or null when there are none. */
        public Bundle snapshot() {
            return arguments == null ? null : new Bundle(arguments);
        }
    }
}
