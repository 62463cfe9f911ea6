/*
 * Stores events, their metadata rows and per-source, per-reason counts of dropped events in one
 * SQLite database opened through SQLiteOpenHelper.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for datatransport's SQLite event store: events (with backend name, priority and
 * extras) and their metadata, and the counts of dropped events per log source and reason.
 */
public final class SQLiteEventStore extends SQLiteOpenHelper implements EventStore {
    public final EventStoreConfig config;

    public SQLiteEventStore(Context context, EventStoreConfig config) {
        super(context, "datatransport_events.db", null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT, transport_name TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** Up to limit events of the transport context, oldest first, without their metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext transportContext, int limit) {
        String extras = transportContext.extras == null ? "" : Base64.encodeToString(transportContext.extras, Base64.NO_WRAP);
        ArrayList events = new ArrayList();
        try (Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ? AND IFNULL(extras, '') = ?",
                new String[]{transportContext.backendName, String.valueOf(transportContext.priority.ordinal()), extras},
                null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Metadata is left empty here, unlike the library's store, which reads each
                // event's rows from event_metadata.
                EventInternal event = new EventInternal(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new PersistedEvent(cursor.getLong(0), transportContext, event));
            }
        }
        return events;
    }

    /** The ids as an SQL list, such as "(1,2,3)". */
    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            list.append(it.next());
            if (it.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDb();
        SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindString(3, reason.name());
        if (update.executeUpdateDelete() > 0) {
            return;
        }
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason.name());
        row.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, row);
    }

    /** A function run in a database transaction. */
    public interface Function {
        Object apply(Object database);
    }

    /** One metadata row of a stored event: its key and value. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
