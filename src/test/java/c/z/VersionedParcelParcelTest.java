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

/** VersionedParcelParcel writes keyed blocks into a Parcel and a second one reads them back by key. */
@RunWith(RobolectricTestRunner.class)
public class VersionedParcelParcelTest {
    // Blocks are found by key (skipping unread ones), fields come back in order, missing keys give false, null bytes stay null.
    @Test
    public void readsBlocksBackByKey() {
        Parcel p = Parcel.obtain();
        VersionedParcelParcel w = new VersionedParcelParcel(p);
        // Block 1 is written but never asked for. The reader has to step over its two fields to
        // reach block 2.
        w.setOutputField(1);
        w.writeCharSequence("skipped");
        w.writeInt(7);
        w.setOutputField(2);
        w.writeString("hi");
        w.writeBoolean(true);
        w.setOutputField(3);
        w.writeByteArray(new byte[]{1, 2});
        w.writeByteArray(null);
        w.writeBoolean(false);
        w.setOutputField(5);
        w.writeInt(42);
        // The last block has no following setOutputField, so it is closed here.
        w.closeField();

        // Reader and writer share one Parcel, so it is rewound to the first block before reading.
        p.setDataPosition(0);
        VersionedParcelParcel r = new VersionedParcelParcel(p);
        assertTrue(r.readField(2));
        assertEquals("hi", r.readString());
        assertTrue(r.readBoolean());
        assertTrue(r.readField(3));
        assertArrayEquals(new byte[]{1, 2}, r.readByteArray());
        assertNull(r.readByteArray());
        assertFalse(r.readBoolean());
        // Key 4 was never written. The lookup returns false and reading still goes on to key 5.
        assertFalse(r.readField(4));
        assertTrue(r.readField(5));
        assertEquals(42, r.readInt());
        // A key beyond the last block also returns false, not an error.
        assertFalse(r.readField(9));
        p.recycle();
    }
}
