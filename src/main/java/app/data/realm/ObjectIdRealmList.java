/*
 * Adapts a native OsList of ObjectId values to the ManagedList operations. Writes turn each
 * ObjectId into its string form before the native call, and reads cast the stored value back to
 * ObjectId.
 */
package app.data.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import org.bson.types.ObjectId;

public final class ObjectIdRealmList extends ManagedList {

    public ObjectIdRealmList(BaseRealm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void add(Object object) {
        // The cast means an argument that is not an ObjectId fails with ClassCastException before
        // any native write.
        OsList.nativeAddObjectId(osList.n, ((ObjectId) object).toString());
    }

    @Override
    public void addUnmanaged(Object object) {
        // Null and ObjectId values pass; anything else is rejected, and the message names both
        // class names.
        if (object == null) {
            return;
        }

        if (object instanceof ObjectId) {
            return;
        }

        throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", ObjectId.class.getName(),
                object.getClass().getName()));
    }

    @Override
    public Object get(int index) {
        return (ObjectId) osList.a(index);
    }

    @Override
    public void insert(int index, Object value) {
        OsList.nativeInsertObjectId(osList.n, index, ((ObjectId) value).toString());
    }

    @Override
    public void set(int index, Object value) {
        OsList.nativeSetObjectId(osList.n, index, ((ObjectId) value).toString());
    }
}
