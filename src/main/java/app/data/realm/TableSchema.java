/*
 * Table schema bound to one native table, with its column info built from that table at
 * construction; descriptor creation resolves a field path through a lookup over the inherited
 * schema.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Pattern;

import app.data.realm.internal.fields.RealmQuery2;

public class TableSchema extends TableSchemaBase {

    public TableSchema(BaseRealm realm, RealmConfig configuration, Table table) {
        super(realm, configuration, table, new TableSchemaBase.TableColumnInfo(table));
    }

    // Resolves a field path on this table, accepting only the given column types.
    @Override
    public RealmQuery2 createDescriptor(String className, RealmFieldType... fieldInfoQuery) {
        SchemaLookup schemaLookup = new SchemaLookup(schema);
        Pattern fieldSeparator = RealmQuery2.FIELD_SEPARATOR;
        // The requested types become a set, so repeated types collapse and an empty argument list
        // yields an empty set.
        return RealmQuery2.createStandardDescriptor(schemaLookup, table, className, null, new HashSet<>(Arrays.asList(fieldInfoQuery)));
    }


 }
