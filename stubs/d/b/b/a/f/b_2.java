/**
 * Stand-in for the Play services ObjectWrapper under its shrunk name d.b.b.a.f.b_2; wraps a value.
 */
package d.b.b.a.f;

public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
