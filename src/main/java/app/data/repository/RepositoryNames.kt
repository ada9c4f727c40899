/*
 * Type aliases only: each name is the same class, not a wrapper.
 */
package app.data.repository

/** The repository names that the Koin modules use for the classes above. */
typealias FriendsRepository2 = FriendsListRepository

typealias UserRepository2 = LoginRepository
