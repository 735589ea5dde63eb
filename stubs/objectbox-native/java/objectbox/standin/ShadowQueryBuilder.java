// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: QueryBuilder's natives
// that the app reaches (null/not null, equal/not equal on integers, booleans and strings, and/or, order), done by ObxEngine.
package objectbox.standin;

import io.objectbox.query.QueryBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = QueryBuilder.class, isInAndroidSdk = false)
public class ShadowQueryBuilder {
    @Implementation
    protected long nativeCreate(long store, String entityName) {
        ObxEngine.QueryBuilder b = new ObxEngine.QueryBuilder();
        b.store = ObxEngine.get(store);
        b.meta = b.store.byName.get(entityName);
        return ObxEngine.add(b);
    }

    @Implementation
    protected void nativeDestroy(long builder) {
        ObxEngine.drop(builder);
    }

    @Implementation
    protected long nativeBuild(long builder) {
        return ObxEngine.build(builder);
    }

    @Implementation
    protected void nativeOrder(long builder, int propertyId, int flags) {
        ObxEngine.<ObxEngine.QueryBuilder>get(builder).orders.add(new int[] {propertyId, flags});
    }

    @Implementation
    protected long nativeCombine(long builder, long first, long second, boolean or) {
        return ObxEngine.combine(builder, first, second, or);
    }

    @Implementation
    protected long nativeNull(long builder, int propertyId) {
        return ObxEngine.condition(builder, propertyId, v -> v == null);
    }

    @Implementation
    protected long nativeNotNull(long builder, int propertyId) {
        return ObxEngine.condition(builder, propertyId, v -> v != null);
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, long value) {
        return ObxEngine.condition(builder, propertyId, v -> v instanceof Long && (Long) v == value);
    }

    @Implementation
    protected long nativeNotEqual(long builder, int propertyId, long value) {
        return ObxEngine.condition(builder, propertyId, v -> !(v instanceof Long && (Long) v == value));
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return ObxEngine.condition(builder, propertyId, v -> same(v, value, caseSensitive));
    }

    @Implementation
    protected long nativeNotEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return ObxEngine.condition(builder, propertyId, v -> !same(v, value, caseSensitive));
    }

    private static boolean same(Object v, String value, boolean caseSensitive) {
        return v instanceof String && (caseSensitive ? value.equals(v) : value.equalsIgnoreCase((String) v));
    }
}
