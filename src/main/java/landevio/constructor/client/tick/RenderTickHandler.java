/*
 * Draws a text label for the current constructor operation in the lower left of the screen while
 * the player holds an absorber or part manager. At the end of each render tick it checks the
 * display state and the held item, then maps the shared op code to a translation, rotation or
 * scale label. It draws that label in a screen-space projection.
 */
package landevio.constructor.client.tick;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.items.ItemPartManager;
import landevio.core.client.tick.ClientTickHandler;

@SideOnly(value = Side.CLIENT)
public class RenderTickHandler
{
	/**
	 * Op codes map to labels as follows: 0 to 2 are the translation axes, 3 to 5 the rotation
	 * axes, and 6 to 11 the scale bounds. -1 draws nothing, and values above 11 draw no text.
	 */
	public static int constructorOpType = -1;//-1 = no op

	@SubscribeEvent
	public void tickEnd(TickEvent.RenderTickEvent e)
	{
		// Only the END phase of RENDER type ticks draws, so the label is not drawn twice in one frame.
		if(e.type != TickEvent.Type.RENDER || e.phase != TickEvent.Phase.END) return;

		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;

		// The scaled resolution is rebuilt every frame, so the label follows window resizes and
		// GUI scale changes.
		ScaledResolution res = new ScaledResolution(Minecraft.func_71410_x(), Minecraft.func_71410_x().field_71443_c, Minecraft.func_71410_x().field_71440_d);


		// The label is drawn only when the HUD is visible, no screen is open, a player exists
		// holding one of the two items, and the ClientTickHandler flag is set.
		if(Minecraft.func_71382_s() && player != null && Minecraft.func_71410_x().field_71462_r == null && player.func_71045_bC() != null
		&& (player.func_71045_bC().func_77973_b() instanceof ItemBlockAbsorber || player.func_71045_bC().func_77973_b() instanceof ItemPartManager)
		&& ClientTickHandler.defaultKeysForItemSwitchHacked)
		{

			GL11.glPushMatrix();
			// Clearing depth keeps the label from being hidden behind world geometry that was
			// already drawn.
			GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glLoadIdentity();
			// The orthographic projection uses scaled-pixel units with the origin at the top left.
			// Its depth range of 1000 to 3000 contains the -2000 z translation below.
			GL11.glOrtho(0.0D, res.func_78327_c(), res.func_78324_d(), 0.0D, 1000.0D, 3000.0D);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glLoadIdentity();
			//Render Mod text
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glPushMatrix();
			// The label sits 15 scaled pixels from the left and bottom; for example, a scaled
			// height of 240 puts it at y = 225.
			GL11.glTranslatef(15, res.func_78328_b() - 15, -2000.0F);
			GL11.glPushMatrix();

			String type = "";
			if(constructorOpType != -1){
				// The nested thresholds choose the group; for example, op 7 is above 2 and above 5
				// but not above 11, so it shows "Scale: minY".
				if(constructorOpType > 2){
					if(constructorOpType > 5){
						if(constructorOpType > 11){
							// no label for higher ops


						}else{//11 reached
							if(constructorOpType == 6)
								type = "minX";
							else if(constructorOpType == 7)
								type = "minY";
							else if(constructorOpType == 8)
								type = "minZ";
							else if(constructorOpType == 9)
								type = "maxX";
							else if(constructorOpType == 10)
								type = "maxY";
							else if(constructorOpType == 11)
								type = "maxZ";

							Minecraft.func_71410_x().field_71456_v.func_73731_b(Minecraft.func_71410_x().field_71466_p, "Scale: " + type,0,0,0xFFFFF);

						}

					}else{//5 reached
						if(constructorOpType == 3)
							type = "X";
						else if(constructorOpType == 4)
							type = "Y";
						else if(constructorOpType == 5)
							type = "Z";

						Minecraft.func_71410_x().field_71456_v.func_73731_b(Minecraft.func_71410_x().field_71466_p, "Rotation: " + type,0,0,0xFFFFF);
					}

				}else{//2 reached

					if(constructorOpType == 0)
						type = "X";
					else if(constructorOpType == 1)
						type = "Y";
					else if(constructorOpType == 2)
						type = "Z";

					Minecraft.func_71410_x().field_71456_v.func_73731_b(Minecraft.func_71410_x().field_71466_p, "Translation: " + type, 0, 0, 0xFFFFF);
				}
			}



			// These three pops match the pushes made above, in reverse order.
			GL11.glPopMatrix();

			GL11.glPopMatrix();
			GL11.glPopMatrix();

		}


	}


}
