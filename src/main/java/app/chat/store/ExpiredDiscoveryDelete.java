package app.chat.store;

import io.realm.RealmFieldType;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.Date;
import java.util.Objects;

import app.data.realm.model.UserProfile2;
import app.models.NetworkConfig;

public final class ExpiredDiscoveryDelete implements m.b.y.a {
    public final DiscoveryStore owner;

    public ExpiredDiscoveryDelete(DiscoveryStore discoveryStore) {
        this.owner = discoveryStore;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        DiscoveryStore owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");

        // Deletes every discovery entry whose createdAt is older than the cutoff
        Date d = new Date();
        // Cutoff is now minus TOKEN_REFRESH_MILLIS; for example, 3,600,000 moves it one hour back.
        d.setTime(d.getTime() - NetworkConfig.TOKEN_REFRESH_MILLIS);
        m.b.y realm = owner.realm;
        realm.c();
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        TableQuery tableQuery = null;
        m.b.i0 dateCount = null;
        // dateCount and tableQuery are only set inside this branch.
        if (m.b.e0.class.isAssignableFrom(UserProfile2.class)) {
            dateCount = realm.x.e(UserProfile2.class);
            Table table = dateCount.c_3;
            long nativeWhere = table.nativeWhere(table.o);
            tableQuery = new TableQuery(table.p, table, nativeWhere);
        }
        realm.c();
        m.b.n0.r.c result = dateCount.b("createdAt", RealmFieldType.DATE);
        long[] columnKeysFirst = result.d();
        long[] columnKeysLast = result.e();
        Objects.requireNonNull(tableQuery);

        // Keeps only UserProfile2 rows whose createdAt is strictly before the cutoff, so rows
        // exactly at the cutoff stay.
        tableQuery.nativeLessTimestamp(tableQuery.o, columnKeysFirst, columnKeysLast, d.getTime());
        tableQuery.p=false;

        realm.c();
        realm.a();
        OsSharedRealm osSharedRealm = realm.s;
        int osResultsFlag = OsResults.n;
        tableQuery.a();
        // The results come straight from the table query with an empty DescriptorOrdering, so no
        // sort or limit applies.
        long osResults = OsResults.nativeCreateResults(osSharedRealm.getNativePtr(), tableQuery.o, descriptorOrdering.n);
        m.b.j0 r = new m.b.j0<>(realm, new OsResults(osSharedRealm, tableQuery.n, osResults), UserProfile2.class);
        r.h();
        r.d();
        timber.log.Timber.d("delete completed");
    }
}
