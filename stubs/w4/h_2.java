package w4;

/**
 * Stand-in for Google Mobile Ads' load error: the code and message of a load that found no ad.
 */
public class h_2 {
    public final int code;
    public final String message;

    public h_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
