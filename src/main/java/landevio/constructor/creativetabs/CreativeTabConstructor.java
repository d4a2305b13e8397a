/*
 * Creates one static creative tab named "LandevioConstructor" whose two overridden methods return
 * the absorber item and a fixed label string.
 */
package landevio.constructor.creativetabs;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import landevio.constructor.items.ConstructorItems;

public class CreativeTabConstructor
{
    public static final CreativeTabs tabConstructor = new CreativeTabs("LandevioConstructor")
    {
        @Override
        public Item func_78016_d()
        {
            // Reads the static field on each call, so this yields null until
            // ConstructorItems.itemBlockAbsorber is assigned.
            return ConstructorItems.itemBlockAbsorber;
        }

        public String func_78024_c()
        {
            return "Constructor mod";
        }
    };
}
