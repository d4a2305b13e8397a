// Stand-in for Minecraft's Tessellator: collects quad vertices, draws them with GL and logs the
// quads with the icon they were given.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class Tessellator
{
    public static final Tessellator field_78398_a = new Tessellator();
    public String icon;
    private final List<double[]> vertices = new ArrayList<double[]>();
    private float[] normal;

    public void func_78382_b()
    {
        vertices.clear();
        normal = null;
    }

    public void func_78375_b(float x, float y, float z)
    {
        normal = new float[] {x, y, z};
    }

    public void func_78374_a(double x, double y, double z, double u, double v)
    {
        vertices.add(new double[] {x, y, z, u, v});
    }

    public int func_78381_a()
    {
        GL11.glBegin(GL11.GL_QUADS);
        if (normal != null)
            GL11.glNormal3f(normal[0], normal[1], normal[2]);
        for (double[] v : vertices)
        {
            GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        // Vertices stay after drawing and nothing checks that drawing was started; Minecraft's
        // draw throws in that case and resets afterwards.
        Minecraft.log("quads " + vertices.size() / 4 + " icon " + icon, 0, 0, 0);
        return vertices.size();
    }
}
