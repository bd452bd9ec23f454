// Stand-in for the patch client: an install that failed or was done with a warning.
package com.bea.plateng.patch;

public class PatchInstallationException extends Exception
{
    /** Create an exception with a message and a severity ("error" or "warning"). */
    public PatchInstallationException(String message, String severity)
    {
        super(message);
        _severity = severity;
    }

    /** Get the severity. */
    public String getSeverity()
    {
        return _severity;
    }

    private final String _severity;
}
