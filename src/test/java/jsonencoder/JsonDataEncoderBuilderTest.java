/*
 * Exercises the encoders registered on JsonDataEncoderBuilder by handing its maps, fallback
 * encoder and null flag straight to a JsonDataWriter over a StringWriter, so each test compares
 * exact JSON text. Registered object encoders nest through ctx.add, while numbers, maps and
 * boolean arrays need no registration; a type with neither fails.
 */
package jsonencoder;

import static org.junit.Assert.assertEquals;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonDataEncoderBuilderTest {
    static final class Address {
        final String city = "Riga";
    }

    static final class User {
        final String name = "Ann";
        final boolean active = true;
        final Address address = new Address();
        final Object missing = null;
    }

    private static String encode(JsonDataEncoderBuilder builder, Object value) throws Exception {
        StringWriter out = new StringWriter();
        JsonDataWriter writer = new JsonDataWriter(new BufferedWriter(out), builder.objectEncoders,
                builder.valueEncoders, builder.fallbackEncoder, builder.ignoreNullValues);
        writer.encode(value);
        // The writer wraps a BufferedWriter, so without this flush the StringWriter could still be
        // empty or partial when read.
        writer.jsonWriter.flush();
        return out.toString();
    }

    @Test
    public void encodesRegisteredObjectsWithStringBooleanAndNestedValues() throws Exception {
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        builder.registerEncoder(User.class, (ObjectEncoder<User>) (user, ctx) -> {
            // Keys appear in the output in the order these add calls are made.
            ctx.add("name", user.name).add("active", user.active).add("address", user.address)
                    .add("missing", user.missing);
        });
        builder.registerEncoder(Address.class, (ObjectEncoder<Address>) (a, ctx) -> ctx.add("city", a.city));

        // The null field is still written as null, because the builder's own ignoreNullValues
        // setting is passed through as it is.
        assertEquals("{\"name\":\"Ann\",\"active\":true,\"address\":{\"city\":\"Riga\"},\"missing\":null}",
                encode(builder, new User()));
        assertEquals("[1,{\"k\":[true]}]", encode(builder,
                java.util.Arrays.asList(1, Collections.singletonMap("k", new boolean[]{true}))));
    }

    @Test(expected = com.google.firebase.encoders.EncodingException.class)
    public void typeWithoutEncoderFails() throws Exception {
        // A bare Object has no registered encoder, so the builder's default fallback is what
        // throws.
        encode(new JsonDataEncoderBuilder(), new Object());
    }
}
