package jsonencoder;

import j5.b_2;
import j5.d;

public final class UnsupportedTypeEncoder implements d {
    @Override
    public final void a(Object value, Object context) {
        throw new b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
