/**
 * Stand-in for AndroidX ArrayMap under its shrunk name c.f.a; the served class does the work.
 */
package c.f;

import androidx.collection.ArrayMap;

public class a<K, V> extends ArrayMap<K, V> {
}
