// Stand-in for Minecraft's EntityItem: an item entity at a position (not spawned by the mod).
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityItem
{
    public final World field_70170_p;
    public final double field_70165_t, field_70163_u, field_70161_v;

    public EntityItem(World world, double x, double y, double z)
    {
        field_70170_p = world;
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }
}
