/*
 * Client-side registry that the loader uses in place of Registry. It keeps the common handlers and
 * adds a render-tick handler for the held-item label. It also replaces the empty renderer step
 * with the absorber's item renderer.
 */
package landevio.constructor.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.client.MinecraftForgeClient;

import landevio.constructor.Registry;
import landevio.constructor.client.render.items.RenderItemBlockAbsorber;
import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.items.ConstructorItems;

@SideOnly(value = Side.CLIENT)
public class ClientRegistry extends Registry
{
	@Override
	public void loadHandlers()
	{
		super.loadHandlers();
		FMLCommonHandler.instance().bus().register(new RenderTickHandler());
	}

	@Override
	public void loadRenderers()
	{
		// itemBlockAbsorber must already be set by loadItems, which runs in pre-initialisation,
		// before this init step.
		MinecraftForgeClient.registerItemRenderer(ConstructorItems.itemBlockAbsorber, new RenderItemBlockAbsorber());//render absorbers
	}

}
