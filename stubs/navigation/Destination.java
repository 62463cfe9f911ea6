package navigation;

/** Stand-in for AndroidX Navigation's NavDestination: one screen of the graph, with its action. */
public class Destination {
    public final Node node;
    public final String className;
    public final CharSequence label;
    public NavigationAction action;

    public Destination(int id, String className, CharSequence label) {
        this.node = new Node(id);
        this.className = className;
        this.label = label;
    }

    /** The destination's action, or null when it has none. */
    public NavigationAction getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(node.id) + ") " + className + " label=" + label;
    }

    /** The destination's identity in the graph. */
    public static final class Node {
        public final int id;

        public Node(int id) {
            this.id = id;
        }
    }
}
