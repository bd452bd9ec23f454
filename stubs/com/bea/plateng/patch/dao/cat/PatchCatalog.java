// Stand-in for the patch client: a patch catalog, entries "ID=product name,version".
package com.bea.plateng.patch.dao.cat;

public class PatchCatalog extends java.util.Properties
{
}
