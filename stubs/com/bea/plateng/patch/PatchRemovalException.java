// Stand-in for the patch client: a removal that failed or was done with a warning.
package com.bea.plateng.patch;

public class PatchRemovalException extends Exception
{
    /** Create an exception with a message and a severity ("error" or "warning"). */
    public PatchRemovalException(String message, String severity)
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
