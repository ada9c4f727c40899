/*
 * Reads every definition from the four Koin modules and resolves each one from the global Koin
 * that the Robolectric application has started. Each built object must be an instance of the
 * definition's primary type. A fixed total pins how many definitions exist. AppReset.reset runs
 * after the test, whether it passes or fails.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.evtelor.app.AppReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every definition that the application registers builds an object of the class it is keyed by. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"me.evtelor.start"})
public class ModulesTest {

    @After
    public void tearDown() {
        AppReset.INSTANCE.reset();
    }

    @Test
    public void everyDefinitionBuildsItsKey() {
        Koin koin = GlobalContext.INSTANCE.get();
        List<BeanDefinition<?>> definitions = new ArrayList<>();
        for (Module module : new Module[] {ModulesKt.applicationModule, ModulesKt.repositoryModule,
                ModulesKt.useCasesModule, ModulesKt.viewModelModule}) {
            definitions.addAll(module.getDefinitions());
        }
        // The total is pinned, so adding or removing a definition in any of the four modules fails
        // here until this number is changed.
        assertEquals(60, definitions.size());
        for (BeanDefinition<?> definition : definitions) {
            // The lookup uses no qualifier and no parameters. A definition whose own dependencies
            // cannot be resolved throws here, so the loop also checks that the whole graph
            // resolves.
            Object built = koin.get(definition.getPrimaryType(), null, null);
            // The KClass's string is the failure message, so a failing case names its type;
            // getJavaClass turns the KClass into a Class for isInstance.
            assertTrue(definition.getPrimaryType().toString(),
                    kotlin.jvm.JvmClassMappingKt.getJavaClass(definition.getPrimaryType()).isInstance(built));
        }
    }
}
