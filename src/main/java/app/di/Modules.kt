package app.di

import app.ble.scan.ViewUtils

/**
 * Each module's contents come from the ModuleLambda index passed in, not from the order declared
 * here.
 */
@JvmField
val applicationModule: u.e.b.h.a = ViewUtils.createModule(false, false, ModuleLambda.APPLICATION, 3)

@JvmField
val repositoryModule: u.e.b.h.a = ViewUtils.createModule(false, false, ModuleLambda.REPOSITORY, 3)

@JvmField
val viewModelModule: u.e.b.h.a = ViewUtils.createModule(false, false, ModuleLambda.VIEW_MODEL, 3)

@JvmField
val useCasesModule: u.e.b.h.a = ViewUtils.createModule(false, false, ModuleLambda.USE_CASES, 3)
