/*
 * Declares five public static int arrays of fixed values and no behavior; being abstract, the
 * class cannot be instantiated directly.
 */
package y;

public abstract class a_2 {
    public static final int[] a = {16843173, 16843551, 16844359, 2130968625, 2130969219};
    public static final int[] b = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969109, 2130969110,
            2130969111, 2130969845};
    public static final int[] d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    /**
     * Its first value also opens array a.
     */
    public static final int[] e = {16843173, 16844052};
}
