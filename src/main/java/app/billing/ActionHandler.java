package app.billing;

import Y.L_2;
import Y.X_2;

import android.animation.Animator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;
import com.android.billingclient.api.PurchasesListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class ActionHandler implements PurchasesListener, M0.b_2, L0.g, G.c_2 {
    @Override
    public void onPurchases(BillingResult billingResult, List list) {
        BillingState state = (BillingState) this.owner;
        String s = (String) this.argument;

        // Only the first purchase listing the SKU is sent to the billing client. Later matches are
        // ignored.
        for (Purchase purchase : (List<Purchase>) list) {
            if (purchase.getProducts().contains(s)) {
                String purchaseToken = purchase.getPurchaseToken();
                // A null token is rejected here rather than passed to the client.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                PurchaseParams builder = new PurchaseParams();
                builder.purchaseToken = purchaseToken;
                ((BillingClient) state.billingClient).consumeAsync(builder, new TokenListener(0));
                break;
            }
        }
    }

    public final int kind;
    public final Object owner;
    public final Object argument;

    public ActionHandler(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object a() {

        switch (kind) {
            default:
                K0.j_2 host = (K0.j_2) owner;
                for (Map.Entry entry : (Set<Map.Entry>)((HashMap) this.argument).entrySet()) {
                    L0.c_2 eventStore = host.i;
                    // Each entry is a name with an Integer count, recorded in the event store
                    // under INVALID_PAYLOD.
                    long size = ((Integer) entry.getValue()).intValue();
                    String string = (String) entry.getKey();
                    ((L0.i_2) eventStore).e(size, H0.d.INVALID_PAYLOD, string);
                }
                break;
            case 1:

                K0.j_2 host2 = (K0.j_2) owner;
                final Iterable iterable = (Iterable) this.argument;
                ((L0.i_2) host2.c).getClass();
                // With no ids the DELETE is skipped, so no statement with an empty id list is
                // built.
                if (iterable.iterator().hasNext()) {
                    final String str = "DELETE FROM events WHERE _id in " + L0.i_2.g(iterable);
                    ((L0.i_2) host2.c).a().compileStatement(str).execute();
                }

        }
        return null;
    }

    @Override
    public Object apply(Object m) {
        L0.i_2 eventStore = (L0.i_2) owner;
        E0.j_2 transportContext = (E0.j_2) this.argument;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) m;
        L0.a_2 config = eventStore.e;
        // config.b caps the total batch size across all priorities.
        int count = config.b;
        // Events of the context's own priority are loaded first and get first claim on the cap.
        ArrayList arrayList = eventStore.d(sQLiteDatabase, transportContext, count);
        // Fill the remaining room with events of the other priorities
        for (B0.c_2 priority : B0.c_2.values()) {
            {
                if (priority != transportContext.c) {
                    // This is the room left under the cap. For example, a cap of 200 with 150
                    // loaded leaves 50 for the next priority. The loop stops once the cap is
                    // reached.
                    count = config.b - arrayList.size();
                    if (count <= 0) {
                        break;
                    }
                    C0.b_2 builder = E0.j_2.a();
                    builder.z(transportContext.a);
                    if (priority == null) {
                        throw new NullPointerException("Null priority");
                    } else {
                        builder.e = priority;
                        builder.d_2 = transportContext.b;
                        arrayList.addAll(eventStore.d(sQLiteDatabase, builder.c(), count));
                    }
                }
            }
        }
        HashMap metadata = new HashMap();
        // Builds "event_id IN (1,2,3)" from the loaded ids, comma-separated without a trailing
        // comma.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (count = (int) ((long) 0); count < arrayList.size(); count++) {
            stringBuilder.append(((L0.b_2) arrayList.get(count)).a);
            if (count < arrayList.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        Cursor cursor = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Keys are boxed Long, and the containsKey lookup below also boxes a long, so they
                // match.
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet();
                    metadata.put(eventId, entries);
                }
                entries.add(new L0.h_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            L0.b_2 event = (L0.b_2) listIterator.next();
            long eventId = event.a;
            // Events without metadata are kept unchanged.
            if (!metadata.containsKey(eventId)) {
                continue;
            }
            E0.h_2 eventBuilder = event.c.c();
            for (L0.h_2 entry : (Set<L0.h_2>) metadata.get(eventId)) {
                eventBuilder.a(entry.a, entry.b);
            }
            E0.j_2 eventContext = event.b;
            E0.i_2 updatedEvent = eventBuilder.c();
            // set replaces the event in place, preserving the order the events were loaded in.
            listIterator.set(new L0.b_2(eventId, eventContext, updatedEvent));
        }
        return arrayList;
    }

    @Override
    public void onCancel() {

        Animator animator = (Animator) this.owner;
        X_2 fragmentOp = (X_2) this.argument;

        S1.d.e(fragmentOp, "$operation");
        // Ending the animator jumps it to its final values instead of leaving it mid-way.
        animator.end();
        if (L_2.G(2)) {
            StringBuilder append = new StringBuilder("Animator from operation ").append(fragmentOp).append(" has been canceled.");
            Log.v("FragmentManager", append.toString());
        }
    }

}
