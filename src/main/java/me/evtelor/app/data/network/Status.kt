package me.evtelor.app.data.network

/** The load states, under the package some observers import them from. */
typealias Status = me.evtelor.app.enum_.Status
