// Stand-in for NEI's API: the item list entries that replace an item's variants, and the loading
// of every class-path class named NEI...Config that implements IConfigureNEI.
package codechicken.nei.api;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class API
{
    public static final Map<Item, List<ItemStack>> itemListEntries = new HashMap<Item, List<ItemStack>>();

    public static void setItemListEntries(Item item, Iterable<ItemStack> entries)
    {
        List<ItemStack> list = new ArrayList<ItemStack>();
        entries.forEach(list::add);
        itemListEntries.put(item, list);
    }

    public static void loadConfigs() throws Exception
    {
        for (String name : Loader.classNames)
        {
            String simple = name.substring(name.lastIndexOf('.') + 1);
            if (simple.startsWith("NEI") && simple.endsWith("Config"))
            {
                Class<?> c = Class.forName(name);
                if (IConfigureNEI.class.isAssignableFrom(c) && !c.isInterface())
                    ((IConfigureNEI) c.newInstance()).loadConfig();
            }
        }
    }
}
