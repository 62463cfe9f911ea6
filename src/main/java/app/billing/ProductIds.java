/*
 * Fixed product ids for one-time support purchases and for support subscriptions; Arrays.asList
 * makes each list fixed-size.
 */
package app.billing;

import java.util.Arrays;
import java.util.List;

public abstract class ProductIds {

    public static final List inAppSkus = Arrays.asList(
            "one_dollar_support",
            "two_dollar_support",
            "three_dollar_support",
            "four_dollar_support",
            "five_dollar_support"
    );

    /**
     * No id appears in both lists, so membership tests classify a SKU as one or the other.
     */
    public static final List subscriptionSkus = Arrays.asList(
            "sub_one_dollar_support",
            "sub_two_dollar_support",
            "sub_three_dollar_support",
            "sub_four_dollar_support",
            "sub_five_dollar_support"
    );

}
