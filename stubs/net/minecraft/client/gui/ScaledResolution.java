// Stand-in for Minecraft's ScaledResolution with the automatic GUI scale: the largest scale that
// leaves at least 320x240 scaled pixels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution
{
    private final int scale;
    private final int width, height;

    /**
     * The mc argument is ignored; Minecraft applies its GUI scale setting from it.
     */
    public ScaledResolution(Minecraft mc, int width, int height)
    {
        int s = 1;
        while (width / (s + 1) >= 320 && height / (s + 1) >= 240)
            s++;
        scale = s;
        this.width = width;
        this.height = height;
    }

    public int func_78326_a()
    {
        return (int) Math.ceil(func_78327_c());
    }

    public int func_78328_b()
    {
        return (int) Math.ceil(func_78324_d());
    }

    public double func_78327_c()
    {
        return (double) width / scale;
    }

    public double func_78324_d()
    {
        return (double) height / scale;
    }
}
