/*
 * Bundles four separate callbacks in one class, each reading its inputs from the untyped owner and
 * argument fields set by whoever created it. As a purchases listener it consumes one product's
 * purchase. As a critical section it records dropped-event counts or deletes events, picked by
 * kind. As a database function it loads a batch of stored events across priorities and attaches
 * their metadata. As a cancel listener it ends an animator. Each method casts owner and argument
 * directly, so the creator must pass the types that the registered callback expects.
 */
package app.billing;

import android.animation.Animator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;
import com.android.billingclient.api.PurchasesListener;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import fragments.FragmentLogging;
import fragments.FragmentOperation;

public final class ActionHandler implements PurchasesListener, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, CancellationSignal.OnCancelListener {
    @Override
    public void onPurchases(BillingResult billingResult, List list) {
        // Owner is the billing state and argument the product id to consume; SupportTask creates
        // it this way after a one-time purchase.
        BillingState state = (BillingState) this.owner;
        String sku = (String) this.argument;

        for (Purchase purchase : (List<Purchase>) list) {
            // Only the first purchase listing the product is consumed; the break ends the scan, so
            // later matches are left alone.
            if (purchase.getProducts().contains(sku)) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                PurchaseParams builder = new PurchaseParams();
                builder.purchaseToken = purchaseToken;
                // Consumption is asynchronous and TokenListener(0) receives its result, so nothing
                // here waits for it.
                state.billingClient.consumeAsync(builder, new TokenListener(0));
                break;
            }
        }
    }

    /**
     * Only execute reads kind: 1 deletes events, and any other value records dropped counts.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ActionHandler(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object execute() {

        switch (kind) {
            default:
                // Default branch: argument maps a log source name to a dropped-event count, and
                // each entry is written to the health metrics store with reason INVALID_PAYLOD.
                // Values must be Integers, since the cast happens before widening to long.
                Uploader host = (Uploader) owner;
                for (Map.Entry entry : (Set<Map.Entry>)((HashMap) this.argument).entrySet()) {
                    EventStore eventStore = host.clientHealthMetricsStore;
                    long droppedCount = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    ((SQLiteEventStore) eventStore).recordLogEventDropped(droppedCount, LogEventDropped.Reason.INVALID_PAYLOD, logSource);
                }
                break;
            case 1:

                Uploader host2 = (Uploader) owner;
                final Iterable iterable = (Iterable) this.argument;
                ((SQLiteEventStore) host2.eventStore).getClass();
                // The check skips the DELETE when there are no ids to remove.
                if (iterable.iterator().hasNext()) {
                    final String sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(iterable);
                    ((SQLiteEventStore) host2.eventStore).getDb().compileStatement(sql).execute();
                }

        }
        // Always returns null, so callers get no count of deleted or recorded rows.
        return null;
    }

    @Override
    public Object apply(Object database) {
        // Owner is the event store and argument the context whose priority is loaded first.
        SQLiteEventStore eventStore = (SQLiteEventStore) owner;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase db = (SQLiteDatabase) database;
        EventStoreConfig config = eventStore.config;
        // config.loadBatchSize caps the total batch size across all priorities.
        int count = config.loadBatchSize;
        ArrayList events = eventStore.loadEvents(db, transportContext, count);
        // Fill the remaining room with events of the other priorities
        for (Priority priority : Priority.values()) {
            {
                if (priority != transportContext.priority) {
                    // Room is recomputed before each other priority. With a batch size of 200 and
                    // 150 events already loaded, the next priority may add at most 50, and once
                    // the list is full the loop stops.
                    count = config.loadBatchSize - events.size();
                    if (count <= 0) {
                        break;
                    }
                    // Each extra query keeps the backend name and extras but swaps in the other
                    // priority, so only events for the same destination are merged.
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(transportContext.backendName);
                    if (priority == null) {
                        throw new NullPointerException("Null priority");
                    } else {
                        builder.priority = priority;
                        builder.extras = transportContext.extras;
                        events.addAll(eventStore.loadEvents(db, builder.build(), count));
                    }
                }
            }
        }
        HashMap metadata = new HashMap();
        // Builds the filter from the loaded ids, so ids 4, 7 and 9 give event_id IN (4,7,9); no
        // comma follows the last id.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (count = 0; count < events.size(); count++) {
            stringBuilder.append(((PersistedEvent) events.get(count)).id);
            if (count < events.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped into one set per event id; keys are boxed Longs,
                // matching the later lookups by event.id.
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet();
                    metadata.put(eventId, entries);
                }
                entries.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            long eventId = event.id;
            // Events without metadata rows are left as loaded.
            if (!metadata.containsKey(eventId)) {
                continue;
            }
            EventInternal.Builder eventBuilder = event.event.toBuilder();
            for (SQLiteEventStore.Metadata entry : (Set<SQLiteEventStore.Metadata>) metadata.get(eventId)) {
                eventBuilder.addMetadata(entry.key, entry.value);
            }
            TransportContext eventContext = event.transportContext;
            EventInternal updatedEvent = eventBuilder.build();
            // ListIterator.set replaces the element in place, so the returned list keeps its
            // loading order.
            listIterator.set(new PersistedEvent(eventId, eventContext, updatedEvent));
        }
        return events;
    }

    @Override
    public void onCancel() {

        // Owner is the running animator and argument its operation; end() jumps the animator to
        // its final values when cancellation arrives.
        Animator animator = (Animator) this.owner;
        FragmentOperation fragmentOp = (FragmentOperation) this.argument;

        Intrinsics.checkNotNullParameter(fragmentOp, "$operation");
        animator.end();
        // The message is built only when verbose fragment logging is on.
        if (FragmentLogging.isLoggingEnabled(Log.VERBOSE)) {
            StringBuilder append = new StringBuilder("Animator from operation ").append(fragmentOp).append(" has been canceled.");
            Log.v("FragmentManager", append.toString());
        }
    }

}
