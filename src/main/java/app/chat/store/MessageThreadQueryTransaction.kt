package app.chat.store

import io.realm.Sort
import io.realm.internal.OsResults
import io.realm.internal.OsSharedRealm
import io.realm.internal.Table
import io.realm.internal.TableQuery
import io.realm.internal.core.DescriptorOrdering
import io.realm.internal.core.QueryDescriptor
import kotlin.jvm.internal.Ref
import app.data.realm.e0
import app.data.realm.j0
import app.data.realm.l0
import app.data.realm.y
import me.evtelor.app.data.network.model.MessageThreadData

/**
 * Loads the message threads sorted by lastActivityAt (newest first) and
 * then re-sorts the results by frozen ascending.
 */
class MessageThreadQueryTransaction(
    val queryRef: Ref.ObjectRef<j0<MessageThreadData>?>,
    val repository: ChatRepository
) : y.a {
    override fun a(realm: y) {
        val _result = repository.realm
        _result.c()
        val ordering = DescriptorOrdering()
        // When MessageThreadData isn't an e0 subtype, query stays null and the !! below throws
        // NullPointerException.
        val query: TableQuery? = if (!e0::class.java.isAssignableFrom(MessageThreadData::class.java)) {
            null
        } else {
            val table: Table = _result.x.e(MessageThreadData::class.java).c_3
            val nativeWhere = table.nativeWhere(table.o)
            TableQuery(table.p, table, nativeWhere)
        }
        val sort = Sort.DESCENDING
        _result.c()
        val fieldNames = arrayOf("lastActivityAt")
        val sorts = arrayOf(sort)
        _result.c()
        val sortDescriptor = QueryDescriptor.getInstanceForSort(l0(_result.A()), query!!.n, fieldNames, sorts)
        // An ordering holds one sort. o marks that the sort has been set, and it is set right
        // after the append.
        if (ordering.o) {
            throw IllegalStateException("A sorting order was already defined. It cannot be redefined")
        }
        DescriptorOrdering.nativeAppendSort(ordering.n, sortDescriptor)
        ordering.o = true
        _result.c()
        _result.a()
        val sharedRealm: OsSharedRealm = _result.s
        query.a()
        // These native results are created with only the descending lastActivityAt sort.
        val nativeResults = OsResults.nativeCreateResults(sharedRealm.nativePtr, query.o, ordering.n)
        val results = OsResults(sharedRealm, query.n, nativeResults)
        val m = j0(_result, results, MessageThreadData::class.java)
        m.h()

        val i = Sort.ASCENDING
        // The frozen sort runs on the native results from m rather than on the query, so it acts
        // on rows already ordered by lastActivityAt.
        val frozenDescriptor = QueryDescriptor.getInstanceForSort(l0(m.m.A()), m.p.r, "frozen", i)
        val sourceResults = m.p
        val sortedResults = OsResults(sourceResults.p, sourceResults.r, OsResults.nativeSort(sourceResults.o, frozenDescriptor))

        // The new j0 reuses m's m and n, so it points at the same realm and class as the first
        // results.
        val updateResult = j0(m.m, sortedResults, m.n)
        updateResult.h()
        queryRef.element = updateResult
    }
}
