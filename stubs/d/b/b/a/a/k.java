/**
 * Stand-in for the Mobile Ads LoadAdError under its shrunk name d.b.b.a.a.k; b is its message.
 */
package d.b.b.a.a;

public class k {
    public String b;
}
