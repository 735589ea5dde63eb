package j.o.a;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class a extends f_2<Object> {
    /**
     * Returns null when v_2.a finds no element type or when any annotation is present. Otherwise
     * it builds an element adapter and wraps the result with nullSafe().
     */
    public static final f_2.g_2 c = new f_2.g_2() {
        public f_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
            Type elementType = v_2.a(type);
            if (elementType == null) {
                return null;
            } else if (!annotations.isEmpty()) {
                return null;
            } else {
                Class<?> elementClass = v_2.d(elementType);
                f_2<Object> elementAdapter = moshi.a(elementType);
                return (new a(elementClass, elementAdapter)).nullSafe();
            }
        }
    };
    /**
     * a is the runtime class used to create the result array, and b reads and writes single
     * elements.
     */
    public final Class<?> a;
    public final f_2<Object> b;

    public a(Class<?> elementClass, f_2<Object> elementAdapter) {
        this.a = elementClass;
        this.b = elementAdapter;
    }

    /**
     * Elements are gathered into a list first because the count is unknown until the reader ends.
     * They are then copied into an array of class a, so three items give length 3 and no items
     * give a zero-length array.
     */
    public Object fromJson(k_2 reader) throws IOException {
        List<Object> list = new ArrayList();
        reader.a();

        while (reader.g()) {
            list.add(this.b.fromJson(reader));
        }

        reader.c();
        Object array = Array.newInstance(this.a, list.size());

        for (int i = 0; i < list.size(); ++i) {
            Array.set(array, i, list.get(i));
        }

        return array;
    }

    /**
     * Writes the elements in index order between writer.a() and writer.d().
     */
    public void toJson(q_2 writer, Object value) throws IOException {
        writer.a();
        int i = 0;

        for (int size = Array.getLength(value); i < size; ++i) {
            this.b.toJson(writer, Array.get(value, i));
        }

        writer.d();
    }

    public String toString() {
        return this.b + ".array()";
    }
}
