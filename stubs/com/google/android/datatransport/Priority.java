package com.google.android.datatransport;

/** Stand-in for datatransport's event priority. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
