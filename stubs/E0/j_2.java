package E0;

import B0.c_2;

/** Stand-in for datatransport's transport context: backend name (a), extras (b), priority (c). */
public final class j_2 {
    public final String a;
    public final byte[] b;
    public final c_2 c;

    public j_2(String backendName, byte[] extras, c_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    public static C0.b_2 a() {
        C0.b_2 builder = new C0.b_2();
        builder.e = c_2.DEFAULT;
        return builder;
    }
}
