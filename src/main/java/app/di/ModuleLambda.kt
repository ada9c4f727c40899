/*
 * Builds the contents of four Koin modules from one Function1 body that switches on index_: 0
 * fills the application module, 1 the repository module, 2 the use-cases module and 3 the
 * view-model module. Modules.kt passes each companion constant to ViewUtils.createModule, and when
 * invoke runs with a Module it registers exactly one definition per type. Each definition takes
 * its creation function from the matching definition object's instance. The application entry and
 * the first three repository entries are singles, so Koin builds them once and shares them. Every
 * other entry is a factory that yields a fresh object on each resolution, and view-model factories
 * are also handed to ViewUtils.markAsViewModel.
 */
package app.di

import app.core.AppExecutors
import app.ble.scan.ViewUtils
import chat.ble.BleDeviceManager
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountRepository
import app.data.repository.AccountSettingsRepository
import app.data.repository.AppRepository
import app.data.repository.AuthRepository
import app.data.repository.AvailabilityRepository
import app.data.repository.ChatRepository
import app.data.repository.ConversationRepository
import app.data.repository.DataRepository
import app.data.repository.DiscoveryRepository
import app.data.repository.EntityUpdateRepository
import app.data.repository.FriendsRepository
import app.data.repository.FriendsRepository2
import app.data.repository.FriendsRepository3
import app.data.repository.FriendshipRepository
import app.data.repository.NotificationListRepository
import app.data.repository.NotificationRepository
import app.data.repository.PasswordResetRepository
import app.data.repository.PhotoTilesRepository
import app.data.repository.RelationshipDataSource
import app.data.repository.RelationshipRepository
import app.data.repository.ReportRepository
import app.data.repository.ResultRepository
import app.data.repository.ServiceHolder
import app.data.repository.SettingsRepository
import app.data.repository.TokenRepository
import app.data.repository.UserActionRepository
import app.data.repository.UserProfileRepository
import app.data.repository.UserRepository
import app.data.repository.UserRepository2
import app.relations.RelationRepositories
import app.signup.SignUpViewModel
import app.accountrecovery.observers.AccountRecoveryViewModel
import app.accountsettings.handlers.AccountSettingsViewModel
import me.evtelor.app.views.blockeduser.ui.BlockedUsersViewModel
import app.chat.adapter.ChatViewModel
import app.countrycode.CountryCodeViewModel
import app.editprofile.observers.ProfileEditViewModel
import app.views.feedback.FeedbackViewModel
import app.friends.FriendsViewModel
import app.gallery.ReactionViewModel
import app.discovery.refresh.DiscoveryRefreshViewModel
import app.login.watchers.SplashViewModel
import app.notification.ui.NotificationViewModel
import app.splash.SplashViewModel as OnboardingViewModel
import app.profile.handlers.UserProfileViewModel
import app.profile.setup.listeners.ChangePasswordViewModel
import app.report.ReportUserViewModel
import app.settings.listeners.SettingsViewModel
import app.camera.callbacks.MediaListViewModel
import app.chat.messagelist.ui.MessageListViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.views.help.HelpViewModel
import me.evtelor.app.EvtelorApplication
import me.evtelor.app.data.network.ErrorInterceptor
import me.evtelor.app.data.network.NetworkRepository
import me.evtelor.app.data.network.NetworkService
import me.evtelor.app.data.network.TokenAuthenticator
import me.evtelor.app.di.`ModulesKt$applicationModule$1$1`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$1`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$2`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$3`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$4`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$5`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$6`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$7`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$8`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$9`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$10`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$11`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$12`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$13`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$14`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$15`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$16`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$17`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$18`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$19`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$20`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$21`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$22`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$23`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$24`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$25`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$26`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$27`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$28`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$29`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$30`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$31`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$32`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$33`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$34`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$35`
import me.evtelor.app.di.`ModulesKt$repositoryModule$1$36`
import me.evtelor.app.di.`ModulesKt$useCasesModule$1$1`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$1`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$2`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$3`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$4`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$5`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$6`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$7`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$8`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$9`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$10`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$11`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$12`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$13`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$14`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$15`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$16`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$17`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$18`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$19`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$20`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$21`
import me.evtelor.app.di.`ModulesKt$viewModelModule$1$22`

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import kotlin.collections.emptyList
import kotlin.jvm.internal.Lambda

