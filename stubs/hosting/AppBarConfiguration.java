package hosting;

import java.util.Set;

/**
 * Stand-in for AndroidX Navigation's app-bar configuration: the top-level destination ids, which
 * would decide an Up button; none is drawn, so it keeps nothing.
 */
public final class AppBarConfiguration {
    public AppBarConfiguration(Set topLevelIds) {
    }
}
