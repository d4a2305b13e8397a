/*
 * Renders frames on the test client and reads its frame log to check what was drawn. The checks
 * cover a placed part's quads, scaled and turned, and a red outline around a selected part in each
 * pass. They also cover the mode handles and HUD label that show while a mode is active, and the
 * absorber's item icon with its block drawn over it. Each test first clears any selection so parts
 * selected by earlier tests do not add outlines or labels.
 */
package landevio.constructor;

import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.core.client.tick.ClientTickHandler;

public class RenderTest extends GameTest
{
    @Before
    public void deselectAll()
    {
        // Reuses KeysTest's reset so each test starts with nothing selected.
        new KeysTest().deselectAll();
    }

    /** Renders a frame and gives the log lines that start with the prefix. */
    static List<String> frame(String prefix)
    {
        mc.renderFrame();
        return mc.frameLog.stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void aPartIsDrawnInItsPassScaledAndTurned()
    {
        // Counts every quad line before the part exists; afterwards the stone lines must be
        // exactly six more, one for each face of the part's cube.
        int others = frame("quads").size();
        PartConstructor p = KeysTest.place(0);
        int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        List<String> quads = frame("quads 1 icon stone @ ");
        assertEquals(others + 6, quads.size());
        // The logged x0.20 scale matches the part's 0.2-block bounds.
        assertTrue(quads.stream().allMatch(l -> l.endsWith(" x0.20")));
        // Rendering must pop every matrix it pushes, or the model-view stack would grow deeper
        // each frame.
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
        p.rotY = 90;
        p.applyUpdateType(PartConstructor.UpdateType.Rotation).sendDescUpdate();
        mc.runTick();
        List<String> turned = frame("quads");
        // Turning the part by 90 changes the logged quads but not how many there are.
        assertEquals(quads.size(), turned.size());
        assertNotEquals(quads, turned);
    }

    @Test
    public void aSelectedPartHasARedOutlineInEveryPass()
    {
        KeysTest.select(10);
        List<String> outlines = frame("outline ");
        // One selected part gives two outline lines, one in each pass.
        assertEquals(2, outlines.size());
        // The outline is the 0.4 to 0.6 bounds grown by 0.01 on each side, drawn in pure red.
        assertTrue(outlines.get(0).startsWith("outline 0.39,0.39,0.39 to 0.61,0.61,0.61 colour 1.0,0.0,0.0"));
        // Ctrl-clicking the selected part deselects it, so no outline is drawn.
        KeysTest.clickPart(10, KeysTest.CTRL);
        assertTrue(frame("outline").isEmpty());
    }

    @Test
    public void handlesAreDrawnWhileAModeIsActive()
    {
        KeysTest.select(20);
        // Eight draws use the handle texture while a mode is active, and none of them falls back
        // to a missing texture.
        assertEquals(8, frame("texture landevioconstructor:textures/misc/obj.png").size());
        assertTrue(mc.frameLog.stream().noneMatch(l -> l.contains("missing")));
        KeysTest.clickPart(20, KeysTest.CTRL);
        assertTrue(frame("texture landevioconstructor:textures/misc/obj.png").isEmpty());
    }

    @Test
    public void theHudLabelNamesTheMode()
    {
        KeysTest.select(30);
        // Tab steps the axis from X to Y, and grave steps the mode from Translation to Rotation to
        // Scale, whose axes read as minX.
        assertTrue(frame("text ").get(0).startsWith("text Translation: X @ 15.00,225.00,"));
        key(KeysTest.TAB);
        assertTrue(frame("text ").get(0).startsWith("text Translation: Y @"));
        key(KeysTest.GRAVE);
        assertTrue(frame("text ").get(0).startsWith("text Rotation: X @"));
        key(KeysTest.GRAVE);
        assertTrue(frame("text ").get(0).startsWith("text Scale: minX @"));
        // Turning the key-bind hack off hides the label.
        ClientTickHandler.hackKeyBinds(false);
        assertTrue(frame("text ").isEmpty());
        ClientTickHandler.hackKeyBinds(true);
        // Holding another item in slot 1 also hides the label; holding the part manager there
        // shows it again.
        hold(1, new ItemStack(Items.field_151045_i));
        assertTrue(frame("text ").isEmpty());
        hold(1, new ItemStack(ConstructorItems.itemPartManager));
        assertFalse(frame("text ").isEmpty());
        KeysTest.clickPart(30, KeysTest.CTRL);
        assertTrue(frame("text ").isEmpty());
    }

    @Test
    public void theAbsorberIconShowsItsBlock()
    {
        hold(0, absorber(Blocks.field_150348_b, 4096));
        serverPlayer.field_71071_by.func_70299_a(1, ItemBlockAbsorber.getEmptyAbsorber());
        serverPlayer.field_71071_by.func_70299_a(2, new ItemStack(ConstructorItems.itemPartManager));
        cycle();
        List<String> items = frame("item ");
        // Slots are drawn 20 px apart, with the absorber at 125 and the next slot at 145.
        assertTrue(items.get(0).startsWith("item item.BlockAbsorber icon landevioconstructor:blockAbsorber @ 125.00,221.00,"));
        // The stone overlay sits 8 px right and down from its absorber, at 133,229.
        assertTrue(items.get(1).startsWith("item item.Stone icon minecraft:stone @ 133.00,229.00,"));
        // The overlay is drawn at 0.6 scale.
        assertTrue(items.get(1).endsWith(" x0.60"));
        assertTrue(items.get(2).startsWith("item item.BlockAbsorber icon landevioconstructor:blockAbsorber @ 145.00,"));
        assertTrue(items.get(3).startsWith("item item.PartManager"));
        assertTrue(mc.frameLog.stream().noneMatch(l -> l.contains("missing")));
        ItemStack absorber = player.func_70694_bm();
        // The custom renderer covers only the inventory, so equipped and dropped absorbers draw as
        // ordinary items.
        assertNull(MinecraftForgeClient.getItemRenderer(absorber, IItemRenderer.ItemRenderType.EQUIPPED));
        assertNull(MinecraftForgeClient.getItemRenderer(absorber, IItemRenderer.ItemRenderType.ENTITY));
    }
}
