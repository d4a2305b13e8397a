// Stand-in for FML's GameRegistry: items by "modid:name" and recipes into the CraftingManager.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class GameRegistry
{
    private static final Map<String, Item> items = new HashMap<String, Item>();

    /**
     * Items get no numeric id in this stub, unlike FML, which assigns one on registration.
     */
    public static void registerItem(Item item, String name)
    {
        items.put(Loader.activeModId + ":" + name, item);
    }

    public static Item findItem(String modId, String name)
    {
        return items.get(modId + ":" + name);
    }

    public static void addRecipe(IRecipe recipe)
    {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    public static void addShapedRecipe(ItemStack output, Object... params)
    {
        addRecipe(new ShapedOreRecipe(output, params));
    }
}
