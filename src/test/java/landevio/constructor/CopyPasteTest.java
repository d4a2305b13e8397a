/*
 * Checks Ctrl+C, Ctrl+X, Ctrl+V and Ctrl+N on constructor parts in a running game. Keys and clicks
 * are driven on the client, and parts are read from both the server and the client worlds. Each
 * test uses its own x columns, so parts left by one test are not in another's blocks. Every test
 * starts with nothing selected and a stone absorber of 100000 parts held in slot 0.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import codechicken.lib.vec.Cuboid6;

import net.minecraft.init.Blocks;

import org.junit.Before;
import org.junit.Test;

import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.multipart.parts.PartConstructor;

public class CopyPasteTest extends GameTest
{
    static final int CTRL = 29, C = 46, X = 45, V = 47, N = 49;

    @Before
    public void deselectAll()
    {
        new KeysTest().deselectAll();
    }

    /**
     * Ctrl goes down before key() presses, releases and cycles, so the server gets the key as a
     * press while Ctrl is held; the last cycle sends Ctrl's release.
     */
    static void ctrl(int key)
    {
        mc.pressKey(CTRL, true);
        key(key);
        mc.pressKey(CTRL, false);
        cycle();
    }

    /** Looks at the stone north of column x, low and east of the parts, so the paste target is the block above it. */
    static void lookAtStone(int x)
    {
        // The eye sits 1.62 above the feet, so the ray runs down from height 65.62 to 64.1 at z =
        // 0. At x + 0.9 it passes east of parts with the default x bounds of 0.4 to 0.6.
        stand(x + 0.9, 64, -3.5, x + 0.9, 64.1, 0);
    }

    /** Places a part in column x and gives it these bounds on both sides. */
    static PartConstructor part(int x, Cuboid6 bounds)
    {
        KeysTest.place(x);
        java.util.List<?> parts = PlacingTest.part(server.world, x, 64, -1, 0).tile().partList;
        // place() adds to the block at (x, 64, -1), so the part just placed is the last in its
        // list.
        PartConstructor p = (PartConstructor) parts.get(parts.size() - 1);
        p.bounds = bounds;
        p.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();
        cycle();
        return p;
    }

    static PartConstructor at(int x, int y, int z, int index)
    {
        return PlacingTest.part(server.world, x, y, z, index);
    }

    @Test
    public void copiedPartsArePastedAboveTheBlockLookedAt()
    {
        PartConstructor p = KeysTest.select(0);
        p.rotY = 30;
        ctrl(C);
        lookAtStone(0);
        int before = ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm());
        ctrl(V);
        PartConstructor copy = at(0, 65, 0, 0);
        assertSame(Blocks.field_150348_b, copy.block);
        assertEquals(0.4, copy.bounds.min.x, 0);
        assertEquals(30, copy.rotY, 0);
        assertNotNull(p.tile());
        // A copy of a default-size part costs 32 parts from the absorber, and the original stays
        // where it was.
        assertEquals(before - 32, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        assertNotNull(PlacingTest.part(mc.field_71441_e, 0, 65, 0, 0));
    }

    @Test
    public void pastingIsRefused()
    {
        KeysTest.select(10);
        ctrl(C);
        lookAtStone(10);
        ctrl(V);
        ctrl(V);
        assertEquals(1, at(10, 65, 0, 0).tile().partList.size());
        KeysTest.select(11);
        lookAtStone(12);
        ctrl(V);
        assertNull(at(12, 65, 0, 0));
        new KeysTest().deselectAll();
        KeysTest.select(13);
        // 31 parts is one short of the 32 that a default part costs.
        serverPlayer.func_70694_bm().field_77990_d.func_74768_a("parts", 31);
        lookAtStone(13);
        ctrl(V);
        assertNull(at(13, 65, 0, 0));
        new KeysTest().deselectAll();
        part(14, new Cuboid6(0, 0.4, 0.4, 0.2, 0.6, 0.6));
        part(14, new Cuboid6(0.4, 0.4, 0.4, 0.6, 0.6, 0.6));
        KeysTest.clickPart(13.6, CTRL);
        KeysTest.clickPart(14, CTRL);
        // Both selected parts are 0.2 on each side and cost 32 each, so 40 covers one but not two:
        // nothing is pasted and nothing is taken.
        serverPlayer.func_70694_bm().field_77990_d.func_74768_a("parts", 40);
        lookAtStone(14);
        ctrl(V);
        assertNull(at(14, 65, 0, 0));
        assertEquals(40, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
    }

    @Test
    public void cutPartsAllMove()
    {
        PartConstructor a = part(20, new Cuboid6(0, 0.4, 0.4, 0.2, 0.6, 0.6));
        PartConstructor b = part(20, new Cuboid6(0.4, 0.4, 0.4, 0.6, 0.6, 0.6));
        KeysTest.clickPart(19.6, CTRL);
        KeysTest.clickPart(20, CTRL);
        ctrl(X);
        lookAtStone(20);
        int before = ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm());
        ctrl(V);
        assertNull(a.tile());
        assertNull(b.tile());
        assertNull(at(20, 64, -1, 0));
        assertEquals(2, at(20, 65, 0, 0).tile().partList.size());
        assertEquals(2, PlacingTest.part(mc.field_71441_e, 20, 65, 0, 0).tile().partList.size());
        // Cut and paste moves the parts without charging the absorber, and it clears the selection
        // and the client's mode.
        assertEquals(before, ItemBlockAbsorber.getAbsorberParts(serverPlayer.func_70694_bm()));
        assertTrue(KeysTest.selection().isEmpty());
        assertEquals(-1, RenderTickHandler.constructorOpType);
    }

    @Test
    public void ctrlNTurnsSelectedPartsAQuarterTurn()
    {
        PartConstructor p = part(30, new Cuboid6(0, 0.4, 0, 0.25, 0.6, 1));
        KeysTest.clickPart(29.6, CTRL);
        lookAtStone(30);
        ctrl(N);
        assertNull(p.tile());
        // A quarter turn maps x to z = 1 - x: x 0 to 0.25 becomes z 0.75 to 1, with x spanning the
        // block, in the block above the stone looked at.
        for (PartConstructor q : new PartConstructor[] {at(30, 65, 0, 0), PlacingTest.part(mc.field_71441_e, 30, 65, 0, 0)})
        {
            assertEquals(0, q.bounds.min.x, 0);
            assertEquals(1, q.bounds.max.x, 0);
            assertEquals(0.75, q.bounds.min.z, 0);
            assertEquals(1, q.bounds.max.z, 0);
        }
        assertNull(PlacingTest.part(mc.field_71441_e, 30, 64, -1, 0));

        PartConstructor a = part(40, new Cuboid6(0, 0.4, 0, 0.25, 0.6, 1));
        PartConstructor b = part(40, new Cuboid6(0.5, 0.4, 0, 0.75, 0.6, 1));
        KeysTest.clickPart(39.6, CTRL);
        KeysTest.clickPart(40.1, CTRL);
        lookAtStone(40);
        ctrl(N);

        assertNull(a.tile());
        assertNull(b.tile());
        // Order is kept: a (x 0 to 0.25) becomes index 0 at z 0.75 to 1, and b (x 0.5 to 0.75)
        // becomes index 1 at z 0.25 to 0.5.
        assertEquals(0.75, at(40, 65, 0, 0).bounds.min.z, 0);
        assertEquals(0.25, at(40, 65, 0, 1).bounds.min.z, 0);
        assertEquals(0.5, at(40, 65, 0, 1).bounds.max.z, 0);
        assertEquals(0.5, PlacingTest.part(mc.field_71441_e, 40, 65, 0, 1).bounds.max.z, 0);
    }
}
