package jsonencoder;

import j5.f_2;
import j5.g_2;

import java.io.IOException;

public final class StringEncoder implements f_2 {
    @Override
    public final void a(Object value, Object context) throws IOException {
        ((g_2) context).c((String) value);
    }
}
