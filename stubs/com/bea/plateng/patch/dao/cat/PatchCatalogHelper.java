// Stand-in for the patch client: reads <catalogDir>/patch-catalog.properties.
package com.bea.plateng.patch.dao.cat;

import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class PatchCatalogHelper
{
    /** Read the patch catalog in catalogDir. */
    public static PatchCatalog getPatchCatalog(File catalogDir) throws PatchException
    {
        PatchCatalog catalog = new PatchCatalog();
        try (Reader in = new FileReader(new File(catalogDir, "patch-catalog.properties"))) {
            catalog.load(in);
        }
        catch (IOException e)
        {
            throw new PatchException("No patch catalog in " + catalogDir, e);
        }
        return catalog;
    }

    /** Get {product, version} of the id, or {"", ""} when the catalog lacks it. */
    public static String[] getProductNameAndVersion(PatchCatalog catalog, String id)
    {
        return catalog.getProperty(id, ",").split(",", -1);
    }
}
