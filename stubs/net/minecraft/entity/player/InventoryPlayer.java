// Stand-in for Minecraft's InventoryPlayer: 36 slots, the first 9 the hotbar.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public int func_70302_i_()
    {
        // No armour slots: Minecraft's count is 40, with the four armour slots.
        return field_70462_a.length;
    }

    public ItemStack func_70301_a(int slot)
    {
        return field_70462_a[slot];
    }

    public void func_70299_a(int slot, ItemStack stack)
    {
        field_70462_a[slot] = stack;
    }

    public ItemStack func_70448_g()
    {
        return field_70462_a[field_70461_c];
    }

    /** Moves the hotbar selection one slot against the wheel's direction, wrapping round. */
    public void func_70453_c(int dwheel)
    {
        field_70461_c = ((field_70461_c - Integer.signum(dwheel)) % 9 + 9) % 9;
    }
}
