/*
 * Drives the constructor's key and wheel controls through a running client and server.
 * Ctrl+right-click selects parts, Ctrl+Tab clears the selection, and Tab and grave step the
 * operation mode. The wheel moves, rotates or resizes selected parts, and Alt or right Alt
 * right-clicks delete or turn a part. Keys pressed on the client reach the server through
 * ServerKeyChecker after a cycle, and the results are read from both worlds. Its static helpers
 * are shared with CopyPasteTest.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Test;

import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.core.client.tick.ClientTickHandler;

public class KeysTest extends GameTest
{
    /**
     * The same codes the core's key bindings use for Ctrl, left Alt, right Alt, Tab and grave.
     */
    static final int CTRL = 29, ALT = 56, RALT = 184, TAB = 15, GRAVE = 41;

    @Before
    public void deselectAll()
    {
        // Slot 0 gets a stone absorber of 100000 parts, and then Ctrl+Tab clears any selection.
        // The extra cycle after Ctrl is released gets that release to the server.
        hold(0, absorber(Blocks.field_150348_b, 100000));
        mc.pressKey(CTRL, true);
        key(TAB);
        mc.pressKey(CTRL, false);
        cycle();
    }

    static PartConstructor place(int x)
    {
        PlacingTest.clickNorthFace(Blocks.field_150348_b, x, 0);
        return PlacingTest.part(server.world, x, 64, -1, 0);
    }

    static PartConstructor clientPart(int x)
    {
        return PlacingTest.part(mc.field_71441_e, x, 64, -1, 0);
    }

    /** Right-clicks the middle of the block north of the placing block, with these keys held. */
    static void clickPart(double x, int... keys)
    {
        // Keys go down before stand(), whose cycle sends them, so the server sees them held when
        // the click arrives; the releases get a cycle of their own.
        for (int k : keys)
            mc.pressKey(k, true);
        stand(x + 0.5, 64, -3.5, x + 0.5, 64.5, -0.5);
        click();
        for (int k : keys)
            mc.pressKey(k, false);
        cycle();
    }

    static PartConstructor select(int x)
    {
        PartConstructor p = place(x);
        clickPart(x, CTRL);
        return p;
    }

    static void wheel(int notches)
    {
        // One notch is 120 units of wheel delta. Only while the item switch keys are hacked does
        // it go to the server; otherwise the hotbar moves.
        mc.scrollMouse(notches * 120);
        cycle();
    }

    static List<PartConstructor> selection()
    {
        // A server-side map by player name. It can hold an empty list after a click deselects, and
        // has no entry at all after Ctrl+Tab.
        return ItemBlockAbsorber.curOperations.get(player.func_70005_c_());
    }

    @Test
    public void ctrlRightClickSelectsAndDeselects()
    {
        PartConstructor p = select(0);
        assertEquals(Arrays.asList(p), selection());
        assertEquals(0, (int) ItemBlockAbsorber.operationTypes.get(player.func_70005_c_()));
        assertTrue(p.redBounds && clientPart(0).redBounds);
        assertEquals(0, RenderTickHandler.constructorOpType);
        assertTrue(ClientTickHandler.defaultKeysForItemSwitchHacked);
        clickPart(0, CTRL);
        assertTrue(selection().isEmpty());
        assertFalse(p.redBounds || clientPart(0).redBounds);
        assertEquals(-1, RenderTickHandler.constructorOpType);
        assertFalse(ClientTickHandler.defaultKeysForItemSwitchHacked);
        wheel(1);
        // With the hack off, one positive notch moves the hotbar from slot 0 round to 8.
        assertEquals(8, player.field_71071_by.field_70461_c);

        serverPlayer.field_71071_by.func_70299_a(5, absorber(Blocks.field_150348_b, 10));
        hold(0, new ItemStack(ConstructorItems.itemPartManager));
        // Holding a part manager, selecting works when a matching stone absorber sits in slot 5.
        clickPart(0, CTRL);
        assertEquals(Arrays.asList(p), selection());
        clickPart(0, CTRL);
        hold(0, absorber(Blocks.field_150344_f, 4096));
        serverPlayer.field_71071_by.func_70299_a(5, null);
        // Nothing is selected with an absorber of another block in hand and slot 5 empty, nor with
        // the part manager alone.
        clickPart(0, CTRL);
        assertTrue(selection().isEmpty());
        hold(0, new ItemStack(ConstructorItems.itemPartManager));
        clickPart(0, CTRL);
        assertTrue(selection().isEmpty());
        assertFalse(p.redBounds);
    }

    @Test
    public void ctrlTabDeselectsAll()
    {
        PartConstructor p = select(10);
        mc.pressKey(CTRL, true);
        key(TAB);
        mc.pressKey(CTRL, false);
        cycle();
        // Ctrl+Tab removes both entries for the player rather than emptying them.
        assertNull(selection());
        assertNull(ItemBlockAbsorber.operationTypes.get(player.func_70005_c_()));
        assertFalse(p.redBounds || clientPart(10).redBounds);
        assertEquals(-1, RenderTickHandler.constructorOpType);
    }

    @Test
    public void tabAndGraveStepTheMode()
    {
        select(20);
        int[] tabs = {1, 2, 0};
        for (int mode : tabs)
        {
            key(TAB);
            assertEquals(mode, RenderTickHandler.constructorOpType);
        }
        // Two ticks with no new packet leave the mode at 0, because each press is kept for one
        // server tick only.
        server.tick();
        server.tick();
        assertEquals(0, (int) ItemBlockAbsorber.operationTypes.get(player.func_70005_c_()));
        // Tab steps within a group and grave jumps to the next group's first mode: 0 to 2, then 3
        // to 5, then 6 to 11, and back to 0.
        int[][] steps = {{GRAVE, 3}, {TAB, 4}, {TAB, 5}, {TAB, 3}, {GRAVE, 6}, {TAB, 7}, {TAB, 8}, {TAB, 9}, {TAB, 10}, {TAB, 11}, {TAB, 6}, {GRAVE, 0}};
        for (int[] step : steps)
        {
            key(step[0]);
            assertEquals(step[1], RenderTickHandler.constructorOpType);
        }
    }

    @Test
    public void theWheelMovesSelectedParts()
    {
        PartConstructor p = select(30);
        wheel(1);
        // Mode 0 moves along x by 0.01 per notch, so 0.4 becomes 0.41, and the client copy
        // follows.
        assertEquals(0.41, p.bounds.min.x, 0);
        assertEquals(0.61, clientPart(30).bounds.max.x, 0);
        player.func_70095_a(true);
        // With func_70095_a(true) a notch moves 0.04, so -1 takes min.x from 0.41 to 0.37.
        wheel(-1);
        player.func_70095_a(false);
        assertEquals(0.37, p.bounds.min.x, 0);
        key(TAB);
        wheel(1);
        assertEquals(0.41, p.bounds.min.y, 0);
        assertEquals(0, player.field_71071_by.field_70461_c);
    }

    @Test
    public void theWheelRotatesSelectedParts()
    {
        PartConstructor p = select(40);
        key(GRAVE);
        wheel(1);
        player.func_70095_a(true);
        wheel(1);
        player.func_70095_a(false);
        key(TAB);
        wheel(-1);
        // Mode 3 changes rotX and mode 4 changes rotY, and both sides end with the same values.
        assertEquals(4, p.rotX, 0);
        assertEquals(-1, p.rotY, 0);
        assertEquals(4, clientPart(40).rotX, 0);
        assertEquals(-1, clientPart(40).rotY, 0);
    }

    @Test
    public void theWheelResizesAndTheAbsorberPays()
    {
        PartConstructor p = select(50);
        key(GRAVE);
        key(GRAVE);
        int before = ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm());
        wheel(-1);
        // Mode 6 moves min.x, so -1 widens the part to 0.21, costing 34 parts instead of 32; the
        // absorber pays 2, and +1 refunds them.
        assertEquals(0.39, p.bounds.min.x, 0);
        assertEquals(0.6, p.bounds.max.x, 0);
        assertEquals(before - (34 - 32), ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        wheel(1);
        assertEquals(before, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        for (int i = 0; i < 3; i++)
            key(TAB);
        wheel(1);
        assertEquals(0.61, p.bounds.max.x, 0);
        assertEquals(0.61, clientPart(50).bounds.max.x, 0);
        hold(0, absorber(Blocks.field_150344_f, 4096));
        // With an absorber of another block in hand, the resize doesn't happen and the absorber
        // stays at 4096.
        wheel(1);
        assertEquals(0.61, p.bounds.max.x, 0);
        assertEquals(4096, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
    }

    @Test
    public void movesAndResizesStayInsideTheBlockAndPaid()
    {
        PartConstructor p = select(60);
        p.bounds.max.x = 1;
        p.bounds.min.x = 0.8;
        // max.x is already at the block edge, so the move leaves it at 1.
        wheel(1);
        assertEquals(1, p.bounds.max.x, 0);
        PartConstructor other = new PartConstructor(Blocks.field_150348_b, 0);
        other.bounds.min.x = 0.5;
        other.bounds.max.x = 0.795;
        codechicken.multipart.TileMultipart.addPart(server.world, new codechicken.lib.vec.BlockCoord(60, 64, -1), other);
        // Another part ends at 0.795, so moving or widening min.x to 0.79 would overlap it and is
        // refused.
        wheel(-1);
        assertEquals(0.8, p.bounds.min.x, 0);
        key(GRAVE);
        key(GRAVE);
        wheel(-1);
        assertEquals(0.8, p.bounds.min.x, 0);
        p.bounds.max.x = 0.81;
        // With max.x at 0.81, raising min.x by 0.01 would leave no width, so min.x stays 0.8.
        wheel(1);
        assertEquals(0.8, p.bounds.min.x, 0);
        p.bounds.max.x = 1;
        key(TAB);
        key(TAB);
        key(TAB);
        wheel(1);
        assertEquals(1, p.bounds.max.x, 0);
        key(TAB);
        // With no parts left to pay, mode 10 leaves max.y at 0.6.
        serverPlayer.func_70694_bm().field_77990_d.func_74768_a("parts", 0);
        wheel(1);
        assertEquals(0.6, p.bounds.max.y, 0);
    }

    @Test
    public void altRightClickDeletesAndRefundsAPart() throws Exception
    {
        PartConstructor p = select(70);
        int before = ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm());
        log.reset();
        clickPart(70, ALT);
        assertNull(p.tile());
        assertNull(PlacingTest.part(server.world, 70, 64, -1, 0));
        assertNull(clientPart(70));
        // Deleting refunds a default part's 32 parts, and the dig sound shows up in the captured
        // console log.
        assertEquals(before + 32, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        assertTrue(selection().isEmpty());
        assertEquals(-1, RenderTickHandler.constructorOpType);
        assertTrue(log.toString().contains("sound dig.stone"));

        // A client of a remote server has no MinecraftServer: it drops its copy of a deleted part all the same.
        place(72);
        mc.pressKey(ALT, true);
        stand(72.5, 64, -3.5, 72.5, 64.5, -0.5);
        mc.rightClickMouse();
        // The client tick sends the click and the server tick deletes the part; the next client
        // tick takes the removal while no server instance is set.
        mc.runTick();
        server.tick();
        // MinecraftServer's static instance is cleared for that one client tick, and the finally
        // block restores it so later ticks and tests find the server.
        java.lang.reflect.Field instance = net.minecraft.server.MinecraftServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try
        {
            mc.runTick();
        }
        finally
        {
            instance.set(null, server);
        }
        mc.pressKey(ALT, false);
        assertNull(clientPart(72));

        PartConstructor q = place(71);
        hold(0, absorber(Blocks.field_150344_f, 4096));
        // Alt with an absorber of another block in hand leaves the part in place.
        clickPart(71, ALT);
        assertNotNull(q.tile());
        deselectAll();
        assertNull(selection());
    }

    @Test
    public void rightAltTurnsThePartOnBothSides()
    {
        PartConstructor p = place(80);
        p.bounds = new codechicken.lib.vec.Cuboid6(0, 0, 0, 0.25, 1, 1);
        p.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();
        // Standing at x 80.1 aims inside the thin part at x 0 to 0.25.
        clickPart(80 - 0.4, RALT);
        // Right Alt gives the same quarter turn as Ctrl+N, but in place: x 0 to 0.25 becomes z
        // 0.75 to 1, with x spanning the block.
        for (PartConstructor c : new PartConstructor[] {p, clientPart(80)})
        {
            assertEquals(0, c.bounds.min.x, 0);
            assertEquals(1, c.bounds.max.x, 0);
            assertEquals(0.75, c.bounds.min.z, 0);
            assertEquals(1, c.bounds.max.z, 0);
        }
    }
}
