// Stand-in for Minecraft's TileEntity: a block's extra object, updated each world tick.
package net.minecraft.tileentity;

import net.minecraft.world.World;

public abstract class TileEntity
{
    public World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;

    public abstract void func_145845_h();
}
