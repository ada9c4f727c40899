/*
 * Backs a UserProfileDetails model with a row of the UserProfileDetails table, so each property
 * read and write goes through a ProxyState to the stored row instead of Java fields. A proxy gets
 * its realm, row and column keys from the shared object context in realm$injectObjectContext.
 * UserProfileDetailsColumnInfo maps each of the 14 properties to the column key that the accessors
 * use. The static copyOrUpdate, insert and insertOrUpdate methods turn an unmanaged object into a
 * new row and follow the profilePhoto link into UserProfilePhotoRealmProxy, with a shared cache so
 * one photo object maps to one row. createExpectedObjectSchemaInfo describes the table layout that
 * those column keys are looked up against.
 */
package app.data.realm;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;

/**
 * Each overridden realmGet$/realmSet$ accessor reads or writes a column of the bound row instead
 * of the inherited field. The value therefore lives in the Realm file and is seen by any other
 * proxy bound to the same row.
 */
public class UserProfileDetailsRealmProxy extends UserProfileDetails
        implements RealmObjectProxy, UserProfileFields {

    /**
     * Built once when the class loads. It lists the 14 persisted properties with the type and
     * nullability the stored table is expected to have.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table. They are null until realm$injectObjectContext runs, and every
     * accessor dereferences them.
     */
    public UserProfileDetailsColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags. A null value means the context has not been
     * injected yet, and realm$injectObjectContext uses that null as its run-once guard.
     */
    public ProxyState<UserProfileDetails> proxyState;

    /**
     * Marks construction as finished, so later setter calls take the normal row path instead of
     * the under-construction path. proxyState must already have been set by
     * realm$injectObjectContext when this runs, or this line throws a NullPointerException.
     */
    @SuppressWarnings("all")
    public UserProfileDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and default-value settings that the creator placed in the
     * object context. A second call returns at once, so an injected state is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // copyOrUpdate fills this context just before it constructs a proxy and clears it right
        // after. Injection therefore only sees meaningful values inside that window.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (UserProfileDetailsColumnInfo) context.columnInfo;

        // ProxyState takes two flags from the context: acceptDefaultValue decides whether setter
        // calls made during construction reach the row, and excludeFields names properties that
        // the profilePhoto setter skips.
        proxyState = new ProxyState<UserProfileDetails>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Each getter validates the realm before reading the column by key. userUID is a required
     * integer column, so it is read as a primitive long with no null case.
     */
    @Override
    public long realmGet$userUID() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.userUIDColKey);
    }

    /**
     * During construction, the write goes through the Table with the row's object key and a final
     * true flag that marks it as a default-value write. After construction, the row setter is used
     * once the realm check passes.
     */
    @Override
    public void realmSet$userUID(long value) {
        if (proxyState.underConstruction) {
            // copyOrUpdate sets acceptDefaultValue to false, so values assigned while the proxy is
            // being built are dropped and cannot overwrite what the builder already stored.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.userUIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.userUIDColKey, value);
    }

    /**
     * Returns null when the column holds null; username is declared nullable in the schema.
     */
    @Override
    public String realmGet$username() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.usernameColKey);
    }

    /**
     * Null gets its own setNull call on both the construction path and the normal path. A cleared
     * username is therefore stored as a real null rather than being passed to setString.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.usernameColKey);
        } else {
            proxyState.row.setString(columnInfo.usernameColKey, value);
        }
    }

    /**
     * Nullable string read by column key; a stored null comes back as null.
     */
    @Override
    public String realmGet$fullName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.fullNameColKey);
    }

    /**
     * Follows the same three-way split as the other string setters: drop the value during
     * construction without defaults, write a default via the Table, or write through the row after
     * the validity check.
     */
    @Override
    public void realmSet$fullName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.fullNameColKey);
        } else {
            proxyState.row.setString(columnInfo.fullNameColKey, value);
        }
    }

    /**
     * Read as a nullable string. toString prints a stored null as the text null, so the printed
     * output cannot tell null from the string "null".
     */
    @Override
    public String realmGet$supid() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.supidColKey);
    }

    /**
     * supid is declared neither primary key nor indexed in the schema, so this setter does no
     * uniqueness check and any number of rows may hold the same value.
     */
    @Override
    public void realmSet$supid(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.supidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.supidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.supidColKey);
        } else {
            proxyState.row.setString(columnInfo.supidColKey, value);
        }
    }

    /**
     * Reads the hometown column of the bound row; it returns null when nothing was stored, which
     * insert leaves for null inputs.
     */
    @Override
    public String realmGet$hometown() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.hometownColKey);
    }

    /**
     * A null hometown is stored as a column null, which the getter returns as null.
     */
    @Override
    public void realmSet$hometown(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.hometownColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.hometownColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.hometownColKey);
        } else {
            proxyState.row.setString(columnInfo.hometownColKey, value);
        }
    }

    /**
     * languages is a single nullable string column, not a list, so whatever form the caller uses
     * is stored as one text value.
     */
    @Override
    public String realmGet$languages() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.languagesColKey);
    }

    /**
     * Writes the whole languages string at once; there is no partial or per-item update of this
     * column.
     */
    @Override
    public void realmSet$languages(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.languagesColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.languagesColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.languagesColKey);
        } else {
            proxyState.row.setString(columnInfo.languagesColKey, value);
        }
    }

    /**
     * Nullable string getter; the realm check runs first, so a closed realm fails here before the
     * row is touched.
     */
    @Override
    public String realmGet$university() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.universityColKey);
    }

    /**
     * The construction-time branch uses the Table with the row's object key, while the later
     * branch uses the row object directly; both store null as a column null.
     */
    @Override
    public void realmSet$university(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.universityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.universityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.universityColKey);
        } else {
            proxyState.row.setString(columnInfo.universityColKey, value);
        }
    }

    /**
     * Reads the work column; a null result means null was stored or the column was never set.
     */
    @Override
    public String realmGet$work() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.workColKey);
    }

    /**
     * Like every scalar setter here, it never checks excludeFields; only the profilePhoto setter
     * does.
     */
    @Override
    public void realmSet$work(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.workColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.workColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.workColKey);
        } else {
            proxyState.row.setString(columnInfo.workColKey, value);
        }
    }

    /**
     * Nullable string getter for the relationship column.
     */
    @Override
    public String realmGet$relationship() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.relationshipColKey);
    }

    /**
     * The null test comes before the string write on both paths, so setString here only ever
     * receives a non-null value.
     */
    @Override
    public void realmSet$relationship(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.relationshipColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.relationshipColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.relationshipColKey);
        } else {
            proxyState.row.setString(columnInfo.relationshipColKey, value);
        }
    }

    /**
     * link is a plain string column, unrelated to the profilePhoto object link; it is read with
     * getString, not getLink.
     */
    @Override
    public String realmGet$link() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.linkColKey);
    }

    /**
     * Stores the text value only; nothing in this setter checks the content of the string.
     */
    @Override
    public void realmSet$link(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.linkColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.linkColKey);
        } else {
            proxyState.row.setString(columnInfo.linkColKey, value);
        }
    }

    /**
     * Nullable string getter; bio is stored as one string, with no length limit applied by this
     * code.
     */
    @Override
    public String realmGet$bio() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.bioColKey);
    }

    /**
     * The same construction and default-value rules as the other string setters apply to bio.
     */
    @Override
    public void realmSet$bio(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.bioColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.bioColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.bioColKey);
        } else {
            proxyState.row.setString(columnInfo.bioColKey, value);
        }
    }

    /**
     * Returns the initials string as stored; it is not derived from fullName by this code.
     */
    @Override
    public String realmGet$initials() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.initialsColKey);
    }

    /**
     * initials is written independently of fullName, so changing one does not update the other.
     */
    @Override
    public void realmSet$initials(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.initialsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.initialsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.initialsColKey);
        } else {
            proxyState.row.setString(columnInfo.initialsColKey, value);
        }
    }

    /**
     * A null link returns null without reading the linked table. Otherwise realm.get builds a
     * proxy for the linked UserProfilePhoto row from its object key, with no excluded fields.
     */
    @Override
    public UserProfilePhoto realmGet$profilePhoto() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.profilePhotoColKey)) {
            return null;
        }
        return proxyState.realm.get(UserProfilePhoto.class, proxyState.row.getLink(columnInfo.profilePhotoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Unlike the scalar setters, this one checks excludeFields during construction and copies an
     * unmanaged photo into the realm first. It does so because a link can only store the object
     * key of an existing row.
     */
    @Override
    public void realmSet$profilePhoto(UserProfilePhoto value) {
        // The cast to Realm gives access to copyToRealm; the cast throws if this proxy's realm is
        // a different BaseRealm subtype.
        final Realm realm = (Realm) proxyState.realm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("profilePhoto")) {
                return;
            }
            // An unmanaged photo has no row yet. It is copied in, and value is replaced by the
            // managed copy whose row key the link can use.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.profilePhotoColKey);
            } else {
                // The photo is validated against this proxy's state before its row key is read and
                // stored in the link column.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.profilePhotoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }
        // Outside construction, an unmanaged photo is not copied in. The value must already be a
        // managed proxy, because it is cast to RealmObjectProxy and its row key is read directly.
        proxyState.realm.checkIfValid();
        if (value == null) {
            // Clearing the link only empties this row's column; the photo row itself stays in its
            // table.
            proxyState.row.nullifyLink(columnInfo.profilePhotoColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.profilePhotoColKey, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
        }
    }

    /**
     * createdAt is read as a Date from the date column; the schema declares it required, unlike
     * the string columns.
     */
    @Override
    public Date realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getDate(columnInfo.createdAtColKey);
    }

    /**
     * There is no null branch here, unlike the string setters. The value goes straight to setDate,
     * and the schema declares this column required.
     */
    @Override
    public void realmSet$createdAt(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setDate(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setDate(columnInfo.createdAtColKey, value);
    }

    /**
     * The builder is for class UserProfileDetails and is sized for 14 persisted and 0 computed
     * properties. In each addPersistedProperty call the flags are primary key, indexed and
     * required, so only userUID and createdAt are required, and no property is a key or indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserProfileDetails", false, 14, 0);
        // The names below must match the names UserProfileDetailsColumnInfo looks up; a renamed
        // property has to change in both places.
        builder.addPersistedProperty("userUID", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fullName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("supid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hometown", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("languages", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("university", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("relationship", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bio", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("initials", RealmFieldType.STRING, false, false, false);
        // profilePhoto is a link to the UserProfilePhoto table rather than a value column. It is
        // nullable, and the getter handles that with isNullLink.
        builder.addPersistedLinkProperty("profilePhoto", RealmFieldType.OBJECT, "UserProfilePhoto");
        builder.addPersistedProperty("createdAt", RealmFieldType.DATE, false, false, true);
        return builder.build();
    }

    /**
     * Returns a managed object for newObject in one of three ways: newObject itself if it already
     * lives in this file, a copy cached earlier in the same operation, or a new row built from its
     * values. update is only passed on to the photo copy; this table has no primary key, so each
     * uncached input gets a new row.
     */
    public static UserProfileDetails copyOrUpdate(Realm realm, UserProfileDetailsColumnInfo columnInfo, UserProfileDetails newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this check and are copied like unmanaged objects, so their values
        // end up in a new live row.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) newObject;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
            if (otherRealm != null) {
                // A live proxy bound to another thread's realm is rejected with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A matching canonical path means the object already lives in this file, so it is
                // returned as is and no row is added.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy within one copy operation. A hit
        // means this exact object was already copied, for example when it is reachable twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserProfileDetails) cachedRealmObject;
        }

        UserProfileDetails realmObject;
        RealmObjectProxy cachedCopy = cache.get(newObject);
        if (cachedCopy != null) {
            realmObject = (UserProfileDetails) cachedCopy;
        } else {
            // All scalar columns go into the builder, so the row is created in one step with them
            // set. The profilePhoto link is filled in only after the row and its proxy exist.
            Table table = realm.schema.getTable(UserProfileDetails.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" types from 'newObject' to the builder.
            builder.addInteger(columnInfo.userUIDColKey, newObject.realmGet$userUID());
            builder.addString(columnInfo.usernameColKey, newObject.realmGet$username());
            builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());
            builder.addString(columnInfo.supidColKey, newObject.realmGet$supid());
            builder.addString(columnInfo.hometownColKey, newObject.realmGet$hometown());
            builder.addString(columnInfo.languagesColKey, newObject.realmGet$languages());
            builder.addString(columnInfo.universityColKey, newObject.realmGet$university());
            builder.addString(columnInfo.workColKey, newObject.realmGet$work());
            builder.addString(columnInfo.relationshipColKey, newObject.realmGet$relationship());
            builder.addString(columnInfo.linkColKey, newObject.realmGet$link());
            builder.addString(columnInfo.bioColKey, newObject.realmGet$bio());
            builder.addString(columnInfo.initialsColKey, newObject.realmGet$initials());
            builder.addDate(columnInfo.createdAtColKey, newObject.realmGet$createdAt());

            // createNewObject inserts the row and returns it; the proxy created below is bound to
            // this row through the context.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(UserProfileDetails.class);
            List<String> excludeFields = Collections.emptyList();
            // These context fields must be set before the proxy is constructed and cleared right
            // after, because realm$injectObjectContext reads them. acceptDefaultValue false keeps
            // setter calls made during construction from overwriting the values the builder just
            // wrote.
            context.realm = realm;
            context.row = row;
            context.columnInfo = columnInfo1;
            context.acceptDefaultValue = false;
            context.excludeFields = excludeFields;
            realmObject = new UserProfileDetailsRealmProxy();
            context.clear();
            // Caching before following the photo link means any later reference to newObject in
            // the same operation returns this copy instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // The link is set through the proxy setter after construction has finished, so its
            // normal path runs. A null photo clears the link, a cached managed photo is linked
            // directly, and any other photo is first copied by
            // UserProfilePhotoRealmProxy.copyOrUpdate.
            UserProfilePhoto profilePhotoObj = newObject.realmGet$profilePhoto();
            if (profilePhotoObj == null) {
                ((UserProfileDetailsRealmProxy) realmObject).realmSet$profilePhoto(null);
            } else {
                UserProfilePhoto cachedprofilePhoto = (UserProfilePhoto) cache.get(profilePhotoObj);
                if (cachedprofilePhoto != null) {
                    ((UserProfileDetailsRealmProxy) realmObject).realmSet$profilePhoto(cachedprofilePhoto);
                } else {
                    // The schema's column indices are checked before the photo column info is
                    // fetched, as is done before each columnIndices lookup in this class.
                    RealmSchema schema2 = realm.schema;
                    schema2.checkIndices();
                    ((UserProfileDetailsRealmProxy) realmObject).realmSet$profilePhoto(UserProfilePhotoRealmProxy.copyOrUpdate(realm, (UserProfilePhotoRealmProxy.UserProfilePhotoColumnInfo) schema2.columnIndices.getColumnInfo(UserProfilePhoto.class), profilePhotoObj, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object as a new row using raw Table calls and returns the row's object key. A proxy
     * already in this file returns its existing key and nothing is written. Null strings and a
     * null date are skipped, so those columns keep whatever the new row starts with.
     */
    public static long insert(Realm realm, UserProfileDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return objProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserProfileDetails.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        UserProfileDetailsColumnInfo columnInfo = (UserProfileDetailsColumnInfo) schema.columnIndices.getColumnInfo(UserProfileDetails.class);
        // The row key is cached before the photo link is followed, so any later reference to
        // object in the same batch reuses this key instead of inserting again.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The final false argument marks these writes as ordinary values rather than default-value
        // writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.userUIDColKey, rowIndex, object.realmGet$userUID(), false);
        String realmGet$username = object.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
        }
        String realmGet$supid = object.realmGet$supid();
        if (realmGet$supid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supidColKey, rowIndex, realmGet$supid, false);
        }
        String realmGet$hometown = object.realmGet$hometown();
        if (realmGet$hometown != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hometownColKey, rowIndex, realmGet$hometown, false);
        }
        String realmGet$languages = object.realmGet$languages();
        if (realmGet$languages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languagesColKey, rowIndex, realmGet$languages, false);
        }
        String realmGet$university = object.realmGet$university();
        if (realmGet$university != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.universityColKey, rowIndex, realmGet$university, false);
        }
        String realmGet$work = object.realmGet$work();
        if (realmGet$work != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workColKey, rowIndex, realmGet$work, false);
        }
        String realmGet$relationship = object.realmGet$relationship();
        if (realmGet$relationship != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationshipColKey, rowIndex, realmGet$relationship, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
        }
        String realmGet$bio = object.realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
        }
        String realmGet$initials = object.realmGet$initials();
        if (realmGet$initials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initialsColKey, rowIndex, realmGet$initials, false);
        }

        // A photo already inserted in this batch is linked by its cached key. Otherwise
        // UserProfilePhotoRealmProxy.insert adds it and returns the key used for the link; a null
        // photo leaves the link column untouched.
        UserProfilePhoto profilePhotoObj = object.realmGet$profilePhoto();
        if (profilePhotoObj != null) {
            Long cacheprofilePhoto = cache.get(profilePhotoObj);
            if (cacheprofilePhoto == null) {
                cacheprofilePhoto = UserProfilePhotoRealmProxy.insert(realm, profilePhotoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profilePhotoColKey, rowIndex, cacheprofilePhoto, false);
        }

        // Dates are stored as epoch milliseconds from getTime; for example, new Date(1500) is
        // written as 1500.
        java.util.Date realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Uses the same early return and new-row creation as insert, with two differences. Every
     * column is written explicitly, so nulls are stored as nulls and a null photo clears the link.
     * The photo goes through UserProfilePhotoRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, UserProfileDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().realm != null && objProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return objProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(UserProfileDetails.class);
        long tableNativePtr = table.nativeTableRefPtr;
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        UserProfileDetailsColumnInfo columnInfo = (UserProfileDetailsColumnInfo) schema.columnIndices.getColumnInfo(UserProfileDetails.class);
        // A fresh row is created on each call; no existing row is looked up first, because the
        // schema declares no primary key to match on.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.userUIDColKey, rowIndex, object.realmGet$userUID(), false);
        String realmGet$username = object.realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        } else {
            // Unlike insert, a null string is written as null explicitly instead of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, rowIndex, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, rowIndex, false);
        }
        String realmGet$supid = object.realmGet$supid();
        if (realmGet$supid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supidColKey, rowIndex, realmGet$supid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.supidColKey, rowIndex, false);
        }
        String realmGet$hometown = object.realmGet$hometown();
        if (realmGet$hometown != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hometownColKey, rowIndex, realmGet$hometown, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hometownColKey, rowIndex, false);
        }
        String realmGet$languages = object.realmGet$languages();
        if (realmGet$languages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languagesColKey, rowIndex, realmGet$languages, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languagesColKey, rowIndex, false);
        }
        String realmGet$university = object.realmGet$university();
        if (realmGet$university != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.universityColKey, rowIndex, realmGet$university, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.universityColKey, rowIndex, false);
        }
        String realmGet$work = object.realmGet$work();
        if (realmGet$work != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workColKey, rowIndex, realmGet$work, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workColKey, rowIndex, false);
        }
        String realmGet$relationship = object.realmGet$relationship();
        if (realmGet$relationship != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationshipColKey, rowIndex, realmGet$relationship, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relationshipColKey, rowIndex, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkColKey, rowIndex, false);
        }
        String realmGet$bio = object.realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioColKey, rowIndex, realmGet$bio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bioColKey, rowIndex, false);
        }
        String realmGet$initials = object.realmGet$initials();
        if (realmGet$initials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initialsColKey, rowIndex, realmGet$initials, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initialsColKey, rowIndex, false);
        }

        UserProfilePhoto profilePhotoObj = object.realmGet$profilePhoto();
        if (profilePhotoObj != null) {
            Long cacheprofilePhoto = cache.get(profilePhotoObj);
            if (cacheprofilePhoto == null) {
                cacheprofilePhoto = UserProfilePhotoRealmProxy.insertOrUpdate(realm, profilePhotoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profilePhotoColKey, rowIndex, cacheprofilePhoto, false);
        } else {
            // A missing photo clears the link column instead of leaving it untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profilePhotoColKey, rowIndex);
        }

        java.util.Date realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            // A null createdAt is written as null here, while insert skips it.
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Exposes the state to other code. copyOrUpdate, insert and the photo setter read another
     * object's realm and row key through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same file, with the same frozen state and the same version. A live proxy and a frozen proxy
     * of one row are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserProfileDetailsRealmProxy.class != o.getClass()) return false;

        UserProfileDetailsRealmProxy aUserProfileDetails = (UserProfileDetailsRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aUserProfileDetails.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Paths are compared null-safely: two null paths count as a match, while one null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version IDs must match too, so two proxies of one row read at different versions are
        // not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aUserProfileDetails.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the realm and table have matched.
        return proxyState.row.getObjectKey() == aUserProfileDetails.proxyState.row.getObjectKey();
    }

    /**
     * Built only from the canonical path, the table name and the object key. Equal proxies share
     * all three, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        // Uses the 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its halves. Key 5 gives 5, and key
        // 4294967297 (high word 1, low word 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid reports false, without reading any column.
     * Otherwise it lists each property as {name:value}, for example "UserProfileDetails =
     * proxy[{userUID:7},{username:null},...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserProfileDetails = proxy[");
        stringBuilder.append("{userUID:");
        stringBuilder.append(realmGet$userUID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supid:");
        stringBuilder.append(realmGet$supid() != null ? realmGet$supid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hometown:");
        stringBuilder.append(realmGet$hometown() != null ? realmGet$hometown() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languages:");
        stringBuilder.append(realmGet$languages() != null ? realmGet$languages() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{university:");
        stringBuilder.append(realmGet$university() != null ? realmGet$university() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work:");
        stringBuilder.append(realmGet$work() != null ? realmGet$work() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relationship:");
        stringBuilder.append(realmGet$relationship() != null ? realmGet$relationship() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bio:");
        stringBuilder.append(realmGet$bio() != null ? realmGet$bio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initials:");
        stringBuilder.append(realmGet$initials() != null ? realmGet$initials() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profilePhoto:");
        // The photo is shown only as its type name or null, not its contents, so printing does not
        // read the linked object's columns.
        stringBuilder.append(realmGet$profilePhoto() != null ? "UserProfilePhoto" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        // The Date is appended through its own toString; a null date prints as null through
        // StringBuilder.
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the column key for each of the 14 properties, looked up by name in the stored schema.
     * The accessors and the static insert methods use these keys.
     */
    public static final class UserProfileDetailsColumnInfo extends ColumnInfo {
        public long userUIDColKey;
        public long usernameColKey;
        public long fullNameColKey;
        public long supidColKey;
        public long hometownColKey;
        public long languagesColKey;
        public long universityColKey;
        public long workColKey;
        public long relationshipColKey;
        public long linkColKey;
        public long bioColKey;
        public long initialsColKey;
        public long profilePhotoColKey;
        public long createdAtColKey;

        public UserProfileDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 matches the number of key fields assigned below.
            super(14, true);
            // Looks up the stored schema by class name. Each addColumnDetails call passes the
            // property name twice, since both names are the same here, and stores the returned
            // key.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserProfileDetails");
            this.userUIDColKey = addColumnDetails("userUID", "userUID", objectSchemaInfo);
            this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.supidColKey = addColumnDetails("supid", "supid", objectSchemaInfo);
            this.hometownColKey = addColumnDetails("hometown", "hometown", objectSchemaInfo);
            this.languagesColKey = addColumnDetails("languages", "languages", objectSchemaInfo);
            this.universityColKey = addColumnDetails("university", "university", objectSchemaInfo);
            this.workColKey = addColumnDetails("work", "work", objectSchemaInfo);
            this.relationshipColKey = addColumnDetails("relationship", "relationship", objectSchemaInfo);
            this.linkColKey = addColumnDetails("link", "link", objectSchemaInfo);
            this.bioColKey = addColumnDetails("bio", "bio", objectSchemaInfo);
            this.initialsColKey = addColumnDetails("initials", "initials", objectSchemaInfo);
            this.profilePhotoColKey = addColumnDetails("profilePhoto", "profilePhoto", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst; both must be UserProfileDetailsColumnInfo or
         * the casts throw ClassCastException. A newly added key field must also be copied here, or
         * dst keeps its old key.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final UserProfileDetailsColumnInfo srcInfo = (UserProfileDetailsColumnInfo) src;
            final UserProfileDetailsColumnInfo dstInfo = (UserProfileDetailsColumnInfo) dst;
            dstInfo.userUIDColKey = srcInfo.userUIDColKey;
            dstInfo.usernameColKey = srcInfo.usernameColKey;
            dstInfo.fullNameColKey = srcInfo.fullNameColKey;
            dstInfo.supidColKey = srcInfo.supidColKey;
            dstInfo.hometownColKey = srcInfo.hometownColKey;
            dstInfo.languagesColKey = srcInfo.languagesColKey;
            dstInfo.universityColKey = srcInfo.universityColKey;
            dstInfo.workColKey = srcInfo.workColKey;
            dstInfo.relationshipColKey = srcInfo.relationshipColKey;
            dstInfo.linkColKey = srcInfo.linkColKey;
            dstInfo.bioColKey = srcInfo.bioColKey;
            dstInfo.initialsColKey = srcInfo.initialsColKey;
            dstInfo.profilePhotoColKey = srcInfo.profilePhotoColKey;
            dstInfo.createdAtColKey = srcInfo.createdAtColKey;
        }
    }
}
