/*
 * Supplies a new, empty ArrayList whenever a FactoryPool finds no list to reuse.
 */
package app.pool;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
