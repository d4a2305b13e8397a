// Stand-in for Minecraft's TextureManager: binds a GL texture per location and logs it, or logs it
// as missing when a mod's texture is not on the class path (vanilla textures are the game's own).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager
{
    private final Map<String, Integer> ids = new HashMap<String, Integer>();

    public void func_110577_a(ResourceLocation location)
    {
        boolean found = location.func_110624_b().equals("minecraft")
            || TextureManager.class.getResource("/assets/" + location.func_110624_b() + "/" + location.func_110623_a()) != null;
        // Only names a GL texture; no image is uploaded, unlike Minecraft.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, ids.computeIfAbsent(location.toString(), k -> GL11.glGenTextures()));
        Minecraft.log((found ? "texture " : "missing texture ") + location, 0, 0, 0);
    }
}
