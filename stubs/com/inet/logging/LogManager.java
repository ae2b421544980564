// Stand-in for the maker's own library, which can't be had: only the members that ZxingBarCodes calls.
package com.inet.logging;

/**
 * Gives loggers by name.
 */
public class LogManager
{
    /**
     * Gives the logger of a name.
     *
     * @param name the logger's name
     * @return the logger
     */
    public static Logger getLogger( String name )
    {
        return new Logger( java.util.logging.Logger.getLogger( name ) );
    }
}
