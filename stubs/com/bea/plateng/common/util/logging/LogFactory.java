// Stand-in for BEA's logging: makes the Log of a class.
package com.bea.plateng.common.util.logging;

public class LogFactory
{
    /** Get the Log for the class. */
    public static Log getLog(Class c)
    {
        return new Log(c);
    }
}
