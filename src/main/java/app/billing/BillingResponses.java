/*
 * Maps billing response codes to their names. known folds every code that has no name into ERROR
 * by asking text for the name, so adding a case to text is enough for known to keep that code.
 */
package app.billing;

/** Billing response codes: known keeps a known code (any other is ERROR, 6), text gives its name. */
public final class BillingResponses {
    public static int known(int responseCode) {
        // Example: known(9) finds no case, gets "RESPONSE_CODE_UNSPECIFIED" and returns 6;
        // known(12) gets "NETWORK_ERROR" and returns 12.
        return text(responseCode).equals("RESPONSE_CODE_UNSPECIFIED") ? 6 : responseCode;
    }

    public static String text(int code) {
        switch (code) {
            case -3:
                return "SERVICE_TIMEOUT";
            case -2:
                return "FEATURE_NOT_SUPPORTED";
            case -1:
                return "SERVICE_DISCONNECTED";
            case 0:
                return "OK";
            case 1:
                return "USER_CANCELED";
            case 2:
                return "SERVICE_UNAVAILABLE";
            case 3:
                return "BILLING_UNAVAILABLE";
            case 4:
                return "ITEM_UNAVAILABLE";
            case 5:
                return "DEVELOPER_ERROR";
            case 6:
                return "ERROR";
            case 7:
                return "ITEM_ALREADY_OWNED";
            case 8:
                return "ITEM_NOT_OWNED";
            case 12:
                return "NETWORK_ERROR";
            // Codes below -3, codes 9 to 11 and codes from 13 up fall here.
            default:
                return "RESPONSE_CODE_UNSPECIFIED";
        }
    }
}
