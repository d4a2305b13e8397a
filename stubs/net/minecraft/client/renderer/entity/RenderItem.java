// Stand-in for Minecraft's RenderItem: draws an item's 16x16 icon in the GUI with its texture and
// logs the item with its icon.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderItem
{
    private static final RenderItem INSTANCE = new RenderItem();

    public static RenderItem getInstance()
    {
        return INSTANCE;
    }

    public void func_77015_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y)
    {
        ResourceLocation icon = new ResourceLocation(stack.func_77973_b().func_111208_A());
        String kind = stack.func_77973_b() instanceof ItemBlock ? "blocks" : "items";
        // Binds a separate png for each icon, where Minecraft binds the block or item atlas and
        // draws the icon's region of it.
        textures.func_110577_a(new ResourceLocation(icon.func_110624_b(), "textures/" + kind + "/" + icon.func_110623_a() + ".png"));
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2i(x, y);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2i(x + 16, y);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2i(x + 16, y + 16);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2i(x, y + 16);
        GL11.glEnd();
        Minecraft.log("item " + stack.func_77973_b().func_77658_a() + " icon " + icon, x, y, 0);
    }
}
