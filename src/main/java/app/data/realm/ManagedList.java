/*
 * Base for typed wrappers around a native OsList: subclasses supply element reads and writes by
 * index, while null insertion and replacement go straight to the native list through its pointer.
 */
package app.data.realm;

import io.realm.internal.OsList;

public abstract class ManagedList<T> {

    /**
     * All three are set once by the constructor and are read directly by subclasses.
     */
    public final BaseRealm realm;
    public final Class<T> elementClass;
    public final OsList osList;

    public ManagedList(BaseRealm realm, OsList osList, Class<T> clazz) {
        this.realm = realm;
        this.elementClass = clazz;
        this.osList = osList;
    }

    public abstract T get(int index);

    public abstract void addUnmanaged(Object element);

    public abstract void add(Object element);

    public abstract void insert(int index, Object element);

    public abstract void set(int index, Object element);

    public void insertNull(int index) {
        OsList.nativeInsertNull(osList.nativePtr, index);
    }

    public void setNull(int index) {
        OsList.nativeSetNull(osList.nativePtr, index);
    }
}
