/*
 * Reads a navigation XML resource into one flat list of fragment destinations with a start id.
 */
package graph;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;

import navigation.Destination;
import navigation.NavigationAction;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for AndroidX Navigation's NavGraph, read from an XML resource: a navigation element
 * with startDestination, fragment elements (id, name, label) and their action elements (id,
 * destination).
 */
public final class DestinationGraph extends Destination {
    /** The id of a graph that names none. */
    public static final int MARKER = 0;

    public final ArrayList<Destination> nodes = new ArrayList<>();
    public int startDestinationId;

    public DestinationGraph(int id) {
        super(id, DestinationGraph.class.getName(), null);
    }

    public Destination findNode(int id) {
        for (Destination node : nodes) {
            if (node.node.id == id) {
                return node;
            }
        }
        return null;
    }

    /** The start destination of a graph. */
    public static Destination findStartDestination(DestinationGraph graph) {
        return graph.findNode(graph.startDestinationId);
    }

    public static DestinationGraph inflate(Context context, int graphId) {
        DestinationGraph graph = null;
        Destination current = null;
        try (XmlResourceParser parser = context.getResources().getXml(graphId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = reference(parser, "id");
                switch (parser.getName()) {
                    case "navigation":
                        graph = new DestinationGraph(id == 0 ? MARKER : id);
                        graph.startDestinationId = reference(parser, "startDestination");
                        break;
                    case "fragment":
                        int label = reference(parser, "label");
                        // Literal label text becomes null here; AndroidX keeps it as the label.
                        current = new Destination(id, attribute(parser, "name"), label == 0 ? null : context.getString(label));
                        graph.nodes.add(current);
                        break;
                    case "action":
                        // Each destination keeps only its last action, unlike AndroidX, which
                        // holds every action under its id.
                        current.action = new NavigationAction(reference(parser, "destination"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph " + graphId, e);
        }
        return graph;
    }

    private static int reference(XmlResourceParser parser, String name) {
        int index = index(parser, name);
        return index < 0 ? 0 : parser.getAttributeResourceValue(index, 0);
    }

    private static String attribute(XmlResourceParser parser, String name) {
        int index = index(parser, name);
        return index < 0 ? null : parser.getAttributeValue(index);
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }
}
