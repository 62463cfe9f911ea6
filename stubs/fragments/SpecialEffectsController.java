package fragments;

/** Stand-in for AndroidX's special-effects controller of a fragment container; only its identity is passed on. */
public final class SpecialEffectsController {
}
