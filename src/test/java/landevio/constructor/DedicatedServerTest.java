/*
 * Starts a dedicated server in-process and checks what was registered on that side. It expects the
 * plain Registry, both items, the constructor multipart, exactly four recipes and the server
 * packet handler. It also expects no client packet handlers and no item renderer.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import codechicken.lib.packet.PacketCustom;
import codechicken.multipart.MultiPartRegistry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.Test;

import landevio.constructor.items.ConstructorItems;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.constructor.network.ServerPacketHandler;
import landevio.constructor.server.tick.ServerTickHandler;
import landevio.core.server.ServerKeyChecker;

public class DedicatedServerTest
{
    @Test
    public void dedicatedServerLoadsThePlainRegistryAndNoClientParts() throws Exception
    {
        MinecraftServer.main(new String[0]);
        // The class check is exact, so a subclass of Registry would fail it.
        assertEquals(Registry.class, ConstructorMod.registry.getClass());
        assertNotNull(GameRegistry.findItem("LandevioConstructor", "BlockAbsorber"));
        assertNotNull(GameRegistry.findItem("LandevioConstructor", "PartManager"));
        assertTrue(MultiPartRegistry.createPart("rs:constructor", false) instanceof PartConstructor);
        assertEquals(4, CraftingManager.func_77594_a().func_77592_b().size());
        assertTrue(PacketCustom.serverHandlers.get(ConstructorMod.instance) instanceof ServerPacketHandler);
        assertTrue(PacketCustom.clientHandlers.isEmpty());
        assertNull(MinecraftForgeClient.getItemRenderer(new ItemStack(ConstructorItems.itemBlockAbsorber), IItemRenderer.ItemRenderType.INVENTORY));
        // Only ServerTickHandler and ServerKeyChecker are on the FML bus, because LandevioCore
        // registers ClientTickHandler only when the side is the client.
        assertEquals(2, FMLCommonHandler.instance().bus().handlers.size());
        assertTrue(LoadingTest.has(FMLCommonHandler.instance().bus(), ServerTickHandler.class));
        assertTrue(LoadingTest.has(FMLCommonHandler.instance().bus(), ServerKeyChecker.class));
    }
}
