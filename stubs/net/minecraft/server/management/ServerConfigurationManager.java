// Stand-in for Minecraft's ServerConfigurationManager: the players on the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager
{
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();
}
