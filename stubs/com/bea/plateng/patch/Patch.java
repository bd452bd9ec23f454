// Stand-in for the patch client: keeps the ids installed in each profile of an OracleHome in <OracleHome>/<profile>.patches.
package com.bea.plateng.patch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Patch
{
    /** Get the Patch. */
    public static Patch getInstance()
    {
        return new Patch();
    }

    /** Install the ids in the profile (null: default); a warning names those already there. */
    public void install(String oracleHomeDir, String profile, String[] ids) throws PatchInstallationException
    {
        String[] problem = update(oracleHomeDir, profile, ids, true);
        if (problem != null) {
            throw new PatchInstallationException(problem[0], problem[1]);
        }
    }

    /** Remove the ids from the profile (null: default); a warning names those not there. */
    public void remove(String oracleHomeDir, String profile, String[] ids) throws PatchRemovalException
    {
        String[] problem = update(oracleHomeDir, profile, ids, false);
        if (problem != null) {
            throw new PatchRemovalException(problem[0], problem[1]);
        }
    }

    // returns {message, severity}, or null when all was done
    private String[] update(String oracleHomeDir, String profile, String[] ids, boolean add)
    {
        if (!new File(oracleHomeDir).isDirectory()) {
            return new String[] {"No OracleHome at " + oracleHomeDir, "error"};
        }
        File file = new File(oracleHomeDir, (profile == null ? "default" : profile) + ".patches");
        List skipped = new ArrayList();
        try {
            Set installed = new LinkedHashSet();
            if (file.exists()) {
                installed.addAll(Files.readAllLines(file.toPath()));
            }
            for (int i = 0; i < ids.length; i++) {
                if (add ? !installed.add(ids[i]) : !installed.remove(ids[i])) {
                    skipped.add(ids[i]);
                }
            }
            Files.write(file.toPath(), installed);
        }
        catch (IOException e)
        {
            return new String[] {e.toString(), "error"};
        }
        return skipped.isEmpty() ? null : new String[] {(add ? "Already installed: " : "Not installed: ") + skipped, "warning"};
    }
}
