/*
 * Collects the encoder registry that JsonDataWriter consumes: a class-to-ObjectEncoder map, a
 * class-to-ValueEncoder map, a fallback encoder and the null-handling flag. Each registration puts
 * a type into one map and removes it from the other, so a class is resolved in at most one way.
 * String, Boolean and Date are registered as value encoders up front.
 */
package jsonencoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements EncoderConfig<JsonDataEncoderBuilder> {
    public static final UnsupportedTypeEncoder defaultEncoder = new UnsupportedTypeEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    /**
     * Defaults to the shared encoder that throws for any type not registered.
     */
    public final UnsupportedTypeEncoder fallbackEncoder = defaultEncoder;
    public boolean ignoreNullValues = false;

    /**
     * Formats dates as ISO-8601 in UTC with milliseconds; new Date(0) becomes
     * "1970-01-01T00:00:00.000Z".
     */
    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat dateFormat;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            // UTC is set explicitly so output does not depend on the device time zone and matches
            // the literal Z in the pattern.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object value, Object context) throws IOException {
            ((ValueEncoderContext) context).add(dateFormat.format((Date) value));
        }
    }

    public JsonDataEncoderBuilder() {
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Registering an object encoder removes any value encoder for the same type, so one for String
     * would replace stringEncoder.
     */
    public final JsonDataEncoderBuilder registerEncoder(Class type, ObjectEncoder encoder) {
        this.objectEncoders.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }

    public final JsonDataEncoderBuilder registerEncoder(Class type, ValueEncoder encoder) {
        this.valueEncoders.put(type, encoder);
        this.objectEncoders.remove(type);
        return this;
    }
}
