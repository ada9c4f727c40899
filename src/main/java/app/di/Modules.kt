/*
 * Builds the four Koin modules by passing each ModuleLambda constant to ViewUtils.createModule
 * with the same other arguments. Each module's content comes entirely from the matching branch of
 * ModuleLambda.invoke.
 */
package app.di

import app.ble.scan.ViewUtils
import org.koin.core.module.Module

@JvmField
val applicationModule: Module = ViewUtils.createModule(false, false, ModuleLambda.APPLICATION, 3)

@JvmField
val repositoryModule: Module = ViewUtils.createModule(false, false, ModuleLambda.REPOSITORY, 3)

@JvmField
val viewModelModule: Module = ViewUtils.createModule(false, false, ModuleLambda.VIEW_MODEL, 3)

@JvmField
val useCasesModule: Module = ViewUtils.createModule(false, false, ModuleLambda.USE_CASES, 3)
