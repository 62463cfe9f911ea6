package controller;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import graph.DestinationGraph;

import hosting.DestinationListener;

import java.util.ArrayList;

import kotlin.collections.ArrayDeque;

import navcontext.NavigationContext;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.NavigationOptions;

/**
 * Stand-in for AndroidX Navigation's controller state: the graph, the back stack and the
 * destination-changed listeners. Each destination is a fragment that is shown in the host's
 * container in place of the one before it.
 */
public final class NavigationControllerImpl {
    public final NavigationContext context;
    public final ArrayDeque<BackStackEntry> backQueue = new ArrayDeque<>();
    public final ArrayList<DestinationListener> listeners = new ArrayList<>();
    public DestinationGraph rootGraph;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public NavigationControllerImpl(NavigationContext context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public DestinationGraph graph() {
        return rootGraph;
    }

    /** Sets the graph and shows its start destination. */
    public void setGraph(DestinationGraph graph) {
        rootGraph = graph;
        navigate(graph.findNode(graph.startDestinationId), null, null);
    }

    public Destination findDestination(int destinationId, Destination matchingDestination) {
        if (rootGraph == null) {
            return null;
        }
        return rootGraph.node.id == destinationId ? rootGraph : rootGraph.findNode(destinationId);
    }

    public void navigate(Destination destination, Bundle arguments, NavigationOptions options) {
        if (options != null && options.popUpToId != -1) {
            popBackStackInternal(options.popUpToId, options.popUpToInclusive, false);
        }
        BackStackEntry entry = new BackStackEntry(destination, arguments);
        show(entry);
        backQueue.addLast(entry);
        dispatchOnDestinationChanged();
    }

    /**
     * Pops the entries above the newest entry of destinationId, and that entry too when inclusive,
     * then shows the new top. False when the destination is not on the stack.
     */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        boolean onStack = false;
        for (int i = backQueue.size() - 1; i >= 0 && !onStack; i--) {
            onStack = backQueue.get(i).destination.node.id == destinationId;
        }
        if (!onStack) {
            return false;
        }
        boolean popped = false;
        while (!backQueue.isEmpty()) {
            boolean target = backQueue.last().destination.node.id == destinationId;
            if (target && !inclusive) {
                break;
            }
            backQueue.removeLast();
            popped = true;
            if (target) {
                break;
            }
        }
        if (popped && !backQueue.isEmpty()) {
            show(backQueue.last());
        }
        return popped;
    }

    public void dispatchOnDestinationChanged() {
        if (backQueue.isEmpty()) {
            return;
        }
        BackStackEntry top = backQueue.last();
        for (DestinationListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(context, top.destination, top.argumentState.snapshot());
        }
    }

    private void show(BackStackEntry entry) {
        Fragment fragment = Fragment.instantiate(context.context, entry.destination.className, entry.argumentState.snapshot());
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
