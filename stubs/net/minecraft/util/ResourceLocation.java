// Stand-in for Minecraft's ResourceLocation: "domain:path", the domain defaulting to minecraft.
package net.minecraft.util;

/**
 * Unlike Minecraft's class, this stub defines no equals or hashCode, so equal locations compare by
 * identity.
 */
public class ResourceLocation
{
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path)
    {
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    public ResourceLocation(String location)
    {
        this(location.contains(":") ? location.split(":", 2)[0] : "minecraft", location.contains(":") ? location.split(":", 2)[1] : location);
    }

    public String func_110624_b()
    {
        return domain;
    }

    public String func_110623_a()
    {
        return path;
    }

    @Override
    public String toString()
    {
        return domain + ":" + path;
    }
}
