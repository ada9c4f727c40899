package app.main.core.util

import app.chat.store.UserDetailsRepository
import io.realm.Realm

/** The signed-in user ("me") as this Realm stores them. */
fun Realm.getMeInfo() = UserDetailsRepository(this)

/** The latest stored auth details, with the profile (username, full name), or null. */
fun UserDetailsRepository.returnLatest() = getUserAuthDetails()
