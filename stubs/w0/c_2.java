package w0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's billing-flow parameters. */
public final class c_2 {
    public boolean a;
    public z1.e_2 b;
    public List c;
    public ArrayList d;
}
