/*
 * Checks that FluentResourceLoader finds a resource bundle by several naming schemes: module and
 * view derive it from a class whose name carries the matching suffix, clazz from the class as a
 * whole, and name from an explicit bundle name.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Empty classes whose names alone drive the bundle lookup.
 */
class RouteModule {
}

class ChartView {
}

class FluentResourceLoaderTest {

    @Test
    void eachNamingLoadsItsBundle() {
        assertEquals("Route", FluentResourceLoader.module(RouteModule.class).load().getString("title"));
        assertEquals("Chart", FluentResourceLoader.view(ChartView.class).load().getString("title"));
        assertEquals("Chart view", FluentResourceLoader.clazz(ChartView.class).load().getString("title"));
        assertEquals("Route", FluentResourceLoader.name(ChartView.class, "Route").load().getString("title"));
    }

    @Test
    void classWithoutTheSuffixIsRejected() {
        // module rejects a class not ending in Module, and view one not ending in View.
        assertThrows(IllegalArgumentException.class, () -> FluentResourceLoader.module(ChartView.class));
        assertThrows(IllegalArgumentException.class, () -> FluentResourceLoader.view(RouteModule.class));
    }
}
