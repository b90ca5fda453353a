package c.z;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: b_2 writes keyed blocks into a Parcel and a second b_2 reads them back by key. */
@RunWith(RobolectricTestRunner.class)
public class ParcelBlocksTest {
    // Blocks are found by key (skipping unread ones), fields come back in order, missing keys give false, null bytes stay null.
    @Test
    public void readsBlocksBackByKey() {
        Parcel p = Parcel.obtain();
        b_2 w = new b_2(p);
        w.p(1);
        w.s("skipped");
        w.t(7);
        w.p(2);
        w.v("hi");
        w.q(true);
        w.p(3);
        w.r(new byte[]{1, 2});
        w.r(null);
        w.q(false);
        w.p(5);
        w.t(42);
        w.a();

        p.setDataPosition(0);
        b_2 r = new b_2(p);
        assertTrue(r.i(2));
        assertEquals("hi", r.n());
        assertTrue(r.f());
        assertTrue(r.i(3));
        assertArrayEquals(new byte[]{1, 2}, r.g());
        assertNull(r.g());
        assertFalse(r.f());
        assertFalse(r.i(4));
        assertTrue(r.i(5));
        assertEquals(42, r.j());
        assertFalse(r.i(9));
        p.recycle();
    }
}
