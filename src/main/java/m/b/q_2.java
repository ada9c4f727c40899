/*
 * Lists a realm's schema by reading every table name from the shared realm e.s. b() turns each
 * stored name into a class name and back into a table name. Each table that exists is wrapped as a
 * p_2, and the results are collected into a LinkedHashSet that keeps the storage order.
 */
package m.b;

import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

public class q_2 extends k0 {

    public q_2(a realm) {
        super(realm, null);
    }

    @Override
    public Set<i0> b() {
        String[] localNames = e.s.getTablesNames();
        Set<i0> schemaTables = new LinkedHashSet<>(localNames.length);
        for (String tableLocalName : localNames) {
            String className = Table.e(tableLocalName);
            // A stored name that maps to no class name stops the whole listing with an exception
            // instead of being skipped.
            if (className == null || className.isEmpty()) {
                throw new IllegalArgumentException("Null or empty class names are not allowed");
            }
            String tableName = Table.i(className);
            p_2 schemaTable;
            // If the re-derived table name does not exist, that entry is left out of the set.
            if (!e.s.hasTable(tableName)) {
                schemaTable = null;
            } else {
                Table table = e.s.getTable(tableName);
                schemaTable = new p_2(e, this, table);
            }

            if(schemaTable !=null) schemaTables.add(schemaTable);
        }
        return schemaTables;
    }

}
