/*
 * Runs one patch command from the command line: "install" or "uninstall" patch ids in an
 * OracleHome, or "products" to look the ids up in a patch catalog. The module jar is added to the
 * shared module class loader, and the patch manager and catalog helper are loaded from that loader
 * by reflection. The result and any last error are printed.
 */
import com.bea.cie.paf.attach.CatalogHelper;
import com.bea.cie.paf.attach.PatchManager;
import com.bea.cie.paf.attach.PatchManagerFactory;
import com.bea.cie.paf.services.ClassLoaderService;
import java.io.File;
import java.util.Arrays;

/** An example host: Example MODULE_JAR install|uninstall|products DIR ID... */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        // Adds the jar to the module class loader, so the loadClass calls below can find classes
        // from the jar.
        ClassLoader cl = ClassLoaderService.getService().getClassLoader(new File(args[0]).toURI().toURL());
        // The ids are the arguments from index 3 on. Three arguments give no ids, and fewer than
        // three make copyOfRange throw.
        String[] ids = Arrays.copyOfRange(args, 3, args.length);
        // Set with -Dprofile; when it is null, the overloads without a profile are used.
        String profile = System.getProperty("profile");
        // getPatchManager() loads the patch client, which the catalog helper needs too
        PatchManager mgr = ((PatchManagerFactory) getSingleton(cl, "DelegatePatchManagerFactory", "getFactory")).getPatchManager();
        if (args[1].equals("products")) {
            CatalogHelper helper = (CatalogHelper) getSingleton(cl, "DelegateCatalogHelper", "getHelper");
            System.out.println(helper.getPatchProductData(Arrays.asList(ids), new File(args[2])));
            return;
        }
        // Any command other than "products" or "install" runs as an uninstall.
        boolean install = args[1].equals("install");
        boolean done = profile == null ? (install ? mgr.install(args[2], ids) : mgr.uninstall(args[2], ids))
                : (install ? mgr.install(args[2], profile, ids) : mgr.uninstall(args[2], profile, ids));
        // Prints, for example, "install done: Already installed: [P2]", because a warning still
        // counts as done.
        System.out.println(args[1] + (done ? " done" : " not done") + (mgr.getLastError() == null ? "" : ": " + mgr.getLastError()));
    }

    private static Object getSingleton(ClassLoader cl, String className, String getter) throws Exception
    {
        // Calls the class's static no-argument getter, so the receiver passed to invoke is null.
        return cl.loadClass("com.bea.cie.paf.internal.attach." + className).getMethod(getter).invoke(null);
    }
}
