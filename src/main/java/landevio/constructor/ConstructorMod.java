/*
 * Entry point that the mod loader drives through its lifecycle events. Pre-initialisation builds
 * items and multipart parts through the sided registry and attaches packet handlers.
 * Initialisation then registers event handlers, renderers and recipes. The later step reads the
 * items stored in the earlier one, so the two must run in that order.
 */
package landevio.constructor;

import codechicken.lib.packet.PacketCustom;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import landevio.constructor.network.ClientPacketHandler;
import landevio.constructor.network.ServerPacketHandler;
import landevio.lib.util.LogHelper;

@Mod(modid = ConstructorMod.MOD_ID, name = ConstructorMod.MOD_ID, acceptedMinecraftVersions = ConstructorMod.MC_VERSIONS, version = ConstructorMod.VERSION, dependencies = "required-after:LandevioCore;required-after:ForgeMultipart")
public class ConstructorMod
{
	@Mod.Instance(ConstructorMod.MOD_ID)
	public static ConstructorMod instance;

	public static final String VERSION = "1.7.10.1";
	public static final String MOD_ID = "LandevioConstructor";
	public static final String MC_VERSIONS = "[1.7.10]";

	/**
	 * The loader fills this with ClientRegistry on a client and with Registry on a server, so each
	 * load call below picks up the side's overrides.
	 */
	@SidedProxy(clientSide = "landevio.constructor.client.ClientRegistry", serverSide = "landevio.constructor.Registry")
	public static Registry registry;


	@Mod.EventHandler
	public void preInitialise(final FMLPreInitializationEvent evt)
	{
		registry.loadBlocks();
		registry.loadItems();
		registry.loadMultipart();

		//register packet handler
		PacketCustom.assignHandler(this, new ServerPacketHandler());//universal handler
		if (FMLCommonHandler.instance().getSide().isClient()) 
			PacketCustom.assignHandler(this, new ClientPacketHandler());

		LogHelper.info("LandevioConstructor", "PreInit complete");
	}

	@Mod.EventHandler
	public void initialise(final FMLInitializationEvent evt)
	{
		// Recipes and the item renderer use the ConstructorItems fields set by loadItems during
		// pre-initialisation, so they would be null if this ran first.
		registry.loadHandlers();
		registry.loadRenderers();
		registry.loadRecipes();

		LogHelper.info("LandevioConstructor", "Init complete");
	}

	@Mod.EventHandler
	public void postInitialise(final FMLPostInitializationEvent evt)
	{

		LogHelper.info("LandevioConstructor", "PostInit complete");
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event)
	{
		LogHelper.info("LandevioConstructor", "ServerLoad complete");
	}




}
