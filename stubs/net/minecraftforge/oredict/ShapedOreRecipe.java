// Stand-in for Forge's ShapedOreRecipe: a pattern of rows and keys (item, block, stack or ore name)
// matched anywhere on the crafting grid by item and damage, ignoring NBT.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Unlike Forge's class, this stub never tries the mirrored pattern and takes no Boolean mirrored
 * flag, so a shape does not match its left-right flipped copy.
 */
public class ShapedOreRecipe implements IRecipe
{
    private final ItemStack output;
    private final List<List<ItemStack>> input = new ArrayList<List<ItemStack>>();
    private final int width;

    public ShapedOreRecipe(ItemStack result, Object... recipe)
    {
        output = result.func_77946_l();
        int i = 0;
        List<String> rows = new ArrayList<String>();
        // Rows must come as separate String arguments, while Forge also accepts a String array
        // here.
        while (recipe[i] instanceof String)
            rows.add((String) recipe[i++]);
        width = rows.get(0).length();
        Map<Character, List<ItemStack>> keys = new HashMap<Character, List<ItemStack>>();
        for (; i < recipe.length; i += 2)
        {
            Object in = recipe[i + 1];
            keys.put((Character) recipe[i], in instanceof String ? OreDictionary.getOres((String) in) : Collections.singletonList(
                in instanceof ItemStack ? (ItemStack) in : in instanceof Item ? new ItemStack((Item) in) : new ItemStack((Block) in)));
        }
        for (String row : rows)
            for (char c : row.toCharArray())
                input.add(keys.get(c));
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world)
    {
        int height = input.size() / width;
        for (int dx = 0; dx <= inv.width - width; dx++)
            for (int dy = 0; dy <= inv.height - height; dy++)
                if (matches(inv, dx, dy, height))
                    return true;
        return false;
    }

    private boolean matches(InventoryCrafting inv, int dx, int dy, int height)
    {
        for (int x = 0; x < inv.width; x++)
            for (int y = 0; y < inv.height; y++)
            {
                boolean inside = x >= dx && x < dx + width && y >= dy && y < dy + height;
                List<ItemStack> want = inside ? input.get(x - dx + (y - dy) * width) : null;
                ItemStack have = inv.func_70301_a(x + y * inv.width);
                if (want == null ? have != null : have == null || want.stream().noneMatch(w -> w.func_77973_b() == have.func_77973_b()
                    && (w.func_77960_j() == OreDictionary.WILDCARD_VALUE || w.func_77960_j() == have.func_77960_j())))
                    return false;
            }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv)
    {
        return output.func_77946_l();
    }

    @Override
    public int func_77570_a()
    {
        return input.size();
    }

    @Override
    public ItemStack func_77571_b()
    {
        return output;
    }
}
