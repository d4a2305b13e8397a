// Stand-in for Minecraft's RenderBlocks: the render bounds and the six face calls, each adding its
// face's four vertices, at the given offset, to the Tessellator.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;

public class RenderBlocks
{
    private final double[] min = new double[3];
    private final double[] max = new double[3];

    /** Every stand-in block is a full cube. */
    public void func_147775_a(Block block)
    {
        java.util.Arrays.fill(min, 0);
        java.util.Arrays.fill(max, 1);
    }

    public void func_147768_a(Block block, double x, double y, double z, IIcon icon)
    {
        face(0, x, y, z, icon);
    }

    public void func_147806_b(Block block, double x, double y, double z, IIcon icon)
    {
        face(1, x, y, z, icon);
    }

    public void func_147761_c(Block block, double x, double y, double z, IIcon icon)
    {
        face(2, x, y, z, icon);
    }

    public void func_147734_d(Block block, double x, double y, double z, IIcon icon)
    {
        face(3, x, y, z, icon);
    }

    public void func_147798_e(Block block, double x, double y, double z, IIcon icon)
    {
        face(4, x, y, z, icon);
    }

    public void func_147764_f(Block block, double x, double y, double z, IIcon icon)
    {
        face(5, x, y, z, icon);
    }

    /** Side 0/1 lie across y, 2/3 across z, 4/5 across x; even sides at the minimum, odd at the maximum. */
    private void face(int side, double x, double y, double z, IIcon icon)
    {
        Tessellator t = Tessellator.field_78398_a;
        t.icon = icon == null ? null : icon.func_94215_i();
        int a = side < 2 ? 1 : side < 4 ? 2 : 0, b = (a + 1) % 3, c = (a + 2) % 3;
        for (int k = 0; k < 4; k++)
        {
            double[] p = new double[3];
            p[a] = side % 2 == 0 ? min[a] : max[a];
            p[b] = k == 1 || k == 2 ? max[b] : min[b];
            p[c] = k >= 2 ? max[c] : min[c];
            // UVs run from 0 to 1, not over the icon's place in the atlas, and no colour or
            // brightness is set.
            t.func_78374_a(x + p[0], y + p[1], z + p[2], k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0);
        }
    }
}
