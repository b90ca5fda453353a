/**
 * Stand-in for the Mobile Ads adapter status provider under its shrunk name d.b.b.a.h.a.w40 (no
 * adapters here).
 */
package d.b.b.a.h.a;

public class w40 {
}
