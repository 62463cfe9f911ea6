package navigation;

/** Stand-in for AndroidX Navigation's NavOptions: what to pop before navigating. */
public final class NavigationOptions {
    public int popUpToId = -1;
    public boolean popUpToInclusive;
}
