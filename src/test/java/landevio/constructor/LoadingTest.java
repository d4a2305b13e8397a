/*
 * Checks, after the game test base class has started the game, that both mods loaded in order and
 * each registered its items, its part factory, its event and packet handlers, its absorber
 * renderer and its recipes. It also checks that NEI lists a single empty absorber for the absorber
 * item.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import codechicken.lib.packet.PacketCustom;
import codechicken.multipart.MultiPartRegistry;
import codechicken.nei.api.API;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

import landevio.constructor.client.ClientRegistry;
import landevio.constructor.client.render.items.RenderItemBlockAbsorber;
import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.items.ConstructorItems;
import landevio.constructor.multipart.PartEventHandler;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.constructor.network.ClientPacketHandler;
import landevio.constructor.network.ServerPacketHandler;
import landevio.constructor.server.tick.ServerTickHandler;
import landevio.core.LandevioCore;
import landevio.core.client.tick.ClientTickHandler;
import landevio.core.server.ServerKeyChecker;

public class LoadingTest extends GameTest
{
    /**
     * True when any handler on the bus is an instance of the type, so a subclass also counts; it
     * does not say how many such handlers there are.
     */
    static boolean has(EventBus bus, Class<?> type)
    {
        return bus.handlers.stream().anyMatch(type::isInstance);
    }

    @Test
    public void clientLoadsBothModsWithEverythingRegistered()
    {
        String out = log.toString();
        // Each marker must be in the log and come after the one before it, judged by first
        // occurrence; if Init's marker came before PreInit's, the check labelled with the Init
        // marker fails.
        String[] order = {"Loading mod LandevioCore", "Loading mod LandevioConstructor", "[LandevioConstructor] PreInit complete",
            "[LandevioConstructor] Init complete", "[LandevioConstructor] PostInit complete", "[LandevioConstructor] ServerLoad complete"};
        // The loop starts at 1 because it compares each entry with the previous one; a missing
        // later marker gives indexOf -1, so its check fails too.
        for (int i = 1; i < order.length; i++)
            assertTrue(order[i], out.indexOf(order[i - 1]) >= 0 && out.indexOf(order[i - 1]) < out.indexOf(order[i]));
        assertTrue(ConstructorMod.registry instanceof ClientRegistry);
        assertSame(ConstructorItems.itemBlockAbsorber, GameRegistry.findItem("LandevioConstructor", "BlockAbsorber"));
        assertSame(ConstructorItems.itemPartManager, GameRegistry.findItem("LandevioConstructor", "PartManager"));
        assertEquals("Constructor mod", ConstructorItems.itemPartManager.func_77640_w().func_78024_c());
        assertSame(ConstructorItems.itemBlockAbsorber, ConstructorItems.itemBlockAbsorber.func_77640_w().func_78016_d());
        // Only the exact rs:constructor name yields a part; another rs: name gives null.
        assertTrue(MultiPartRegistry.createPart("rs:constructor", true) instanceof PartConstructor);
        assertNull(MultiPartRegistry.createPart("rs:other", true));
        EventBus fml = FMLCommonHandler.instance().bus();
        // Handlers are split across FML's bus and Forge's event bus, and ClientTickHandler must be
        // on both.
        assertTrue(has(fml, ServerTickHandler.class) && has(fml, RenderTickHandler.class) && has(fml, ServerKeyChecker.class) && has(fml, ClientTickHandler.class));
        assertTrue(has(MinecraftForge.EVENT_BUS, PartEventHandler.class) && has(MinecraftForge.EVENT_BUS, ClientTickHandler.class));
        // Packet handlers are keyed by the mod instance as the channel, so the core mod's channel
        // has its own server handler.
        assertTrue(PacketCustom.serverHandlers.get(ConstructorMod.instance) instanceof ServerPacketHandler);
        assertTrue(PacketCustom.clientHandlers.get(ConstructorMod.instance) instanceof ClientPacketHandler);
        assertTrue(PacketCustom.serverHandlers.get(LandevioCore.instance) instanceof ServerKeyChecker);
        ItemStack absorber = new ItemStack(ConstructorItems.itemBlockAbsorber);
        // Only the inventory render type is checked here; RenderTest checks that equipped and
        // entity rendering get no custom renderer.
        assertTrue(MinecraftForgeClient.getItemRenderer(absorber, IItemRenderer.ItemRenderType.INVENTORY) instanceof RenderItemBlockAbsorber);
        // The crafting manager's list must hold exactly 4 entries, so a recipe added or removed
        // anywhere during loading breaks this.
        assertEquals(4, CraftingManager.func_77594_a().func_77592_b().size());
    }

    @Test
    public void neiListsOnlyAnEmptyAbsorber()
    {
        List<ItemStack> entries = API.itemListEntries.get(ConstructorItems.itemBlockAbsorber);
        assertEquals(1, entries.size());
        // The one listed stack must have a tag with a parts count of 0 and no block key.
        assertEquals(0, entries.get(0).field_77990_d.func_74762_e("parts"));
        assertFalse(entries.get(0).field_77990_d.func_74764_b("block"));
    }
}
