/*
 * Handles client packets on the server: type 1 asks PartEventHandler to place for the sending
 * player, passing the player's field_70170_p, and other packet types are ignored.
 */
package landevio.constructor.network;

import codechicken.lib.packet.PacketCustom;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayServer;

import landevio.constructor.multipart.PartEventHandler;

public class ServerPacketHandler implements PacketCustom.IServerPacketHandler {


    @Override
    public void handlePacket(PacketCustom packet, EntityPlayerMP player, INetHandlerPlayServer net) {
        switch(packet.getType()){
            case 1:

                PartEventHandler.place(player, player.field_70170_p);


                break;
        }
    }
}
