/*
 * Applies server packets on the client: type 1 stores the integer it reads as
 * RenderTickHandler.constructorOpType, and a value of -1 also calls hackKeyBinds(false), while
 * type 2 drops the red bounds highlight from every listed part. Other types are ignored.
 */
package landevio.constructor.network;

import codechicken.lib.packet.PacketCustom;

import net.minecraft.client.Minecraft;
import net.minecraft.network.play.INetHandlerPlayClient;

import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.core.client.tick.ClientTickHandler;

public class ClientPacketHandler implements PacketCustom.IClientPacketHandler {


    @Override
    public void handlePacket(PacketCustom packet, Minecraft mc, INetHandlerPlayClient net) {
        switch(packet.getType()){
            case 1:
                int read = packet.readInt();
                RenderTickHandler.constructorOpType = read;
                if(read == -1) {
                    ClientTickHandler.hackKeyBinds(false);
                }

                break;
            case 2:
            	// Each part's flag is reset before the list is cleared, because the list is the
            	// only reference to the marked parts here.
            	for(int i = 0; i < PartConstructor.redBoundsParts.size(); i++)
            	{
            		PartConstructor.redBoundsParts.get(i).redBounds = false;
            	}
                PartConstructor.redBoundsParts.clear();
               break;

        }
    }
}
