package G;

/** Stand-in for a cancellation listener. */
public interface c_2 {
    void onCancel();
}
