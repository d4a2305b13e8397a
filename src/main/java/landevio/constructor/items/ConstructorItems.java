/*
 * Static holders for the mod's two item instances, null until assigned.
 */
package landevio.constructor.items;

public class ConstructorItems
{
    public static ItemBlockAbsorber itemBlockAbsorber;
    public static ItemPartManager itemPartManager;
}
