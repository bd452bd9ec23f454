package com.bea.cie.paf.attach;

/** Installs and uninstalls patches (bugs) in an OracleHome; each returns true when done, a warning included. */
public interface PatchManager
{
    /** Install the bugs in the OracleHome. */
    boolean install(String oracleHomeDir, String[] ids);

    /** Install the bugs in the OracleHome and patch profile. */
    boolean install(String oracleHomeDir, String profile, String[] ids);

    /** Uninstall the bugs from the OracleHome. */
    boolean uninstall(String oracleHomeDir, String[] ids);

    /** Uninstall the bugs from the OracleHome and patch profile. */
    boolean uninstall(String oracleHomeDir, String profile, String[] ids);

    /** Get the last error reported. */
    String getLastError();
}