// One body per module; the index selects which module this instance fills.
class ModuleLambda(@JvmField val index_: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Four shared instances, one per module. The index each one carries is the class's only state,
     * and it alone decides which branch of invoke runs, so the constants and the branch numbers
     * must stay in step.
     */
    companion object {
        /**
         * Index 0 selects the application branch, which holds one single definition.
         */
        @JvmField
        val APPLICATION = ModuleLambda(0)
        /**
         * Index 1 selects the repository branch: 36 definitions, the first three singles and the
         * rest factories.
         */
        @JvmField
        val REPOSITORY = ModuleLambda(1)
        /**
         * Index 2 selects the use-cases branch, which holds one factory.
         */
        @JvmField
        val USE_CASES = ModuleLambda(2)
        /**
         * Index 3 selects the view-model branch: 22 factories, each also passed to
         * markAsViewModel.
         */
        @JvmField
        val VIEW_MODEL = ModuleLambda(3)
    }

    /**
     * The argument must be a Koin Module, or the cast in each branch throws ClassCastException
     * before anything is registered.
     */
    override fun invoke(p1: Any?) {
        // Indices 0 to 3 match the companion constants. Any other index falls through to the else
        // branch and throws NullPointerException without adding anything to the module. Adding a
        // module therefore needs both a new constant and a new branch here.
        when (index_) {
            0 -> {
                // Shadowing p1 with its Module type lets every later call in the branch use single
                // and factory directly, without repeating the cast.
                val p1 = p1 as Module

                // The definition object is the (Scope, DefinitionParameters) -> T function that
                // Koin calls to build the object. Registering it does not call it; Koin runs it
                // only when the type is first resolved.
                val def = `ModulesKt$applicationModule$1$1`.instance

                val kClass = EvtelorApplication::class
                // A null qualifier keys this definition by type alone. With createdAtStart false,
                // EvtelorApplication is built on its first get rather than when Koin starts. With
                // override false, a second unqualified EvtelorApplication definition is an error
                // rather than a silent replacement.
                val factory = p1.single<EvtelorApplication>(null, false, false, def)
            }
            // Repository branch: every run block registers one distinct type, 36 in all. Koin
            // looks definitions up by type only when something is resolved, so the order of these
            // blocks does not decide what gets injected.
            1 -> {
                val p1 = p1 as Module

                // Each run block keeps def, kClass and factory local, so every block can
                // reuse those names without clashing.
                run {
                    // Each block pulls a different numbered definition object, so swapping two of
                    // them would build the wrong object under a type.
                    val def = `ModulesKt$repositoryModule$1$1`.instance

                    val kClass = NetworkService::class
                    // Being a single, one NetworkService is created on the first get and returned
                    // to every later caller. Two resolutions give the same object, and any state
                    // it holds is shared app-wide.
                    val factory = p1.single<NetworkService>(null, false, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$2`.instance

                    val kClass = SettingsPrefs::class
                    // SettingsPrefs is likewise a single, so every consumer reads and writes
                    // through one shared object.
                    val factory = p1.single<SettingsPrefs>(null, false, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$3`.instance

                    val kClass = ErrorInterceptor::class
                    // ErrorInterceptor is the third and last single in this branch; everything
                    // registered after it here is a factory.
                    val factory = p1.single<ErrorInterceptor>(null, false, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$4`.instance

                    val kClass = AppExecutors::class
                    // factory takes only qualifier and override, because a factory has nothing to
                    // create at start. Koin runs def again on each resolution, so two gets of
                    // AppExecutors return two separate objects.
                    val factory = p1.factory<AppExecutors>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$5`.instance

                    val kClass = BleDeviceManager::class
                    // As a factory, BleDeviceManager is rebuilt for every caller that resolves it.
                    // Switching it to single would make all callers share one manager and its
                    // state.
                    val factory = p1.factory<BleDeviceManager>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$6`.instance

                    val kClass = UserRepository2::class
                    // UserRepository2 and UserRepository further down are separate types with
                    // separate definitions. Resolving one never yields the other.
                    val factory = p1.factory<UserRepository2>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$7`.instance

                    val kClass = AccountRepository::class
                    // AccountRepository and AccountSettingsRepository, registered later, are also
                    // independent types, each with its own definition object.
                    val factory = p1.factory<AccountRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$8`.instance

                    val kClass = AppRepository::class
                    val factory = p1.factory<AppRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$9`.instance

                    val kClass = AvailabilityRepository::class
                    val factory = p1.factory<AvailabilityRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$10`.instance

                    val kClass = PasswordResetRepository::class
                    val factory = p1.factory<PasswordResetRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$11`.instance

                    val kClass = AuthRepository::class
                    // AuthRepository is a factory, so each consumer gets a fresh instance.
                    // Anything that must be shared between those instances has to live in a single
                    // such as SettingsPrefs rather than in the repository itself.
                    val factory = p1.factory<AuthRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$12`.instance

                    val kClass = EntityUpdateRepository::class
                    val factory = p1.factory<EntityUpdateRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$13`.instance

                    val kClass = UserRepository::class
                    val factory = p1.factory<UserRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$14`.instance

                    val kClass = SettingsRepository::class
                    val factory = p1.factory<SettingsRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$15`.instance

                    val kClass = NotificationRepository::class
                    val factory = p1.factory<NotificationRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$16`.instance

                    val kClass = TokenRepository::class
                    // TokenRepository and TokenAuthenticator at the end of this branch are
                    // distinct registrations. Both are factories, so neither keeps state across
                    // resolutions.
                    val factory = p1.factory<TokenRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$17`.instance

                    val kClass = UserProfileRepository::class
                    val factory = p1.factory<UserProfileRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$18`.instance

                    val kClass = ChatRepository::class
                    // ChatRepository and ConversationRepository below are separate types, each
                    // built fresh per resolution.
                    val factory = p1.factory<ChatRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$19`.instance

                    val kClass = UserActionRepository::class
                    val factory = p1.factory<UserActionRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$20`.instance

                    val kClass = ReportRepository::class
                    val factory = p1.factory<ReportRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$21`.instance

                    val kClass = FriendshipRepository::class
                    val factory = p1.factory<FriendshipRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$22`.instance

                    val kClass = FriendsRepository::class
                    // FriendsRepository, FriendsRepository3 and FriendsRepository2 are three
                    // separate types with three separate definitions. Listing 3 before 2 has no
                    // effect on lookup.
                    val factory = p1.factory<FriendsRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$23`.instance

                    val kClass = FriendsRepository3::class
                    val factory = p1.factory<FriendsRepository3>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$24`.instance

                    val kClass = FriendsRepository2::class
                    val factory = p1.factory<FriendsRepository2>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$25`.instance

                    val kClass = AccountSettingsRepository::class
                    val factory = p1.factory<AccountSettingsRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$26`.instance

                    val kClass = RelationshipRepository::class
                    // RelationshipRepository and RelationshipDataSource below are registered
                    // independently. Injecting one does not satisfy a request for the other.
                    val factory = p1.factory<RelationshipRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$27`.instance

                    val kClass = ServiceHolder::class
                    // ServiceHolder is a factory like its neighbours, so each resolution builds a
                    // new holder rather than returning one shared instance.
                    val factory = p1.factory<ServiceHolder>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$28`.instance

                    val kClass = RelationshipDataSource::class
                    val factory = p1.factory<RelationshipDataSource>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$29`.instance

                    val kClass = NotificationListRepository::class
                    val factory = p1.factory<NotificationListRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$30`.instance

                    val kClass = DataRepository::class
                    // DataRepository follows the same pattern: no qualifier, no override, a new
                    // object per get.
                    val factory = p1.factory<DataRepository>(null, false, def)
                }

                run {
                    val def = `ModulesKt$repositoryModule$1$31`.instance

                    val kClass = NetworkRepository::class
                    // Unlike NetworkService above, NetworkRepository is a factory, so a new one is
                    // built on every resolution.
                    val factory = p1.factory<NetworkRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$32`.instance

                    val kClass = PhotoTilesRepository::class
                    val factory = p1.factory<PhotoTilesRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$33`.instance

                    val kClass = ConversationRepository::class
                    val factory = p1.factory<ConversationRepository>(null, false, def)
                }
                run {

                    val def = `ModulesKt$repositoryModule$1$34`.instance

                    val kClass = DiscoveryRepository::class
                    // DiscoveryRepository is registered here. DiscoveryRefreshViewModel,
                    // registered in the view-model branch, is a different type.
                    val factory = p1.factory<DiscoveryRepository>(null, false, def)
                }

                run {
                    val def = `ModulesKt$repositoryModule$1$35`.instance

                    val kClass = ResultRepository::class
                    val factory = p1.factory<ResultRepository>(null, false, def)
                }
                run {
                    val def = `ModulesKt$repositoryModule$1$36`.instance

                    val kClass = TokenAuthenticator::class
                    // TokenAuthenticator is the last registration in the repository branch, again
                    // as a factory.
                    val factory = p1.factory<TokenAuthenticator>(null, false, def)
                }

            }


            // Use-cases branch: one factory, for RelationRepositories, keyed by type with no
            // qualifier.
            2 -> {
                val p1 = p1 as Module
                run {

                    val def = `ModulesKt$useCasesModule$1$1`.instance

                    val kClass = RelationRepositories::class
                    // RelationRepositories is built anew for each get, like the repository
                    // factories.
                    val factory = p1.factory<RelationRepositories>(null, false, def)
                }
            }

            // View-model branch: 22 distinct types, each registered as a factory and then passed
            // to ViewUtils.markAsViewModel. The shape of every block is the same, so a new view
            // model should copy it whole.
            3 -> {
                val p1 = p1 as Module


                run {

                    val def = `ModulesKt$viewModelModule$1$1`.instance

                    val kClass = SplashViewModel::class
                    // This SplashViewModel is the class imported from app.login.watchers. The
                    // other SplashViewModel is registered below under its import alias.
                    val factory = p1.factory<SplashViewModel>(null, false, def)
                    // markAsViewModel receives the definition that factory just returned, so the
                    // call must follow the registration in the same block. A view model registered
                    // without it would miss whatever ViewUtils applies to the others.
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$2`.instance

                    val kClass = AccountRecoveryViewModel::class
                    val factory = p1.factory<AccountRecoveryViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {

                    val def = `ModulesKt$viewModelModule$1$3`.instance

                    val kClass = SignUpViewModel::class
                    val factory = p1.factory<SignUpViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$4`.instance

                    val kClass = AccountSettingsViewModel::class
                    val factory = p1.factory<AccountSettingsViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$5`.instance

                    val kClass = SettingsViewModel::class
                    val factory = p1.factory<SettingsViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$6`.instance

                    // OnboardingViewModel is the import alias for app.splash.SplashViewModel. The
                    // alias keeps it apart from the SplashViewModel registered first, and Koin
                    // still sees two distinct classes, so the two definitions do not clash.
                    val kClass = OnboardingViewModel::class
                    val factory = p1.factory<OnboardingViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {

                    val def = `ModulesKt$viewModelModule$1$7`.instance

                    val kClass = UserProfileViewModel::class
                    // Being a factory, each resolution of UserProfileViewModel creates a new
                    // view-model object from its definition.
                    val factory = p1.factory<UserProfileViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$8`.instance

                    val kClass = ReportUserViewModel::class
                    val factory = p1.factory<ReportUserViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$9`.instance

                    val kClass = FriendsViewModel::class
                    val factory = p1.factory<FriendsViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {

                    val def = `ModulesKt$viewModelModule$1$10`.instance

                    val kClass = BlockedUsersViewModel::class
                    // BlockedUsersViewModel comes from a different package root than the other
                    // view models, but it is registered the same way.
                    val factory = p1.factory<BlockedUsersViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {

                    val def = `ModulesKt$viewModelModule$1$11`.instance

                    val kClass = ProfileEditViewModel::class
                    val factory = p1.factory<ProfileEditViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$12`.instance

                    val kClass = CountryCodeViewModel::class
                    val factory = p1.factory<CountryCodeViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$13`.instance

                    val kClass = ChangePasswordViewModel::class
                    val factory = p1.factory<ChangePasswordViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$14`.instance

                    val kClass = DiscoveryRefreshViewModel::class
                    val factory = p1.factory<DiscoveryRefreshViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {

                    val def = `ModulesKt$viewModelModule$1$15`.instance

                    val kClass = NotificationViewModel::class
                    val factory = p1.factory<NotificationViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$16`.instance

                    val kClass = MediaListViewModel::class
                    val factory = p1.factory<MediaListViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

                run {
                    val def = `ModulesKt$viewModelModule$1$17`.instance

                    val kClass = ChatViewModel::class
                    // ChatViewModel and MessageListViewModel below are separate types with their
                    // own definitions and markAsViewModel calls.
                    val factory = p1.factory<ChatViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {

                    val def = `ModulesKt$viewModelModule$1$18`.instance

                    val kClass = ReactionViewModel::class
                    val factory = p1.factory<ReactionViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {

                    val def = `ModulesKt$viewModelModule$1$19`.instance

                    val kClass = MessageListViewModel::class
                    val factory = p1.factory<MessageListViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {

                    val def = `ModulesKt$viewModelModule$1$20`.instance

                    val kClass = DeleteAccountViewModel::class
                    // DeleteAccountViewModel is registered and marked like the rest.
                    val factory = p1.factory<DeleteAccountViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$21`.instance

                    val kClass = HelpViewModel::class
                    val factory = p1.factory<HelpViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }
                run {
                    val def = `ModulesKt$viewModelModule$1$22`.instance

                    val kClass = FeedbackViewModel::class
                    // FeedbackViewModel is the last of the 22. After this block the branch returns
                    // without further registrations.
                    val factory = p1.factory<FeedbackViewModel>(null, false, def)
                    ViewUtils.markAsViewModel(factory)
                }

            }

            else -> throw NullPointerException()
        }
    }

}

// The definition objects are Koin definitions themselves; `instance` names the shared object.
private val <T> Function2<Scope, DefinitionParameters, T>.instance get() = this
