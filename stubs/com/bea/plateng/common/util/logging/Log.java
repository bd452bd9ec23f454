// Stand-in for BEA's logging: hands on to java.util.logging.
package com.bea.plateng.common.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
    Log(Class c)
    {
        _logger = Logger.getLogger(c.getName());
    }

    /** Log at FINE. */
    public void debug(String message)
    {
        _logger.fine(message);
    }

    /** Log at FINE with the cause. */
    public void debug(String message, Throwable t)
    {
        _logger.log(Level.FINE, message, t);
    }

    /** Log at WARNING. */
    public void warn(String message)
    {
        _logger.warning(message);
    }

    private final Logger _logger;
}
