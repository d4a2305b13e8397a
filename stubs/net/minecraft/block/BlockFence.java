// Stand-in for Minecraft's BlockFence: on the client its activation (leashing) always answers true.
package net.minecraft.block;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BlockFence extends Block
{
    public BlockFence(String name, String texture)
    {
        super(name, texture, false, false, 0, "wood");
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // A server always gets false; vanilla tries to leash nearby mobs.
        return world.field_72995_K;
    }
}
