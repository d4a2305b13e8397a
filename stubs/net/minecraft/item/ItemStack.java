// Stand-in for Minecraft's ItemStack: item, size, damage and an optional NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
    private final Item item;
    public int field_77994_a;
    private final int damage;
    public NBTTagCompound field_77990_d;

    public ItemStack(Item item)
    {
        this(item, 1, 0);
    }

    public ItemStack(Block block)
    {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int size, int damage)
    {
        this(block.item, size, damage);
    }

    public ItemStack(Item item, int size, int damage)
    {
        this.item = item;
        this.field_77994_a = size;
        // A negative damage is kept here, where Minecraft's constructor raises it to 0.
        this.damage = damage;
    }

    public Item func_77973_b()
    {
        return item;
    }

    public int func_77960_j()
    {
        return damage;
    }

    public boolean func_77942_o()
    {
        return field_77990_d != null;
    }

    public void func_77982_d(NBTTagCompound tag)
    {
        field_77990_d = tag;
    }

    public ItemStack func_77946_l()
    {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null)
            copy.field_77990_d = field_77990_d.func_74737_b();
        return copy;
    }
}
