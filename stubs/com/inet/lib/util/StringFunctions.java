// Stand-in for the maker's own library, which can't be had: only the member that ZxingBarCodes calls.
package com.inet.lib.util;

/**
 * String helpers.
 */
public class StringFunctions
{
    /**
     * Gives the message to show a user for an error.
     *
     * @param th the error
     * @return its message, or the name of its type where it has none
     */
    public static String getUserFriendlyErrorMessage( Throwable th )
    {
        String message = th.getMessage();
        return message != null ? message : th.getClass().getName();
    }
}
