package w0;

import java.util.List;

/** Stand-in for Play Billing's purchases listeners (an update, or the answer to a query). */
public interface j_2 {
    void b(d billingResult, List purchases);
}
