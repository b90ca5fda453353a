/**
 * Stand-in for the Mobile Ads client singleton under its shrunk name d.b.b.a.h.a.kq; c reads flags.
 */
package d.b.b.a.h.a;

public class kq {
    public static final kq d = new kq();
    public final FlagReader c = new FlagReader();

    /** Answers each flag with its value. */
    public static class FlagReader {
        public <T> T a(eu<T> flag) {
            return flag.a;
        }
    }
}
