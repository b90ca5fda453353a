/**
 * Stand-in for the Mobile Ads InterstitialAdLoadCallback under its shrunk name d.b.b.a.a.x.b_2:
 * a(error) on failure, b(ad) with the loaded ad.
 */
package d.b.b.a.a.x;

public abstract class b_2 {
    public abstract void a(d.b.b.a.a.k error);

    public abstract void b(Object ad);
}
