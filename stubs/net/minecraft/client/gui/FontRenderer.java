// Stand-in for Minecraft's FontRenderer: draws a text's box in its colour and logs the text.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class FontRenderer
{
    public int func_78261_a(String text, int x, int y, int color)
    {
        // Fills a 6-per-character box, with no glyphs or shadow, unlike Minecraft.
        GL11.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) color);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2i(x, y);
        GL11.glVertex2i(x + 6 * text.length(), y);
        GL11.glVertex2i(x + 6 * text.length(), y + 8);
        GL11.glVertex2i(x, y + 8);
        GL11.glEnd();
        Minecraft.log("text " + text, x, y, 0);
        return x + 6 * text.length();
    }
}
