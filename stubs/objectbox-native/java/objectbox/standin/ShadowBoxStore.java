// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: BoxStore's natives
// (open/close a store, model and entity classes, transactions), done by ObxEngine.
package objectbox.standin;

import io.objectbox.BoxStore;
import io.objectbox.converter.PropertyConverter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BoxStore.class, isInAndroidSdk = false)
public class ShadowBoxStore {
    @Implementation
    protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
        return ObxEngine.createStore(options, model);
    }

    @Implementation
    protected static void nativeDelete(long store) {
        ObxEngine.closeStore(store);
    }

    @Implementation
    protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
        return ObxEngine.registerEntity(store, entityName, entityClass);
    }

    @Implementation
    @SuppressWarnings("rawtypes")
    protected static void nativeRegisterCustomType(long store, int entityId, int propertyId, String propertyName,
            Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        ObxEngine.registerConverter(store, entityId, propertyName, converterClass);
    }

    @Implementation
    protected static long nativeBeginTx(long store) {
        return ObxEngine.beginTx(store, true);
    }

    @Implementation
    protected static long nativeBeginReadTx(long store) {
        return ObxEngine.beginTx(store, false);
    }
}
