package com.bea.cie.paf.internal.attach;

import com.bea.cie.paf.attach.CatalogHelper;
import com.bea.cie.paf.attach.PatchManagementException;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Facade for the {@link PatchCatalogHelper} class
 * 
 * 
 */
public class DelegateCatalogHelper extends CatalogHelper
{
    /**
     * Get the CatalogHelper
     */
    public static synchronized CatalogHelper getHelper()
    {
        // Created lazily on the first call; the method is synchronized so concurrent first calls
        // cannot create two instances.
        if (_helper == null) {
            _helper = new DelegateCatalogHelper();
        }
        return _helper;
    }

    /**
     * The private constructor to enforce singleton access.
     */
    private DelegateCatalogHelper() {}

    /**
     * Get the PatchProductData for the given id list at the catalogDir.
     * @throws PatchManagementException if the patch catalog cannot be found
     */
    public Map getPatchProductData(List ids, File catalogDir) throws PatchManagementException
    {
        // Keys are "<id>.product" and "<id>.version", e.g. id "123" gives "123.product" and
        // "123.version". Ids with an empty product name add nothing, so the map may be empty.
        Map data = new HashMap();
        try {

            PatchCatalog catalog = PatchCatalogHelper.getPatchCatalog(catalogDir);

            // Process the product version
            for (Iterator it = ids.iterator(); it.hasNext();) {
                // Every element of ids must be a String, or a ClassCastException escapes
                // unwrapped.
                String id = (String) it.next();
                String[] product = PatchCatalogHelper.getProductNameAndVersion(catalog, id);

                // Only record entries whose product name is not empty.
                if (!"".equals(product[0])) {
                    data.put(id + ".product", product[0]);
                    data.put(id + ".version", product[1]);
                }
            }
        }
        catch (PatchException pe)
        {
            // Any PatchException raised in the try is reported as a missing catalog, and the
            // message names only the last part of the directory path.
            _log.debug("Failed to find Patch Catalog in " + catalogDir.getName(), pe);
            throw new PatchManagementException("Failed to find Patch Catalog in " + catalogDir.getName(), pe);
        }
        return data;
    }

    private static final Log _log = LogFactory.getLog(DelegateCatalogHelper.class);

    private static DelegateCatalogHelper _helper;
}
