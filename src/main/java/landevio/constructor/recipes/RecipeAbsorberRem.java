/*
 * Shapeless recipe that empties an absorber: a grid holding exactly one stack, where that stack is
 * an ItemBlockAbsorber, yields a new empty absorber, and any other grid yields nothing.
 */
package landevio.constructor.recipes;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import landevio.constructor.items.ItemBlockAbsorber;

public class RecipeAbsorberRem implements IRecipe {


    @Override
    public boolean func_77569_a(InventoryCrafting inv, World w) {
        if(func_77572_b(inv) != null)
            return true;


        return false;
    }


    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        int items = 0;
        ItemStack stack = null;
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
            if(inv.func_70301_a(i) != null) {
                items++;
                stack = inv.func_70301_a(i);
            }

        }

        // Checking the count first also makes sure stack is non-null below, since with two or more
        // items stack would hold only the last one found.
        if(items != 1)
            return null;

        if(stack.func_77973_b() instanceof ItemBlockAbsorber)
            return ItemBlockAbsorber.getEmptyAbsorber();

        return null;
    }

    @Override
    public int func_77570_a() {
        return 1;
    }

    @Override
    public ItemStack func_77571_b() {
        return null;
    }
}
