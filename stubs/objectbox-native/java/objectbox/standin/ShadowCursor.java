// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: Cursor's natives (the
// generated cursors' collect* calls that put a row, and reads, counts and removes), done by ObxEngine.
package objectbox.standin;

import io.objectbox.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = Cursor.class, isInAndroidSdk = false)
public class ShadowCursor {
    private static ObxEngine.Cur cur(long handle) {
        return ObxEngine.get(handle);
    }

    @Implementation
    protected void nativeDestroy(long cursor) {
        ObxEngine.drop(cursor);
    }

    @Implementation
    protected static boolean nativeDeleteEntity(long cursor, long key) {
        return ObxEngine.delete(cur(cursor), key);
    }

    @Implementation
    protected void nativeDeleteAll(long cursor) {
        ObxEngine.Cur c = cur(cursor);
        if (!c.tx.read(c.meta.id).isEmpty()) {
            c.tx.write(c.meta.id).clear();
        }
    }

    @Implementation
    protected static boolean nativeSeek(long cursor, long key) {
        ObxEngine.Cur c = cur(cursor);
        boolean found = c.tx.read(c.meta.id).containsKey(key);
        if (found) {
            c.pos = key;
        }
        return found;
    }

    @Implementation
    protected List<Object> nativeGetAllEntities(long cursor) {
        ObxEngine.Cur c = cur(cursor);
        return ObxEngine.entities(c, new ArrayList<>(c.tx.read(c.meta.id).values()));
    }

    @Implementation
    protected static Object nativeGetEntity(long cursor, long key) {
        ObxEngine.Cur c = cur(cursor);
        return ObxEngine.entity(c, c.tx.read(c.meta.id).get(key));
    }

    @Implementation
    protected static Object nativeNextEntity(long cursor) {
        return ObxEngine.step(cursor, cur(cursor).pos);
    }

    @Implementation
    protected static Object nativeFirstEntity(long cursor) {
        return ObxEngine.step(cursor, null);
    }

    @Implementation
    protected long nativeCount(long cursor, long maxCount) {
        ObxEngine.Cur c = cur(cursor);
        long n = c.tx.read(c.meta.id).size();
        return maxCount > 0 ? Math.min(n, maxCount) : n;
    }

    @Implementation
    protected long nativeRenew(long cursor) {
        return cursor;
    }

    @Implementation
    protected int nativePropertyId(long cursor, String propertyName) {
        ObxEngine.Prop p = cur(cursor).meta.byName.get(propertyName);
        return p != null ? p.id : 0;
    }

    @Implementation
    protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
        cur(cursor).boxStore = boxStore;
    }

    @Implementation
    protected long nativeGetCursorFor(long cursor, int entityId) {
        ObxEngine.Cur c = cur(cursor);
        return ObxEngine.cursor(c.tx, c.tx.store.byId.get(entityId), c.boxStore);
    }

    @Implementation
    protected static long collect313311(long cursor, long key, int flags, int s1, String sv1, int s2, String sv2,
            int s3, String sv3, int b1, byte[] bv1, int l1, long lv1, int l2, long lv2, int l3, long lv3,
            int i1, int iv1, int i2, int iv2, int i3, int iv3, int f1, float fv1, int d1, double dv1) {
        return ObxEngine.collect(cursor, key, flags, s1, sv1, s2, sv2, s3, sv3, b1, bv1, l1, lv1, l2, lv2, l3, lv3,
                i1, (long) iv1, i2, (long) iv2, i3, (long) iv3, f1, (double) fv1, d1, dv1);
    }

    @Implementation
    protected static long collect430000(long cursor, long key, int flags, int s1, String sv1, int s2, String sv2,
            int s3, String sv3, int s4, String sv4, int b1, byte[] bv1, int b2, byte[] bv2, int b3, byte[] bv3) {
        return ObxEngine.collect(cursor, key, flags, s1, sv1, s2, sv2, s3, sv3, s4, sv4, b1, bv1, b2, bv2, b3, bv3);
    }

    @Implementation
    protected static long collect400000(long cursor, long key, int flags, int s1, String sv1, int s2, String sv2,
            int s3, String sv3, int s4, String sv4) {
        return ObxEngine.collect(cursor, key, flags, s1, sv1, s2, sv2, s3, sv3, s4, sv4);
    }

    @Implementation
    protected static long collect002033(long cursor, long key, int flags, int l1, long lv1, int l2, long lv2,
            int f1, float fv1, int f2, float fv2, int f3, float fv3, int d1, double dv1, int d2, double dv2,
            int d3, double dv3) {
        return ObxEngine.collect(cursor, key, flags, l1, lv1, l2, lv2, f1, (double) fv1, f2, (double) fv2,
                f3, (double) fv3, d1, dv1, d2, dv2, d3, dv3);
    }

    @Implementation
    protected static long collect004000(long cursor, long key, int flags, int l1, long lv1, int l2, long lv2,
            int l3, long lv3, int l4, long lv4) {
        return ObxEngine.collect(cursor, key, flags, l1, lv1, l2, lv2, l3, lv3, l4, lv4);
    }
}
