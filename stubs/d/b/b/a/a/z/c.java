/**
 * Stand-in for the Mobile Ads OnInitializationCompleteListener under its shrunk name d.b.b.a.a.z.c.
 */
package d.b.b.a.a.z;

public interface c {
    void a(Object status);
}
