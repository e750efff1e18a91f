// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a small
// client of the database's REST form, with only the members this app calls. README names it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The data of one node at the time it was read. */
public class DataSnapshot {
    private static final Gson GSON = new Gson();
    /** The database's key order: keys that are 32-bit integers first, by value, then the rest as text. */
    private static final Comparator<String> KEY_ORDER = Comparator
            .comparing(DataSnapshot::asInteger, Comparator.nullsLast(Comparator.<Long>naturalOrder()))
            .thenComparing(Comparator.naturalOrder());

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The node's children in key order; none for a missing node or a plain value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(child -> children.add(new DataSnapshot(child)));
        } else if (value.isJsonObject()) {
            value.getAsJsonObject().entrySet().stream()
                    .sorted(Map.Entry.comparingByKey(KEY_ORDER))
                    .forEach(entry -> children.add(new DataSnapshot(entry.getValue())));
        }
        children.removeIf(child -> child.value.isJsonNull());
        return children;
    }

    /** The node's fields mapped onto a new object of the given class. */
    public <T> T getValue(Class<T> valueType) {
        return GSON.fromJson(value, valueType);
    }

    private static Long asInteger(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number == (int) number ? number : null;
    }
}
