/*
 * Element handler for a list of byte arrays: a, g and e append, set and insert at an index through
 * the native binary calls on the list in b, and c reads by index. b accepts null or a byte[] and
 * throws IllegalArgumentException naming both types for anything else.
 */
package m.b;

import io.realm.internal.OsList;

import java.util.Locale;

public final class d extends o_2<byte[]> {
    public d(a realm, OsList osList, Class<byte[]> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void a(Object value) {
        final byte[] typedValue = (byte[]) value;
        OsList.nativeAddBinary(b.n, typedValue);
    }

    @Override
    public void b(Object object) {
        if (object == null) {
          return;
        }
        if ((object instanceof byte[])) {
          return;
        }
        throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "byte[]", object.getClass().getName()));
    }

    @Override
    public Object c(int index) {
        return (byte[]) b.a(index);
    }

    @Override
    public void g(int index, Object value) {
        final byte[] typedValue = (byte[]) value;
        OsList.nativeSetBinary(b.n, index, typedValue);
    }

    @Override
    public void e(int index, Object value) {
        final byte[] typedValue = (byte[]) value;
        OsList.nativeInsertBinary(b.n, index, typedValue);
    }

}
