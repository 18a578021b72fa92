package jsonencoder;

import android.util.Base64;
import android.util.JsonWriter;

import j5.b_2;
import j5.c_2;
import j5.d;
import j5.e_2;
import j5.f_2;
import j5.g_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements e_2, g_2 {
    public final boolean ignoreNullValues;
    public final d<Object> fallbackEncoder;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, d<?>> objectEncoders;
    public final Map<Class<?>, f_2<?>> valueEncoders;
    public boolean open = true;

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
    public final e_2 a(c_2 field, Object value) throws IOException {
        return encodeField(value, field.a);
    }

    @Override
    public final e_2 b(c_2 field, long value) throws IOException {
        String str = field.a;
        ensureOpen();
        this.jsonWriter.name(str);
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 c(String str) throws IOException {
        ensureOpen();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final g_2 d(boolean value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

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
            if (value instanceof byte[]) {
                ensureOpen();
                jsonWriter.value(Base64.encodeToString((byte[]) value, 2));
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
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        d objectEncoder = (d) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.a(value, this);
            jsonWriter.endObject();
            return this;
        }
        f_2 valueEncoder = (f_2) this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.a(value, this);
            return this;
        }
        if (value instanceof Enum) {
            String name = ((Enum) value).name();
            ensureOpen();
            jsonWriter.value(name);
            return this;
        }
        jsonWriter.beginObject();
        this.fallbackEncoder.a(value, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonDataWriter encodeField(Object value, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            ensureOpen();
            this.jsonWriter.name(str);
            return encode(value);
        }
        ensureOpen();
        this.jsonWriter.name(str);
        if (value == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        encode(value);
        return this;
    }
}
