// Stand-in for FML's FMLPreInitializationEvent, fired by the stand-in Loader on every mod.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent
{
}
