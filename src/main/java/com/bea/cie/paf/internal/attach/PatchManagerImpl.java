package com.bea.cie.paf.internal.attach;

import com.bea.cie.paf.attach.PatchManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.Patch;
import com.bea.plateng.patch.PatchInstallationException;
import com.bea.plateng.patch.PatchRemovalException;

/**
 * 
 * Facade for the {@link Patch} class
 * 
 * 
 */
public class PatchManagerImpl implements PatchManager
{
    /**
     * Create a new instance of the PatchManagerImpl.
     */
    public PatchManagerImpl() {
        // Patch classes must be resolvable here. The factory loads the patch client before
        // constructing this object.
        _mgr = Patch.getInstance();
        _lastError = null;
    }

    /**
     * Install a given list of bugs in a given OracleHome
     * @param oracleHomeDir - the oracleHome
     * @param ids - the list of bugs to be installed
     */
    public boolean install(String oracleHomeDir, String[] ids)
    {
        // A null profile stands for the call without a profile.
        return install(oracleHomeDir, null, ids);
    }

    /**
     * Install a given list of bugs in a given OracleHome and PatchProfile
     * @param oracleHomeDir - the oracleHome
     * @param profile - the patch profile to be acted upon.
     * @param ids - the list of bugs to be installed
     */
    public boolean install(String oracleHomeDir, String profile, String[] ids)
    {
        ClassLoader origCl = Thread.currentThread().getContextClassLoader();
        // The patch call runs under this class's loader as the context loader. The finally block
        // restores the caller's loader, also after the returns in the catch blocks.
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try {
            _mgr.install(oracleHomeDir, profile, ids);
        }
        catch (PatchInstallationException pie)
        {
            _lastError = pie.getMessage();
            // A "warning" severity in any letter case still counts as success, though its message
            // is logged and kept. Every other severity returns false.
            if ("warning".equalsIgnoreCase(pie.getSeverity().toString()))
            {
                _log.warn(_lastError);
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Throwable t)
        {
            // Every other Throwable, Errors included, becomes a false result instead of
            // propagating. Its message may be null.
            _log.debug("Patch installation failed", t);
            _lastError = t.getMessage();
            return false;
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(origCl);
        }

        // Success leaves _lastError unchanged, so it may still hold an earlier call's error.
        return true;
    }

    /**
     * Uninstall a given list of bugs from a given OracleHome
     * @param oracleHomeDir - the oracleHome
     * @param ids - the list of bugs to be uninstalled
     */
    public boolean uninstall(String oracleHomeDir, String[] ids)
    {
        return uninstall(oracleHomeDir, null, ids);
    }

    /**
     * Uninstall a given list of bugs from a given OracleHome and PatchProfile
     * @param oracleHomeDir - the oracleHome
     * @param profile - the patch profile to be acted upon.
     * @param ids - the list of bugs to be uninstalled
     */
    public boolean uninstall(String oracleHomeDir, String profile, String[] ids)
    {
        ClassLoader origCl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try {
            _mgr.remove(oracleHomeDir, profile, ids);
        }
        catch (PatchRemovalException pre)
        {
            _lastError = pre.getMessage();
            // Same rule as install: a "warning" severity counts as success.
            if ("warning".equalsIgnoreCase(pre.getSeverity().toString()))
            {
                _log.warn(_lastError);
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Throwable t)
        {
            _log.debug("Patch removal failed", t);
            _lastError = t.getMessage();
            return false;
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(origCl);
        }

        return true;
    }

    /**
     * Get the last error reported by the PatchManager.
     */
    public String getLastError()
    {
        // This stays null until an install or uninstall fails or warns, and success does not clear
        // it.
        return _lastError;
    }

    private final Log _log = LogFactory.getLog(PatchManagerImpl.class);

    private Patch _mgr;

    private String _lastError;
}
