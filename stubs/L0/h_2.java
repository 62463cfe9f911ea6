package L0;

/** Stand-in for one metadata row of a stored event: name (a) and value (b). */
public final class h_2 {
    public final String a;
    public final String b;

    public h_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
