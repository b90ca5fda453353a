package c.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Serializes values into a Parcel as a run of keyed blocks. Each block holds its length, its key,
 * then its fields, and the block list lies between positions f and g.
 */
public class b_2 extends a {
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    public int j = 0;
    /**
     * Key of the block last read by i(). It starts at -1 so that no real key matches before the
     * first block is read.
     */
    public int k = -1;

    @Override
    public void p(int key) {
        a();

        i = key;
        // Keep the block start so that a() can go back and fill in the length slot once the block
        // is done.
        d_4.put(key, e.dataPosition());
        e.writeInt(0 /* Will be a placeholder for block length. */);
        e.writeInt(key);
    }

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.f.a<String, Method>(), new c.f.a<String, Method>(), new c.f.a<String, Class>());
    }

    public b_2(Parcel parcel, int startPosition, int endPosition, String indent, c.f.a<String, Method> readMethods, c.f.a<String, Method> writeMethods, c.f.a<String, Class> classCache) {
        super(readMethods, writeMethods, classCache);

        this.e = parcel;
        // Reading begins at the start position. j then moves forward one whole block at a time.
        this.f = this.j = startPosition;
        this.g = endPosition;
        this.h = indent;
    }

    @Override
    public void a() {
        if (i >= 0) {
            final int startPos = d_4.get(i);
            final int eofTagPosition = e.dataPosition();
            e.setDataPosition(startPos);
            // The stored length counts from the length slot itself, so it includes both header
            // ints. For example, a block starting at 100 with one int field ends at 112 and stores
            // 12.
            e.writeInt(eofTagPosition - startPos);
            e.setDataPosition(eofTagPosition);
        }
    }

    public final SparseIntArray d_4 = new SparseIntArray();
    public int i = -1;

    @Override
    public a b() {
        // The child covers from here to the end of the current block, or to g if no block has been
        // read yet.
        return new b_2(e, e.dataPosition(), j == f ? g : j, h + "  ", a_3, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        byte[] buffer = null;
        final int length = e.readInt();
        // A length of -1 is what r() writes for a null array, so null comes back as null.
        if (length >= 0) {
            buffer = new byte[length];
            e.readByteArray(buffer);
        }
        return buffer;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    // Walks the blocks in order until the one with the given key is reached.
    @Override
    public boolean i(int key) {
        while (j < g) {
            if (k == key) {
                return true;
            }
            // Keys are compared by their decimal strings, so the search stops once the current key
            // sorts after the wanted one. For example, "3" sorts after "20".
            if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            // Seek to the next block.
            e.setDataPosition(j);
            final int blockLength = e.readInt();
            k = e.readInt();
            j += blockLength;
        }
        return k == key;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void q(boolean input) {
        // Booleans are stored as ints, and f() reads any value other than 0 as true.
        e.writeInt(input ? 1 : 0);
    }

    @Override
    public void r(byte[] data) {
        if (data != null) {
            e.writeInt(data.length);
            e.writeByteArray(data);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence value) {
        TextUtils.writeToParcel(value, e, 0);
    }

    @Override
    public void t(int value) {
        e.writeInt(value);
    }

    @Override
    public void u(Parcelable value) {
        e.writeParcelable(value, 0);
    }

    @Override
    public void v(String value) {
        e.writeString(value);
    }
}
