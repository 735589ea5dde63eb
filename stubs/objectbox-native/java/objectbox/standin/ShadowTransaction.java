// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: Transaction's natives,
// done by ObxEngine (a write transaction holds the store's one writer slot until it commits, aborts or is destroyed).
package objectbox.standin;

import io.objectbox.Transaction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Transaction.class, isInAndroidSdk = false)
public class ShadowTransaction {
    private static ObxEngine.Tx tx(long handle) {
        return ObxEngine.get(handle);
    }

    @Implementation
    protected void nativeDestroy(long tx) {
        ObxEngine.abort(tx(tx));
        ObxEngine.drop(tx);
    }

    @Implementation
    protected int[] nativeCommit(long tx) {
        return ObxEngine.commit(tx);
    }

    @Implementation
    protected void nativeAbort(long tx) {
        ObxEngine.abort(tx(tx));
    }

    @Implementation
    protected void nativeRecycle(long tx) {
        ObxEngine.abort(tx(tx));
        tx(tx).recycled = true;
    }

    @Implementation
    protected void nativeRenew(long tx) {
        ObxEngine.renew(tx(tx));
    }

    @Implementation
    protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
        return ObxEngine.cursor(tx(tx), tx(tx).store.byName.get(entityName), null);
    }

    @Implementation
    protected boolean nativeIsActive(long tx) {
        return tx(tx).active;
    }

    @Implementation
    protected boolean nativeIsOwnerThread(long tx) {
        return tx(tx).owner == Thread.currentThread();
    }

    @Implementation
    protected boolean nativeIsRecycled(long tx) {
        return tx(tx).recycled;
    }

    @Implementation
    protected boolean nativeIsReadOnly(long tx) {
        return !tx(tx).write;
    }
}
