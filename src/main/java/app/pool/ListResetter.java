/*
 * Empties a pooled List as it is released; any non-List object causes a ClassCastException.
 */
package app.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(Object object) {
        ((List)object).clear();
    }
}
