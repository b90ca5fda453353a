/**
 * Stand-in for a Mobile Ads flag under its shrunk name d.b.b.a.h.a.eu; a is its value.
 */
package d.b.b.a.h.a;

public class eu<T> {
    public final T a;

    public eu(T a) {
        this.a = a;
    }
}
