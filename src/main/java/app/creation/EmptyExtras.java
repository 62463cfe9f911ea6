package app.creation;

/** Creation extras that hold nothing. */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    @Override
    public Object get(ExtrasKey key) {
        return null;
    }
}
