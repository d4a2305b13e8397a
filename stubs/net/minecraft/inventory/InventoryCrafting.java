// Stand-in for Minecraft's InventoryCrafting: the crafting grid, slots row by row.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting
{
    public final int width;
    public final int height;
    private final ItemStack[] slots;

    public InventoryCrafting(int width, int height)
    {
        this.width = width;
        this.height = height;
        slots = new ItemStack[width * height];
    }

    public int func_70302_i_()
    {
        return slots.length;
    }

    public ItemStack func_70301_a(int slot)
    {
        return slots[slot];
    }

    /**
     * Only stores the stack; Minecraft also notifies the owning container.
     */
    public void func_70299_a(int slot, ItemStack stack)
    {
        slots[slot] = stack;
    }
}
