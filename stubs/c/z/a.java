/**
 * Stand-in for AndroidX VersionedParcel under its shrunk name c.z.a: the abstract base that b_2
 * implements, with its method caches.
 */
package c.z;

import android.os.Parcelable;

import java.lang.reflect.Method;

public abstract class a {
    public final c.f.a<String, Method> a_3;
    public final c.f.a<String, Method> b;
    public final c.f.a<String, Class> c;

    public a(c.f.a<String, Method> readMethods, c.f.a<String, Method> writeMethods, c.f.a<String, Class> classCache) {
        this.a_3 = readMethods;
        this.b = writeMethods;
        this.c = classCache;
    }

    public abstract void a();

    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    public abstract boolean i(int key);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    public abstract void p(int key);

    public abstract void q(boolean value);

    public abstract void r(byte[] data);

    public abstract void s(CharSequence value);

    public abstract void t(int value);

    public abstract void u(Parcelable value);

    public abstract void v(String value);
}
