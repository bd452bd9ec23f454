/*
 * Checks the patch manager's install and uninstall results. Overlaps only produce a warning in
 * getLastError and the call still returns true, while a missing OracleHome returns false. Profiles
 * keep separate sets of installed ids.
 */
package com.bea.cie.paf.internal.attach;

import com.bea.cie.paf.attach.PatchManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class PatchManagerImplTest
{
    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    @Test
    public void install() throws Exception
    {
        String home = _tmp.getRoot().getPath();
        PatchManager mgr = DelegatePatchManagerFactory.getFactory().getPatchManager();
        assertTrue(mgr.install(home, new String[] {"P1", "P2"}));
        // The first install has no overlap, so no error is kept.
        assertNull(mgr.getLastError());
        assertTrue(mgr.install(home, new String[] {"P2", "P3"}));
        // Only P2 overlaps, so the warning names only P2.
        assertEquals("Already installed: [P2]", mgr.getLastError());
        // The OracleHome directory does not exist, so the install fails.
        assertFalse(mgr.install(home + "/no", new String[] {"P4"}));
        assertNotNull(mgr.getLastError());
    }

    @Test
    public void uninstallKeepsProfilesApart() throws Exception
    {
        String home = _tmp.getRoot().getPath();
        PatchManager mgr = DelegatePatchManagerFactory.getFactory().getPatchManager();
        mgr.install(home, "wls", new String[] {"P1"});
        mgr.install(home, new String[] {"P2"});
        assertTrue(mgr.uninstall(home, "wls", new String[] {"P1", "P2"}));
        // P2 is in the default profile, not in "wls", so it is reported as missing there.
        assertEquals("Not installed: [P2]", mgr.getLastError());
        assertTrue(mgr.uninstall(home, new String[] {"P1", "P2"}));
        // P1 was only ever in "wls" and P2 was removed, so only P1 is missing.
        assertEquals("Not installed: [P1]", mgr.getLastError());
        assertFalse(mgr.uninstall(home + "/no", new String[] {"P2"}));
        assertNotNull(mgr.getLastError());
    }
}
