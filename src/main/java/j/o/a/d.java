/*
 * Moshi collection adapter. The factory b serves List and Collection with an ArrayList and Set
 * with a LinkedHashSet, and declines any other raw type or any type that carries qualifier
 * annotations. Each subclass only supplies the empty collection through a(); fromJson fills it in
 * array order, and toJson writes the elements in iteration order. Both factory results are wrapped
 * with nullSafe, so a JSON null reads as null.
 */
package j.o.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class d<C extends Collection<T>, T> extends JsonAdapter<C> {
    public static final JsonAdapter.Factory b = new JsonAdapter.Factory() {
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            if (!annotations.isEmpty()) {
                return null;
            } else if (rawType != List.class && rawType != Collection.class) {
                // Only the exact raw types List, Collection and Set match, so a declared ArrayList
                // or HashSet gets null here and is left to other factories.
                return rawType == Set.class ? d.b(type, moshi).nullSafe() : null;
            } else {
                return d.a(type, moshi).nullSafe();
            }
        }
    };
    public final JsonAdapter<T> a;

    public d(JsonAdapter<T> elementAdapter) {
        this.a = elementAdapter;
    }

    public static <T> JsonAdapter<Collection<T>> a(Type type, Moshi moshi) {
        // The element type is resolved against Collection, so List<String> gives String.
        Type elementType = Types.collectionElementType(type, Collection.class);
        JsonAdapter<T> elementAdapter = moshi.adapter(elementType);
        return new d<Collection<T>, T>(elementAdapter) {
            public Collection<T> a() {
                return new ArrayList();
            }
        };
    }

    public static <T> JsonAdapter<Set<T>> b(Type type, Moshi moshi) {
        Type elementType = Types.collectionElementType(type, Collection.class);
        JsonAdapter<T> elementAdapter = moshi.adapter(elementType);
        return new d<Set<T>, T>(elementAdapter) {
            public Set<T> a() {
                // LinkedHashSet keeps first-seen order and drops repeats, so the JSON array
                // [1,1,2] reads as {1,2}.
                return new LinkedHashSet();
            }
        };
    }

    public abstract C a();

    public C fromJson(JsonReader reader) throws IOException {
        C result = this.a();
        reader.beginArray();

        while (reader.hasNext()) {
            result.add(this.a.fromJson(reader));
        }

        reader.endArray();
        return result;
    }

    public void toJson(JsonWriter writer, C value) throws IOException {
        writer.beginArray();

        for (T element : value) {
            this.a.toJson(writer, element);
        }

        writer.endArray();
    }

    public String toString() {
        return this.a + ".collection()";
    }
}
