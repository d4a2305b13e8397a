// Stand-in for ForgeMultipart's mod: loads under the mod id that dependent mods require, and
// registers the saws.
package codechicken.multipart.handler;

import codechicken.microblock.handler.MicroblockProxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

@Mod(modid = "ForgeMultipart")
public class MultipartMod
{
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        GameRegistry.registerItem(MicroblockProxy.sawStone(), "sawStone");
        GameRegistry.registerItem(MicroblockProxy.sawIron(), "sawIron");
        GameRegistry.registerItem(MicroblockProxy.sawDiamond(), "sawDiamond");
    }
}
