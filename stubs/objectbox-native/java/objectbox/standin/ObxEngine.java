// Stand-in for ObjectBox's native library (objectbox-jni) on Arm machines, where objectbox-linux has none:
// the work behind the natives that the Shadow* classes here put in place (stubs/objectbox-native/resources/com/robolectric.properties).
// A store is a table of rows per entity (property id -> value), kept in memory and written to <store dir>/standin.db
// on every commit; a write transaction works on its own copy of the tables it changes and swaps them in on commit.
package objectbox.standin;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.DbException;
import io.objectbox.model.FlatStoreOptions;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ObxEngine {
    private ObxEngine() {
    }

    /** One row: property id -> Long (integers, booleans, dates), Double, String or byte[]; the id is stored too. */
    static final class Row extends HashMap<Integer, Object> {
        private static final long serialVersionUID = 1L;
    }

    static final class Prop {
        int id;
        String name;
        int type;
        boolean virtual;
        String target;
        Field field;
        PropertyConverter<Object, Object> converter;
    }

    static final class Meta {
        int id;
        String name;
        Constructor<?> ctor;
        Field boxStore;
        Prop idProp;
        final Map<Integer, Prop> props = new LinkedHashMap<>();
        final Map<String, Prop> byName = new HashMap<>();
    }

    static final class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        HashMap<Integer, TreeMap<Long, Row>> tables = new HashMap<>();
        HashMap<Integer, Long> seq = new HashMap<>();
    }

    static final class Store {
        File file;
        final Map<String, Meta> byName = new HashMap<>();
        final Map<Integer, Meta> byId = new HashMap<>();
        volatile Data data = new Data();
        final Semaphore writer = new Semaphore(1);
    }

    static final class Tx {
        Store store;
        boolean write;
        boolean active = true;
        boolean recycled;
        final Thread owner = Thread.currentThread();
        Data data;
        final Set<Integer> own = new HashSet<>();
        final Set<Integer> changed = new TreeSet<>();

        TreeMap<Long, Row> read(int entityId) {
            TreeMap<Long, Row> t = data.tables.get(entityId);
            return t != null ? t : new TreeMap<>();
        }

        TreeMap<Long, Row> write(int entityId) {
            if (!write) {
                throw new DbException("Cannot write in a read transaction");
            }
            if (own.add(entityId)) {
                data.tables.put(entityId, new TreeMap<>(read(entityId)));
            }
            changed.add(entityId);
            return data.tables.get(entityId);
        }
    }

    static final class Cur {
        Tx tx;
        Meta meta;
        Object boxStore;
        Row pending;
        long pos;
    }

    static final class QueryBuilder {
        Store store;
        Meta meta;
        long next = 1;
        final Map<Long, Predicate<Row>> top = new LinkedHashMap<>();
        final List<int[]> orders = new ArrayList<>();
    }

    static final class Query {
        Meta meta;
        Predicate<Row> where;
        Comparator<Row> order;
    }

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();

    static long add(Object o) {
        long h = NEXT.getAndIncrement();
        HANDLES.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        Object o = HANDLES.get(handle);
        if (o == null) {
            throw new DbException("Illegal native handle " + handle);
        }
        return (T) o;
    }

    static void drop(long handle) {
        HANDLES.remove(handle);
    }

    // ---- store ----

    static long createStore(byte[] options, byte[] model) {
        File dir = new File(FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options)).directoryPath());
        dir.mkdirs();
        Store s = new Store();
        s.file = new File(dir, "standin.db");
        Model m = Model.getRootAsModel(ByteBuffer.wrap(model));
        for (int i = 0; i < m.entitiesLength(); i++) {
            ModelEntity e = m.entities(i);
            Meta meta = new Meta();
            meta.id = (int) e.id().id();
            meta.name = e.name();
            for (int j = 0; j < e.propertiesLength(); j++) {
                ModelProperty mp = e.properties(j);
                Prop p = new Prop();
                p.id = (int) mp.id().id();
                p.name = mp.name();
                p.type = mp.type();
                p.virtual = (mp.flags() & PropertyFlags.VIRTUAL) != 0;
                p.target = mp.virtualTarget();
                if ((mp.flags() & PropertyFlags.ID) != 0) {
                    meta.idProp = p;
                }
                meta.props.put(p.id, p);
                meta.byName.put(p.name, p);
            }
            s.byName.put(meta.name, meta);
            s.byId.put(meta.id, meta);
        }
        if (s.file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(s.file)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass d) throws ClassNotFoundException {
                    return Class.forName(d.getName(), false, ObxEngine.class.getClassLoader());
                }
            }) {
                s.data = (Data) in.readObject();
            } catch (Exception e) {
                throw new DbException("Could not read " + s.file + ": " + e);
            }
        }
        return add(s);
    }

    /** Drops the store and whatever transactions and cursors on it were left open. */
    static void closeStore(long store) {
        Store s = get(store);
        HANDLES.values().removeIf(o -> o instanceof Tx && ((Tx) o).store == s || o instanceof Cur && ((Cur) o).tx.store == s);
        drop(store);
    }

    static int registerEntity(long store, String name, Class<?> cls) {
        Meta meta = ObxEngine.<Store>get(store).byName.get(name);
        if (meta == null) {
            throw new DbException("Entity " + name + " is not in the model");
        }
        try {
            meta.ctor = cls.getDeclaredConstructor();
            meta.ctor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException("No no-arg constructor in " + cls);
        }
        for (Prop p : meta.props.values()) {
            p.field = field(cls, p.virtual ? p.target : p.name);
        }
        meta.boxStore = field(cls, "__boxStore");
        return meta.id;
    }

    @SuppressWarnings("unchecked")
    static void registerConverter(long store, int entityId, String property, Class<?> converter) {
        try {
            ObxEngine.<Store>get(store).byId.get(entityId).byName.get(property).converter =
                    (PropertyConverter<Object, Object>) converter.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DbException("Could not create converter " + converter + ": " + e);
        }
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && name != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    // ---- transactions ----

    static long beginTx(long store, boolean write) {
        Store s = get(store);
        if (write) {
            s.writer.acquireUninterruptibly();
        }
        Tx t = new Tx();
        t.store = s;
        t.write = write;
        renew(t);
        return add(t);
    }

    static void renew(Tx t) {
        Data d = t.store.data;
        t.data = new Data();
        t.data.tables = new HashMap<>(d.tables);
        t.data.seq = new HashMap<>(d.seq);
        t.own.clear();
        t.changed.clear();
        t.active = true;
        t.recycled = false;
    }

    static int[] commit(long tx) {
        Tx t = get(tx);
        if (!t.write || !t.active) {
            throw new IllegalStateException("Transaction is not an active write transaction");
        }
        if (!t.changed.isEmpty()) {
            File tmp = new File(t.store.file.getPath() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(t.data);
            } catch (Exception e) {
                abort(t);
                throw new DbException("Could not write " + tmp + ": " + e);
            }
            try {
                Files.move(tmp.toPath(), t.store.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                abort(t);
                throw new DbException("Could not write " + t.store.file + ": " + e);
            }
            t.store.data = t.data;
        }
        int[] changed = t.changed.stream().mapToInt(Integer::intValue).toArray();
        abort(t);
        return changed;
    }

    /** Ends the transaction; a write transaction lets the next writer in. */
    static void abort(Tx t) {
        if (t.active && t.write) {
            t.store.writer.release();
        }
        t.active = false;
    }

    static long cursor(Tx t, Meta meta, Object boxStore) {
        if (meta == null) {
            throw new DbException("Entity is not in the model");
        }
        Cur c = new Cur();
        c.tx = t;
        c.meta = meta;
        c.boxStore = boxStore;
        return add(c);
    }

    // ---- cursors ----

    /** The generated cursors' collect* calls: pairs of property id (0 = none) and value; flag 2 completes the row. */
    static long collect(long cursor, long key, int flags, Object... idsAndValues) {
        Cur c = get(cursor);
        if ((flags & 1) != 0 || c.pending == null) {
            c.pending = new Row();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (id != 0) {
                c.pending.put(id, idsAndValues[i + 1]);
            }
        }
        if ((flags & 2) == 0) {
            return 0;
        }
        Row row = c.pending;
        c.pending = null;
        TreeMap<Long, Row> table = c.tx.write(c.meta.id);
        Map<Integer, Long> seq = c.tx.data.seq;
        if (key == 0) {
            key = Math.max(seq.getOrDefault(c.meta.id, 0L), table.isEmpty() ? 0 : table.lastKey()) + 1;
        }
        seq.merge(c.meta.id, key, Math::max);
        row.put(c.meta.idProp.id, key);
        table.put(key, row);
        return key;
    }

    static Object entity(Cur c, Row row) {
        if (row == null) {
            return null;
        }
        Meta m = c.meta;
        try {
            Object o = m.ctor.newInstance();
            for (Prop p : m.props.values()) {
                if (p.field == null) {
                    continue;
                }
                Object v = row.get(p.id);
                if (p.virtual) {
                    Object rel = p.field.get(o);
                    if (rel instanceof ToOne) {
                        ((ToOne<?>) rel).setTargetId(v != null ? (Long) v : 0);
                    }
                } else if (p.converter != null) {
                    p.field.set(o, p.converter.convertToEntityProperty(fit(dbType(p.type), v)));
                } else {
                    p.field.set(o, fit(p.field.getType(), v));
                }
            }
            if (m.boxStore != null && c.boxStore != null) {
                m.boxStore.set(o, c.boxStore);
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new DbException("Could not create " + m.name + ": " + e);
        }
    }

    private static Class<?> dbType(int type) {
        switch (type) {
            case PropertyType.Bool: return Boolean.class;
            case PropertyType.Byte: return Byte.class;
            case PropertyType.Short: return Short.class;
            case PropertyType.Char: return Character.class;
            case PropertyType.Int: return Integer.class;
            case PropertyType.Float: return Float.class;
            default: return Object.class;
        }
    }

    /** A stored value as the field (or converter) takes it; no value gives null, or zero for a primitive. */
    private static Object fit(Class<?> t, Object v) {
        if (v == null) {
            if (!t.isPrimitive()) {
                return null;
            }
            v = t == float.class || t == double.class ? (Object) 0.0 : (Object) 0L;
        }
        if (v instanceof Long) {
            long l = (Long) v;
            if (t == boolean.class || t == Boolean.class) return l != 0;
            if (t == int.class || t == Integer.class) return (int) l;
            if (t == short.class || t == Short.class) return (short) l;
            if (t == byte.class || t == Byte.class) return (byte) l;
            if (t == char.class || t == Character.class) return (char) l;
            if (t == Date.class) return new Date(l);
        }
        if (v instanceof Double && (t == float.class || t == Float.class)) {
            return ((Double) v).floatValue();
        }
        return v;
    }

    static List<Object> entities(Cur c, List<Row> rows) {
        List<Object> list = new ArrayList<>(rows.size());
        for (Row r : rows) {
            list.add(entity(c, r));
        }
        return list;
    }

    static Object step(long cursor, Long fromExclusive) {
        Cur c = get(cursor);
        TreeMap<Long, Row> t = c.tx.read(c.meta.id);
        Map.Entry<Long, Row> e = fromExclusive == null ? t.firstEntry() : t.higherEntry(fromExclusive);
        if (e == null) {
            return null;
        }
        c.pos = e.getKey();
        return entity(c, e.getValue());
    }

    static boolean delete(Cur c, long key) {
        if (!c.tx.read(c.meta.id).containsKey(key)) {
            return false;
        }
        c.tx.write(c.meta.id).remove(key);
        return true;
    }

    // ---- queries ----

    static long condition(long builder, int propertyId, Predicate<Object> test) {
        QueryBuilder b = get(builder);
        long id = b.next++;
        b.top.put(id, row -> test.test(row.get(propertyId)));
        return id;
    }

    static long combine(long builder, long first, long second, boolean or) {
        QueryBuilder b = get(builder);
        Predicate<Row> p1 = b.top.remove(first);
        Predicate<Row> p2 = b.top.remove(second);
        long id = b.next++;
        b.top.put(id, or ? p1.or(p2) : p1.and(p2));
        return id;
    }

    static long build(long builder) {
        QueryBuilder b = get(builder);
        Query q = new Query();
        q.meta = b.meta;
        q.where = b.top.values().stream().reduce(r -> true, Predicate::and);
        q.order = (r1, r2) -> 0;
        for (int[] o : b.orders) {
            Comparator<Row> next = (r1, r2) -> compare(r1.get(o[0]), r2.get(o[0]), o[1]);
            q.order = q.order.thenComparing(next);
        }
        return add(q);
    }

    /** Order flags: 1 descending, 2 case-sensitive, 8 nulls last. */
    private static int compare(Object a, Object b, int flags) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null) == ((flags & 8) == 0) ? -1 : 1;
        }
        int r;
        if (a instanceof String) {
            r = (flags & 2) != 0 ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        } else if (a instanceof Long) {
            r = Long.compare((Long) a, (Long) b);
        } else if (a instanceof Double) {
            r = Double.compare((Double) a, (Double) b);
        } else {
            r = 0;
        }
        return (flags & 1) != 0 ? -r : r;
    }

    static List<Row> matches(long query, long cursor) {
        Query q = get(query);
        Cur c = get(cursor);
        return c.tx.read(q.meta.id).values().stream().filter(q.where).sorted(q.order).collect(Collectors.toList());
    }
}
