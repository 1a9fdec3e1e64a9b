/*
 * Wraps one Gson instance: serialize writes any object as JSON, and fromJson reads it back into
 * the given Type, which lets generic lists keep their element type.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back (Gson), e.g. a list of videos passed in an Intent extra.
 */
public class Serializer {
    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
