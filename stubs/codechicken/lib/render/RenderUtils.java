// Stand-in for CodeChickenLib's RenderUtils: draws a box's twelve edges as GL lines and logs the
// outline with the current GL colour.
package codechicken.lib.render;

import codechicken.lib.vec.Cuboid6;

import java.util.Locale;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class RenderUtils
{
    public static void drawCuboidOutline(Cuboid6 c)
    {
        float[] colour = new float[4];
        GL11.glGetFloatv(GL11.GL_CURRENT_COLOR, colour);
        GL11.glBegin(GL11.GL_LINES);
        for (int a = 0; a < 3; a++)
            for (int k = 0; k < 8; k++)
            {
                double[] p = new double[3];
                p[a] = (k & 1) == 0 ? c.min.get(a) : c.max.get(a);
                p[(a + 1) % 3] = (k & 2) == 0 ? c.min.get((a + 1) % 3) : c.max.get((a + 1) % 3);
                p[(a + 2) % 3] = (k & 4) == 0 ? c.min.get((a + 2) % 3) : c.max.get((a + 2) % 3);
                GL11.glVertex3d(p[0], p[1], p[2]);
            }
        GL11.glEnd();
        // Logs the outline and its GL colour for the tests; the library only draws it.
        Minecraft.log(String.format(Locale.ROOT, "outline %.2f,%.2f,%.2f to %.2f,%.2f,%.2f colour %.1f,%.1f,%.1f", c.min.x, c.min.y, c.min.z,
            c.max.x, c.max.y, c.max.z, colour[0], colour[1], colour[2]), 0, 0, 0);
    }
}
