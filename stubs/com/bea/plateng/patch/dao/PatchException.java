// Stand-in for the patch client: a failure to read patch data.
package com.bea.plateng.patch.dao;

public class PatchException extends Exception
{
    /** Create an exception with a message and its cause. */
    public PatchException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
