/*
 * Checks that the catalog helper reports product and version only for ids its catalog lists, and
 * that it fails with PatchManagementException when the directory has no catalog.
 */
package com.bea.cie.paf.internal.attach;

import com.bea.cie.paf.attach.PatchManagementException;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class DelegateCatalogHelperTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    @Test
    public void productDataOfKnownIds() throws Exception
    {
        // Writes a one-entry catalog in which P1 maps to a product name and a version.
        Files.write(_tmp.newFile("patch-catalog.properties").toPath(), "P1=WebLogic Server,10.3.6".getBytes());
        Map data = DelegateCatalogHelper.getHelper().getPatchProductData(Arrays.asList("P1", "P2"), _tmp.getRoot());
        // P2 is not in the catalog and adds no keys. The TreeMap sorts the keys, so the string is
        // stable.
        assertEquals("{P1.product=WebLogic Server, P1.version=10.3.6}", new TreeMap(data).toString());
    }

    @Test(expected = PatchManagementException.class)
    public void missingCatalog() throws Exception
    {
        // The relative directory "no" holds no catalog.
        DelegateCatalogHelper.getHelper().getPatchProductData(Arrays.asList("P1"), new File("no"));
    }
}
