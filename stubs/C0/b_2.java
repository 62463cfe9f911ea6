package C0;

import B0.c_2;

import E0.j_2;

/** Stand-in for datatransport's transport-context builder. */
public final class b_2 {
    public String a;
    public byte[] d_2;
    public c_2 e;

    public b_2 z(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.a = backendName;
        return this;
    }

    public j_2 c() {
        if (a == null || e == null) {
            throw new IllegalStateException("Missing required properties: backendName, priority");
        }
        return new j_2(a, d_2, e);
    }
}
