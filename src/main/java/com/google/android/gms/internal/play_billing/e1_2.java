package com.google.android.gms.internal.play_billing;

import graph.DestinationGraph;

import navigation.Destination;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Helpers: the start destination of a graph, and the name of a class. */
public final class e1_2 {
    public static Destination f(DestinationGraph graph) {
        return graph.findNode(graph.startDestinationId);
    }

    public static String g(KClass clazz) {
        return JvmClassMappingKt.getJavaClass(clazz).getName();
    }
}
