/*
 * Prints one line, "[source] message", to standard output.
 */
package landevio.lib.util;

public class LogHelper
{
    public static void info(String source, String message)
    {
        System.out.println("[" + source + "] " + message);
    }
}
