// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: Query's natives
// (find, findFirst, count, remove in the cursor's transaction), done by ObxEngine.
package objectbox.standin;

import io.objectbox.query.Query;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(value = Query.class, isInAndroidSdk = false)
public class ShadowQuery {
    @Implementation
    protected void nativeDestroy(long query) {
        ObxEngine.drop(query);
    }

    @Implementation
    protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
        List<ObxEngine.Row> rows = ObxEngine.matches(query, cursor);
        int from = (int) Math.min(offset, rows.size());
        int to = limit > 0 ? (int) Math.min(from + limit, rows.size()) : rows.size();
        return ObxEngine.entities(ObxEngine.get(cursor), rows.subList(from, to));
    }

    @Implementation
    protected Object nativeFindFirst(long query, long cursor) {
        List<ObxEngine.Row> rows = ObxEngine.matches(query, cursor);
        return rows.isEmpty() ? null : ObxEngine.entity(ObxEngine.get(cursor), rows.get(0));
    }

    @Implementation
    protected long nativeCount(long query, long cursor) {
        return ObxEngine.matches(query, cursor).size();
    }

    @Implementation
    protected long nativeRemove(long query, long cursor) {
        ObxEngine.Cur c = ObxEngine.get(cursor);
        List<ObxEngine.Row> rows = ObxEngine.matches(query, cursor);
        for (ObxEngine.Row r : rows) {
            ObxEngine.delete(c, (Long) r.get(c.meta.idProp.id));
        }
        return rows.size();
    }
}
