/*
 * Element handler for a list of Boolean values: a, g and e append, set and insert at an index
 * through the native boolean calls on the list in b, and c reads by index. b accepts null or a
 * Boolean and throws IllegalArgumentException naming both types for anything else.
 */
package m.b;

import io.realm.internal.OsList;

import java.util.Locale;

public final class e extends o_2 {
    public e(a realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void a(Object value) {
        final boolean typedValue = (Boolean) value;
        OsList.nativeAddBoolean(b.n, typedValue);
    }

    @Override
    public void b(Object object) {
        if (object == null) {
          return;
        }
        if ((object instanceof Boolean)) {
          return;
        }
        throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Boolean", object.getClass().getName()));
    }

    @Override
    public Object c(int index) {
        return (Boolean) b.a(index);
    }

    @Override
    public void g(int index, Object value) {
        final boolean typedValue = (Boolean) value;
        OsList.nativeSetBoolean(b.n, index, typedValue);
    }

    @Override
    public void e(int index, Object value) {
        final boolean typedValue = (Boolean) value;
        OsList.nativeInsertBoolean(b.n, index, typedValue);
    }

}
