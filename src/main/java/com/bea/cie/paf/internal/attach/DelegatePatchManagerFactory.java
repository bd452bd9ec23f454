/*
 * Gives out one lazily created factory that builds PatchManagerImpl objects only after making sure
 * the patch client's classes can be reached. getPatchManager points the thread's context class
 * loader at this class's loader, runs loadPatchClient, builds the manager and restores the
 * caller's loader in finally. loadPatchClient does its lookup until it once succeeds, then
 * remembers that in _clientLoaded.
 */
package com.bea.cie.paf.internal.attach;

import com.bea.cie.paf.attach.PatchManagementException;
import com.bea.cie.paf.attach.PatchManager;
import com.bea.cie.paf.attach.PatchManagerFactory;
import com.bea.cie.paf.services.ClassLoaderService;
import com.bea.cie.paf.services.ClassLoaderServiceException;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Factory for {@link PatchManagerImpl} instances.
 *
 *
 */
public class DelegatePatchManagerFactory extends PatchManagerFactory
{
    // the prefix of the classes inside patch client
    public static final String PATCH_PACKAGE_PREFIX = "com.bea.cie.patch";

    // one of the classes belonging to the patch client, used to check whether it is already loaded
    public static final String PATCH_CHECK_CLASS = "com.bea.plateng.patch.Patch";

    // name prefix for the patch client module
    public static final String PATCH_FEATURE_PREFIX = "com.bea.cie.patch-client_";

    /**
     * Get a instance of the PatchManagerFactory
     */
    public static synchronized PatchManagerFactory getFactory()
    {
        if (_factory == null) {
            _factory = new DelegatePatchManagerFactory();
        }
        return _factory;
    }

    /**
     * The private constructor to enforce singleton access.
     */
    private DelegatePatchManagerFactory() {
        _clientLoaded = false;
    }

    /**
     *  Get an instance of the PatchManager from the factory
     */
    public PatchManager getPatchManager() throws PatchManagementException
    {
        ClassLoader origCl = Thread.currentThread().getContextClassLoader();
        // Classes resolved while loading the client and building the manager go through this
        // class's loader; the finally block puts the caller's loader back even on failure.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try
        {
            loadPatchClient();
            return new PatchManagerImpl();
        }
        catch (RuntimeException e)
        {
            _log.debug("Failed to create PatchManagerImpl", e);
            // Runtime failures from loading or construction reach the caller as a checked
            // PatchManagementException.
            throw new PatchManagementException("Failed to create PatchManagerImpl", e);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(origCl);
        }
    }

    private void loadPatchClient()
    {
        if ( _clientLoaded )
        {
            return;
        }

        // The jar search below runs only when the check class is not already loaded by the parent
        // of the service's loader.
        ClassLoaderService clSvc = ClassLoaderService.getService();
        // Load the patch client jar
        if ( !clSvc.isClassLoaded(PATCH_CHECK_CLASS, clSvc.getClassLoader().getParent()) )
        {
            try
            {
                File pafJar = clSvc.locateClass("com.bea.cie.paf.internal.attach.PatchManagerImpl", clSvc.getClassLoader());
                // A PatchManagerImpl found outside a .jar, or not found, skips loading but still
                // sets the flag below.
                if (pafJar != null && pafJar.getName().endsWith(".jar"))
                {
                    // Patch-client jars are searched in the same directory as the jar holding
                    // PatchManagerImpl.
                    List modules =
                            clSvc.getFeatureJars(pafJar.getParentFile(), PATCH_FEATURE_PREFIX);
                    URL latestPatchClientJar = clSvc.getLatestJar(modules);
                    _log.debug("Located most recent patch-client jar at " + latestPatchClientJar);
                    clSvc.getClassLoader(latestPatchClientJar);
                }
                else
                {
                    _log.debug("Unable to locate paf impl jar where class \"com.bea.cie.paf.internal.attach.PatchManagerImpl\" exists.");
                }
            }
            catch (MalformedURLException e)
            {
                // Rethrown unchecked, so _clientLoaded stays false and the next call tries again.
                throw new ClassLoaderServiceException(e);
            }
        }
         // Set after a load, when the client was already present, or when no jar was found, so
         // later calls return at once.
         _clientLoaded = true;
    }

    private static final Log _log = LogFactory.getLog(DelegatePatchManagerFactory.class);

    private static DelegatePatchManagerFactory _factory;

    private boolean _clientLoaded;
}
