/*
 * Derives a ResourceBundle base name from a class's canonical name and loads it with the default
 * locale. Each factory maps the name differently, and load performs the lookup.
 */
package de.zalrarix.mpcore.util;

import java.util.Objects;
import java.util.ResourceBundle;

public class FluentResourceLoader {
    private static final String MODULE = "Module";
    private static final String VIEW = "View";

    private String baseName;

    private FluentResourceLoader(String baseName) {
        this.baseName = baseName;
    }

    /**
     * Strips the "Module" suffix, so a.b.MapModule maps to bundle a.b.Map; any other name throws.
     */
    public static FluentResourceLoader module(Class<?> moduleClass) {
        String className = moduleClass.getCanonicalName();
        if (!className.endsWith(MODULE)) {
            throw new IllegalArgumentException("No module class: " + className);
        }
        return new FluentResourceLoader(className.substring(0, className.length() - MODULE.length()));
    }

    public static FluentResourceLoader view(Class<?> viewClass) {
        String className = viewClass.getCanonicalName();
        if (!className.endsWith(VIEW)) {
            throw new IllegalArgumentException("No view class: " + className);
        }
        return new FluentResourceLoader(className.substring(0, className.length() - VIEW.length()));
    }

    public static FluentResourceLoader clazz(Class<?> refClass) {
        String className = refClass.getCanonicalName();
        return new FluentResourceLoader(className);
    }

    /**
     * Keeps everything before the last '.' of the canonical name and appends name, so a.b.Foo with
     * "msgs" gives a.b.msgs.
     */
    public static FluentResourceLoader name(Class<?> refClass, String name) {
        String className = refClass.getCanonicalName();
        return new FluentResourceLoader(className.substring(0, className.lastIndexOf('.')) + "." + name);
    }

    /**
     * getBundle throws MissingResourceException when no bundle exists for the base name.
     */
    public ResourceBundle load() {
        ResourceBundle resources = ResourceBundle.getBundle(baseName);
        return Objects.requireNonNull(resources, "The resources must not be null.");
    }
}
