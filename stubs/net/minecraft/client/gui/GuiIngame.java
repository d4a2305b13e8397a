// Stand-in for Minecraft's GuiIngame: the HUD.
package net.minecraft.client.gui;

public class GuiIngame extends Gui
{
}
