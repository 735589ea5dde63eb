/*
 * Moshi adapter that reads a JSON array into a Java array and writes one back. The factory c
 * declines by returning null when v_2.a gives null for the requested type or when the type carries
 * qualifier annotations. Otherwise it asks Moshi for an adapter of the element type and wraps this
 * class with nullSafe, so a JSON null maps to a null array. fromJson first collects elements into
 * a list, because the count is not known until endArray, and then copies them into an array of the
 * element class.
 */
package j.o.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class a extends JsonAdapter<Object> {
    public static final JsonAdapter.Factory c = new JsonAdapter.Factory() {
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Type elementType = v_2.a(type);
            if (elementType == null) {
                return null;
            } else if (!annotations.isEmpty()) {
                return null;
            } else {
                Class<?> elementClass = Types.getRawType(elementType);
                JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
                return (new a(elementClass, elementAdapter)).nullSafe();
            }
        }
    };
    /**
     * Component class passed to Array.newInstance, so a primitive class gives a primitive array.
     */
    public final Class<?> a;
    public final JsonAdapter<Object> b;

    public a(Class<?> elementClass, JsonAdapter<Object> elementAdapter) {
        this.a = elementClass;
        this.b = elementAdapter;
    }

    public Object fromJson(JsonReader reader) throws IOException {
        List<Object> list = new ArrayList();
        reader.beginArray();

        while (reader.hasNext()) {
            list.add(this.b.fromJson(reader));
        }

        reader.endArray();
        // Array.set unboxes each element when the component class is primitive; for example,
        // int.class with [1,2] yields int[]{1,2}.
        Object array = Array.newInstance(this.a, list.size());

        for (int i = 0; i < list.size(); ++i) {
            Array.set(array, i, list.get(i));
        }

        return array;
    }

    /**
     * Writes the elements in index order between writer.beginArray() and writer.endArray().
     */
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writer.beginArray();
        int i = 0;

        for (int size = Array.getLength(value); i < size; ++i) {
            this.b.toJson(writer, Array.get(value, i));
        }

        writer.endArray();
    }

    public String toString() {
        return this.b + ".array()";
    }
}
