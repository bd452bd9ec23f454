package com.bea.cie.paf.services;

/** Thrown when the class loader service fails. */
public class ClassLoaderServiceException extends RuntimeException
{
    /** Create an exception for its cause. */
    public ClassLoaderServiceException(Throwable cause)
    {
        // Unchecked; the message is the cause's toString().
        super(cause);
    }
}
