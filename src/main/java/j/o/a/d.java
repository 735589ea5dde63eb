package j.o.a;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class d<C extends Collection<T>, T> extends f_2<C> {
    /**
     * Returns null when any annotation is present. List and Collection get an ArrayList-backed
     * adapter, Set gets a LinkedHashSet-backed one, and any other raw type gets null.
     */
    public static final f_2.g_2 b = new f_2.g_2() {
        public f_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
            Class<?> rawType = v_2.d(type);
            if (!annotations.isEmpty()) {
                return null;
            } else if (rawType != List.class && rawType != Collection.class) {
                return rawType == Set.class ? d.b(type, moshi).nullSafe() : null;
            } else {
                return d.a(type, moshi).nullSafe();
            }
        }
    };
    public final f_2<T> a;

    public d(f_2<T> elementAdapter) {
        this.a = elementAdapter;
    }

    /**
     * The element type is resolved against Collection, so List<String> yields String.
     */
    public static <T> f_2<Collection<T>> a(Type type, t_2 moshi) {
        Type elementType = v_2.a(type, Collection.class);
        f_2<T> elementAdapter = moshi.a(elementType);
        return new d<Collection<T>, T>(elementAdapter) {
            public Collection<T> a() {
                return new ArrayList();
            }
        };
    }

    /**
     * LinkedHashSet keeps first-seen order and drops repeats, so reading [1, 1, 2] gives {1, 2}.
     */
    public static <T> f_2<Set<T>> b(Type type, t_2 moshi) {
        Type elementType = v_2.a(type, Collection.class);
        f_2<T> elementAdapter = moshi.a(elementType);
        return new d<Set<T>, T>(elementAdapter) {
            public Set<T> a() {
                return new LinkedHashSet();
            }
        };
    }

    /**
     * Called once per read, so each fromJson fills a fresh empty collection.
     */
    public abstract C a();

    /**
     * Elements are added in reader order. Empty input gives an empty collection, never null.
     */
    public C fromJson(k_2 reader) throws IOException {
        C result = this.a();
        reader.a();

        while (reader.g()) {
            result.add(this.a.fromJson(reader));
        }

        reader.c();
        return result;
    }

    /**
     * Elements are written in the collection's own iteration order.
     */
    public void toJson(q_2 writer, C value) throws IOException {
        writer.a();

        for (T element : value) {
            this.a.toJson(writer, element);
        }

        writer.d();
    }

    public String toString() {
        return this.a + ".collection()";
    }
}
