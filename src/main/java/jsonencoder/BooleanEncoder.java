/*
 * Value encoder that writes a Boolean as JSON true or false through the ValueEncoderContext it
 * receives.
 */
package jsonencoder;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
    }
}
