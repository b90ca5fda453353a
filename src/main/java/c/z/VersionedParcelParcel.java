package c.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Serializes values into a Parcel as a run of keyed blocks. Each block holds its length, its key,
 * then its fields, and the block list lies between positions offset and end.
 */
public class VersionedParcelParcel extends VersionedParcel {
    public final Parcel parcel;
    public final int offset;
    public final int end;
    public final String prefix;
    public int nextRead = 0;
    /**
     * Key of the block last read by readField(). It starts at -1 so that no real key matches before
     * the first block is read.
     */
    public int fieldId = -1;

    @Override
    public void setOutputField(int key) {
        // Closes the previous block first, so its length slot is filled in before a new block
        // starts.
        closeField();

        currentField = key;
        // Keep the block start so that closeField() can go back and fill in the length slot once
        // the block is done.
        positionLookup.put(key, parcel.dataPosition());
        parcel.writeInt(0 /* Will be a placeholder for block length. */);
        parcel.writeInt(key);
    }

    public VersionedParcelParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with fresh method caches
        // and no indent.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classCache) {
        super(readMethods, writeMethods, classCache);

        this.parcel = parcel;
        // Reading begins at the start position. nextRead then moves forward one whole block at a
        // time.
        this.offset = this.nextRead = startPosition;
        this.end = endPosition;
        this.prefix = indent;
    }

    @Override
    public void closeField() {
        // currentField is -1 until the first setOutputField, so nothing is patched before any
        // block exists.
        if (currentField >= 0) {
            final int startPos = positionLookup.get(currentField);
            final int eofTagPosition = parcel.dataPosition();
            parcel.setDataPosition(startPos);
            // The stored length counts from the length slot itself, so it includes both header
            // ints. For example, a block starting at 100 with one int field ends at 112 and stores
            // 12.
            parcel.writeInt(eofTagPosition - startPos);
            // Writing resumes at the end of the block after the length is patched at its start.
            parcel.setDataPosition(eofTagPosition);
        }
    }

    public final SparseIntArray positionLookup = new SparseIntArray();
    public int currentField = -1;

    @Override
    public VersionedParcel createSubParcel() {
        // The child covers from here to the end of the current block, or to end if no block has
        // been read yet.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(), nextRead == offset ? end : nextRead, prefix + "  ", readCache, writeCache, parcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        byte[] buffer = null;
        final int length = parcel.readInt();
        // A length of -1 is what writeByteArray() writes for a null array, so null comes back as
        // null.
        if (length >= 0) {
            buffer = new byte[length];
            parcel.readByteArray(buffer);
        }
        return buffer;
    }

    @Override
    public CharSequence readCharSequence() {
        // Reads the form that writeCharSequence writes with TextUtils.writeToParcel.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Walks the blocks in order until the one with the given key is reached.
    @Override
    public boolean readField(int key) {
        while (nextRead < end) {
            if (fieldId == key) {
                return true;
            }
            // Keys are compared by their decimal strings, so the search stops once the current key
            // sorts after the wanted one. For example, "3" sorts after "20".
            if (String.valueOf(fieldId).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            // Seek to the next block.
            parcel.setDataPosition(nextRead);
            // The length counts from the block start, so adding it to nextRead lands on the next
            // block's length slot.
            final int blockLength = parcel.readInt();
            fieldId = parcel.readInt();
            nextRead += blockLength;
        }
        // At the end of the range this is true only if the last block read has the key.
        return fieldId == key;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's loader is used to find the class of the stored Parcelable.
        return parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean input) {
        // Booleans are stored as ints, and readBoolean() reads any value other than 0 as true.
        parcel.writeInt(input ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] data) {
        if (data != null) {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }
}
