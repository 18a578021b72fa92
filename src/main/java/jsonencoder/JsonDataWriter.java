/*
 * Streams objects as JSON through Android's JsonWriter, acting both as the ObjectEncoderContext
 * that object encoders write named fields into and the ValueEncoderContext that value encoders
 * write single values into. The recursive encode method picks a representation by type, handing
 * registered classes to the encoder maps supplied by JsonDataEncoderBuilder and recursing into
 * arrays, collections and maps. Named writes go through encodeField, which applies the
 * ignoreNullValues rule, while the FieldDescriptor overloads forward the descriptor's name. The
 * open flag guards writes through a context that may no longer be used.
 */
package jsonencoder;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean ignoreNullValues;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * Checked by ensureOpen before writes; once false, every guarded write throws
     * IllegalStateException.
     */
    public boolean open = true;

    /**
     * The maps are stored as given, so registrations made in them after construction still affect
     * encoding.
     */
    public JsonDataWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, UnsupportedTypeEncoder unsupportedTypeEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = unsupportedTypeEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final void ensureOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return encodeField(value, field.getName());
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        ensureOpen();
        this.jsonWriter.name(field.getName());
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Chooses the JSON form in a fixed order: null, Number, arrays, Collection, Map, registered
     * object encoder, registered value encoder, Enum, then the fallback. Because a Number or Map
     * is caught before the encoder maps are consulted, registering an encoder for Integer or
     * HashMap has no effect here.
     */
    public final JsonDataWriter encode(Object value) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        }
        int i = 0;
        if (value.getClass().isArray()) {
            // Byte arrays become one Base64 string without line breaks rather than a JSON array;
            // {1, 2, 3} is written as "AQID".
            if (value instanceof byte[]) {
                ensureOpen();
                jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            if (value instanceof int[]) {
                int[] ints = (int[]) value;
                int length = ints.length;
                while (i < length) {
                    jsonWriter.value(ints[i]);
                    i++;
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[]) value;
                int length = longs.length;
                while (i < length) {
                    long item = longs[i];
                    ensureOpen();
                    jsonWriter.value(item);
                    i++;
                }
            } else if (value instanceof double[]) {
                double[] doubles = (double[]) value;
                int length = doubles.length;
                while (i < length) {
                    jsonWriter.value(doubles[i]);
                    i++;
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[]) value;
                int length = booleans.length;
                while (i < length) {
                    jsonWriter.value(booleans[i]);
                    i++;
                }
            } else if (value instanceof Number[]) {
                for (Number number : (Number[]) value) {
                    encode(number);
                }
            } else {
                for (Object item : (Object[]) value) {
                    encode(item);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        // Any Collection, including a Set, becomes a JSON array in its iteration order.
        if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                encode(item);
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Map) {
            jsonWriter.beginObject();
            // Keys must be Strings; a key such as Integer 5 makes the cast fail and is rethrown as
            // EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact runtime class, so an encoder registered for a superclass or
        // interface is not used for subclasses. Object encoders write fields, so the call is
        // wrapped in beginObject and endObject.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
        // Value encoders write exactly one JSON value and get no object wrapper.
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        // Unregistered enums are written by name(), not toString(); a constant RED becomes "RED".
        if (value instanceof Enum) {
            String name = ((Enum) value).name();
            ensureOpen();
            jsonWriter.value(name);
            return this;
        }
        // The default fallback throws EncodingException, so reaching this point normally ends
        // encoding after beginObject has been written.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(value, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * Writes a named member. With ignoreNullValues, a null value writes neither name nor value, so
     * {a: null} gives {}; otherwise the name is followed by null, giving {"a":null}. JsonWriter
     * needs a name before each value inside an object, which is why the name always comes first.
     */
    public final JsonDataWriter encodeField(Object value, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            ensureOpen();
            this.jsonWriter.name(name);
            return encode(value);
        }
        ensureOpen();
        this.jsonWriter.name(name);
        if (value == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        encode(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, Object value) throws IOException {
        return encodeField(value, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        ensureOpen();
        this.jsonWriter.name(name).value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        ensureOpen();
        this.jsonWriter.name(name).value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        ensureOpen();
        this.jsonWriter.name(name).value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        ensureOpen();
        this.jsonWriter.name(name).value(value);
        return this;
    }

    /**
     * The float is widened to double, so 0.1f is written as 0.10000000149011612.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        return add(field.getName(), (double) value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field.getName(), value);
    }

    /**
     * Writes the value's fields into the current object without opening a new one, and only via an
     * object encoder; value encoders and built-in types are not considered.
     */
    @Override
    public final ObjectEncoderContext inline(Object value) throws IOException {
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (objectEncoder == null) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        objectEncoder.encode(value, this);
        return this;
    }

    /**
     * Always throws, so encoders that need nested contexts cannot be used with this writer.
     */
    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        throw new EncodingException("nested() is not supported for JSON encoding");
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Routes through encode, so the bytes become a Base64 string as with arrays above.
     */
    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        encode(bytes);
        return this;
    }
}
