package com.bea.cie.paf.attach;

/** Thrown when patches cannot be managed. */
public class PatchManagementException extends Exception
{
    /** Create an exception with a message and its cause. */
    public PatchManagementException(String message, Throwable cause)
    {
        // Checked, so callers of getPatchManager and getPatchProductData must handle it.
        super(message, cause);
    }
}
