package z1;

/** Stand-in for Play Billing's subscription-update parameters; the app sets none. */
public final class e_2 {
}
