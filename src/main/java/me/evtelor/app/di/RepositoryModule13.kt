package me.evtelor.app.di

import app.core.AppExecutors
import app.base.core.data.repository.UserRepository
import kotlin.jvm.internal.Lambda
import me.evtelor.app.data.network.NetworkService
import org.koin.core.scope.Scope
import u.e.b.i.a

object RepositoryModule13 : Lambda<UserRepository>(2), Function2<Scope, a, UserRepository> {
  /**
   * This is the app.base.core UserRepository, a separate type from UserRepository2; both take the
   * same two dependencies.
   */
  override fun invoke(scope: Scope, it: a): UserRepository =
      UserRepository(
          scope.get(NetworkService::class, null, null),
          scope.get(AppExecutors::class, null, null)
      )
}
