/*
 * Checks the class loader service: choosing the newest feature jar by version number, finding
 * which jar a class comes from, and adding a URL to the shared module loader.
 */
package com.bea.cie.paf.services;

import java.io.File;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ClassLoaderServiceTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    private final ClassLoaderService _svc = ClassLoaderService.getService();

    @Test
    public void latestFeatureJarByNumber() throws Exception
    {
        _tmp.newFile("c_1.9.jar");
        _tmp.newFile("c_1.10.jar");
        // Excluded because it does not end in ".jar". The d_ jar is excluded by its prefix.
        _tmp.newFile("c_1.10.jar.txt");
        _tmp.newFile("d_2.0.jar");
        List jars = _svc.getFeatureJars(_tmp.getRoot(), "c_");
        assertEquals(2, jars.size());
        // The parts are compared as integers, so 1.10 wins over 1.9 because 10 is greater than 9.
        assertEquals(new File(_tmp.getRoot(), "c_1.10.jar").toURI().toURL(), _svc.getLatestJar(jars));
    }

    @Test
    public void locateClass() throws Exception
    {
        File junitJar = new File(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The module loader delegates to its parent, so it finds the JUnit class. locateClass
        // strips the "jar:" prefix and the "!/" entry path.
        assertEquals(junitJar, _svc.locateClass(Test.class.getName(), _svc.getClassLoader()));
        assertNull(_svc.locateClass("no.Such", _svc.getClassLoader()));
    }

    @Test
    public void addedUrlIsVisible() throws Exception
    {
        _tmp.newFile("probe.txt");
        // The loader is shared through the singleton, so the folder must not be visible before it
        // is added.
        assertNull(_svc.getClassLoader().getResource("probe.txt"));
        _svc.getClassLoader(_tmp.getRoot().toURI().toURL());
        assertNotNull(_svc.getClassLoader().getResource("probe.txt"));
    }
}
