package com.bea.cie.paf.attach;

/** Factory for {@link PatchManager} instances. */
public abstract class PatchManagerFactory
{
    /** Get an instance of the PatchManager */
    public abstract PatchManager getPatchManager() throws PatchManagementException;
}
