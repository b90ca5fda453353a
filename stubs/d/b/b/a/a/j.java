/**
 * Stand-in for the Mobile Ads FullScreenContentCallback under its shrunk name d.b.b.a.a.j; a() is
 * called when the ad is dismissed.
 */
package d.b.b.a.a;

public abstract class j {
    public abstract void a();
}
