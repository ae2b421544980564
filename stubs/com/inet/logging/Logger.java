// Stand-in for the maker's own library, which can't be had: only the member that ZxingBarCodes calls.
package com.inet.logging;

import java.util.logging.Level;

/**
 * A logger that hands its entries on to java.util.logging.
 */
public class Logger
{
    private final java.util.logging.Logger logger;

    /**
     * Creates a logger that writes to the given java.util.logging logger.
     *
     * @param logger the java.util.logging logger
     */
    Logger( java.util.logging.Logger logger )
    {
        this.logger = logger;
    }

    /**
     * Logs an error.
     *
     * @param th the error
     */
    public void error( Throwable th )
    {
        logger.log( Level.SEVERE, th.toString(), th );
    }
}
