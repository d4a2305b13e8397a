/*
 * Wires the core mod up during pre-initialisation. One ServerKeyChecker takes this mod's custom
 * packets and, on the FML bus, trims the stored key state each tick. On the client only, a
 * ClientTickHandler is added to both event buses and its key bindings are registered, so the
 * client sends key and wheel packets for the checker to store.
 */
package landevio.core;

import codechicken.lib.packet.PacketCustom;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import landevio.core.client.tick.ClientTickHandler;
import landevio.core.server.ServerKeyChecker;
import landevio.lib.util.LogHelper;

/**
 * The core mod: carries the player's keys and mouse wheel from the client to the server.
 */
@Mod(modid = LandevioCore.MOD_ID, name = LandevioCore.MOD_ID, version = "1.7.10.1")
public class LandevioCore
{
	public static final String MOD_ID = "LandevioCore";

	@Mod.Instance(LandevioCore.MOD_ID)
	public static LandevioCore instance;

	@Mod.EventHandler
	public void preInitialise(FMLPreInitializationEvent evt)
	{
		ServerKeyChecker keyChecker = new ServerKeyChecker();
		PacketCustom.assignHandler(this, keyChecker);
		FMLCommonHandler.instance().bus().register(keyChecker);
		// Client classes are only touched on the client side.
		if (FMLCommonHandler.instance().getSide().isClient())
		{
			ClientTickHandler tickHandler = new ClientTickHandler();
			FMLCommonHandler.instance().bus().register(tickHandler);
			// MouseEvent is posted on the Forge bus, not on the FML bus that carries the tick
			// events.
			MinecraftForge.EVENT_BUS.register(tickHandler);
			for (KeyBinding key : ClientTickHandler.keys)
				ClientRegistry.registerKeyBinding(key);
		}
		LogHelper.info(MOD_ID, "PreInit complete");
	}
}
