package navigation;

import android.content.res.Resources;

import navcontext.NavigationContext;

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

    /** The resource name of an id, or the number itself when it names no resource. */
    public static String getDisplayName(NavigationContext context, int id) {
        if (id <= 0x00FFFFFF) {
            return String.valueOf(id);
        }
        try {
            return context.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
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
