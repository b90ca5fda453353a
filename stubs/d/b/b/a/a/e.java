/**
 * Stand-in for the Mobile Ads AdRequest under its shrunk name d.b.b.a.a.e: an empty request built
 * from e.a.
 */
package d.b.b.a.a;

public class e {
    public e(a builder) {
    }

    /** Builder of an empty request. */
    public static class a {
    }
}
