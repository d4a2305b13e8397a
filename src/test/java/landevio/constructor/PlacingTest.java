/*
 * Holding an absorber and right-clicking a block face places a constructor part in the
 * neighbouring cell, and its parts are charged on both the server and client copies of the stack.
 * Other tests check what stops placement and that a part's state survives an NBT round trip. They
 * also check that description packets carry only the queued update and which absorber an inventory
 * search picks. Each test sets up its own blocks at a separate x so parts from earlier tests do
 * not collide.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import codechicken.lib.packet.PacketCustom;
import codechicken.lib.vec.BlockCoord;
import codechicken.multipart.MultiPartRegistry;
import codechicken.multipart.TileMultipart;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.Test;

import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.items.ItemPartManager;
import landevio.constructor.multipart.parts.PartConstructor;

public class PlacingTest extends GameTest
{
    /**
     * Counts interact events still uncancelled at the lowest priority; a click the mod handles
     * must leave it at 0.
     */
    static int uncancelledClicks;

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void uncancelled(PlayerInteractEvent e)
    {
        uncancelledClicks++;
    }

    /** Sets a block at (x, 64, z) and right-clicks its north face from 3.5 blocks away. */
    static void clickNorthFace(Block block, int x, int z)
    {
        server.world.func_147465_d(x, 64, z, block, 0, 3);
        // The target point is on the block's north face at z, a little above 64, so the tests
        // expect the part in the cell at z - 1.
        stand(x + 0.5, 64, z - 3.5, x + 0.5, 64.1, z);
        click();
    }

    static PartConstructor part(World world, int x, int y, int z, int index)
    {
        TileMultipart tile = TileMultipart.getTile(world, new BlockCoord(x, y, z));
        // Returns null when the cell has no multipart tile or holds no more than index parts; the
        // cast throws if that part is of another type.
        return tile == null || tile.partList.size() <= index ? null : (PartConstructor) tile.partList.get(index);
    }

    @Test
    public void rightClickWithALoadedAbsorberPlacesAPart()
    {
        // Registers a listener instance so uncancelled counts clicks during this test.
        MinecraftForge.EVENT_BUS.register(new PlacingTest());
        hold(0, absorber(Blocks.field_150348_b, 4096));
        uncancelledClicks = 0;
        clickNorthFace(Blocks.field_150348_b, 0, 0);
        PartConstructor p = part(server.world, 0, 64, -1, 0);
        assertSame(Blocks.field_150348_b, p.block);
        assertEquals(0, p.blockMeta);
        // Bounds from 0.4 to 0.6 make a centred cube 0.2 blocks wide, which is the x0.20 scale
        // RenderTest expects.
        assertEquals(0.4, p.bounds.min.x, 1e-9);
        assertEquals(0.6, p.bounds.max.z, 1e-9);
        assertEquals(1, p.tile().partList.size());
        // One placement costs 32 parts, taken from both the server stack and the client's copy.
        assertEquals(4096 - 32, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        assertEquals(4096 - 32, ItemBlockAbsorber.getAbsorberParts(player.func_70694_bm()));
        PartConstructor c = part(mc.field_71441_e, 0, 64, -1, 0);
        // The client world must hold its own part object, with the same block and bounds as the
        // server's.
        assertNotSame(p, c);
        assertSame(Blocks.field_150348_b, c.block);
        assertEquals(0.4, c.bounds.min.y, 1e-9);
        assertEquals(0, uncancelledClicks);

        stand(0.5, 64, -3.5, 0.5, 65, 0.2);
        click();
        assertNotNull(part(server.world, 0, 65, 0, 0));
        // The second click adds no part to the cell and takes no parts, so over both clicks here
        // only one more 32 is spent.
        click();
        assertEquals(1, part(server.world, 0, 65, 0, 0).tile().partList.size());
        assertEquals(4096 - 64, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
    }

    @Test
    public void placementIsStopped()
    {
        hold(0, absorber(Blocks.field_150348_b, 4096));
        mc.pressKey(29, true);
        cycle();
        clickNorthFace(Blocks.field_150348_b, 10, 0);
        mc.pressKey(29, false);
        cycle();
        assertNull(part(server.world, 10, 64, -1, 0));

        // 31 parts is one short of the 32 a placement costs, so nothing is placed.
        hold(0, absorber(Blocks.field_150348_b, 31));
        clickNorthFace(Blocks.field_150348_b, 20, 0);
        assertNull(part(server.world, 20, 64, -1, 0));

        hold(0, absorber(Blocks.field_150348_b, 4096));
        log.reset();
        // Clicking a crafting table opens it instead of placing, and that message is logged twice
        // for the one click.
        clickNorthFace(Blocks.field_150462_ai, 30, 0);
        assertNull(part(server.world, 30, 64, -1, 0));
        // A split limit of -1 keeps trailing empty pieces, so pieces minus one counts occurrences
        // even at the end; for example "a X b X" gives 3 pieces, so 2.
        assertEquals(2, log.toString().split("opens the crafting table", -1).length - 1);
        // With the player flag set through func_70095_a the table no longer opens and the part is
        // placed.
        player.func_70095_a(true);
        clickNorthFace(Blocks.field_150462_ai, 40, 0);
        player.func_70095_a(false);
        assertNotNull(part(server.world, 40, 64, -1, 0));

        // This block does not open anything, so placing on it goes ahead.
        clickNorthFace(Blocks.field_150422_aJ, 50, 0);
        assertNotNull(part(server.world, 50, 64, -1, 0));

        // The part manager item places no parts.
        hold(0, new ItemStack(ConstructorItems.itemPartManager));
        clickNorthFace(Blocks.field_150348_b, 60, 0);
        assertNull(part(server.world, 60, 64, -1, 0));
    }

    @Test
    public void aPartSavesAndLoads()
    {
        PartConstructor p = new PartConstructor(Blocks.field_150348_b, 2);
        p.bounds.min.x = 0.1;
        p.bounds.max.y = 0.9;
        p.rotY = 45;
        p.redBounds = true;
        NBTTagCompound tag = new NBTTagCompound();
        p.save(tag);
        // Passing false for the client flag asks the factory for a server-side part.
        PartConstructor q = (PartConstructor) MultiPartRegistry.createPart("rs:constructor", false);
        q.load(tag);
        assertEquals(0.1, q.bounds.min.x, 0);
        assertEquals(0.9, q.bounds.max.y, 0);
        // min.z was never set, so 0.4 shows that a new part starts with the centred default bounds
        // and that save keeps them.
        assertEquals(0.4, q.bounds.min.z, 0);
        assertEquals(45, q.rotY, 0);
        assertSame(Blocks.field_150348_b, q.block);
        assertEquals(2, q.blockMeta);
        assertTrue(q.redBounds);
    }

    @Test
    public void descriptionUpdatesSendWhatWasQueued()
    {
        hold(0, absorber(Blocks.field_150348_b, 4096));
        clickNorthFace(Blocks.field_150348_b, 70, 0);
        PartConstructor p = part(server.world, 70, 64, -1, 0), c = part(mc.field_71441_e, 70, 64, -1, 0);
        p.bounds.min.x = 0.3;
        p.rotX = 10;
        // Only bounds are queued, so the client gets min.x 0.3 while rotX stays 0 even though the
        // server changed it; the block is kept as it was.
        p.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();
        mc.runTick();
        assertEquals(0.3, c.bounds.min.x, 0);
        assertEquals(0, c.rotX, 0);
        assertSame(Blocks.field_150348_b, c.block);
        // A FULL update carries the rotation as well.
        p.applyUpdateType(PartConstructor.UpdateType.FULL).sendDescUpdate();
        mc.runTick();
        assertEquals(10, c.rotX, 0);
        p.applyUpdateType(PartConstructor.UpdateType.Rotation);
        p.writeDesc(new PacketCustom("test", 0));
        PacketCustom again = new PacketCustom("test", 0);
        // The second write, with nothing queued since the first write, includes the block ID key.
        p.writeDesc(again);
        assertTrue(again.readNBTTagCompound().func_74764_b("RSBlockID"));
    }

    @Test
    public void theFullestMatchingAbsorberIsChosen()
    {
        ItemStack[] inv = serverPlayer.field_71071_by.field_70462_a;
        // Clearing every slot first keeps items from earlier tests out of the search.
        java.util.Arrays.fill(inv, null);
        inv[1] = absorber(Blocks.field_150344_f, 9000);
        inv[3] = absorber(Blocks.field_150348_b, 100);
        inv[5] = absorber(Blocks.field_150348_b, 500);
        inv[7] = absorber(Blocks.field_150348_b, 500);
        // Among stone absorbers, slot 5 with 500 beats slot 3 with 100, and its tie with slot 7
        // goes to the earlier slot; the 9000 in slot 1 holds another block and is skipped.
        assertSame(inv[5], ItemPartManager.getAbsorberForPart(serverPlayer, new PartConstructor(Blocks.field_150348_b, 0)));
        // No absorber holds obsidian's block, so the search gives null.
        assertNull(ItemPartManager.getAbsorberForPart(serverPlayer, new PartConstructor(Blocks.field_150343_Z, 0)));
    }
}
