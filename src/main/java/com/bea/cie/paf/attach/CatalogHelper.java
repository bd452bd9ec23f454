package com.bea.cie.paf.attach;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Reads patch product data from a patch catalog. */
public abstract class CatalogHelper
{
    /** Get "ID.product" and "ID.version" of each id that the catalog at catalogDir knows. */
    public abstract Map getPatchProductData(List ids, File catalogDir) throws PatchManagementException;
}
