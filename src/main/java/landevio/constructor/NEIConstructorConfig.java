/*
 * Sets up NEI so that the item list shows the block absorber as a single empty absorber stack, and
 * reports this mod's name and version to NEI.
 */
package landevio.constructor;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

import landevio.constructor.items.ConstructorItems;
import landevio.constructor.items.ItemBlockAbsorber;

public class NEIConstructorConfig implements IConfigureNEI
{
	@Override
	public void loadConfig() 
	{
		API.setItemListEntries(ConstructorItems.itemBlockAbsorber, getAbsorberEntries());
	}

	public Iterable<ItemStack> getAbsorberEntries() 
	{
		// The list has exactly one element, so NEI lists no variants holding an absorbed block.
		ItemStack zero = ItemBlockAbsorber.getEmptyAbsorber();

		return Arrays.asList(zero);
	}

	@Override
	public String getName() 
	{
		return "Landevio-Constructor";
	}

	@Override
	public String getVersion() 
	{
		return ConstructorMod.VERSION;
	}

}
