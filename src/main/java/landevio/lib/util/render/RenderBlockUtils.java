/*
 * Renders a block's six faces, each with its own icon, as a static helper for drawing outside the
 * world.
 */
package landevio.lib.util.render;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.IIcon;

import org.lwjgl.opengl.GL11;

public class RenderBlockUtils
{
    /**
     * One outward normal per side, in drawing order: down -y, up +y, north -z, south +z, west -x,
     * east +x.
     */
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

    /**
     * Draws a unit cube centred on the origin, one side at a time (down, up, north, south, west, east),
     * each with its own icon, the way inventory blocks are drawn.
     */
    public static void drawFaces(RenderBlocks renderBlocks, Block block, IIcon down, IIcon up, IIcon north, IIcon south, IIcon west, IIcon east, boolean normals)
    {
        Tessellator tessellator = Tessellator.field_78398_a;
        // Moves the block's 0..1 cube onto -0.5..0.5; the matching translate at the end restores
        // the caller's matrix.
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        for (int side = 0; side < 6; side++)
        {
            // Each face is its own tessellator batch, drawn before the next one starts, so the
            // normal set for it covers only that face.
            tessellator.func_78382_b();
            if (normals)
                tessellator.func_78375_b(NORMALS[side][0], NORMALS[side][1], NORMALS[side][2]);
            if (side == 0)
                renderBlocks.func_147768_a(block, 0, 0, 0, down);
            else if (side == 1)
                renderBlocks.func_147806_b(block, 0, 0, 0, up);
            else if (side == 2)
                renderBlocks.func_147761_c(block, 0, 0, 0, north);
            else if (side == 3)
                renderBlocks.func_147734_d(block, 0, 0, 0, south);
            else if (side == 4)
                renderBlocks.func_147798_e(block, 0, 0, 0, west);
            else
                renderBlocks.func_147764_f(block, 0, 0, 0, east);
            tessellator.func_78381_a();
        }
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
    }
}
