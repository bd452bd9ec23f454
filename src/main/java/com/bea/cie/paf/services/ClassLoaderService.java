package com.bea.cie.paf.services;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Holds the module class loader that PAF's module jar and the patch client are loaded into. */
public class ClassLoaderService
{
    /** Get the ClassLoaderService */
    public static synchronized ClassLoaderService getService()
    {
        // Synchronized lazy creation, so concurrent first calls still share one service and one
        // loader.
        if (_service == null) {
            _service = new ClassLoaderService();
        }
        return _service;
    }

    private ClassLoaderService() {}

    /** Get the module class loader; its parent loaded this service. */
    public ClassLoader getClassLoader()
    {
        return _loader;
    }

    /** Add the jar to the module class loader and return that loader. */
    public ClassLoader getClassLoader(URL jar)
    {
        // Jars accumulate in the one loader, and every caller gets that same loader.
        _loader.addURL(jar);
        return _loader;
    }

    /** Whether the class loader can load the class. */
    public boolean isClassLoaded(String className, ClassLoader cl)
    {
        return locateClass(className, cl) != null;
    }

    /** Get the jar (or other file) that the class loader loads the class from, or null. */
    public File locateClass(String className, ClassLoader cl)
    {
        // The class name becomes a resource path, e.g. "a.b.C" to "a/b/C.class".
        URL url = cl.getResource(className.replace('.', '/') + ".class");
        if (url == null) {
            return null;
        }
        String spec = url.toString();
        if (spec.startsWith("jar:")) {
            // Cuts "jar:file:/x/y.jar!/a/B.class" down to "file:/x/y.jar"; from a directory the
            // result is the .class file itself.
            spec = spec.substring(4, spec.indexOf("!/"));
        }
        // new File(URI) throws IllegalArgumentException for any scheme but "file".
        return new File(URI.create(spec));
    }

    /** Get the jar files in dir whose names start with prefix. */
    public List getFeatureJars(File dir, String prefix)
    {
        // listFiles gives null when dir is not a directory, and Arrays.asList then throws. Order
        // is unspecified and the list is fixed-size.
        return Arrays.asList(dir.listFiles(f -> f.getName().startsWith(prefix) && f.getName().endsWith(".jar")));
    }

    /** Get the URL of the jar whose version (after the last "_") is highest, number by number; null for none. */
    public URL getLatestJar(List jars) throws MalformedURLException
    {
        File latest = null;
        for (Iterator it = jars.iterator(); it.hasNext();) {
            File jar = (File) it.next();
            // Only a strictly newer jar replaces the current one, so among equal versions the
            // first seen wins.
            if (latest == null || isNewer(jar, latest)) {
                latest = jar;
            }
        }
        return latest == null ? null : latest.toURI().toURL();
    }

    private static boolean isNewer(File jar, File than)
    {
        String[] a = version(jar), b = version(than);
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (!a[i].equals(b[i])) {
                // Parts compare as numbers, so 1.10 beats 1.9; a non-numeric part throws
                // NumberFormatException.
                return Integer.parseInt(a[i]) > Integer.parseInt(b[i]);
            }
        }
        // When one version is a prefix of the other, the longer wins: 1.0.1 beats 1.0.
        return a.length > b.length;
    }

    private static String[] version(File jar)
    {
        // "c_1.10.jar" gives ["1", "10"]; a name without "_" keeps all of the name but ".jar".
        return jar.getName().replaceAll(".*_|\\.jar$", "").split("\\.");
    }

    // opens URLClassLoader.addURL to the service
    private static class ModuleClassLoader extends URLClassLoader
    {
        ModuleClassLoader()
        {
            // The parent loaded the PAF API, so types such as PatchManager resolve to the same
            // classes on both sides and casts of the loaded singletons work.
            super(new URL[0], ClassLoaderService.class.getClassLoader());
        }

        /**
         * Overridden so the enclosing service can call it; in URLClassLoader it is protected and
         * in another package.
         */
        protected void addURL(URL url)
        {
            super.addURL(url);
        }
    }

    private static ClassLoaderService _service;

    private final ModuleClassLoader _loader = new ModuleClassLoader();
}
