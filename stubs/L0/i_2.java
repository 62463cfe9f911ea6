package L0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for datatransport's SQLite event store: events (with backend name, priority and
 * extras) and their metadata, and the counts of dropped events per log source and reason.
 */
public final class i_2 extends SQLiteOpenHelper implements c_2 {
    public final a_2 e;

    public i_2(Context context, a_2 config) {
        super(context, "datatransport_events.db", null, 1);
        this.e = config;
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

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    /** Up to limit events of the transport context, oldest first, without their metadata. */
    public ArrayList d(SQLiteDatabase db, E0.j_2 transportContext, int limit) {
        String extras = transportContext.b == null ? "" : Base64.encodeToString(transportContext.b, Base64.NO_WRAP);
        ArrayList events = new ArrayList();
        try (Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ? AND IFNULL(extras, '') = ?",
                new String[]{transportContext.a, String.valueOf(transportContext.c.ordinal()), extras},
                null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                E0.i_2 event = new E0.i_2(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new b_2(cursor.getLong(0), transportContext, event));
            }
        }
        return events;
    }

    /** The ids as an SQL list, such as "(1,2,3)". */
    public static String g(Iterable ids) {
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
    public void e(long count, H0.d reason, String logSource) {
        SQLiteDatabase db = a();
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
}
